/*
 * Holds four inclusive bounds and nothing else, so two instances built from the same numbers are
 * interchangeable. The structure tool test relies on this when it compares hasMerge's result with
 * a new instance.
 */
package obritix.javautils.excel.v1.util;

import obritix.javautils.excel.v1.ExcelMerge;

/**
 * A merged region by its inclusive 1-based bounds. Equal bounds make equal merges.
 */
public class DefaultExcelMerge implements ExcelMerge
{
	private final int columnBegin;
	private final int columnEnd;
	private final int rowBegin;
	private final int rowEnd;

	public DefaultExcelMerge(int columnBegin, int columnEnd, int rowBegin, int rowEnd)
	{
		this.columnBegin = columnBegin;
		this.columnEnd = columnEnd;
		this.rowBegin = rowBegin;
		this.rowEnd = rowEnd;
	}

	@Override
	public int getColumnBeginIndex()
	{
		return columnBegin;
	}

	@Override
	public int getColumnEndIndex()
	{
		return columnEnd;
	}

	@Override
	public int getRowBeginIndex()
	{
		return rowBegin;
	}

	@Override
	public int getRowEndIndex()
	{
		return rowEnd;
	}

	@Override
	public int hashCode()
	{
		// Folds the bounds in field order with multiplier 31, so merges that are equal get equal
		// hashes; for (2,3,1,2): 2*31+3=65, 65*31+1=2016, 2016*31+2=62498.
		return ((columnBegin * 31 + columnEnd) * 31 + rowBegin) * 31 + rowEnd;
	}

	@Override
	public boolean equals(Object obj)
	{
		// instanceof is false for null, so equals(null) returns false.
		if (!(obj instanceof DefaultExcelMerge))
		{
			return false;
		}
		DefaultExcelMerge other = (DefaultExcelMerge) obj;
		return columnBegin == other.columnBegin && columnEnd == other.columnEnd
				&& rowBegin == other.rowBegin && rowEnd == other.rowEnd;
	}
}
