package obritix.javautils.excel.v1.poi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import obritix.javautils.excel.v1.AbstractExcelModel;
import obritix.javautils.excel.v1.ExcelDataTool;
import obritix.javautils.excel.v1.ExcelModel;
import obritix.javautils.excel.v1.ExcelStructureTool;
import obritix.javautils.excel.v1.ExcelStyleTool;

/**
 * Saves a one-sheet workbook and keeps the tools PoiExcel handed its model, still bound to the
 * sheet, so tests can go on calling them.
 */
public class SheetTools extends AbstractExcelModel {
	public ExcelStructureTool head;
	public ExcelDataTool data;
	public ExcelStyleTool style;
	private final PoiExcel excel = new PoiExcel(this);

	public SheetTools() throws IOException {
		excel.save(new ByteArrayOutputStream());
	}

	@Override
	public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style) {
		this.head = head;
		this.data = data;
		this.style = style;
	}

	public HSSFSheet sheet() {
		return ((HSSFWorkbook) excel.getAdapter()).getSheetAt(0);
	}

	/** Saves the models and reads the written bytes back. */
	public static HSSFWorkbook save(ExcelModel... models) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new PoiExcel(models).save(out);
		return new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
	}
}
