/*
 * Bounds of a merged region, as column and row index pairs.
 */
package obritix.javautils.excel.v1;

public interface ExcelMerge {
    public int getColumnBeginIndex();

    public int getColumnEndIndex();

    public int getRowBeginIndex();

    public int getRowEndIndex();
}
