/*
 * Drives the favourite lists on the psalmody screen through
 * ApsalmodyMultiSelectListFavouriteActivity. add() clicks the add button, builds the editor from
 * the recorded intent, ticks positions, names the list and saves. It then pauses and resumes the
 * list screen so the new list shows. The stored lists and names are read back through SavePrefs to
 * check what was saved. Eight fixed rows come first, and favourite rows follow them in the order
 * they were made.
 */
package com.app.orsozoxi.psalmody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.Apsalmody;
import com.app.orsozoxi.ApsalmodyBeans.FavouritListEntity;
import com.app.orsozoxi.ApsalmodyBeans.FavouriteNames;
import com.app.orsozoxi.ApsalmodyMultiSelectListFavouriteActivity;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The psalmody list's favourite rows: made in the editor's add mode, edited, shared, deleted. */
@RunWith(RobolectricTestRunner.class)
public class PsalmodyTest {

    private ActivityController<Apsalmody> controller;
    private Activity screen;
    private ListView list;

    @Before
    public void open() {
        // A fresh screen is built before each test; the controller is kept so that add() and the
        // edit path can pause and resume it.
        controller = Robolectric.buildActivity(Apsalmody.class).setup();
        screen = controller.get();
        list = screen.findViewById(R.id.lv_psalmody);
    }

    /**
     * Makes a list from the screen's add button, named and with the names at the positions
     * ticked, and brings the screen back to the front. Returns the editor.
     */
    private Activity add(String name, int... positions) {
        screen.findViewById(R.id.btn_add).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The add button must open the editor in add mode.
        assertTrue(intent.getBooleanExtra("isAdd", false));
        Activity editor = Robolectric.buildActivity(
                ApsalmodyMultiSelectListFavouriteActivity.class, intent).setup().get();
        ListView names = editor.findViewById(R.id.lv_names);
        // The editor starts with nothing ticked in add mode.
        assertEquals(0, names.getCheckedItemCount());
        for (int position : positions)
            names.performItemClick(null, position, position);
        ((EditText) editor.findViewById(R.id.et_name)).setText(name);
        editor.findViewById(R.id.btn_save).performClick();
        // The screen is brought back to the front after the editor saves.
        controller.pause().resume();
        return editor;
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The shared text of the favourite row. */
    private String share(int position) {
        row(position).findViewById(R.id.btn_share).performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the text to send.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aListIsMadeEditedSharedAndDeleted() {
        assertEquals(8, list.getAdapter().getCount());
        // A name of a single space counts as missing: the editor stays open, shows a toast and
        // stores nothing.
        Activity unnamed = add(" ", 0, 1);
        assertFalse(unnamed.isFinishing());
        assertEquals(screen.getString(R.string.favourite_name_missing),
                ShadowToast.getTextOfLatestToast());
        // Nothing has been stored yet, so load() returns null.
        assertNull(new SavePrefs<>(screen, FavouritListEntity.class).load());
        assertEquals(8, list.getAdapter().getCount());

        assertTrue(add("قائمتي", 0, 1).isFinishing());
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("قائمتي", title(8));
        // The share text lists each chosen name on its own line, in list order.
        assertTrue(share(8).contains("الهوس الأول\nالهوس الثاني\n"));

        row(8).findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // Edit opens the same editor with isAdd false.
        assertFalse(edit.getBooleanExtra("isAdd", true));
        Activity editor = Robolectric.buildActivity(
                ApsalmodyMultiSelectListFavouriteActivity.class, edit).setup().get();
        ListView names = editor.findViewById(R.id.lv_names);
        // The editor lists every entry of Apsalmody.allNames and ticks the stored positions.
        assertEquals(Apsalmody.allNames.length, names.getAdapter().getCount());
        assertTrue(names.isItemChecked(0) && names.isItemChecked(1) && !names.isItemChecked(2));
        names.performItemClick(null, 0, 0);
        // Position 0 is unticked and 4 ticked, leaving positions 1 and 4, which are stored one
        // higher as 2 and 5.
        names.performItemClick(null, 4, 4);
        editor.findViewById(R.id.btn_save).performClick();
        assertTrue(editor.isFinishing());
        controller.pause().resume();

        assertArrayEquals(new int[] {2, 5}, new SavePrefs<>(screen, FavouritListEntity.class)
                .load().getFavouriteList().get(0));
        String text = share(8);
        assertTrue(text.contains("الهوس الثاني\nثيئوطوكية الأحد\n"));
        assertFalse(text.contains("الهوس الأول"));

        row(8).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets updates posted on confirmation reach the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, list.getAdapter().getCount());
        // After a delete the stored list is empty, not null.
        assertTrue(new SavePrefs<>(screen, FavouritListEntity.class).load()
                .getFavouriteList().isEmpty());
    }

    @Test
    public void favouriteRowsFollowTheFixedOnesAndADeletedOneTakesItsName() {
        add("قائمتي", 0, 1);
        add("قائمة كيهك", 2);
        assertEquals(10, list.getAdapter().getCount());
        // Row 7 is the last fixed row and has no delete button.
        assertEquals("الإبصلمودية الكيهكية", title(7));
        assertEquals(View.GONE, row(7).findViewById(R.id.btn_delete).getVisibility());
        assertEquals("قائمتي", title(8));
        assertEquals("قائمة كيهك", title(9));

        // Deleting the first favourite moves the second one up into row 8.
        row(8).findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(9, list.getAdapter().getCount());
        assertEquals("قائمة كيهك", title(8));
        // The names are stored apart from the selections, and one name is left.
        assertEquals(1, new SavePrefs<>(screen, FavouriteNames.class).load()
                .getFavouriteListsNames().size());
        // The share text of the remaining list carries its heading line, followed by its single
        // chosen name.
        assertTrue(share(8).contains("قائمتى المفضلة للإبصلمودية الكيهكية هى\nالهوس الثالث\n"));
    }
}
