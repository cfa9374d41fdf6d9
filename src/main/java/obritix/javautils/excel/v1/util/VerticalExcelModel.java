/*
 * Lays out one sheet as a vertical stack of items: headers, blank lines, Swing tables, reserved
 * rows and exportables, which a subclass queues from preBuild through the add methods. build runs
 * preBuild, then places every item twice from cell (1,1) and records each item's row height; only
 * the second pass applies merges and styles. It then frames each run of consecutive headers with a
 * medium black box and sizes each column from its widest unmerged cell. Last, it widens the
 * columns under any merge whose content is wider than the columns it spans.
 */
package obritix.javautils.excel.v1.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTable;

import obritix.javautils.excel.v1.AbstractExcelModel;
import obritix.javautils.excel.v1.ExcelColor;
import obritix.javautils.excel.v1.ExcelDataTool;
import obritix.javautils.excel.v1.ExcelExportable;
import obritix.javautils.excel.v1.ExcelMerge;
import obritix.javautils.excel.v1.ExcelStroke;
import obritix.javautils.excel.v1.ExcelStructureTool;
import obritix.javautils.excel.v1.ExcelStyleTool;
import obritix.javautils.excel.v1.ExcelTable;
import obritix.javautils.excel.v1.poi.PoiExcel;
import obritix.javautils.excel.v1.style.DefaultExcelStyleSet;

public abstract class VerticalExcelModel extends AbstractExcelModel
{
	/**
	 * Items in the order they are stacked down the sheet; build walks them in this order, so the
	 * order of add calls in preBuild decides the layout.
	 */
	private List<AbstractItem> list = new ArrayList<AbstractItem>();
	/**
	 * Handed to data.setNumberPrecision at the start of build, so setPrecision must be called
	 * before build runs.
	 */
	private int precision = 1;

	public abstract void preBuild();

