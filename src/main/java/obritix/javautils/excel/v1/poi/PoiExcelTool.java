package obritix.javautils.excel.v1.poi;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import obritix.javautils.excel.v1.ExcelTool;

/**
 * Implementacao de ExcelTool para a API do POI.
 * 
 * 
 */
public abstract class PoiExcelTool implements ExcelTool {

	/**
	 * helper is the sheet wrapper returned by getSheet. sheet is the POI sheet and stays null
	 * until setSheet is called.
	 */
	private final PoiExcelSheet helper;
	private final HSSFWorkbook workbook;
	private HSSFSheet sheet;

	/**
	 * Construtor
	 * 
	 * @param workbook
	 *            {@link HSSFWorkbook}
	 * @param helper
	 *            {@link PoiExcelSheet}
	 */
	public PoiExcelTool(HSSFWorkbook workbook, PoiExcelSheet helper) {
		this.workbook = workbook;
		this.helper = helper;
	}

	/**
	 * Retorna a planilha original.
	 * 
	 * @return {@link HSSFWorkbook}
	 */
	public HSSFWorkbook getWorkbook() {
		return workbook;
	}

	/**
	 * Retorna a aba original.
	 * 
	 * @return {@link HSSFSheet}
	 */
	public HSSFSheet getPoiSheet() {
		return sheet;
	}

	/**
	 * Seta a aba original.
	 * 
	 * @param sheet
	 *            {@link HSSFSheet}
	 */
	public void setSheet(HSSFSheet sheet) {
		this.sheet = sheet;
	}

	/** {@inheritDoc} */
	@Override
	public PoiExcelSheet getSheet() {
		return helper;
	}
}
