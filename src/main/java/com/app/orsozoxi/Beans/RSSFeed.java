package com.app.orsozoxi.Beans;

/**
 * One item of a site feed, as NewsFeedParserothers reads it and CasheFeeds keeps it. Each field
 * holds the text of the item's element of the same name (feedburnerOrigLink: feedburner:origLink,
 * which holds the item's text); an element the item lacks leaves its field null.
 */
public class RSSFeed {

	private String title;
	private String link;
	private String pubDate;
	private String feedburnerOrigLink;
	private String guid;
	private String category;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getFeedburnerOrigLink() {
		return feedburnerOrigLink;
	}

	public void setFeedburnerOrigLink(String feedburnerOrigLink) {
		this.feedburnerOrigLink = feedburnerOrigLink;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