	@Override
	public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style)
	{
		preBuild();
		data.setNumberPrecision(precision);

		// first pass only measures the layout, second pass applies merges and styles
		for (int n = 0; n < 2; n++)
		{
			// Each pass restarts the cursor at column 1, row 1 so both passes put every item on
			// the same rows.
			data.setCell(1, 1);
			int row = 1;
			
			for (AbstractItem item : list)
			{
				// Header and reserved merges on the second pass span to getMaxColumnUsed, which by
				// then has seen cells written during the first pass by items further down the
				// list.
				item.build(head, data, style, n == 0);
				// An item's height is how far it moved the row cursor; the box loop below adds
				// these up to find the row each item starts on.
				item.setRowHeight(data.getRow() - row);
				row = data.getRow();
			}
		}

		// index holds the start row of the current run of headers, or null outside a run; a run
		// that is still open when the list ends gets no box.
		Integer index = null;
		int row = 1;
		
		for (int n = 0; n < list.size(); n++)
		{
			AbstractItem item = list.get(n);
			
			if (HeaderItem.class.isInstance(item) && index == null)
			{
				index = row;
			}
			
			if (!HeaderItem.class.isInstance(item) && index != null)
			{
				// With three one-row headers from row 1, the first non-header item starts at row
				// 4, so the box covers rows 1 to 3 across every used column.
				int columnBegin = 1;
				int columnEnd = data.getMaxColumnUsed();
				int rowBegin = index;
				// row is where this item starts, so the run ends on the row above it.
				int rowEnd = row - 1;
				style.addBox(columnBegin, columnEnd, rowBegin, rowEnd, ExcelStroke.MEDIUM, ExcelColor.BLACK);
				index = null;
			}
			row += item.getRowHeight();
		}
		
		for (int col = 1; col <= data.getMaxColumnUsed(); col++)
		{
			int width = 0;
			for (int row1 = 1; row1 <= data.getMaxRowUsed(); row1++)
			{
				// Merged cells are skipped so that a wide merged title does not widen a single
				// column; merges are handled in the next loop.
				ExcelMerge merge = head.hasMerge(col, row1);
				if (merge == null)
				{
					width = Math.max(width, data.getCellWidth(col, row1));
				}
			}
			head.setColumnWidth(col, width);
		}
		
		// A merge is returned for every cell it covers, so the set ensures each merge is widened
		// only once.
		Set<ExcelMerge> mergeUsedSet = new HashSet<ExcelMerge>();
		for (int col = 1; col <= data.getMaxColumnUsed(); col++)
		{
			for (int row1 = 1; row1 <= data.getMaxRowUsed(); row1++)
			{
				ExcelMerge merge = head.hasMerge(col, row1);
				if (merge != null && !mergeUsedSet.contains(merge))
				{
					mergeUsedSet.add(merge);
					// The scan runs column by column, so the cell read here is the merge's
					// leftmost column at its top row.
					int dataWidth = data.getCellWidth(col, row1);
					int headWidth = 0;
					
					int beginColumn = merge.getColumnBeginIndex();
					int endColumn = merge.getColumnEndIndex();
					for (int n = beginColumn; n <= endColumn; n++)
					{
						headWidth += head.getColumnWidth(n);
					}
					int columns = endColumn - beginColumn;
					if (dataWidth > headWidth)
					{
						// The excess is split with integer division and the remainder is dropped:
						// data width 100 over three columns of 30 gives a delta of 3 each, for a
						// total of 99.
						int delta = (dataWidth - headWidth) / (columns + 1);
						for (int n = beginColumn; n <= endColumn; n++)
						{
							head.setColumnWidth(n, head.getColumnWidth(n) + delta);
						}
					}
				}
			}
		}
	}

	public void addHeader(String text)
	{
		list.add(new HeaderItem(text));
	}

	public void addTable(JTable table)
	{
		// Uses a DefaultExcelTable format and no row-header column.
		addTable(table, new DefaultExcelTable());
	}

	public void addTable(JTable table, ExcelTable format)
	{
		list.add(new TableItem(table, format, false));
	}

	public void addTable(JTable table, ExcelTable format, boolean firstIsRowHeader)
	{
		list.add(new TableItem(table, format, firstIsRowHeader));
	}

	public void addLine()
	{
		list.add(new LineItem());
	}

	public void addReserved()
	{
		list.add(new ReservedItem());
	}

	public void addItem(AbstractItem item)
	{
		list.add(item);
	}

	public void addExportable(ExcelExportable exportable, ExcelTable format)
	{
		list.add(new ExportableItem(exportable, format));
	}

	public void setPrecision(int value)
	{
		this.precision = value;
	}

	/**
	 * Leaves one empty row by moving the cursor down without writing anything.
	 */
	private class LineItem extends AbstractItem
	{
		@Override
		public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style, boolean testing)
		{
			data.incRow();
		}
	}

	private class HeaderItem extends AbstractItem
	{
		private String text;

		public HeaderItem(String text)
		{
			this.text = text;
		}

		@Override
		public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style, boolean testing)
		{
			// The title is merged and styled across the whole used width only on the second pass;
			// the first pass writes the text alone.
			if (!testing)
			{
				head.mergeColumn(1, data.getMaxColumnUsed(), data.getRow());
				style.setStyleColumn(1, data.getMaxColumnUsed(), data.getRow(), DefaultExcelStyleSet.buildTopHeader(style));
			}
			data.setCellVertical(text);
		}
	}

	private class TableItem extends AbstractItem
	{
		private JTable table;
		private ExcelTable format;
		private boolean firstIsRowHeader;

		public TableItem(JTable table, ExcelTable tableFormat, boolean firstIsRowHeader)
		{
			this.table = table;
			format = tableFormat;
			this.firstIsRowHeader = firstIsRowHeader;
		}

		@Override
		public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style, boolean testing)
		{
			// Places the table at the cursor; this item's height is whatever row ExcelTableUtil
			// leaves the cursor on, minus the start row.
			ExcelTableUtil.setTable(head, data, style, data.getColumn(), data.getRow(), table, format, firstIsRowHeader);
		}
	}

	private class ReservedItem extends AbstractItem
	{
		@Override
		public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style, boolean testing)
		{
			// Writes fixed text at the cursor. On the second pass it merges that row from column 1
			// and styles the cursor cell, then moves down one row.
			data.setCell(data.getColumn(), data.getRow(), "RESERVADA");

			if (!testing)
			{
				head.mergeColumn(1, data.getMaxColumnUsed(), data.getRow());
				style.setStyle(data.getColumn(), data.getRow(), DefaultExcelStyleSet.buildReserved(style));
			}
			data.incRow();
		}
	}

	private class ExportableItem extends AbstractItem
	{
		private final ExcelExportable exportable;
		private final ExcelTable format;

		public ExportableItem(ExcelExportable exportable, ExcelTable format)
		{
			this.exportable = exportable;
			this.format = format;
		}

		@Override
		public void build(ExcelStructureTool head, ExcelDataTool data, ExcelStyleTool style, boolean testing)
		{
			// Placement and cursor movement are left to the exportable; its height is taken from
			// where it leaves data.getRow().
			exportable.exportExcel(head, data, style, format);
		}
	}

	/**
	 * Demo: three headers framed together, two tables separated by blank lines, then a reserved
	 * row, saved to test.xls in the working directory.
	 */
	public static void main(String[] args) throws IOException
	{
		PoiExcel excel = new PoiExcel(new VerticalExcelModel()
		{
			@Override
			public void preBuild()
			{
				this.addHeader("Linha 1");
				this.addHeader("Linha 2");
				this.addHeader("Linha 3");
				this.addLine();
				this.addTable(new JTable(5, 3));
				this.addLine();
				this.addTable(new JTable(10, 5));
				this.addLine();
				this.addReserved();
			}
		});
		excel.save(new FileOutputStream("test.xls"));
	}
}
