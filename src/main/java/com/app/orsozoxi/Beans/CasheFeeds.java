package com.app.orsozoxi.Beans;

import java.util.List;

/**
 * The last fetched items of each site feed, kept through SavePrefs so that the feed screens have
 * something to show before (or without) a fresh download.
 */
public class CasheFeeds {

	private List<RSSFeed> akwalFeeds;
	private List<RSSFeed> trueAyahFeeds;
	private List<RSSFeed> tipInWordFeeds;

	public List<RSSFeed> getAkwalFeeds() {
		return akwalFeeds;
	}

	public void setAkwalFeeds(List<RSSFeed> akwalFeeds) {
		this.akwalFeeds = akwalFeeds;
	}

	public List<RSSFeed> getTrueAyahFeeds() {
		return trueAyahFeeds;
	}

	public void setTrueAyahFeeds(List<RSSFeed> trueAyahFeeds) {
		this.trueAyahFeeds = trueAyahFeeds;
	}

	public List<RSSFeed> getTipInWordFeeds() {
		return tipInWordFeeds;
	}

	public void setTipInWordFeeds(List<RSSFeed> tipInWordFeeds) {
		this.tipInWordFeeds = tipInWordFeeds;
	}
}
