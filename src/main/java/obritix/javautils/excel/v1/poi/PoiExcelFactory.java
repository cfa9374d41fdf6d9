package obritix.javautils.excel.v1.poi;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import obritix.javautils.excel.v1.Excel;
import obritix.javautils.excel.v1.ExcelDataTool;
import obritix.javautils.excel.v1.ExcelFactory;
import obritix.javautils.excel.v1.ExcelModel;
import obritix.javautils.excel.v1.ExcelSheet;
import obritix.javautils.excel.v1.ExcelStructureTool;
import obritix.javautils.excel.v1.ExcelStyle;

/**
 * Fábrica Poi para objetos Excel.
 *
 *
 * 
 */
public class PoiExcelFactory implements ExcelFactory {

	/**
	 * Instância única da classe {@link PoiExcelFactory}.
	 */
	private static final PoiExcelFactory instance = new PoiExcelFactory();

	/**
	 * Construtor de acesso restrito.
	 */
	private PoiExcelFactory() {

	}

	/**
	 * Each call creates a new, independent workbook wrapper.
	 */
	@Override
	public PoiExcel buildExcel(ExcelModel... models) {
		return new PoiExcel(models);
	}

	@Override
	public ExcelSheet buildExcelSheet(Excel adapter) {
		// The adapter must be the POI implementation, otherwise the cast throws
		// ClassCastException.
		return new PoiExcelSheet((PoiExcel) adapter);
	}

	@Override
	public ExcelDataTool buildExcelData(ExcelSheet adapter) {
		return new PoiExcelDataTool((PoiExcelSheet) adapter);
	}

	@Override
	public ExcelStructureTool buildExcelHeadFormat(ExcelSheet adapter) {
		return new PoiExcelStructureTool((PoiExcelSheet) adapter);
	}

	@Override
	public ExcelStyle buildExcelStyle(Excel adapter) {
		// Requires the adapter to expose an HSSFWorkbook; any other workbook type fails the cast.
		HSSFWorkbook workbook = (HSSFWorkbook) adapter.getAdapter();
		return new PoiExcelStyle(workbook);
	}

	/**
	 * Retorna a instância única desta fábrica.
	 *
	 * @return a instância única da fábrica de objetos Excel
	 */
	public static PoiExcelFactory getInstance() {
		// Returns the same shared, stateless instance on every call.
		return instance;
	}

}
