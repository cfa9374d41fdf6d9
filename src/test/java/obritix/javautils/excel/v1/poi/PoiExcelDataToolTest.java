/*
 * Tests the POI data tool through a real one-sheet workbook from SheetTools: how each value type
 * is written and read back, how the write cursor moves past nulls and merged regions, how cells
 * are measured, and how formula results read back. The locale is shared static state, so it is
 * reset after each test.
 */
package obritix.javautils.excel.v1.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.junit.After;
import org.junit.Test;

import obritix.javautils.excel.v1.ExcelConfig;
import obritix.javautils.excel.v1.ExcelDataTool;

public class PoiExcelDataToolTest {

	@After
	public void resetLocale() {
		ExcelConfig.setLocale(null);
	}

	@Test
	public void writesEachTypeByItsRuleAndReadsItBack() throws Exception {
		ExcelDataTool data = new SheetTools().data;
		// Set after the tools exist; the expectations below, such as "3,5" reading back as 3.5,
		// show it takes effect when values are written.
		ExcelConfig.setLocale(new Locale("pt", "BR"));

		// Line breaks and tabs are removed from written strings, so this reads back as "abc".
		data.setCell(1, 1, "a\r\nb\tc");
		data.setNumberPrecision(2);
		data.setCell(2, 1, 2.456);
		data.setNumberPrecision(-1);
		// A negative precision rounds left of the point: -1 turns 1234.0 into 1230.0.
		data.setCell(3, 1, 1234.0);
		data.setNumberPrecision(1);
		// Dates are stored as text; before setDateFormat they use the locale's format, after it
		// the given pattern.
		data.setCell(1, 2, new GregorianCalendar(2024, 0, 31).getTime());
		data.setDateFormat("yyyy-MM-dd");
		data.setCell(2, 2, (Object) new GregorianCalendar(2024, 0, 31).getTime());
		// A string that parses as a number in the locale becomes a numeric cell; "12 abc" does not
		// parse whole and stays text.
		data.setCell(3, 2, (Object) "3,5");
		data.setCell(4, 2, (Object) "12 abc");
		// A null String writes an empty text cell, while a null Object writes nothing and reads
		// back null; that cell is not counted, so the used range stays at column 5 and row 2.
		data.setCell(5, 2, (String) null);
		data.setCell(6, 5, (Object) null);

		assertEquals("abc", data.getCell(1, 1));
		assertEquals(2.46, data.getCell(2, 1));
		assertEquals(1230.0, data.getCell(3, 1));
		assertEquals("31/01/2024", data.getCell(1, 2));
		assertEquals("2024-01-31", data.getCell(2, 2));
		assertEquals(3.5, data.getCell(3, 2));
		assertEquals("12 abc", data.getCell(4, 2));
		assertEquals("", data.getCell(5, 2));
		assertNull(data.getCell(6, 5));
		assertEquals(5, data.getMaxColumnUsed());
		assertEquals(2, data.getMaxRowUsed());
	}

	@Test
	public void cursorStepsOverNullsAndMergedRegions() throws Exception {
		SheetTools tools = new SheetTools();
		ExcelDataTool data = tools.data;

		// The null is skipped but still advances the cursor, so three values leave it at column 4.
		data.setCellHorizontal(1, 1, new Object[] { "a", null, 2 });
		assertEquals(4, data.getColumn());
		// the skipped cell is left blank
		assertEquals("", data.getCell(2, 1));
		assertEquals(2.0, data.getCell(3, 1));

		// After "x" in column 1, "merged" lands in the B2:C2 region, which reads the same from
		// either cell, and the cursor jumps past column 3, so "after" goes to column 4.
		tools.head.merge(2, 3, 2, 2);
		data.setCell(1, 2).setCellHorizontal("x").setCellHorizontal("merged").setCellHorizontal("after");
		assertEquals("merged", data.getCell(3, 2));
		assertEquals("after", data.getCell(4, 2));

		// pushCell saves the cursor (column 5, row 2); the vertical writes go down column 4 to row
		// 4 and leave the row at 5; popCell restores the saved position.
		data.pushCell().setCellVertical(4, 3, new Object[] { "down", "more" });
		assertEquals("more", data.getCell(4, 4));
		assertEquals(5, data.getRow());
		data.popCell();
		assertEquals(5, data.getColumn());
		assertEquals(2, data.getRow());
		try {
			data.popCell();
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// Rows are 1-based, so row 0 throws IndexOutOfBoundsException.
			data.setCell(1, 0);
			fail();
		} catch (IndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void boldCellsMeasureWider() throws Exception {
		SheetTools tools = new SheetTools();
		tools.data.setCell(1, 1, "Width").setCell(1, 2, "Width");
		tools.style.setStyle(1, 2, tools.style.createStyle().bold());

		int plain = tools.data.getCellWidth(1, 1);
		assertTrue(plain > 0);
		// A bold cell measures the plain width times 1.2 plus 10, truncated to int; a cell never
		// written measures 0.
		assertEquals((int) (plain * 1.2 + 10), tools.data.getCellWidth(1, 2));
		assertEquals(0, tools.data.getCellWidth(1, 3));
	}

	@Test
	public void booleanCellsReadBackAndAreMeasured() throws Exception {
		ExcelDataTool data = new SheetTools().data;
		data.setCellHorizontal(true).setCell(2, 2, false);

		assertEquals(Boolean.TRUE, data.getCell(1, 1));
		assertEquals(Boolean.FALSE, data.getCell(2, 2));
		assertTrue(data.getCellWidth(1, 1) > 0);
	}

	@Test
	public void formulaCellsReadBackTheirResult() throws Exception {
		SheetTools tools = new SheetTools();
		// The formulas are set through POI and evaluated so the cells hold cached results, which
		// read back as a number or a string by result type.
		tools.sheet().createRow(0).createCell(0).setCellFormula("1+2");
		tools.sheet().getRow(0).createCell(1).setCellFormula("\"a\"&\"b\"");
		HSSFFormulaEvaluator.evaluateAllFormulaCells(tools.sheet().getWorkbook());

		assertEquals(3.0, tools.data.getCell(1, 1));
		assertEquals("ab", tools.data.getCell(2, 1));
		assertTrue(tools.data.getCellWidth(1, 1) > 0);
	}
}
