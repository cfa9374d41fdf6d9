/*
 * Cell-writing contract for one sheet, where most setters return the tool itself so calls chain,
 * and value overloads cover String, double, boolean, Date and Object. Positions are given as
 * column, then row. Besides explicit setCell calls, it has position-free setCellHorizontal and
 * setCellVertical variants and increment and decrement methods. It exposes the current column and
 * row, the largest column and row used, and the date format and number precision settings.
 */
package obritix.javautils.excel.v1;

import java.util.Date;

public interface ExcelDataTool extends ExcelTool {
    ExcelDataTool pushCell();

    ExcelDataTool popCell();

    /**
     * Column comes first and row second here, the reverse of ExcelTable's row-then-column order.
     */
    ExcelDataTool setCell(int column, int row);

    ExcelDataTool setRow(int row);

    ExcelDataTool setColumn(int column);

    ExcelDataTool setCell(int column, int row, String value);

    ExcelDataTool setCell(int column, int row, double value);

    ExcelDataTool setCell(int column, int row, boolean value);

    ExcelDataTool setCell(int column, int row, Date value);

    ExcelDataTool setCell(int column, int row, Object value);

    ExcelDataTool setCellSameLine(int column, String value);

    ExcelDataTool setCellSameLine(int column, double value);

    ExcelDataTool setCellSameLine(int column, boolean value);

    ExcelDataTool setCellSameLine(int column, Date value);

    ExcelDataTool setCellSameColumn(int row, String value);

    ExcelDataTool setCellSameColumn(int row, double value);

    ExcelDataTool setCellSameColumn(int row, boolean value);

    ExcelDataTool setCellSameColumn(int row, Date value);

    ExcelDataTool setCellHorizontal(String value);

    ExcelDataTool setCellHorizontal(double value);

    ExcelDataTool setCellHorizontal(boolean value);

    ExcelDataTool setCellHorizontal(Date value);

    ExcelDataTool setCellHorizontal(Object value);

    /**
     * With a single String, double, boolean, Date or Object argument, Java picks the matching
     * fixed-arity overload before this varargs one.
     */
    ExcelDataTool setCellHorizontal(Object... value);

    ExcelDataTool setCellHorizontal(int column, int row, Object... value);

    ExcelDataTool setCellVertical(String value);

    ExcelDataTool setCellVertical(double value);

    ExcelDataTool setCellVertical(boolean value);

    ExcelDataTool setCellVertical(Date value);

    ExcelDataTool setCellVertical(Object value);

    ExcelDataTool setCellVertical(Object... value);

    ExcelDataTool setCellVertical(int column, int row, Object... value);

    ExcelDataTool incColumn();

    ExcelDataTool incRow();

    ExcelDataTool decColumn();

    ExcelDataTool decRow();

    String getDateFormat();

    void setDateFormat(String format);

    int getColumn();

    int getRow();

    int getNumberPrecision();

    void setNumberPrecision(int precision);

    int getMaxRowDeep();

    void setMaxRowDeep(int maxRowDeep);

    int getMaxColumnUsed();

    int getMaxRowUsed();

    /**
     * Returns Object, so callers must check the type of what was stored.
     */
    Object getCell(int column, int row);

    int getCellWidth(int column, int row);
}
