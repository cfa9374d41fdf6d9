/*
 * Lets a component export itself using the three sheet tools and a table callback.
 */
package obritix.javautils.excel.v1;

public interface ExcelExportable {
    public void exportExcel(ExcelStructureTool structHelper,
                            ExcelDataTool dataHelper, ExcelStyleTool styleHelper,
                            ExcelTable table);
}
