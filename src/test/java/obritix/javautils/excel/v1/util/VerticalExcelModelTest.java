/*
 * Tests VerticalExcelModel end to end. preBuild queues headers, tables, lines, exportables, custom
 * items and a reserved row; the save lays them out from top to bottom. The checks read cell text,
 * merged regions, borders, shared styles and widths in the written workbook. Header rows are
 * merged across the widest table and boxed, and table cells share the default styles.
 */
package obritix.javautils.excel.v1.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import obritix.javautils.excel.v1.ExcelDataTool;
import obritix.javautils.excel.v1.ExcelExportable;
import obritix.javautils.excel.v1.ExcelStructureTool;
import obritix.javautils.excel.v1.ExcelStyleTool;
import obritix.javautils.excel.v1.ExcelTable;
import obritix.javautils.excel.v1.poi.SheetTools;

public class VerticalExcelModelTest
{
	/**
	 * Cell at a 1-based position; the row must exist.
	 */
	private static HSSFCell cell(HSSFSheet sheet, int column, int row)
	{
		return sheet.getRow(row - 1).getCell(column - 1);
	}

	private static String text(HSSFSheet sheet, int column, int row)
	{
		return cell(sheet, column, row).getStringCellValue();
	}

	@Test
	public void laysOutHeadersTablesLinesAndTheReservedRow() throws Exception
	{
		// From the checks: headers on rows 1 to 3, merged A to E for the widest table; a line on
		// row 4; the first table's header on row 5 with data on 6 to 10; a line on 11; the second
		// table's header on 12 with data on 13 to 1012; a line on 1013; the reserved row on 1014.
		HSSFWorkbook workbook = SheetTools.save(new VerticalExcelModel()
		{
			@Override
			public void preBuild()
			{
				addHeader("Linha 1");
				addHeader("Linha 2");
				addHeader("Linha 3");
				addLine();
				addTable(new JTable(5, 3));
				addLine();
				addTable(new JTable(1000, 5));
				addLine();
				addReserved();
			}
		});
		// The model keeps the default sheet name, a single space.
		HSSFSheet sheet = workbook.getSheet(" ");

		assertEquals("A1:E1", sheet.getMergedRegion(0).formatAsString());
		assertEquals("A3:E3", sheet.getMergedRegion(2).formatAsString());
		// The fourth region is the reserved row, so the line rows are not merged.
		assertEquals("A1014:E1014", sheet.getMergedRegion(3).formatAsString());
		assertEquals("Linha 3", text(sheet, 1, 3));
		// A JTable built from counts names its columns A, B, C and so on, and those names are the
		// header row.
		assertEquals("C", text(sheet, 3, 5));
		assertEquals("E", text(sheet, 5, 12));
		assertEquals("RESERVADA", text(sheet, 1, 1014));

		// the header rows are boxed, the line below them is not
		assertEquals(HSSFCellStyle.BORDER_MEDIUM, cell(sheet, 1, 1).getCellStyle().getBorderTop());
		assertEquals(HSSFCellStyle.BORDER_MEDIUM, cell(sheet, 5, 2).getCellStyle().getBorderRight());
		assertEquals(HSSFCellStyle.BORDER_MEDIUM, cell(sheet, 3, 3).getCellStyle().getBorderBottom());
		assertEquals(HSSFCellStyle.BORDER_NONE, cell(sheet, 1, 4).getCellStyle().getBorderTop());
		// table cells share the default styles, so 5,000 cells stay far below the workbook's limit
		assertEquals(HSSFCellStyle.BORDER_THIN, cell(sheet, 5, 1012).getCellStyle().getBorderLeft());
		// The first data cell of the first table and the last cell of the second share one style
		// index.
		assertEquals(cell(sheet, 1, 6).getCellStyle().getIndex(), cell(sheet, 5, 1012).getCellStyle().getIndex());
		assertTrue(workbook.getNumCellStyles() < 50);
	}

