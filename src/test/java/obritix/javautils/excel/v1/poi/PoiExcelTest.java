/*
 * Saves whole workbooks through SheetTools.save, which writes them and reads the bytes back. The
 * checks cover one sheet per model, sheet names fixed to what Excel accepts, and each model's
 * cursor starting at A1.
 */
package obritix.javautils.excel.v1.poi;

import static org.junit.Assert.assertEquals;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import obritix.javautils.excel.v1.AbstractExcelModel;
import obritix.javautils.excel.v1.ExcelDataTool;
import obritix.javautils.excel.v1.ExcelStructureTool;
import obritix.javautils.excel.v1.ExcelStyleTool;

public class PoiExcelTest {

	private static AbstractExcelModel model(final String name, final String text) {
		return new AbstractExcelModel() {
			@Override
			public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style) {
				// each model gets fresh tools, so the cursor starts at (1,1) again
				data.setCellHorizontal(text).setCellHorizontal(1.0);
			}

			@Override
			public String getSheetName() {
				return name;
			}
		};
	}

	@Test
	public void saveWritesOneSheetPerModelUnderAFixedName() throws Exception {
		// The forbidden characters become '_' and the second name is cut to 31 characters after
		// the replacement.
		HSSFWorkbook workbook = SheetTools.save(model("a/b:c", "first"),
				model("[x]*?\\ and a name far longer than Excel allows", "second"));

		assertEquals(2, workbook.getNumberOfSheets());
		assertEquals("a_b_c", workbook.getSheetName(0));
		assertEquals("_x____ and a name far longer th", workbook.getSheetName(1));
		assertEquals("first", workbook.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
		assertEquals("second", workbook.getSheetAt(1).getRow(0).getCell(0).getStringCellValue());
		assertEquals(1.0, workbook.getSheetAt(1).getRow(0).getCell(1).getNumericCellValue(), 0);
	}

	@Test
	public void modelsKeepingTheDefaultNameGetDistinctSheets() throws Exception {
		// SheetTools keeps the default sheet name, a single space; later sheets with that name get
		// " (2)" and " (3)" appended, hence two spaces.
		HSSFWorkbook workbook = SheetTools.save(new SheetTools(), new SheetTools(), new SheetTools());

		assertEquals(3, workbook.getNumberOfSheets());
		assertEquals(" ", workbook.getSheetName(0));
		assertEquals("  (2)", workbook.getSheetName(1));
		assertEquals("  (3)", workbook.getSheetName(2));
	}
}
