/*
 * Border line weights, passed with a color to ExcelStyle and ExcelStyleTool.
 */
package obritix.javautils.excel.v1;

public enum ExcelStroke {
    SIMPLE_THIN,
    MEDIUM,
    DOUBLE_THIN
}
