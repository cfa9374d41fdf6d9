package obritix.javautils.excel.v1;

/**
 * Creates styles and applies them, or border boxes, to single cells and to runs along a row or
 * column.
 */
public interface ExcelStyleTool extends ExcelTool {
    ExcelStyle createStyle();

    ExcelStyleTool setStyle(int line, int column, ExcelStyle excelStyle);

    ExcelStyleTool setStyleRow(int line, int _pos1, int _pos3, ExcelStyle excelStyle);

    ExcelStyleTool setStyleColumn(int column, int _pos1, int _pos3, ExcelStyle excelStyle);

    ExcelStyleTool setStyle(int round, int _pos1, int startLine, int startCol,
                            ExcelStyle excelStyle);

    ExcelStyleTool addBox(int line, int column, ExcelStroke stroke, ExcelColor color);

    ExcelStyleTool addBoxRow(int line, int _pos1, int _pos3, ExcelStroke stroke, ExcelColor color);

    ExcelStyleTool addBoxColumn(int column, int _pos1, int _pos3, ExcelStroke stroke, ExcelColor color);

    ExcelStyleTool addBox(int round, int _pos1, int startLine, int startCol, ExcelStroke stroke, ExcelColor color);

    /**
     * Styles can also be stored under a string key and looked up again, so other cells can reuse
     * them.
     */
    ExcelStyle getStyle(String key);

    void setStyle(String key, ExcelStyle style);
}
