/*
 * Builds one list row view per khloagyContentItem, picking the layout and styling from mode flags
 * fixed at construction. The constructor stores the flags and loads the Coptic typefaces once,
 * choosing the font by API level. getView checks the modes in a fixed order: Sanaksar plain text,
 * then Katamaras sectioned entries, then special data whose headings are found by keyword, then
 * the default row with up to four language columns. The font size is read again through checksim
 * for every row, and a new layout is inflated on every call because convertView is never reused.
 */
package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.orsozoxi.KholgayBeans.KatamarasNewItem;
import com.app.orsozoxi.KholgayBeans.khloagyContentItem;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;
import com.app.orsozoxi.Views.CustomCopticTextView;

import java.util.ArrayList;

/**
 * List adapter whose row shape is decided by the constructor flags, not by the items, except in
 * the default mode, where each item's isTitleOrComment picks between a heading row and a language
 * row.
 */
public class KholagAdapter extends BaseAdapter {

    /**
     * Column switches used only in the default row branch; a column appears only when its switch
     * and the item's matching found-flag are both true.
     */
    private boolean isArabicCoptic;
    private boolean isCoptic;
    private boolean isArabic;
    private boolean isEnglish;
    /**
     * Mode switches; if more than one is true, the first one that getView tests wins: isSanaksar,
     * then isKatamarasExcelSpecialData, then isSpecialData.
     */
    private boolean isSpecialData;
    private boolean isSanaksar;
    private boolean isKatamarasExcelSpecialData;
    /**
     * Held by reference, not copied, so getCount and getItem always see the caller's current list
     * contents.
     */
    private ArrayList<khloagyContentItem> contentItems;
    private Context activity;
    /**
     * faceltr is the Coptic face chosen by API level; faceltrAvva is used instead whenever fontId
     * contains "avva".
     */
    private Typeface faceltr,faceltrAvva;
    private String fontId;
    /**
     * Set in the constructor: true on API 26 and above, where the Coptic text goes to the
     * CustomCopticTextView instead of the plain TextView.
     */
    private boolean isCustomCoptic = false;

