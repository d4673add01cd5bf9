/*
 * Drives the daily readings screen under Robolectric and checks what it shows for chosen dates.
 * Each test calls start() to build the activity, then picks a date through the Gregorian dialog or
 * through the Coptic picker screen. settle() waits for the background load before the header texts
 * and list rows are compared with expected values. The default time zone (java.util and ICU) is
 * shifted so that the local clock reads a chosen hour, which lets the five-pm switch to the next
 * day be tested without a fake clock. The controller and screen set by start() are shared by every
 * helper, so start() must run before pick, pickCoptic, rows or text.
 */
package com.app.orsozoxi.katamaras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.orsozoxi.Katamaras;
import com.app.orsozoxi.KatamarasTafserActivity;
import com.app.orsozoxi.R;
import com.app.orsozoxi.SanksarCopticDataPickerActivity;
import com.app.orsozoxi.app;
import com.app.orsozoxi.katamarsReaders;
import com.ibm.icu.util.CopticCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The daily readings screen, then its date rules and the parsers they lead to. */
@RunWith(RobolectricTestRunner.class)
public class KatamarasTest {

	/**
	 * JUnit builds a new instance for each test, so this holds the zone from before setUp changes
	 * it, and tearDown restores it.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	/**
	 * Kept so that pickCoptic can pause and resume the same activity after the picker screen
	 * finishes.
	 */
	private ActivityController<Katamaras> controller;
	private Katamaras screen;

	@Before
	public void setUp() {
		// Clears the Coptic date held on app before each test; k3 checks that it is null again
		// after a Coptic pick.
		app.setCopticDate(null);
		// Every source the shadow player is given reports a 1000 ms duration and no preparation
		// delay, so the music button in k7 can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Hour 10 is before 17, so a test that starts the screen without choosing a new hour sees
		// today's date and no evening notice.
		atLocalHour(10);
	}

	@After
	public void tearDown() {
		// The zone change is process-wide, so both defaults are put back to keep it from leaking
		// into later tests.
		setZone(zone);
	}

	@Test
	public void k1_startShowsTodayAndFromFivePmTomorrow() {
		// The same checks run at 10, before the five-pm switch, and at 20, after it.
		for (int hour : new int[] {10, 20}) {
			atLocalHour(hour);
			start();
			Calendar day = Calendar.getInstance();
			// At 20 the expected day is tomorrow, so the 18th becomes the 19th; Calendar.add rolls
			// the month and year over at their ends.
			day.add(Calendar.DAY_OF_MONTH, hour >= 17 ? 1 : 0);
			// ICU converts the same instant using its own default zone, which atLocalHour set to
			// match.
			CopticCalendar coptic = new CopticCalendar();
			coptic.setTimeInMillis(day.getTimeInMillis());
			// endsWith is used because the Arabic line begins with a weekday name that this check
			// leaves out.
			assertTrue(text(R.id.tv_arabic).endsWith(" " + day.get(Calendar.DAY_OF_MONTH) + " "
					+ screen.getmonthArabic(day.get(Calendar.MONTH) + 1) + " " + day.get(Calendar.YEAR)));
			assertEquals(coptic.get(CopticCalendar.DAY_OF_MONTH) + " "
					+ screen.getmonthCoptic(coptic.get(CopticCalendar.MONTH) + 1) + " "
					+ coptic.get(CopticCalendar.YEAR), text(R.id.tv_coptic));
			// The same day picked by hand shows the same event and rows.
			String event = text(R.id.tv_event);
			List<String> rows = rows();
			// pick counts months from 1, hence the +1 on Calendar's zero-based month.
			pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
			assertEquals(event, text(R.id.tv_event));
			assertEquals(rows, rows());
		}
	}

	@Test
	public void k2_pickedGregorianDateShowsItsReadings() {
		start();
		pick(2026, 12, 18);
		// 18 December 2026 is expected as day 9 of the c_4 month of 1743, and its single row names
		// day 9/4.
		assertEquals(s(R.string.fri) + " 18 " + s(R.string.m_12) + " 2026", text(R.id.tv_arabic));
		assertEquals("9 " + s(R.string.c_4) + " 1743", text(R.id.tv_coptic));
		assertEquals(s(R.string.e_soom_melad), text(R.id.tv_event));
		assertEquals(Arrays.asList("قراءات يوم 9/4"), rows());
	}

