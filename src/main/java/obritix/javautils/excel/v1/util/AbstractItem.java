package obritix.javautils.excel.v1.util;

import obritix.javautils.excel.v1.ExcelDataTool;
import obritix.javautils.excel.v1.ExcelStructureTool;
import obritix.javautils.excel.v1.ExcelStyleTool;

/**
 * One item of a VerticalExcelModel. The model builds it in two passes, the first with testing
 * true, and records how many rows it moved the data cursor as its row height.
 */
public abstract class AbstractItem
{
	private int rowHeight;

	public abstract void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style, boolean testing);

	public int getRowHeight()
	{
		return rowHeight;
	}

	public void setRowHeight(int rowHeight)
	{
		this.rowHeight = rowHeight;
	}
}
