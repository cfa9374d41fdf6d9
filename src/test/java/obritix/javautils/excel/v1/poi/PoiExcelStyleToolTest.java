/*
 * Tests the POI style tool against the cell styles POI ends up holding. A style set inside a
 * merged region lands on the region's first cell. A box draws borders only on its perimeter, keeps
 * each cell's other settings and lets equal cells share one style. A cloned style builds a POI
 * style of its own.
 */
package obritix.javautils.excel.v1.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.Test;

import obritix.javautils.excel.v1.ExcelColor;
import obritix.javautils.excel.v1.ExcelStroke;
import obritix.javautils.excel.v1.ExcelStyleTool;

public class PoiExcelStyleToolTest {

	/**
	 * Reads the style at a 1-based position; it needs the row and cell to exist.
	 */
	private static HSSFCellStyle styleAt(HSSFSheet sheet, int column, int row) {
		return sheet.getRow(row - 1).getCell(column - 1).getCellStyle();
	}

	@Test
	public void stylesGoToTheMergedRegionsFirstCell() throws Exception {
		SheetTools tools = new SheetTools();
		tools.head.mergeColumn(1, 3, 1);
		// Column 2 lies inside the merge A1:C1, so the style is applied to A1.
		tools.style.setStyle(2, 1, tools.style.createStyle().bold().center().backcolor(ExcelColor.RED));

		HSSFCellStyle style = styleAt(tools.sheet(), 1, 1);
		assertEquals(HSSFCellStyle.ALIGN_CENTER, style.getAlignment());
		assertEquals(10, style.getFillForegroundColor());
		assertEquals(HSSFCellStyle.SOLID_FOREGROUND, style.getFillPattern());
		assertEquals(HSSFFont.BOLDWEIGHT_BOLD, style.getFont(tools.sheet().getWorkbook()).getBoldweight());
	}

	@Test
	public void boxBordersThePerimeterAndKeepsEachCellsStyle() throws Exception {
		SheetTools tools = new SheetTools();
		ExcelStyleTool styleTool = tools.style;
		styleTool.setStyle(1, 1, styleTool.createStyle().italic());
		styleTool.addBox(1, 4, 1, 3, ExcelStroke.MEDIUM, null);
		HSSFSheet sheet = tools.sheet();

		// The top-left corner gets only the top and left borders and keeps the italic font set
		// before the box.
		HSSFCellStyle corner = styleAt(sheet, 1, 1);
		assertEquals(HSSFCellStyle.BORDER_MEDIUM, corner.getBorderTop());
		assertEquals(HSSFCellStyle.BORDER_MEDIUM, corner.getBorderLeft());
		assertEquals(HSSFCellStyle.BORDER_NONE, corner.getBorderBottom());
		assertEquals(8, corner.getTopBorderColor());
		assertEquals(true, corner.getFont(sheet.getWorkbook()).getItalic());
		// B2 is inside the box, so it is never created.
		assertNull(sheet.getRow(1).getCell(1));
		// equal borders share one cell style
		assertEquals(styleAt(sheet, 2, 1).getIndex(), styleAt(sheet, 3, 1).getIndex());
		assertEquals(HSSFCellStyle.BORDER_NONE, styleAt(sheet, 3, 1).getBorderRight());

		// a second box on a boxed cell adds its borders to the ones there
		styleTool.addBox(4, 3, ExcelStroke.DOUBLE_THIN, ExcelColor.RED);
		HSSFCellStyle twice = styleAt(sheet, 4, 3);
		assertEquals(HSSFCellStyle.BORDER_DOUBLE, twice.getBorderTop());
		assertEquals(10, twice.getRightBorderColor());
		assertEquals(HSSFCellStyle.BORDER_MEDIUM, styleAt(sheet, 4, 2).getBorderRight());
	}

	@Test
	public void aCloneBuildsItsOwnStyle() throws Exception {
		SheetTools tools = new SheetTools();
		// getAdapter builds the POI style; the clone then gets bold, and its own POI style has
		// both bold and italic while the source's stays not bold.
		PoiExcelStyle source = (PoiExcelStyle) tools.style.createStyle().italic();
		HSSFCellStyle built = (HSSFCellStyle) source.getAdapter();
		PoiExcelStyle clone = source.clone();
		clone.bold();

		HSSFCellStyle cloned = (HSSFCellStyle) clone.getAdapter();
		assertNotSame(built, cloned);
		assertEquals(HSSFFont.BOLDWEIGHT_BOLD, cloned.getFont(tools.sheet().getWorkbook()).getBoldweight());
		assertEquals(true, cloned.getFont(tools.sheet().getWorkbook()).getItalic());
		assertEquals(HSSFFont.BOLDWEIGHT_NORMAL, built.getFont(tools.sheet().getWorkbook()).getBoldweight());
	}
}
