package obritix.javautils.excel.v1;

/**
 * Controls merges, column widths and row heights of the sheet it is bound to.
 */
public interface ExcelStructureTool extends ExcelTool {
    ExcelStructureTool merge(int _pos1, int _pos2, int _pos3, int _pos4);

    ExcelStructureTool mergeRow(int i, int _pos1, int _pos3);

    ExcelStructureTool mergeColumn(int i, int _pos1, int _pos3);

    /**
     * Called with no arguments, a varargs method receives an empty array, not null.
     */
    ExcelStructureTool repeatLineMerge(int... aline);

    ExcelStructureTool repeatColumnMerge(int... columns);

    ExcelStructureTool setColumnWidth(int column, int axis);

    int getColumnWidth(int column);

    ExcelStructureTool setRowHeight(int row, int size);

    ExcelMerge hasMerge(int _pos1, int _pos2);

    ExcelSheet getHelper();

    void setColumn(int column, int start);

    void setRow(int row, int start);

    int getColumnBegin();

    void setColumnBegin(int pos1);

    int getColumnEnd();

    void setColumnEnd(int pos2);

    int getRowBegin();

    void setRowBegin(int pos0);

    int getRowEnd();

    void setRowEnd(int val);
}
