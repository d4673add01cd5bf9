/*
 * Seeds DBAdapter's messages table with four rows, then opens Messages with a "type" extra and
 * reads its list. The rows are, in order: a first message, a news item, a second message, and the
 * first message again; all except the news item share the POPE image link. Type 0 is expected to
 * list the two POPE texts once each, newest first, and its row opens Message_details. Type 1 is
 * expected to be empty with the empty label showing, and type 2 to list only the news item.
 */
package com.app.orsozoxi.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.DBAdapter;
import com.app.orsozoxi.Message_details;
import com.app.orsozoxi.Messages;
import com.app.orsozoxi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored push messages of one type, and the details screen a row opens. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The image link stored with each row; a details intent must carry it back as "url".
     */
    private static final String POPE = "https://www.app-site.example/bprsms/images/bpr.jpg";
    private static final String NEWS = "https://www.app-site.example/gcmnews/images/news.jpg";

    /** Push delivery isn't in this code: the rows go straight into DBAdapter's table. */
    @Before
    public void storeMessages() {
        Context context = RuntimeEnvironment.getApplication();
        DBAdapter adapter = new DBAdapter(context);
        // Opening and closing DBAdapter first lets it set up the database before the rows are
        // written through a plain SQLiteDatabase handle.
        adapter.open();
        adapter.close();
        // Mode 0 is MODE_PRIVATE; the file name and table must match what DBAdapter uses.
        SQLiteDatabase db = context.openOrCreateDatabase("gcm_messages.db", 0, null);
        String[][] rows = {{"الرسالة الأولى", POPE}, {"خبر اليوم", NEWS},
                {"الرسالة الثانية", POPE}, {"الرسالة الأولى", POPE}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("msg", row[0]);
            values.put("imagelink", row[1]);
            db.insert("messages", null, values);
        }
        db.close();
    }

    private static Activity open(int type) {
        return Robolectric.buildActivity(Messages.class,
                new Intent().putExtra("type", type)).setup().get();
    }

    private static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void typeShowsItsMessagesOnceNewestFirstAndOpensDetails() {
        Activity screen = open(0);
        ListView list = screen.findViewById(R.id.dailylist);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_messages).getVisibility());
        // Four stored rows, but only two distinct POPE texts, so the count is 2.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("الرسالة الثانية", row(list, 0));
        assertEquals("الرسالة الأولى", row(list, 1));

        // The click uses position 0 with id 0; the screen reads the message from that position.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Message_details.class.getName(), details.getComponent().getClassName());
        assertEquals("الرسالة الثانية", details.getStringExtra("msg"));
        assertEquals(POPE, details.getStringExtra("url"));
        // The -1 default makes a missing type extra fail this check.
        assertEquals(0, details.getIntExtra("type", -1));
        Activity shown = Robolectric.buildActivity(Message_details.class, details).setup().get();
        assertEquals("الرسالة الثانية",
                ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void typeWithoutMessagesShowsTheEmptyLabel() {
        Activity screen = open(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_messages).getVisibility());
        // Type 1 matches none of the seeded rows, so its adapter is empty.
        assertEquals(0, ((ListView) screen.findViewById(R.id.dailylist)).getAdapter().getCount());
        ListView news = open(2).findViewById(R.id.dailylist);
        assertEquals(1, news.getAdapter().getCount());
        assertEquals("خبر اليوم", row(news, 0));
    }
}
