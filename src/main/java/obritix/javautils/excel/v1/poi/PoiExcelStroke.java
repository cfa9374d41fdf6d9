package obritix.javautils.excel.v1.poi;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;

import obritix.javautils.excel.v1.ExcelStroke;

/**
 * Classe que converte as strokes de borda para os valores do POI
 *
 *
 */
public abstract class PoiExcelStroke {
	/**
	 * Método que converte o tipo de referência para o valor do POI
	 *
	 * @param style
	 *            Estilo a ser procurado
	 *
	 * @return Estilo do POI
	 */
	public static short get(ExcelStroke style) {
		// A null style throws NullPointerException when switching on it; any stroke not listed
		// falls back to a thin border.
		switch (style) {
		case SIMPLE_THIN:
			return HSSFCellStyle.BORDER_THIN;
		case MEDIUM:
			return HSSFCellStyle.BORDER_MEDIUM;
		case DOUBLE_THIN:
			return HSSFCellStyle.BORDER_DOUBLE;
		default:
			return HSSFCellStyle.BORDER_THIN;
		}
	}
}