	@Test
	public void k3_pickedCopticDateShowsItsReadingsPastAndFuture() {
		start();
		// pickCoptic takes day, month, year, the reverse order of pick.
		pickCoptic(23, 4, 1717);
		assertEquals(s(R.string.mon) + " 1 " + s(R.string.m_1) + " 2001", text(R.id.tv_arabic));
		assertEquals("23 " + s(R.string.c_4) + " 1717", text(R.id.tv_coptic));
		assertEquals(Arrays.asList("قراءات يوم 23/4"), rows());
		// After a Coptic pick and the return to the screen, app's Coptic date is null again.
		assertNull(app.getCopticDate());

		// A later Coptic date, 27/11/1766, is expected to map to 3 August 2050 and the
		// e_katamars_ayam event.
		pickCoptic(27, 11, 1766);
		assertEquals(s(R.string.wed) + " 3 " + s(R.string.m_8) + " 2050", text(R.id.tv_arabic));
		assertEquals(s(R.string.e_katamars_ayam), text(R.id.tv_event));
		assertEquals(Arrays.asList("قراءات يوم 27/11"), rows());
	}

	@Test
	public void k4_eveningNoticeFromFivePmUnlessAFeast() {
		start();
		// At 10 no dialog has been created at all, so the latest alert is null.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		atLocalHour(20);
		start();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		// The expected result depends on the feast name katamarsReaders gives for this moment, so
		// the test asks for it rather than fixing a date. An empty eidName means an ordinary day
		// and the notice must show; otherwise no alert is created.
		if (new katamarsReaders(screen, false).eidName.isEmpty()) {
			assertTrue(notice.isShowing());
			assertEquals(s(R.string.alert_5_msg), shadowOf(notice).getMessage().toString());
		} else {
			assertNull(notice);
		}
	}

