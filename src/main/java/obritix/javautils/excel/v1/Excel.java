/*
 * Contract for a workbook of models, exposing its factory and the underlying library object.
 */
package obritix.javautils.excel.v1;

public interface Excel {
    public ExcelModel[] getModels();

    public Object getAdapter();

    public ExcelFactory getFactory();
}
