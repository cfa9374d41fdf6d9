/*
 * Layout contract for a sheet: merging cells, sizing columns and rows, and querying merges, where
 * the mutators return the tool so calls chain. In every region argument list, the column bounds
 * come before the row bounds.
 */
package obritix.javautils.excel.v1;

public interface ExcelStructureTool extends ExcelTool {
    ExcelStructureTool merge(int columnBegin, int columnEnd, int rowBegin, int rowEnd);

    ExcelStructureTool mergeRow(int column, int rowBegin, int rowEnd);

    ExcelStructureTool mergeColumn(int columnBegin, int columnEnd, int row);

    ExcelStructureTool repeatLineMerge(int... columns);

    ExcelStructureTool repeatColumnMerge(int... rows);

    ExcelStructureTool setColumnWidth(int column, int width);

    int getColumnWidth(int column);

    ExcelStructureTool setRowHeight(int row, int height);

    /**
     * Returns the region that covers the cell rather than a boolean; the column index comes before
     * the row.
     */
    ExcelMerge hasMerge(int columnIndex, int rowIndex);

    ExcelSheet getHelper();

    void setColumn(int columnBegin, int columnEnd);

    void setRow(int rowBegin, int rowEnd);

    int getColumnBegin();

    void setColumnBegin(int columnBegin);

    int getColumnEnd();

    void setColumnEnd(int columnEnd);

    int getRowBegin();

    void setRowBegin(int rowBegin);

    int getRowEnd();

    void setRowEnd(int rowEnd);
}
