/*
 * Shows one day's Coptic lectionary readings: today (tomorrow from 17:00), a date chosen in the
 * Gregorian picker, or a Coptic date found in app.getCopticDate() on resume. calculateEvents first
 * tests the date against Easter-based ranges (Jonah's fast, Great Lent, the fifty days). It then
 * tests fixed Coptic dates and Sundays, sets the three header texts and calls one loader. Day
 * files, Sunday files and spreadsheets are read on the calling thread, while the Jonah specs and
 * some fast-day specs are parsed on Schedulers.io() through the loading subscription. Every loader
 * appends Bible rows to legendList, the list bibleAdapter shows, so a new date first disposes
 * loading and clears the list.
 */
package com.app.orsozoxi;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.bible_BibleListAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.KholgayBeans.KatamarasDay;
import com.app.orsozoxi.KholgayBeans.KatamarasNewItem;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.app.orsozoxi.Views.NonScrollListView;
import com.github.clans.fab.FloatingActionMenu;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.ibm.icu.util.CopticCalendar;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Implements MediaPlayer.OnCompletionListener with an empty method, and View.OnClickListener for
 * the three floating-menu buttons that initFloating wires to this activity.
 */
public class Katamaras extends BaseActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
    /**
     * Rows shown by readingsList through bibleAdapter. No loader clears it; each only appends. A
     * new date therefore needs legendList.clear() first, as onDateSet and onResume do. The Rx
     * callbacks and the spreadsheet mapping add to it on the main thread.
     */
    List<Bible> legendList;
    /**
     * arabic holds the Gregorian date line, coptic the Coptic date line and event the occasion
     * label. calculateEvents sets all three, and onClick reads them to start the shared text.
     */
    TextView arabic, coptic, event;
    private GestureDetector gestureDetector;
    /**
     * Book names by zero-based book number, from biblenames.xml. The parsers head each reference
     * with books[bookIndex]. A slot stays null if the asset has fewer than 73 lines or cannot be
     * read.
     */
    String[] books;
    Dictionary<Integer, String> bookNames;
    int chaptersnumbers;
    // Shared by the loaders, which are synchronized so that two background loads take turns.
    HashMap<String, ArrayList<String>> levelsMap;
    /**
     * Scratch list that loadinmapp fills from a chapter's lines, copies into levelsMap and empties
     * again.
     */
    ArrayList<String> levels;
    private FloatingActionMenu mHomeFloatingActionMenu;
    Button playmusic, search, dailysearch;
    Spinner spinner2;
    SimpleSideDrawer slide_me;
    bible_BibleListAdapter bibleAdapter;
    private NonScrollListView readingsList;
    /**
     * The background track. It is created in onCreate, replaced on each press that starts
     * playback, and stopped and released in onDestroy.
     */
    private MediaPlayer mp;
    int book = 0, chapter = 0, pos = 0;
    private final int CONTEXT_MENU_ID = 1;
    /**
     * Id passed to showDialog and matched in onCreateDialog to build the Gregorian date picker.
     */
    static final int DATE_DIALOG_ID = 999;
    /**
     * Starting date for the picker: today from onCreate, then each date picked in onDateSet.
     * monthh is zero-based, as Calendar and DatePickerDialog use it.
     */
    private int dayy, monthh, yearr;
    private MenuDateView menuDateView;
    /**
     * This activity, kept as the context for the app.decodeFile2 calls in loadingAyam and
     * loadingA7ad.
     */
    private Context ctx;


    /**
     * Heading texts that typeofslah returns for each reading type code. These literals are only
     * defaults, since onCreate overwrites every one with a string resource before any loader runs.
     */
    String mazmorAshyaTitle = "مزمور عشية";
    String engelAshyaTitle = "إنجيل عشية";
    String mazmorBakerTitle = "مزمور باكر";
    String engelBakerTitle = "إنجيل باكر";
    String boulesTitle = "البولس";
    String kathelekonTitle = "الكاثوليكون";
    String ebraksisTitle = "الإبركسيس";
    String mazmorEngelTitle = "مزمور الإنجيل";
    String mazmorMasaaTitle = "مزمور المساء";
    String gospelTitle = "الإنجيل";
    String prophecyTitle = "النبؤات";

    int defaultSelection = 0;
    private View content;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_katamars_main);

        // Reloaded from resources before calculateEvents runs further down, because the loaders it
        // starts call typeofslah, which returns these fields.
        mazmorAshyaTitle = getString(R.string.t_mzmor_ashya);
        engelAshyaTitle = getString(R.string.t_engel_ashya);
        mazmorBakerTitle = getString(R.string.t_mzmor_baker);
        engelBakerTitle = getString(R.string.t_engel_baker);
        boulesTitle = getString(R.string.t_boules);
        kathelekonTitle = getString(R.string.t_kathlekon);
        ebraksisTitle = getString(R.string.t_apraksis);
        mazmorEngelTitle = getString(R.string.t_mzmor_engel);
        mazmorMasaaTitle = getString(R.string.t_mzmor_night);
        gospelTitle = getString(R.string.t_the_bible);
        prophecyTitle = getString(R.string.t_predictions);

        playmusic = findViewById(R.id.btn_play_music);
        playmusic.setVisibility(View.VISIBLE);
        // mp exists from the start, so both the first press and onDestroy have a player. A press
        // while paused releases it and replaces it with a new one, which starts the track from the
        // beginning.
        mp = MediaPlayer.create(this.getApplicationContext(), R.raw.music);
        // The icon starts as play. On each press, the handler reads the real state from
        // mp.isPlaying(), not from the icon.
        playmusic.setBackgroundResource(R.drawable.btn_play);
        playmusic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mp.isPlaying()) {
                    mp.release();
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
                    playSong();

                    // playSong sets the play icon itself, so the pause icon is set after it
                    // returns, leaving the button showing pause while the track loops.
                    playmusic.setBackgroundResource(R.drawable.btn_pause);
                } else {
                    playmusic.setBackgroundResource(R.drawable.btn_play);
                    // Pausing keeps the player, but the next press releases it and builds a new
                    // one anyway.
                    mp.pause();
                }
            }
        });

        ctx = this;
        // Keeps the display awake for as long as this window is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        new checksim();
        // Must come after setContentView, because it looks up the floating menu and its buttons by
        // id.
        initFloating();

        arabic = findViewById(R.id.tv_arabic);
        coptic = findViewById(R.id.tv_coptic);
        event = findViewById(R.id.tv_event);

        // The same scroll view is looked up again in calculateEvents, which repaints its
        // background for each date.
        NestedScrollView2 v = findViewById(R.id.v_nested);
        StandaloneScrollBar bar = findViewById(R.id.scrollbar);
        ViewExtensionsKt.attachTo(bar, v);

        // With no saved preference, or with white turned off, the textured drawable is used and
        // the text colours stay as the layout sets them. With white on, only the three header
        // texts turn black here; calculateEvents then gives the scroll view its white fill.
        SavePrefs<WhiteBackgroundActivition> SP_white = new SavePrefs(Katamaras.this, WhiteBackgroundActivition.class);
        WhiteBackgroundActivition white = SP_white.load();
        if (white != null) {
            if (!white.isWhiteBackground()) {
                v.setBackgroundResource(R.drawable.background);
            } else {
                arabic.setTextColor(Color.parseColor("#000000"));
                coptic.setTextColor(Color.parseColor("#000000"));
                event.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            v.setBackgroundResource(R.drawable.background);
        }
        Button slidebutton = findViewById(R.id.btn_slide);

        // Left drawer whose content is left_menu_ex; the expandable list inside it is looked up
        // from the activity right after this.
        slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

        slidebutton.setVisibility(View.VISIBLE);
        // Called before the adapter is built, because the adapter is handed Slider.listDataHeader
        // and Slider.listDataChild as they stand at construction.
        Slider.prepareListData(Katamaras.this);

        ExpandableListView expListView = findViewById(R.id.lvExp);
        ExpandableListAdapter listAdapter = new ExpandableListAdapter(this, Katamaras.this, Slider.listDataHeader,
                Slider.listDataChild);
        // setting list adapter
        expListView.setAdapter(listAdapter);

        // The slide button opens or closes the left drawer.
        slidebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slide_me.toggleLeftDrawer();
            }
        });
        getResources();
        // Created before the adapter below, which is given this same list object. Assigning a new
        // list to the field later would leave the adapter showing the old one.
        legendList = new ArrayList<Bible>();

        // dailysearch opens the Gregorian date picker. Its listener is attached only after the
        // first day has been loaded below.
        dailysearch = findViewById(R.id.dailyysea);

        bookNames = new Hashtable<Integer, String>();

        // Filled with 73 empty slots before the read, so books is a real array for the adapter
        // even when the asset fails to open.
        books = new String[73];
        book = 0;
        chapter = 0;
        levelsMap = new HashMap<String, ArrayList<String>>();
        levels = new ArrayList<String>();
        try {
            // The whole asset is taken in one read, into a buffer sized by available(). new
            // String(buffer) decodes it with the platform's default charset.
            InputStream in = getAssets().open("biblenames.xml");

            int size;

            size = in.available();

            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            String text = new String(buffer);

            // one book name per line
            String[] names = text.split("\n");

            books = new String[73];
            bookNames = new Hashtable<Integer, String>();
            int i;

            for (i = 0; i < names.length; i++) {
                if (i < 73) {
                    bookNames.put(i, names[i]);
                    books[i] = names[i];

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Transparent list with no dividers, so the scroll view's background shows through.
        readingsList = findViewById(R.id.liss1);
        readingsList.setBackgroundColor(Color.TRANSPARENT);
        readingsList.setCacheColorHint(Color.TRANSPARENT);
        readingsList.setDivider(null);
        // The adapter is given legendList itself, so rows appended by any loader appear after
        // notifyDataSetChanged. The null and -1 arguments are passed as they stand.
        bibleAdapter = new bible_BibleListAdapter(getApplicationContext(),
                R.layout.row_agpya_item, legendList, books, null, -1);
        readingsList.setAdapter(bibleAdapter);

        // Today's date seeds the picker fields, so the dialog first opens on today even when the
        // list shows tomorrow's readings.
        Calendar c = Calendar.getInstance();

        yearr = c.get(Calendar.YEAR);
        monthh = c.get(Calendar.MONTH);

        dayy = c.get(Calendar.DAY_OF_MONTH);
        // Runs before the readings are chosen and checks the clock on its own, apart from the
        // branch below.
        ShowAfter5Message();
        Calendar today = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));

        // From 17:00 both the Gregorian and the Coptic calendars move one day ahead. For example,
        // at 18:30 on a Saturday the Sunday date and "Sun" are passed, so Sunday's readings load.
        if (now.get(Calendar.HOUR_OF_DAY) >= 17) {
            // after 5 PM the readings of the next day are shown
            Calendar nextDay = Calendar.getInstance();
            nextDay.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY));

            CopticCalendar copticDate = new CopticCalendar();
            // DAY_OF_YEAR + 1 relies on Calendar's default lenient mode: day 366 of a 365-day year
            // rolls over to 1 January of the next year. The Coptic calendar rolls into its next
            // year the same way.
            nextDay.set(Calendar.DAY_OF_YEAR, nextDay.get(Calendar.DAY_OF_YEAR) + 1);
            copticDate.set(Calendar.DAY_OF_YEAR, copticDate.get(Calendar.DAY_OF_YEAR) + 1);

            // Both months go in zero-based, as Calendar.MONTH returns them. calculateEvents adds 1
            // for the display names, and the day and Sunday loaders add 1 for folder names.
            calculateEvents(copticDate.get(Calendar.DAY_OF_MONTH),
                    copticDate.get(Calendar.MONTH), copticDate.get(Calendar.YEAR),
                    nextDay.get(Calendar.DAY_OF_MONTH), nextDay.get(Calendar.MONTH),
                    nextDay.get(Calendar.YEAR), dayOfWeek(nextDay.get(Calendar.DAY_OF_WEEK)));

        } else {
            today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY));
            // A fresh CopticCalendar holds the current instant, so its fields give today's Coptic
            // date.
            CopticCalendar copticDate = new CopticCalendar();
            calculateEvents(copticDate.get(Calendar.DAY_OF_MONTH),
                    copticDate.get(Calendar.MONTH), copticDate.get(Calendar.YEAR),
                    today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH),
                    today.get(Calendar.YEAR), dayOfWeek(today.get(Calendar.DAY_OF_WEEK)));
        }

        dailysearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog builds the dialog through onCreateDialog the first time and reuses it
                // on later presses.
                showDialog(DATE_DIALOG_ID);

            }
        });

        Button dailysearchCoptic = findViewById(R.id.dailyyseaCoptic);
        // Opens a separate Coptic date screen. When this activity comes back, onResume looks for a
        // date left in app.getCopticDate().
        dailysearchCoptic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Katamaras.this, SanksarCopticDataPickerActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * katamarsReaders is built only to read eidName. From 17:00 the alert appears unless eidName
     * equals one of the listed names or contains "sabt_farah". For example, eidName "eid_melad" at
     * 19:00 shows nothing. The OK button only dismisses the alert.
     */
    private void ShowAfter5Message() {
        katamarsReaders reader = new katamarsReaders(Katamaras.this, false);
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 17 &&
                !(reader.eidName.equals("kyama") || reader.eidName.equals("gomaa_azema") ||
                        reader.eidName.contains("sabt_farah") || reader.eidName.equals("barmoon_gotas_lastday") ||
                        reader.eidName.equals("barmoon_gotas_lastday_sun") || reader.eidName.equals("eid_gotas") ||
                        reader.eidName.equals("barmoon_melad_lastday") || reader.eidName.equals("eid_melad")))
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.logo)
                    .setTitle(getString(R.string.alert_txt))
                    .setMessage(getString(R.string.alert_5_msg))
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            }).show();
    }

    /**
     * The menu icon does not animate, and a touch outside closes the menu. fb_tafser, fb_copy and
     * fb_share get this activity as their click listener.
     */
    private void initFloating() {
        mHomeFloatingActionMenu = findViewById(R.id.menu_options);
        mHomeFloatingActionMenu.setIconAnimated(false);
        mHomeFloatingActionMenu.setClosedOnTouchOutside(true);
        mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press on the menu button hides the whole menu unless isSoomKeber is set, and
                // then toggles it. loadSoomData sets the flag and the visibility; the day, Sunday,
                // Jonah and fifty-days loaders clear both.
                if (isSoomKeber)
                    findViewById(R.id.menu_options).setVisibility(View.VISIBLE);
                else
                    findViewById(R.id.menu_options).setVisibility(View.GONE);

                mHomeFloatingActionMenu.toggle(true);
            }
        });

        findViewById(R.id.fb_tafser).setOnClickListener(this);
        findViewById(R.id.fb_copy).setOnClickListener(this);
        findViewById(R.id.fb_share).setOnClickListener(this);

    }

    /**
     * A back press while the floating menu is open only closes it, with animation. Otherwise the
     * default back handling runs.
     */
    @Override
    public void onBackPressed() {
        // hide menu
        if (mHomeFloatingActionMenu.isOpened() && mHomeFloatingActionMenu != null)
            mHomeFloatingActionMenu.toggle(true);
        else
            super.onBackPressed();
    }

    /**
     * The shared text is built before the id is checked. It contains the event label, the
     * Gregorian date, the Coptic date, and then each row's text on its own lines: getNick() for a
     * text row, and for a row read from a sheet the title (as the list shows it), intro, parts and
     * end of its KatamarasNewItem.
     */
    @Override
    public void onClick(View v) {
        // Header part of the shared text: event label, Gregorian date and Coptic date, each on its
        // own line, read from the TextViews at the moment of the press.
        String txt = event.getText().toString() + "\n" + arabic.getText().toString() + "\n" + coptic.getText().toString();
        // In the shown code only mappingKatamarasToBibleModel sets a KatamarasNewItem. Text rows
        // from the day, Sunday, psalm and verse loaders reach the null branch and contribute
        // getNick().
        for (int i = 0; i < legendList.size(); i++) {
            Bible row = legendList.get(i);
            KatamarasNewItem part = row.getKatamarasNewItem();
            if (part == null) {
                txt += "\n" + row.getNick();
                continue;
            }
            ArrayList<String> lines = new ArrayList<>();
            // Prophecy rows after the first add null instead of their title, and the filter below
            // drops it.
            lines.add(row.isNbwat() && !row.isFirstNbwah() ? null : part.getMainTitle());
            lines.add(part.getIntro());
            if (part.getContentParts() != null)
                lines.addAll(part.getContentParts());
            lines.add(part.getEnd());
            // Null and empty parts are skipped, so a missing intro or end adds no blank line.
            for (String line : lines)
                if (line != null && !line.isEmpty())
                    txt += "\n" + line;
        }

        int id = v.getId();
        // Copy and share close the menu without animation before passing txt to the app helpers.
        if (id == R.id.fb_copy) {
            mHomeFloatingActionMenu.toggle(false);
            app.copyText(this, txt);
        } else if (id == R.id.fb_share) {
            mHomeFloatingActionMenu.toggle(false);
            app.shareText(this, txt);
        } else if (id == R.id.fb_tafser) {
            mHomeFloatingActionMenu.toggle(false);
            Intent intent = new Intent(this, KatamarasTafserActivity.class);
            // soomKeberDayForTafser comes from loadSoomData as the fast day minus 2, so fast day 3
            // opens tafser day 1.
            intent.putExtra("tafserDay", soomKeberDayForTafser);
            intent.putExtra("title", "تفسير قطمارس الصوم");
            startActivity(intent);
        }

    }

    /**
     * Takes the three-letter codes that dayOfWeek produces. Any code other than the six tested,
     * "Sat" included, falls through to the Saturday string.
     */
    private String dayOfWeekArabic(String day) {

        if (day.equals("Sun")) {
            return getString(R.string.sun);
        } else if (day.equals("Mon")) {
            return getString(R.string.mon);
        } else if (day.equals("Tue")) {
            return getString(R.string.tues);
        } else if (day.equals("Wed")) {
            return getString(R.string.wed);
        } else if (day.equals("Thu")) {
            return getString(R.string.thurs);
        } else if (day.equals("Fri")) {
            return getString(R.string.fri);
        } else
            return getString(R.string.satur);

    }

    /**
     * Julian-calendar Easter computation: d + e counts days after 22 March in the Julian calendar,
     * and adding 13 turns that into the Gregorian date, an offset that holds for 1900–2099. Worked
     * for 2024: a = 0, b = 1, c = 10, d = 25, e = 6, day = 44, giving May 44 − 39 = 5 May. Only
     * year, month and day are set, so the result keeps the time of day at which it was created.
     */
    public static Calendar getOrthodoxEaster(int year) {
        Calendar cal = Calendar.getInstance();

        int a = year % 4;
        int b = year % 7;
        int c = year % 19;
        int d = (19 * c + 15) % 30;
        int e = (2 * a + 4 * b + 6 * d + 6) % 7;
        int day = d + e + 13;

        // day is d + e + 13 with d at most 29 and e at most 6, so it runs from 13 to 48. Easter
        // therefore lands between 4 April and 9 May. day 40 is 22 March + 40 = 1 May, and day 10
        // is 1 April.
        if (day > 39) {
            cal.set(year, Calendar.MAY, day - 39);
        } else if (day > 9) {
            cal.set(year, Calendar.APRIL, day - 9);
        } else {
            cal.set(year, Calendar.MARCH, 22 + day);
        }

        return cal;
    }

    /**
     * Chooses the day's occasion from both calendars and loads its readings. Checks run in a fixed
     * order and the first match returns: Easter, Jonah's fast, Great Lent, the fifty days, Kiahk
     * special days, feast days of month index 4 and days 17–19 of month index 0, Sundays, then any
     * other date. That last case gets a label by date and loads its own day file. Months are
     * zero-based, and romanDayOfWeek is a dayOfWeek code. The returned text names the branch
     * taken; the shown callers do not read it.
     */
    public String calculateEvents(int copticDay, int copticMonth,
                                  int copticYear, int romanDay, int romanMonth, int romanYear,
                                  String romanDayOfWeek) {

        // Repainted on every call, so a changed preference applies to the next date. With white
        // on, the view gets a plain white fill here instead of the drawable.
        NestedScrollView2 v = findViewById(R.id.v_nested);
        SavePrefs<WhiteBackgroundActivition> SP_white = new SavePrefs(Katamaras.this, WhiteBackgroundActivition.class);
        WhiteBackgroundActivition white = SP_white.load();
        if (white != null) {
            if (!white.isWhiteBackground()) {
                v.setBackgroundResource(R.drawable.background);
            } else {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            v.setBackgroundResource(R.drawable.background);
        }

        // Display lines use one-based months. For example, romanMonth 4 calls getmonthArabic(5),
        // and copticMonth 12 calls getmonthCoptic(13), the thirteenth Coptic month.
        String arabicDate = dayOfWeekArabic(romanDayOfWeek) + " " + romanDay
                + " " + getmonthArabic(romanMonth + 1) + " " + romanYear;
        String copticDate = copticDay + " " + getmonthCoptic(copticMonth + 1)
                + " " + copticYear;

        arabic.setText(arabicDate);
        coptic.setText(copticDate);
        int day, month, year;
        // Only the date fields are set, so calendar keeps the current time of day. The range tests
        // below compare it with Easter-based calendars that were also created at the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, romanYear);
        calendar.set(Calendar.MONTH, romanMonth);
        calendar.set(Calendar.DAY_OF_MONTH, romanDay);
        String date = calendar.getTime().toString();
        String dateGMT = calendar.getTime().toGMTString();

        Log.d("cal", "cal " + date);
        Log.d("cal", "cal gmt " + dateGMT);
        // Easter feast:
        Calendar calEaster = getOrthodoxEaster(romanYear);
        day = calEaster.get(Calendar.DAY_OF_MONTH);
        month = calEaster.get(Calendar.MONTH);
        year = calEaster.get(Calendar.YEAR);

        // Compared field by field, so the time of day plays no part in this match.
        if (romanYear == year && romanMonth == month && romanDay == day) {

            // Easter itself reads fifty-days spreadsheet 1; the fifty-days branch below numbers
            // the following days from 2.
            this.load7maseenData("1");

            event.setText(R.string.e_kyama);
            return "read eid kyama";

        }

        // fast of Jonah: from 69 to 66 days before Easter
        Calendar calYounan = getOrthodoxEaster(romanYear);
        // Easter falls in April or May, so subtracting 69 from DAY_OF_YEAR stays inside the same
        // year. For 2024, Easter is day 126, so the fast runs from day 57 (26 February) to day 60
        // (29 February).
        calYounan.set(Calendar.DAY_OF_YEAR,
                calYounan.get(Calendar.DAY_OF_YEAR) - 69);
        Log.d("cal", "" + calYounan.getTime().toString());
        Calendar calYounanEnd = getOrthodoxEaster(romanYear);
        calYounanEnd.set(Calendar.DAY_OF_YEAR, calYounanEnd.get(Calendar.DAY_OF_YEAR) - 66);
        // && binds tighter than ||, so the test reads (on or after the start and before the end)
        // or compareTo(end) == 0. Calendar.compareTo returns only −1, 0 or 1, which is what the ==
        // 1 and == −1 tests expect.
        if ((compareDays(calendar, calYounan) == 0 || calendar.compareTo(calYounan) == 1)
                && calendar.compareTo(calYounanEnd) == -1 || calendar.compareTo(calYounanEnd) == 0) {

            // Coptic day 8 of month index 5 inside the fast reads that date's day file, with its
            // own label, in place of a Jonah day.
            if (copticMonth == 5 && copticDay == 8) {
                loadingAyam(8, 5);
                event.setText(R.string.e_jesus_inside_hykal);
                return "read d7'ol jesus el hykal from ayam katamars";
            }

            // Numbers the fast from 1. In 2024, 27 February is day 58, so 58 − 57 + 1 = 2. Both
            // values come from DAY_OF_YEAR of the same year.
            int dayOfYounan = calendar.get(Calendar.DAY_OF_YEAR)
                    - calYounan.get(Calendar.DAY_OF_YEAR) + 1;
            // The day number goes to the Jonah parser on a background thread. The label below is
            // set at once, before the rows arrive.
            loadYounanData("" + dayOfYounan, "2");
            // A Thursday inside the range gets its own label; every other day gets the general
            // fast label.
            if (romanDayOfWeek.equals("Thu")) {
                event.setText(R.string.e_fes7_younan);

            } else {
                event.setText(R.string.e_soom_younan);
            }

            return "read yunan we are in day=" + dayOfYounan;
        }

        // Great Lent: from 57 days before Easter until Easter
        Calendar soomStart = getOrthodoxEaster(romanYear);
        // 57 is 8 × 7 + 1 and Easter is a Sunday, so soomStart is the Saturday 57 days before it.
        // Day 1 is that Saturday, day 2 the next Sunday, and every seventh day after that (9, 16,
        // … 51) is also a Sunday.
        soomStart.set(Calendar.DAY_OF_YEAR, soomStart.get(Calendar.DAY_OF_YEAR) - 57);
        // The range is from soomStart through the day before Easter, so dayOfSoom runs from 1 to
        // 57.
        if ((compareDays(calendar, soomStart) == 0 || calendar.compareTo(soomStart) == 1)
                && calendar.compareTo(getOrthodoxEaster(romanYear)) == -1) {

            // For example, 2024: Easter is day-of-year 126, soomStart is day 69 (March 9), and
            // March 11 gives 71 - 69 + 1 = 3.
            int dayOfSoom = calendar.get(Calendar.DAY_OF_YEAR)
                    - soomStart.get(Calendar.DAY_OF_YEAR) + 1;

            // These feast checks come before the numbered days, so a feast date replaces that
            // day's fast reading. Day 29 of month index 6 before fast day 50 loads file 60, and
            // day 10 of month index 6 before fast day 49 loads file 61. Both go through
            // loadSoomData, which maps them to their own spreadsheets.
            if (dayOfSoom < 50 && copticDay == 29 && copticMonth == 6) {
                loadSoomData("60", "0"); // beshara
                event.setText(R.string.e_beshara);
                return "read eid el beshara from katamars el ayam";
            }
            if (dayOfSoom < 49 && copticDay == 10 && copticMonth == 6) {
                loadSoomData("61", "0"); // saleb
                event.setText(R.string.e_saleb);
                return "read eid el saleb";
            }

            // Named days: 1 and 2 open the fast, 9 to 44 are its Sundays, and 49 to 57 cover the
            // last days up to the Saturday before Easter. Each still loads file number dayOfSoom
            // through loadSoomData, which chooses between a spreadsheet and the text parser.
            if (dayOfSoom == 1) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_sabet_refa3_soom_kbier);
            } else if (dayOfSoom == 2) {
                // When fast day 2 falls on Coptic day 8 of month index 5, that date's day file
                // loads instead, and both labels are joined by a line break.
                if (copticMonth == 5 && copticDay == 8) {
                    loadingAyam(8, 5);
                    Log.d("orso", "orso" + "عيد  دخول السيد المسيح الهيكل");
                    event.setText(getString(R.string.e_jesus_inside_hykal) + "\n" + getString(R.string.e_a7ad_refa3_soom_kbier));

                    return "read d7'ol jesus el hykal from ayam katamars";
                }

                // Without the feast, day 2 gets its own label and file 2.
                event.setText(R.string.e_a7ad_refa3_soom_kbier);

                loadSoomData("" + dayOfSoom, "0");
            } else if (dayOfSoom == 9) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_a7ad_konoz);
            } else if (dayOfSoom == 16) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_a7ad_tagroba);
            } else if (dayOfSoom == 23) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_a7ad_ebn_dal);
            } else if (dayOfSoom == 30) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_a7ad_samrya);
            } else if (dayOfSoom == 37) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_a7ad_m7la3);
            } else if (dayOfSoom == 44) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_a7ad_mwlood_3maa);
            } else if (dayOfSoom == 49) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_gomat_7etam);
            } else if (dayOfSoom == 50) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_sabt_laazer);
            } else if (dayOfSoom == 51) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_a7ad_shaneen);
            } else if (dayOfSoom == 52) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_mon_bas7a);
            } else if (dayOfSoom == 53) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_tue_bas7a);
            } else if (dayOfSoom == 54) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_wed_bas7a);
            } else if (dayOfSoom == 55) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_khames_ahd);
            } else if (dayOfSoom == 56) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_gomaa_azema);
            } else if (dayOfSoom == 57) {
                loadSoomData("" + dayOfSoom, "0");
                event.setText(R.string.e_sabt_farah);
            } else {
                // The remaining days are weekdays. Day 3 is a Monday, so (dayOfSoom − 3) % 7 gives
                // 0 for Monday through 5 for Saturday, and the lists spell that out. Example: day
                // 26 gives 23 % 7 = 2, a Wednesday, and it lies in 24–29, week 4.
                loadSoomData("" + dayOfSoom, "0");

                String dayName = "";

                if (dayOfSoom == 3 || dayOfSoom == 10
                        || dayOfSoom == 17 || dayOfSoom == 24
                        || dayOfSoom == 31 || dayOfSoom == 38
                        || dayOfSoom == 45) {
                    dayName = getString(R.string.e_mon);
                } else if (dayOfSoom == 4 || dayOfSoom == 11
                        || dayOfSoom == 18 || dayOfSoom == 25
                        || dayOfSoom == 32 || dayOfSoom == 39
                        || dayOfSoom == 46) {
                    dayName = getString(R.string.e_tue);
                } else if (dayOfSoom == 5 || dayOfSoom == 12
                        || dayOfSoom == 19 || dayOfSoom == 26
                        || dayOfSoom == 33 || dayOfSoom == 40
                        || dayOfSoom == 47) {
                    dayName = getString(R.string.e_wed);
                } else if (dayOfSoom == 6 || dayOfSoom == 13
                        || dayOfSoom == 20 || dayOfSoom == 27
                        || dayOfSoom == 34 || dayOfSoom == 41
                        || dayOfSoom == 48) {
                    dayName = getString(R.string.e_thur);
                } else if (dayOfSoom == 7 || dayOfSoom == 14
                        || dayOfSoom == 21 || dayOfSoom == 28
                        || dayOfSoom == 35 || dayOfSoom == 42) {
                    dayName = getString(R.string.e_fri);
                } else if (dayOfSoom == 8 || dayOfSoom == 15
                        || dayOfSoom == 22 || dayOfSoom == 29
                        || dayOfSoom == 36 || dayOfSoom == 43) {
                    dayName = getString(R.string.e_sat);
                }
                // Week suffix: days 3–8 are week 1, and each later week starts 7 days on. Days
                // 45–48 are week 7, whose Friday and Saturday (49, 50) are named days above.
                if (dayOfSoom >= 3 && dayOfSoom <= 8) {
                    dayName = dayName + " " + getString(R.string.e_week1);
                } else if (dayOfSoom >= 10 && dayOfSoom <= 15) {
                    dayName = dayName + " " + getString(R.string.e_week2);
                } else if (dayOfSoom >= 17 && dayOfSoom <= 22) {
                    dayName = dayName + " " + getString(R.string.e_week3);
                } else if (dayOfSoom >= 24 && dayOfSoom <= 29) {
                    dayName = dayName + " " + getString(R.string.e_week4);
                } else if (dayOfSoom >= 31 && dayOfSoom <= 36) {
                    dayName = dayName + " " + getString(R.string.e_week5);
                } else if (dayOfSoom >= 38 && dayOfSoom <= 43) {
                    dayName = dayName + " " + getString(R.string.e_week6);
                } else if (dayOfSoom >= 45) {
                    dayName = dayName + " " + getString(R.string.e_week7);
                }

                event.setText(dayName);
            }

            return "read soom kyama we are in day=" + dayOfSoom;

        }

        // the fifty days after Easter
        Calendar fiftyStart = getOrthodoxEaster(romanYear);
        // fiftyStart is the day after Easter and fiftyEnd is Easter + 49. dayOf7maseen numbers
        // them 2 to 50, Easter itself having been loaded as 1.
        fiftyStart.set(Calendar.DAY_OF_YEAR, fiftyStart.get(Calendar.DAY_OF_YEAR) + 1);
        Calendar fiftyEnd = getOrthodoxEaster(romanYear);
        fiftyEnd.set(Calendar.DAY_OF_YEAR, fiftyEnd.get(Calendar.DAY_OF_YEAR) + 49);

        // The test reads (fiftyStart <= day < fiftyEnd) or day == fiftyEnd, so Easter + 49 is
        // included.
        if ((compareDays(calendar, fiftyStart) == 0 || calendar.compareTo(fiftyStart) == 1)
                && calendar.compareTo(fiftyEnd) == -1
                || compareDays(calendar, fiftyEnd) == 0) {

            // fiftyStart is the day after Easter and counts as 2. In 2024 Easter is day 126 and
            // fiftyStart day 127, so 14 May (day 135) gives 135 − 127 + 2 = 10. Day 40 is Easter +
            // 39 and day 50 is Easter + 49, each with its own label below.
            int dayOf7maseen = (calendar.get(Calendar.DAY_OF_YEAR)
                    - fiftyStart.get(Calendar.DAY_OF_YEAR) + 2);
            // Reads Katamaras7maseen/<day>.xls on the calling thread through load7maseenData.
            load7maseenData(dayOf7maseen + "");

            if (dayOf7maseen == 40) {

                event.setText(R.string.e_sood);
            } else if (dayOf7maseen == 50) {

                event.setText(R.string.e_helol);
            } else {
                event.setText(R.string.e_7maseen);
            }

            if (dayOf7maseen != 51) {
                return "read from katmars el kamaseen we are in day="
                        + dayOf7maseen;
            }
        }

        // Takes the third and fourth digits of the Coptic year: 1740 gives 40, divisible by 4, so
        // this block applies, while 1741 gives 41 and skips it. copticYear must have at least four
        // digits, or substring throws.
        if (Integer.valueOf(String.valueOf(copticYear).substring(2, 4)) % 4 == 0
                && copticMonth == 3) {

            // Inside this block, day 27 and days 28–29 are caught first, so of the weekday tests
            // below only those for days 25, 26 and 30 can match. For example, 27 of month index 3
            // reads day file 28 (katamars/KatamarsAyam/4/28.orso), and 29 reads file 29.
            if (copticDay == 27) {

                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmoon 28 kiahk instead of 27kiahk";
            } else if (copticDay == 28
                    || copticDay == 29) {
                loadingAyam(29, 3);

                event.setText(R.string.e_melad);
                return "read 29 kiahk";
            } else if (copticDay == 27
                    && romanDayOfWeek.equals("Fri")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 30 && copticMonth == 3 && romanDayOfWeek.equals("Sun")) {
                loadingAyam(30, 3);

                event.setText(getString(R.string.e_melad_second_day));
                return "read 30 kiahk";
            } else if (copticDay == 26
                    && romanDayOfWeek.equals("Fri")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 27
                    && romanDayOfWeek.equals("Sat")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 25
                    && romanDayOfWeek.equals("Fri")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 26
                    && romanDayOfWeek.equals("Sat")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 27
                    && romanDayOfWeek.equals("Sun")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            }

        }
        // Used in years the block above skips, and for days it did not take. Day 28 on Friday,
        // Saturday or Sunday, day 26 or 27 on Friday, and day 27 on Saturday read file 28. Day 29
        // on Sunday reads 29, and day 30 on Sunday reads 30. Other days go on: for example, 29 on
        // a Wednesday in such a year reaches the final chain, gets its label by date, and loads
        // day file 29.
        if (copticMonth == 3) {
            if (copticDay == 28
                    && romanDayOfWeek.equals("Fri")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 30 && romanDayOfWeek.equals("Sun")) {
                loadingAyam(30, 3);
                event.setText(getString(R.string.e_melad_second_day));
                return "read 30 kiahk";
            } else if (copticDay == 27
                    && romanDayOfWeek.equals("Fri")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 28
                    && romanDayOfWeek.equals("Sat")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 29
                    && romanDayOfWeek.equals("Sun")) {
                loadingAyam(29, 3);

                event.setText(R.string.e_melad);
                return "read 29 kiahk";
            } else if (copticDay == 26
                    && romanDayOfWeek.equals("Fri")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 27
                    && romanDayOfWeek.equals("Sat")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            } else if (copticDay == 28
                    && romanDayOfWeek.equals("Sun")) {
                loadingAyam(28, 3);
                event.setText(R.string.e_barmoon_melad);
                return "read barmon melad 28 kiahk";
            }
        }

        // weekday of the first of Kiahk decides which Sunday readings are used
        boolean isMonday = false;
        boolean isTuesday = false;
        if (copticMonth == 2 || copticMonth == 3) {

            // firstOfKiahk is 1 Kiahk of copticYear, and its weekday shifts the four Kiahk Sundays.
            // If it is a Monday (isMonday), 30 Hator and 7, 14 and 21 Kiahk read Kiahk week files
            // 1–4. If it is a Tuesday (isTuesday), the same applies to 29 Hator and 6, 13 and 20
            // Kiahk.
            CopticCalendar firstOfKiahk = new CopticCalendar();

            // Set field by field on a fresh CopticCalendar that still holds the current time;
            // DAY_OF_WEEK is computed again when it is read.
            firstOfKiahk.set(Calendar.DAY_OF_MONTH, 1);
            firstOfKiahk.set(Calendar.MONTH, CopticCalendar.KIAHK);
            firstOfKiahk.set(Calendar.YEAR, copticYear);
            // dayOfWeek returns string literals, and Java interns literals, so == against the
            // literals "Mon" and "Tue" compares the same objects.
            if (dayOfWeek(firstOfKiahk.get(Calendar.DAY_OF_WEEK)) == "Mon") {
                isMonday = true;
            } else if (dayOfWeek(firstOfKiahk.get(Calendar.DAY_OF_WEEK)) == "Tue") {
                isTuesday = true;
            }
        }

        // Days 8 to 10 of month index 4 on Friday to Sunday all read day file 10 under one label:
        // 8 or 9 on Friday, 9 or 10 on Saturday, 10 on Sunday. These tests run before the Sunday
        // branch, so a Sunday 10 takes this path.
        if (copticMonth == 4 && copticDay == 9
                && romanDayOfWeek.equals("Fri")) {
            loadingAyam(10, 4);
            event.setText(R.string.e_barmoon_gotas);
            return "read barmon eid 7'otas 10 tobak";

        } else if (copticMonth == 4 && copticDay == 10
                && romanDayOfWeek.equals("Sat")) {
            event.setText(R.string.e_barmoon_gotas);
            loadingAyam(10, 4);

            return "read barmon eid 7'otas 10 toba";

        } else if (copticMonth == 4 && copticDay == 8
                && romanDayOfWeek.equals("Fri")) {
            event.setText(R.string.e_barmoon_gotas);
            loadingAyam(10, 4);

            return "read barmon eid 7'otas 10 toba";

        } else if (copticMonth == 4 && copticDay == 9
                && romanDayOfWeek.equals("Sat")) {
            event.setText(R.string.e_barmoon_gotas);
            loadingAyam(10, 4);

            return "read barmon eid 7'otas 10 toba";

        } else if (copticMonth == 4 && copticDay == 10
                && romanDayOfWeek.equals("Sun")) {
            event.setText(R.string.e_barmoon_gotas);
            loadingAyam(10, 4);

            return "read barmon eid 7'otas 10 toba";
        } else if ((copticDay > 16 && copticDay < 20)
                && (copticMonth == 0)) {
            event.setText(R.string.e_saleb);

            loadingAyam(copticDay, copticMonth);
            return "";
        } else if (romanDayOfWeek.equals("Sun")) {
            if (copticDay == 6 && copticMonth == 4) {
                event.setText(R.string.e_7etan);
                loadingAyam(6, 4);
                return "read 7'tan";
            } else if (copticDay == 11
                    && copticMonth == 4) {
                event.setText(R.string.e_gotas);
                loadingAyam(11, 4);

                return "";
            } else if (copticDay == 12
                    && copticMonth == 4) {
                event.setText(R.string.e_gotas_second_day);
                loadingAyam(12, 4);

                return "";
            } else if (copticDay == 13
                    && copticMonth == 4) {
                event.setText(R.string.e_ors_kana_galel);
                loadingAyam(13, 4);

                return "";
            } else if (copticDay == 8
                    && copticMonth == 5) {
                event.setText(R.string.e_jesus_inside_hykal);
                loadingAyam(8, 5);

                return "read 3id";
            } else if (copticDay == 10
                    && copticMonth == 6) {
                event.setText(R.string.e_saleb_zohor);
                loadingAyam(10, 6);

                return "read 3id ";
            } else if (copticDay == 29
                    && copticMonth != 0
                    && copticMonth != 2
                    && copticMonth != 3
                    && copticMonth != 4) {
                event.setText(R.string.e_tzkar_beshara);
                loadingAyam(29, 6);

                return "read 3id ";
            } else if (copticDay == 24
                    && copticMonth == 8) {
                event.setText(R.string.e_jesus_inside_masr);
                loadingAyam(24, 8);

                return "read 3id ";
            } else if (copticDay == 13
                    && copticMonth == 11) {
                event.setText(R.string.e_tagaly);
                loadingAyam(13, 11);

                return "read 3id ";
            } else if (copticDay == 1
                    && copticMonth == 0) {
                event.setText(R.string.e_nayrooz);
                loadingAyam(1, 0);

                return "read 3id ";
            } else if (copticDay == 17 && copticMonth == 0) {
                event.setText(R.string.e_saleb);
                loadingAyam(17, 0);

                return "read 3id ";
            } else {

                // Week of the Coptic month: days 1–7 give 1, 8–14 give 2, 15–21 give 3, 22–28 give
                // 4, and 29–30 give 5. weekNumber picks the Sunday file, for example
                // "katamars/KatamarsA7ad/<month+1>/<weekNumber>.orso".
                String week = "";
                int weekNumber = 1;
                if (copticDay < 8) {
                    week = getString(R.string.week1);
                    weekNumber = 1;
                } else if (copticDay < 15) {
                    week = getString(R.string.week2);
                    weekNumber = 2;
                } else if (copticDay < 22) {
                    week = getString(R.string.week3);
                    weekNumber = 3;
                } else if (copticDay < 29) {
                    week = getString(R.string.week4);
                    weekNumber = 4;
                } else {
                    week = getString(R.string.week5);
                    weekNumber = 5;
                }


                // Month 0 Sundays on days 8, 15, 22 and 29 read week files 1 to 4, one less than
                // weekNumber would give, and are labelled by the week file they read.
                if (copticMonth == 0 && copticDay == 1 && romanDayOfWeek.equals("Sun")) {
                    loadingAyam(1, 0);
                    return "";
                } else if (copticMonth == 0 && copticDay == 8 && romanDayOfWeek.equals("Sun")) {
                    loadingA7ad(1, 0);
                    event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week1));
                    return "";
                } else if (copticMonth == 0 && copticDay == 15 && romanDayOfWeek.equals("Sun")) {
                    loadingA7ad(2, 0);
                    event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week2));
                    return "";
                } else if (copticMonth == 0 && copticDay == 22 && romanDayOfWeek.equals("Sun")) {
                    loadingA7ad(3, 0);
                    event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week3));
                    return "";
                } else if (copticMonth == 0 && copticDay == 29 && romanDayOfWeek.equals("Sun")) {
                    loadingA7ad(4, 0);
                    event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week4));
                    return "";
                }


                // isMonday and isTuesday are set only in months 2 and 3, so for every other month
                // the last branch runs.
                if (isMonday) {

                    // With 1 Kiahk on a Monday, Sunday 30 of month index 2 reads
                    // katamars/KatamarsA7ad/4/1.orso, the first Kiahk Sunday file, although the
                    // date lies in the month before.
                    if (copticDay == 30 && copticMonth == 2) {
                        loadingA7ad(1, 3);
                        event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week1));
                    } else if (copticDay == 7 && copticMonth == 3) {
                        loadingA7ad(2, 3);
                        event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week2));
                    } else if (copticDay == 14 && copticMonth == 3) {
                        loadingA7ad(3, 3);

                        event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week3));
                    } else if (copticDay == 21 && copticMonth == 3) {
                        loadingA7ad(4, 3);

                        event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week4));
                    } else {
                        if (copticMonth == 0 && copticDay == 1 && romanDayOfWeek.equals("Sun")) {
                            loadingAyam(1, 0);
                            return "";
                        } else if (copticMonth == 0 && copticDay == 8 && romanDayOfWeek.equals("Sun")) {
                            loadingA7ad(1, 0);
                            return "";
                        } else if (copticMonth == 0 && copticDay == 15 && romanDayOfWeek.equals("Sun")) {
                            loadingA7ad(2, 0);
                            return "";
                        } else if (copticMonth == 0 && copticDay == 22 && romanDayOfWeek.equals("Sun")) {
                            loadingA7ad(3, 0);
                            return "";
                        } else if (copticMonth == 0 && copticDay == 29 && romanDayOfWeek.equals("Sun")) {
                            loadingA7ad(4, 0);
                            return "";
                        }

                        // Both branches pass weekNumber. Example: a Sunday on day 29 of month
                        // index 1 gives week 5 and reads katamars/KatamarsA7ad/2/5.orso.
                        if (weekNumber == 5)
                            loadingA7ad(5, copticMonth);
                        else
                            loadingA7ad(weekNumber, copticMonth);
                        // The label uses the week text for weekNumber. The four shifted Kiahk
                        // Sundays above instead set their own week label.
                        event.setText(getString(R.string.e_katamars_a7ad) + " " + week);
                    }
                } else if (isTuesday) {

                    if (copticDay == 29 && copticMonth == 2) {
                        loadingA7ad(1, 3);
                        event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week1));
                    } else if (copticDay == 6 && copticMonth == 3) {
                        loadingA7ad(2, 3);
                        event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week2));
                    } else if (copticDay == 13 && copticMonth == 3) {
                        loadingA7ad(3, 3);

                        event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week3));
                    } else if (copticDay == 20 && copticMonth == 3) {
                        loadingA7ad(4, 3);

                        event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week4));
                    } else {
                        if (copticMonth == 0 && copticDay == 1 && romanDayOfWeek.equals("Sun")) {
                            loadingAyam(1, 0);
                            return "";
                        } else if (copticMonth == 0 && copticDay == 8 && romanDayOfWeek.equals("Sun")) {
                            loadingA7ad(1, 0);
                            return "";
                        } else if (copticMonth == 0 && copticDay == 15 && romanDayOfWeek.equals("Sun")) {
                            loadingA7ad(2, 0);
                            return "";
                        } else if (copticMonth == 0 && copticDay == 22 && romanDayOfWeek.equals("Sun")) {
                            loadingA7ad(3, 0);
                            return "";
                        } else if (copticMonth == 0 && copticDay == 29 && romanDayOfWeek.equals("Sun")) {
                            loadingA7ad(4, 0);
                            return "";
                        }

                        if (weekNumber == 5)
                            loadingA7ad(5, copticMonth);
                        else
                            loadingA7ad(weekNumber, copticMonth);


                        event.setText(getString(R.string.e_katamars_a7ad) + " " + week);
                    }
                } else {

                    // Covers months 2 and 3 when 1 Kiahk is neither Monday nor Tuesday, and every
                    // other month. For example, Sunday 3 of month index 3 gives week 1 and reads
                    // katamars/KatamarsA7ad/4/1.orso.
                    if (copticMonth == 0 && copticDay == 1 && romanDayOfWeek.equals("Sun")) {

                        loadingAyam(1, 0);
                        return "";
                    } else if (copticMonth == 0 && copticDay == 8 && romanDayOfWeek.equals("Sun")) {
                        loadingA7ad(1, 0);
                        return "";
                    } else if (copticMonth == 0 && copticDay == 15 && romanDayOfWeek.equals("Sun")) {
                        loadingA7ad(2, 0);
                        return "";
                    } else if (copticMonth == 0 && copticDay == 22 && romanDayOfWeek.equals("Sun")) {
                        loadingA7ad(3, 0);
                        return "";
                    } else if (copticMonth == 0 && copticDay == 29 && romanDayOfWeek.equals("Sun")) {
                        loadingA7ad(4, 0);
                        return "";
                    }

                    if (weekNumber == 5)
                        loadingA7ad(5, copticMonth);
                    else
                        loadingA7ad(weekNumber, copticMonth);
                    event.setText(getString(R.string.e_katamars_a7ad) + " " + week);
                }

                return "read from katamars el a7ad";
            }

        } else if (copticDay == 29 && copticMonth == 3) {
            event.setText(R.string.e_melad);
        } else if (copticDay == 28 && copticMonth == 3) {
            event.setText(R.string.e_barmoon_melad);
        } else if (copticDay == 6 && copticMonth == 4) {
            event.setText(R.string.e_7etan);
        } else if (copticDay == 10 && copticMonth == 4) {
            event.setText(R.string.e_barmoon_gotas);
        } else if (copticDay == 11 && copticMonth == 4) {
            event.setText(R.string.e_gotas);
        } else if (copticDay == 12 && copticMonth == 4) {
            event.setText(R.string.e_gotas_second_day);
        } else if (copticDay == 13 && copticMonth == 4) {
            event.setText(R.string.e_ors_kana_galel);
        } else if (copticDay == 21 && copticMonth == 4) {
            event.setText(R.string.e_3dra_tzkar_ny7ah);
        } else if (copticDay == 8 && copticMonth == 5) {
            event.setText(R.string.e_jesus_inside_hykal);
        } else if (copticDay == 10 && copticMonth == 6) {
            event.setText(R.string.e_saleb_zohor);
        } else if (copticDay == 29 && copticMonth == 6) {
            event.setText(R.string.e_beshara);
        } else if (copticDay == 24 && copticMonth == 8) {
            event.setText(R.string.e_jesus_inside_masr);
        } else if (copticDay == 1 && copticMonth == 11) {
            event.setText(R.string.e_3dra_soom);
        } else if (copticDay == 13 && copticMonth == 11) {
            event.setText(R.string.e_tagaly);
        } else if (copticDay == 16 && copticMonth == 11) {
            event.setText(R.string.e_gasad_3dra_sood);
        } else if (copticDay == 1 && copticMonth == 0) {
            event.setText(R.string.e_nayrooz);
        } else if (copticDay == 17 && copticMonth == 0) {
            event.setText(R.string.e_saleb);
        } else if ((copticDay == 16 && copticMonth == 2)) {
            event.setText(R.string.e_soom_melad_start);
        } else if ((copticDay > 16 && copticMonth == 2)
                || (copticDay < 28 && copticMonth == 3)) {
            event.setText(R.string.e_soom_melad);
        } else if ((copticDay == 30 && copticMonth == 3)) {
            event.setText(getString(R.string.e_melad_second_day));
        } else {
            event.setText(R.string.e_katamars_ayam);
        }

        // Every path that did not return loads the day file for the date itself, including dates
        // that got a named label in the chain above.
        loadingAyam(copticDay, copticMonth);
        return "read from katamars ayam";

    }

    /**
     * Counts whole days between the two instants, truncated toward zero by long division: 23 hours
     * apart gives 0, 25 hours gives 1, and 25 hours the other way gives −1. The long quotient
     * passes through a string into Integer.valueOf, which works while it fits in an int.
     */
    private int compareDays(Calendar first, Calendar second) {
        int dayDiff = Integer.valueOf("" + (first
                .getTimeInMillis() - second.getTimeInMillis())
                / (24 * 60 * 60 * 1000));
        if (dayDiff == 0)
            return 0;
        else if (dayDiff > 0)
            return 1; // first > second
        else return -1; //first < second

    }

    /**
     * Loads a Coptic date's day file on the calling thread. month is zero-based and the folder
     * one-based, so loadingAyam(29, 3) reads "katamars/KatamarsAyam/4/29.orso". Each line becomes
     * one unnumbered item with every '+' removed. Also clears the fast and fifty-days flags and
     * hides the menu. A failed read adds nothing.
     */
    private void loadingAyam(int copticDay, int month) {
        // Clearing isSoomKeber makes a press on the menu button hide the menu; the menu is also
        // hidden here at once.
        isSoomKeber = false;
        isReadSoomKeber = false;
        is7amaseen = false;
        findViewById(R.id.menu_options).setVisibility(View.GONE);
        String day = "" + copticDay;

        month = month + 1;
        try {
            String text = app.decodeFile2(
                    ctx, "orsozoxi", "katamars/KatamarsAyam/" + month + "/" + day + ".orso");

            // split drops trailing empty strings, so a final newline adds no row. A blank line
            // inside the file still becomes an empty row.
            String[] lines = text.split("\n");

            for (int i = 0; i < lines.length; i++) {

                legendList.add(new Bible("", lines[i].replace("+", "")));
            }
            // Runs on the caller's thread. Called from calculateEvents, that is the main thread,
            // where the adapter may be notified directly.
            bibleAdapter.notifyDataSetChanged();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as loadingAyam, for Sunday files. week is the week number 1–5, so loadingA7ad(2, 3)
     * reads "katamars/KatamarsA7ad/4/2.orso".
     */
    private void loadingA7ad(int week, int month) {

        isSoomKeber = false;
        isReadSoomKeber = false;
        is7amaseen = false;
        findViewById(R.id.menu_options).setVisibility(View.GONE);
        // The file name is the week number from calculateEvents, 1 to 5.
        String day = "" + week;

        month = month + 1;
        try {
            String text = app.decodeFile2(
                    ctx, "orsozoxi", "katamars/KatamarsA7ad/" + month + "/" + day + ".orso");

            String[] lines = text.split("\n");

            for (int i = 0; i < lines.length; i++) {

                legendList.add(new Bible("", lines[i].replace("+", "")));
            }
            bibleAdapter.notifyDataSetChanged();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses katamars/yunan.orso into rows for day numberofday. A line without '+' sets the
     * current day number. A line that does not start with '+', has two or more characters,
     * contains '+' and has no "+++" is a reading spec of the form type+book+chapter[+from[+to]].
     * Any other non-empty line, such as "+" or "+++", expands the last spec when the day matches.
     * Among fields, it changes levelsMap and levels through loadinmapp and reads books; the rows
     * go into a new list that is returned.
     */
    public synchronized List<Bible> loadingyunan(int numberofday, int k) {
        List<Bible> legend = new ArrayList<Bible>();

        try {

            String xml = app.decodeFile2(
                    this, "orsozoxi", "katamars/yunan.orso");

            String[] lines = xml.split("\n");
            String bookNo = "", chapterNo = "", vreeefrom = "", vreeeto = "", type = "";

            int dayload = 0;

            for (int i = 0; i < lines.length; i++) {

                // Blank lines are skipped, so charAt(0) below is only reached on non-empty lines.
                if (!lines[i].equals("")) {
                    if (lines[i].charAt(0) != '+' && !lines[i].contains("+")) {
                        // a line holding the number of the day
                        if (lines[i].contains(" ")) {
                            // Spaces are removed before parsing, so " 12" reads as day 12. Any
                            // other non-digit makes Integer.valueOf throw, and the catch at the
                            // end stops the whole parse with the rows built so far.
                            lines[i] = lines[i].replace(" ", "");
                        }

                        dayload = Integer.valueOf(lines[i]);
                    } else if (lines[i].charAt(0) != '+'
                            && !lines[i].equals("+") && !lines[i].equals("+++") && !lines[i].contains("+++")
                            && lines[i].length() >= 2) {
                        // a reading line: type+book+chapter[+from[+to]]
                        if (!lines[i].contains("==")) {
                            // A spec line holding "==" is a title and leaves the previous spec in
                            // place. The following '+' line then adds it as a heading and does not
                            // expand a reading.
                            String[] fields = lines[i].split("\\+");
                            type = fields[0];
                            System.out.println("day:" + lines[i]);
                            bookNo = fields[1];
                            chapterNo = fields[2];
                            System.out.println("type:" + type);
                            // fields.length picks the form: 3 fields is a whole chapter, 4 a
                            // single verse, 5 a range. Example: "b+48+4+2+6" gives type "b", book
                            // 48, chapter 4 and verses 2 to 6.
                            if (fields.length == 4) {
                                vreeefrom = fields[3];
                            } else
                                vreeefrom = "";
                            if (fields.length == 5) {
                                vreeefrom = fields[3];
                                vreeeto = fields[4];
                            } else vreeeto = "";
                        }
                    } else {
                        // When the line before this one holds "==", it is added as a heading row
                        // without its "==" marks, and dayload is not checked for it.
                        boolean hasTitle;
                        if (i > 0) {
                            hasTitle = lines[i - 1].contains("==");
                            if (hasTitle) {
                                legend.add(new Bible("", lines[i - 1].replace("==", "")));
                            }
                        } else {
                            hasTitle = false;
                        }
                        // Only the requested day expands readings; specs in other day blocks are
                        // parsed and then passed over.
                        if (numberofday == dayload && !hasTitle) {

                            // Spec numbers are one-based and become zero-based here: book 48,
                            // chapter 4 gives bookIndex 47 and chapterIndex 3. A non-numeric or
                            // empty field throws and ends the parse.
                            int bookIndex = Integer.valueOf(bookNo) - 1;
                            int chapterIndex = Integer.valueOf(chapterNo) - 1;

                            String chapterKey = bookIndex + "+" + chapterIndex;

                            int from;
                            int to;
                            // from and to become zero-based verse indexes, so verses 2 and 6 give
                            // from 1 and to 5. With only a start, to is 0; with neither, both are
                            // 0.
                            if (!vreeefrom.equals("") && !vreeeto.equals("")) {
                                from = Integer.valueOf(vreeefrom) - 1;
                                to = Integer.valueOf(vreeeto) - 1;
                            } else if (!vreeefrom.equals("") && vreeeto.equals("")) {
                                from = Integer.valueOf(vreeefrom) - 1;
                                to = 0;
                            } else {
                                to = 0;
                                from = 0;
                            }

                            // Reloads levelsMap with this chapter's lines under key "0" before the
                            // loop below reads it. The asset read happens on this thread, which is
                            // the io thread when loadYounanData runs this method.
                            loadinmapp(choosebook(bookIndex), bookIndex, chapterIndex);

                            Iterator<Map.Entry<String, ArrayList<String>>> it = levelsMap.entrySet().iterator();
                            String bibleContent = "";
                            int verseNumber = 1;
                            int lineNumber = 0;

                            while (it.hasNext()) {
                                Map.Entry<String, ArrayList<String>> entry = it.next();

                                String entryKey = entry.getKey();
                                System.out.println("dis:" + chapterKey + "dis:" + entryKey);
                                // After loadinmapp only key "0" exists, so this block runs once
                                // per reading.
                                if (entryKey.equals("0")) {

                                    ArrayList<String> verses = entry.getValue();

                                    // number is the one-based chapter shown in titles.
                                    int number = Integer.valueOf(chapterNo);
                                    int indexing = i + 1;
                                    // Three forms follow: range, single verse and whole chapter.
                                    // Each adds a type header when the reading starts a new type,
                                    // then a title, then the verses.
                                    if (!vreeefrom.equals("") && !vreeeto.equals("")) {

                                        // lines[i+1] is read only when a next line exists. At the
                                        // last line, a ranged reading gets no header or title.
                                        if (i < lines.length - 1) {
                                            System.out.println("data" + lines.length + "data2:" + indexing + "xml:" + lines[indexing]);
                                            String[] nextSpec = lines[indexing].split("\\+");
                                            // index = i - 3 assumes each reading takes exactly two
                                            // lines, the spec and then '+'. So lines[i-3] is the
                                            // previous reading's spec, or the "+++" or day-number
                                            // line before it. A typeofslah header is added when
                                            // that line is a "+++" or has a different first field.
                                            // Consecutive readings of one type thus share a single
                                            // header.
                                            int index = i - 3;

                                            if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    String[] fields = lines[index].split("\\+");
                                                    if (!fields[0].equals(type)) {
                                                        String mtype = typeofslah(type);
                                                        legend.add(new Bible("", mtype));
                                                    } else {
                                                        fields[1].equals(bookNo);
                                                    }
                                                } else {
                                                    String mtype = typeofslah(type);
                                                    legend.add(new Bible("", mtype));
                                                }

                                            }
                                            // lines[i+1] is the next reading's spec. When it has the
                                            // same type and book, both references are joined into
                                            // one title. Worked example: chapter 3 verses 1–5
                                            // followed by "b+48+4+2+6" gives "<books[47]> 3 : 5 -
                                            // 1 , 4 : 6 - 2". Each range is written end first.
                                            if (nextSpec[0].equals(type) && nextSpec[1].equals(bookNo)) {

                                                String title = nextSpec[1];
                                                String title2 = nextSpec[2];
                                                System.out.println("type:" + type);
                                                // The next spec's verse fields: four fields give a
                                                // single start, and five give a start and an end.
                                                // nextTo is empty otherwise.
                                                String nextFrom = nextSpec.length == 4 ? nextSpec[3] : "";
                                                String nextTo;
                                                if (nextSpec.length == 5) {
                                                    nextFrom = nextSpec[3];
                                                    nextTo = nextSpec[4];
                                                } else {
                                                    nextTo = "";
                                                }

                                                if (!nextFrom.equals("") && !nextTo.equals("")) {
                                                    title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom
                                                            + " , " + title2 + " : " + nextTo + " - " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else if (!nextFrom.equals("") && nextTo.equals("")) {
                                                    title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom
                                                            + " , " + title2 + " : " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else {
                                                    title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom
                                                            + " , " + title2;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    String[] fields = lines[index].split("\\+");

                                                    if (!fields[0].equals(type)) {
                                                        String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                        legend.add(new Bible("", title));
                                                    } else if (!fields[1].equals(bookNo)) {
                                                        String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                        legend.add(new Bible("", title));
                                                    }
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                                String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                legend.add(new Bible("", title));
                                            }

                                        }

                                    } else if (!vreeefrom.equals("") && vreeeto.equals("")) {
                                        int index = i - 3;
                                        if (index >= 0) {

                                            if (!lines[index].contains("+++")) {
                                                if (!lines[index].split("\\+")[0].equals(type)) {
                                                    String mtype = typeofslah(type);
                                                    legend.add(new Bible("", mtype));
                                                }
                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                            }

                                        } else {
                                            String mtype = typeofslah(type);
                                            legend.add(new Bible("", mtype));
                                        }
                                        // A title is added only when at least two lines follow.
                                        // The next line is read as a spec, and one of the same
                                        // type is joined to this title whatever its book. Example:
                                        // verse 7 followed by chapter 8, verses 1–3 gives "<book>
                                        // <chapter> : 7 , 8 : 3 -1".
                                        if (i < lines.length - 2) {
                                            String[] nextSpec = lines[indexing].split("\\+");
                                            if (nextSpec[0].equals(type)) {
                                                String title2 = nextSpec[2];
                                                System.out.println("type:" + type);
                                                String nextFrom = nextSpec.length == 4 ? nextSpec[3] : "";
                                                String nextTo;
                                                if (nextSpec.length == 5) {
                                                    nextFrom = nextSpec[3];
                                                    nextTo = nextSpec[4];
                                                } else {
                                                    nextTo = "";
                                                }

                                                if (!nextFrom.equals("") && !nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom
                                                            + " , " + title2 + " : " + nextTo + " -" + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else if (!nextFrom.equals("") && nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom
                                                            + " , " + title2 + " : " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom
                                                            + ", " + title2;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    if (!lines[index].split("\\+")[0].equals(type)) {
                                                        String title = books[bookIndex] + " " + number + " : " + vreeefrom;
                                                        legend.add(new Bible("", title));
                                                    }
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom;
                                                    legend.add(new Bible("", title));
                                                }
                                            } else {
                                                String title = books[bookIndex] + " " + number + " : " + vreeefrom;
                                                legend.add(new Bible("", title));
                                            }

                                        }
                                    } else {
                                        int index = i - 3;
                                        if (index >= 0) {

                                            if (!lines[index].contains("+++")) {
                                                if (!lines[index].split("\\+")[0].equals(type)) {
                                                    String mtype = typeofslah(type);
                                                    legend.add(new Bible("", mtype));
                                                }
                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                            }
                                        }
                                        if (i < lines.length - 2 && !lines[i].contains("+++")) {
                                            String[] nextSpec = lines[indexing].split("\\+");
                                            if (nextSpec[0].equals(type)) {
                                                String title2 = nextSpec[2];
                                                System.out.println("type:" + type);
                                                String nextFrom;
                                                if (nextSpec.length == 4) {
                                                    nextFrom = nextSpec[3];
                                                } else {
                                                    nextFrom = "";
                                                }
                                                String nextTo;
                                                if (nextSpec.length == 5) {
                                                    nextFrom = nextSpec[3];
                                                    nextTo = nextSpec[4];
                                                } else {
                                                    nextTo = "";
                                                }
                                                if (!nextFrom.equals("") && !nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " , " + title2
                                                            + " : " + nextTo + " - " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else if (!nextFrom.equals("") && nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " , " + title2
                                                            + " : " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " , " + title2;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    if (!lines[index].split("\\+")[0].equals(type)) {
                                                        String title = books[bookIndex] + " " + number;
                                                        legend.add(new Bible("", title));
                                                    }
                                                } else {
                                                    String title = books[bookIndex] + " " + number;
                                                    legend.add(new Bible("", title));
                                                }
                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                            }

                                        }
                                    }
                                    // count walks the verse indexes. Once count reaches from, each
                                    // verse is added and from is incremented first, so the label
                                    // equals count + 1, the verse's one-based number. Example:
                                    // from 1 and to 5 add verses 2 to 6, and adding stops once
                                    // from passes to.
                                    int count = 0;

                                    for (String s : verses) {

                                        if (!vreeefrom.equals("") && !vreeeto.equals("")) {
                                            if (count >= from) {
                                                System.out.println("frommmm:-" + from);
                                                System.out.println("frommmm:-" + from);
                                                bibleContent += s + "<br>";
                                                if (from <= to) {
                                                    from++;
                                                    legend.add(new Bible(String.valueOf(from), s));
                                                }
                                            }
                                            count++;

                                        } else if (!vreeefrom.equals("") && vreeeto.equals("")) {
                                            // Single verse: only the line at index from is added,
                                            // labelled from + 1, so verse 7 is index 6.
                                            if (from == lineNumber) {
                                                legend.add(new Bible(String.valueOf(from + 1), s));
                                            }
                                            lineNumber++;

                                        } else {
                                            // Whole chapter: every line of the file is added,
                                            // numbered from 1.
                                            bibleContent += s + "<br>";
                                            legend.add(new Bible(String.valueOf(verseNumber), s));
                                            verseNumber++;

                                        }

                                    }
                                }

                            }
                        }
                        // A "+++" line ends the day block. Book, chapter, verses and day are
                        // cleared, so later '+' lines do not expand this reading again for the
                        // requested day. type is kept.
                        if (lines[i].equals("+++") || lines[i].contains("+++")) {
                            bookNo = "";
                            chapterNo = "";
                            vreeefrom = "";
                            vreeeto = "";
                            dayload = 0;
                        }

                    }

                }

            }

        } catch (IOException e) {
            // Any exception, from a malformed number to a missing chapter, stops the parse, and
            // the rows built so far are still returned.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return legend;
    }

    /**
     * Same line format and expansion as loadingyunan, read from katamars/soomkyber.orso, with two
     * differences. Psalm-type specs for the requested day go to loadmazmor, which adds text from
     * the fast psalm file. A spec may also have no chapter field.
     */
    public synchronized List<Bible> loadingSoom(int numberofday, int k) {
        List<Bible> legend = new ArrayList<Bible>();

        try {

            String xml = app.decodeFile2(
                    this, "orsozoxi", "katamars/soomkyber.orso");

            String[] lines = xml.split("\n");
            String bookNo = "", chapterNo = "", vreeefrom = "", vreeeto = "", type = "";

            int dayload = 0;

            for (int i = 0; i < lines.length; i++) {

                if (!lines[i].equals("")) {
                    if (lines[i].charAt(0) != '+' && !lines[i].contains("+")) {
                        // a line holding the number of the day
                        if (lines[i].contains(" ")) {
                            lines[i] = lines[i].replace(" ", "");
                        }

                        dayload = Integer.valueOf(lines[i]);
                    } else if (lines[i].charAt(0) != '+'
                            && !lines[i].equals("+") && !lines[i].equals("+++") && !lines[i].contains("+++")
                            && lines[i].length() >= 2) {
                        // a reading line: type+book+chapter[+from[+to]]
                        if (!lines[i].contains("==")) {
                            String[] fields = lines[i].split("\\+");

                            type = fields[0];
                            // Psalm codes are exactly Mm, MM, mm, m or M, or any code containing
                            // Mb, mb, Ma or ma. Only the requested day's psalms go to loadmazmor.
                            // Psalm specs of other days are stored like any spec, and because
                            // their day does not match, nothing expands them.
                            if (numberofday == dayload && (type.equals("Mm") || type.equals("MM") || type.equals("mm") || type.equals("m") || type.equals("M") || type.contains("Mb") || type.contains("mb") || type.contains("Ma") || type.contains("ma")
                            )) {
                                Log.d("orso2", "inside" + type);
                                Log.d("orso2", "soomday" + numberofday + " day=" + dayload);
                                loadmazmor(lines[i], 0, legend);
                                // Skips the '+' line after the psalm spec, so it is not expanded
                                // as a Bible chapter. bookNo and the other spec fields keep the
                                // values of the spec before it.
                                i++;
                            } else {
                                type = fields[0];
                                System.out.println("day:" + lines[i]);
                                bookNo = fields[1];
                                // A two-field spec leaves chapterNo empty. Expanding it would
                                // throw at Integer.valueOf and end the parse with the rows so far.
                                if (fields.length > 2) {
                                    chapterNo = fields[2];
                                } else
                                    chapterNo = "";
                                System.out.println("type:" + type);
                                if (fields.length == 4) {
                                    vreeefrom = fields[3];
                                } else
                                    vreeefrom = "";
                                if (fields.length == 5) {
                                    vreeefrom = fields[3];
                                    vreeeto = fields[4];
                                } else vreeeto = "";
                            }
                        }
                    } else {
                        boolean hasTitle;
                        if (i > 0) {
                            hasTitle = lines[i - 1].contains("==");
                            if (hasTitle) {
                                legend.add(new Bible("", lines[i - 1].replace("==", "")));
                            }
                        } else {
                            hasTitle = false;
                        }
                        // Expansion from here on matches loadingyunan: header, title, then verses
                        // for the day being loaded.
                        if (numberofday == dayload && !hasTitle) {

                            int bookIndex = Integer.valueOf(bookNo) - 1;
                            int chapterIndex = Integer.valueOf(chapterNo) - 1;

                            String chapterKey = bookIndex + "+" + chapterIndex;

                            int from;
                            int to;
                            if (!vreeefrom.equals("") && !vreeeto.equals("")) {
                                from = Integer.valueOf(vreeefrom) - 1;
                                to = Integer.valueOf(vreeeto) - 1;
                            } else if (!vreeefrom.equals("") && vreeeto.equals("")) {
                                from = Integer.valueOf(vreeefrom) - 1;
                                to = 0;
                            } else {
                                to = 0;
                                from = 0;
                            }

                            // Loads the chapter into levelsMap on the thread running this method,
                            // the io thread when loadSoomData subscribes it.
                            loadinmapp(choosebook(bookIndex), bookIndex, chapterIndex);

                            Iterator<Map.Entry<String, ArrayList<String>>> it = levelsMap.entrySet().iterator();
                            String bibleContent = "";
                            int lineNumber = 0;
                            int verseNumber = 1;

                            while (it.hasNext()) {
                                Map.Entry<String, ArrayList<String>> entry = it.next();

                                String entryKey = entry.getKey();
                                System.out.println("dis:" + chapterKey + "dis:" + entryKey);
                                if (entryKey.equals("0")) {

                                    ArrayList<String> verses = entry.getValue();

                                    int number = Integer.valueOf(chapterNo);
                                    int indexing = i + 1;
                                    if (!vreeefrom.equals("") && !vreeeto.equals("")) {

                                        if (i < lines.length - 1) {
                                            System.out.println("data" + lines.length + "data2:" + indexing + "xml:" + lines[indexing]);
                                            String[] nextSpec = lines[indexing].split("\\+");
                                            int index = i - 3;

                                            if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    String[] fields = lines[index].split("\\+");
                                                    if (!fields[0].equals(type)) {
                                                        String mtype = typeofslah(type);
                                                        legend.add(new Bible("", mtype));
                                                    } else {
                                                        fields[1].equals(bookNo);
                                                    }
                                                } else {
                                                    String mtype = typeofslah(type);
                                                    legend.add(new Bible("", mtype));
                                                }

                                            }
                                            if (nextSpec[0].equals(type) && nextSpec[1].equals(bookNo)) {

                                                String title = nextSpec[1];
                                                String title2 = nextSpec[2];
                                                System.out.println("type:" + type);
                                                String nextFrom;
                                                if (nextSpec.length == 4) {
                                                    nextFrom = nextSpec[3];
                                                } else {
                                                    nextFrom = "";
                                                }
                                                String nextTo;
                                                if (nextSpec.length == 5) {
                                                    nextFrom = nextSpec[3];
                                                    nextTo = nextSpec[4];
                                                } else {
                                                    nextTo = "";
                                                }

                                                if (!nextFrom.equals("") && !nextTo.equals("")) {
                                                    title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom
                                                            + " , " + title2 + " : " + nextTo + " - " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else if (!nextFrom.equals("") && nextTo.equals("")) {
                                                    title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom
                                                            + " , " + title2 + " : " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else {
                                                    title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom
                                                            + " , " + title2;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    String[] fields = lines[index].split("\\+");

                                                    if (!fields[0].equals(type)) {
                                                        String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                        legend.add(new Bible("", title));
                                                    } else if (!fields[1].equals(bookNo)) {
                                                        String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                        legend.add(new Bible("", title));
                                                    }
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                                String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                legend.add(new Bible("", title));
                                            }

                                        }

                                    } else if (!vreeefrom.equals("") && vreeeto.equals("")) {
                                        int index = i - 3;
                                        if (index >= 0) {

                                            if (!lines[index].contains("+++")) {
                                                if (!lines[index].split("\\+")[0].equals(type)) {
                                                    String mtype = typeofslah(type);
                                                    legend.add(new Bible("", mtype));
                                                }
                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                            }

                                        } else {
                                            String mtype = typeofslah(type);
                                            legend.add(new Bible("", mtype));
                                        }
                                        if (i < lines.length - 2) {
                                            String[] nextSpec = lines[indexing].split("\\+");
                                            if (nextSpec[0].equals(type)) {
                                                String title2 = nextSpec[2];
                                                System.out.println("type:" + type);
                                                String nextFrom = nextSpec.length == 4 ? nextSpec[3] : "";
                                                String nextTo;
                                                if (nextSpec.length == 5) {
                                                    nextFrom = nextSpec[3];
                                                    nextTo = nextSpec[4];
                                                } else {
                                                    nextTo = "";
                                                }

                                                if (!nextFrom.equals("") && !nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom
                                                            + " , " + title2 + " : " + nextTo + " -" + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else if (!nextFrom.equals("") && nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom
                                                            + " , " + title2 + " : " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom
                                                            + ", " + title2;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    if (!lines[index].split("\\+")[0].equals(type)) {
                                                        String title = books[bookIndex] + " " + number + " : " + vreeefrom;
                                                        legend.add(new Bible("", title));
                                                    }
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom;
                                                    legend.add(new Bible("", title));
                                                }
                                            } else {
                                                String title = books[bookIndex] + " " + number + " : " + vreeefrom;
                                                legend.add(new Bible("", title));
                                            }

                                        }
                                    } else {
                                        int index = i - 3;
                                        if (index >= 0) {

                                            if (!lines[index].contains("+++")) {
                                                if (!lines[index].split("\\+")[0].equals(type)) {
                                                    String mtype = typeofslah(type);
                                                    legend.add(new Bible("", mtype));
                                                }
                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                            }
                                        }
                                        if (i < lines.length - 2 && !lines[i].contains("+++")) {
                                            String[] nextSpec = lines[indexing].split("\\+");
                                            if (nextSpec[0].equals(type)) {
                                                String title2 = nextSpec[2];
                                                System.out.println("type:" + type);
                                                String nextFrom;
                                                if (nextSpec.length == 4) {
                                                    nextFrom = nextSpec[3];
                                                } else {
                                                    nextFrom = "";
                                                }
                                                String nextTo;
                                                if (nextSpec.length == 5) {
                                                    nextFrom = nextSpec[3];
                                                    nextTo = nextSpec[4];
                                                } else {
                                                    nextTo = "";
                                                }
                                                if (!nextFrom.equals("") && !nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " , " + title2
                                                            + " : " + nextTo + " - " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else if (!nextFrom.equals("") && nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " , " + title2
                                                            + " : " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " , " + title2;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    if (!lines[index].split("\\+")[0].equals(type)) {
                                                        String title = books[bookIndex] + " " + number;
                                                        legend.add(new Bible("", title));
                                                    }
                                                } else {
                                                    String title = books[bookIndex] + " " + number;
                                                    legend.add(new Bible("", title));
                                                }
                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                            }

                                        }
                                    }
                                    int count = 0;

                                    // Same verse selection as loadingyunan. For example, a spec
                                    // ending "+10" adds only index 9, labelled 10.
                                    for (String s : verses) {

                                        if (!vreeefrom.equals("") && !vreeeto.equals("")) {
                                            if (count >= from) {
                                                System.out.println("frommmm:-" + from);
                                                System.out.println("frommmm:-" + from);
                                                bibleContent += s + "<br>";
                                                if (from <= to) {
                                                    from++;
                                                    legend.add(new Bible(String.valueOf(from), s));
                                                }
                                            }
                                            count++;

                                        } else if (!vreeefrom.equals("") && vreeeto.equals("")) {
                                            if (from == lineNumber) {
                                                legend.add(new Bible(String.valueOf(from + 1), s));
                                            }
                                            lineNumber++;

                                        } else {
                                            bibleContent += s + "<br>";
                                            legend.add(new Bible(String.valueOf(verseNumber), s));
                                            verseNumber++;

                                        }

                                    }
                                }

                            }
                        }
                        if (lines[i].equals("+++") || lines[i].contains("+++")) {
                            vreeeto = "";
                            bookNo = "";
                            chapterNo = "";
                            vreeefrom = "";
                            dayload = 0;
                        }

                    }

                }

            }

        } catch (IOException e) {
            // A failure stops the parse, and the psalm and verse rows built so far are still
            // returned.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (legend);
    }

    /**
     * Same parser as loadingSoom, over katamars/7maseen.orso. Psalm specs for the requested day go
     * to loadmazmor with k = 1, which reads the fifty-days psalm file.
     */
    public synchronized List<Bible> loading7maseen(int numberofday, int k) {
        List<Bible> legend = new ArrayList<Bible>();

        Log.d("orso2", "7maseenday=" + numberofday);

        try {

            String xml = app.decodeFile2(
                    this, "orsozoxi", "katamars/7maseen.orso");

            String[] lines = xml.split("\n");
            String bookNo = "", chapterNo = "", vreeefrom = "", vreeeto = "", type = "";

            int dayload = 0;

            for (int i = 0; i < lines.length; i++) {

                if (!lines[i].equals("")) {
                    if (lines[i].charAt(0) != '+' && !lines[i].contains("+")) {
                        // a line holding the number of the day
                        if (lines[i].contains(" ")) {
                            lines[i] = lines[i].replace(" ", "");
                        }

                        dayload = Integer.valueOf(lines[i]);
                    } else if (lines[i].charAt(0) != '+'
                            && !lines[i].equals("+") && !lines[i].equals("+++") && !lines[i].contains("+++")
                            && lines[i].length() >= 2) {
                        // a reading line: type+book+chapter[+from[+to]]
                        if (!lines[i].contains("==")) {
                            String[] fields = lines[i].split("\\+");

                            type = fields[0];
                            // Uses the same psalm code list as loadingSoom; codes outside it fall
                            // to the ordinary spec branch.
                            if (numberofday == dayload && (type.equals("Mm") || type.equals("MM") || type.equals("mm") || type.equals("m") || type.equals("M") || type.contains("Mb") || type.contains("mb") || type.contains("Ma") || type.contains("ma")
                            )) {
                                Log.d("orso2", "inside" + type);
                                Log.d("orso2", "soomday" + numberofday + " day=" + dayload);
                                // k = 1 selects mzamer7maseen.orso in loadmazmor. The '+' line
                                // after the spec is skipped, as in loadingSoom.
                                loadmazmor(lines[i], 1, legend);
                                i++;
                            } else {
                                type = fields[0];
                                System.out.println("day:" + lines[i]);
                                bookNo = fields[1];
                                if (fields.length > 2) {
                                    chapterNo = fields[2];
                                } else
                                    chapterNo = "";
                                System.out.println("type:" + type);
                                if (fields.length == 4) {
                                    vreeefrom = fields[3];
                                } else
                                    vreeefrom = "";
                                if (fields.length == 5) {
                                    vreeefrom = fields[3];
                                    vreeeto = fields[4];
                                } else vreeeto = "";
                            }
                        }
                    } else {
                        boolean hasTitle;
                        if (i > 0) {
                            hasTitle = lines[i - 1].contains("==");
                            if (hasTitle) {
                                legend.add(new Bible("", lines[i - 1].replace("==", "")));
                            }
                        } else {
                            hasTitle = false;
                        }
                        if (numberofday == dayload && !hasTitle) {

                            int bookIndex = Integer.valueOf(bookNo) - 1;
                            int chapterIndex = Integer.valueOf(chapterNo) - 1;

                            String chapterKey = bookIndex + "+" + chapterIndex;

                            int from;
                            int to;
                            if (!vreeefrom.equals("") && !vreeeto.equals("")) {
                                from = Integer.valueOf(vreeefrom) - 1;
                                to = Integer.valueOf(vreeeto) - 1;
                            } else if (!vreeefrom.equals("") && vreeeto.equals("")) {
                                from = Integer.valueOf(vreeefrom) - 1;
                                to = 0;
                            } else {
                                to = 0;
                                from = 0;
                            }

                            // The chapter load replaces levelsMap, so the iterator below sees only
                            // this reading's chapter.
                            loadinmapp(choosebook(bookIndex), bookIndex, chapterIndex);

                            Iterator<Map.Entry<String, ArrayList<String>>> it = levelsMap.entrySet().iterator();
                            String bibleContent = "";
                            int lineNumber = 0;
                            int verseNumber = 1;

                            while (it.hasNext()) {
                                Map.Entry<String, ArrayList<String>> entry = it.next();

                                String entryKey = entry.getKey();
                                System.out.println("dis:" + chapterKey + "dis:" + entryKey);
                                if (entryKey.equals("0")) {

                                    ArrayList<String> verses = entry.getValue();

                                    int number = Integer.valueOf(chapterNo);
                                    int indexing = i + 1;
                                    if (!vreeefrom.equals("") && !vreeeto.equals("")) {

                                        if (i < lines.length - 1) {
                                            System.out.println("data" + lines.length + "data2:" + indexing + "xml:" + lines[indexing]);
                                            String[] nextSpec = lines[indexing].split("\\+");
                                            int index = i - 3;

                                            if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    String[] fields = lines[index].split("\\+");
                                                    if (!fields[0].equals(type)) {
                                                        String mtype = typeofslah(type);
                                                        legend.add(new Bible("", mtype));
                                                    } else {
                                                        fields[1].equals(bookNo);
                                                    }
                                                } else {
                                                    String mtype = typeofslah(type);
                                                    legend.add(new Bible("", mtype));
                                                }

                                            }
                                            if (nextSpec[0].equals(type) && nextSpec[1].equals(bookNo)) {

                                                String title = nextSpec[1];
                                                String title2 = nextSpec[2];
                                                System.out.println("type:" + type);
                                                String nextFrom;
                                                if (nextSpec.length == 4) {
                                                    nextFrom = nextSpec[3];
                                                } else {
                                                    nextFrom = "";
                                                }
                                                String nextTo;
                                                if (nextSpec.length == 5) {
                                                    nextFrom = nextSpec[3];
                                                    nextTo = nextSpec[4];
                                                } else {
                                                    nextTo = "";
                                                }

                                                if (!nextFrom.equals("") && !nextTo.equals("")) {
                                                    title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom
                                                            + " , " + title2 + " : " + nextTo + " - " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else if (!nextFrom.equals("") && nextTo.equals("")) {
                                                    title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom
                                                            + " , " + title2 + " : " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else {
                                                    title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom
                                                            + " , " + title2;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    String[] fields = lines[index].split("\\+");

                                                    if (!fields[0].equals(type)) {
                                                        String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                        legend.add(new Bible("", title));
                                                    } else if (!fields[1].equals(bookNo)) {
                                                        String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                        legend.add(new Bible("", title));
                                                    }
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                                String title = books[bookIndex] + " " + number + " : " + vreeeto + " - " + vreeefrom;
                                                legend.add(new Bible("", title));
                                            }

                                        }

                                    } else if (!vreeefrom.equals("") && vreeeto.equals("")) {
                                        int index = i - 3;
                                        if (index >= 0) {

                                            if (!lines[index].contains("+++")) {
                                                if (!lines[index].split("\\+")[0].equals(type)) {
                                                    String mtype = typeofslah(type);
                                                    legend.add(new Bible("", mtype));
                                                }
                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                            }

                                        } else {
                                            String mtype = typeofslah(type);
                                            legend.add(new Bible("", mtype));
                                        }
                                        if (i < lines.length - 2) {
                                            String[] nextSpec = lines[indexing].split("\\+");
                                            if (nextSpec[0].equals(type)) {
                                                String title2 = nextSpec[2];
                                                System.out.println("type:" + type);
                                                String nextFrom = nextSpec.length == 4 ? nextSpec[3] : "";
                                                String nextTo;
                                                if (nextSpec.length == 5) {
                                                    nextFrom = nextSpec[3];
                                                    nextTo = nextSpec[4];
                                                } else {
                                                    nextTo = "";
                                                }

                                                if (!nextFrom.equals("") && !nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom
                                                            + " , " + title2 + " : " + nextTo + " -" + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else if (!nextFrom.equals("") && nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom
                                                            + " , " + title2 + " : " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom
                                                            + ", " + title2;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    if (!lines[index].split("\\+")[0].equals(type)) {
                                                        String title = books[bookIndex] + " " + number + " : " + vreeefrom;
                                                        legend.add(new Bible("", title));
                                                    }
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " : " + vreeefrom;
                                                    legend.add(new Bible("", title));
                                                }
                                            } else {
                                                String title = books[bookIndex] + " " + number + " : " + vreeefrom;
                                                legend.add(new Bible("", title));
                                            }

                                        }
                                    } else {
                                        int index = i - 3;
                                        if (index >= 0) {

                                            if (!lines[index].contains("+++")) {
                                                if (!lines[index].split("\\+")[0].equals(type)) {
                                                    String mtype = typeofslah(type);
                                                    legend.add(new Bible("", mtype));
                                                }
                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                            }
                                        }
                                        if (i < lines.length - 2 && !lines[i].contains("+++")) {
                                            String[] nextSpec = lines[indexing].split("\\+");
                                            if (nextSpec[0].equals(type)) {
                                                String title2 = nextSpec[2];
                                                System.out.println("type:" + type);
                                                String nextFrom;
                                                if (nextSpec.length == 4) {
                                                    nextFrom = nextSpec[3];
                                                } else {
                                                    nextFrom = "";
                                                }
                                                String nextTo;
                                                if (nextSpec.length == 5) {
                                                    nextFrom = nextSpec[3];
                                                    nextTo = nextSpec[4];
                                                } else {
                                                    nextTo = "";
                                                }
                                                if (!nextFrom.equals("") && !nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " , " + title2
                                                            + " : " + nextTo + " - " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else if (!nextFrom.equals("") && nextTo.equals("")) {
                                                    String title = books[bookIndex] + " " + number + " , " + title2
                                                            + " : " + nextFrom;
                                                    legend.add(new Bible("", title));
                                                } else {
                                                    String title = books[bookIndex] + " " + number + " , " + title2;
                                                    legend.add(new Bible("", title));
                                                }

                                            } else if (index >= 0) {

                                                if (!lines[index].contains("+++")) {
                                                    System.out.println("data" + lines[index]);
                                                    if (!lines[index].split("\\+")[0].equals(type)) {
                                                        String title = books[bookIndex] + " " + number;
                                                        legend.add(new Bible("", title));
                                                    }
                                                } else {
                                                    String title = books[bookIndex] + " " + number;
                                                    legend.add(new Bible("", title));
                                                }
                                            } else {
                                                String mtype = typeofslah(type);
                                                legend.add(new Bible("", mtype));
                                            }

                                        }
                                    }
                                    int count = 0;

                                    // Same three verse modes as the other parsers: range, single
                                    // verse, whole chapter.
                                    for (String s : verses) {

                                        if (!vreeefrom.equals("") && !vreeeto.equals("")) {
                                            if (count >= from) {
                                                System.out.println("frommmm:-" + from);
                                                System.out.println("frommmm:-" + from);
                                                bibleContent += s + "<br>";
                                                if (from <= to) {
                                                    from++;
                                                    legend.add(new Bible(String.valueOf(from), s));
                                                }
                                            }
                                            count++;

                                        } else if (!vreeefrom.equals("") && vreeeto.equals("")) {
                                            if (from == lineNumber) {
                                                legend.add(new Bible(String.valueOf(from + 1), s));
                                            }
                                            lineNumber++;

                                        } else {
                                            bibleContent += s + "<br>";
                                            legend.add(new Bible(String.valueOf(verseNumber), s));
                                            verseNumber++;

                                        }

                                    }
                                }

                            }
                        }
                        if (lines[i].equals("+++") || lines[i].contains("+++")) {
                            vreeeto = "";
                            bookNo = "";
                            chapterNo = "";
                            vreeefrom = "";
                            dayload = 0;
                        }

                    }

                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (legend);
    }

    /**
     * Copies one psalm block into legend. Each file line is compared with the whole spec, ignoring
     * case. After a match, plain lines are added as text. A line with a single '@' adds the
     * typeofslah header for the spec's type and then the line without '@'. A line containing "@@"
     * ends the block. While reading, a line that is only "@" passes the title test first, so it
     * adds a header and an empty row.
     */
    private void loadmazmor(String spec, int k, List<Bible> legend) {

        String type = spec.split("\\+")[0];

        String text = "";
        try {
            // k = 0 reads the fast psalm file; any other value reads the fifty-days psalm file.
            if (k == 0)
                text = app.decodeFile2(
                        this, "orsozoxi", "katamars/mzamerSoom.orso");
            else
                text = app.decodeFile2(
                        this, "orsozoxi", "katamars/mzamer7maseen.orso");

            String[] lines = text.split("\n");

            boolean read = false;

            for (int i = 0; i < lines.length; i++) {

                // Every matching spec line starts reading again, so repeated blocks with the same
                // spec are all added.
                if (lines[i].toLowerCase().equals(spec.toLowerCase())) {
                    Log.d("orso2", "line" + spec);
                    Log.d("orso2", "xml" + lines[i]);
                    read = true;
                } else if (read && lines[i].contains("@") && !(lines[i].contains("@@"))) {
                    // title line
                    legend.add(new Bible("", typeofslah(type)));
                    legend.add(new Bible("", lines[i].replace("@", "")));
                } else if (lines[i].contains("@@") || lines[i].equals("@")) {
                    read = false;
                } else {
                    if (read) {
                        legend.add(new Bible("", lines[i]));
                    }

                }

            }
        } catch (IOException e) {
            // A read failure adds nothing more, and rows already added stay in legend.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The deprecated dialog API calls this only the first time showDialog runs for an id and
     * reuses that dialog afterwards. yearr, monthh and dayy therefore set the picker's date only
     * once.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                System.out.println("monthhdialog" + monthh + "++" + yearr + "==" + dayy);

                return new DatePickerDialog(this, datePickerListener, yearr,
                        monthh, dayy);
        }
        // Any other id gets no dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // Kept so the fields hold the last picked date, zero-based month included.
            yearr = selectedYear;
            monthh = selectedMonth;
            dayy = selectedDay;

            Calendar c2 = Calendar.getInstance();

            c2.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));


            Calendar thatDay = Calendar.getInstance();

            // The picked date takes the current hour, minute and second, so its distance from now
            // is a whole number of days. For example, a date 5 days ahead gives difdays 5,
            // ignoring clock changes.
            thatDay.set(Calendar.DAY_OF_MONTH, dayy);
            thatDay.set(Calendar.MONTH, monthh);
            thatDay.set(Calendar.YEAR, yearr);
            thatDay.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
            thatDay.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
            thatDay.set(Calendar.SECOND, c2.get(Calendar.SECOND));


            int difdays = Integer.valueOf(""
                    + (thatDay.getTimeInMillis() - c2.getTimeInMillis())
                    / (24 * 60 * 60 * 1000));

            // A fresh CopticCalendar starts at now; parsing thatDay's printed form moves it to the
            // picked instant.
            CopticCalendar c3 = new CopticCalendar();
            System.out.println("dayssdayy" + dayy);
            System.out.println("dayssthatDay" + thatDay.getTime().toLocaleString());
            System.out.println("daysstoday" + c2.getTime().toLocaleString());

            // thatDay's toLocaleString text is parsed with this pattern in the default locale.
            // When the text does not match, parse throws, and c3 is instead moved from today by
            // difdays and given the current time.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd , yyyy hh:mm:ss a", Locale.getDefault());
            try {
                c3.setTime(sdf.parse(thatDay.getTime().toLocaleString()));
            } catch (ParseException e) {
                c3.set(Calendar.DAY_OF_YEAR, c3.get(Calendar.DAY_OF_YEAR) + difdays);
                c3.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
                c3.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
                c3.set(Calendar.SECOND, c2.get(Calendar.SECOND));
            }
            System.out.println("dayssthatDayCoptic" + c3.getTime().toLocaleString());
            System.out.println("dayssthatDayCopticDay" + c3.get(Calendar.DAY_OF_MONTH));
            // If c3's printed instant differs from thatDay's, c3 moves one day toward it: back
            // when it is later, forward when it is earlier.
            if (!c3.getTime().toLocaleString().equals(thatDay.getTime().toLocaleString())) {
                //different times
                if (c3.getTime().after(thatDay.getTime()))
                    c3.set(Calendar.DAY_OF_YEAR, c3.get(Calendar.DAY_OF_YEAR) - 1);
                else
                    c3.set(Calendar.DAY_OF_YEAR, c3.get(Calendar.DAY_OF_YEAR) + 1);
                System.out.println("dayssthatDayCopticUpdated" + c3.getTime().toLocaleString());
                System.out.println("dayssthatDayCopticDayUpdated" + c3.get(Calendar.DAY_OF_MONTH));
            }

            // calculateEvents only appends, so the previous day's items are removed first, and a
            // load still running for the day shown before is dropped, with its progress view.
            if (loading != null && !loading.isDisposed()) {
                loading.dispose();
                findViewById(R.id.progress).setVisibility(View.GONE);
            }
            legendList.clear();

            // c3 supplies the Coptic day, zero-based month and year; thatDay supplies the
            // Gregorian date and weekday.
            calculateEvents(c3.get(Calendar.DAY_OF_MONTH),
                    c3.get(Calendar.MONTH), c3.get(Calendar.YEAR),
                    thatDay.get(Calendar.DAY_OF_MONTH),
                    thatDay.get(Calendar.MONTH),
                    thatDay
                            .get(Calendar.YEAR),
                    dayOfWeek(thatDay
                            .get(Calendar.DAY_OF_WEEK)));

            System.out.println("monthh" + monthh);

            // Scrolls to the top after the synchronous loaders have filled the list. Background
            // loads scroll again when they finish.
            readingsList.setSelection(0);
        }

    };

    /**
     * One-based Gregorian month to its name string. Anything outside 1–12 gives an empty string,
     * so 13 prints no month name.
     */
    public String getmonthArabic(int monthh) {
        String x = "";
        if (monthh == 1) {
            x = getString(R.string.m_1);
        } else if (monthh == 2) {
            x = getString(R.string.m_2);
        } else if (monthh == 3) {
            x = getString(R.string.m_3);
        } else if (monthh == 4) {
            x = getString(R.string.m_4);
        } else if (monthh == 5) {
            x = getString(R.string.m_5);
        } else if (monthh == 6) {
            x = getString(R.string.m_6);
        } else if (monthh == 7) {
            x = getString(R.string.m_7);
        } else if (monthh == 8) {
            x = getString(R.string.m_8);
        } else if (monthh == 9) {
            x = getString(R.string.m_9);
        } else if (monthh == 10) {
            x = getString(R.string.m_10);
        } else if (monthh == 11) {
            x = getString(R.string.m_11);
        } else if (monthh == 12) {
            x = getString(R.string.m_12);
        }

        return x;
    }

    /**
     * One-based Coptic month 1–13, which is CopticCalendar's zero-based 0–12 plus one. Other
     * values give an empty string.
     */
    public String getmonthCoptic(int monthh) {
        String x = "";
        if (monthh == 1) {
            x = getString(R.string.c_1);
        } else if (monthh == 2) {
            x = getString(R.string.c_2);
        } else if (monthh == 3) {
            x = getString(R.string.c_3);
        } else if (monthh == 4) {
            x = getString(R.string.c_4);
        } else if (monthh == 5) {
            x = getString(R.string.c_5);
        } else if (monthh == 6) {
            x = getString(R.string.c_6);
        } else if (monthh == 7) {
            x = getString(R.string.c_7);
        } else if (monthh == 8) {
            x = getString(R.string.c_8);
        } else if (monthh == 9) {
            x = getString(R.string.c_9);
        } else if (monthh == 10) {
            x = getString(R.string.c_10);
        } else if (monthh == 11) {
            x = getString(R.string.c_11);
        } else if (monthh == 12) {
            x = getString(R.string.c_12);
        } else if (monthh == 13) {
            x = getString(R.string.c_13);
        }

        return x;
    }

    /**
     * Required by MediaPlayer.OnCompletionListener; the body does nothing.
     */
    @Override
    public void onCompletion(MediaPlayer player) {

    }

    /**
     * Stops and releases the track before the superclass tears the activity down.
     */
    @Override
    protected void onDestroy() {
        mp.stop();
        mp.release();
        super.onDestroy();
    }

    /**
     * Maps a spec's type code to its heading. Each code is accepted in lowercase or with a capital
     * first letter: "bo" or "Bo" gives boulesTitle, and "Mm" or "mm" gives mazmorMasaaTitle. A
     * code not listed returns an empty string, so its header row is blank.
     */
    public String typeofslah(String type) {
        if (type.equals("ma") || type.equals("Ma")) {
            return mazmorAshyaTitle;
        } else if (type.equals("ba") || type.equals("Ba")) {
            return engelAshyaTitle;
        } else if (type.equals("mb") || type.equals("Mb")) {
            return mazmorBakerTitle;
        } else if (type.equals("bb") || type.equals("Bb")) {
            return engelBakerTitle;
        } else if (type.equals("bo") || type.equals("Bo")) {
            return boulesTitle;
        } else if (type.equals("ka") || type.equals("Ka")) {
            return kathelekonTitle;
        } else if (type.equals("ba") || type.equals("Ba")) {
            return engelAshyaTitle;
        } else if (type.equals("ab") || type.equals("Ab")) {
            return ebraksisTitle;
        } else if (type.equals("m") || type.equals("M")) {
            return mazmorEngelTitle;
        } else if (type.equals("Mm") || type.equals("mm")) {
            return mazmorMasaaTitle;
        } else if (type.equals("b") || type.equals("B")) {
            return gospelTitle;
        } else if (type.equals("n") || type.equals("N")) {
            return prophecyTitle;
        }
        return "";

    }

    /**
     * Registers this activity with AppLeftSlider. If a Coptic date is waiting in
     * app.getCopticDate(), it turns that date into a Gregorian one, clears it, cancels any running
     * load and reloads the list. With no waiting date the list is left unchanged.
     */
    @Override
    protected void onResume() {
        AppLeftSlider.setCurrentActivity(this);

        if (app.getCopticDate() != null) {
            CopticCalendar c2 = new CopticCalendar();
            c2.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));

            CopticCalendar thatDay = new CopticCalendar();
            thatDay.set(Calendar.DAY_OF_MONTH, app.getCopticDate().getDay());
            // The stored month is one-based and CopticCalendar months are zero-based, hence the −
            // 1.
            thatDay.set(Calendar.MONTH, app.getCopticDate().getMonth() - 1);
            thatDay.set(Calendar.YEAR, app.getCopticDate().getYear());
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));

            // thatDay is set one hour past now, and the millisecond gap to c2 is rounded to the
            // whole day count in both directions; for example, 3 days and 1 hour ahead gives 3, and
            // 3 days less 1 hour back gives -3. At 23:00 or later the hour is not advanced, since
            // hour 24 would roll into the next day.
            if (c.get(Calendar.HOUR_OF_DAY) < 23)
                thatDay.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY) + 1);
            else
                thatDay.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
            thatDay.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
            thatDay.set(Calendar.SECOND, c2.get(Calendar.SECOND));

            long diffDays = Math.round((thatDay.getTimeInMillis() - c2.getTimeInMillis())
                    / (24 * 60 * 60 * 1000.0));
            System.out.println("dayss" + diffDays);
            String diffDaysString = diffDays + "";
            int difdays = Integer.valueOf(diffDaysString);

            // c3 starts as now in the Gregorian calendar and is moved to thatDay's instant by
            // parsing its printed form with the pattern below.
            Calendar c3 = Calendar.getInstance();

            System.out.println("dayss" + difdays);
            System.out.println("dayssthatDay" + thatDay.getTime().toLocaleString());
            System.out.println("daysstoday" + c2.getTime().toLocaleString());
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.getDefault());
            boolean parsing = false;
            try {
                c3.setTime(sdf.parse(thatDay.getTime().toLocaleString()));
                parsing = true;
            } catch (ParseException e) {
            }
            // Fallback: today plus difdays, with the current time. For example, a Coptic date 3
            // days ahead moves c3 three days forward.
            if (!parsing) {
                c3.set(Calendar.DAY_OF_YEAR, c3.get(Calendar.DAY_OF_YEAR) + difdays);
                c3.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
                c3.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
                c3.set(Calendar.SECOND, c2.get(Calendar.SECOND));
            }



            System.out.println("dayssnewCalendar" + c3.getTime().toLocaleString());

            // Cleared before loading, so a later resume does not apply the same date again.
            app.setCopticDate(null);
            if (loading != null && !loading.isDisposed()) {
                loading.dispose();
                findViewById(R.id.progress).setVisibility(View.GONE);
            }
            legendList.clear();

            // The Coptic fields come straight from thatDay, month zero-based, while the Gregorian
            // date and weekday come from c3.
            calculateEvents(thatDay.get(Calendar.DAY_OF_MONTH),
                    thatDay.get(Calendar.MONTH), thatDay.get(Calendar.YEAR),
                    c3.get(Calendar.DAY_OF_MONTH),
                    c3.get(Calendar.MONTH),
                    c3
                            .get(Calendar.YEAR),
                    dayOfWeek(c3
                            .get(Calendar.DAY_OF_WEEK)));
            readingsList.setSelection(0);

        }

        super.onResume();
    }

    /**
     * Loops the current player from its current position. A player in the wrong state throws, the
     * exception is printed, and playback does not start.
     */
    public void playSong() {
        // Play song
        try {
            mp.setLooping(true);
            mp.start();
            // Sets the play icon; the click handler replaces it with the pause icon right after
            // this returns.
            playmusic.setBackgroundResource(R.drawable.btn_play);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces levelsMap with a fresh map holding one entry, key "0", which holds the chapter's
     * lines; the loaders look only for that key. A null from updatelistOld throws at lines.length,
     * and the loaders' catch blocks then end their parse.
     */
    public void loadinmapp(String name, int id, int chapterr) {
        System.out.println("samyyyyyyyyy" + name);
        levelsMap.clear();
        levels.clear();
        levelsMap = new HashMap<String, ArrayList<String>>();
        levels = new ArrayList<String>();

        String[] lines = updatelistOld(id, chapterr);

        for (int i = 0; i < lines.length; i++) {
            levels.add(lines[i]);

        }

        ArrayList<String> bible = new ArrayList<String>();
        bible.addAll(levels);
        // bible is already a separate list, so clearing levels afterwards leaves the stored
        // chapter intact; the clone makes one more copy.
        levelsMap.put("0", (ArrayList<String>) bible.clone());

        levels.clear();

    }

    /**
     * Runs loadingyunan on Schedulers.io() and delivers its result on the main thread, where
     * legendList and the adapter are changed. The progress view stays visible until then, or
     * until another date is picked.
     */
    private void loadYounanData(String numberofday, String k) {
        // Same flag reset as the day loaders, so the floating menu stays hidden during the Jonah
        // fast.
        isSoomKeber = false;
        isReadSoomKeber = false;
        is7amaseen = false;
        findViewById(R.id.menu_options).setVisibility(View.GONE);
        findViewById(R.id.progress).setVisibility(View.VISIBLE);


        // loading keeps the subscription so that a new date can dispose it. The day and k strings
        // are parsed inside the callable, on the io thread.
        loading = Observable.fromCallable(() -> loadingyunan(Integer.valueOf(numberofday),
                Integer.valueOf(k)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(legend -> {
                    // Runs on the main thread: the rows are appended, the progress view hidden,
                    // the adapter notified and the list scrolled to the top.
                    legendList.addAll(legend);
                    findViewById(R.id.progress).setVisibility(View.GONE);
                    bibleAdapter.notifyDataSetChanged();
                    readingsList.setSelection(0);
                });
    }

    /**
     * Reads the first sheet of an .xls asset with Apache POI into a new KatamarasDay, then calls
     * mappingKatamarasToBibleModel to append its rows, all on the caller's thread. Each cell is
     * decoded by app.decodeText, stripped of newlines and run through one else-if chain: column 1
     * holds section titles, column 2 intros and endings, column 3 text parts. Flags record which
     * section the next cells belong to.
     */
    public void loadKatamarasFromExcel(String fileName) {
        try {
            // Set on every call, fifty-days files included. The day, Sunday and Jonah loaders
            // clear it, and load7maseenData clears it just before calling here.
            isReadSoomKeber = true;
            // A fresh KatamarasDay for each call, so sections from the previous file do not carry
            // over.
            katamarasDay = new KatamarasDay();
            InputStream inp = getAssets().open(fileName);
            POIFSFileSystem fs = new POIFSFileSystem(inp);
            HSSFWorkbook wb = new HSSFWorkbook(fs);
            HSSFSheet sheet = wb.getSheetAt(0);
            // Shared collector for text parts. Each section title starts a new list, so a finished
            // section keeps the list it was given through setContentParts.
            ArrayList<String> list = new ArrayList<>();
            KatamarasNewItem bibleInto = new KatamarasNewItem();
            KatamarasNewItem mzmor = new KatamarasNewItem();
            KatamarasNewItem bible = new KatamarasNewItem();
            // Prophecies can repeat: each prophecy title creates a new item, and each finished one
            // is appended here.
            ArrayList<KatamarasNewItem> prophecy = new ArrayList<>();
            KatamarasNewItem prophecyItem = new KatamarasNewItem();


            // baker
            KatamarasNewItem bibleIntoBaker = new KatamarasNewItem();
            KatamarasNewItem mzmorBaker = new KatamarasNewItem();
            KatamarasNewItem bibleBaker = new KatamarasNewItem();
            KatamarasNewItem bolis = new KatamarasNewItem();
            KatamarasNewItem kathelekon = new KatamarasNewItem();
            KatamarasNewItem ebraksis = new KatamarasNewItem();
            // kodas 1
            KatamarasNewItem bibleIntoKodas = new KatamarasNewItem();
            KatamarasNewItem mzmorKodas = new KatamarasNewItem();
            KatamarasNewItem bibleKodas = new KatamarasNewItem();

            //kodas 2,3
            KatamarasNewItem kodas2 = new KatamarasNewItem();
            KatamarasNewItem kodas3 = new KatamarasNewItem();

            //kodas 4
            KatamarasNewItem bibleIntoKodas4 = new KatamarasNewItem();
            KatamarasNewItem mzmorKodas4 = new KatamarasNewItem();
            KatamarasNewItem bibleKodas4 = new KatamarasNewItem();

            //evening
            KatamarasNewItem bibleIntoEvening = new KatamarasNewItem();
            KatamarasNewItem mzmorEvening = new KatamarasNewItem();
            KatamarasNewItem bibleEvening = new KatamarasNewItem();


            // Rows and cells are visited in sheet order; POI's iterators skip rows and cells that
            // are not present in the file.
            Iterator<Row> rowIterator = sheet.rowIterator();

            // Each section uses one flag while its intro and text cells are read. Sections with an
            // ending use a second flag for the cell that follows their closing title.
            boolean iswrite = false;
            boolean isAshya = false;
            boolean isEngelAshya = false;
            boolean isEndEngelAshya = false;

            boolean isProphecy = false;
            boolean isEndProphecy = false;

            boolean isBaker = false;
            boolean isMzmorBaker = false;
            boolean isEngelBaker = false;
            boolean isEndEngelBaker = false;

            boolean isBoles = false;
            boolean isEndBoles = false;

            boolean isKathelekon = false;
            boolean isEndKathelekon = false;

            boolean isEbraksis = false;
            boolean isEndEbraksis = false;

            boolean isKodas2 = false;
            boolean isEndKodas2 = false;

            boolean isKodas3 = false;
            boolean isEndKodas3 = false;

            boolean isintrokodas4 = false;
            boolean ismzmorkodas4 = false;
            boolean isengelkoda4 = false;
            boolean isEndkodas4 = false;

            boolean isKodasInto = false;
            boolean isKodasMzmor = false;
            boolean isKodasBible = false;
            boolean isEndKodas = false;

            boolean isEveningInto = false;
            boolean isEveningMzmor = false;
            boolean isEveningBible = false;
            boolean isEndEvening = false;

            while (rowIterator.hasNext()) {
                HSSFRow row = (HSSFRow) rowIterator.next();
                Iterator<Cell> cellIterator = row.cellIterator();
                while (cellIterator.hasNext()) {
                    HSSFCell cell = (HSSFCell) cellIterator.next();
                    String text = app.decodeText(this, "orsozoxi".getBytes(), cell.toString());
                    // Newlines inside a cell are removed before the contains checks below.
                    text = text.replaceAll("\n", "");
                    Log.d("newKat", text.toString());
                    Log.d("newKat", "++++++++++");
                    // Column 0 holds metadata. Row 0 gives the day number when it is longer than
                    // one character, and row 1 gives the font id, stored as an empty string when
                    // blank.
                    if (cell.getColumnIndex() == idAndFontColumn && cell.getRowIndex() == 0 && text.toString().length() > 1) {
                        katamarasDay.setNumber(text.toString());
                    } else if (cell.getColumnIndex() == idAndFontColumn && cell.getRowIndex() == 1) {
                        String x = text.toString();
                        if (x.equals(null) || x.equals("")) {
                            katamarasDay.setFontID("");
                        } else {
                            katamarasDay.setFontID(x);
                        }

                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مقدمة انجيل عشية")) {
                        list = new ArrayList<>();
                        bibleInto.setMainTitle(text);
                        isAshya = true;
                    } else if (isAshya && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bibleInto.setIntro(text);
                        list = new ArrayList<>();
                        katamarasDay.setAshyaBibleInto(bibleInto);
                        isAshya = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مزمور عشية")) {
                        list = new ArrayList<>();
                        mzmor.setMainTitle(text);
                        iswrite = true;
                    } else if (iswrite && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        mzmor.setIntro(text);
                    } else if (iswrite && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                        mzmor.setContentParts(list);
                        katamarasDay.setAshyaMzmor(mzmor);
                        iswrite = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("انجيل عشية") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        bible.setMainTitle(text);
                        isEngelAshya = true;
                    } else if (isEngelAshya && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bible.setIntro(text);
                    } else if (isEngelAshya && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام انجيل عشية")) {
                        isEngelAshya = false;
                        isEndEngelAshya = true;
                    } else if (isEndEngelAshya && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        bible.setEnd(text);
                        bible.setContentParts(list);
                        katamarasDay.setAshyaBible(bible);
                        isEndEngelAshya = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("النبوات") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        prophecyItem = new KatamarasNewItem();
                        prophecyItem.setMainTitle(text);
                        isProphecy = true;
                    } else if (isProphecy && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        prophecyItem.setIntro(text);
                    } else if (isProphecy && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام النبوات")) {
                        isProphecy = false;
                        isEndProphecy = true;
                    } else if (isEndProphecy && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        prophecyItem.setEnd(text);
                        prophecyItem.setContentParts(list);
                        prophecy.add(prophecyItem);
                        isEndProphecy = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مقدمة انجيل باكر")) {
                        list = new ArrayList<>();
                        bibleIntoBaker.setMainTitle(text);
                        isBaker = true;
                    } else if (isBaker && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bibleIntoBaker.setIntro(text);
                        list = new ArrayList<>();
                        katamarasDay.setBakerBibleInto(bibleIntoBaker);
                        isBaker = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مزمور باكر")) {
                        list = new ArrayList<>();
                        mzmorBaker.setMainTitle(text);
                        isMzmorBaker = true;
                    } else if (isMzmorBaker && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        mzmorBaker.setIntro(text);
                    } else if (isMzmorBaker && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                        mzmorBaker.setContentParts(list);
                        katamarasDay.setBakerMzmor(mzmorBaker);
                        isMzmorBaker = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("انجيل باكر") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        bibleBaker.setMainTitle(text);
                        isEngelBaker = true;
                    } else if (isEngelBaker && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bibleBaker.setIntro(text);
                    } else if (isEngelBaker && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام انجيل باكر")) {
                        isEngelBaker = false;
                        isEndEngelBaker = true;
                    } else if (isEndEngelBaker && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        bibleBaker.setEnd(text);
                        bibleBaker.setContentParts(list);
                        katamarasDay.setBakerBible(bibleBaker);
                        isEndEngelBaker = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("البولس") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        bolis.setMainTitle(text);
                        isBoles = true;
                    } else if (isBoles && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bolis.setIntro(text);
                    } else if (isBoles && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام البولس")) {
                        isBoles = false;
                        isEndBoles = true;
                    } else if (isEndBoles && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        bolis.setEnd(text);
                        bolis.setContentParts(list);
                        katamarasDay.setBoles(bolis);
                        isEndBoles = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("الكاثوليكون") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        kathelekon.setMainTitle(text);
                        isKathelekon = true;
                    } else if (isKathelekon && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        kathelekon.setIntro(text);
                    } else if (isKathelekon && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام الكاثوليكون")) {
                        isKathelekon = false;
                        isEndKathelekon = true;
                    } else if (isEndKathelekon && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        kathelekon.setEnd(text);
                        kathelekon.setContentParts(list);
                        katamarasDay.setKathelekon(kathelekon);
                        isEndKathelekon = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("الابركسيس") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        ebraksis.setMainTitle(text);
                        isEbraksis = true;
                    } else if (isEbraksis && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        ebraksis.setIntro(text);
                    } else if (isEbraksis && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام الابركسيس")) {
                        isEbraksis = false;
                        isEndEbraksis = true;
                    } else if (isEndEbraksis && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        ebraksis.setEnd(text);
                        ebraksis.setContentParts(list);
                        katamarasDay.setEbraksis(ebraksis);
                        isEndEbraksis = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("انجيل القداس الثاني") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        kodas2.setMainTitle(text);
                        isKodas2 = true;
                    } else if (isKodas2 && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        kodas2.setIntro(text);
                    } else if (isKodas2 && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام انجيل القداس الثاني")) {
                        isKodas2 = false;
                        isEndKodas2 = true;
                    } else if (isEndKodas2 && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        kodas2.setEnd(text);
                        kodas2.setContentParts(list);
                        katamarasDay.setKodasBible2(kodas2);
                        isEndKodas2 = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("انجيل القداس الثالث") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        kodas3.setMainTitle(text);
                        isKodas3 = true;
                    } else if (isKodas3 && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        kodas3.setIntro(text);
                    } else if (isKodas3 && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام انجيل القداس الثالث")) {
                        isKodas3 = false;
                        isEndKodas3 = true;
                    } else if (isEndKodas3 && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        kodas3.setEnd(text);
                        kodas3.setContentParts(list);
                        katamarasDay.setKodasBible3(kodas3);
                        isEndKodas3 = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مقدمة انجيل القداس الرابع")) {
                        list = new ArrayList<>();
                        bibleIntoKodas4.setMainTitle(text);
                        isintrokodas4 = true;
                    } else if (isintrokodas4 && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bibleIntoKodas4.setIntro(text);
                        list = new ArrayList<>();
                        katamarasDay.setKodasBibleInto4(bibleIntoKodas4);
                        isintrokodas4 = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مزمور القداس الرابع")) {
                        list = new ArrayList<>();
                        mzmorKodas4.setMainTitle(text);
                        ismzmorkodas4 = true;
                    } else if (ismzmorkodas4 && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        mzmorKodas4.setIntro(text);
                    } else if (ismzmorkodas4 && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                        mzmorKodas4.setContentParts(list);
                        katamarasDay.setKodasMzmor4(mzmorKodas4);
                        ismzmorkodas4 = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("انجيل القداس الرابع") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        bibleKodas4.setMainTitle(text);
                        isengelkoda4 = true;
                    } else if (isengelkoda4 && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bibleKodas4.setIntro(text);
                    } else if (isengelkoda4 && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام انجيل القداس الرابع")) {
                        isengelkoda4 = false;
                        isEndkodas4 = true;
                    } else if (isEndkodas4 && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        bibleKodas4.setEnd(text);
                        bibleKodas4.setContentParts(list);
                        katamarasDay.setKodasBible4(bibleKodas4);
                        isEndkodas4 = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مقدمة انجيل القداس")) {
                        list = new ArrayList<>();
                        bibleIntoKodas.setMainTitle(text);
                        isKodasInto = true;
                    } else if (isKodasInto && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bibleIntoKodas.setIntro(text);
                        list = new ArrayList<>();
                        katamarasDay.setKodasBibleInto(bibleIntoKodas);
                        isKodasInto = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مزمور القداس")) {
                        list = new ArrayList<>();
                        mzmorKodas.setMainTitle(text);
                        isKodasMzmor = true;
                    } else if (isKodasMzmor && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        mzmorKodas.setIntro(text);
                    } else if (isKodasMzmor && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                        mzmorKodas.setContentParts(list);
                        katamarasDay.setKodasMzmor(mzmorKodas);
                        isKodasMzmor = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("انجيل القداس") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        bibleKodas.setMainTitle(text);
                        isKodasBible = true;
                    } else if (isKodasBible && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bibleKodas.setIntro(text);
                    } else if (isKodasBible && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام انجيل القداس")) {
                        isKodasBible = false;
                        isEndKodas = true;
                    } else if (isEndKodas && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        bibleKodas.setEnd(text);
                        bibleKodas.setContentParts(list);
                        katamarasDay.setKodasBible(bibleKodas);
                        isEndKodas = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مقدمة انجيل المساء")) {
                        list = new ArrayList<>();
                        bibleIntoEvening.setMainTitle(text);
                        isEveningInto = true;
                    } else if (isEveningInto && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bibleIntoEvening.setIntro(text);
                        list = new ArrayList<>();
                        katamarasDay.setEveningBibleInto(bibleIntoEvening);
                        isEveningInto = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("مزمور المساء")) {
                        list = new ArrayList<>();
                        mzmorEvening.setMainTitle(text);
                        isEveningMzmor = true;
                    } else if (isEveningMzmor && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        mzmorEvening.setIntro(text);
                    } else if (isEveningMzmor && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                        mzmorEvening.setContentParts(list);
                        katamarasDay.setEveningMzmor(mzmorEvening);
                        isEveningMzmor = false;
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("انجيل المساء") && !text.contains("ختام")) {
                        list = new ArrayList<>();
                        bibleEvening.setMainTitle(text);
                        isEveningBible = true;
                    } else if (isEveningBible && cell.getColumnIndex() == subTitleColumn && text.toString().length() > 1) {
                        bibleEvening.setIntro(text);
                    } else if (isEveningBible && cell.getColumnIndex() == arabicColumn && text.toString().length() > 1) {
                        list.add(text);
                    } else if (cell.getColumnIndex() == mainTitleColumn && (text.length() > 1) && text.contains("ختام انجيل المساء")) {
                        isEveningBible = false;
                        isEndEvening = true;
                    } else if (isEndEvening && cell.getColumnIndex() == subTitleColumn && (text.length() > 1)) {
                        bibleEvening.setEnd(text);
                        bibleEvening.setContentParts(list);
                        katamarasDay.setEveningBible(bibleEvening);
                        isEndEvening = false;
                    }
                }
            }

            // Stored even when empty; the mapping checks the size.
            katamarasDay.setNbwat(prophecy);

            // Appends the rows and hides the progress view. An exception anywhere above skips
            // this, so no rows are added for the file.
            mappingKatamarasToBibleModel();
        } catch (Exception e) {
            e.printStackTrace();
            // The progress view is hidden here too, because the mapping that would hide it did not
            // run.
            findViewById(R.id.progress).setVisibility(View.GONE);
        }
    }

    /**
     * Turns katamarasDay into list rows in a fixed order: Ashya trio, prophecies, Baker trio,
     * Boles, Kathelekon, Ebraksis, Kodas trio, Kodas 2, Kodas 3, Kodas 4 trio, Evening trio. A
     * trio (intro, psalm, gospel) is added only when its psalm has at least one text part. Its
     * intro and gospel rows then hold whatever their getters return.
     */
    private void mappingKatamarasToBibleModel() {
        List<Bible> legend = new ArrayList<>();
        Bible bible;
        if (katamarasDay.getAshyaMzmor() != null && katamarasDay.getAshyaMzmor().getContentParts() != null
                && katamarasDay.getAshyaMzmor().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getAshyaBibleInto());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getAshyaMzmor());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getAshyaBible());
            legend.add(bible);

        }
        if (katamarasDay.getNbwat() != null && katamarasDay.getNbwat().size() > 0) {
            for (int i = 0; i < katamarasDay.getNbwat().size(); i++) {
                bible = new Bible();
                // Only the first prophecy row is marked first; onClick uses the mark to keep a
                // single prophecy title.
                if (i == 0) {
                    bible.setNbwat(true);
                    bible.setFirstNbwah(true);
                } else {
                    bible.setNbwat(true);
                    bible.setFirstNbwah(false);
                }
                bible.setKatamarasNewItem(katamarasDay.getNbwat().get(i));
                legend.add(bible);
            }
        }
        if (katamarasDay.getBakerMzmor() != null && katamarasDay.getBakerMzmor().getContentParts() != null
                && katamarasDay.getBakerMzmor().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getBakerBibleInto());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getBakerMzmor());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getBakerBible());
            legend.add(bible);

        }

        // Single sections are added when they have at least one text part.
        if (katamarasDay.getBoles() != null && katamarasDay.getBoles().getContentParts() != null
                && katamarasDay.getBoles().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getBoles());
            legend.add(bible);
        }
        if (katamarasDay.getKathelekon() != null && katamarasDay.getKathelekon().getContentParts() != null
                && katamarasDay.getKathelekon().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getKathelekon());
            legend.add(bible);
        }
        if (katamarasDay.getEbraksis() != null && katamarasDay.getEbraksis().getContentParts() != null
                && katamarasDay.getEbraksis().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getEbraksis());
            legend.add(bible);
        }
        if (katamarasDay.getKodasMzmor() != null && katamarasDay.getKodasMzmor().getContentParts() != null
                && katamarasDay.getKodasMzmor().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getKodasBibleInto());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getKodasMzmor());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getKodasBible());
            legend.add(bible);
        }
        if (katamarasDay.getKodasBible2() != null && katamarasDay.getKodasBible2().getContentParts() != null
                && katamarasDay.getKodasBible2().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getKodasBible2());
            legend.add(bible);
        }
        if (katamarasDay.getKodasBible3() != null && katamarasDay.getKodasBible3().getContentParts() != null
                && katamarasDay.getKodasBible3().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getKodasBible3());
            legend.add(bible);
        }

        if (katamarasDay.getKodasMzmor4() != null && katamarasDay.getKodasMzmor4().getContentParts() != null
                && katamarasDay.getKodasMzmor4().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getKodasBibleInto4());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getKodasMzmor4());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getKodasBible4());
            legend.add(bible);
        }
        if (katamarasDay.getEveningMzmor() != null && katamarasDay.getEveningMzmor().getContentParts() != null
                && katamarasDay.getEveningMzmor().getContentParts().size() > 0) {
            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getEveningBibleInto());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getEveningMzmor());
            legend.add(bible);

            bible = new Bible();
            bible.setKatamarasNewItem(katamarasDay.getEveningBible());
            legend.add(bible);
        }

        // Appended on the calling thread, which is the main thread for every call in the shown
        // code; the adapter is then notified and the list scrolled to the top.
        legendList.addAll(legend);
        findViewById(R.id.progress).setVisibility(View.GONE);
        bibleAdapter.notifyDataSetChanged();
        readingsList.setSelection(0);
    }

    /**
     * Spreadsheet column indexes used by loadKatamarasFromExcel: 0 for metadata, 1 for section
     * titles, 2 for intros and endings, 3 for text.
     */
    private int idAndFontColumn = 0;
    private int mainTitleColumn = 1;
    private int subTitleColumn = 2;
    private int arabicColumn = 3;
    /**
     * isSoomKeber decides whether the floating menu stays visible when its button is pressed.
     * soomKeberDayForTafser is the day number sent to the tafser screen.
     */
    boolean isSoomKeber = false;
    boolean is7amaseen = false;
    int soomKeberDayForTafser = 1;

    public KatamarasDay katamarasDay;
    /**
     * Set in loadSoomData to choose the spreadsheet loader over the text parser. isReadSoomKeber
     * is set by loadKatamarasFromExcel and cleared by the other loaders.
     */
    public boolean isNewKatamarasFromExcel = true;
    public boolean isReadSoomKeber = false;

    /**
     * Loads fast day numberofday: 1–57 from calculateEvents, or 60 and 61 for two feasts. Days
     * 3–51 show the floating menu and set the tafser day to day − 2, so day 9 gives 7. Days 55 and
     * 57 hide the menu but set isSoomKeber; every other day hides it and clears the flag.
     */
    private void loadSoomData(String numberofday, String k) {
        is7amaseen = false;
        if ((Integer.valueOf(numberofday) >= 3) && (Integer.valueOf(numberofday) <= 51)) {
            findViewById(R.id.menu_options).setVisibility(View.VISIBLE);
            soomKeberDayForTafser = Integer.valueOf(numberofday) - 2;
            isSoomKeber = true;
        } else if (Integer.valueOf(numberofday) == 51 || Integer.valueOf(numberofday) == 55 || Integer.valueOf(numberofday) == 57) {
            findViewById(R.id.menu_options).setVisibility(View.GONE);
            isSoomKeber = true;
        } else {
            findViewById(R.id.menu_options).setVisibility(View.GONE);
            isSoomKeber = false;
        }
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        isNewKatamarasFromExcel = true;

        // Days 52, 53, 54, 56, 58 and 59 use the text parser on a background thread. Every other
        // day, 60 and 61 included, reads a spreadsheet on this thread. Example: day 9 reads
        // katamars/soomKeber/9.xls, and day 60 reads beshara.xls.
        if (Integer.valueOf(numberofday) > 50 && Integer.valueOf(numberofday) < 60 &&
                Integer.valueOf(numberofday) != 51 && Integer.valueOf(numberofday) != 55 && Integer.valueOf(numberofday) != 57)
            isNewKatamarasFromExcel = false;
        else isNewKatamarasFromExcel = true;

        if (isNewKatamarasFromExcel) {
            int dayy = Integer.valueOf(numberofday);
            String fileName = "";
            if (dayy == 60)
                fileName = "katamars/soomKeber/beshara.xls";
            else if (dayy == 61)
                fileName = "katamars/soomKeber/saleb.xls";
            else fileName = "katamars/soomKeber/" + dayy + ".xls";

            loadKatamarasFromExcel(fileName);
        } else
            loading = Observable.fromCallable(() -> loadingSoom(Integer.valueOf(numberofday),
                    Integer.valueOf(k)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(legend -> {
                        legendList.addAll(legend);
                        findViewById(R.id.progress).setVisibility(View.GONE);
                        bibleAdapter.notifyDataSetChanged();
                        readingsList.setSelection(0);
                    });
    }

    /**
     * Fifty-days day n, 1 to 50, reads katamars/Katamaras7maseen/<n>.xls on this thread, with the
     * floating menu hidden and the fast flags cleared.
     */
    private void load7maseenData(String numberofday) {
        isSoomKeber = false;
        isReadSoomKeber = false;
        is7amaseen = true;
        findViewById(R.id.menu_options).setVisibility(View.GONE);
        findViewById(R.id.progress).setVisibility(View.VISIBLE);

        String fileName = "katamars/Katamaras7maseen/" + numberofday + ".xls";

        loadKatamarasFromExcel(fileName);
    }

    /**
     * Opens the text file for a zero-based book id and chapter. Ids 0–45 map to folders under
     * mybible/old and 46–72 to folders under mybible/new; the file name is the one-based chapter
     * number. Example: id 46 with chapterr 4 opens mybible/new/47-Matta/5.txt. Returns the file's
     * lines, or null when the asset cannot be opened or read. An id outside 0–72 leaves the path
     * empty.
     */
    public String[] updatelistOld(int id, int chapterr) {

        InputStream in_s = null;

        try {
            AssetManager am = getAssets();
            int chapterNumber = chapterr + 1;
            String bibleUrl = "";
            if (id == 0) {
                bibleUrl = "mybible/old/01-Takwen/" + chapterNumber + ".txt";
            } else if (id == 1) {
                bibleUrl = "mybible/old/02-Khrog/" + chapterNumber + ".txt";
            } else if (id == 2) {
                bibleUrl = "mybible/old/03-Laween/" + chapterNumber + ".txt";
            } else if (id == 3) {
                bibleUrl = "mybible/old/04-Addad/" + chapterNumber + ".txt";
            } else if (id == 4) {
                bibleUrl = "mybible/old/05-Tasnya/" + chapterNumber + ".txt";
            } else if (id == 5) {
                bibleUrl = "mybible/old/06-Yasho3/" + chapterNumber + ".txt";
            } else if (id == 6) {
                bibleUrl = "mybible/old/07-Kodah/" + chapterNumber + ".txt";
            } else if (id == 7) {
                bibleUrl = "mybible/old/08-Ra3os/" + chapterNumber + ".txt";
            } else if (id == 8) {
                bibleUrl = "mybible/old/09-Samuel1/" + chapterNumber + ".txt";
            } else if (id == 9) {
                bibleUrl = "mybible/old/10-Samuel2/" + chapterNumber + ".txt";
            } else if (id == 10) {
                bibleUrl = "mybible/old/11-Mlokk1/" + chapterNumber + ".txt";
            } else if (id == 11) {
                bibleUrl = "mybible/old/12-Mlokk2/" + chapterNumber + ".txt";
            } else if (id == 12) {
                bibleUrl = "mybible/old/13-AkhbarAyam1/" + chapterNumber
                        + ".txt";
            } else if (id == 13) {
                bibleUrl = "mybible/old/14-AkhbarAyam2/" + chapterNumber
                        + ".txt";
            } else if (id == 14) {
                bibleUrl = "mybible/old/15-Ezra/" + chapterNumber + ".txt";
            } else if (id == 15) {
                bibleUrl = "mybible/old/16-Na7amya/" + chapterNumber + ".txt";
            } else if (id == 16) {
                bibleUrl = "mybible/old/17-Tobya/" + chapterNumber + ".txt";
            } else if (id == 17) {
                bibleUrl = "mybible/old/18-Yahodet/" + chapterNumber + ".txt";
            } else if (id == 18) {
                bibleUrl = "mybible/old/19-Aster/" + chapterNumber + ".txt";
            } else if (id == 19) {
                bibleUrl = "mybible/old/20-Ayob/" + chapterNumber + ".txt";
            } else if (id == 20) {
                bibleUrl = "mybible/old/21-Psalms/" + chapterNumber + ".txt";
            } else if (id == 21) {
                bibleUrl = "mybible/old/22-Amsal/" + chapterNumber + ".txt";
            } else if (id == 22) {
                bibleUrl = "mybible/old/23-Gam3a/" + chapterNumber + ".txt";
            } else if (id == 23) {
                bibleUrl = "mybible/old/24-NashedElAnshad/" + chapterNumber
                        + ".txt";
            } else if (id == 24) {
                bibleUrl = "mybible/old/25-7ekma/" + chapterNumber + ".txt";
            } else if (id == 25) {
                bibleUrl = "mybible/old/26-Yasho3EbnSira5/" + chapterNumber
                        + ".txt";
            } else if (id == 26) {
                bibleUrl = "mybible/old/27-Ash3ya/" + chapterNumber + ".txt";
            } else if (id == 27) {
                bibleUrl = "mybible/old/28-Armya/" + chapterNumber + ".txt";
            } else if (id == 28) {
                bibleUrl = "mybible/old/29-MarasyArmya/" + chapterNumber
                        + ".txt";
            } else if (id == 29) {
                bibleUrl = "mybible/old/30-Baroo5/" + chapterNumber + ".txt";
            } else if (id == 30) {
                bibleUrl = "mybible/old/31-Ezkial/" + chapterNumber + ".txt";
            } else if (id == 31) {
                bibleUrl = "mybible/old/32-Daniel/" + chapterNumber + ".txt";
            } else if (id == 32) {
                bibleUrl = "mybible/old/33-Hosa3/" + chapterNumber + ".txt";
            } else if (id == 33) {
                bibleUrl = "mybible/old/34-Uoyel/" + chapterNumber + ".txt";
            } else if (id == 34) {
                bibleUrl = "mybible/old/35-Amous/" + chapterNumber + ".txt";
            } else if (id == 35) {
                bibleUrl = "mybible/old/36-Obadiah/" + chapterNumber + ".txt";
            } else if (id == 36) {
                bibleUrl = "mybible/old/37-Younan/" + chapterNumber + ".txt";
            } else if (id == 37) {
                bibleUrl = "mybible/old/38-Mikha/" + chapterNumber + ".txt";
            } else if (id == 38) {
                bibleUrl = "mybible/old/39-Na7oum/" + chapterNumber + ".txt";
            } else if (id == 39) {
                bibleUrl = "mybible/old/40-Habakouk/" + chapterNumber + ".txt";
            } else if (id == 40) {
                bibleUrl = "mybible/old/41-Saphnia/" + chapterNumber + ".txt";
            } else if (id == 41) {
                bibleUrl = "mybible/old/42-Heggi/" + chapterNumber + ".txt";
            } else if (id == 42) {
                bibleUrl = "mybible/old/43-Zakaria/" + chapterNumber + ".txt";
            } else if (id == 43) {
                bibleUrl = "mybible/old/44-Malakhy/" + chapterNumber + ".txt";
            } else if (id == 44) {
                bibleUrl = "mybible/old/45-Makabyeen1/" + chapterNumber
                        + ".txt";
            } else if (id == 45) {
                bibleUrl = "mybible/old/46-Makabyeen2/" + chapterNumber
                        + ".txt";
            }
            // A second chain starts with a new if. The two id ranges do not overlap, so at most
            // one path is set.
            if (id == 46) {
                bibleUrl = "mybible/new/47-Matta/" + chapterNumber + ".txt";
            } else if (id == 47) {
                bibleUrl = "mybible/new/48-Morkos/" + chapterNumber + ".txt";
            } else if (id == 48) {
                bibleUrl = "mybible/new/49-Loka/" + chapterNumber + ".txt";
            } else if (id == 49) {
                bibleUrl = "mybible/new/50-Yo7ana/" + chapterNumber + ".txt";
            } else if (id == 50) {
                bibleUrl = "mybible/new/51-A3mal/" + chapterNumber + ".txt";
            } else if (id == 51) {
                bibleUrl = "mybible/new/52-Romia/" + chapterNumber + ".txt";
            } else if (id == 52) {
                bibleUrl = "mybible/new/53-Koronsos1/" + chapterNumber
                        + ".txt";
            } else if (id == 53) {
                bibleUrl = "mybible/new/54-Koronsos2/" + chapterNumber
                        + ".txt";
            } else if (id == 54) {
                bibleUrl = "mybible/new/55-Ghalatia/" + chapterNumber + ".txt";
            } else if (id == 55) {
                bibleUrl = "mybible/new/56-Afasos/" + chapterNumber + ".txt";
            } else if (id == 56) {
                bibleUrl = "mybible/new/57-Philipy/" + chapterNumber + ".txt";
            } else if (id == 57) {
                bibleUrl = "mybible/new/58-Kolosy/" + chapterNumber + ".txt";
            } else if (id == 58) {
                bibleUrl = "mybible/new/59-Tsaloneky1/" + chapterNumber
                        + ".txt";
            } else if (id == 59) {
                bibleUrl = "mybible/new/60-Tsaloneky2/" + chapterNumber
                        + ".txt";
            } else if (id == 60) {
                bibleUrl = "mybible/new/61-Timosawes1/" + chapterNumber
                        + ".txt";
            } else if (id == 61) {
                bibleUrl = "mybible/new/62-Timosawes2/" + chapterNumber
                        + ".txt";
            } else if (id == 62) {
                bibleUrl = "mybible/new/63-Titues/" + chapterNumber + ".txt";
            } else if (id == 63) {
                bibleUrl = "mybible/new/64-Philimon/" + chapterNumber + ".txt";
            } else if (id == 64) {
                bibleUrl = "mybible/new/65-Abranyen/" + chapterNumber + ".txt";
            } else if (id == 65) {
                bibleUrl = "mybible/new/66-Yaquob/" + chapterNumber + ".txt";
            } else if (id == 66) {
                bibleUrl = "mybible/new/67-Botros1/" + chapterNumber + ".txt";
            } else if (id == 67) {
                bibleUrl = "mybible/new/68-Botros2/" + chapterNumber + ".txt";
            } else if (id == 68) {
                bibleUrl = "mybible/new/69-You7ana1/" + chapterNumber
                        + ".txt";
            } else if (id == 69) {
                bibleUrl = "mybible/new/70-You7ana2/" + chapterNumber
                        + ".txt";
            } else if (id == 70) {
                bibleUrl = "mybible/new/71-You7ana3/" + chapterNumber
                        + ".txt";
            } else if (id == 71) {
                bibleUrl = "mybible/new/72-Yahouza/" + chapterNumber + ".txt";
            } else if (id == 72) {
                bibleUrl = "mybible/new/73-RoyaYou7ana/" + chapterNumber
                        + ".txt";
            }
            // Opened relative to the assets folder; the finally block closes the stream whether
            // the read succeeds or not.
            in_s = am.open(bibleUrl);
            return loadTextFile(in_s).split("\n");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in_s != null) {
                try {
                    in_s.close();
                } catch (IOException ex) {

                }
            }

        }

    }

    /**
     * Reads the stream in 4 KB chunks until read returns no bytes, then decodes everything at once
     * as UTF-8, so multi-byte characters split across chunks come out whole. The caller closes the
     * stream.
     */
    public String loadTextFile(InputStream instream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] b = new byte[1024 * 4];
        int readLen;
        while ((readLen = instream.read(b)) > 0) {
            outputStream.write(b, 0, readLen);
        }
        return new String(outputStream.toByteArray(), "UTF8");

    }

    /**
     * Three-letter codes that calculateEvents and dayOfWeekArabic compare against. Any value other
     * than the six tested, SATURDAY included, gives "Sat".
     */
    private String dayOfWeek(int day) {
        if (day == Calendar.SUNDAY) {
            return "Sun";
        } else if (day == Calendar.MONDAY) {
            return "Mon";
        } else if (day == Calendar.TUESDAY) {
            return "Tue";
        } else if (day == Calendar.WEDNESDAY) {
            return "Wed";
        } else if (day == Calendar.THURSDAY) {
            return "Thu";
        } else if (day == Calendar.FRIDAY) {
            return "Fri";
        } else
            return "Sat";
    }

    /**
     * Returns "arabbible" followed by the id for 0–72, and an empty string otherwise. loadinmapp
     * receives it as name and only prints it.
     */
    public String choosebook(int id) {
        String book = "";
        if (id == 0) {
            book = "arabbible0";
        } else if (id == 1) {
            book = "arabbible1";
        } else if (id == 2) {
            book = "arabbible2";
        } else if (id == 3) {
            book = "arabbible3";
        } else if (id == 4) {
            book = "arabbible4";
        } else if (id == 5) {
            book = "arabbible5";
        } else if (id == 6) {
            book = "arabbible6";
        } else if (id == 7) {
            book = "arabbible7";
        } else if (id == 8) {
            book = "arabbible8";
        } else if (id == 9) {
            book = "arabbible9";
        } else if (id == 10) {
            book = "arabbible10";
        } else if (id == 11) {
            book = "arabbible11";
        } else if (id == 12) {
            book = "arabbible12";
        } else if (id == 13) {
            book = "arabbible13";
        } else if (id == 14) {
            book = "arabbible14";
        } else if (id == 15) {
            book = "arabbible15";
        } else if (id == 16) {
            book = "arabbible16";
        } else if (id == 17) {
            book = "arabbible17";
        } else if (id == 18) {
            book = "arabbible18";
        } else if (id == 19) {
            book = "arabbible19";
        } else if (id == 20) {
            book = "arabbible20";
        } else if (id == 21) {
            book = "arabbible21";
        } else if (id == 22) {
            book = "arabbible22";
        } else if (id == 23) {
            book = "arabbible23";
        } else if (id == 24) {
            book = "arabbible24";
        } else if (id == 25) {
            book = "arabbible25";
        } else if (id == 26) {
            book = "arabbible26";
        } else if (id == 27) {
            book = "arabbible27";
        } else if (id == 28) {
            book = "arabbible28";
        } else if (id == 29) {
            book = "arabbible29";
        } else if (id == 30) {
            book = "arabbible30";
        } else if (id == 31) {
            book = "arabbible31";
        } else if (id == 32) {
            book = "arabbible32";
        } else if (id == 33) {
            book = "arabbible33";
        } else if (id == 34) {
            book = "arabbible34";
        } else if (id == 35) {
            book = "arabbible35";
        } else if (id == 36) {
            book = "arabbible36";
        } else if (id == 37) {
            book = "arabbible37";
        } else if (id == 38) {
            book = "arabbible38";
        } else if (id == 39) {
            book = "arabbible39";
        } else if (id == 40) {
            book = "arabbible40";
        } else if (id == 41) {
            book = "arabbible41";
        } else if (id == 42) {
            book = "arabbible42";
        } else if (id == 43) {
            book = "arabbible43";
        } else if (id == 44) {
            book = "arabbible44";
        } else if (id == 45) {
            book = "arabbible45";
        } else if (id == 46) {
            book = "arabbible46";
        } else if (id == 47) {
            book = "arabbible47";
        } else if (id == 48) {
            book = "arabbible48";
        } else if (id == 49) {
            book = "arabbible49";
        } else if (id == 50) {
            book = "arabbible50";
        } else if (id == 51) {
            book = "arabbible51";
        } else if (id == 52) {
            book = "arabbible52";
        } else if (id == 53) {
            book = "arabbible53";
        } else if (id == 54) {
            book = "arabbible54";
        } else if (id == 55) {
            book = "arabbible55";
        } else if (id == 56) {
            book = "arabbible56";
        } else if (id == 57) {
            book = "arabbible57";
        } else if (id == 58) {
            book = "arabbible58";
        } else if (id == 59) {
            book = "arabbible59";
        } else if (id == 60) {
            book = "arabbible60";
        } else if (id == 61) {
            book = "arabbible61";
        } else if (id == 62) {
            book = "arabbible62";
        } else if (id == 63) {
            book = "arabbible63";
        } else if (id == 64) {
            book = "arabbible64";
        } else if (id == 65) {
            book = "arabbible65";
        } else if (id == 66) {
            book = "arabbible66";
        } else if (id == 67) {
            book = "arabbible67";
        } else if (id == 68) {
            book = "arabbible68";
        } else if (id == 69) {
            book = "arabbible69";
        } else if (id == 70) {
            book = "arabbible70";
        } else if (id == 71) {
            book = "arabbible71";
        } else if (id == 72) {
            book = "arabbible72";
        }

        return book;
    }

    /**
     * One-based month to a three-letter English abbreviation, the first two in lowercase; any
     * other value gives an empty string.
     */
    public String getmonth(int h) {
        return ((h == 1) ? "jan"
                : (h == 2) ? "feb"
                : (h == 3) ? "Mar"
                : (h == 4) ? "Apr"
                : (h == 5) ? "May"
                : (h == 6) ? "Jun"
                : (h == 7) ? "Jul"
                : (h == 8) ? "Aug"
                : (h == 9) ? "Sep"
                : (h == 10) ? "Oct"
                : (h == 11) ? "Nov"
                : (h == 12) ? "Dec"
                : "");
    }
}