	@Test
	public void usesTheCallersFormatRowHeaderAndExportable() throws Exception
	{
		final JTable table = new JTable(new Object[][] { { "x", 1 }, { "y", 2 } }, new Object[] { "k", "n" });
		final ExcelTable format = new DefaultExcelTable()
		{
			@Override
			public Object getValue(JTable table, int rowIndex, int columnIndex, Object value)
			{
				return "v" + value;
			}

			@Override
			public Object getColumnHeaderValue(JTable table, int columnIndex, Object value)
			{
				return "h" + value;
			}

			@Override
			public Object getRowHeaderValue(JTable table, Component component, int rowIndex, Object value)
			{
				return "r" + rowIndex + value;
			}

			@Override
			public Object getCorner(Component component)
			{
				return "corner";
			}
		};
		final ExcelExportable exportable = new ExcelExportable()
		{
			@Override
			public void exportExcel(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style, ExcelTable table)
			{
				assertEquals(format, table);
				data.setCellVertical("exported");
			}
		};
		final ExcelDataTool[] tools = new ExcelDataTool[1];
		final ExcelStructureTool[] heads = new ExcelStructureTool[1];
		HSSFSheet sheet = SheetTools.save(new VerticalExcelModel()
		{
			@Override
			public void preBuild()
			{
				addHeader("A title far wider than both columns of the table");
				// With the row header on, column 1 holds the row header values and its header cell
				// holds the corner; the table's header is row 2 and its data rows 3 to 4.
				addTable(table, format, true);
				// The exportable receives the same format object, as its assertEquals checks, and
				// writes one cell below the table.
				addExportable(exportable, format);
				addLine();
			}

			@Override
			public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style)
			{
				// The tools are kept after super.build so widths can be read once the layout is
				// done.
				super.build(head, data, style);
				tools[0] = data;
				heads[0] = head;
			}
		}).getSheetAt(0);

		assertEquals("A1:B1", sheet.getMergedRegion(0).formatAsString());
		assertEquals("corner", text(sheet, 1, 2));
		assertEquals("hn", text(sheet, 2, 2));
		// Row index 1 with value "y" gives "r1y" through the format's row header hook.
		assertEquals("r1y", text(sheet, 1, 4));
		assertEquals("v2", text(sheet, 2, 4));
		assertEquals("exported", text(sheet, 1, 5));

		// the merged title's width is spread over its columns, less the remainder of the division
		int title = tools[0].getCellWidth(1, 1);
		int columns = heads[0].getColumnWidth(1) + heads[0].getColumnWidth(2);
		// E.g. a title 301 wide over two columns gives 150 each, 300 in total, one less than the
		// title.
		assertTrue(columns + " for " + title, columns >= title - 1 && columns <= title);
	}

	@Test
	public void boxesHeaderRowsWhateverFollowsThem() throws Exception
	{
		HSSFSheet sheet = SheetTools.save(new VerticalExcelModel()
		{
			@Override
			public void preBuild()
			{
				addHeader("Title");
				addHeader("Subtitle");
				addTable(new JTable(3, 2));
			}
		}).getSheetAt(0);

		// The header rows are boxed even with a table directly below, so row 2 has the box's
		// medium bottom and row 3 the table's thin grid.
		assertEquals(HSSFCellStyle.BORDER_MEDIUM, cell(sheet, 1, 1).getCellStyle().getBorderTop());
		assertEquals(HSSFCellStyle.BORDER_MEDIUM, cell(sheet, 2, 2).getCellStyle().getBorderBottom());
		assertEquals(HSSFCellStyle.BORDER_THIN, cell(sheet, 1, 3).getCellStyle().getBorderTop());
	}

	@Test
	public void aOneColumnReportMergesSingleCells() throws Exception
	{
		HSSFSheet sheet = SheetTools.save(new VerticalExcelModel()
		{
			@Override
			public void preBuild()
			{
				addHeader("Title");
				addTable(new JTable(new Object[][] { { "x" }, { "y" } }, new Object[] { "k" }));
				addReserved();
			}
		}).getSheetAt(0);

		// With one column the title and reserved row still get single-cell merges, A1 and A5.
		assertEquals("A1", sheet.getMergedRegion(0).formatAsString());
		assertEquals("A5", sheet.getMergedRegion(1).formatAsString());
		assertEquals("Title", text(sheet, 1, 1));
		assertEquals("k", text(sheet, 1, 2));
		assertEquals("y", text(sheet, 1, 4));
		assertEquals("RESERVADA", text(sheet, 1, 5));
	}

	@Test
	public void aCallersItemMayWriteBooleans() throws Exception
	{
		HSSFSheet sheet = SheetTools.save(new VerticalExcelModel()
		{
			@Override
			public void preBuild()
			{
				// An item of the caller's own; it writes true into A1 and moves the cursor to
				// column 1 of the next row, so it occupies one row.
				addItem(new AbstractItem()
				{
					@Override
					public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style, boolean testing)
					{
						data.setCellHorizontal(true).setCell(1, data.getRow() + 1);
					}
				});
				addLine();
			}
		}).getSheetAt(0);

		assertEquals(true, cell(sheet, 1, 1).getBooleanCellValue());
		// The column width comes from the measured width of the boolean cell.
		assertTrue(sheet.getColumnWidth(0) > 0);
	}
}
