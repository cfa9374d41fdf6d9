package obritix.javautils.excel.v1.poi;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import obritix.javautils.excel.v1.ExcelColor;
import obritix.javautils.excel.v1.ExcelStroke;
import obritix.javautils.excel.v1.ExcelStyle;

/**
 * Wrapper do estilo da celula para a API do POI.
 * 
 */
public class PoiExcelStyle implements ExcelStyle, Cloneable {

	/**
	 * Only the formatting fields below take part in equals and hashCode. The workbook, style, font
	 * and adapter do not, so two instances with the same settings compare equal even when they
	 * hold different POI objects.
	 */
	private HSSFWorkbook workbook;
	private HSSFCellStyle style;
	private HSSFFont font;
	/**
	 * Null means "not set", and buildAdapter then leaves the matching POI property untouched.
	 */
	private Short align;
	private boolean bold;
	private boolean italic;
	private boolean strikeout;
	private Short forecolor;
	private Short backcolor;
	private Short size;
	/**
	 * Each side's stroke is paired with that side's color. buildAdapter reads the color only when
	 * the stroke is not null.
	 */
	private ExcelStroke borderTopStroke;
	private ExcelStroke borderBottomStroke;
	private ExcelStroke borderLeftStroke;
	private ExcelStroke borderRightStroke;
	private ExcelColor borderTopColor;
	private ExcelColor borderBottomColor;
	private ExcelColor borderLeftColor;
	private ExcelColor borderRightColor;
	private Object adapter;

