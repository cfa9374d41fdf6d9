/*
 * Common parent of the data, structure and style tools, giving each access to its sheet.
 */
package obritix.javautils.excel.v1;

public interface ExcelTool {
    public ExcelSheet getSheet();
}
