/*
 * Applies cell styles and box borders to one sheet through the POI HSSF API, and remembers which
 * PoiExcelStyle each cell last received. Construction overwrites four entries of the workbook's
 * custom palette. All setStyle overloads call the four-bound range version, which gives each cell
 * the style's adapter. All addBox overloads call the range addBox, which changes only perimeter
 * cells: it adds new borders to a copy of the cell's recorded style and uses a cache so that equal
 * border combinations share one HSSFCellStyle.
 */
package obritix.javautils.excel.v1.poi;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFPalette;

import obritix.javautils.excel.v1.ExcelColor;
import obritix.javautils.excel.v1.ExcelStroke;
import obritix.javautils.excel.v1.ExcelStyle;
import obritix.javautils.excel.v1.ExcelStyleTool;

/**
 * Classe auxiliar de estilo para a API do POI.
 * 
 * 
 */
public class PoiExcelStyleTool extends PoiExcelTool implements ExcelStyleTool {

	/**
	 * Named styles for getStyle(String); setting an existing key replaces the earlier style.
	 */
	private Map<String, ExcelStyle> styleNames = new HashMap<String, ExcelStyle>();
	/**
	 * Last style recorded per cell, read by getBoxStyle so that a later box adds to the borders
	 * and formatting already there.
	 */
	private Map<HSSFCell, PoiExcelStyle> styles = new HashMap<HSSFCell, PoiExcelStyle>();
	/**
	 * Maps a style to an equal instance that is already built; equality covers formatting fields
	 * only, not workbook or adapter.
	 */
	private Map<PoiExcelStyle, PoiExcelStyle> cacheOfBoxStyle = new HashMap<PoiExcelStyle, PoiExcelStyle>();

	/**
	 * Construtor
	 * 
	 * @param helper
	 *            {@link PoiExcelSheet}
	 */
	public PoiExcelStyleTool(PoiExcelSheet helper) {
		super(helper.getExcel().getWorkbook(), helper);
		// The palette belongs to the workbook, so this change reaches every sheet of it.
		confPalette();
	}

