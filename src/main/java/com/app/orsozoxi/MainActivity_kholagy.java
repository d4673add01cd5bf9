package com.app.orsozoxi;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.KholagAdapter;
import com.app.orsozoxi.KholgayBeans.khloagyContentItem;

import java.util.ArrayList;

/**
 * One liturgy, chosen by the "type" extra (basely, hamal or gergory), read from
 * kholagy/<type>.orso and shown row by row through KholagAdapter with all four languages on.
 */
public class MainActivity_kholagy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen stays on while the liturgy is read.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_kholagy);

        String type = getIntent().getStringExtra("type");
        int title = R.string.basely;
        if ("hamal".equals(type))
            title = R.string.hamal;
        else if ("gergory".equals(type))
            title = R.string.gergory;
        ((TextView) findViewById(R.id.tv_header_title)).setText(title);

        ListView kholagyList = findViewById(R.id.lv_kholagy);
        kholagyList.setAdapter(new KholagAdapter(this, null, loadKholagy(type),
                true, true, true, true, false, false, false));
    }

    /**
     * Reads kholagy/<type>.orso (UTF-8 text, one row a line, empty lines skipped):
     * - a line starting with "==" is a title or comment row, its text after the "==";
     * - any other line is one passage: Arabic|Coptic|Coptic in Arabic letters|English, split at
     *   "|"; an empty or missing field is a language the passage does not have.
     * A file that cannot be read gives no rows.
     */
    private ArrayList<khloagyContentItem> loadKholagy(String type) {
        ArrayList<khloagyContentItem> items = new ArrayList<khloagyContentItem>();
        String text;
        try {
            text = app.decodeFile2(this, "orsozoxi", "kholagy/" + type + ".orso");
        } catch (Exception e) {
            e.printStackTrace();
            return items;
        }
        for (String line : text.split("\r?\n")) {
            if (line.trim().isEmpty())
                continue;
            khloagyContentItem item = new khloagyContentItem();
            if (line.startsWith("==")) {
                item.setIsTitleOrComment(true);
                item.setTitleOrComment(line.substring(2).trim());
            } else {
                String[] parts = line.split("\\|", -1);
                item.setArabicText(part(parts, 0));
                item.setArabicFound(!part(parts, 0).isEmpty());
                item.setCopticText(part(parts, 1));
                item.setCopticFound(!part(parts, 1).isEmpty());
                item.setArabicCopticText(part(parts, 2));
                item.setArabicCopticFound(!part(parts, 2).isEmpty());
                item.setEnglishText(part(parts, 3));
                item.setEnglishFound(!part(parts, 3).isEmpty());
            }
            items.add(item);
        }
        return items;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
