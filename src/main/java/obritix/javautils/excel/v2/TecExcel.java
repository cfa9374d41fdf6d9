/*
 * Builds an XML description of a workbook: a root excel node holding one tab node per sheet, and
 * each tab holds one child node per cell text, color, font, alignment, merge or box. Every setter
 * writes to the current tab, which starts as an unnamed first tab and is replaced by addTab, and
 * each setter returns this for chaining. Before adding a node, setters drop the nodes it would
 * conflict with, so a cell keeps one value per kind and a merged region keeps one value per kind
 * across all its cells. toXmlNode returns a parsed copy of the document.
 */
package obritix.javautils.excel.v2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import obritix.javautils.excel.v1.util.XmlNode;

public class TecExcel
{
	/**
	 * Next value for a tab's order attribute; the initial tab takes 1, so addTab numbers from 2.
	 */
	private int tabSequence = 1;
	private final XmlNode document = new XmlNode("excel");
	/**
	 * The target of every setter; the constructor attaches this initial tab to the document.
	 */
	private XmlNode tab = new XmlNode("tab").setAttribute("name", "").setAttribute("order", toString(tabSequence++));
	
	public TecExcel()
	{
		document.addNode(tab);
	}

	public TecExcel setCell(int row, int column, String text)
	{
		// Negative coordinates or null text are ignored silently, and the call still returns this.
		if (row >= 0 && column >= 0 && text != null)
		{
			// First clears cell nodes anywhere inside a merge that covers this cell, then any node
			// on this exact cell, so the new text is the only one in that region.
			removeRectIntersects(row, column, "cell");
			removeCellEqual(row, column, "cell");
			tab.addNode(new XmlNode("cell").setAttribute("row", toString(row)).setAttribute("col", toString(column)).setAttribute("text", text));
		}
		return this;
	}
	
	public TecExcel setBackColor(int row, int column, Color color)
	{
		if (row >= 0 && column >= 0 && color != null)
		{
			removeRectIntersects(row, column, "backcolor");
			removeCellEqual(row, column, "backcolor");
			// Colors are stored as hex strings built by toString(Color).
			tab.addNode(new XmlNode("backcolor").setAttribute("row", toString(row)).setAttribute("col", toString(column)).setAttribute("color", toString(color)));
		}
		return this;
	}
	
	public TecExcel setForeColor(int row, int column, Color color)
	{
		if (row >= 0 && column >= 0 && color != null)
		{
			removeRectIntersects(row, column, "forecolor");
			removeCellEqual(row, column, "forecolor");
			tab.addNode(new XmlNode("forecolor").setAttribute("row", toString(row)).setAttribute("col", toString(column)).setAttribute("color", toString(color)));
		}
		return this;
	}
	
	public TecExcel setFont(int row, int column, Font font)
	{
		if (row >= 0 && column >= 0 && font != null)
		{
			removeRectIntersects(row, column, "font");
			removeCellEqual(row, column, "font");
			tab.addNode(new XmlNode("font").setAttribute("row", toString(row)).setAttribute("col", toString(column)).setAttribute("name", toString(font)));
		}
		return this;
	}
	
	public TecExcel setAlign(int row, int column, AlignEnum align)
	{
		if (row >= 0 && column >= 0 && align != null)
		{
			removeRectIntersects(row, column, "align");
			removeCellEqual(row, column, "align");
			tab.addNode(new XmlNode("align").setAttribute("row", toString(row)).setAttribute("col", toString(column)).setAttribute("value", toString(align)));
		}
		return this;
	}

	/**
	 * Later setters write to the new tab, and earlier tabs can no longer be changed through this
	 * object.
	 */
	public TecExcel addTab(String name)
	{
		tab = new XmlNode("tab").setAttribute("name", name).setAttribute("order", toString(tabSequence++));
		document.addNode(tab);
		return this;
	}

	public TecExcel setMerge(int rowBegin, int columnBegin, int rowEnd, int columnEnd)
	{
		// Reversed ranges are ignored; negative coordinates are not checked here.
		if (rowBegin <= rowEnd && columnBegin <= columnEnd)
		{
			// Any merge overlapping the new one is removed, so merges never overlap; cell-level
			// nodes already inside the new area stay until a setter touches one of its cells.
			removeRectIntersects(rowBegin, columnBegin, rowEnd, columnEnd, "merge");
			tab.addNode(new XmlNode("merge").
				setAttribute("rowBegin", toString(rowBegin)).
				setAttribute("rowEnd", toString(rowEnd)).
				setAttribute("colBegin", toString(columnBegin)).
				setAttribute("colEnd", toString(columnEnd)));
		}
		return this;
	}
	
