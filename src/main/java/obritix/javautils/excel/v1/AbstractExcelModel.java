/*
 * Base model that gives a single-space sheet name to subclasses that don't override it.
 */
package obritix.javautils.excel.v1;

public abstract class AbstractExcelModel implements ExcelModel {
    @Override
    public String getSheetName() {
        return " ";
    }
}
