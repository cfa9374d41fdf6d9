/*
 * Keeps a 1-based column/row cursor over a POI HSSF sheet and writes and reads cell values through
 * it. The typed setCell overloads move the cursor to the target cell, grow the tracked maximum
 * used column and row, and store a string, rounded number, boolean, or date rendered as text. The
 * Object overloads route by value through parseNumber, so numeric text becomes a number cell. The
 * Horizontal and Vertical variants write at the cursor and then step it with incColumn or incRow,
 * and pushCell/popCell save and restore the cursor around such runs. Reading goes through hasCell
 * and getCell, and getCellWidth measures a value's rendered text with AWT fonts.
 */
package obritix.javautils.excel.v1.poi;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.util.CellRangeAddress;

import obritix.javautils.excel.v1.ExcelConfig;
import obritix.javautils.excel.v1.ExcelDataTool;

/**
 * Implementação da interface {@link ExcelDataTool} para a biblioteca Apache Poi.
 *
 */
public class PoiExcelDataTool extends PoiExcelTool implements ExcelDataTool {
	/**
	 * Saved cursor positions, with x as the column and y as the row; created on the first
	 * pushCell.
	 */
	private LinkedList<Point> pointStack;
	/**
	 * Highest column and row written by any setCell value overload; cursor moves alone do not
	 * change them, and maxRow stays 0 until the first write.
	 */
	private int maxColumn;
	private int maxRow;
	private int column;
	/**
	 * Posição atual
	 */
	private int row;
	/**
	 * Formato de data a ser convertida para String
	 */
	private String dateFormat = "dd/MM/yyyy";
	/**
	 * Precisão numérica para números reais
	 */
	private int precision;
	/**
	 * The null BLANK_CELL and the EMPTY_CELL text are public markers; inside this class only
	 * EMPTY_CELL is used, as the replacement for a null string.
	 */
	public static final Object EMPTY_CELL = "";
	public static final Object BLANK_CELL = null;

	/**
	 * Only stored and returned here; the constructor starts it at Integer.MAX_VALUE.
	 */
	private int maxRowDeep;

	/**
	 * Construtor que inicializa todos os atributos.
	 *
	 * @param helper
	 *            modelo da planilha poi
	 */
	public PoiExcelDataTool(PoiExcelSheet helper) {
		super(helper.getExcel().getWorkbook(), helper);
		setMaxRowDeep(Integer.MAX_VALUE);
		// The cursor starts at the top-left cell, and numbers keep one decimal place until
		// setNumberPrecision changes it.
		setCell(1, 1);
		this.maxColumn = 1;
		this.precision = 1;
	}

	@Override
	public ExcelDataTool pushCell() {
		if (pointStack == null) {
			pointStack = new LinkedList<Point>();
		}
		pointStack.push(new Point(column, row));
		return this;
	}

	@Override
	public ExcelDataTool popCell() {
		// Popping more than was pushed fails rather than leaving the cursor unchanged.
		if (pointStack == null || pointStack.isEmpty()) {
			throw new IllegalArgumentException("A pilha de estado já está vazia");
		}
		Point point = pointStack.pop();
		row = point.y;
		column = point.x;
		return this;
	}

	@Override
	public ExcelDataTool setCell(int column, int row) {
		// Both coordinates must lie in 1..Short.MAX_VALUE, so stepping the cursor past either end
		// throws here.
		if (column < 1 || column > Short.MAX_VALUE) {
			throw new IndexOutOfBoundsException("" + column);
		}
		if (row < 1 || row > Short.MAX_VALUE) {
			throw new IndexOutOfBoundsException("" + row);
		}
		this.column = column;
		this.row = row;
		return this;
	}

	@Override
	public ExcelDataTool setRow(int row) {
		return setCell(getColumn(), row);
	}

	@Override
	public ExcelDataTool setColumn(int column) {
		return setCell(column, getRow());
	}

	@Override
	public ExcelDataTool setCell(int column, int row, String value) {
		// Only the lower bound is checked here; the upper bound is enforced by the two-argument
		// setCell on the next call.
		if (column < 1 || row < 1) {
			throw new IllegalArgumentException();
		}
		if (value == null) {
			value = EMPTY_CELL.toString();
		}
		// Line breaks and tabs are removed rather than kept, so "a\tb\nc" is stored as "abc".
		value = value.replace("\r", "").replace("\n", "").replace("\t", "");
		setCell(column, row);

		maxColumn = Math.max(maxColumn, column);
		maxRow = Math.max(maxRow, row);
		HSSFCell cell = getPoiCell(column, row);
		cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellValue(new HSSFRichTextString(value));
		return this;
	}

