/*
 * Creates styles and applies them, or border boxes, to a cell, a row span in one column, a column
 * span in one row, or a rectangle. It also stores styles under string keys for reuse. Setters
 * return the tool so calls chain.
 */
package obritix.javautils.excel.v1;

public interface ExcelStyleTool extends ExcelTool {
    ExcelStyle createStyle();

    ExcelStyleTool setStyle(int column, int row, ExcelStyle excelStyle);

    ExcelStyleTool setStyleRow(int column, int rowBegin, int rowEnd, ExcelStyle excelStyle);

    ExcelStyleTool setStyleColumn(int columnBegin, int columnEnd, int row, ExcelStyle excelStyle);

    /**
     * In this rectangle overload, the column bounds come before the row bounds, matching
     * ExcelStructureTool.merge.
     */
    ExcelStyleTool setStyle(int columnBegin, int columnEnd, int rowBegin, int rowEnd,
                            ExcelStyle excelStyle);

    ExcelStyleTool addBox(int column, int row, ExcelStroke stroke, ExcelColor color);

    ExcelStyleTool addBoxRow(int column, int rowBegin, int rowEnd, ExcelStroke stroke, ExcelColor color);

    ExcelStyleTool addBoxColumn(int columnBegin, int columnEnd, int row, ExcelStroke stroke, ExcelColor color);

    ExcelStyleTool addBox(int columnBegin, int columnEnd, int rowBegin, int rowEnd, ExcelStroke stroke, ExcelColor color);

    ExcelStyle getStyle(String key);

    void setStyle(String key, ExcelStyle style);
}
