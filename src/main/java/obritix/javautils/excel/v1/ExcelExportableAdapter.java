/*
 * Exports a Swing component from outside its class; ExcelConfig registers adapters by component
 * class and refuses ones that also implement ExcelExportable.
 */
package obritix.javautils.excel.v1;

import java.awt.Component;

public interface ExcelExportableAdapter {
    public void exportExcel(Component component, ExcelStructureTool structHelper,
                            ExcelDataTool dataHelper, ExcelStyleTool styleHelper,
                            ExcelTable table);

    public int getRowCount(Component component);

    public int getColumnCount(Component component);

}
