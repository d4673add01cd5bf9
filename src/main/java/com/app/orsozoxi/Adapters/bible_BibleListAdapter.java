/*
 * Renders each Bible entry as a row in a list, in one of two layouts. Entries that carry a
 * structured reading item show a title, intro, joined content and ending block. All other entries
 * show their text in a single line, coloured by saved highlights, by the background preference, by
 * matching book names and by a fixed set of heading phrases. Rows whose position is in the
 * supplied position list get a tinted background. Text sizes derive from the user's font-size
 * setting, read as a string and parsed on every row.
 */
package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Beans.highlightAyat;
import com.app.orsozoxi.KholgayBeans.KatamarasNewItem;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.util.ArrayList;
import java.util.List;

public class bible_BibleListAdapter extends ArrayAdapter<Bible> {

    private Context context;
    private int resource;
    private LayoutInflater inflater;
    private boolean found;
    private Typeface arialFontTypeface;
    /**
     * Book names; any row whose text contains one of these is styled as a book heading.
     */
    String[] book;
    /**
     * Positions of the rows to tint; null means no rows are tinted.
     */
    private ArrayList<Integer> current;
    /**
     * Tinting is applied only when this is not -1 and the position list is non-null.
     */
    private int currentAyah;
    public bible_BibleListAdapter(Context context, int resourceId,
                               List<Bible> items,String[] books,ArrayList<Integer> current,int currentAyah) {
        super(context, resourceId, items);
        resource = resourceId;
        inflater = LayoutInflater.from(context);
        this.context = context;
        book = books;
        this.current = current;
        this.currentAyah = currentAyah;
        // The typeface is loaded from assets once here and reused for every plain-text row.
        arialFontTypeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated for every call, so each view state below is set from scratch.
        RelativeLayout rowView = (RelativeLayout) inflater.inflate(resource, null);
        RelativeLayout layout = rowView.findViewById(R.id.relative_id);
        boolean found = false;
        if (currentAyah!=-1 && current!=null){
			Log.d("tag","current"+current.size());
            // Compares this row's position with every entry, so duplicates in the list only repeat
            // the same tint.
            for (int i = 0;i<current.size();i++){
                if (position == current.get(i)){
					Log.d("tag","pos="+position);
                    layout.setBackgroundColor(Color.parseColor("#A0000000"));
                    found = true;
                }
            }
        }
        // The transparent background is set only when no tint was applied.
        if (found == false){
			Log.d("tag","not found");
            layout.setBackgroundColor(Color.TRANSPARENT);
        }
        Bible item = getItem(position);
        if(item.getKatamarasNewItem()!=null){
            TextView tvGcmMsg = rowView.findViewById(R.id.gcm_msg);
            tvGcmMsg.setVisibility(View.GONE);
			LinearLayout lvNewKatamaras = rowView.findViewById(R.id.lv_new_katamaras);
			lvNewKatamaras.setVisibility(View.VISIBLE);
            TextView tvMainTitle = rowView.findViewById(R.id.tv_main_title);
            TextView tvIntro = rowView.findViewById(R.id.tv_intro);
            TextView tvContent = rowView.findViewById(R.id.tv_content);
            TextView tvEnd = rowView.findViewById(R.id.tv_end);

			//change text color
            SavePrefs<WhiteBackgroundActivition> savePrefs2 = new SavePrefs<WhiteBackgroundActivition>(context, WhiteBackgroundActivition.class);
			WhiteBackgroundActivition loaded2 = savePrefs2.load();
            // When no background preference has been saved, content text defaults to white.
            if (loaded2!=null){
                if (!loaded2.isWhiteBackground() ){
                    tvContent.setTextColor(Color.WHITE);
                }else{
                    tvContent.setTextColor(Color.BLACK);
                }
            }else{
                tvContent.setTextColor(Color.WHITE);
            }

            //change text size

            checksim check = new checksim();
            // The title is the base size plus 4. Intro and end are the base minus 4 only when the
            // base exceeds 4, so they never drop below the base size minus 4. For example, base 18
            // gives title 22, intro 14 and content 18, while base 3 gives intro 3.
            tvMainTitle.setTextSize(Float.valueOf(check.checkfontsize(context)) + 4);
            if (Float.parseFloat(check.checkfontsize(context)) > 4) {
                tvIntro.setTextSize(Float.parseFloat(check.checkfontsize(context)) - 4);
                tvEnd.setTextSize(Float.parseFloat(check.checkfontsize(context)) - 4);
            }else {
                tvIntro.setTextSize(Float.parseFloat(check.checkfontsize(context)));
                tvEnd.setTextSize(Float.valueOf(check.checkfontsize(context)));
            }
            tvContent.setTextSize(Float.valueOf(check.checkfontsize(context)));

            KatamarasNewItem itemParts = item.getKatamarasNewItem();
            if (itemParts != null){
                    if (itemParts.getMainTitle()!=null && !itemParts.getMainTitle().isEmpty()){
						// Within a run of entries flagged isNbwat, only the entry marked as first
						// shows the title. If the title is null or empty, its visibility is left
						// as inflated.
						if (item.isNbwat()){
                            if (item.isFirstNbwah()) {
                                tvMainTitle.setText(itemParts.getMainTitle());
                                tvMainTitle.setVisibility(View.VISIBLE);
                            }else {
                                tvMainTitle.setVisibility(View.GONE);
                            }
                        }else {
                            tvMainTitle.setText(itemParts.getMainTitle());
                            tvMainTitle.setVisibility(View.VISIBLE);
                        }
                    }
                    if (itemParts.getIntro() != null && !itemParts.getIntro().isEmpty()) {
                        tvIntro.setText(itemParts.getIntro());
                        tvIntro.setVisibility(View.VISIBLE);
                    }else {
                        tvIntro.setVisibility(View.GONE);
                    }
                    // Parts are joined with one blank line between them and none after the last,
                    // so ["a","b"] becomes "a\n\nb".
                    if (itemParts.getContentParts()!=null && itemParts.getContentParts().size()>0){
                        StringBuilder contentString = new StringBuilder();
                        for (int i = 0;i<itemParts.getContentParts().size();i++){
                            contentString.append(itemParts.getContentParts().get(i));
                            if (i<itemParts.getContentParts().size()-1) {
                                contentString.append("\n");
                                contentString.append("\n");
                            }
                        }
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(contentString);
                    }else {
                        tvContent.setVisibility(View.GONE);
                    }
                    if (itemParts.getEnd()!=null && !itemParts.getEnd().isEmpty()) {
                        tvEnd.setText(itemParts.getEnd());
                        tvEnd.setVisibility(View.VISIBLE);
                    }else {
                        tvEnd.setVisibility(View.GONE);
                    }
            }
        }else {
			LinearLayout lvNewKatamaras = rowView.findViewById(R.id.lv_new_katamaras);
			lvNewKatamaras.setVisibility(View.GONE);
            TextView tvGcmMsg = rowView.findViewById(R.id.gcm_msg);
            tvGcmMsg.setVisibility(View.VISIBLE);
            // The text appearance is set before the typeface and size, because it would otherwise
            // override them.
            tvGcmMsg.setTextAppearance(context, android.R.style.TextAppearance_Small);
            tvGcmMsg.setTypeface(arialFontTypeface);
            tvGcmMsg.setText(item.getNick());
			checksim check = new checksim();
			SavePrefs<highlightAyat> savePrefs = new SavePrefs<highlightAyat>(context, highlightAyat.class);
			highlightAyat loaded = savePrefs.load();
			boolean highlighted = false;
            if (loaded != null) {
				ArrayList<String> ayat = loaded.getAyat();
				// A row counts as highlighted only when a saved entry equals its whole text
				// exactly. Partial matches are not counted.
				for (int y = 0; y < ayat.size(); y++) {
                    if (ayat.get(y).equals(getItem(position).getNick())) {
                        tvGcmMsg.setTextColor(Color.RED);
                        highlighted = true;
                    }
				}
            }
        // If the font setting fails to parse, the size set by the text appearance above is kept.
        try {
            tvGcmMsg.setTextSize(Float.valueOf(check.checkfontsize(context)));
        }catch (Exception e){

        }
		// The background-based colour applies only when no saved highlight matched, so red
		// highlights survive.
		if (highlighted == false) {
            SavePrefs<WhiteBackgroundActivition> savePrefs2 = new SavePrefs<WhiteBackgroundActivition>(context, WhiteBackgroundActivition.class);
			WhiteBackgroundActivition loaded2 = savePrefs2.load();
            if (loaded2!=null){
                if (!loaded2.isWhiteBackground() ){
                    tvGcmMsg.setTextColor(Color.WHITE);
                }else{
                    tvGcmMsg.setTextColor(Color.BLACK);
                }
            }else{
                tvGcmMsg.setTextColor(Color.WHITE);
            }
		}
        // highlight book titles
        for (int i = 0;i<book.length;i++){
            if (item.getNick().contains(book[i])){
                tvGcmMsg.setTextColor(Color.parseColor("#FF002A"));
                tvGcmMsg.setTextSize(Float.valueOf(30));
            }
        }
		// highlight reading headings
        if (item.getNick().contains("مزمور عشية") || item.getNick().contains("إنجيل عشية") || item.getNick().contains("مزمور باكر") || item.getNick().contains("إنجيل باكر") || item.getNick().contains("البولس") || item.getNick().contains("الكاثوليكون") || item.getNick().contains("الإبركسيس")
			|| item.getNick().contains("مزمور الإنجيل") || item.getNick().contains("الإنجيل") || item.getNick().contains("النبؤات") || item.getNick().contains("مزمور المساء") || item.getNick().contains("عشية") || item.getNick().contains("باكر") || item.getNick().contains("مزمور")
			|| item.getNick().contains("المزمور") || item.getNick().contains("القداس") || item.getNick().contains("مزامير")) {
            tvGcmMsg.setTextColor(Color.parseColor("#FF002A"));
            // Headings use the base font size plus 10. For example, base 18 gives 28. A book-name
            // match with the fixed size of 30 is overridden by this when both apply.
            tvGcmMsg.setTextSize(Float.valueOf(check.checkfontsize(context))+ Float.valueOf(10));
        }

        }
        return rowView;
    }
}
