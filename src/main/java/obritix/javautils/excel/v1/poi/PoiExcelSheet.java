package obritix.javautils.excel.v1.poi;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

import obritix.javautils.excel.v1.ExcelFactory;
import obritix.javautils.excel.v1.ExcelModel;
import obritix.javautils.excel.v1.ExcelSheet;

/**
 * Implementação de {@link ExcelSheet} para a API do POI.
 */
public class PoiExcelSheet implements ExcelSheet {
	private final PoiExcel excel;
	private ExcelModel model;
	private HSSFSheet sheet;

	public PoiExcelSheet(PoiExcel excel) {
		this.excel = excel;
	}

	/**
	 * Records the model and its sheet, binds fresh tools to that sheet and lets the model build
	 * it.
	 */
	public void build(ExcelModel model, HSSFWorkbook workbook, HSSFSheet sheet) {
		this.model = model;
		this.sheet = sheet;
		ExcelFactory factory = excel.getFactory();
		PoiExcelDataTool data = (PoiExcelDataTool) factory.buildExcelData(this);
		PoiExcelStructureTool structure = (PoiExcelStructureTool) factory.buildExcelHeadFormat(this);
		PoiExcelStyleTool style = new PoiExcelStyleTool(this);
		data.setSheet(sheet);
		structure.setSheet(sheet);
		style.setSheet(sheet);
		model.build(structure, data, style);
	}

	@Override
	public PoiExcel getExcel() {
		return excel;
	}

	@Override
	public ExcelModel getModel() {
		return model;
	}

	public HSSFSheet getPoiSheet() {
		return sheet;
	}

	/** Returns the 1-based row, creating it when missing. */
	public HSSFRow getRow(int row) {
		HSSFRow poiRow = sheet.getRow(row - 1);
		if (poiRow == null) {
			poiRow = sheet.createRow(row - 1);
		}
		return poiRow;
	}

	/** Returns the cell at the 1-based position, creating its row and cell when missing. */
	public HSSFCell getCell(int column, int row) {
		HSSFRow poiRow = getRow(row);
		HSSFCell cell = poiRow.getCell(column - 1);
		if (cell == null) {
			cell = poiRow.createCell(column - 1);
		}
		return cell;
	}

	/** As getCell, but a position inside a merged region gives the region's top-left cell. */
	public HSSFCell getCellMerged(int column, int row) {
		for (int n = 0; n < sheet.getNumMergedRegions(); n++) {
			CellRangeAddress region = sheet.getMergedRegion(n);
			if (region.isInRange(row - 1, column - 1)) {
				return getCell(region.getFirstColumn() + 1, region.getFirstRow() + 1);
			}
		}
		return getCell(column, row);
	}
}