	@Test
	public void k5_copyAndShareTheDaysReadings() {
		start();
		pick(2027, 3, 20);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.menu_options).getVisibility());
		// The copied text is read back as the first item of the clipboard's primary clip.
		screen.findViewById(R.id.fb_copy).performClick();
		String copied = ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE))
				.getPrimaryClip().getItemAt(0).getText().toString();
		// The copy begins with the event line and the Gregorian date line, each ending in a
		// newline.
		assertTrue(copied.startsWith(text(R.id.tv_event) + "\n" + text(R.id.tv_arabic) + "\n"));
		assertTrue(copied.contains("\nالبولس\nفصل من رسالة اليوم\nنص الرسالة\nنعمة الله معكم"));
		// Guards against any part of a reading being written out as the word null.
		assertFalse(copied.contains("null"));

		screen.findViewById(R.id.fb_share).performClick();
		// Share starts a chooser, and the real send intent is carried in its EXTRA_INTENT; its
		// text must equal the copied text.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void k6_fastDayOpensItsCommentary() {
		start();
		pick(2027, 3, 20);
		screen.findViewById(R.id.fb_tafser).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		// 20 March 2027 is sent as commentary day 13. The commentary screen is then built from
		// that intent and shows the title and text for that day.
		assertEquals(13, next.getIntExtra("tafserDay", 0));
		KatamarasTafserActivity tafser = Robolectric.buildActivity(KatamarasTafserActivity.class, next)
				.setup().get();
		assertEquals("تفسير قطمارس الصوم", ((TextView) tafser.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("تفسير قراءات اليوم 13 من الصوم الكبير\n",
				((TextView) tafser.findViewById(R.id.tv_tafser)).getText().toString());
	}

	@Test
	public void k7_musicPlaysAndPauses() throws Exception {
		start();
		Button music = screen.findViewById(R.id.btn_play_music);
		music.performClick();
		assertTrue(player().isPlaying());
		// The button icon is checked through the resource id its background drawable was created
		// from.
		assertEquals(R.drawable.btn_pause, shadowOf(music.getBackground()).getCreatedFromResId());
		music.performClick();
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.btn_play, shadowOf(music.getBackground()).getCreatedFromResId());
	}

	@Test
	public void easterAndTheFiftyDaysReadTheirSheets() {
		start();
		// 2 May 2027 shows e_kyama with three sheet sections. The next three picks move through
		// the following weeks and expect e_7maseen, e_sood and e_helol.
		pick(2027, 5, 2);
		assertEquals(s(R.string.e_kyama), text(R.id.tv_event));
		assertEquals(Arrays.asList(
				"مقدمة انجيل القداس | قفوا بخوف أمام الله لسماع الفصل",
				"مزمور القداس | من مزامير أبينا داود | نص مزمور العيد",
				"انجيل القداس | فصل شريف من بشارة العيد | نص بشارة القيامة | والمجد لله دائما"), rows());
		pick(2027, 5, 3);
		assertEquals(s(R.string.e_7maseen), text(R.id.tv_event));
		pick(2027, 6, 10);
		assertEquals(s(R.string.e_sood), text(R.id.tv_event));
		pick(2027, 6, 20);
		assertEquals(s(R.string.e_helol), text(R.id.tv_event));
	}

	@Test
	public void jonahFastReadsEachDaysBlock() {
		start();
		String prophecy = s(R.string.t_predictions);
		String gospel = s(R.string.t_the_bible);
		// Four days in a row, 22 to 25 February 2027. Each list starts with the prophecy heading
		// and a reference line; on the 24th and 25th the gospel heading is followed directly by
		// verses, with no reference line.
		pick(2027, 2, 22);
		assertEquals(s(R.string.e_soom_younan), text(R.id.tv_event));
		assertEquals(Arrays.asList(prophecy, "يونان 1 : 2", verse(2, "الأول"), gospel, "متى 12 : 3 - 1",
				verse(1, "الثاني عشر"), verse(2, "الثاني عشر"), verse(3, "الثاني عشر")), rows());
		pick(2027, 2, 23);
		assertEquals(Arrays.asList(prophecy, "يونان 2 : 2 - 1", verse(1, "الثاني"), verse(2, "الثاني"),
				gospel, "متى 12 : 4", verse(4, "الثاني عشر")), rows());
		pick(2027, 2, 24);
		assertEquals(Arrays.asList(prophecy, "يونان 1 : 2 - 1 , 2 : 3", verse(1, "الأول"), verse(2, "الأول"),
				verse(3, "الثاني"), gospel, verse(1, "الثاني عشر"), verse(2, "الثاني عشر"),
				verse(3, "الثاني عشر"), verse(4, "الثاني عشر"), verse(5, "الثاني عشر")), rows());
		pick(2027, 2, 25);
		assertEquals(s(R.string.e_fes7_younan), text(R.id.tv_event));
		assertEquals(Arrays.asList(prophecy, "يونان 1", verse(1, "الأول"), verse(2, "الأول"), verse(3, "الأول"),
				verse(4, "الأول"), verse(5, "الأول"), gospel, verse(5, "الثاني عشر")), rows());
	}

	@Test
	public void greatFastReadsItsSheetOrTheHolyWeekFile() {
		start();
		pick(2027, 3, 20);
		// The event line joins two strings with a space. In the Baker gospel row, two content
		// parts are separated by a blank line.
		assertEquals(s(R.string.e_sat) + " " + s(R.string.e_week2), text(R.id.tv_event));
		assertEquals(Arrays.asList(
				"النبوات | من سفر النبوة الأولى | نص النبوة الأولى | مجدا للثالوث",
				"من سفر النبوة الثانية | نص النبوة الثانية | مجدا للثالوث القدوس",
				"مقدمة انجيل باكر | قفوا بخوف أمام الله",
				"مزمور باكر | من مزامير أبينا داود | نص مزمور اليوم",
				"انجيل باكر | فصل شريف من بشارة اليوم | الجزء الأول من النص\n\nالجزء الثاني من النص | والمجد لله دائما",
				"البولس | فصل من رسالة اليوم | نص الرسالة | نعمة الله معكم"), rows());
		// 19 March 2027 shows e_saleb and an empty list.
		pick(2027, 3, 19);
		assertEquals(s(R.string.e_saleb), text(R.id.tv_event));
		assertTrue(rows().isEmpty());
		// 26 and 30 April 2027 use the holy-week layout, which opens with a heading line; only the
		// 26th has a gospel reference line.
		pick(2027, 4, 26);
		assertEquals(s(R.string.e_mon_bas7a), text(R.id.tv_event));
		assertEquals(Arrays.asList("البصخة المقدسة+", s(R.string.t_mzmor_baker), "المزمور العشرون",
				"نص تجريبي لآيات الصوم", s(R.string.t_the_bible), "متى 12 : 3 - 1 , 12 : 5 - 4",
				verse(1, "الثاني عشر"), verse(2, "الثاني عشر"), verse(3, "الثاني عشر"),
				verse(4, "الثاني عشر"), verse(5, "الثاني عشر")), rows());
		pick(2027, 4, 30);
		assertEquals(s(R.string.e_gomaa_azema), text(R.id.tv_event));
		assertEquals(Arrays.asList("البصخة المقدسة+", s(R.string.t_mzmor_baker), "المزمور العشرون",
				"نص تجريبي لآيات الصوم", s(R.string.t_the_bible), verse(1, "الثاني عشر"),
				verse(2, "الثاني عشر"), verse(3, "الثاني عشر"), verse(4, "الثاني عشر"),
				verse(5, "الثاني عشر")), rows());
	}

	@Test
	public void sundaysReadTheirWeeksFile() {
		start();
		// The Sunday prefix, with its trailing space, is followed by the week's name.
		String sunday = s(R.string.e_katamars_a7ad) + " ";
		pick(2026, 12, 20);
		assertEquals(sunday + s(R.string.week2), text(R.id.tv_event));
		assertEquals(Arrays.asList("قراءات الأحد 2/4"), rows());
		// 8 Tout reads the first Sunday's file; 30 Hator reads Kiahk's first when 1 Kiahk is a Monday.
		pick(2027, 9, 19);
		assertEquals(sunday + s(R.string.week1), text(R.id.tv_event));
		assertEquals(Arrays.asList("قراءات الأحد 1/1"), rows());
		pick(2029, 12, 9);
		assertEquals(sunday + s(R.string.week1), text(R.id.tv_event));
		assertEquals(Arrays.asList("قراءات الأحد 1/4"), rows());
		// 8 November 2026 is a Sunday, yet it is expected to show e_tzkar_beshara and the day file
		// 29/7 rather than a week file.
		pick(2026, 11, 8);
		assertEquals(s(R.string.e_tzkar_beshara), text(R.id.tv_event));
		assertEquals(Arrays.asList("قراءات يوم 29/7"), rows());
	}

	@Test
	public void kiahkFeastMovesInYearsDivisibleByFour() {
		start();
		// 28 and 29 Kiahk 1743, then 27 and 28 Kiahk 1744: paramoun reads the 28 file, the feast the 29.
		int[][] days = {{2027, 1, 6, R.string.e_barmoon_melad, 28}, {2027, 1, 7, R.string.e_melad, 29},
				{2028, 1, 6, R.string.e_barmoon_melad, 28}, {2028, 1, 7, R.string.e_melad, 29}};
		// Each entry holds year, month, day, the expected event string id, and the Kiahk day named
		// in the row text.
		for (int[] d : days) {
			pick(d[0], d[1], d[2]);
			assertEquals(s(d[3]), text(R.id.tv_event));
			assertEquals(Arrays.asList("قراءات يوم " + d[4] + "/4"), rows());
		}
	}

	// --- helpers

	private void start() {
		// setup() runs create, start and resume; the readings then load in the background, hence
		// settle().
		controller = Robolectric.buildActivity(Katamaras.class).setup();
		screen = controller.get();
		settle();
	}

	/** Picks a Gregorian date (month from 1) in the screen's date dialog. */
	private void pick(int year, int month, int day) {
		// dailyysea opens a DatePickerDialog, which is taken back as the latest dialog Robolectric
		// recorded.
		screen.findViewById(R.id.dailyysea).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0, so month 12 becomes 11.
		dialog.updateDate(year, month - 1, day);
		// The positive button delivers the date to the screen's date-set listener; settle() then
		// waits for the reload.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Picks a Coptic date (month from 1) in the screen the Coptic button opens, then comes back. */
	private void pickCoptic(int day, int month, int year) {
		screen.findViewById(R.id.dailyyseaCoptic).performClick();
		// Robolectric records the start instead of launching it, so the picker is built by hand
		// from the recorded intent.
		Intent next = shadowOf(screen).getNextStartedActivity();
		SanksarCopticDataPickerActivity picker = Robolectric
				.buildActivity(SanksarCopticDataPickerActivity.class, next).setup().get();
		((NumberPicker) picker.findViewById(R.id.np_day)).setValue(day);
		((NumberPicker) picker.findViewById(R.id.np_month)).setValue(month);
		((NumberPicker) picker.findViewById(R.id.np_year)).setValue(year);
		picker.findViewById(R.id.btn_ok).performClick();
		// Pressing OK must finish the picker.
		assertTrue(picker.isFinishing());
		// Pausing and resuming brings the readings screen through the same calls as a return from
		// the picker.
		controller.pause().resume();
		settle();
	}

	/** Waits for a background load to reach the screen: the progress view is hidden at its end. */
	private void settle() {
		try {
			// Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds,
			// give the background load time to post its result.
			for (int i = 0; i < 500; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				// The load is done as soon as the progress view is anything but VISIBLE.
				if (screen.findViewById(R.id.progress).getVisibility() != View.VISIBLE) {
					return;
				}
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
			// An interrupted wait is turned into a test failure.
			throw new AssertionError(e);
		}
		// Reached only if the progress view is still visible after every round.
		throw new AssertionError("the readings did not load");
	}

	/** What each row shows: a text line, or a sheet section's visible parts joined by " | ". */
	private List<String> rows() {
		ListView list = screen.findViewById(R.id.liss1);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is inflated straight from the adapter, so rows beyond the visible area are
			// read as well.
			View row = list.getAdapter().getView(i, null, list);
			// A row whose lv_new_katamaras section is hidden is a plain line, read from gcm_msg.
			if (row.findViewById(R.id.lv_new_katamaras).getVisibility() != View.VISIBLE) {
				rows.add(((TextView) row.findViewById(R.id.gcm_msg)).getText().toString());
				continue;
			}
			List<String> parts = new ArrayList<>();
			for (int id : new int[] {R.id.tv_main_title, R.id.tv_intro, R.id.tv_content, R.id.tv_end}) {
				TextView part = row.findViewById(id);
				// Hidden or empty parts are dropped, so a section without an intro joins only its
				// title, content and end.
				if (part.getVisibility() == View.VISIBLE && part.getText().length() > 0) {
					parts.add(part.getText().toString());
				}
			}
			rows.add(String.join(" | ", parts));
		}
		return rows;
	}

	private static String verse(int n, String chapter) {
		// n runs from 1 to 5 and picks a feminine ordinal; any other n throws
		// ArrayIndexOutOfBoundsException.
		String[] nth = {"الأولى", "الثانية", "الثالثة", "الرابعة", "الخامسة"};
		return "نص تجريبي للآية " + nth[n - 1] + " من الإصحاح " + chapter;
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private String s(int id) {
		return screen.getString(id);
	}

	private android.media.MediaPlayer player() throws Exception {
		// The name must match Katamaras's private player field, or getDeclaredField throws
		// NoSuchFieldException.
		Field mp = Katamaras.class.getDeclaredField("mp");
		mp.setAccessible(true);
		return (android.media.MediaPlayer) mp.get(screen);
	}

	/** Sets the default time zone (java.util and ICU) so that the local hour is the given one. */
	private static void atLocalHour(int hour) {
		// The wanted hour minus the current UTC hour; for example, hour 20 at 23 UTC gives -3.
		int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Folds the offset into -12..+14. For hour 20 at 3 UTC, 17 becomes -7; for hour 10 at 23
		// UTC, -13 becomes +11.
		offset = offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset;
		// %+03d gives a signed, two-digit hour, so -7 becomes GMT-07:00 and 11 becomes GMT+11:00.
		setZone(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
	}

	private static void setZone(TimeZone tz) {
		// ICU keeps its own default zone, which CopticCalendar uses, so it is set from the same id
		// as java.util's.
		com.ibm.icu.util.TimeZone.setDefault(com.ibm.icu.util.TimeZone.getTimeZone(tz.getID()));
		TimeZone.setDefault(tz);
	}
}
