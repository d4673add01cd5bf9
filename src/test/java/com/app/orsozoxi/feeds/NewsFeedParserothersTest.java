/*
 * Checks NewsFeedParserothers.parse on feeds written to a temporary file and read through its file
 * URI, and on URLs answered while SiteServer runs. A well-formed feed must give one RSSFeed per
 * item, with each item's absent elements left null. An unreachable host, a feed path the site does
 * not serve, or malformed XML must give an empty list rather than an exception.
 */
package com.app.orsozoxi.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.orsozoxi.Beans.RSSFeed;
import com.app.orsozoxi.Others.NewsFeedParserothers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import site.SiteServer;

/** The feed parser: items with missing elements, and feeds that can't be read. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedParserothersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void missingElementsStayEmptyAndDoNotLeakFromOtherItems() throws Exception {
		// The items hold complementary elements: the first lacks link and pubDate, the second
		// lacks title, guid, category and origLink. A value carried over from the first item would
		// therefore show up in the second.
		List<RSSFeed> items = parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<rss version=\"2.0\" xmlns:feedburner=\"http://rssnamespace.org/feedburner/ext/1.0\"><channel>"
				+ "<title>القناة</title><link>https://www.site.example/</link>"
				+ "<item><title>الأول</title><guid>https://www.site.example/images/akwal.jpg</guid>"
				+ "<category>أقوال</category><feedburner:origLink> نص الأول </feedburner:origLink></item>"
				+ "<item><link>https://www.site.example/2</link><pubDate>Sun, 14 Dec 2025 08:00:00 +0000</pubDate></item>"
				+ "</channel></rss>");
		assertEquals(2, items.size());
		RSSFeed first = items.get(0);
		assertEquals("الأول", first.getTitle());
		// The origLink is written with spaces around it, so the parser must trim it.
		assertEquals("نص الأول", first.getFeedburnerOrigLink());
		assertNull(first.getLink());
		RSSFeed second = items.get(1);
		assertNull(second.getTitle());
		assertNull(second.getGuid());
		assertNull(second.getCategory());
		assertNull(second.getFeedburnerOrigLink());
		assertEquals("Sun, 14 Dec 2025 08:00:00 +0000", second.getPubDate());
	}

	@Test
	public void unreachableMissingOrBrokenFeedsGiveNoItems() throws Exception {
		SiteServer site = SiteServer.start();
		// No server answers this host.
		assertTrue(new NewsFeedParserothers("https://nowhere.example/feed").parse().isEmpty());
		// The site is running but does not serve this category's feed.
		assertTrue(new NewsFeedParserothers("https://www.site.example/archives/category/none/feed").parse().isEmpty());
		site.close();
		// The item is never closed, so parsing fails and no partial list is returned, not even the
		// item already begun.
		assertTrue(parse("<rss><channel><item><title>نصف</title></channel>").isEmpty());
	}

	/**
	 * TemporaryFolder.newFile throws if the file already exists, so parse can run only once per
	 * test.
	 */
	private List<RSSFeed> parse(String xml) throws Exception {
		File feed = folder.newFile("feed.xml");
		Files.write(feed.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return new NewsFeedParserothers(feed.toURI().toString()).parse();
	}
}
