package obritix.javautils.excel.v1.poi;

import org.apache.poi.ss.util.CellRangeAddress;

import obritix.javautils.excel.v1.ExcelMerge;
import obritix.javautils.excel.v1.ExcelStructureTool;
import obritix.javautils.excel.v1.util.DefaultExcelMerge;

/**
 * Implementação da interface {@link ExcelStructureTool} para a biblioteca Apache Poi.
 *
 *
 */
public class PoiExcelStructureTool extends PoiExcelTool implements ExcelStructureTool {

	/**
	 * Valor de conversão de unidades do POI em pixels
	 */
	private static final int EXCEL_UNIT_TO_PIXEL = 42;

	/**
	 * Helper relativo a planilha Poi onde ocorrerão as edições de formatação.
	 */
	private final PoiExcelSheet helper;

	/**
	 * Índice inclusivo da coluna inicial da sequência de células onde será
	 * realizada a formatação.
	 */
	private int columnBegin;

	/**
	 * Índice inclusivo da coluna final da sequência de células onde será
	 * realizada a formatação.
	 */
	private int columnEnd;

	/**
	 * Índice inclusivo da linha inicial da sequência de células onde será
	 * realizada a formatação.
	 */
	private int rowBegin;

	/**
	 * Índice inclusivo da linha final da sequência de células onde será
	 * realizada a formatação.
	 */
	private int rowEnd;

	/**
	 * Construtor que inicializa todos os atributos padronizando o intervalo onde
	 * ocorrerão as edições na primeira célula.
	 * 
	 * @param helper
	 *            a folha Excel da Apache Poi
	 */
	public PoiExcelStructureTool(PoiExcelSheet helper) {
		// The range starts as the single cell (1,1), so repeat merges work before any explicit
		// setup.
		super(helper.getExcel().getWorkbook(), helper);
		this.helper = helper;
		this.columnBegin = 1;
		this.columnEnd = 1;
		this.rowBegin = 1;
		this.rowEnd = 1;
	}

	/**
	 * Cria uma região de mesclagem de células Excel.
	 *
	 * @param columnBegin
	 *            índice de coluna inicial
	 * @param columnEnd
	 *            índice de coluna final
	 * @param rowBegin
	 *            índice da linha inicial
	 * @param rowEnd
	 *            índice da linha final
	 * 
	 * @return esta instância repassada para permitir o encadeamento de invocações
	 */
	@Override
	public PoiExcelStructureTool merge(int columnBegin, int columnEnd, int rowBegin, int rowEnd) {
		// The range is recorded before the merge so that repeatLineMerge and repeatColumnMerge can
		// reuse it. No bounds check is made here, unlike setColumnBegin and setColumnEnd.
		this.columnBegin = columnBegin;
		this.columnEnd = columnEnd;
		this.rowBegin = rowBegin;
		this.rowEnd = rowEnd;
		// CellRangeAddress takes 0-based inclusive bounds in row-first order, hence the reordering
		// and the -1 on each bound.
		getPoiSheet().addMergedRegion(
				new CellRangeAddress(rowBegin - 1, rowEnd - 1, columnBegin - 1, columnEnd - 1));
		return this;
	}

	@Override
	public ExcelMerge hasMerge(int columnIndex, int rowIndex) {
		// Returns the first region that contains the cell, converted back to 1-based bounds, or
		// null if the cell is not merged.
		for (int n = 0; n < getPoiSheet().getNumMergedRegions(); n++) {
			CellRangeAddress region = getPoiSheet().getMergedRegion(n);
			if (region.isInRange(rowIndex - 1, columnIndex - 1)) {
				return new DefaultExcelMerge(region.getFirstColumn() + 1, region.getLastColumn() + 1,
						region.getFirstRow() + 1, region.getLastRow() + 1);
			}
		}
		return null;
	}

	/**
	 * Realiza merge simples entre linhas, baseado num intervalo de linhas e numa
	 * coluna.
	 *
	 * @param column
	 *            coluna em que o merge de linhas será feito
	 * @param rowBegin
	 *            índice da linha inicial
	 * @param rowEnd
	 *            índice da linha final
	 * 
	 * @return esta instância repassada para permitir o encadeamento de invocações
	 */
	@Override
	public PoiExcelStructureTool mergeRow(int column, int rowBegin, int rowEnd) {
		return merge(column, column, rowBegin, rowEnd);
	}

