/*
 * Checks how KholagAdapter draws one liturgy item under different language switches. row() wraps
 * the item in a one-element list and asks the adapter for the view at position 0, given switches
 * for Arabic, Coptic, Arabic-Coptic and English. shown() turns the seven text and divider views
 * into a string with '+' for visible and '-' otherwise. passage() builds items whose found flags
 * follow only whether each text is null, so an empty string counts as found. The tests cover the
 * title layout, each language's switch, missing text, and the Coptic letter spacing.
 */
package com.app.orsozoxi.kholagy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.KholagAdapter;
import com.app.orsozoxi.KholgayBeans.khloagyContentItem;
import com.app.orsozoxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The rules behind the liturgy rows: title rows, the four languages and the Coptic spacing. */
@RunWith(RobolectricTestRunner.class)
public class KholagAdapterTest {

    /**
     * Robolectric's application context is used both for the adapter and for the ListView parent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static khloagyContentItem passage(String arabic, String coptic, String arabicCoptic, String english) {
        khloagyContentItem item = new khloagyContentItem();
        item.setArabicText(arabic);
        // A found flag is false only for null; an empty string stays found, so the fourth case
        // shows that empty text still hides a language.
        item.setArabicFound(arabic != null);
        item.setCopticText(coptic);
        item.setCopticFound(coptic != null);
        item.setArabicCopticText(arabicCoptic);
        item.setArabicCopticFound(arabicCoptic != null);
        item.setEnglishText(english);
        item.setEnglishFound(english != null);
        return item;
    }

    /** The row drawn for the item with the languages on: Arabic, Coptic, Arabic-Coptic, English. */
    private View row(khloagyContentItem item, boolean arabic, boolean coptic, boolean arabicCoptic, boolean english) {
        ArrayList<khloagyContentItem> items = new ArrayList<khloagyContentItem>();
        items.add(item);
        // The row is inflated with a fresh ListView as its parent, so nothing is shared between
        // calls.
        return new KholagAdapter(context, null, items, arabic, coptic, arabicCoptic, english, false, false, false)
                .getView(0, null, new ListView(context));
    }

    /** Visibility of Arabic, divider 1, Arabic-Coptic, divider 2, Coptic, divider 3, English. */
    private static String shown(View row) {
        int[] ids = {R.id.tv_one, R.id.v_divider_1, R.id.tv_two, R.id.v_divider_2,
                R.id.tv_three_custom_coptic, R.id.v_divider_3, R.id.tv_four};
        StringBuilder sb = new StringBuilder();
        // The order matches the doc comment: for example, "+----++" means Arabic shown, then
        // divider 1, Arabic-Coptic, divider 2 and Coptic hidden, then divider 3 and English shown.
        for (int id : ids)
            sb.append(row.findViewById(id).getVisibility() == View.VISIBLE ? '+' : '-');
        return sb.toString();
    }

    @Test
    public void titleRowsUseTheTitleLayout() {
        khloagyContentItem title = new khloagyContentItem();
        title.setIsTitleOrComment(true);
        title.setTitleOrComment("الشعب:");
        View row = row(title, true, true, true, true);
        assertEquals("الشعب:", ((TextView) row.findViewById(R.id.tv_one)).getText().toString());
        // The title layout has no tv_four view, so the lookup returns null.
        assertNull(row.findViewById(R.id.tv_four));
    }

    @Test
    public void eachLanguageShowsOnlyWhenOnAndPresent() {
        khloagyContentItem all = passage("آمين", "Ⲁⲙⲏⲛ", "آمين", "Amen");
        assertEquals("+++++++", shown(row(all, true, true, true, true)));
        // Arabic off: its divider goes with it; Coptic still follows Arabic-Coptic.
        assertEquals("--+++++", shown(row(all, false, true, true, true)));
        // English alone keeps no divider.
        assertEquals("------+", shown(row(all, false, false, false, true)));
        // Missing or empty text hides a language that is on.
        assertEquals("+----++", shown(row(passage("آمين", null, "", "Amen"), true, true, true, true)));

        View row = row(all, true, true, true, true);
        assertEquals("Amen", ((TextView) row.findViewById(R.id.tv_four)).getText().toString());
        assertEquals("آمين", ((TextView) row.findViewById(R.id.tv_two)).getText().toString());
    }

    @Test
    public void copticSpacingIsTighterWhenCopticIsAlone() {
        khloagyContentItem item = passage("السلام", "Ⲓⲣⲏⲛⲏ >ⲡⲁⲥⲓ ⲛⲉⲙ", null, null);

        TextView alone = row(item, false, true, false, false).findViewById(R.id.tv_three_custom_coptic);
        // In both cases the space before '>' is gone, while the other spaces remain.
        assertEquals("Ⲓⲣⲏⲛⲏ>ⲡⲁⲥⲓ ⲛⲉⲙ", alone.getText().toString());
        // The spacing is -0.03 when Coptic is the only language on, and 0.02 when Arabic is on
        // too.
        assertEquals(-0.03f, alone.getLetterSpacing(), 0.0001f);

        TextView withArabic = row(item, true, true, false, false).findViewById(R.id.tv_three_custom_coptic);
        assertEquals("Ⲓⲣⲏⲛⲏ>ⲡⲁⲥⲓ ⲛⲉⲙ", withArabic.getText().toString());
        assertEquals(0.02f, withArabic.getLetterSpacing(), 0.0001f);
    }
}
