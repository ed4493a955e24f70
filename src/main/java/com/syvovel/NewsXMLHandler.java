package com.syvovel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fills sitesList with the title, pubDate and description of each item of a feed. A new list is
 * made for each document; the channel's own title and description are left out.
 */
public class NewsXMLHandler extends DefaultHandler {

	public static NewsGetterSetters sitesList;

	private boolean inItem;
	private StringBuilder text = new StringBuilder();

	@Override
	public void startDocument() {
		sitesList = new NewsGetterSetters();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// A parser that is not namespace aware gives the name in qName only
		String name = localName.length() > 0 ? localName : qName;
		if (name.equals("item")) {
			inItem = true;
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The text of one element may come in several pieces, CDATA included
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String name = localName.length() > 0 ? localName : qName;
		if (name.equals("item")) {
			inItem = false;
		} else if (inItem && name.equals("title")) {
			sitesList.setTitle(text.toString());
		} else if (inItem && name.equals("pubDate")) {
			sitesList.setPubDate(text.toString());
		} else if (inItem && name.equals("description")) {
			sitesList.setDescription(text.toString());
		}
	}
}
