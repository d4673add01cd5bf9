/*
 * Drives the three feed screens AkwalActivity, MainActivitysite_aya3t and TipInWordActivity
 * through Robolectric, with SiteServer answering the feed URLs. Online tests start a screen, wait
 * until its progress view is gone, then check the rows, the CasheFeeds saved through SavePrefs and
 * the intent a row click starts. Offline tests save a CasheFeeds first, clear the active network
 * and expect the screen to fill from that cache. For AkwalActivity this holds only for the AKWAAL
 * URL. setUp starts a SiteServer for each test and tearDown closes it.
 */
package com.app.orsozoxi.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.AkwalActivity;
import com.app.orsozoxi.AkwalDetailsActivity;
import com.app.orsozoxi.AyatDetailsActivity;
import com.app.orsozoxi.MainActivitysite_aya3t;
import com.app.orsozoxi.R;
import com.app.orsozoxi.TipInWordActivity;
import com.app.orsozoxi.TipInWordDetailsActivity;
import com.app.orsozoxi.Beans.CasheFeeds;
import com.app.orsozoxi.Beans.RSSFeed;
import com.app.orsozoxi.Others.SavePrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import site.SiteServer;

/**
 * Each feed screen fetches its feed from the site stand-in, shows and caches it, shows the
 * cache when offline, and opens a row's details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {

	/**
	 * AKWAAL and CARDS are the two URLs handed to AkwalActivity as its url extra; MORE is the
	 * suffix expected after a row's preview.
	 */
	static final String AKWAAL = "https://www.site.example/archives/category/konuz/akwaal/feed";
	static final String CARDS = "https://www.site.example/archives/category/cards/feed";
	static final String MORE = "...المزيد";

	private Context context;
	private SiteServer site;

	@Before
	public void setUp() {
		site = SiteServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		site.close();
	}

	@Test
	public void akwalShowsCachesAndOpensTheFetchedFeed() throws Exception {
		// AkwalActivity takes its feed from the url extra, so the same screen serves both AKWAAL
		// and CARDS.
		Activity screen = fetched(AkwalActivity.class, AKWAAL);
		assertEquals(context.getString(R.string.akwal_title), text(screen, R.id.tv_header_title));
		ListView list = screen.findViewById(R.id.rss_list_view);
		// The feed yields three items, so the adapter has three rows.
		assertEquals(3, list.getAdapter().getCount());
		View row = row(list, 0);
		assertEquals("قول عن الصبر", text(row, R.id.site_title));
		// The expected preview is the description's first ten words, then a space and MORE.
		assertEquals("الصبر طريق طويل لكنه يقود القلب إلى السلام ويعلم الإنسان " + MORE,
				text(row, R.id.desc10));
		// Ten words or fewer: no preview.
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.desc10).getVisibility());
		// cache() reloads from preferences, so this shows the fetch saved all three items in feed
		// order.
		assertEquals("قول قصير", cache().getAkwalFeeds().get(2).getTitle());
		// The row's image is the item's guid, fetched by Picasso over the placeholder.
		ImageView image = list.getChildAt(0).findViewById(R.id.img12);
		// The image comes from an attached child, not from row(), which builds a detached view.
		// Picasso loads off the main thread, so each pass sleeps in real time and then advances
		// the main looper 250 ms so the result can be delivered. After 100 passes the assertion
		// below fails.
		for (int i = 0; i < 100 && placeholder(image); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertFalse(placeholder(image));

		// Row 1 is clicked so the extras below belong to the second item, not the first.
		Intent details = click(list, 1);
		assertEquals(AkwalDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("https://www.site.example/images/akwal.jpg", details.getStringExtra("guid"));
		assertEquals("https://www.site.example/archives/category/konuz/akwaal/2", details.getStringExtra("linkk"));
		assertEquals(AKWAAL, details.getStringExtra("url"));
		// Building the details screen from the captured intent checks that the screen reads the
		// same extras the list sent.
		Activity shown = Robolectric.buildActivity(AkwalDetailsActivity.class, details).setup().get();
		assertEquals("قول عن المحبة", text(shown, R.id.tv_header_title));
		assertEquals("Sun, 14 Dec 2025 08:00:00 +0000", text(shown, R.id.feed_date));
		// The body text view shows the feedburner extra unchanged.
		assertEquals(details.getStringExtra("feedburner"), text(shown, R.id.feed_text));
		assertTrue(details.getStringExtra("feedburner").startsWith("المحبة لا تطلب"));
	}

	@Test
	public void akwalOfflineShowsTheCacheForTheAkwaalFeedOnly() throws Exception {
		// The saved cache holds one saying before any fetch.
		CasheFeeds saved = new CasheFeeds();
		saved.setAkwalFeeds(Collections.singletonList(item("قول محفوظ")));
		new SavePrefs<>(context, CasheFeeds.class).save(saved);
		// The cards feed, fetched online, leaves the sayings' cache as it was.
		ListView cards = fetched(AkwalActivity.class, CARDS).findViewById(R.id.rss_list_view);
		assertEquals(2, cards.getAdapter().getCount());
		// From here on there is no active network, so the screens take the offline path.
		offline();

		Activity screen = start(AkwalActivity.class, AKWAAL);
		assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
		ListView list = screen.findViewById(R.id.rss_list_view);
		assertEquals("قول محفوظ", text(row(list, 0), R.id.site_title));
		// The click offline passes the cached item's link from item().
		assertEquals("https://www.site.example/c/1", click(list, 0).getStringExtra("linkk"));

		screen = start(AkwalActivity.class, CARDS);
		assertEquals(context.getString(R.string.eids_cards), text(screen, R.id.tv_header_title));
		// Offline with the CARDS URL, the screen sets the cards title but leaves its list without
		// an adapter.
		assertNull(((ListView) screen.findViewById(R.id.rss_list_view)).getAdapter());
	}

	@Test
	public void trueAyahShowsCachesAndOpensTheFetchedFeed() throws Exception {
		// No url extra: this screen uses a feed of its own, and the click below passes that feed's
		// URL as url.
		Activity screen = fetched(MainActivitysite_aya3t.class, null);
		ListView list = screen.findViewById(R.id.rss_list_view);
		assertEquals(3, list.getAdapter().getCount());
		View row = row(list, 1);
		assertEquals("آية الأمس", text(row, R.id.site_title));
		assertEquals("Tue, 16 Dec 2025", text(row, R.id.datee));
		// The yout view shows the item's link.
		assertEquals("https://www.app-site.example/archives/category/konuz/trueaya/2", text(row, R.id.yout));
		assertEquals(3, cache().getTrueAyahFeeds().size());

		Intent details = click(list, 2);
		assertEquals(AyatDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("آية عن الفرح", details.getStringExtra("title"));
		assertEquals("https://www.app-site.example/archives/category/konuz/trueaya/feed", details.getStringExtra("url"));
	}

	@Test
	public void trueAyahAndTipsOfflineShowTheirCache() {
		// One saved cache serves both screens, each reading its own list from it.
		CasheFeeds saved = new CasheFeeds();
		saved.setTrueAyahFeeds(Collections.singletonList(item("آية محفوظة")));
		saved.setTipInWordFeeds(Collections.singletonList(item("معلومة محفوظة")));
		new SavePrefs<>(context, CasheFeeds.class).save(saved);
		offline();

		ListView list = start(MainActivitysite_aya3t.class, null).findViewById(R.id.rss_list_view);
		assertEquals("آية محفوظة", text(row(list, 0), R.id.site_title));
		list = start(TipInWordActivity.class, null).findViewById(R.id.rss_list_view);
		assertEquals("معلومة محفوظة", text(row(list, 0), R.id.site_title));
		// The row click offline passes the cached title as the title extra.
		assertEquals("معلومة محفوظة", click(list, 0).getStringExtra("title"));
	}

	@Test
	public void tipsShowCachesAndOpenTheFetchedFeed() throws Exception {
		Activity screen = fetched(TipInWordActivity.class, null);
		ListView list = screen.findViewById(R.id.rss_list_view);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("معلومة عن القطمارس", text(row(list, 2), R.id.site_title));
		assertEquals("Wed, 17 Dec 2025", text(row(list, 0), R.id.datee));
		// Row 1's description gets no preview, while rows 0 and 2 are checked for other fields.
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.desc10).getVisibility());
		assertEquals(3, cache().getTipInWordFeeds().size());

		Intent details = click(list, 0);
		assertEquals(TipInWordDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("معلومة", details.getStringExtra("category"));
		assertEquals("https://www.app.example/images/tip.jpg", details.getStringExtra("guid"));
		assertEquals("Wed, 17 Dec 2025 10:00:00 +0000", details.getStringExtra("pubDate"));
	}

	/**
	 * Builds a cached item with the given title; its link is the one asserted after the offline
	 * click.
	 */
	private static RSSFeed item(String title) {
		RSSFeed feed = new RSSFeed();
		feed.setTitle(title);
		feed.setPubDate("Mon, 01 Dec 2025 08:00:00 +0000");
		feed.setFeedburnerOrigLink("نص محفوظ");
		feed.setLink("https://www.site.example/c/1");
		return feed;
	}

	/**
	 * setup() takes the screen through create, start and resume. The url extra is added only when
	 * given, because two screens take no url.
	 */
	private <T extends Activity> T start(Class<T> screen, String url) {
		Intent intent = new Intent(context, screen);
		if (url != null) {
			intent.putExtra("url", url);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen online and waits for its io fetch to reach the main thread. */
	private <T extends Activity> T fetched(Class<T> screen, String url) throws InterruptedException {
		// Polls up to 400 times with 25 ms sleeps, idling the main looper so results posted from
		// the fetch thread run. The fetch is taken as finished once the progress view leaves
		// VISIBLE, and it must then be GONE.
		T activity = start(screen, url);
		View progress = activity.findViewById(R.id.progress_smooth);
		for (int i = 0; i < 400 && progress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, progress.getVisibility());
		return activity;
	}

	private static boolean placeholder(ImageView image) {
		// True while the view still shows the drawable created from the thumb_m resource.
		return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.thumb_m;
	}

	private void offline() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the screens read as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	private CasheFeeds cache() {
		// Each call loads anew from preferences, so it sees what the screen saved most recently.
		return new SavePrefs<>(context, CasheFeeds.class).load();
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, independent of which rows the
		// ListView has laid out.
		return list.getAdapter().getView(position, null, list);
	}

	/** Clicks the row and returns the screen it starts. */
	private static Intent click(ListView list, int position) {
		// getNextStartedActivity removes the intent it returns, so each click's intent is read
		// once and later clicks are not confused with earlier ones.
		shadowOf(list).performItemClick(position);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		// Fails with ClassCastException if the id is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