	public TecExcel setBox(int rowBegin, int columnBegin, int rowEnd, int columnEnd, int size, Color color)
	{
		if (rowBegin <= rowEnd && columnBegin <= columnEnd)
		{
			// Only a box with exactly the same bounds is replaced, and overlapping boxes with
			// other bounds are kept. color must be non-null because toString(Color) reads it.
			removeRectEqual(rowBegin, columnBegin, rowEnd, columnEnd, "box");
			tab.addNode(new XmlNode("box").
				setAttribute("rowBegin", toString(rowBegin)).
				setAttribute("rowEnd", toString(rowEnd)).
				setAttribute("colBegin", toString(columnBegin)).
				setAttribute("colEnd", toString(columnEnd)).
				setAttribute("size", toString(size)).
				setAttribute("color", toString(color))
			);
		}
		return this;
	}
	
	public TecExcel setTabName(String name)
	{
		tab.setAttribute("name", name);
		return this;
	}

	public XmlNode toXmlNode()
	{
		try
		{
			// Writing and parsing back yields a node tree separate from document, so callers
			// cannot change this builder through it; any failure is rethrown unchecked.
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			document.write(output);			
			return new XmlNode(new ByteArrayInputStream(output.toByteArray()), false);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	protected void removeCellEqual(int row, int column, String tagName)
	{
		// Compares the row and col attributes, which every per-cell node stores as decimal
		// strings.
		for (XmlNode node : tab.getNodesByTagName(tagName))
		{
			int oRow = Integer.parseInt(node.getAttribute("row"));
			int oCol = Integer.parseInt(node.getAttribute("col"));
			
			if (row == oRow && column == oCol)
			{
				tab.getNodes().remove(node);
			}
		}
	}
	
	protected void removeRectEqual(int rowBegin, int columnBegin, int rowEnd, int columnEnd, String tagName)
	{
		for (XmlNode node : tab.getNodesByTagName(tagName))
		{
			int row0 = Integer.parseInt(node.getAttribute("rowBegin"));
			int row1 = Integer.parseInt(node.getAttribute("rowEnd"));
			int col0 = Integer.parseInt(node.getAttribute("colBegin"));
			int col1 = Integer.parseInt(node.getAttribute("colEnd"));
			
			if (rowBegin == row0 && rowEnd == row1 && columnBegin == col0 && columnEnd == col1)
			{
				tab.getNodes().remove(node);
			}
		}
	}

	/**
	 * Cells are modelled as 1x1 Rectangles with x as column and y as row. For every merge
	 * containing (row, column), all tagName nodes lying in that merge are removed: with a merge
	 * over rows 0-1 and columns 0-1, setting cell (1,1) removes a cell at (0,0).
	 */
	protected void removeRectIntersects(int row, int column, String tagName)
	{
		Rectangle tRect = new Rectangle(column, row, 1, 1);

		for (XmlNode mNode : tab.getNodesByTagName("merge"))
		{
			int row0 = Integer.parseInt(mNode.getAttribute("rowBegin"));
			int row1 = Integer.parseInt(mNode.getAttribute("rowEnd"));
			int col0 = Integer.parseInt(mNode.getAttribute("colBegin"));
			int col1 = Integer.parseInt(mNode.getAttribute("colEnd"));
			Rectangle mRect = new Rectangle(col0, row0, col1 - col0 + 1, row1 - row0 + 1);

			if (tRect.intersects(mRect))
			{
				for (XmlNode oNode : tab.getNodesByTagName(tagName))
				{
					int oRow = Integer.parseInt(oNode.getAttribute("row"));
					int oCol = Integer.parseInt(oNode.getAttribute("col"));
					Rectangle oRect = new Rectangle(oCol, oRow, 1, 1);

					if (oRect.intersects(mRect))
					{
						tab.getNodes().remove(oNode);
					}
				}
			}
		}
	}
	
	protected void removeRectIntersects(int rowBegin, int columnBegin, int rowEnd, int columnEnd, String tagName)
	{
		// Ranges are inclusive, hence the +1: rows 1-2 and columns 1-2 give a 2x2 rectangle at
		// (1,1), which intersects a 2x2 rectangle at (0,0).
		Rectangle tRect = new Rectangle(columnBegin, rowBegin, columnEnd - columnBegin + 1, rowEnd - rowBegin + 1);

		for (XmlNode node : tab.getNodesByTagName(tagName))
		{
			int row0 = Integer.parseInt(node.getAttribute("rowBegin"));
			int row1 = Integer.parseInt(node.getAttribute("rowEnd"));
			int col0 = Integer.parseInt(node.getAttribute("colBegin"));
			int col1 = Integer.parseInt(node.getAttribute("colEnd"));

			Rectangle oRect = new Rectangle(col0, row0, col1 - col0 + 1, row1 - row0 + 1);

			if (tRect.intersects(oRect))
			{
				tab.getNodes().remove(node);
			}
		}
	}
	
	/**
	 * Packs red, green and blue into one number and left-pads its upper-case hex so the result is
	 * always ten characters after the 0x00 prefix; alpha is dropped. Blue (0,0,255) gives FF,
	 * padded to 0x000000FF.
	 */
	protected static String toString(Color color)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("0x00");
		String value = Integer.toHexString((color.getRed() << 16) + (color.getGreen() << 8) + color.getBlue()).toUpperCase();
		
		while (sb.length() + value.length() != 10)
		{
			sb.append('0');
		}
		
		sb.append(value);
		return sb.toString();
	}

	/**
	 * Gives the name, then bold and italic markers when set, then the point size, separated by
	 * spaces: Arial, bold and italic at 16 gives Arial bold italic 16.
	 */
	protected static String toString(Font font)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(font.getName());
		
		if ((font.getStyle() & Font.BOLD) == Font.BOLD)
		{
			sb.append(' ');
			sb.append("bold");
		}
		if ((font.getStyle() & Font.ITALIC) == Font.ITALIC)
		{
			sb.append(' ');
			sb.append("italic");
		}
		
		sb.append(' ');
		sb.append(font.getSize());
		
		return sb.toString();
	}
	
