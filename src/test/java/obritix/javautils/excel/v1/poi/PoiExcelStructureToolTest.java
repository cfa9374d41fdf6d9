/*
 * Tests the POI structure tool's merges, repeated merges, column widths and row heights, checking
 * the regions and sizes on the sheet itself.
 */
package obritix.javautils.excel.v1.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.Test;

import obritix.javautils.excel.v1.ExcelStructureTool;
import obritix.javautils.excel.v1.util.DefaultExcelMerge;

public class PoiExcelStructureToolTest {

	@Test
	public void mergesAndRepeatsTheLastRange() throws Exception {
		SheetTools tools = new SheetTools();
		ExcelStructureTool head = tools.head;

		head.merge(2, 3, 1, 2);
		// hasMerge finds the merge covering a cell, here C2 inside B1:C2, and it equals a new
		// DefaultExcelMerge of the same bounds.
		assertEquals(new DefaultExcelMerge(2, 3, 1, 2), head.hasMerge(3, 2));
		assertNull(head.hasMerge(4, 1));

		// rows 1..2 of the last merge, in columns 5 and 6
		head.repeatLineMerge(5, 6);
		// repeatColumnMerge(6) copies the last merge's column span, columns 1 to 2, onto row 6,
		// giving A6:B6 as the fifth region.
		head.mergeColumn(1, 2, 4).repeatColumnMerge(6);
		HSSFSheet sheet = tools.sheet();
		assertEquals(5, sheet.getNumMergedRegions());
		assertEquals("B1:C2", sheet.getMergedRegion(0).formatAsString());
		assertEquals("E1:E2", sheet.getMergedRegion(1).formatAsString());
		assertEquals("F1:F2", sheet.getMergedRegion(2).formatAsString());
		assertEquals("A6:B6", sheet.getMergedRegion(4).formatAsString());

		// With the row range reset to 0 there is no range to repeat, so repeatLineMerge throws
		// IllegalStateException; a column end of 0 is rejected at once with
		// IllegalArgumentException.
		head.setRowBegin(0);
		try {
			head.repeatLineMerge(1);
			fail();
		} catch (IllegalStateException expected) {
		}
		try {
			head.setColumnEnd(0);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void columnWidthsAreScaledAndCapped() throws Exception {
		SheetTools tools = new SheetTools();

		tools.head.setColumnWidth(1, 100).setColumnWidth(2, 1000);
		// A width of 100 is stored multiplied by 42 (4200 in POI's units) and read back as 100;
		// 1000 is capped and reads back as 780.
		assertEquals(4200, tools.sheet().getColumnWidth(0));
		assertEquals(100, tools.head.getColumnWidth(1));
		assertEquals(780, tools.head.getColumnWidth(2));
	}

	@Test
	public void rowHeightIsSetInPointsAndNarrowsTheRowRange() throws Exception {
		SheetTools tools = new SheetTools();

		tools.head.merge(1, 2, 1, 2).setRowHeight(3, 30);
		// The row index in POI is 0-based, so row 3 is getRow(2); setting its height also narrows
		// the row range to that row alone.
		assertEquals(30f, tools.sheet().getRow(2).getHeightInPoints(), 0);
		assertEquals(3, tools.head.getRowBegin());
		assertEquals(3, tools.head.getRowEnd());
	}
}