	/**
	 * Configure custom palette colors.
	 */
	private void confPalette() {
		HSSFPalette palette = getWorkbook().getCustomPalette();

		// Replaces the RGB value stored at this palette index for every style that refers to it.
		palette.setColorAtIndex((short) 45, (byte) 255, (byte) 225,
				(byte) 225);
		palette.setColorAtIndex((short) 17, (byte) 225,
				(byte) 255, (byte) 225);
		palette.setColorAtIndex((short) 12, (byte) 225,
				(byte) 225, (byte) 255);
		palette.setColorAtIndex((short) 13, (byte) 255,
				(byte) 255, (byte) 225);
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyle createStyle() {
		PoiExcelSheet sheet = getSheet();
		PoiExcel excel = sheet.getExcel();
		// Created through the factory of the sheet's workbook wrapper, so the factory decides the
		// concrete style class.
		return excel.getFactory().buildExcelStyle(excel);
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyleTool setStyle(int column, int row, ExcelStyle style) {
		return setStyle(column, column, row, row, style);
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyleTool setStyleRow(int column, int rowBegin, int rowEnd,
			ExcelStyle style) {
		return setStyle(column, column, rowBegin, rowEnd, style);
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyleTool setStyleColumn(int columnBegin, int columnEnd,
			int row, ExcelStyle style) {
		return setStyle(columnBegin, columnEnd, row, row, style);
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyleTool setStyle(int columnBegin, int columnEnd,
			int rowBegin, int rowEnd, ExcelStyle jstyle) {
		// Both bounds are inclusive; when a begin exceeds its end, no cell is changed.
		for (int column = columnBegin; column <= columnEnd; column++) {
			for (int row = rowBegin; row <= rowEnd; row++) {
				HSSFCell cell = getSheet().getCellMerged(column, row);
				// getAdapter builds the HSSFCellStyle once per style object, so every cell in the
				// range shares it, and setters called after that build no longer affect it.
				HSSFCellStyle style = (HSSFCellStyle) jstyle.getAdapter();
				styles.put(cell, (PoiExcelStyle) jstyle);
				cell.setCellStyle(style);
			}
		}
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyleTool addBox(int column, int row, ExcelStroke stroke,
			ExcelColor color) {
		return addBox(column, column, row, row, stroke, color);
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyleTool addBoxRow(int column, int rowBegin, int rowEnd,
			ExcelStroke stroke, ExcelColor color) {
		return addBox(column, column, rowBegin, rowEnd, stroke, color);
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyleTool addBoxColumn(int columnBegin, int columnEnd, int row,
			ExcelStroke stroke, ExcelColor color) {
		return addBox(columnBegin, columnEnd, row, row, stroke, color);
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyleTool addBox(int columnBegin, int columnEnd, int rowBegin,
			int rowEnd, ExcelStroke stroke, ExcelColor color) {
		// Only the rectangle's edge cells change: columns 1..3 and rows 1..3 touch eight cells and
		// skip (2,2).
		for (int row = rowBegin; row <= rowEnd; row++) {
			for (int column = columnBegin; column <= columnEnd; column++) {
				if (row == rowBegin || row == rowEnd || column == columnBegin
						|| column == columnEnd) {
					PoiExcelStyle jstyle = getBoxStyle(column, row);
					if (jstyle == null) {
						jstyle = new PoiExcelStyle(getWorkbook());
						applyBorder(columnBegin, columnEnd, rowBegin, rowEnd,
								column, row, jstyle, stroke, color);
					} else {
						// The recorded style may be shared by other cells, so it is copied,
						// keeping its bold, colors and earlier borders; the copy drops its POI
						// objects.
						jstyle = jstyle.clone();
						applyBorder(columnBegin, columnEnd, rowBegin, rowEnd,
								column, row, jstyle, stroke, color);
					}

					// reutiliza o estilo
					PoiExcelStyle styleCache = cacheOfBoxStyle.get(jstyle);
					if (styleCache == null) {
						// Building at this point gives the cached style its own HSSFCellStyle;
						// later equal combinations reuse it, which keeps the workbook's style
						// count low.
						cacheOfBoxStyle.put(jstyle, jstyle);
						// Gives the cached style its own HSSFCellStyle.
						jstyle.buildAdapter();
					} else {
						jstyle = styleCache;
					}

					// aplica no POI
					HSSFCell cell = getSheet().getCell(column, row);
					cell.setCellStyle((HSSFCellStyle) jstyle.getAdapter());

					// guarda cache auxiliar
					setStyle(column, row, jstyle);
				}
			}
		}
		return this;
	}

	/**
	 * Aplica ao estilo as bordas do box conforme a posicao da celula.
	 * 
	 * @param columnBegin
	 * @param columnEnd
	 * @param rowBegin
	 * @param rowEnd
	 * @param column
	 * @param row
	 * @param style
	 * @param stroke
	 * @param color
	 */
	private void applyBorder(int columnBegin, int columnEnd, int rowBegin,
			int rowEnd, int column, int row, PoiExcelStyle style,
			ExcelStroke stroke, ExcelColor color) {
		// A null color becomes black, while a null stroke reaches the border setter and
		// buildAdapter then skips that side.
		if (color == null) {
			color = ExcelColor.BLACK;
		}
		// The checks are independent, so a corner gets two borders and a one-row box gives every
		// cell both top and bottom.
		if (row == rowBegin) {
			style.borderTop(stroke, color);
		}
		if (row == rowEnd) {
			style.borderBottom(stroke, color);
		}
		if (column == columnBegin) {
			style.borderLeft(stroke, color);
		}
		if (column == columnEnd) {
			style.borderRight(stroke, color);
		}
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyle getStyle(String key) {
		return styleNames.get(key);
	}

	/** {@inheritDoc} */
	@Override
	public void setStyle(String key, ExcelStyle style) {
		styleNames.put(key, style);
	}

	/**
	 * Obtem o estilo de box aplicado a celula.
	 * 
	 * @param columnIndex
	 * @param rowIndex
	 * @return {@link PoiExcelStyle}
	 */
	public PoiExcelStyle getBoxStyle(int columnIndex, int rowIndex) {
		HSSFCell cell = getSheet().getCell(columnIndex, rowIndex);
		// Null when nothing is recorded for the cell, so addBox starts a new style.
		return styles.get(cell);
	}

	/**
	 * Seta o estilo apenas no mapa de estilos das celulas.
	 * 
	 * @param column
	 *            a coluna
	 * @param row
	 *            a linha
	 * @param style
	 *            o estilo
	 */
	private void setStyle(int column, int row, PoiExcelStyle style) {
		HSSFCell cell = getSheet().getCell(column, row);
		// Only the map changes, because addBox has already set the cell's POI style.
		styles.put(cell, style);
	}
}