	protected static String toString(AlignEnum align)
	{
		switch (align)
		{
			case LEFT:
				return "left";
			case CENTER:
				return "center";
			case RIGHT:
				return "right";
			// Not reached by the three current constants, and null never arrives because setAlign
			// checks for it.
			default:
				return "unknown";
		}
	}
	
	protected static String toString(int value)
	{
		return Integer.toString(value);
	}
	
	public static enum AlignEnum
	{
		LEFT, CENTER, RIGHT;
	}
	
	/**
	 * Exercises the replacement rules. The second setCell(1,1) and setBackColor(0,0) on tab a
	 * replace the first ones. On tab b, the merge over 0-1 removes the overlapping merge from
	 * (1,1) to (2,2). Cell, back color and fore color at (1,1) then remove those at (0,0) inside
	 * that merge, and the second box replaces the first. The last line parses the serialized
	 * result again and prints it.
	 */
	public static void main(String[] args) throws Exception
	{
		TecExcel c = new TecExcel();
		c.setTabName("a");
		c.setCell(-1, 1, "aaa"); // ignored
		c.setCell(1, 1, "bbb");
		c.setBackColor(0, 0, Color.ORANGE);
		c.setCell(1, 1, "ccc");
		c.setBackColor(0, 0, Color.CYAN);
		c.addTab("b");
		c.setCell(2, 3, "___");
		c.setMerge(1, 1, 2, 2);
		c.setMerge(0, 0, 1, 1);
		c.setCell(0, 0, "aaa");
		c.setCell(1, 1, "bbb");
		c.setBackColor(0, 0, Color.ORANGE);
		c.setBackColor(1, 1, Color.CYAN);
		c.setBox(1, 1, 3, 3, 1, Color.YELLOW);
		c.setBox(1, 1, 3, 3, 1, Color.RED);
		c.setForeColor(0, 0, Color.ORANGE);
		c.setForeColor(1, 1, Color.CYAN);
		c.setFont(0, 0, new Font("Arial", Font.BOLD + Font.ITALIC, 16));
		c.setAlign(1, 1, AlignEnum.CENTER);
		System.out.println(c.toXmlNode());
		System.out.println(new XmlNode(new ByteArrayInputStream(c.toXmlNode().getBytes()), true));
	}
}
