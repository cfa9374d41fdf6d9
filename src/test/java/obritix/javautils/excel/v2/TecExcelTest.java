/*
 * Unit tests build TecExcel sheets through chained setters and turn them into an XmlNode tree. The
 * first test checks which nodes each place keeps; the second round-trips attribute text through
 * both XmlNode readers.
 */
package obritix.javautils.excel.v2;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;

import obritix.javautils.excel.v1.util.XmlNode;

public class TecExcelTest
{
	/**
	 * Prints the tab name, then for each child its "row,col" or, for range nodes without a row
	 * attribute, "rowBegin..colEnd"; a merge from 0,0 to 1,1 prints "0..1".
	 */
	private static String describe(XmlNode tab)
	{
		StringBuilder sb = new StringBuilder(tab.getAttribute("name"));
		for (XmlNode node : tab.getNodes())
		{
			sb.append(' ').append(node.getAttribute("row") != null ? node.getAttribute("row") + "," + node.getAttribute("col") : node.getAttribute("rowBegin") + ".." + node.getAttribute("colEnd"));
		}
		return sb.toString();
	}

	@Test
	public void recordsTheLatestNodeOfEachKindPerPlace()
	{
		TecExcel excel = new TecExcel();
		// The negative row leaves no node, and "new" replaces "old", so the first tab holds one
		// text node and one color node.
		excel.setCell(-1, 0, "ignored").setCell(0, 0, "old").setCell(0, 0, "new").setBackColor(0, 0, Color.ORANGE);
		excel.addTab("b").setCell(0, 0, "in merge").setCell(5, 5, "outside").setMerge(1, 1, 2, 2).setMerge(0, 0, 1, 1);
		excel.setCell(1, 1, "merged").setBox(0, 0, 3, 3, 1, Color.RED).setBox(0, 0, 3, 3, 2, Color.BLUE).setBox(0, 0, 2, 2, 1, Color.RED);
		excel.setFont(0, 0, new Font("Serif", Font.BOLD, 10)).setAlign(0, 0, TecExcel.AlignEnum.RIGHT);

		List<XmlNode> tabs = excel.toXmlNode().getNodes();
		assertEquals(2, tabs.size());
		assertEquals("2", tabs.get(1).getAttribute("order"));
		assertEquals(" 0,0 0,0", describe(tabs.get(0)));
		assertEquals("new", tabs.get(0).getNodes().get(0).getAttribute("text"));
		// Orange is RGB 255,200,0, written as 0x00FFC800.
		assertEquals("0x00FFC800", tabs.get(0).getNodes().get(1).getAttribute("color"));

		XmlNode b = tabs.get(1);
		// Adding the 0..1 merge drops the "in merge" cell and the earlier overlapping merge, and
		// the blue 0..3 box replaces the red one.
		assertEquals("b 5,5 0..1 1,1 0..3 0..2 0,0 0,0", describe(b));
		assertEquals("0x000000FF", b.getNodesByTagName("box").get(0).getAttribute("color"));
		assertEquals("Serif bold 10", b.getNodesByTagName("font").get(0).getAttribute("name"));
		assertEquals("right", b.getNodesByTagName("align").get(0).getAttribute("value"));
	}

	@Test
	public void xmlKeepsAttributeTextThroughEitherReader() throws Exception
	{
		// Markup characters, quotes, a tab and a newline must all survive escaping.
		String text = "<a & \"b\"> \t line\nnext";
		XmlNode read = new TecExcel().setTabName("x'y").setCell(0, 0, text).toXmlNode();
		assertEquals(text, read.getNodes().get(0).getNodes().get(0).getAttribute("text"));
		assertEquals("x'y", read.getNodes().get(0).getAttribute("name"));

		for (boolean option : new boolean[] { true, false })
		{
			// Both flag values must parse the bytes back to the same printed tree.
			XmlNode again = new XmlNode(new ByteArrayInputStream(read.getBytes()), option);
			assertEquals(read.toString(), again.toString());
		}
	}
}
