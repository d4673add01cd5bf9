/*
 * Shows a list of RSS items for the feed URL passed in the "url" extra, with a side drawer menu
 * and a background chosen from a saved preference. For the akwaal feed, onCreate first fills the
 * list from a saved cache. If a connection is available, getData then parses the feed off the main
 * thread and swaps in a new RssAdapter, and it refreshes the cache when the feed is akwaal.
 * mRssFeedList mirrors what the adapter shows, so a tapped position can be turned into extras for
 * AkwalDetailsActivity. RssAdapter builds each row with text colours from the same background
 * preference, a shortened description, a date with Arabic names and an image loaded by Picasso.
 */
package com.app.orsozoxi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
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
import com.app.orsozoxi.Views.UrlImageView;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("ResultOfMethodCallIgnored")
@SuppressLint("SdCardPath")
public class AkwalActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	ConnectionDetector cd;
	DisplayImageOptions options;
	/**
	 * Holds the same items in the same order as the list view, because the click handler looks
	 * items up here by list position. It is filled from the cache and replaced only when a fetch
	 * returns at least one item.
	 */
	public List<RSSFeed> mRssFeedList;
	private NewsFeedParserothers mNewsFeeder;
	private ListView mRssListView;
	/**
	 * Stays null until the cache or a fetch provides items. getData builds a new adapter on every
	 * successful fetch.
	 */
	private RssAdapter mRssAdap;
	/**
	 * This screen's feed. onCreate sets it from the "url" extra, and the item click handler reads
	 * it back to pass on to the details screen.
	 */
	private String feedUrl="";

	private GestureDetector gestureDetector;

	AlertDialogManager alert = new AlertDialogManager();

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_akwal);

		TextView header_title = findViewById(R.id.tv_header_title);

		// The header is picked by exact string match against two feed URLs. Any other feed, the
		// akwaal one included, gets the default akwal title.
		feedUrl= getIntent().getStringExtra("url");
		if(feedUrl.equals("https://site.example/archives/category/taks/feed")){
			header_title.setText(getString(R.string.taks_church));}
		else if(feedUrl.equals("https://www.site.example/archives/category/cards/feed")){
			header_title.setText(getString(R.string.eids_cards));}
		else
			header_title.setText(getString(R.string.akwal_title));

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		new checksim();

		options = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(5))
				.cacheInMemory()
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisc()
		.showImageForEmptyUri(R.drawable.thumb)
		.showImageOnFail(R.drawable.thumb)
		.showStubImage(R.drawable.thumb)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

		// The custom background drawable is applied unless a saved preference exists and says
		// white. A missing preference is treated like "not white", the same rule getView uses for
		// text colours.
		SavePrefs<WhiteBackgroundActivition> saveBackGround= new SavePrefs<WhiteBackgroundActivition>(AkwalActivity.this, WhiteBackgroundActivition.class);
		WhiteBackgroundActivition whiteback = saveBackGround.load();
		if (whiteback != null) {
			if(!whiteback.isWhiteBackground()){
				getWindow().setBackgroundDrawableResource(R.drawable.background);
			}
		}else{
			getWindow().setBackgroundDrawableResource(R.drawable.background);
		}
		final Button tog = findViewById(R.id.btn_slide);
		final SimpleSideDrawer	slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

		tog.setVisibility(View.VISIBLE);

		// prepareListData fills the static header and child lists on Slider, which the adapter
		// below reads, so it has to run first.
		Slider.prepareListData(AkwalActivity.this);

		ExpandableListView
		expListView = findViewById(R.id.lvExp); 

		expListView.setAdapter(new ExpandableListAdapter(
				AkwalActivity.this, AkwalActivity.this, Slider.listDataHeader,
				Slider.listDataChild));


		// Setting click event to toggle button drawer.
		
		tog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				slide_me.toggleLeftDrawer ();
			}
		});
		try {
			mRssListView = findViewById(R.id.rss_list_view);
			mRssFeedList = new ArrayList<RSSFeed>();
			// Cached items are shown only for the akwaal feed, and before the connection check, so
			// the list has content offline. The adapter keeps the cached list, while mRssFeedList
			// gets its own copy of the elements.
			if(feedUrl.equals("https://www.site.example/archives/category/konuz/akwaal/feed")){
					SavePrefs<CasheFeeds> s= new SavePrefs<CasheFeeds>(AkwalActivity.this, CasheFeeds.class);


					CasheFeeds feed = s.load();
					if (feed !=null){


						if(feed.getAkwalFeeds()!=null&&feed.getAkwalFeeds().size()>0){
							mRssAdap = new RssAdapter(AkwalActivity.this, R.layout.rss_list_item,feed.getAkwalFeeds());
							mRssFeedList.addAll(feed.getAkwalFeeds());
							mRssListView.setAdapter(mRssAdap);
						}
					}


				}

				// With no connection only a toast is shown, and the list keeps the cached items or
				// stays empty.
				if(!checkinternet()){
					Toast.makeText(getApplicationContext(),getString(R.string.no_internet), Toast.LENGTH_LONG).show();
					
				}else{
					getData(feedUrl);
				}



			mRssListView.setOnItemClickListener(this);


			mRssListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// Simply starting the Activity provided and pass the url along

					Intent intent=new Intent();
					if(feedUrl.equals("https://www.site.example/archives/category/cards/feed"))
					{
						intent.setClass(AkwalActivity.this, AkwalDetailsActivity.class);
					}
					else{
						intent.setClass(AkwalActivity.this, AkwalDetailsActivity.class);
					}
					// Each extra is read from mRssFeedList at the tapped position, so that list
					// must line up with the adapter. This screen's feed URL is passed on as "url"
					// as well.
					intent.putExtra("title",
							mRssFeedList.get(position).getTitle());
					intent.putExtra("pubDate", mRssFeedList.get(position)
							.getPubDate());
					intent.putExtra("feedburner",mRssFeedList.get(position).getFeedburnerOrigLink());



					intent.putExtra("guid", mRssFeedList.get(position).getGuid());
					intent.putExtra("linkk", mRssFeedList.get(position).getLink());
					intent.putExtra("url", feedUrl);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			Log.e("Error", "Loading exception");
		}
	}


	private void getData(String url){
		// The progress view is shown here and hidden on both the success path and the error path
		// of the subscription.
		findViewById(R.id.progress_smooth).setVisibility(View.VISIBLE);



		// The parse runs on the io scheduler and the result is handled on the main thread, where
		// the list views can be touched. A failed fetch only hides the progress view.
		Toast.makeText(getApplicationContext(), R.string.akwal_updating, Toast.LENGTH_LONG).show();
        // The subscription is stored in loading, which is not declared in this class.
        loading = Observable.fromCallable(()->{

            mNewsFeeder = new NewsFeedParserothers(url);
            return mNewsFeeder.parse();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    findViewById(R.id.progress_smooth).setVisibility(View.GONE);
                    // observeOn already delivers on the main thread, so runOnUiThread runs this
                    // block at once rather than posting it.
                    runOnUiThread(new Runnable() {
                        public void run() {


                            // The old adapter is cleared only when the new result has items.
                            if (result != null && result.size() > 0&&mRssAdap!=null) {

                                mRssAdap.clear();
                            }
                            // A new adapter is built even for a null or empty result, but it is
                            // attached below only when there are items. An empty result therefore
                            // leaves the shown list and mRssFeedList unchanged.
                            mRssAdap = new RssAdapter(AkwalActivity.this, R.layout.rss_list_item, result);


                            if (result != null && result.size() > 0) {
                                mRssFeedList.clear();
                                mRssFeedList.addAll(result);
                            }
                            if (mRssAdap != null && result != null && result.size() > 0) {
                                mRssListView.setAdapter(mRssAdap);
                                // Only the akwaal feed's result is cached, as the akwal entry that
                                // onCreate reads back for that feed alone.
                                if (url.equals("https://www.site.example/archives/category/konuz/akwaal/feed")) {
                                    // The existing cache object is loaded so that only its akwal
                                    // entry is replaced. A new CasheFeeds is created when nothing
                                    // was saved yet.
                                    SavePrefs<CasheFeeds> s = new SavePrefs<CasheFeeds>(AkwalActivity.this, CasheFeeds.class);


                                    CasheFeeds feed = s.load();
                                    if (feed == null) {
                                        feed = new CasheFeeds();
                                    }
                                    feed.setAkwalFeeds(result);
                                    SavePrefs<CasheFeeds> saved = new SavePrefs<CasheFeeds>(AkwalActivity.this, CasheFeeds.class);
                                    saved.save(feed);
                                }
                            }



                        }
                    });
                }, error -> findViewById(R.id.progress_smooth).setVisibility(View.GONE));
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item is reported as handled without any action being taken.
		return true;
	}
	
	/**
	 * A new ConnectionDetector is created and stored in cd on each call, and its
	 * isConnectingToInternet answer is returned unchanged.
	 */
	public boolean checkinternet() {
        cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {
            return true;
        } else {
       return false;
        }
    }
	
	
	/** An adapter used for displaying RSS feed items */
	private class RssAdapter  extends ArrayAdapter<RSSFeed>{

		/**
		 * This is the same list handed to the ArrayAdapter superclass, so get(position) reads the
		 * items that the adapter counts.
		 */
		private List<RSSFeed> rssFeedLst;
		ArrayList<Integer> list = new ArrayList<Integer>();

		/**
		 * Opens the URL's content as a stream on the calling thread and decodes it into a
		 * Drawable. Any exception yields null.
		 */
		public Drawable LoadImageFromWebOperations(String url) {
			try {
				InputStream is = (InputStream) new URL(url).getContent();
				return Drawable.createFromStream(is, "src name");
			} catch (Exception e) {
				return null;
			}
		}

		public RssAdapter(Context context, int resource,
				List<RSSFeed> rssFeedList) {
			super(context, resource, rssFeedList);
			this.rssFeedLst = rssFeedList;
		}

		@SuppressLint("SimpleDateFormat")
		@SuppressWarnings("unused")
		@Override
		public View getView(final int position,  View convertView, final ViewGroup parent) {
			String feedpubdate="";
			RssHolder viewHolder;
			// A row layout is inflated only when no recycled view is given. The holder is rebuilt
			// on every call, so the findViewById lookups repeat for each row.
			if (convertView == null) {
				convertView = View.inflate(AkwalActivity.this, R.layout.list_rowothers, null);
			}
			final RSSFeed feed = rssFeedLst.get(position);






			viewHolder = new RssHolder();
				viewHolder.description = convertView.findViewById(R.id.desc10);
			viewHolder.title = convertView.findViewById(R.id.site_title);
			viewHolder.pubDate = convertView.findViewById(R.id.datee);

			viewHolder.src = convertView.findViewById(R.id.img12);

				new checksim();

				// The preference is loaded again for every row. A non-white or missing setting
				// gives white, orange and yellow text; a white background gives black, black and
				// blue.
				SavePrefs<WhiteBackgroundActivition> saveBackGround= new SavePrefs<WhiteBackgroundActivition>(AkwalActivity.this, WhiteBackgroundActivition.class);
				WhiteBackgroundActivition whiteback = saveBackGround.load();
				if (whiteback != null) {
					if(!whiteback.isWhiteBackground()){
						viewHolder.description.setTextColor(Color.WHITE);
						viewHolder.title.setTextColor(Color.parseColor("#FF6600"));
						viewHolder.pubDate.setTextColor(Color.YELLOW);
					}
					else{
						viewHolder.description.setTextColor(Color.BLACK);
						viewHolder.title.setTextColor(Color.BLACK);
						viewHolder.pubDate.setTextColor(Color.BLUE);
					}
				}
				else{
					viewHolder.description.setTextColor(Color.WHITE);
					viewHolder.title.setTextColor(Color.parseColor("#FF6600"));
					viewHolder.pubDate.setTextColor(Color.YELLOW);
				}

			viewHolder.title.setText(feed.getTitle());
			feedpubdate = feed.getPubDate();
			// The first 16 characters cover the day name, comma, two-digit day, month abbreviation
			// and four-digit year, which is exactly the shape of the "EEE, dd MMM yyyy" pattern
			// parsed below.
			feedpubdate = feedpubdate.substring(0, 16);


			// The text is split on single spaces. Only text with more than 10 words produces a
			// description: the first ten words, each followed by a space, then "..." and a fixed
			// Arabic suffix. For example, 12 words give words 0 to 9 plus the suffix, while 10
			// words or fewer leave result empty and hide the view.
			String txt = feed.getFeedburnerOrigLink();
			String [] words = txt.split(" ");


			String result = "";
			if (words.length > 10) {
				for (int i = 0; i < 10; i++) {
					result += words[i] + " ";
				}
				result = result + "..."+"المزيد";
			}



			if(result.equals(""))
			{
				viewHolder.description.setVisibility(View.GONE);
			}
			else{
				viewHolder.description.setVisibility(View.VISIBLE);
				viewHolder.description.setText(result);
			}

			try {
				// The feed's English date is parsed and shown with Arabic day and month names. If
				// parsing fails, the raw 16 characters are shown.
				final SimpleDateFormat feedDateFormat = new SimpleDateFormat(
						"EEE, dd MMM yyyy", Locale.ENGLISH);
				Date date = feedDateFormat.parse(feedpubdate);
				final SimpleDateFormat shortenedDateFormat = new SimpleDateFormat(
						"EEE, dd MMM yyyy", new Locale("ar"));
				viewHolder.pubDate.setText(shortenedDateFormat.format(date));

			} catch (ParseException e) {

				viewHolder.pubDate.setText(feedpubdate);
			}

			// The item's guid is used as the image address. fit() scales the image to the view's
			// size, and thumb_m is shown while it loads.
			Picasso.with(AkwalActivity.this)
			.load(feed.getGuid())
			.fit()
			.placeholder(R.drawable.thumb_m)
			.into(viewHolder.src);
			return convertView;
		}

	


	}
	/**
	 * getView creates one per row and fills only src, title, description and pubDate.
	 */
	static class RssHolder {
		
		 ImageView src;		
		 UrlImageView thumb;
		 TextView title;
		 TextView description;
		 TextView pubDate;
		 TextView feedburner;
		 TextView guid;
		TextView category;
	 
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {

	}

}
