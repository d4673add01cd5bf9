/*
 * Shows one of six prayer collections, picked by the intent's "type" extra, with a first spinner
 * for the section and a second for the part within it, and can copy, share or highlight what is
 * shown. A short delay after creation, the collection's file is decoded to text and parsed into
 * section names, section titles listing part names, and paragraph lists stored in levelsMap under
 * "section+part" keys. Choosing a section fills the second spinner from that section's title, and
 * choosing a part (or swiping sideways) makes updatelist rebuild legendList, the list the
 * SanaksarAdapter shows. The screen also plays looping music, holds a side drawer and offers a
 * sign-language PDF that is downloaded on first request and opened in PdfViewerActivity. Fields
 * set inside the delayed setup (spinners, legendList, levelsMap, gestureDetector2, agpyaAdapter)
 * stay null until it has run.
 */
package com.app.orsozoxi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.app.orsozoxi.Adapters.DBAdapter_highlightAgpya;
import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.SanaksarAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.CommonUtilities;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.app.orsozoxi.Views.NonScrollListView;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class AgpyaActivity extends BaseActivity implements View.OnClickListener {

    ArrayAdapter<String> adapter;
    private FloatingActionMenu mHomeFloatingActionMenu;
    private Context ctx;
    String[] agynames;
    private NonScrollListView agpyaListView;
    List<Bible> legendList;
    /**
     * Lets the first updatelist call skip clearing legendList; the delayed setup resets it to 0.
     */
    int counterr;
    /**
     * Count of parts stored for the selected section, computed per selection and set back to 0
     * afterwards so the next selection counts from zero.
     */
    int chaptersnumbers;
    private MenuDateView menuDateView;
    /**
     * Section names keyed by their position, filled while parsing.
     */
    Dictionary<Integer, String> dictionary;
    /**
     * Paragraph lists per part, keyed "sectionIndex+partIndex" with both counted from 0, e.g.
     * "2+1" is the second part of the third section.
     */
    HashMap<String, ArrayList<String>> levelsMap;
    /**
     * Paragraphs of the part being parsed; copied into levelsMap and cleared at each part
     * separator.
     */
    ArrayList<String> levels;
    Spinner spinner;
    Spinner spinner2;
    ArrayAdapter<String> adapterglav;
    /**
     * Title line of each finished section, in section order, with part names joined by "@".
     */
    ArrayList<String> sp2;
    private ProgressDialog mProgressDialog;
    File fileWithinMyDirHTML;
    private GestureDetector gestureDetector;
    private GestureDetector gestureDetector2;
    /**
     * A fling counts as horizontal only if it moves more than 120 px sideways, drifts at most 250
     * px vertically and has a horizontal speed above 200.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    SimpleSideDrawer slide_me;
    SanaksarAdapter agpyaAdapter;
    TextView msgView;
    private ConnectionDetector cd;
    AdapterView.AdapterContextMenuInfo info;
    private View content;
    private Button playmusic;
    private MediaPlayer mp;
    /**
     * Target path of the sign-language PDF, set by signLanguageReader and used by the download and
     * the viewer intent.
     */
    String signFilePath;
    int def = 0;
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agpya);

        initFloating();
        playmusic = findViewById(R.id.btn_play_music);

        // One player is made per activity, reused by play and pause, and released in onDestroy.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
        playmusic.setBackgroundResource(R.drawable.btn_play);
        playmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mp.isPlaying()) {
                    playSong();
                    playmusic.setBackgroundResource(R.drawable.btn_pause);
                } else {
                    playmusic.setBackgroundResource(R.drawable.btn_play);
                    mp.pause();
                }
            }
        });

        NestedScrollView2 scrollView = findViewById(R.id.v_nested);
        StandaloneScrollBar scrollBar = findViewById(R.id.scrollbar);
        ViewExtensionsKt.attachTo(scrollBar, scrollView);

        // A missing saved preference is treated like a non-white choice, so the patterned
        // background is used either way.
        WhiteBackgroundActivition whiteBackgroundActivition = new SavePrefs<>(AgpyaActivity.this, WhiteBackgroundActivition.class).load();
        if (whiteBackgroundActivition != null) {
            if (!whiteBackgroundActivition.isWhiteBackground()) {
                scrollView.setBackgroundResource(R.drawable.background);
            }
        } else {
            scrollView.setBackgroundResource(R.drawable.background);
        }
        Button slide_image = findViewById(R.id.btn_slide);
        slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

        slide_image.setVisibility(View.VISIBLE);
        // Fills Slider's shared header and child lists, which the drawer adapter below reads, so
        // this must come first.
        Slider.prepareListData(AgpyaActivity.this);
        ExpandableListView lvExp = findViewById(R.id.lvExp);

        ExpandableListAdapter listAdapter = new ExpandableListAdapter(AgpyaActivity.this, AgpyaActivity.this, Slider.listDataHeader, Slider.listDataChild);
        // setting list adapter
        lvExp.setAdapter(listAdapter);

        slide_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });

        findViewById(R.id.btn_sign_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signLanguageReader();
            }
        });

        // All content setup runs 200 ms after onCreate, so anything reading these fields earlier
        // finds them null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ctx = AgpyaActivity.this;
                // Created here, so touch handling ignores swipes until this runs.
                gestureDetector2 = new GestureDetector(new SwipeDetector());
                counterr = 0;
                CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
                Intent intent = getIntent();
                String filename = "";
                int index = -1;
                int nums = 0;
                spinner = findViewById(R.id.spinner11);
                spinner2 = findViewById(R.id.spinner12);
                spinner.setPrompt(getString(R.string.app_name));
                // The "type" extra picks the file and how many leading lines of it are section
                // names; it must be one of the six values handled. Only "agypa" reads a
                // preselected index, and the part spinner stays visible only for "agypa" and
                // "lakan".
                if (intent.getStringExtra("type").equals("agypa")) {
                    collapsingToolbarLayout.setTitle(getString(R.string.title_activity_agbya));
                    nums = 11;
                    index = intent.getIntExtra("index", -1);
                    filename = "agypa.orso";
                    agynames = new String[11];
                    spinner.setPrompt(getString(R.string.agpya_prays));
                } else if (intent.getStringExtra("type").equals("sagda")) {
                    collapsingToolbarLayout.setTitle(getString(R.string.sagda_prays));
                    nums = 4;
                    filename = "sagda.orso";
                    agynames = new String[4];
                    spinner.setPrompt(getString(R.string.sagda_prays));
                    spinner2.setVisibility(View.INVISIBLE);
                } else if (intent.getStringExtra("type").equals("lakan")) {
                    collapsingToolbarLayout.setTitle(getString(R.string.lakan_prays));
                    nums = 4;
                    filename = "lakan.orso";
                    agynames = new String[4];
                    spinner.setPrompt(getString(R.string.lakan_prays));
                } else if (intent.getStringExtra("type").equals("kandil")) {
                    collapsingToolbarLayout.setTitle(getString(R.string.kandil_prays));
                    nums = 7;
                    filename = "kandil.orso";
                    agynames = new String[7];
                    spinner2.setVisibility(View.INVISIBLE);
                    spinner.setPrompt(getString(R.string.kandil_prays));
                } else if (intent.getStringExtra("type").equals("kism")) {
                    collapsingToolbarLayout.setTitle(getString(R.string.kism_prays));
                    nums = 39;
                    filename = "kism.orso";
                    agynames = new String[39];
                    spinner.setPrompt(getString(R.string.kism_prays));
                    spinner2.setVisibility(View.INVISIBLE);
                } else if (intent.getStringExtra("type").equals("taks")) {
                    collapsingToolbarLayout.setTitle(getString(R.string.taks_reference));
                    nums = 18;
                    filename = "taks.orso";
                    agynames = new String[18];
                    spinner.setPrompt(getString(R.string.taks_church));
                    spinner2.setVisibility(View.INVISIBLE);
                }
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                new checksim();
                legendList = new ArrayList<Bible>();
                dictionary = new Hashtable<Integer, String>();
                levelsMap = new HashMap<String, ArrayList<String>>();
                levels = new ArrayList<String>();
                sp2 = new ArrayList<String>();
                msgView = findViewById(R.id.gcm_msg);
                int counter = 0;
                int sectionIndex = 0;
                String title = "";
                String body = "";
                System.out.println("beshooooooooooooooooooooooooo222222");
                String returnedbody_string = null;
                try {
                    // decodeFile2 hands back the file as text.
                    returnedbody_string = app.decodeFile2(AgpyaActivity.this, "orsozoxi", filename);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // File format: the first nums lines are section names. After those, a line holding
                // ten plus signs opens (first time) or closes a section, a line holding "+++"
                // closes a part, a lone "+" closes a paragraph, and any other non-blank line is
                // text. Blank lines are skipped.
                String[] lines = returnedbody_string.split("\n");
                int partIndex = 0;
                for (int i = 0; i < lines.length; i++) {
                    if (i < nums) {
                        System.out.println("agypa_names" + lines[i]);
                        dictionary.put(i, lines[i]);
                        agynames[i] = lines[i];
                    } else {
                        if (!lines[i].equals("")) {
                            if (lines[i].equals("++++++++++") || lines[i].contains("++++++++++")) {
                                // The first ten-plus line only opens the first section; each later
                                // one stores the current title, so a section's title reaches sp2
                                // only when the next such line closes it.
                                if (counter == 0) {
                                    counter++;
                                } else {
                                    sp2.add(title);
                                    sectionIndex++;
                                    title = "";
                                    partIndex = 0;
                                }
                            } else if (lines[i].equals("+++") || lines[i].equals("+++++") || lines[i].equals("+++ ") || (lines[i].contains("+++") && !lines[i].equals("++++++++++"))) {
                                // A copy is stored because levels is cleared and reused for the
                                // next part.
                                levelsMap.put(sectionIndex + "+" + partIndex, new ArrayList<String>(levels));
                                partIndex++;
                                levels.clear();
                            } else if (lines[i].equals("+")) {
                                System.out.println("mzmor:" + body);
                                levels.add(body);
                                body = "";
                                continue;
                            } else {
                                // The first text line of a section is its title, holding part
                                // names separated by "@"; it also starts the first paragraph's
                                // body, which updatelist later strips back to the text after the
                                // last "@".
                                if (title.equals("")) {
                                    title = title + lines[i] + "@";
                                    body = body + lines[i] + "@";
                                    System.out.println("title:" + title);
                                    System.out.println("ayah:" + body);
                                    continue;
                                } else {
                                    // Later text lines are appended line by line, so a paragraph
                                    // keeps its line breaks.
                                    body = body + lines[i] + "\n";
                                }
                            }
                        }
                    }
                }
                // Section names go to the first spinner, shown white when closed and black in the
                // dropdown.
                adapter = new ArrayAdapter<String>(AgpyaActivity.this, R.layout.spinner_item_white, agynames);
                adapter.setDropDownViewResource(R.layout.spinner_item_black);
                spinner.setAdapter(adapter);
                // Without a preselected index the dropdown opens at once so the reader picks a
                // section.
                if (index == -1) {
                    spinner.performClick();
                } else {
                    spinner.setSelection(index);
                }

                chaptersnumbers = 0;
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        // Counts stored parts of this section by parsing each key's number before
                        // "+"; e.g. keys "1+0", "1+1", "2+0" give 2 for position 1.
                        int pos = spinner.getSelectedItemPosition();
                        setBanner(pos);
                        for (String key : levelsMap.keySet()) {
                            String[] keyParts = key.split("\\+");
                            int section = Integer.parseInt(keyParts[0]);
                            if (pos == section) {
                                chaptersnumbers++;
                            }
                        }

                        // The array is sized by the stored part count and filled from the
                        // section's title split on "@", so the title is expected to list one name
                        // per part.
                        String[] book = new String[chaptersnumbers];
                        for (int i = 0; i < sp2.size(); i++) {
                            if (pos == i) {
                                String[] chapters = sp2.get(i).split("@");
                                for (int j = 0; j < chapters.length; j++) {
                                    System.out.println("chaptersnumbers:" + chapters[j]);
                                    book[j] = chapters[j];
                                }
                            }
                        }
                        // Only the part spinner's names are set here; loading the text itself is
                        // left to that spinner's own listener.
                        setspinn(book);
                        chaptersnumbers = 0;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

                // The list sits inside the nested scroll view and is not clickable, so scrolling
                // and swipes go through the scroll view.
                agpyaListView = findViewById(R.id.liss1);
                agpyaListView.setBackgroundColor(Color.TRANSPARENT);
                agpyaListView.setCacheColorHint(Color.TRANSPARENT);
                agpyaListView.setDivider(null);
                agpyaListView.setClickable(false);
                spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        // Both spinner positions together form the "section+part" key.
                        int pos = spinner.getSelectedItemPosition();
                        int nom = spinner2.getSelectedItemPosition();

                        updatelist(pos, nom);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

                getResources();
                // The adapter holds legendList itself, so updatelist's changes appear after
                // notifyDataSetChanged.
                agpyaAdapter = new SanaksarAdapter(ctx, R.layout.row_agpya_item, legendList);
                agpyaListView.setAdapter(agpyaAdapter);
            }
        }, 200);

    }

    private void signLanguageReader() {
        // The PDF is kept in internal storage; once it exists it opens directly with no download
        // prompt.
        signFilePath = CommonUtilities.getInternalPath(this) + "agbeya.pdf";
        File pdfFile = new File(signFilePath);
        if (pdfFile.exists()) {
            Intent signLanguageIntent = new Intent(this, PdfViewerActivity.class);
            signLanguageIntent.putExtra("filepath", signFilePath);
            startActivity(signLanguageIntent);
        } else
            manageData();
    }

    public boolean isStoragePermissionGranted() {

        // From Android 11 on no runtime storage request is made here and the download prompt is
        // shown at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manageData();
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Orso", "Permission is granted");
                manageData();
                return true;
            } else {

                Log.v("Orso", "Permission is revoked");
                // Request code 1; the result arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Orso", "Permission is granted");
            manageData();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //resume tasks needing this permission
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Log.v("Orso", "Permission: " + permissions[0] + "was " + grantResults[0]);
            manageData();
        }
    }

    public boolean checkinternet() {

        // Reports whether ConnectionDetector sees a network connection at the moment of the call.
        cd = new ConnectionDetector(getApplicationContext());
        // Check if Internet present
        if (cd.isConnectingToInternet()) {
            return true;
        }
        return false;
    }

    private void manageData() {
        Log.d("tag", "id=");
        {

            // Asks before downloading; cancel just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.agpya_prays));
            builder.setMessage(getString(R.string.download_sign_question));

            builder.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The progress dialog cannot be cancelled by the user and is dismissed
                            // only when the download callback runs.
                            if (checkinternet()) {
                                mProgressDialog = new ProgressDialog(AgpyaActivity.this);
                                mProgressDialog.setMessage(getString(R.string.download_tafser));
                                mProgressDialog.setCancelable(false);
                                mProgressDialog.show();
                                downloadHTMLFileAsync();
                            } else
                                Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG)
                                        .show();
                        }
                    });

            builder.setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    });
            builder.show();
        }
    }

    /**
     * Relies on signFilePath having been set by signLanguageReader beforehand.
     */
    private void downloadHTMLFileAsync() {

        // The download runs on the io scheduler. Dismissing the dialog and opening the viewer
        // happen back on the main thread; a failed download leaves no file and opens nothing.
        Observable.fromCallable(() -> {

            try {
                Log.d("test", "download");
                URL u = new URL("https://www.prayers-app.example/app_update/dd/agbeya.pdf");
                URLConnection urlConnection = u.openConnection();
                urlConnection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                urlConnection.setRequestProperty("Expect", "100-continue");
                urlConnection.setDoOutput(false);
                urlConnection.connect();

                fileWithinMyDirHTML = new File(signFilePath);

                // Any earlier copy is removed before writing, so the file at the path holds only
                // this download.
                if (fileWithinMyDirHTML.exists()) {
                    fileWithinMyDirHTML.delete();
                    fileWithinMyDirHTML = new File(signFilePath);
                }
                try (FileOutputStream fileOutput = new FileOutputStream(fileWithinMyDirHTML);
                     InputStream inputStream = urlConnection.getInputStream()) {
                    // Copies in 1 KB chunks until read reports no more data; both streams are
                    // closed by the try block even if a write fails.
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // A partial file would pass for the stored copy later on.
                new File(signFilePath).delete();
            }

            return false;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // Runs on the main thread, so the dialog and toast are touched safely from
                    // here.
                    mProgressDialog.dismiss();
                    if (!result) {
                        Toast.makeText(getApplicationContext(), R.string.download_failed, Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent signLanguageIntent = new Intent(this, PdfViewerActivity.class);
                    signLanguageIntent.putExtra("filepath", signFilePath);
                    startActivity(signLanguageIntent);
                });
    }

    /**
     * Sets the banner only for "agypa": sections 0 to 6 each have their own image and later ones
     * get the default; other types leave the banner unchanged.
     */
    private void setBanner(int postion) {
        ImageView img = findViewById(R.id.iv_banner);
        if (getIntent().getStringExtra("type").equals("agypa")) {
            switch (postion) {
                case 0:
                    img.setBackgroundResource(R.drawable.agy_banner_baker);
                    break;
                case 1:
                    img.setBackgroundResource(R.drawable.agy_banner_3);
                    break;
                case 2:
                    img.setBackgroundResource(R.drawable.agy_banner_6);
                    break;
                case 3:
                    img.setBackgroundResource(R.drawable.agy_banner_9);
                    break;
                case 4:
                    img.setBackgroundResource(R.drawable.agy_banner_grob);
                    break;
                case 5:
                    img.setBackgroundResource(R.drawable.agy_banner_nom);
                    break;
                case 6:
                    img.setBackgroundResource(R.drawable.agy_banner_setar);
                    break;
                default:
                    img.setBackgroundResource(R.drawable.thumb);
            }

        }
    }

    private void initFloating() {
        // All three action buttons share this activity's onClick, which tells them apart by view
        // id.
        mHomeFloatingActionMenu = findViewById(R.id.menu_options);
        mHomeFloatingActionMenu.setIconAnimated(false);
        mHomeFloatingActionMenu.setClosedOnTouchOutside(true);

        mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The menu button toggles open and closed with animation.
                mHomeFloatingActionMenu.toggle(true);
            }
        });

        findViewById(R.id.fb_copy).setOnClickListener(this);
        findViewById(R.id.fb_highlight).setOnClickListener(this);
        findViewById(R.id.fb_share).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // With the menu open, Back only closes it; a second Back leaves the screen.
        if (mHomeFloatingActionMenu.isOpened()) {
            mHomeFloatingActionMenu.toggle(true);
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fb_copy:
                mHomeFloatingActionMenu.toggle(false);
                String copiedText;
                // The text is the section name, the part name where the part spinner is shown,
                // then the first paragraph's nick; legendList must already hold a paragraph.
                if (getIntent().getStringExtra("type").equals("agypa")
                        || getIntent().getStringExtra("type").equals("lakan")) {
                    copiedText = spinner.getSelectedItem() + "\n" + spinner2.getSelectedItem() + "\n" + legendList.get(0).getNick();
                } else
                    copiedText = spinner.getSelectedItem() + "\n" + legendList.get(0).getNick();
                app.copyText(this, copiedText);
                break;

            case R.id.fb_share:
                mHomeFloatingActionMenu.toggle(false);
                String sharedText;
                if (getIntent().getStringExtra("type").equals("agypa")
                        || getIntent().getStringExtra("type").equals("lakan")) {
                    sharedText = spinner.getSelectedItem() + "\n" + spinner2.getSelectedItem() + "\n" + legendList.get(0).getNick();
                } else
                    sharedText = spinner.getSelectedItem() + "\n" + legendList.get(0).getNick();
                app.shareText(this, sharedText);
                break;

            case R.id.fb_highlight:
                mHomeFloatingActionMenu.toggle(false);
                // Toggles the highlight of the first paragraph only.
                highlight(0);
                break;

        }
    }

    private void highlight(int position) {
        // The paragraph's nick is the key stored in the highlight table.
        String nick = legendList.get(position).getNick();

        DBAdapter_highlightAgpya highlightDb = new DBAdapter_highlightAgpya(ctx);
        highlightDb.open();

        // A non-empty lookup means the nick is already highlighted, so it is removed; otherwise it
        // is added, making each press a toggle.
        if (!highlightDb.fetchOne(nick).equals("")) {
            highlightDb.deleteone(highlightDb.fetchOne(nick));
        } else {
            highlightDb.insert(nick);
        }
        highlightDb.close();

        // Redraws rows so the adapter can show the new highlight state.
        agpyaAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        // Registers this screen with the left slider before the usual resume work.
        AppLeftSlider.setCurrentActivity(this);
        super.onResume();
    }

    private class SwipeDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            // Either event can be missing when the gesture began outside this window, so such
            // flings are ignored.
            if (e1 == null || e2 == null)
                return false;
            // Mostly vertical movement is left to scrolling.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;

            // right to left swipe
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Log.d("log", "left");
                // A right-to-left fling steps back one part, e.g. from part 2 to part 1, and does
                // nothing on part 0.
                if (spinner2.getSelectedItemPosition() > 0
                        && spinner2.getCount() >= 1) {
                    int pos = spinner.getSelectedItemPosition();
                    int nom = spinner2.getSelectedItemPosition() - 1;

                    updatelist(pos, nom);
                    spinner2.setSelection(nom);

                }

            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Log.d("log", "right");
                // A left-to-right fling steps forward one part, e.g. from part 1 to part 2 of 3,
                // and does nothing on the last part.
                if (spinner2.getSelectedItemPosition() < spinner2.getCount() - 1
                        && spinner2.getCount() > 1) {
                    int pos = spinner.getSelectedItemPosition();
                    int nom = spinner2.getSelectedItemPosition() + 1;

                    updatelist(pos, nom);
                    spinner2.setSelection(nom);

                }
            } else {
                return false;
            }
            return true;

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Flings are checked before child views see the event, so they work anywhere on the
        // screen; a recognised fling is not passed on to the scroll view.
        if (gestureDetector2 != null) {
            if (gestureDetector2.onTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the detector is created only after the delayed setup has run
        if (gestureDetector2 == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector2.onTouchEvent(event);
    }

    public void updatelist(int pos, int nom) {
        // The first call skips clearing since legendList is still empty; every later call starts
        // from an empty list.
        if (counterr == 0) {
            counterr++;

        } else {
            legendList.clear();
        }

        // Keys match the parser's "section+part" form, e.g. pos 0 and nom 3 give "0+3".
        String loc = pos + "+" + nom;

        System.out.println("yarabbb" + loc);
        int check = 0;
        // Paragraphs are numbered from 1 in the order parsed.
        for (Map.Entry<String, ArrayList<String>> entry : levelsMap
                .entrySet()) {
            if (entry.getKey().equals(loc)) {
                check++;
                ArrayList<String> listString = entry.getValue();
                int counting = 1;
                for (String s : listString) {
                    System.out.println("yarabbbbbb" + s);
                    // In a paragraph that contains "@", only the segment after the last "@" is
                    // shown, so the leading title text (the part names) is dropped.
                    if (s.contains("@")) {
                        String[] split = s.split("@");
                        legendList.add(new Bible(String.valueOf(counting), split[split.length - 1]));
                    } else {
                        legendList.add(new Bible(String.valueOf(counting), s));
                    }

                    counting++;
                }
            }
        }
        // check counts matching keys; the adapter refresh, the scroll back to the top and the
        // background are applied only when the key was found.
        if (check != 0) {
            agpyaAdapter.notifyDataSetChanged();
            NestedScrollView2 scrollView = findViewById(R.id.v_nested);
            scrollView.scrollTo(0, 0);
            WhiteBackgroundActivition whiteBackgroundActivition = new SavePrefs<>(AgpyaActivity.this, WhiteBackgroundActivition.class).load();
            // White background means dark sign-button text on white; otherwise the patterned
            // background with white text.
            if (whiteBackgroundActivition != null) {
                Button buttonSign = findViewById(R.id.btn_sign_language);
                if (!whiteBackgroundActivition.isWhiteBackground()) {
                    scrollView.setBackgroundResource(R.drawable.background);
                    buttonSign.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    buttonSign.setTextColor(Color.parseColor("#000000"));
                    scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else {
                scrollView.setBackgroundResource(R.drawable.background);
            }
        }
    }

    public void setspinn(String[] arrayPRO) {
        // Part names use the same white closed and black dropdown layouts as the section spinner.
        adapterglav = new ArrayAdapter<String>(AgpyaActivity.this, R.layout.spinner_item_white, arrayPRO);
        adapterglav.setDropDownViewResource(R.layout.spinner_item_black);
        spinner2.setAdapter(adapterglav);
        spinner2.setPrompt(getString(R.string.hello_world));
    }

    public void playSong() {
        try {
            // Music loops until paused or the screen is destroyed.
            mp.setLooping(true);
            mp.start();
            // The click handler sets the pause icon right after this call, so the icon ends up as
            // pause while playing.
            playmusic.setBackgroundResource(R.drawable.btn_play);

        } catch (IllegalArgumentException | IllegalStateException e) {
            // A player in a bad state only logs here and does not start.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        // Playback is stopped and the player released so the music does not go on after the
        // screen is gone.
        if (mp != null) {

            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
        super.onDestroy();

    }
}
