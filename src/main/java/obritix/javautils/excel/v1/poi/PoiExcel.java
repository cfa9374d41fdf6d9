/*
 * Apache POI workbook that writes its models to an .xls stream. Each save builds a fresh
 * HSSFWorkbook and adds one sheet per model, in order. A shared PoiExcelSheet fills each sheet,
 * and then the workbook is written and the stream closed. getAdapter exposes the workbook, which
 * is null until the first save.
 */
package obritix.javautils.excel.v1.poi;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import obritix.javautils.excel.v1.Excel;
import obritix.javautils.excel.v1.ExcelFactory;
import obritix.javautils.excel.v1.ExcelModel;
import obritix.javautils.excel.v1.util.ExcelAction;

public class PoiExcel implements Excel {
    private HSSFWorkbook workbook;
    private ExcelModel[] models;
    private ExcelFactory factory;

    public PoiExcel(ExcelModel... models) {
        this.factory = PoiExcelFactory.getInstance();
        this.models = models;
    }

    public void save(OutputStream stream) throws IOException {
        workbook = new HSSFWorkbook();
        // One helper is shared by the sheets of every model.
        PoiExcelSheet helper = new PoiExcelSheet(this);
        for (ExcelModel model : models) {
            // Sheet names go through fixName before createSheet. A name already in the workbook
            // gets a number, e.g. " (2)", since Excel rejects repeated sheet names.
            String name = ExcelAction.StringUtils.fixName(model.getSheetName());
            String sheetname = name;
            for (int n = 2; workbook.getSheetIndex(sheetname) >= 0; n++) {
                String suffix = " (" + n + ")";
                // Truncates the base name so that name plus suffix stays within 31 characters; for
                // example, a 31-character name with " (2)" keeps its first 27.
                sheetname = name.substring(0, Math.min(name.length(), 31 - suffix.length())) + suffix;
            }
            HSSFSheet sheet = workbook.createSheet(sheetname);
            helper.build(model, workbook, sheet);
        }
        workbook.write(stream);
        // The caller's stream is closed here, so it can't be written to afterward.
        stream.close();
    }

    @Override
    public ExcelModel[] getModels() {
        return this.models;
    }

    protected HSSFWorkbook getWorkbook() {
        return workbook;
    }

    @Override
    public Object getAdapter() {
        return this.getWorkbook();
    }

    @Override
    public ExcelFactory getFactory() {
        return this.factory;
    }

}
