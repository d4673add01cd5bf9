/*
 * Lists the true-ayah RSS feed. On create it shows any entries cached in CasheFeeds at once; then,
 * if a connection is present, doRssFeed parses the feed on the io scheduler, swaps in the fresh
 * list and writes it back to the cache. mRssFeedList mirrors what the list view shows, and the
 * item click listener reads from it by position to start AyatDetailsActivity. RssAdapter draws
 * each row with a title, a shortened date, a ten-word preview and the link, coloured by the saved
 * background choice. The window background follows the same choice and falls back to the
 * background image when none is saved.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.CasheFeeds;
import com.app.orsozoxi.Beans.RSSFeed;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.NewsFeedParserothers;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivitysite_aya3t extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private ListView mRssListView;
	public List<RSSFeed> mRssFeedList;
	private RssAdapter mRssAdap;
	private NewsFeedParserothers mNewsFeeder;
	/**
	 * Static, set in onCreate before doRssFeed runs, and also passed to the details screen.
	 */
	private static String feedUrl = "";
	ConnectionDetector cd;
	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();
	private GestureDetector gestureDetector;

	private MenuDateView menuDateView;
	private View content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_akwal);
		((TextView) findViewById(R.id.tv_header_title)).setText(R.string.t_true_ayah);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		new checksim();


		// A missing saved choice is treated like a non-white choice, so the background image is
		// used.
		WhiteBackgroundActivition whiteBackgroundActivition = new SavePrefs<>(this, WhiteBackgroundActivition.class).load();
		if (whiteBackgroundActivition != null) {
			if (!whiteBackgroundActivition.isWhiteBackground())
				getWindow().setBackgroundDrawableResource(R.drawable.background);
		} else {
			getWindow().setBackgroundDrawableResource(R.drawable.background);
		}
		feedUrl = "https://www.app-site.example/archives/category/konuz/trueaya/feed";
		final Button btn_slide = findViewById(R.id.btn_slide);
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
		btn_slide.setVisibility(View.VISIBLE);
		Slider.prepareListData(this);
		ExpandableListView listView = findViewById(R.id.lvExp);
		listView.setAdapter(new ExpandableListAdapter(this, this,
				Slider.listDataHeader, Slider.listDataChild));

		btn_slide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				slide_me.toggleLeftDrawer();
			}
		});
		// Any exception during list setup is logged and swallowed, leaving whatever was already
		// set up in place.
		try {

			mRssListView = findViewById(R.id.rss_list_view);
			mRssFeedList = new ArrayList<>();
			CasheFeeds casheFeeds = new SavePrefs<>(this, CasheFeeds.class).load();
			// The cache is used only when it holds at least one entry. Its list backs the adapter,
			// and a copy goes into mRssFeedList for clicks.
			if (casheFeeds != null && casheFeeds.getTrueAyahFeeds() != null && casheFeeds.getTrueAyahFeeds().size() > 0) {
				List<RSSFeed> rssFeedList = casheFeeds.getTrueAyahFeeds();
				mRssAdap = new RssAdapter(MainActivitysite_aya3t.this,
						R.layout.rss_list_item, rssFeedList);
				mRssFeedList.addAll(rssFeedList);
				mRssListView.setAdapter(mRssAdap);

			}

			// Offline, the cached entries stay on screen and only a toast appears.
			if (!checkinternet()) {
				Toast.makeText(getApplicationContext(),
						R.string.no_internet, Toast.LENGTH_LONG).show();
			} else {
				doRssFeed(feedUrl);
			}

			mRssListView.setOnItemClickListener(this);
			// Reads mRssFeedList by position, so it relies on that list holding the same entries
			// in the same order as the adapter shown. The cache path and doRssFeed both keep the
			// two in step.
			mRssListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView,
								View view, int position, long l) {
							Intent intent = new Intent();
							intent.setClass(MainActivitysite_aya3t.this,
									AyatDetailsActivity.class);
							intent.putExtra("title", mRssFeedList.get(position)
									.getTitle());
							intent.putExtra("pubDate", mRssFeedList.get(position)
									.getPubDate());
							intent.putExtra("feedburner", mRssFeedList.get(position)
									.getFeedburnerOrigLink());
							// Pass the news article link to the second
							// activity
							intent.putExtra("linkk", mRssFeedList.get(position)
									.getLink());
							intent.putExtra("url", feedUrl);

							startActivity(intent);
						}
					});

		} catch (Exception e) {
			Log.e("Error", "Loading exception");
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Parsing runs on the io scheduler and the result is handled on the main thread. A null or
	 * empty result leaves the list, the adapter on screen and the cache unchanged, and a failed
	 * fetch only hides the progress view.
	 */
	private void doRssFeed(final String url) {
		findViewById(R.id.progress_smooth).setVisibility(View.VISIBLE);
		Toast.makeText(getApplicationContext(),
				R.string.true_ayah_update,
				Toast.LENGTH_LONG).show();
		// Builds a new parser for each call, keeps it in mNewsFeeder, and stores the subscription
		// in loading.
		loading = Observable.fromCallable(() -> {
			mNewsFeeder = new NewsFeedParserothers(url);
			return mNewsFeeder.parse();
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
			findViewById(R.id.progress_smooth).setVisibility(View.GONE);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (result != null && result.size() > 0 && mRssAdap != null) {
						mRssAdap.clear();
					}
					mRssAdap = new RssAdapter(MainActivitysite_aya3t.this,
							R.layout.rss_list_item, result);
					if (result != null && result.size() > 0) {
						mRssFeedList.clear();
						mRssFeedList.addAll(result);
					}
					if (mRssAdap != null && result != null && result.size() > 0) {
						mRssListView.setAdapter(mRssAdap);
						// Loads the stored CasheFeeds and replaces only the true-ayah list, so
						// other feeds in the same object are saved back unchanged. A new object is
						// created when nothing is stored.
						CasheFeeds casheFeeds = new SavePrefs<>(MainActivitysite_aya3t.this, CasheFeeds.class).load();
						if (casheFeeds == null) {
							casheFeeds = new CasheFeeds();
						}
						casheFeeds.setTrueAyahFeeds(result);
						new SavePrefs<>(MainActivitysite_aya3t.this, CasheFeeds.class).save(casheFeeds);
					}
				}
			});
		}, error -> findViewById(R.id.progress_smooth).setVisibility(View.GONE));
	}

	/**
	 * Builds a new ConnectionDetector on each call and returns its answer.
	 */
	public boolean checkinternet() {
		cd = new ConnectionDetector(getApplicationContext());

		// Check if Internet present
		if (cd.isConnectingToInternet()) {
			// Internet Connection is present
			return true;

		} else {
			return false;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
	}

	/**
	 * Holds one row's views; getView fills a new holder on each call rather than storing it on the
	 * view.
	 */
	static class RssHolder {
		TextView pubDate;
		TextView title;
		TextView link;
		TextView description;
	}

	/**
	 * Adapter over the list it was built with; getView reads entries from rssFeedLst by position.
	 */
	private class RssAdapter extends ArrayAdapter<RSSFeed> {
		ArrayList<Integer> list = new ArrayList<Integer>();
		private List<RSSFeed> rssFeedLst;

		/**
		 * Fetches the URL's content as a stream and turns it into a Drawable; any failure returns
		 * null.
		 */
		public Drawable LoadImageFromWebOperations(String url) {
			try {
				InputStream is = (InputStream) new URL(url).getContent();
				return Drawable.createFromStream(is, "src name");
			} catch (Exception e) {
				return null;
			}
		}

		public RssAdapter(Context context, int resource, List<RSSFeed> objects) {
			super(context, resource, objects);
			rssFeedLst = objects;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Inflates list_row_ayat only when no recycled row is offered; a recycled row is fully
			// rebound below.
			if (view == null) {
				// change the row to my custom row
				view = View.inflate(MainActivitysite_aya3t.this,
						R.layout.list_row_ayat, null);
			}

			RSSFeed rssFeed = rssFeedLst.get(position);

			RssHolder rssHolder = new RssHolder();
			rssHolder.description = view.findViewById(R.id.desc10);
			rssHolder.title = view.findViewById(R.id.site_title);
			rssHolder.pubDate = view.findViewById(R.id.datee);
			rssHolder.link = view.findViewById(R.id.yout);

			new checksim();
			String pubDate;
			rssHolder.title.setText(rssFeed.getTitle());

			pubDate = rssFeed.getPubDate();
			// Keeps the first 16 characters of the publication date string.
			pubDate = pubDate.substring(0, 16);
			// The preview comes from getFeedburnerOrigLink split on single spaces. For example, a
			// 14-word text gives its first ten words, each followed by a space, then the marker.
			String words[] = rssFeed.getFeedburnerOrigLink().split(" ");
			// first ten words of the text, followed by a "more" marker
			String preview = "";
			if (words.length > 10) {
				for (int x = 0; x < 10; x++) {
					preview += words[x] + " ";
				}
				preview += "...المزيد";
			}

			// Reads the background choice for every row. A white choice gives black and blue text;
			// a non-white or missing one gives white, orange and yellow, to stand out against the
			// background image.
			WhiteBackgroundActivition whiteBackgroundActivition = new SavePrefs<>(MainActivitysite_aya3t.this, WhiteBackgroundActivition.class).load();
			if (whiteBackgroundActivition != null) {
				if (!whiteBackgroundActivition.isWhiteBackground()) {
					rssHolder.description.setTextColor(Color.WHITE);
					rssHolder.title.setTextColor(Color.parseColor("#FF6600"));
					rssHolder.link.setTextColor(Color.YELLOW);
					rssHolder.pubDate.setTextColor(Color.YELLOW);
				} else {
					rssHolder.description.setTextColor(Color.BLACK);
					rssHolder.title.setTextColor(Color.BLACK);
					rssHolder.link.setTextColor(Color.BLUE);
					rssHolder.pubDate.setTextColor(Color.BLUE);
				}
			} else {
				rssHolder.description.setTextColor(Color.WHITE);
				rssHolder.title.setTextColor(Color.parseColor("#FF6600"));
				rssHolder.link.setTextColor(Color.YELLOW);
				rssHolder.pubDate.setTextColor(Color.YELLOW);
			}
			rssHolder.description.setText(preview);
			rssHolder.pubDate.setText(pubDate);
			rssHolder.link.setText(rssFeed.getLink());
			return view;
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}


}
