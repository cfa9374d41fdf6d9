/*
 * Links one sheet to its owning workbook and the model that fills it.
 */
package obritix.javautils.excel.v1;

public interface ExcelSheet {
    Excel getExcel();

    ExcelModel getModel();

}