	/**
	 * Contrutor
	 * 
	 * @param workbook
	 *            {@link HSSFWorkbook}
	 */
	public PoiExcelStyle(HSSFWorkbook workbook) {
		this.workbook = workbook;
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyle left() {
		align = HSSFCellStyle.ALIGN_LEFT;
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyle center() {
		align = HSSFCellStyle.ALIGN_CENTER;
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyle right() {
		align = HSSFCellStyle.ALIGN_RIGHT;
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public PoiExcelStyle bold() {
		bold = true;
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public PoiExcelStyle italic() {
		italic = true;
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public PoiExcelStyle strikeout() {
		strikeout = true;
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public PoiExcelStyle forecolor(ExcelColor color) {
		// Stored as the POI palette index rather than as the ExcelColor.
		forecolor = PoiExcelColor.get(color);
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public PoiExcelStyle backcolor(ExcelColor color) {
		backcolor = PoiExcelColor.get(color);
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public PoiExcelStyle size(int height) {
		// High value cutoff
		// Kept in points, and buildAdapter converts it to twentieths, e.g. 12 becomes 240. Only
		// the upper end is clamped, so negative values pass through. size * 20 is computed as an
		// int, so 32767 * 20 does not wrap before the clamp.
		size = (short) Math.min(Short.MAX_VALUE, height);
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyle borderTop(ExcelStroke stroke, ExcelColor color) {
		borderTopStroke = stroke;
		borderTopColor = color;
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyle borderBottom(ExcelStroke stroke, ExcelColor color) {
		borderBottomStroke = stroke;
		borderBottomColor = color;
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyle borderLeft(ExcelStroke stroke, ExcelColor color) {
		borderLeftStroke = stroke;
		borderLeftColor = color;
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public ExcelStyle borderRight(ExcelStroke stroke, ExcelColor color) {
		borderRightStroke = stroke;
		borderRightColor = color;
		return this;
	}

	/**
	 * Retorna o objeto estilo da celula.
	 * 
	 * @return {@link HSSFCellStyle}
	 */
	protected HSSFCellStyle getStyle() {
		// One HSSFCellStyle per instance, created in the workbook on first use and reused by every
		// later build.
		if (style == null) {
			style = getWorkbook().createCellStyle();
		}
		return style;
	}

	/**
	 * Retorna a fonte da celula.
	 * 
	 * @return {@link HSSFFont}
	 */
	protected HSSFFont getFont() {
		if (font == null) {
			// A new font is attached to this style as soon as it is created, so font settings show
			// up in every cell using the style.
			font = getWorkbook().createFont();
			getStyle().setFont(font);
		}
		return font;
	}

	/**
	 * Constroi o objeto adaptado.
	 * <p>
	 * É recomendado deixar esse metodo privado, no sentido de chamar
	 * {@link PoiExcelStyle#getAdapter()} para evitar construir o objeto
	 * repetidamente.
	 * 
	 * @return {@link HSSFCellStyle}
	 */
	public Object buildAdapter() {
		
		// Calling this again reuses the same style and font and only reapplies the fields that are
		// set. A property set by an earlier build is not reset.
		HSSFCellStyle style = getStyle();
		HSSFFont font = getFont();
		
		// alinhamento vertical nao e controlado pela interface
		style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);

		// alinhamento horizontal
		if (align != null) {
			style.setAlignment(align);
		}

		// negrito
		if (bold) {
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		}

		// itálico
		if (italic) {
			font.setItalic(true);
		}

		// tachado
		if (strikeout) {
			font.setStrikeout(true);
		}

		// cor da fonte
		if (forecolor != null) {
			// Order matters here: the backcolor block runs after this one, so when both colors are
			// set the fill color is backcolor.
			font.setColor(forecolor);

			// coloca essa cor tambem como cor de preenchimento
			style.setFillForegroundColor(forecolor);
		}

		// cor de fundo
		if (backcolor != null) {
			// seta a cor de fundo em si
			style.setFillForegroundColor(backcolor);
			// faz preencher a api realmente exclui o fill nesse caso caso nao
			// seja solid por isso sempre solid
			style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		}

		// tamanho da fonte
		if (size != null) {
			// multiplica por 20, pois 1/20 eh a menor unidade da API
			font.setFontHeight((short) Math.min(size * 20, Short.MAX_VALUE));
		}

		// borda da celula
		if (borderTopStroke != null) {
			// A null side color is replaced by black in PoiExcelStyleTool.applyBorder before it
			// gets here.
			style.setBorderTop(PoiExcelStroke.get(borderTopStroke));
			style.setTopBorderColor(PoiExcelColor.get(borderTopColor));
		}
		if (borderBottomStroke != null) {
			style.setBorderBottom(PoiExcelStroke.get(borderBottomStroke));
			style.setBottomBorderColor(PoiExcelColor.get(borderBottomColor));
		}
		if (borderLeftStroke != null) {
			style.setBorderLeft(PoiExcelStroke.get(borderLeftStroke));
			style.setLeftBorderColor(PoiExcelColor.get(borderLeftColor));
		}
		if (borderRightStroke != null) {
			style.setBorderRight(PoiExcelStroke.get(borderRightStroke));
			style.setRightBorderColor(PoiExcelColor.get(borderRightColor));
		}
		// Recorded so that getAdapter returns this style without building it again.
		adapter = style;
		return style;
	}

	/**
	 * Retorna a planilha onde o estilo foi instanciado.
	 * 
	 * @return {@link HSSFWorkbook}
	 */
	protected HSSFWorkbook getWorkbook() {
		return workbook;
	}

	/** {@inheritDoc} */
	@Override
	public Object getAdapter() {
		if (adapter == null) {
			adapter = buildAdapter();
		}
		return adapter;
	}

	/** {@inheritDoc} */
	@Override
	public PoiExcelStyle clone() {
		try {
			PoiExcelStyle clone = (PoiExcelStyle) super.clone();
			// The copy is shallow. Style, font and adapter are cleared so the clone creates its own
			// POI objects instead of changing or returning the source's.
			clone.style = null;
			clone.font = null;
			clone.adapter = null;
			return clone;
		} catch (CloneNotSupportedException e) {
			//impossível	
			e.printStackTrace();
		}
		// Reached only if super.clone throws, which cannot happen since this class implements
		// Cloneable.
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same fields as equals. Keep both in step, since PoiExcelStyleTool uses
		// instances as HashMap keys.
		result = prime * result + ((align == null) ? 0 : align.hashCode());
		result = prime * result
				+ ((backcolor == null) ? 0 : backcolor.hashCode());
		result = prime * result + (bold ? 1231 : 1237);
		result = prime
				* result
				+ ((borderBottomColor == null) ? 0 : borderBottomColor
						.hashCode());
		result = prime
				* result
				+ ((borderBottomStroke == null) ? 0 : borderBottomStroke
						.hashCode());
		result = prime
				* result
				+ ((borderLeftColor == null) ? 0 : borderLeftColor.hashCode());
		result = prime
				* result
				+ ((borderLeftStroke == null) ? 0 : borderLeftStroke.hashCode());
		result = prime
				* result
				+ ((borderRightColor == null) ? 0 : borderRightColor.hashCode());
		result = prime
				* result
				+ ((borderRightStroke == null) ? 0 : borderRightStroke.hashCode());
		result = prime
				* result
				+ ((borderTopColor == null) ? 0 : borderTopColor.hashCode());
		result = prime
				* result
				+ ((borderTopStroke == null) ? 0 : borderTopStroke.hashCode());
		result = prime * result
				+ ((forecolor == null) ? 0 : forecolor.hashCode());
		result = prime * result + (italic ? 1231 : 1237);
		result = prime * result + ((size == null) ? 0 : size.hashCode());
		result = prime * result + (strikeout ? 1231 : 1237);
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PoiExcelStyle other = (PoiExcelStyle) obj;
		if (align == null) {
			if (other.align != null)
				return false;
		} else if (!align.equals(other.align))
			return false;
		if (backcolor == null) {
			if (other.backcolor != null)
				return false;
		} else if (!backcolor.equals(other.backcolor))
			return false;
		if (bold != other.bold)
			return false;
		// Border strokes and colors are compared by reference, not with equals.
		if (borderBottomColor != other.borderBottomColor)
			return false;
		if (borderBottomStroke != other.borderBottomStroke)
			return false;
		if (borderLeftColor != other.borderLeftColor)
			return false;
		if (borderLeftStroke != other.borderLeftStroke)
			return false;
		if (borderRightColor != other.borderRightColor)
			return false;
		if (borderRightStroke != other.borderRightStroke)
			return false;
		if (borderTopColor != other.borderTopColor)
			return false;
		if (borderTopStroke != other.borderTopStroke)
			return false;
		if (forecolor == null) {
			if (other.forecolor != null)
				return false;
		} else if (!forecolor.equals(other.forecolor))
			return false;
		if (italic != other.italic)
			return false;
		if (size == null) {
			if (other.size != null)
				return false;
		} else if (!size.equals(other.size))
			return false;
		if (strikeout != other.strikeout)
			return false;
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "PoiExcelStyle [align=" + align + ", bold=" + bold + ", italic="
				+ italic + ", strikeout=" + strikeout + ", forecolor="
				+ forecolor + ", backcolor=" + backcolor + ", size=" + size
				+ ", borderTopStroke=" + borderTopStroke
				+ ", borderBottomStroke=" + borderBottomStroke
				+ ", borderLeftStroke=" + borderLeftStroke
				+ ", borderRightStroke=" + borderRightStroke
				+ ", borderTopColor=" + borderTopColor
				+ ", borderBottomColor=" + borderBottomColor
				+ ", borderLeftColor=" + borderLeftColor
				+ ", borderRightColor=" + borderRightColor + "]";
	}
}
