package obritix.javautils.excel.v1.util;

/**
 * Helpers used while a workbook is exported.
 */
public class ExcelAction
{
	public static class StringUtils
	{
		/**
		 * Returns a name Excel accepts for a sheet: the characters : \ / ? * [ ] become '_' and
		 * the name is cut to 31 characters.
		 */
		public static String fixName(String name)
		{
			String fixed = name.replaceAll("[:\\\\/?*\\[\\]]", "_");
			return fixed.length() > 31 ? fixed.substring(0, 31) : fixed;
		}
	}
}