    /**
     * Loads every typeface here, so getView only assigns ready Typeface objects and never reads
     * assets for each row.
     */
    public KholagAdapter(Context activity, String fontId, ArrayList<khloagyContentItem> contentItems, boolean isArabic, boolean isCoptic, boolean isArabicCoptic, boolean isEnglish, boolean isSpecialData, boolean isSanaksar, boolean isKatamarasExcelSpecialData) {
        this.contentItems = contentItems;
        this.activity = activity;
        this.isArabicCoptic = isArabicCoptic;
        this.isCoptic = isCoptic;
        this.isArabic = isArabic;
        this.isEnglish = isEnglish;
        this.fontId = fontId;
        this.isSpecialData = isSpecialData;
        this.isSanaksar = isSanaksar;
        this.isKatamarasExcelSpecialData = isKatamarasExcelSpecialData;

        // Initialize fonts
        faceltrAvva = Typeface.createFromAsset(activity.getAssets(), "Avva_Shenouda.ttf");

        // Traced by version: API 26+ gives ABRAAM_0 and the custom view; API 24 falls to the else,
        // is not below 23, and also gets ABRAAM_0 but with the plain view; API 21 gets Athanasius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isCustomCoptic = true;
            faceltr = Typeface.createFromAsset(activity.getAssets(), "ABRAAM_0.TTF");
        } else {
            isCustomCoptic = false;
            // Below SDK 23 use Athanasius.TTF, for SDK 23 to 25 use ABRAAM_0.TTF
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below SDK 23 - use Athanasius font
                faceltr = Typeface.createFromAsset(activity.getAssets(), "Athanasius.TTF");
            } else {
                // SDK 23 to 25 - use ABRAAM_0 font
                faceltr = Typeface.createFromAsset(activity.getAssets(), "ABRAAM_0.TTF");
            }
        }
    }

    @Override
    public int getCount() {
        return contentItems.size();
    }

    @Override
    public Object getItem(int position) {
        return contentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View lay;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The font size comes back from checksim.checkfontsize as a string and is parsed for each
        // text view, so a non-numeric value would make Float.valueOf or Float.parseFloat throw.
        checksim checksim = new checksim();
        khloagyContentItem data = contentItems.get(position);

        if (isSanaksar) {
            // Sanaksar Logic
            lay = inflater.inflate(R.layout.khloagy_special_data, parent, false);
            TextView singleTv = lay.findViewById(R.id.tv_one);
            singleTv.setText(data.getTitleOrComment());
            singleTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
        } else if (isKatamarasExcelSpecialData) {
            // isKatamarasExcelSpecialData Logic
            lay = inflater.inflate(R.layout.khloagy_special_data_katamaras, parent, false);
            TextView mainTitleTv = lay.findViewById(R.id.tv_main_title);
            TextView introTv = lay.findViewById(R.id.tv_intro);
            TextView contentTv = lay.findViewById(R.id.tv_content);
            TextView endTv = lay.findViewById(R.id.tv_end);
            // Worked sizes: for a setting of "18", the main title gets 22, intro and end get 14,
            // and content gets 18.
            mainTitleTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)) + 4);
            // The greater-than-4 check keeps the reduced size positive; with "4" or less, intro
            // and end use the unchanged setting instead of subtracting.
            if (Float.parseFloat(checksim.checkfontsize(activity)) > 4) {
                introTv.setTextSize(Float.parseFloat(checksim.checkfontsize(activity)) - 4);
                endTv.setTextSize(Float.parseFloat(checksim.checkfontsize(activity)) - 4);
            } else {
                introTv.setTextSize(Float.parseFloat(checksim.checkfontsize(activity)));
                endTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            }
            contentTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            // When the item has no KatamarasNewItem, all four text views keep whatever text and
            // visibility the layout gives them by default.
            KatamarasNewItem katamarasNewItem = data.getKatamarasNewItem();
            if (katamarasNewItem != null) {
                // A null or empty main title leaves mainTitleTv untouched, so it keeps the
                // layout's default visibility rather than being hidden.
                if (katamarasNewItem.getMainTitle() != null && !katamarasNewItem.getMainTitle().isEmpty()) {


                    // Among items flagged isNbwat, only the one also flagged isFirstNbwah shows
                    // the main title and the rest hide it; items without the flag always show it.
                    if(data.isNbwat()){
                        if(data.isFirstNbwah()){
                            mainTitleTv.setText(katamarasNewItem.getMainTitle());
                            mainTitleTv.setVisibility(View.VISIBLE);
                        }else{
                            mainTitleTv.setVisibility(View.GONE);
                        }
                    }else{
                        mainTitleTv.setText(katamarasNewItem.getMainTitle());
                        mainTitleTv.setVisibility(View.VISIBLE);
                    }


                }
                if (katamarasNewItem.getIntro() != null && !katamarasNewItem.getIntro().isEmpty()) {
                    introTv.setText(katamarasNewItem.getIntro());
                    introTv.setVisibility(View.VISIBLE);
                } else {
                    introTv.setVisibility(View.GONE);
                }
                // Parts are joined with a blank line and no trailing separator, so parts [A, B, C]
                // become "A\n\nB\n\nC"; a null or empty list hides the content view.
                if (katamarasNewItem.getContentParts() != null && katamarasNewItem.getContentParts().size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < katamarasNewItem.getContentParts().size(); i++) {
                        sb.append(katamarasNewItem.getContentParts().get(i));
                        if (i < katamarasNewItem.getContentParts().size() - 1) {
                            sb.append("\n");
                            sb.append("\n");
                        }
                    }
                    contentTv.setVisibility(View.VISIBLE);
                    contentTv.setText(sb);
                } else {
                    contentTv.setVisibility(View.GONE);
                }
                if (katamarasNewItem.getEnd() != null && !katamarasNewItem.getEnd().isEmpty()) {
                    endTv.setText(katamarasNewItem.getEnd());
                    endTv.setVisibility(View.VISIBLE);
                } else {
                    endTv.setVisibility(View.GONE);
                }
            }
        } else if (isSpecialData) {
             // A row is treated as a heading when its text contains any phrase from the fixed
             // Arabic list, or contains a colon together with one of the paired words; matches get
             // the title layout in red, and all other rows get the plain special-data layout.
             if (data.getTitleOrComment().contains("مزمور عشية")
                    || data.getTitleOrComment().contains("إنجيل عشية")
                    || data.getTitleOrComment().contains("مزمور باكر")
                    || data.getTitleOrComment().contains("إنجيل باكر")
                    || data.getTitleOrComment().contains("البولس")
                    || data.getTitleOrComment().contains("الكاثوليكون")
                    || data.getTitleOrComment().contains("الإبركسيس")
                    || data.getTitleOrComment().contains("مزمور الأنجيل")
                    || data.getTitleOrComment().contains("الإنجيل")
                    || data.getTitleOrComment().contains("النبؤات")
                    || data.getTitleOrComment().contains("مزمور المساء")
                    || data.getTitleOrComment().contains("الفترة الصباحية")
                    || data.getTitleOrComment().contains("الفترة المسائية")
                    || data.getTitleOrComment().contains("عشية")
                    || data.getTitleOrComment().contains("باكر")
                    || data.getTitleOrComment().contains("القداس")
                    || data.getTitleOrComment().contains("المزمور")
                    || (data.getTitleOrComment().contains(":") && data.getTitleOrComment().contains("سفر"))
                    || (data.getTitleOrComment().contains(":") && data.getTitleOrComment().contains("رسالة"))
                    || (data.getTitleOrComment().contains(":") && data.getTitleOrComment().contains("مزامير"))
                    || (data.getTitleOrComment().contains(":") && data.getTitleOrComment().contains("إنجيل"))
                    || (data.getTitleOrComment().contains(":") && data.getTitleOrComment().contains("مزمور"))
                    || (data.getTitleOrComment().contains(":") && data.getTitleOrComment().contains("انجيل"))) {
                // Title Comment Logic
                 lay = inflater.inflate(R.layout.khloagy_title_comment, parent, false);
                 TextView singleTv = lay.findViewById(R.id.tv_one);
                 singleTv.setText(data.getTitleOrComment());
                 // The red heading color is set only in this special-data heading case;
                 // default-mode headings keep the layout's text color.
                 singleTv.setTextColor(Color.parseColor("#FF002A"));
                 singleTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            } else {
                lay = inflater.inflate(R.layout.khloagy_special_data, parent, false);
                TextView singleTv = lay.findViewById(R.id.tv_one);
                singleTv.setText(data.getTitleOrComment());
                singleTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            }
        } else {
            // In the default mode the item itself says whether it is a heading, so no keyword
            // check is done here.
            if (data.isTitleOrComment()) {
                // Title Comment Logic
                lay = inflater.inflate(R.layout.khloagy_title_comment, parent, false);
                TextView singleTv = lay.findViewById(R.id.tv_one);
                singleTv.setText(data.getTitleOrComment());
                singleTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            } else {

                // Data Logic
                lay = inflater.inflate(R.layout.psalfour, parent, false);
                TextView arabicTv = lay.findViewById(R.id.tv_one);
                TextView arabicCopticTv = lay.findViewById(R.id.tv_two);
                CustomCopticTextView copticCustom = lay.findViewById(R.id.tv_three_custom_coptic);
                TextView copticTv = lay.findViewById(R.id.tv_three);
                TextView englishTv = lay.findViewById(R.id.tv_four);
                // Rows alternate by position: odd positions are white and even ones grey, so
                // position 0 is grey.
                if (position % 2 != 0)
                    lay.setBackgroundColor(Color.parseColor("#ffffff"));
                else
                    lay.setBackgroundColor(Color.parseColor("#c5c4c4"));
                // Each language column needs three things: the adapter switch, the item's
                // found-flag, and non-empty text; failing any one hides the column.
                if (isArabic && data.isArabicFound() && data.getArabicText() != null && !TextUtils.isEmpty(
                        data.getArabicText())) {
                    arabicTv.setVisibility(View.VISIBLE);
                    arabicTv.setText(data.getArabicText());
                } else {
                    arabicTv.setVisibility(View.GONE);
                }
                if (isArabicCoptic && data.isArabicCopticFound() && data.getArabicCopticText() != null && !TextUtils.isEmpty(
                        data.getArabicCopticText())) {
                    arabicCopticTv.setVisibility(View.VISIBLE);
                    arabicCopticTv.setText(data.getArabicCopticText());
                    // This divider depends on the isArabic switch, not on whether arabicTv
                    // actually ended up visible.
                    if (isArabic)
                        lay.findViewById(R.id.v_divider_1).setVisibility(View.VISIBLE);
                } else {
                    arabicCopticTv.setVisibility(View.GONE);
                    lay.findViewById(R.id.v_divider_1).setVisibility(View.GONE);
                }
                if (isEnglish && data.isEnglishFound() && data.getEnglishText() != null && !TextUtils.isEmpty(
                        data.getEnglishText())) {
                    // divider_3 is shown when any other language switch is on, checked by switch
                    // rather than by the other columns' visibility.
                    if (isArabic || isArabicCoptic || isCoptic)
                        lay.findViewById(R.id.v_divider_3).setVisibility(View.VISIBLE);
                    englishTv.setVisibility(View.VISIBLE);
                    englishTv.setText(data.getEnglishText());
                } else {
                    englishTv.setVisibility(View.GONE);
                    lay.findViewById(R.id.v_divider_3).setVisibility(View.GONE);
                }
                // This block must stay after the Arabic, Arabic-Coptic and English blocks, because
                // the custom branch reads their final visibility to pick the letter spacing.
                if (isCoptic && data.isCopticFound() && data.getCopticText() != null && !TextUtils.isEmpty(
                        data.getCopticText())) {
                    
                    if (isCustomCoptic) {
                        // Android 8.0+ (API 26+): Use custom coptic font rendering  
                        copticCustom.setVisibility(View.VISIBLE);
                        // A null or empty fontId, or one without "avva", falls back to the
                        // version-chosen faceltr; the substring test is case-sensitive.
                        if (fontId != null && !fontId.equals(null) && !fontId.equals("") && fontId.contains("avva")) {
                            copticCustom.setTypeface(faceltrAvva);
                        } else {
                            copticCustom.setTypeface(faceltr);
                        }
                        if (data.getCopticText() != null) {
                            // Check if Arabic, Arabic-Coptic or English is shown and set letter spacing accordingly
                            if (arabicTv.getVisibility() == View.GONE &&
                                arabicCopticTv.getVisibility() == View.GONE &&
                                englishTv.getVisibility() == View.GONE) {
                                // The space before each '>' is removed first, then every other
                                // space becomes '%'; for example "ab >c d" becomes "ab>c%d".
                                String copticText = data.getCopticText().replaceAll(" >", ">").replaceAll(" ", "%");
                                // Letter spacing is in ems: it is tightened to -0.03 when Coptic
                                // is the only visible column, and 0.02 is used when other columns
                                // share the row.
                                copticCustom.setLetterSpacing(-0.03f);
                                copticCustom.setText(copticText);
                            }else{
                                String copticText = data.getCopticText().replaceAll(" >", ">").replaceAll(" ", "%");
                                copticCustom.setLetterSpacing(0.02f);
                                copticCustom.setText(copticText);
                            }

                        }
                    } else {
                        copticTv.setVisibility(View.VISIBLE);
                        if (fontId != null && !fontId.equals(null) && !fontId.equals("") && fontId.contains("avva")) {
                            copticTv.setTypeface(faceltrAvva);
                        } else {
                            copticTv.setTypeface(faceltr);
                        }
                        if (data.getCopticText() != null) {
                            // Each run of exactly four spaces becomes one space, matched without
                            // overlap; for example eight spaces between words become two.
                            String copticText = data.getCopticText().replaceAll("    ", " ");
                            copticTv.setText(copticText);
                        }
                    }
                    
                    // divider_2 separates Coptic from the columns above it, so it is shown only
                    // when the Arabic or Arabic-Coptic switch is on.
                    if (isArabic || isArabicCoptic)
                        lay.findViewById(R.id.v_divider_2).setVisibility(View.VISIBLE);
                } else {
                    // Both Coptic views are hidden, since either one may be the visible one
                    // depending on API level.
                    copticTv.setVisibility(View.GONE);
                    copticCustom.setVisibility(View.GONE);
                    lay.findViewById(R.id.v_divider_2).setVisibility(View.GONE);
                }
                // Colors and sizes are applied to all five views whether or not they are visible,
                // so hidden columns are styled too.
                arabicTv.setTextColor(Color.parseColor("#000000"));
                arabicCopticTv.setTextColor(Color.parseColor("#008080"));
                copticTv.setTextColor(Color.parseColor("#000080"));
                copticCustom.setTextColor(Color.parseColor("#000080"));
                englishTv.setTextColor(Color.parseColor("#b23424"));
                // Every language column uses the same size setting, unlike the Katamaras branch,
                // which offsets the title, intro and end sizes.
                arabicTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
                arabicCopticTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
                copticTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
                copticCustom.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
                englishTv.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            }
        }
        return lay;
    }
}
