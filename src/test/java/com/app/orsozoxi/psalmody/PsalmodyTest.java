package com.app.orsozoxi.psalmody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** S1: the psalmody list's favourite rows: edit, share and delete. */
@RunWith(RobolectricTestRunner.class)
public class PsalmodyTest {

    private Activity screen;
    private ListView list;

    /** Two favourite lists: ids 1 and 2 under the first name, id 3 under the second. */
    @Before
    public void openWithTwoFavourites() {
        FavouritListEntity lists = new FavouritListEntity();
        lists.getFavouriteList().add(new int[] {1, 2});
        lists.getFavouriteList().add(new int[] {3});
        FavouriteNames names = new FavouriteNames();
        names.getFavouriteListsNames().add("قائمتي");
        names.getFavouriteListsNames().add("قائمة كيهك");
        new SavePrefs<>(RuntimeEnvironment.getApplication(), FavouritListEntity.class).save(lists);
        new SavePrefs<>(RuntimeEnvironment.getApplication(), FavouriteNames.class).save(names);
        screen = Robolectric.buildActivity(Apsalmody.class).setup().get();
        list = screen.findViewById(R.id.lv_psalmody);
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
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void editedListIsSharedWithItsNewNames() {
        assertTrue(share(8).contains("الهوس الأول\nالهوس الثاني\n"));

        row(8).findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertFalse(edit.getBooleanExtra("isAdd", true));
        Activity editor = Robolectric.buildActivity(
                ApsalmodyMultiSelectListFavouriteActivity.class, edit).setup().get();
        ListView names = editor.findViewById(R.id.lv_names);
        assertEquals(Apsalmody.allNames.length, names.getAdapter().getCount());
        assertTrue(names.isItemChecked(0) && names.isItemChecked(1) && !names.isItemChecked(2));
        names.performItemClick(null, 0, 0);
        names.performItemClick(null, 4, 4);
        editor.findViewById(R.id.btn_save).performClick();
        assertTrue(editor.isFinishing());

        assertArrayEquals(new int[] {2, 5}, new SavePrefs<>(screen, FavouritListEntity.class)
                .load().getFavouriteList().get(0));
        String text = share(8);
        assertTrue(text.contains("الهوس الثاني\nثيئوطوكية الأحد\n"));
        assertFalse(text.contains("الهوس الأول"));
    }

    @Test
    public void favouriteRowsFollowTheFixedOnesAndADeletedOneTakesItsName() {
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("الإبصلمودية الكيهكية", title(7));
        assertEquals(View.GONE, row(7).findViewById(R.id.btn_delete).getVisibility());
        assertEquals("قائمتي", title(8));
        assertEquals("قائمة كيهك", title(9));

        row(8).findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(9, list.getAdapter().getCount());
        assertEquals("قائمة كيهك", title(8));
        assertEquals(1, new SavePrefs<>(screen, FavouriteNames.class).load()
                .getFavouriteListsNames().size());
        assertTrue(share(8).contains("قائمتى المفضلة للإبصلمودية الكيهكية هى\nالهوس الثالث\n"));
    }
}
