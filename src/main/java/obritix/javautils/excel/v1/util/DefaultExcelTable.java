/*
 * Default table format: every value hook returns the value it is given, and every style hook
 * fetches the matching shared style from DefaultExcelStyleSet. A whole table therefore uses at
 * most three cell styles. Callers change single hooks by subclassing, as VerticalExcelModelTest
 * does.
 */
package obritix.javautils.excel.v1.util;

import java.awt.Component;

import javax.swing.JTable;

import obritix.javautils.excel.v1.ExcelStyle;
import obritix.javautils.excel.v1.ExcelStyleTool;
import obritix.javautils.excel.v1.ExcelTable;
import obritix.javautils.excel.v1.style.DefaultExcelStyleSet;

/**
 * Table format that keeps every value as the table gives it and styles the cells with
 * DefaultExcelStyleSet.
 */
public class DefaultExcelTable implements ExcelTable
{
	@Override
	public Object getValue(JTable table, int rowIndex, int columnIndex, Object value)
	{
		return value;
	}

	@Override
	public ExcelStyle getStyle(JTable table, int rowIndex, int columnIndex, ExcelStyleTool styleTool)
	{
		// The same named style for every data cell, so a large table does not create one style per
		// cell.
		return DefaultExcelStyleSet.buildCell(styleTool);
	}

	@Override
	public Object getColumnHeaderValue(JTable table, int columnIndex, Object value)
	{
		return value;
	}

	@Override
	public ExcelStyle getColumnHeaderStyle(JTable table, int columnIndex, ExcelStyleTool styleTool)
	{
		return DefaultExcelStyleSet.buildColumnHeader(styleTool);
	}

	@Override
	public Object getRowHeaderValue(JTable table, Component component, int rowIndex, Object value)
	{
		return value;
	}

	@Override
	public ExcelStyle getRowHeaderStyle(JTable table, Component component, int rowIndex, ExcelStyleTool styleTool)
	{
		// Bold gray with a grid like the column header, but not centred.
		return DefaultExcelStyleSet.buildRowHeader(styleTool);
	}

	/**
	 * The corner stays empty.
	 */
	@Override
	public Object getCorner(Component component)
	{
		return null;
	}

	/**
	 * No column gets a name of its own.
	 */
	@Override
	public String getColumn(Object type, int index)
	{
		return null;
	}
}
