/*
 * Drives AgpyaActivity under Robolectric for each prayer-book type. It checks what the two
 * spinners and the list show, and how the swipe, copy, share, highlight, music and sign-language
 * PDF controls behave. Each test opens the screen through open(), which destroys the screen opened
 * before, passes the type and an optional index extra, and idles the main looper so posted work
 * settles. tearDown closes the last controller and server. The download tests use a local
 * SiteServer and poll the real clock while idling the looper, because the download finishes off
 * the main thread.
 */
package com.app.orsozoxi.agpya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.AgpyaActivity;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.PdfViewerActivity;
import com.app.orsozoxi.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import site.SiteServer;

/** The prayer book screen and the parsing, swiping and highlighting they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AgpyaActivityTest {

    /**
     * This is the file the local server serves. Downloaded and copied PDFs are compared against it
     * byte for byte.
     */
    private static final String SITE_PDF = "stubs/site/www/www.prayers-app.example/app_update/dd/agbeya.pdf";

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<AgpyaActivity> controller;
    private SiteServer server;

    @After
    public void tearDown() {
        // Closes the screen and the server left over from the test. It also resets the static
        // failing flag so that one test's failure mode does not carry into the next.
        if (controller != null) controller.pause().stop().destroy();
        if (server != null) server.close();
        SiteServer.failing = false;
    }

    @Test
    public void p1_picksAPrayerAndItsPart() {
        // Index 2 selects the third prayer in the first spinner, and the part spinner starts at
        // its first part, so the list shows that part's two paragraphs.
        AgpyaActivity a = open("agypa", 2);
        assertEquals(a.getString(R.string.title_activity_agbya),
                ((CollapsingToolbarLayout) a.findViewById(R.id.toolbar_layout)).getTitle().toString());
        assertEquals("صلاة الساعة السادسة", spinner(a, R.id.spinner11).getSelectedItem());
        assertEquals(Arrays.asList("المقدمة", "المزمور", "الختام"), items(spinner(a, R.id.spinner12)));
        assertEquals(Arrays.asList("افتتاحية صلاة الساعة السادسة: نشكرك يا رب في كل حين.",
                "نطلب منك أن تحفظنا في هذه الساعة."), rows(a));

        // A new part selection rebuilds the list only after the looper runs, which is why idle()
        // comes before reading the rows.
        spinner(a, R.id.spinner12).setSelection(1);
        idle();
        assertEquals(Arrays.asList("مزمور صلاة الساعة السادسة السطر الأول:\nسبحوا الرب كل الأمم.",
                "مزمور صلاة الساعة السادسة السطر الثاني."), rows(a));

        // Changing the prayer resets the part spinner to position 0 and loads the new prayer's
        // first part.
        spinner(a, R.id.spinner11).setSelection(0);
        idle();
        assertEquals(0, spinner(a, R.id.spinner12).getSelectedItemPosition());
        assertEquals("افتتاحية صلاة باكر: نشكرك يا رب في كل حين.", rows(a).get(0));
    }

    @Test
    public void p2_swipeShowsTheNextAndThePreviousPart() {
        AgpyaActivity a = open("agypa", 1);
        // A forward fling moves from part 0 to part 1, and the backward fling returns to part 0,
        // each time replacing the list rows.
        fling(a, true, 0);
        assertEquals(1, spinner(a, R.id.spinner12).getSelectedItemPosition());
        assertEquals("مزمور صلاة الساعة الثالثة السطر الثاني.", rows(a).get(1));
        fling(a, false, 0);
        assertEquals(0, spinner(a, R.id.spinner12).getSelectedItemPosition());
        assertEquals("نطلب منك أن تحفظنا في هذه الساعة.", rows(a).get(1));
    }

    @Test
    public void swipe_staysWithinThePartsAndIgnoresADriftingFling() {
        AgpyaActivity a = open("agypa", 0);
        // On the first part a backward fling is ignored and the selection stays at 0.
        fling(a, false, 0);
        assertEquals(0, spinner(a, R.id.spinner12).getSelectedItemPosition());
        // With a 300 px vertical drift over a 280 px horizontal move, the gesture does not count
        // as a swipe, so the part stays at 0.
        fling(a, true, 300);
        assertEquals(0, spinner(a, R.id.spinner12).getSelectedItemPosition());
        // Three forward flings from part 0 go to 1, then 2, then stay at 2, so the last part is
        // the upper bound.
        fling(a, true, 0);
        fling(a, true, 0);
        fling(a, true, 0);
        assertEquals(2, spinner(a, R.id.spinner12).getSelectedItemPosition());
        assertEquals(Arrays.asList("ختام صلاة باكر: آمين."), rows(a));

        // Index -1 leaves out the index extra. Kandil has a single part, so flings in both
        // directions leave position 0.
        AgpyaActivity single = open("kandil", -1);
        fling(single, true, 0);
        fling(single, false, 0);
        assertEquals(0, spinner(single, R.id.spinner12).getSelectedItemPosition());
        assertEquals(Arrays.asList("الصلاة الأولى من صلوات القنديل: اشف مرضانا يا رب."), rows(single));
    }

    @Test
    public void parser_readsNamesSectionsPartsAndTitlesOfEachType() {
        String[] types = {"agypa", "sagda", "lakan", "kandil", "kism", "taks"};
        // Expected prayer counts per type, in the same order as types.
        int[] names = {11, 4, 4, 7, 39, 18};
        // Only agypa and lakan show the part spinner; the other types keep it INVISIBLE, not GONE.
        int[] partsShown = {View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE};
        for (int i = 0; i < types.length; i++) {
            AgpyaActivity a = open(types[i], -1);
            assertEquals(types[i], names[i], spinner(a, R.id.spinner11).getCount());
            assertEquals(types[i], partsShown[i], spinner(a, R.id.spinner12).getVisibility());
        }

        // The last section is closed by the file's last boundary.
        AgpyaActivity kism = open("kism", -1);
        // Position 38 is the last of the 39 kism names counted above; it must still get its own
        // part and paragraph.
        spinner(kism, R.id.spinner11).setSelection(38);
        idle();
        assertEquals(Arrays.asList("القسمة رقم 39"), items(spinner(kism, R.id.spinner12)));
        assertEquals(Arrays.asList("نص القسمة رقم 39: أيها الحمل الحقيقي ارحمنا."), rows(kism));

        // Each part holds only its own paragraphs, keyed by its section.
        AgpyaActivity lakan = open("lakan", -1);
        // Position 3 picks a lakan prayer with two parts. Switching to part 1 must replace the
        // list, not add to it.
        spinner(lakan, R.id.spinner11).setSelection(3);
        idle();
        assertEquals(Arrays.asList("القراءات", "الصلاة"), items(spinner(lakan, R.id.spinner12)));
        assertEquals(Arrays.asList("قراءة لقان عام."), rows(lakan));
        spinner(lakan, R.id.spinner12).setSelection(1);
        idle();
        assertEquals(Arrays.asList("صلاة لقان عام: بارك هذا الماء يا رب."), rows(lakan));
    }

    @Test
    public void p3_copiesAndSharesTheTextWithItsNames() {
        AgpyaActivity a = open("agypa", 0);
        // Copy writes the prayer name, the part name and each row's text, each followed by a
        // newline.
        a.findViewById(R.id.fb_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("صلاة باكر\nالمقدمة\nافتتاحية صلاة باكر: نشكرك يا رب في كل حين.\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Types without parts share the prayer's name and its text only.
        AgpyaActivity kism = open("kism", -1);
        kism.findViewById(R.id.fb_share).performClick();
        Intent chooser = shadowOf(kism).getNextStartedActivity();
        // Share starts a chooser, and the send intent with the text is wrapped in the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("القسمة رقم 1\nنص القسمة رقم 1: أيها الحمل الحقيقي ارحمنا.\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void p4_highlightMarksTheShownText() {
        AgpyaActivity a = open("agypa", 0);
        // One click turns the first row red, and the second row keeps white text.
        a.findViewById(R.id.fb_highlight).performClick();
        idle();
        assertEquals(Color.RED, rowColour(a, 0));
        assertEquals(Color.WHITE, rowColour(a, 1));
    }

    @Test
    public void highlight_secondClickRemovesTheMark() {
        // Saving whiteBackground as true before opening makes black the unmarked colour. A black
        // first row after two clicks therefore shows that the mark was removed.
        new SavePrefs<>(context, WhiteBackgroundActivition.class)
                .save(new Gson().fromJson("{\"whiteBackground\":true}", WhiteBackgroundActivition.class));
        AgpyaActivity a = open("agypa", 0);
        a.findViewById(R.id.fb_highlight).performClick();
        a.findViewById(R.id.fb_highlight).performClick();
        idle();
        assertEquals(Color.BLACK, rowColour(a, 0));
    }

    @Test
    public void p5_musicPlaysAndPauses() {
        // Every media source reports a 1000 ms length with no preparation delay, so playing can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AgpyaActivity a = open("sagda", -1);
        View play = a.findViewById(R.id.btn_play_music);
        play.performClick();
        // The button state is read from the drawable resource its background was made from.
        assertEquals(R.drawable.btn_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.btn_play, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    @Test
    public void p6_downloadsTheAbsentSignLanguagePdfThenOpensIt() throws Exception {
        server = SiteServer.start();
        AgpyaActivity a = open("agypa", 0);
        a.findViewById(R.id.btn_sign_language).performClick();
        // With no stored PDF, the button asks before downloading.
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(a.getString(R.string.download_sign_question), shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The download runs off the main thread, so the test waits for the viewer start by
        // polling.
        Intent viewer = waitForStart(a);
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The file at the filepath extra must equal the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get(SITE_PDF)),
                Files.readAllBytes(Paths.get(viewer.getStringExtra("filepath"))));
        assertViewerOpens(viewer);
    }

    @Test
    public void signLanguage_aFailedDownloadOpensNothingAndIsOfferedAgain() throws Exception {
        server = SiteServer.start();
        // With the server failing, the download is expected to close its dialog, show a toast,
        // start nothing and store no file.
        SiteServer.failing = true;
        AgpyaActivity a = open("agypa", 0);
        a.findViewById(R.id.btn_sign_language).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to 10 s of real time for the latest dialog to close, idling the looper so that
        // the result posted by the download can run.
        for (long end = System.currentTimeMillis() + 10000;
                ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.download_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No partial file may remain, since the next test shows that a stored file is opened
        // without asking.
        assertFalse(new File(a.getFilesDir(), "agbeya.pdf").exists());
    }

    @Test
    public void signLanguage_opensAStoredPdfWithoutAskingAndAsksOnlyOnline() throws Exception {
        AgpyaActivity a = open("agypa", 0);
        File pdf = new File(a.getFilesDir(), "agbeya.pdf");
        Files.copy(Paths.get(SITE_PDF), pdf.toPath());
        a.findViewById(R.id.btn_sign_language).performClick();
        // No question dialog was shown, because a stored file opens directly.
        assertNull(ShadowAlertDialog.getLatestDialog());
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(pdf.getAbsolutePath(), viewer.getStringExtra("filepath"));
        assertViewerOpens(viewer);

        // Without a network the download is not started.
        pdf.delete();
        // With no active network, agreeing to the download only shows the no-internet toast and
        // starts nothing.
        shadowOf(context.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        a.findViewById(R.id.btn_sign_language).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(a.getString(R.string.no_internet), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private void assertViewerOpens(Intent viewer) {
        // PdfRenderer has no Robolectric support: the viewer opens and says it can't show the file.
        PdfViewerActivity v = Robolectric.buildActivity(PdfViewerActivity.class, viewer).setup().get();
        TextView message = v.findViewById(R.id.tv_pdf_message);
        // The viewer still starts and shows its cannot-open message, which proves it received the
        // path.
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(v.getString(R.string.pdf_cant_open), message.getText().toString());
    }

    private AgpyaActivity open(String type, int index) {
        // Destroying the previous screen first keeps only one AgpyaActivity alive, so tearDown has
        // just the last one to close.
        if (controller != null) controller.pause().stop().destroy();
        Intent intent = new Intent(context, AgpyaActivity.class).putExtra("type", type);
        // A negative index leaves the extra out, so the screen makes its own default selection.
        if (index >= 0) intent.putExtra("index", index);
        controller = Robolectric.buildActivity(AgpyaActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Advancing the looper clock by 300 ms runs posted and slightly delayed work, such as
        // spinner selection callbacks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static Spinner spinner(AgpyaActivity a, int id) {
        return a.findViewById(id);
    }

    private static List<String> items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) out.add((String) spinner.getItemAtPosition(i));
        return out;
    }

    private static List<String> rows(AgpyaActivity a) {
        ListView list = a.findViewById(R.id.liss1);
        List<String> out = new ArrayList<>();
        // Rows are read from the adapter rather than from views, so rows off screen count too.
        // Each text is trimmed so surrounding whitespace does not matter.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((Bible) list.getAdapter().getItem(i)).getNick().trim());
        return out;
    }

    private static int rowColour(AgpyaActivity a, int row) {
        ListView list = a.findViewById(R.id.liss1);
        // This reads the laid-out child view, so the row must be on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.gcm_msg)).getCurrentTextColor();
    }

    /** A quick fling across the 320 px wide screen, left to right for the next part, drifting dy pixels. */
    private static void fling(AgpyaActivity a, boolean toNext, float dy) {
        float fromX = toNext ? 20 : 300;
        float toX = toNext ? 300 : 20;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are 10 ms apart, making a fast gesture. The y position drifts by half
        // of dy at the move and by all of dy at the up.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100 + dy / 2, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100 + dy, 0));
        // A second down within the double-tap time would count as a double tap, not a fling.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent waitForStart(AgpyaActivity a) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent started;
        // peek leaves the intent queued for later checks. Between polls the looper is idled so
        // that callbacks posted from the download thread run.
        while ((started = shadowOf(a).peekNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // A null here means the 10 s ran out before any activity was started.
        assertNotNull("the viewer was not started", started);
        return started;
    }
}
