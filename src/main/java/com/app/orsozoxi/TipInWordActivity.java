/*
 * Shows a list of feed entries for one category. Entries cached in shared preferences are shown
 * first; then, if a connection is detected, the feed at FEED_URL is parsed off the main thread and
 * replaces both the list and the cache. Tapping a row opens TipInWordDetailsActivity with that
 * entry's fields. The click handler reads mRssFeedList while the adapter reads its own list; both
 * are filled from the same source, so positions line up. A left side drawer built from Slider data
 * gives navigation, and a saved white-background preference picks the window background and the
 * row text colours.
 */
package com.app.orsozoxi;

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
import java.util.ArrayList;
import java.util.List;

public class TipInWordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Copy of the entries on screen. The row click handler reads it by position, so it must be
     * refilled whenever the adapter gets a new list.
     */
    public List<RSSFeed> mRssFeedList;

    /**
     * Feed parsed by getData and also passed to the details screen as the "url" extra.
     */
    private static final String FEED_URL = "https://www.app.example/archives/category/media/audio_library/speaker/info-in-word/feed";
    private NewsFeedParserothers mNewsFeeder;
    private GestureDetector gestureDetector;


    private ListView mRssListView;
    private RssAdapter mRssAdap;
    ConnectionDetector cd;

    DisplayImageOptions options;

    AlertDialogManager alert = new AlertDialogManager();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akwal);
        TextView textView = findViewById(R.id.tv_header_title);
        textView.setText(getString(R.string.tip_in_word));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);





        new checksim();
        // Image loader settings: corner radius 5, RGB_565 bitmaps, and the thumb drawable for
        // empty, failed and pending loads.
        options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(5)).cacheInMemory()
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc().showImageForEmptyUri(R.drawable.thumb)
                .showImageOnFail(R.drawable.thumb).showStubImage(R.drawable.thumb).bitmapConfig(Bitmap.Config.RGB_565)
                .build();


        SavePrefs<WhiteBackgroundActivition> sharedpref= new SavePrefs<WhiteBackgroundActivition>(this,WhiteBackgroundActivition.class);
        WhiteBackgroundActivition whiteback = sharedpref.load();
        // A missing preference is treated like the non-white case, so the drawable background is
        // applied both when nothing is stored and when white is off.
        if(whiteback!=null){
            if(!whiteback.isWhiteBackground()){
                getWindow().setBackgroundDrawableResource(R.drawable.background);
            }
        }else{
            getWindow().setBackgroundDrawableResource(R.drawable.background);

        }

        Button slide=findViewById(R.id.btn_slide);

        final SimpleSideDrawer mNav = new SimpleSideDrawer(this);
        mNav.setLeftBehindContentView(R.layout.left_menu_ex);

        slide.setVisibility(View.VISIBLE);
        // Fills Slider's static header and child lists before the expandable list adapter below
        // reads them.
        Slider.prepareListData(this);

        ExpandableListView lvExp = findViewById(R.id.lvExp);

        // setting list adapter
        lvExp.setAdapter(new ExpandableListAdapter(this,this, Slider.listDataHeader,Slider.listDataChild));


        slide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNav.toggleLeftDrawer();
            }
        });


        try {
            mRssListView = this.findViewById(R.id.rss_list_view);
            mRssFeedList = new ArrayList<RSSFeed>();
            // Cached entries from an earlier fetch are shown at once, so the list is not empty
            // while the network fetch runs or when offline.
            CasheFeeds casheFeeds= new SavePrefs<CasheFeeds>(this, CasheFeeds.class).load();
            if (casheFeeds!=null && casheFeeds.getTipInWordFeeds()!=null && casheFeeds.getTipInWordFeeds().size()>0){
                mRssAdap = new RssAdapter(this,R.layout.rss_list_item, casheFeeds.getTipInWordFeeds());
                mRssFeedList.addAll(casheFeeds.getTipInWordFeeds());
                mRssListView.setAdapter(mRssAdap);
            }
            // Without a connection only the cached entries, if any, stay visible and no fetch is
            // started.
            if(! checkinternet())
            { Toast.makeText(getApplicationContext(),getString(R.string.no_internet),Toast.LENGTH_LONG).show();}

            else
            {
                getData(FEED_URL);
            }

            mRssListView.setOnItemClickListener(this);
            // This listener replaces the one set just above, so taps are handled here.
            mRssListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> av, View arg1, int position,long id) {
                    Intent myIntent = new Intent();
                    myIntent.setClass(TipInWordActivity.this,TipInWordDetailsActivity.class);
                    // Each extra is read from mRssFeedList at the tapped position, which matches
                    // the adapter's row because both lists hold the same entries in the same
                    // order.
                    myIntent.putExtra("title", mRssFeedList.get(position).getTitle());
                    myIntent.putExtra("pubDate" , mRssFeedList.get(position).getPubDate());
                    myIntent.putExtra("feedburner" , mRssFeedList.get(position).getFeedburnerOrigLink());
                    myIntent.putExtra("guid" , mRssFeedList.get(position).getGuid());
                    myIntent.putExtra("linkk" , mRssFeedList.get(position).getLink());
                    myIntent.putExtra("category" , mRssFeedList.get(position).getCategory());
                    myIntent.putExtra("url", FEED_URL);
                    startActivity(myIntent);
                }

            });

        } catch (Exception e) {

            Log.e("Error", "Loading exception");

        }

    }


    private void getData(String url) {
        // The progress bar stays visible until the subscription below hides it on success or
        // error.
        findViewById(R.id.progress_smooth).setVisibility(View.VISIBLE);

        Toast.makeText(getApplicationContext(), R.string.feeds_updating,Toast.LENGTH_LONG).show();

        // The parser is built and run on an io thread, and its result is delivered on the main
        // thread. A failed fetch only hides the progress bar.
        loading = Observable.fromCallable(() -> {
            mNewsFeeder = new NewsFeedParserothers(url);

            return mNewsFeeder.parse();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {



            findViewById(R.id.progress_smooth).setVisibility(View.GONE);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The old adapter is cleared only when new entries arrived. An ArrayAdapter
                    // built on a List works on that list directly, so this also empties the cached
                    // list it was given; mRssFeedList is a separate copy and is refilled just
                    // below.
                    if (result != null && result.size() > 0 && mRssAdap != null)
                        mRssAdap.clear();
                    // A new adapter is built even for a null or empty result, but it is attached
                    // only when the result has entries, so an empty fetch leaves the shown list
                    // and the stored cache unchanged.
                    mRssAdap = new RssAdapter(TipInWordActivity.this, R.layout.rss_list_item, result);
                    if (result != null && result.size() > 0) {
                        mRssFeedList.clear();
                        mRssFeedList.addAll(result);
                    }
                    if (mRssAdap != null && result != null && result.size() > 0) {
                        mRssListView.setAdapter(mRssAdap);

                        // Loads the stored cache object so only its tip-in-word list is replaced
                        // before saving; a new object is used when nothing is stored yet.
                        CasheFeeds casheFeeds=new SavePrefs<CasheFeeds>(TipInWordActivity.this,CasheFeeds.class).load();
                        if(casheFeeds==null){
                            casheFeeds=new CasheFeeds();
                        }
                        casheFeeds.setTipInWordFeeds(result);
                        new SavePrefs<CasheFeeds>(TipInWordActivity.this, CasheFeeds.class).save(casheFeeds);
                    }

                }
            });



        }, error -> findViewById(R.id.progress_smooth).setVisibility(View.GONE));

    }


    /**
     * Builds a new detector on each call and keeps it in cd; the result decides whether onCreate
     * starts a fetch.
     */
    public boolean checkinternet()
    {
        cd =new ConnectionDetector(getApplicationContext());
        if(cd.isConnectingToInternet())
            return true;
        else
            return false;
    }

    // implement onitemclick of list
    @Override
    public void onItemClick(AdapterView<?> a, View arg1, int position, long id) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Holds the row's views found in getView; a new holder is filled for every row drawn.
     */
    static class RssHolder
    {
        TextView  pubDate,category,guid,feedburner;
        TextView title;
        TextView description;


        UrlImageView thumb;
        ImageView src;

    }
    private class RssAdapter extends ArrayAdapter<RSSFeed>
    {

        ArrayList<Integer> list= new ArrayList<Integer>();

        /**
         * Opens the URL's content as a stream and decodes it into a drawable on the calling
         * thread; any exception, such as a malformed URL or a network error, gives null.
         */
        public Drawable LoadImageFromWebOperations(String url)
        {
            try {
                InputStream is = (InputStream) new URL(url).getContent();
                return Drawable.createFromStream(is, "src name");
            }
            catch (Exception e)
            {
                return null;
            }

        }


        private List<RSSFeed> rssFeedLst;
        /**
         * Keeps the same list handed to ArrayAdapter, so getView reads the entries the base class
         * counts.
         */
        public RssAdapter(Context context, int layoutId, List<RSSFeed> list) {
            super(context, layoutId, list);
            rssFeedLst = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mView= convertView;
            // A recycled row view is reused when given; otherwise a list_row_tips row is inflated.
            if (mView == null)
            {
                mView = View.inflate(TipInWordActivity.this, R.layout.list_row_tips, null);
            }


            final RSSFeed feed = rssFeedLst.get(position);
            RssHolder holder = new RssHolder();



            holder.description = mView.findViewById(R.id.desc10);
            holder.title = mView.findViewById(R.id.site_title);

            holder.pubDate = mView.findViewById(R.id.datee);

            holder.src = mView.findViewById(R.id.img12);
            new checksim();

            // The preference is loaded again for each row. A white background gives black text
            // with a blue date; the dark case, or no stored preference, gives white text, an
            // orange title and a yellow date.
            SavePrefs<WhiteBackgroundActivition> sharedpref= new SavePrefs<WhiteBackgroundActivition>(TipInWordActivity.this,WhiteBackgroundActivition.class);
            WhiteBackgroundActivition whiteback = sharedpref.load();
            if(whiteback!=null){
                if(whiteback.isWhiteBackground()){
                    holder.description.setTextColor(Color.BLACK);
                    holder.title.setTextColor(Color.BLACK);
                    holder.pubDate.setTextColor(Color.BLUE);
                }else{
                    holder.description.setTextColor(Color.WHITE);
                    holder.title.setTextColor(Color.parseColor("#FF6600"));
                    holder.pubDate.setTextColor(Color.YELLOW);
                }
            }
            else {
                holder.description.setTextColor(Color.WHITE);
                holder.title.setTextColor(Color.parseColor("#FF6600"));
                holder.pubDate.setTextColor(Color.YELLOW);
            }






            holder.title.setText(feed.getTitle());

            // Shows only the first 16 characters of the publication date, so pubDate must be at
            // least that long or substring throws.
            holder.pubDate.setText(feed.getPubDate().substring(0, 16));

            // The summary text comes from the feedburner original-link field, split on single
            // spaces. Only texts of more than 10 words get a summary: with 12 words, the first 10
            // each followed by a space, then the "...المزيد" suffix. With 10 words or fewer the
            // text becomes empty.
            String description=feed.getFeedburnerOrigLink();
            String words[] = description.split(" ");
            if (words.length > 10)
            {
                description = "";
                for (int index = 0; index < 10; index++)
                {
                    description += words[index] + " ";
                }
                description += "...المزيد";

            } else{description="";}

            // An empty summary hides the view, so short entries show only title, date and image.
            if(description.equals("")){holder.description.setVisibility(View.GONE);}
            else{holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(description);
            }


            // The guid value is used as the image address. Picasso shows thumb_m until the image
            // loads and scales it to fit the ImageView.
            Picasso.with(TipInWordActivity.this)
                    .load(feed.getGuid())
                    .fit()
                    .placeholder(R.drawable.thumb_m)
                    .into(holder.src);

            return mView;
        }
    }

}
