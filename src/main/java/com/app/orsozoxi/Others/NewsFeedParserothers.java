package com.app.orsozoxi.Others;

import android.util.Log;
import android.util.Xml;

import com.app.orsozoxi.Beans.RSSFeed;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches an RSS 2.0 feed and reads its items. It opens the network, so it runs off the main
 * thread (the screens call it on the io scheduler).
 */
public class NewsFeedParserothers {

	private final String url;

	public NewsFeedParserothers(String url) {
		this.url = url;
	}

	/**
	 * The feed's items in the feed's order. An unreachable or broken feed gives an empty list.
	 */
	public List<RSSFeed> parse() {
		List<RSSFeed> items = new ArrayList<RSSFeed>();
		try (InputStream in = new URL(url).openStream()) {
			XmlPullParser parser = Xml.newPullParser();
			// Element names as written, such as "feedburner:origLink".
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			RSSFeed item = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equals("item")) {
						item = new RSSFeed();
					} else if (item != null) {
						set(item, name, parser);
					}
				} else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
					items.add(item);
					item = null;
				}
			}
		} catch (Exception e) {
			Log.e("NewsFeedParserothers", "feed not read: " + url, e);
			return new ArrayList<RSSFeed>();
		}
		return items;
	}

	/** Reads the text of an item's element into the field of the same name. */
	private static void set(RSSFeed item, String name, XmlPullParser parser) throws Exception {
		switch (name) {
			case "title":
				item.setTitle(text(parser));
				break;
			case "link":
				item.setLink(text(parser));
				break;
			case "pubDate":
				item.setPubDate(text(parser));
				break;
			case "guid":
				item.setGuid(text(parser));
				break;
			case "category":
				item.setCategory(text(parser));
				break;
			case "feedburner:origLink":
				item.setFeedburnerOrigLink(text(parser));
				break;
			default:
				break;
		}
	}

	private static String text(XmlPullParser parser) throws Exception {
		return parser.nextText().trim();
	}
}
