/*
 * Builds a workbook from models, a sheet from a workbook, then the data and structure tools from
 * that sheet, plus styles.
 */
package obritix.javautils.excel.v1;

public interface ExcelFactory {
    public Excel buildExcel(ExcelModel... models);

    public ExcelSheet buildExcelSheet(Excel excel);

    public ExcelDataTool buildExcelData(ExcelSheet helper);

    public ExcelStructureTool buildExcelHeadFormat(ExcelSheet helper);

    ExcelStyle buildExcelStyle(Excel excel);
}
