/*
 * Supplies the named default cell styles for the title rows, the reserved row, column headers, row
 * headers and table cells. Each build method first looks its name up in the given style tool and
 * returns the stored style if there is one. Otherwise it builds the style with the tool's chained
 * setters and stores it through keep, so later calls on the same tool return that one style.
 */
package obritix.javautils.excel.v1.style;

import obritix.javautils.excel.v1.ExcelColor;
import obritix.javautils.excel.v1.ExcelStroke;
import obritix.javautils.excel.v1.ExcelStyle;
import obritix.javautils.excel.v1.ExcelStyleTool;

/**
 * The default styles. Each is built once per sheet and then kept in the style tool under its name,
 * since a workbook holds only about 4,000 cell styles.
 */
public class DefaultExcelStyleSet
{
	/**
	 * Keys under which the built styles are stored in the style tool; each differs from the
	 * others, so each style gets its own slot.
	 */
	public static final String TOP_HEADER = "DefaultExcelStyleSet.topHeader";
	public static final String RESERVED = "DefaultExcelStyleSet.reserved";
	public static final String COLUMN_HEADER = "DefaultExcelStyleSet.columnHeader";
	public static final String ROW_HEADER = "DefaultExcelStyleSet.rowHeader";
	public static final String CELL = "DefaultExcelStyleSet.cell";

	/**
	 * The merged title rows.
	 */
	public static ExcelStyle buildTopHeader(ExcelStyleTool tool)
	{
		ExcelStyle style = tool.getStyle(TOP_HEADER);
		return style != null ? style : keep(tool, TOP_HEADER, tool.createStyle().center().bold().size(12));
	}

	/**
	 * The "RESERVADA" row.
	 */
	public static ExcelStyle buildReserved(ExcelStyleTool tool)
	{
		ExcelStyle style = tool.getStyle(RESERVED);
		return style != null ? style : keep(tool, RESERVED, tool.createStyle().center().bold().backcolor(ExcelColor.GRAY_25));
	}

	/**
	 * Bold and centred on a gray fill, with a thin black border on every side from grid.
	 */
	public static ExcelStyle buildColumnHeader(ExcelStyleTool tool)
	{
		ExcelStyle style = tool.getStyle(COLUMN_HEADER);
		return style != null ? style : keep(tool, COLUMN_HEADER, grid(tool.createStyle().center().bold().backcolor(ExcelColor.GRAY_25)));
	}

	/**
	 * Same as the column header but without the centring.
	 */
	public static ExcelStyle buildRowHeader(ExcelStyleTool tool)
	{
		ExcelStyle style = tool.getStyle(ROW_HEADER);
		return style != null ? style : keep(tool, ROW_HEADER, grid(tool.createStyle().bold().backcolor(ExcelColor.GRAY_25)));
	}

	/**
	 * Only the thin black grid; DefaultExcelTable uses it for every data cell.
	 */
	public static ExcelStyle buildCell(ExcelStyleTool tool)
	{
		ExcelStyle style = tool.getStyle(CELL);
		return style != null ? style : keep(tool, CELL, grid(tool.createStyle()));
	}

	/**
	 * Stores the style under its name and hands it back, so each build method can store and return
	 * it in one expression.
	 */
	private static ExcelStyle keep(ExcelStyleTool tool, String name, ExcelStyle style)
	{
		tool.setStyle(name, style);
		return style;
	}

	/**
	 * Applies a thin black border to all four sides and returns what the last border call gives.
	 */
	private static ExcelStyle grid(ExcelStyle style)
	{
		return style.borderTop(ExcelStroke.SIMPLE_THIN, ExcelColor.BLACK).borderBottom(ExcelStroke.SIMPLE_THIN, ExcelColor.BLACK)
				.borderLeft(ExcelStroke.SIMPLE_THIN, ExcelColor.BLACK).borderRight(ExcelStroke.SIMPLE_THIN, ExcelColor.BLACK);
	}
}