	@Override
	public ExcelDataTool setCell(int column, int row, double value) {
		if (column < 1 || row < 1) {
			throw new IllegalArgumentException();
		}
		setCell(column, row);

		maxColumn = Math.max(maxColumn, column);
		maxRow = Math.max(maxRow, row);
		HSSFCell cell = getPoiCell(column, row);
		cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
		// Rounds to precision decimal places: with precision 1, 3.14159 becomes round(31.4159) /
		// 10 = 3.1; with precision 0 it rounds to a whole number.
		double pow = Math.pow(10, precision);
		value = Math.round(value * pow) / pow;
		cell.setCellValue(value);
		return this;
	}

	@Override
	public ExcelDataTool setCell(int column, int row, boolean value) {
		if (column < 1 || row < 1) {
			throw new IllegalArgumentException();
		}
		setCell(column, row);

		maxColumn = Math.max(maxColumn, column);
		maxRow = Math.max(maxRow, row);
		HSSFCell cell = getPoiCell(column, row);
		cell.setCellType(HSSFCell.CELL_TYPE_BOOLEAN);
		cell.setCellValue(value);
		return this;
	}

	@Override
	public ExcelDataTool setCell(int column, int row, Date value) {
		// A null date is rejected, while the String overload turns null into an empty cell.
		if (value == null || column < 1 || row < 1) {
			throw new IllegalArgumentException();
		}
		setCell(column, row);

		maxColumn = Math.max(maxColumn, column);
		maxRow = Math.max(maxRow, row);
		HSSFCell cell = getPoiCell(column, row);
		// The date is stored as formatted text, not as a numeric date cell, using a new formatter
		// built from the current date format on each call.
		DateFormat format = new SimpleDateFormat(getDateFormat());
		cell.setCellValue(new HSSFRichTextString(format.format(value)));
		return this;
	}

	@Override
	public ExcelDataTool setCell(int column, int row, Object value) {
		if (value != null) {
			// Numbers are tried first, so a String such as "42" is written as numeric 42.0; a
			// Boolean or Date falls through to its text, and a null value writes nothing and
			// leaves the cursor where it is.
			Double number = parseNumber(value);
			if (number != null) {
				setCell(column, row, number.doubleValue());
			} else {
				if (String.class.isInstance(value)) {
					setCell(column, row, (String) value);
				} else if (Boolean.class.isInstance(value)) {
					setCell(column, row, value.toString());
				} else if (Date.class.isInstance(value)) {
					setCell(column, row, new SimpleDateFormat(dateFormat).format((Date) value));
				} else {
					setCell(column, row, value.toString());
				}
			}
		}
		return this;
	}

	@Override
	public ExcelDataTool setCellSameLine(int column, String value) {
		return setCell(column, getRow(), value);
	}

	@Override
	public ExcelDataTool setCellSameLine(int column, double value) {
		return setCell(column, getRow(), value);
	}

	@Override
	public ExcelDataTool setCellSameLine(int column, boolean value) {
		return setCell(column, getRow(), value);
	}

	@Override
	public ExcelDataTool setCellSameLine(int column, Date value) {
		return setCell(column, getRow(), value);
	}

	@Override
	public ExcelDataTool setCellSameColumn(int row, String value) {
		return setCell(getColumn(), row, value);
	}

	@Override
	public ExcelDataTool setCellSameColumn(int row, double value) {
		return setCell(getColumn(), row, value);
	}

	@Override
	public ExcelDataTool setCellSameColumn(int row, boolean value) {
		return setCell(getColumn(), row, value);
	}

	@Override
	public ExcelDataTool setCellSameColumn(int row, Date value) {
		return setCell(getColumn(), row, value);
	}

	@Override
	public ExcelDataTool setCellHorizontal(String value) {
		setCell(getColumn(), getRow(), value);
		return incColumn();
	}

	@Override
	public ExcelDataTool setCellHorizontal(double value) {
		setCell(getColumn(), getRow(), value);
		return incColumn();
	}

	@Override
	public ExcelDataTool setCellHorizontal(boolean value) {
		setCell(getColumn(), getRow(), value);
		return incColumn();
	}

	@Override
	public ExcelDataTool setCellHorizontal(Date value) {
		setCell(getColumn(), getRow(), value);
		return incColumn();
	}

