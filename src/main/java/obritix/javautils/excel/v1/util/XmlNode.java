/*
 * A small XML tree that is either built in code or parsed from a stream, and written back as
 * tab-indented UTF-8. Parsing uses a SAX handler with a stack of open nodes: the first start tag
 * names this node, each later start tag becomes a child of the node on top of the stack, and each
 * end tag pops. Writing walks the tree recursively through append and escapes attribute values.
 */
package obritix.javautils.excel.v1.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XML element with its attributes, in the order they were set, and its child elements. Text
 * content is not kept.
 */
public class XmlNode
{
	/**
	 * One charset object, so write and toString encode and decode alike.
	 */
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * Not final because the parsing constructor sets it from the root element.
	 */
	private String tagName;
	/**
	 * LinkedHashMap keeps insertion order; setting a name again replaces its value but keeps its
	 * first position.
	 */
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<XmlNode> nodes = new ArrayList<XmlNode>();

	public XmlNode(String tagName)
	{
		this.tagName = tagName;
	}

	/**
	 * Reads a document; this node becomes its root element.
	 */
	public XmlNode(InputStream input, boolean namespaceAware) throws IOException, SAXException, ParserConfigurationException
	{
		// Stack of elements whose end tag has not been seen yet; it is empty only before the root
		// starts.
		final LinkedList<XmlNode> open = new LinkedList<XmlNode>();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(namespaceAware);
		// Character data is not handled, so any text between tags is dropped.
		factory.newSAXParser().parse(input, new DefaultHandler()
		{
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
			{
				XmlNode node = XmlNode.this;
				if (open.isEmpty())
				{
					// qName is reported in either namespace mode, so a prefixed name keeps its
					// prefix.
					tagName = qName;
				}
				else
				{
					node = new XmlNode(qName);
					// push adds at the head and peek reads the head, so this is the innermost open
					// element.
					open.peek().addNode(node);
				}
				for (int n = 0; n < attributes.getLength(); n++)
				{
					node.setAttribute(attributes.getQName(n), attributes.getValue(n));
				}
				open.push(node);
			}

			@Override
			public void endElement(String uri, String localName, String qName)
			{
				// The parser reports one end for each start in a well-formed document, so the
				// stack stays balanced.
				open.pop();
			}
		});
	}

	public XmlNode setAttribute(String name, String value)
	{
		attributes.put(name, value);
		return this;
	}

	public String getAttribute(String name)
	{
		return attributes.get(name);
	}

	public void addNode(XmlNode node)
	{
		nodes.add(node);
	}

	/**
	 * The live list of child elements.
	 */
	public List<XmlNode> getNodes()
	{
		return nodes;
	}

	/**
	 * A new list of the child elements with this tag name.
	 */
	public List<XmlNode> getNodesByTagName(String name)
	{
		List<XmlNode> list = new ArrayList<XmlNode>();
		for (XmlNode node : nodes)
		{
			if (node.tagName.equals(name))
			{
				list.add(node);
			}
		}
		return list;
	}

	public void write(OutputStream output) throws IOException
	{
		// The declaration names UTF-8 to match the encoding used below.
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		append(sb, "");
		output.write(sb.toString().getBytes(UTF_8));
	}

	public byte[] getBytes()
	{
		// Renders into memory; toString goes through here too.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try
		{
			write(output);
		}
		catch (IOException e)
		{
			// a ByteArrayOutputStream does not fail
			throw new IllegalStateException(e);
		}
		return output.toByteArray();
	}

	@Override
	public String toString()
	{
		return new String(getBytes(), UTF_8);
	}

	private void append(StringBuilder sb, String indent)
	{
		sb.append(indent).append('<').append(tagName);
		for (Map.Entry<String, String> attribute : attributes.entrySet())
		{
			// Attribute names are written as given; only values are escaped.
			sb.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
		}
		// Childless elements are self-closed, e.g. <a x="1"/>; since text is never kept, children
		// are the only content.
		if (nodes.isEmpty())
		{
			sb.append("/>\n");
			return;
		}
		sb.append(">\n");
		for (XmlNode node : nodes)
		{
			node.append(sb, indent + "\t");
		}
		sb.append(indent).append("</").append(tagName).append(">\n");
	}

	/**
	 * Escapes attribute text; line breaks and tabs as references, since a reader turns them into
	 * spaces otherwise.
	 */
	private static String escape(String text)
	{
		// & is replaced first so the & of the later entities is not escaped again: "a<b" becomes
		// "a&lt;b", not "a&amp;lt;b".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("\t", "&#9;").replace("\n", "&#10;").replace("\r", "&#13;");
	}
}
