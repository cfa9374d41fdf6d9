/*
 * Names a sheet and fills it through the three tools passed to build.
 */
package obritix.javautils.excel.v1;

public interface ExcelModel {
    void build(ExcelStructureTool structureTool, ExcelDataTool dataTool,
               ExcelStyleTool styleTool);

    public String getSheetName();
}