	@Override
	public ExcelDataTool setCellHorizontal(Object value) {
		// A null leaves the cell untouched but still advances the cursor, so nulls in a row keep
		// later values in their columns. A Boolean here becomes a boolean cell, unlike in
		// setCell(int, int, Object).
		if (value != null) {
			Double number = parseNumber(value);
			if (number != null) {
				setCellHorizontal((double) number);
			} else {
				if (String.class.isInstance(value)) {
					setCellHorizontal((String) value);
				} else if (Boolean.class.isInstance(value)) {
					setCellHorizontal(((Boolean) value).booleanValue());
				} else if (Date.class.isInstance(value)) {
					setCellHorizontal((Date) value);
				} else {
					setCellHorizontal(value.toString());
				}
			}
		} else {
			incColumn();
		}
		return this;
	}

	@Override
	public ExcelDataTool setCellHorizontal(Object... values) {
		if (values != null) {
			for (Object value : values) {
				setCellHorizontal(value);
			}
		}
		return this;
	}

	@Override
	public ExcelDataTool setCellHorizontal(int column, int row, Object... values) {
		// Moves the cursor first so the run of values starts at the given cell; it ends one step
		// past the last value.
		setCell(column, row);
		setCellHorizontal(values);
		return this;
	}

	@Override
	public ExcelDataTool setCellVertical(String value) {
		setCell(getColumn(), getRow(), value);
		return incRow();
	}

	@Override
	public ExcelDataTool setCellVertical(double value) {
		setCell(getColumn(), getRow(), value);
		return incRow();
	}

	@Override
	public ExcelDataTool setCellVertical(boolean value) {
		setCell(getColumn(), getRow(), value);
		return incRow();
	}

	@Override
	public ExcelDataTool setCellVertical(Date value) {
		setCell(getColumn(), getRow(), value);
		return incRow();
	}

	@Override
	public ExcelDataTool setCellVertical(Object value) {
		if (value != null) {
			Double number = parseNumber(value);
			if (number != null) {
				setCellVertical((double) number);
			} else {
				if (String.class.isInstance(value)) {
					setCellVertical((String) value);
				} else if (Boolean.class.isInstance(value)) {
					setCellVertical(((Boolean) value).booleanValue());
				} else if (Date.class.isInstance(value)) {
					setCellVertical((Date) value);
				} else {
					setCellVertical(value.toString());
				}
			}
		} else {
			incRow();
		}
		return this;
	}

	@Override
	public ExcelDataTool setCellVertical(Object... values) {
		if (values != null) {
			for (Object value : values) {
				setCellVertical(value);
			}
		}
		return this;
	}

	@Override
	public ExcelDataTool setCellVertical(int column, int row, Object... values) {
		setCell(column, row);
		setCellVertical(values);
		return this;
	}

	@Override
	public ExcelDataTool incColumn() {
		// Keeps stepping while getPoiCell returns a cell equal to the one at the start, so every
		// position that resolves to that same cell is skipped and the cursor lands on the next
		// distinct cell. incRow, decColumn and decRow follow the same pattern, and stepping below
		// 1 throws in setCell.
		HSSFCell cell = getPoiCell(getColumn(), getRow());
		do {
			setCell(getColumn() + 1, getRow());
		} while (getPoiCell(getColumn(), getRow()).equals(cell));
		return this;
	}

	@Override
	public ExcelDataTool incRow() {
		HSSFCell cell = getPoiCell(getColumn(), getRow());
		do {
			setCell(getColumn(), getRow() + 1);
		} while (getPoiCell(getColumn(), getRow()).equals(cell));
		return this;
	}

	@Override
	public ExcelDataTool decColumn() {
		HSSFCell cell = getPoiCell(getColumn(), getRow());
		do {
			setCell(getColumn() - 1, getRow());
		} while (getPoiCell(getColumn(), getRow()).equals(cell));
		return this;
	}

	@Override
	public ExcelDataTool decRow() {
		HSSFCell cell = getPoiCell(getColumn(), getRow());
		do {
			setCell(getColumn(), getRow() - 1);
		} while (getPoiCell(getColumn(), getRow()).equals(cell));
		return this;
	}

	/**
	 * All reads and writes resolve coordinates through the sheet helper's getCellMerged, so
	 * callers always pass 1-based positions.
	 */
	private HSSFCell getPoiCell(int column, int row) {
		return getSheet().getCellMerged(column, row);
	}

	private boolean hasCell(int columnIndex, int rowIndex) {
		// Any position inside a merged region counts as present, even if no physical cell exists
		// there; POI regions are 0-based, hence the minus one.
		for (int n = 0; n < getPoiSheet().getNumMergedRegions(); n++) {
			CellRangeAddress region = getPoiSheet().getMergedRegion(n);
			if (region.isInRange(rowIndex - 1, columnIndex - 1)) {
				return true;
			}
		}
		HSSFSheet sheet = getSheet().getPoiSheet();
		HSSFRow row = sheet.getRow(rowIndex - 1);
		// Without a merged region, both the physical row and the physical cell must exist, so a
		// never-created row yields false without creating anything.
		if (row == null) {
			return false;
		}
		HSSFCell cell = row.getCell(columnIndex - 1);
		if (cell == null) {
			return false;
		}
		return true;
	}

