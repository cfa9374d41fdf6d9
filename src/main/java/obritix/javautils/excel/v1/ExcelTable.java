/*
 * Callbacks that let a caller replace the value and style written for each cell, column header and
 * row header of a JTable during export. Each value hook receives a value and returns the one to
 * write.
 */
package obritix.javautils.excel.v1;

import java.awt.Component;

import javax.swing.JTable;

public interface ExcelTable {
    /**
     * Row index comes before column index here, the reverse of ExcelDataTool.setCell.
     */
    public Object getValue(JTable table, int rowIndex,
                           int columnIndex, Object value);

    /**
     * Style hooks receive the style tool so they can create or look up a style.
     */
    public ExcelStyle getStyle(JTable table, int rowIndex,
                               int columnIndex, ExcelStyleTool styleTool);

    public Object getColumnHeaderValue(JTable table, int columnIndex,
                                       Object value);

    public ExcelStyle getColumnHeaderStyle(JTable table, int columnIndex,
                                           ExcelStyleTool styleTool);

    public Object getRowHeaderValue(JTable table, Component component,
                                    int rowIndex, Object value);

    public ExcelStyle getRowHeaderStyle(JTable table,
                                        Component component, int rowIndex, ExcelStyleTool styleTool);

    public Object getCorner(Component component);

    public String getColumn(Object type, int index);
}
