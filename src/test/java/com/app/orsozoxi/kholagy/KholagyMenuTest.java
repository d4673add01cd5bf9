/*
 * Opens the liturgy menu and follows what its buttons start. Each started intent is checked, then
 * built into the next activity to check that screen's first and last rows or its own buttons. The
 * sign-language button asks before downloading a PDF through SiteServer into the files directory,
 * then opens PdfViewerActivity; once the file is stored, a second tap opens it without asking.
 * SiteServer's static failing flag makes the download fail, and the test resets it in a finally
 * block. The evening-notice test shifts the default zone to set the local hour.
 */
package com.app.orsozoxi.kholagy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.KholagyShamasMenuActivity;
import com.app.orsozoxi.KholgayBeans.khloagyContentItem;
import com.app.orsozoxi.MainActivity_kholagy;
import com.app.orsozoxi.MainActivity_kholagy_menu;
import com.app.orsozoxi.PdfViewerActivity;
import com.app.orsozoxi.R;
import com.app.orsozoxi.katamarsReaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The liturgy menu and what its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class KholagyMenuTest {

    private static Activity menu() {
        return Robolectric.buildActivity(MainActivity_kholagy_menu.class).setup().get();
    }

    /** Clicks the button and returns the screen it started. */
    private static Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Robolectric only records started activities, so the next recorded intent is returned and
        // nothing is launched.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void eachLiturgyOpensInItsLanguages() {
        Activity menu = menu();
        int[][] buttons = {{R.id.btn_basely, R.string.basely}, {R.id.btn_hamal, R.string.hamal},
                {R.id.btn_gergory, R.string.gergory}};
        for (int[] button : buttons) {
            Intent started = click(menu, button[0]);
            assertEquals(MainActivity_kholagy.class.getName(), started.getComponent().getClassName());
            Activity liturgy = Robolectric.buildActivity(MainActivity_kholagy.class, started).setup().get();
            String name = liturgy.getString(button[1]);
            // The header shows the liturgy name given by the string id paired with each button.
            assertEquals(name, ((TextView) liturgy.findViewById(R.id.tv_header_title)).getText().toString());

            ListView list = liturgy.findViewById(R.id.lv_kholagy);
            // The first list item is a title row holding the liturgy's name; the last is the
            // closing Amen with all languages filled in.
            khloagyContentItem first = (khloagyContentItem) list.getAdapter().getItem(0);
            assertTrue(first.isTitleOrComment());
            assertEquals(name, first.getTitleOrComment());
            int last = list.getAdapter().getCount() - 1;
            khloagyContentItem amen = (khloagyContentItem) list.getAdapter().getItem(last);
            assertFalse(amen.isTitleOrComment());
            assertEquals("Amen", amen.getEnglishText());
            // The Amen row is drawn to check that Arabic, Coptic and English are all visible.
            View row = list.getAdapter().getView(last, null, list);
            assertEquals("آمين", ((TextView) row.findViewById(R.id.tv_one)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_three_custom_coptic).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_four).getVisibility());
        }
    }

    @Test
    public void deaconsMenuOpensTheThreeLiturgies() {
        Intent started = click(menu(), R.id.btn_all);
        assertEquals(KholagyShamasMenuActivity.class.getName(), started.getComponent().getClassName());
        Activity deacon = Robolectric.buildActivity(KholagyShamasMenuActivity.class, started).setup().get();
        int[] buttons = {R.id.btn_basely, R.id.btn_hamal, R.id.btn_gergory};
        String[] types = {"basely", "hamal", "gergory"};
        for (int i = 0; i < buttons.length; i++) {
            Intent liturgy = click(deacon, buttons[i]);
            assertEquals(MainActivity_kholagy.class.getName(), liturgy.getComponent().getClassName());
            // The deacons' menu names the liturgy through the "type" string extra, one value per
            // button in the same order.
            assertEquals(types[i], liturgy.getStringExtra("type"));
        }
    }

    @Test
    public void signLanguagePdfIsDownloadedOnceThenOpened() throws Exception {
        // SiteServer is started before the menu is built.
        site.SiteServer.start();
        Activity menu = menu();
        File pdf = new File(menu.getFilesDir(), "kholagy.pdf");
        // Precondition: no stored file, so the first tap must ask before downloading.
        assertFalse(pdf.exists());

        menu.findViewById(R.id.btn_sign_langauge).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.download_sign_question), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent viewer = null;
        // Polls up to 200 times, 50 ms apart (about ten seconds), idling the main looper each time
        // until the viewer intent appears.
        for (int i = 0; i < 200 && viewer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            viewer = shadowOf(menu).getNextStartedActivity();
        }
        assertNotNull(viewer);
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is handed the file's absolute path under the app's files directory.
        assertEquals(pdf.getAbsolutePath(), viewer.getStringExtra("filepath"));
        // The stored bytes must match the file the server holds for that path.
        assertArrayEquals(Files.readAllBytes(new File(
                "stubs/site/www/www.app-site.example/app_update/dd/kholagy.pdf").toPath()),
                Files.readAllBytes(pdf.toPath()));
        // The latest dialog is closed once the download has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Building the viewer checks that it opens from the stored path.
        Robolectric.buildActivity(PdfViewerActivity.class, viewer).setup();

        // Stored now: the viewer opens without asking again.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Intent again = click(menu, R.id.btn_sign_langauge);
        assertEquals(pdf.getAbsolutePath(), again.getStringExtra("filepath"));
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aFailedPdfDownloadOpensNothingAndIsOfferedAgain() throws Exception {
        SiteServer.start();
        // failing is static, so the finally block turns it off for later tests.
        SiteServer.failing = true;
        try {
            Activity menu = menu();
            menu.findViewById(R.id.btn_sign_langauge).performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polls while the latest dialog is still showing, up to about ten seconds.
            for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(shadowOf(menu).getNextStartedActivity());
            assertEquals(menu.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
            // A failed download leaves no partial file behind.
            assertFalse(new File(menu.getFilesDir(), "kholagy.pdf").exists());

            menu.findViewById(R.id.btn_sign_langauge).performClick();
            // The next tap asks again with a new dialog.
            assertNotSame(ask, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            SiteServer.failing = false;
        }
    }

    /** A zone in which the local hour is now the given one. */
    private static TimeZone zoneAtHour(int hour) {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is put into 0..23 even when hour - utc is negative. For hour 20 at 23 UTC: -3
        // % 24 = -3, then +24 = 21, then %24 = 21.
        int offset = ((hour - utc) % 24 + 24) % 24;
        // An offset above 12 becomes negative, so 21 becomes -3 hours; SimpleTimeZone takes
        // milliseconds, 3600000 per hour.
        return new SimpleTimeZone((offset > 12 ? offset - 24 : offset) * 3600000, "hour" + hour);
    }

    @Test
    public void eveningNoticeFromFivePmExceptOnFeasts() {
        // The saved default is restored in finally, even when an assertion fails.
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(zoneAtHour(10));
            menu();
            // At 10 the menu creates no alert.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            TimeZone.setDefault(zoneAtHour(20));
            Activity menu = menu();
            // The listed feasts are every name katamarsReaders gives; "" is an ordinary day.
            boolean ordinaryDay = new katamarsReaders(menu, false).eidName.isEmpty();
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            // The notice exists exactly when the day is ordinary, and only then is its message
            // checked.
            assertEquals(ordinaryDay, notice != null);
            if (ordinaryDay)
                assertEquals(menu.getString(R.string.alert_5_kholagy), shadowOf(notice).getMessage().toString());
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
