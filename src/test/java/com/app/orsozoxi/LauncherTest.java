/*
 * Starts the app the way the system does, from the one activity the manifest marks as launcher,
 * and checks that its drawer opens each section. The test clicks every child row of the drawer's
 * expandable list, in group and child order. For each click it records the started screen, the
 * first extra key and that key's value. It then compares this record with SECTIONS row by row, so
 * the table must match both the drawer's order and its row count. StartApp reuses startLauncher.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app starts at its launcher screen, and every section opens from its side drawer. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/** What each drawer row opens: screen and extra, in the drawer's order. */
	private static final String[][] SECTIONS = {
			{"Katamaras", null, null},
			{"AgpyaActivity", "type", "agypa"},
			{"AgpyaActivity", "type", "sagda"},
			{"AgpyaActivity", "type", "lakan"},
			{"AgpyaActivity", "type", "kandil"},
			{"AgpyaActivity", "type", "kism"},
			{"AgpyaActivity", "type", "taks"},
			{"MainActivity_kholagy_menu", null, null},
			{"Apsalmody", null, null},
			{"AkwalActivity", "url", "https://www.site.example/archives/category/konuz/akwaal/feed"},
			{"AkwalActivity", "url", "https://site.example/archives/category/taks/feed"},
			{"AkwalActivity", "url", "https://www.site.example/archives/category/cards/feed"},
			{"MainActivitysite_aya3t", null, null},
			{"TipInWordActivity", null, null},
			{"Messages", "type", "0"},
			{"Messages", "type", "1"},
			{"Messages", "type", "2"},
	};

	/** The manifest's launcher screen, started as the system starts it. */
	static Activity startLauncher() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.app.orsozoxi");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Exactly one launcher activity must resolve in the package, or the choice of starting
		// screen would be ambiguous.
		assertEquals(1, found.size());
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
				.asSubclass(Activity.class);
		// setup() takes the screen through create, start and resume and makes it visible, so its
		// views exist before the test looks them up.
		return Robolectric.buildActivity(launcher, main).setup().get();
	}

	@Test
	public void launcherShowsTheReadingsAndTheDrawerOpensEverySection() throws Exception {
		Activity screen = startLauncher();
		assertEquals(Katamaras.class, screen.getClass());

		// The drawer is found as the parent of the list, so this lookup depends on the list
		// staying a direct child of the drawer container.
		View drawer = (View) screen.findViewById(R.id.lvExp).getParent();
		assertFalse(drawer.isShown());
		screen.findViewById(R.id.btn_slide).performClick();
		assertTrue(drawer.isShown());

		ExpandableListView lvExp = screen.findViewById(R.id.lvExp);
		ExpandableListAdapter adapter = lvExp.getExpandableListAdapter();
		List<String[]> opened = new ArrayList<>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				// The row view is clicked directly. A start is recorded only if the adapter puts a
				// click listener on the row itself; otherwise the next started intent is null and
				// the following line fails.
				adapter.getChildView(g, c, false, null, lvExp).performClick();
				Intent next = shadowOf(screen).getNextStartedActivity();
				String screenName = next.getComponent().getShortClassName().replace(".", "");
				// Only the first key of the extras is kept, so every row needs at most one extra.
				// A row with no extras records null for both the key and the value, as the
				// Katamaras entry expects.
				String key = next.getExtras() == null ? null : next.getExtras().keySet().iterator().next();
				opened.add(new String[] {screenName, key,
						key == null ? null : String.valueOf(next.getExtras().get(key))});
			}
		}
		assertEquals(SECTIONS.length, opened.size());
		for (int i = 0; i < SECTIONS.length; i++) {
			// String.join writes null as the word null, so {"Katamaras", null, null} becomes
			// "Katamaras null null" and matches a start with no extras.
			assertEquals(String.join(" ", SECTIONS[i]), String.join(" ", opened.get(i)));
		}
	}
}