	@Override
	public Object getCell(int columnIndex, int rowIndex) {
		// Missing cells return null without calling getPoiCell.
		if (!hasCell(columnIndex, rowIndex)) {
			return null;
		}
		HSSFCell cell = getPoiCell(columnIndex, rowIndex);
		// Numeric cells come back as Double and boolean cells as Boolean; every other type is read
		// as rich text. A formula cell is read by the type of its cached result.
		switch (cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType()
				: cell.getCellType()) {
		case HSSFCell.CELL_TYPE_NUMERIC:
			return cell.getNumericCellValue();
		case HSSFCell.CELL_TYPE_BOOLEAN:
			return cell.getBooleanCellValue();
		default:
			return cell.getRichStringCellValue().getString();
		}
	}

	/**
	 * Recebe um gráfico para cálculo da largura
	 */
	private Graphics2D graphic;

	@Override
	public int getCellWidth(int col, int row) {
		Object cell = getCell(col, row);
		if (cell == null) {
			return 0;
		}
		// A single 1x1 image's graphics is created lazily and reused for every measurement, since
		// only font metrics are needed.
		if (graphic == null) {
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			graphic = ge.createGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));

		}
		HSSFCell poiCell = getPoiCell(col, row);
		// The width is measured in the cell style's font name and point size, always as plain. A
		// bold font is then scaled instead, so 100 pixels become 100 * 1.2 + 10 = 130.
		short fontIndex = poiCell.getCellStyle().getFontIndex();
		HSSFFont poiFont = getWorkbook().getFontAt(fontIndex);
		String fontName = poiFont.getFontName();
		short fontHeightInPoints = poiFont.getFontHeightInPoints();
		Font font = new Font(fontName, Font.PLAIN, fontHeightInPoints);
		graphic.setFont(font);
		int width = graphic.getFontMetrics().stringWidth(cell.toString());
		if (poiFont.getBoldweight() > HSSFFont.BOLDWEIGHT_NORMAL) {
			width = (int) (width * 1.2 + 10);
		}
		return width;
	}

	@Override
	public int getNumberPrecision() {
		return precision;
	}

	@Override
	public void setNumberPrecision(int precision) {
		this.precision = precision;
	}

	@Override
	public String getDateFormat() {
		return dateFormat;
	}

	@Override
	public void setDateFormat(String format) {
		dateFormat = format;
	}

	@Override
	public int getColumn() {
		return column;
	}

	@Override
	public int getRow() {
		return row;
	}

	@Override
	public int getMaxRowDeep() {
		return this.maxRowDeep;
	}

	@Override
	public void setMaxRowDeep(int maxRowDeep) {
		this.maxRowDeep = maxRowDeep;
	}

	private static Double parseNumber(Object object) {
		if (object == null) {
			return null;
		}
		String text = object.toString();
		// Blank or whitespace-only text is never a number, so such a string is written as text.
		if (text.trim().length() == 0) {
			return null;
		}
		// A Double is returned as is; any other Number is parsed back from its toString form.
		if (Double.class.isInstance(object)) {
			return Double.class.cast(object);
		}
		if (Number.class.isInstance(object)) {
			return new Double(text);
		}
		// Strings are read with the ExcelConfig locale, so the decimal and grouping separators
		// follow that locale.
		java.util.Scanner scanner = new java.util.Scanner(object.toString().trim());
		scanner.useLocale(ExcelConfig.getLocale());
		if (scanner.hasNextDouble() || scanner.hasNextLong()) {
			double value = scanner.nextDouble();
			// The number is accepted only if it is the whole text: for "12 apples" the scanner
			// reads 12 but more text remains, so it falls through to the fallback below.
			if (!scanner.hasNext()) {
				return value;
			}
		}
		// The fallback uses Java's locale-independent double syntax, such as "1e3"; any parse
		// failure means the value is not a number, and null is returned.
		try {
			return new Double(object.toString());
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getMaxColumnUsed() {
		return maxColumn;
	}

	@Override
	public int getMaxRowUsed() {
		return maxRow;
	}

	@Override
	public String toString() {
		return "PoiExcelDataTool [column=" + column + ", row=" + row + "]";
	}

}
