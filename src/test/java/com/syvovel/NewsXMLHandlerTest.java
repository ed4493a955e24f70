/*
 * Tests NewsXMLHandler by running it on literal RSS text. parse reads the handler's static
 * sitesList right after parsing, and the test checks what goes into the lists and that each new
 * parse makes a fresh result.
 */
package com.syvovel;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class NewsXMLHandlerTest {

	static NewsGetterSetters parse(String xml) throws Exception {
		XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		xr.setContentHandler(new NewsXMLHandler());
		xr.parse(new InputSource(new StringReader(xml)));
		// The result lives in a static field, so it must be read before any other parse replaces
		// it.
		return NewsXMLHandler.sitesList;
	}

	@Test
	public void itemsAreReadInFullAndTheChannelIsLeftOut() throws Exception {
		// The channel's own title and description must stay out of the lists. "&amp;" must be
		// decoded, and the two CDATA sections with the text between them must join into one
		// description.
		NewsGetterSetters first = parse("<rss><channel><title>Site</title><description>About</description>"
				+ "<item><title>A &amp; B</title><pubDate>Mon</pubDate><description><![CDATA[<p>x</p>]]> and <![CDATA[<b>y</b>]]></description></item>"
				+ "<item><title>C</title><pubDate>Tue</pubDate><description>z</description></item></channel></rss>");
		assertEquals("[A & B, C]", first.getTitle().toString());
		assertEquals("[Mon, Tue]", first.getPubDate().toString());
		assertEquals("[<p>x</p> and <b>y</b>, z]", first.getDescription().toString());

		// The second parse starts a new list and leaves the first result unchanged, since
		// startDocument replaces sitesList instead of clearing it.
		NewsGetterSetters second = parse("<rss><channel><item><title>D</title></item></channel></rss>");
		assertEquals("[D]", second.getTitle().toString());
		assertEquals("[A & B, C]", first.getTitle().toString());
	}
}