	/**
	 * Realiza merge simples entre colunas, baseado num intervalo de colunas e
	 * numa linha.
	 *
	 * @param columnBegin
	 *            índice da coluna inicial
	 * @param columnEnd
	 *            índice da coluna final
	 * @param row
	 *            índice da linha onde o merge das colunas será feito
	 * 
	 * @return esta instância repassada para permitir o encadeamento de invocações
	 */
	@Override
	public PoiExcelStructureTool mergeColumn(int columnBegin, int columnEnd, int row) {
		return merge(columnBegin, columnEnd, row, row);
	}

	/**
	 * Merge repetido entre as linhas definidas no último setup, em cada uma das
	 * colunas informadas.
	 * 
	 * @param columns
	 *            índices de colunas a serem consideradas
	 * 
	 * @return esta instância repassada para permitir o encadeamento de invocações
	 */
	@Override
	public PoiExcelStructureTool repeatLineMerge(int... columns) {
		// Row bounds have no setter checks, so they are validated here, when they are used.
		if (rowBegin < 1 || rowEnd < 1
				|| rowBegin > Short.MAX_VALUE || rowEnd > Short.MAX_VALUE) {
			throw new IllegalStateException();
		}
		for (int column : columns) {
			mergeRow(column, rowBegin, rowEnd);
		}
		return this;
	}

	/**
	 * Merge repetido entre as colunas definidas no último setup, em cada uma das
	 * linhas informadas.
	 * 
	 * @param rows
	 *            índices de linhas a serem consideradas
	 * 
	 * @return esta instância repassada para permitir o encadeamento de invocações
	 */
	@Override
	public PoiExcelStructureTool repeatColumnMerge(int... rows) {
		if (columnBegin < 1 || columnEnd < 1
				|| columnBegin > Short.MAX_VALUE || columnEnd > Short.MAX_VALUE) {
			throw new IllegalStateException();
		}
		for (int row : rows) {
			mergeColumn(columnBegin, columnEnd, row);
		}
		return this;
	}

	@Override
	public ExcelStructureTool setColumnWidth(int column, int width) {
		// Also narrows the stored column range to this column, so a later repeatColumnMerge uses
		// it.
		columnBegin = column;
		columnEnd = column;
		// Converted to POI width units and capped at 32767: 100 becomes 4200, and any width above
		// 780 is stored as 32767.
		width = Math.min(width * EXCEL_UNIT_TO_PIXEL, Short.MAX_VALUE);
		getPoiSheet().setColumnWidth(column - 1, width);
		return this;
	}

	@Override
	public int getColumnWidth(int column) {
		// Integer division back to this class's units: 4200 gives 100, and a capped 32767 gives
		// 780.
		return getPoiSheet().getColumnWidth(column - 1) / EXCEL_UNIT_TO_PIXEL;
	}

	@Override
	public ExcelStructureTool setRowHeight(int row, int height) {
		// Also narrows the stored row range to this row, so a later repeatLineMerge merges just
		// this row. The height is in points.
		rowBegin = row;
		rowEnd = row;
		helper.getRow(row).setHeightInPoints(height);
		return this;
	}

	@Override
	public PoiExcelSheet getHelper() {
		return helper;
	}

	@Override
	public void setColumn(int columnBegin, int columnEnd) {
		setColumnBegin(columnBegin);
		setColumnEnd(columnEnd);
	}

	@Override
	public void setRow(int rowBegin, int rowEnd) {
		setRowBegin(rowBegin);
		setRowEnd(rowEnd);
	}

	@Override
	public int getColumnBegin() {
		return columnBegin;
	}

	@Override
	public void setColumnBegin(int columnBegin) {
		// Columns are validated at set time, rows only in repeatLineMerge.
		if (columnBegin < 1 || columnBegin > Short.MAX_VALUE) {
			throw new IllegalArgumentException("" + columnBegin);
		}
		this.columnBegin = columnBegin;
	}

	@Override
	public int getColumnEnd() {
		return columnEnd;
	}

	@Override
	public void setColumnEnd(int columnEnd) {
		if (columnEnd < 1 || columnEnd > Short.MAX_VALUE) {
			throw new IllegalArgumentException("" + columnEnd);
		}
		this.columnEnd = columnEnd;
	}

	@Override
	public int getRowBegin() {
		return rowBegin;
	}

	@Override
	public void setRowBegin(int rowBegin) {
		this.rowBegin = rowBegin;
	}

	@Override
	public int getRowEnd() {
		return rowEnd;
	}

	@Override
	public void setRowEnd(int rowEnd) {
		this.rowEnd = rowEnd;
	}

	@Override
	public String toString() {
		return "PoiExcelStructureTool [" + "columnBegin=" + columnBegin + ", columnEnd="
				+ columnEnd + ", rowBegin=" + rowBegin + ", rowEnd=" + rowEnd + "]";
	}

}
