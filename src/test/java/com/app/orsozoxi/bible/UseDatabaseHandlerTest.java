/*
 * Exercises UseDatabaseHandler against the database file that CopyDataBaseFromAsset writes under
 * the app's data directory. The first test copies and opens it, runs each search overload and
 * reads one chapter. The second test lowers the copy's user version to 1 and expects the same
 * verses after open. It then puts a directory where the file was and expects open to throw
 * SQLiteException. Before each test the handler's static instance and db fields are cleared
 * through reflection.
 */
package com.app.orsozoxi.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.app.orsozoxi.BibleDataBase.BibleDataBase;
import com.app.orsozoxi.BibleDataBase.UseDatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The bible database copied from the assets, searched and read by chapter. */
@RunWith(RobolectricTestRunner.class)
public class UseDatabaseHandlerTest {

    /** Each verse as book:chapter:verse. */
    private static List<String> refs(List<BibleDataBase> verses) {
        // The list keeps the handler's order, so each assertion also checks result order.
        List<String> refs = new ArrayList<>();
        for (BibleDataBase verse : verses)
            refs.add(verse.getBookIndex() + ":" + verse.getChapterIndex() + ":" + verse.getAyahIndex());
        return refs;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The copy is expected at this path; the second test rewrites its version and later replaces
     * it with a directory.
     */
    private final File file = new File(app.getApplicationInfo().dataDir, "database_v2_/Bible_new2024");

    /** The instance and its handle are static, so a test would get the last test's. */
    @Before
    public void forgetTheSharedHandle() throws Exception {
        // The field names must match the handler's static fields, or getDeclaredField throws
        // NoSuchFieldException; the null target works because both fields are static.
        for (String name : new String[] {"instance", "db"}) {
            Field field = UseDatabaseHandler.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void copiedDatabaseIsSearchedAndReadByChapter() throws Exception {
        // Copying needs the instance first, and open needs the copied file.
        UseDatabaseHandler handler = UseDatabaseHandler.getInstance(app, "password");
        handler.CopyDataBaseFromAsset("");
        assertTrue(file.isFile());
        handler.open("password");

        // A one-word search returns three verses across books 1, 45 and 46, each carrying its book
        // name and normalized text.
        List<BibleDataBase> light = handler.getSearchResult("النور");
        assertEquals(List.of("1:1:1", "45:1:2", "46:2:1"), refs(light));
        assertEquals("التكوين", light.get(0).getBookName());
        assertEquals("في البدء كان النور على الارض", light.get(0).getAyahNormalized());
        // Two words: the whole phrase, or both words anywhere in the verse.
        assertEquals(List.of("1:1:2", "46:1:1"), refs(handler.getSearchResult("سلام الارض")));
        // Three words: the phrase and each adjacent pair.
        assertEquals(List.of("45:1:2"), refs(handler.getSearchResult("النور يشرق على")));
        // No match gives an empty list, not null.
        assertTrue(handler.getSearchResult("كلمة غائبة").isEmpty());

        // The int overload limits results to that book index: of the three matches only book 45
        // remains.
        assertEquals(List.of("45:1:2"), refs(handler.getSearchResult("النور", 45)));
        assertEquals(List.of("1:1:2"), refs(handler.getSearchResult("سلام الارض", 1)));
        // The boolean overload splits the matches: true gave books 1 and 45, false gave book 46.
        assertEquals(List.of("1:1:1", "45:1:2"), refs(handler.getSearchResult("النور", true)));
        assertEquals(List.of("46:2:1"), refs(handler.getSearchResult("النور", false)));
        assertEquals(List.of("46:1:1"), refs(handler.getSearchResult("سلام الارض", false)));

        // Chapter 1 of book 46 comes back as its two verses in verse order.
        List<BibleDataBase> chapter = handler.getChapter(46, 1);
        assertEquals(List.of("46:1:1", "46:1:2"), refs(chapter));
        assertEquals("الأصحاح الأول", chapter.get(1).getChapterName());
        assertEquals("أَنْتُمْ مِلْحُ الأَرْضِ", chapter.get(1).getAyah());
        // Chapter rows carry the diacritized text and no normalized text, which only search
        // results fill.
        assertNull(chapter.get(1).getAyahNormalized());
        handler.close();
    }

    @Test
    public void anOlderCopyKeepsItsVersesAndAFailedOpenReachesTheCaller() throws Exception {
        UseDatabaseHandler handler = UseDatabaseHandler.getInstance(app, "password");
        handler.CopyDataBaseFromAsset("");
        // Opening the copy directly with Android's SQLiteDatabase and setting its user version to
        // 1 makes it look older than the handler expects.
        SQLiteDatabase older = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        older.setVersion(1);
        older.close();
        handler.open("password");
        assertEquals(List.of("1:1:1", "45:1:2", "46:2:1"), refs(handler.getSearchResult("النور")));
        handler.close();

        // A folder where the file should be: the database can't be opened.
        assertTrue(file.delete() && file.mkdir());
        // Without this reset, getInstance would return the handler from before and would not try a
        // fresh open.
        forgetTheSharedHandle();
        // The open failure must reach the caller rather than be swallowed.
        assertThrows(SQLiteException.class, () -> UseDatabaseHandler.getInstance(app, "password").open("password"));
    }
}
