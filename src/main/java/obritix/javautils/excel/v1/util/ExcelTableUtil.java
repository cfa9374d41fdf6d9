package obritix.javautils.excel.v1.util;

import javax.swing.JTable;

import obritix.javautils.excel.v1.ExcelDataTool;
import obritix.javautils.excel.v1.ExcelStructureTool;
import obritix.javautils.excel.v1.ExcelStyle;
import obritix.javautils.excel.v1.ExcelStyleTool;
import obritix.javautils.excel.v1.ExcelTable;

/**
 * Writes a JTable into a sheet through an ExcelTable format.
 */
public class ExcelTableUtil
{
	/**
	 * Writes the column headers at (column, row) and the table's rows below them, then leaves the
	 * data cursor at the start column on the row after the table. With firstIsRowHeader the first
	 * column is the row header, and the cell above it is the format's corner. It makes no merges,
	 * so it may run again over the same cells.
	 */
	public static void setTable(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style, int column, int row, JTable table, ExcelTable format, boolean firstIsRowHeader)
	{
		for (int c = 0; c < table.getColumnCount(); c++)
		{
			boolean rowHeader = firstIsRowHeader && c == 0;
			Object header = rowHeader ? format.getCorner(table) : format.getColumnHeaderValue(table, c, table.getColumnName(c));
			setCell(data, style, column + c, row, header, format.getColumnHeaderStyle(table, c, style));

			for (int r = 0; r < table.getRowCount(); r++)
			{
				Object value = table.getValueAt(r, c);
				if (rowHeader)
				{
					setCell(data, style, column, row + r + 1, format.getRowHeaderValue(table, table, r, value), format.getRowHeaderStyle(table, table, r, style));
				}
				else
				{
					setCell(data, style, column + c, row + r + 1, format.getValue(table, r, c, value), format.getStyle(table, r, c, style));
				}
			}
		}
		data.setCell(column, row + table.getRowCount() + 1);
	}

	private static void setCell(ExcelDataTool data, ExcelStyleTool style, int column, int row, Object value, ExcelStyle cellStyle)
	{
		data.setCell(column, row, value);
		if (cellStyle != null)
		{
			style.setStyle(column, row, cellStyle);
		}
	}
}
