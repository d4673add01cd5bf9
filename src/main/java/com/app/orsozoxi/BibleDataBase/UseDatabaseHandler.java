/*
 * Keeps an SQLCipher-encrypted Bible database under the app's data directory in database_v2_,
 * copies it there from a bundled asset, and runs verse searches and chapter lookups on its bible
 * table. One helper and one open handle live in static fields. getInstance or the constructor
 * builds the helper, open(password) stores the handle in db, and every query reads db, so open
 * must succeed before any query runs. The three search methods share getSearchPattern, which turns
 * the typed key into LIKE patterns. Each query maps result columns by position into BibleDataBase
 * objects.
 */
package com.app.orsozoxi.BibleDataBase;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class UseDatabaseHandler extends SQLiteOpenHelper {

	// Database Version
	private final static int DATABASE_VERSION = 2;
	// Table column names
	private static final String KEY_BOOK_INDEX = "book_index";
	private static final String KEY_BOOK_NAME = "book_name";
	private static final String KEY_BOOK_CHAPTER_INDEX = "chapter_index";
	private static final String KEY_BOOK_CHAPTER_NAME = "chapter_name";
	private static final String KEY_BOOK_CHAPTER_AYAH_INDEX = "ayah_index";
	/**
	 * Searches match only against this column, never against the ayah text in column 6.
	 */
	private static final String KEY_BOOK_CHAPTER_AYAH_NORMALIZED = "ayah_name_normalized";
	// Database Name
	private static final String DATABASE_NAME = "Bible_new2024";
	// Table name
	private static final String TABLE_BIBLE = "bible";

	private static final String KEY_ID = "id";
	private static final String KEY_BOOK_CHAPTER_AYAH = "ayah_name";

	private final Context ctx;

	/**
	 * Static, so the handle opened through any instance is the one every query uses, and close on
	 * any instance closes it.
	 */
	private static SQLiteDatabase db;
	/**
	 * Set by getInstance or by open; calling the constructor directly does not set it.
	 */
	private static UseDatabaseHandler instance;

	public UseDatabaseHandler(Context context, String password) {
		super(context, context.getApplicationInfo().dataDir
				+ "/database_v2_/Bible_new2024", password, null,
				DATABASE_VERSION, 1, null, null, false);
		this.ctx = context;
	}

	public static synchronized UseDatabaseHandler getInstance(Context context,
			String password) {
		// Only the first call builds the helper; later calls return it and ignore their context
		// and password.
		if (instance == null) {
			instance = new UseDatabaseHandler(context, password);
		}
		return instance;
	}

	/**
	 * An exception while opening reaches the caller, since every query needs the handle; db then
	 * keeps whatever value it had before.
	 */
	public void open(String password) {
		try {
			// Reuses the static instance when one exists, so the password passed here counts only
			// if none exists yet.
			if (instance == null) {
				instance = new UseDatabaseHandler(ctx, password);
			}
			db = instance.getWritableDatabase();
		} catch (Exception ex) {
			throw ex;
		}
	}

	@Override
	public void close() {
		// Closes only the shared handle and only while it is open, so calling it twice or before
		// open does nothing.
		if (db != null && db.isOpen())
			db.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table and its rows come only with the file copied from assets, and onCreate makes
		// none, so an older file keeps its table.
	}

	/**
	 * The first pattern is always the whole key. Three or more words add each pair of neighbours:
	 * "a b c" gives %a b c%, %a b%, %b c%. Exactly two words add each word alone: "a b" gives %a
	 * b%, %a%, %b%. One word gives just %a%. The % on each side lets LIKE match anywhere in the
	 * text.
	 */
	private String[] getSearchPattern(String key) {
		List<String> searchPatternList = new ArrayList<>();
		searchPatternList.add(key);
		String[] splittedKey = key.split(" ");
		if (splittedKey.length > 2) {
			for (int i = 0; i < splittedKey.length - 1; i++)
				searchPatternList.add(splittedKey[i] + " " + splittedKey[i + 1]);
		} else if (splittedKey.length == 2) {
			for (int i = 0; i < splittedKey.length; i++)
				searchPatternList.add(splittedKey[i]);
		}
		String[] searchPattern = new String[searchPatternList.size()];
		for (int i = 0; i < searchPattern.length; i++) {
			searchPattern[i] = "%" + searchPatternList.get(i) + "%";
			Log.d("result", "key=" + searchPattern[i]);
		}
		return searchPattern;
	}

	public List<BibleDataBase> getSearchResult(String key) {
		BibleDataBase mySearchArray = null;
		String[] keyWords = key.split(" ");
		List<BibleDataBase> mySearchArrayList = new ArrayList<BibleDataBase>();
		String selectQuery = "SELECT  * FROM " + TABLE_BIBLE + " WHERE "
				+ KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ?";
		String[] searchPattern = getSearchPattern(key);
		// One pattern gives a single LIKE. Two words give phrase OR (both words present). More
		// words AND every pattern, so "a b c" needs "a b c", "a b" and "b c" all present. The
		// count of ? always equals searchPattern.length, as rawQuery requires.
		if (searchPattern.length > 1) {
			if (keyWords.length == 2) {
				selectQuery += " OR (" + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
						+ " LIKE ? AND " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
						+ " LIKE ? )";
			} else {
				for (int i = 1; i < searchPattern.length; i++) {
					selectQuery += " AND " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
							+ " LIKE ?";
				}
			}
		}
		Cursor cursor = db.rawQuery(selectQuery, searchPattern);
		// Columns are read by position from SELECT *, so they follow the table's column order, and
		// column 0 is skipped. parseInt throws NumberFormatException if an index column holds
		// non-numeric text.
		if (cursor.moveToFirst()) {
			do {
				mySearchArray = new BibleDataBase();
				mySearchArray
						.setBookIndex(Integer.parseInt(cursor.getString(1)));
				mySearchArray.setBookName(cursor.getString(2));
				mySearchArray.setChapterIndex(Integer.parseInt(cursor
						.getString(3)));
				mySearchArray.setChapterName(cursor.getString(4));
				mySearchArray.setAyahIndex(Integer.parseInt(cursor.getString(5)));
				mySearchArray.setAyah(cursor.getString(6));
				mySearchArray.setAyahNormalized(cursor.getString(7));
				mySearchArrayList.add(mySearchArray);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return mySearchArrayList;
	}

	public List<BibleDataBase> getSearchResult(String key, int bookId) {
		BibleDataBase mySearchArray = null;
		String[] keyWords = key.split(" ");
		List<BibleDataBase> mySearchArrayList = new ArrayList<BibleDataBase>();
		// bookId is an int, so concatenating it puts only digits into the SQL. The LIKE group
		// opens a parenthesis that is closed further down.
		String selectQuery = "SELECT  * FROM " + TABLE_BIBLE + " "
				+ "WHERE " + KEY_BOOK_INDEX + " = " + bookId + " AND ( "
				+ KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ?";
		String[] searchPattern = getSearchPattern(key);
		if (searchPattern.length > 1) {
			if (keyWords.length == 2) {
				selectQuery += " OR (" + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
						+ " LIKE ? AND " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
						+ " LIKE ? )";
			} else {
				for (int i = 1; i < searchPattern.length; i++) {
					selectQuery += " AND " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
							+ " LIKE ?";
				}
			}
		}

		// Closing the group here keeps the two-word OR branch inside the book filter instead of
		// matching any book.
		selectQuery += " )";
		Cursor cursor = db.rawQuery(selectQuery, searchPattern);
		if (cursor.moveToFirst()) {
			do {
				mySearchArray = new BibleDataBase();
				mySearchArray
						.setBookIndex(Integer.parseInt(cursor.getString(1)));
				mySearchArray.setBookName(cursor.getString(2));
				mySearchArray.setChapterIndex(Integer.parseInt(cursor
						.getString(3)));
				mySearchArray.setChapterName(cursor.getString(4));
				mySearchArray.setAyahIndex(Integer.parseInt(cursor.getString(5)));
				mySearchArray.setAyah(cursor.getString(6));
				mySearchArray.setAyahNormalized(cursor.getString(7));
				mySearchArrayList.add(mySearchArray);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return mySearchArrayList;
	}

	public List<BibleDataBase> getSearchResult(String key, boolean isOld) {
		BibleDataBase mySearchArray = null;
		String[] keyWords = key.split(" ");
		List<BibleDataBase> mySearchArrayList = new ArrayList<BibleDataBase>();
		String selectQuery = "";
		// isOld true keeps book_index 45 and below, false keeps 46 and above, so the two choices
		// together cover every index exactly once.
		if (isOld)
			selectQuery = "SELECT  * FROM " + TABLE_BIBLE + " " + "WHERE "
					+ KEY_BOOK_INDEX + " < 46 AND ( "
					+ KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ?";
		else
			selectQuery = "SELECT  * FROM " + TABLE_BIBLE + " " + "WHERE "
					+ KEY_BOOK_INDEX + " > 45 AND ( "
					+ KEY_BOOK_CHAPTER_AYAH_NORMALIZED + " LIKE ?";

		String[] searchPattern = getSearchPattern(key);
		if (searchPattern.length > 1) {
			if (keyWords.length == 2) {
				selectQuery += " OR (" + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
						+ " LIKE ? AND " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
						+ " LIKE ? )";
			} else {
				for (int i = 1; i < searchPattern.length; i++) {
					selectQuery += " AND " + KEY_BOOK_CHAPTER_AYAH_NORMALIZED
							+ " LIKE ? ";
				}
			}
		}
		// Closes the parenthesis opened after the book filter, as in the per-book search.
		selectQuery += " )";
		Log.d("Orso", selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, searchPattern);
		if (cursor.moveToFirst()) {
			do {
				mySearchArray = new BibleDataBase();
				mySearchArray
						.setBookIndex(Integer.parseInt(cursor.getString(1)));
				mySearchArray.setBookName(cursor.getString(2));
				mySearchArray.setChapterIndex(Integer.parseInt(cursor
						.getString(3)));
				mySearchArray.setChapterName(cursor.getString(4));
				mySearchArray.setAyahIndex(Integer.parseInt(cursor.getString(5)));
				mySearchArray.setAyah(cursor.getString(6));
				mySearchArray.setAyahNormalized(cursor.getString(7));
				mySearchArrayList.add(mySearchArray);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return mySearchArrayList;
	}

	public List<BibleDataBase> getChapter(int bookIndex, int chapterIndex) {
		BibleDataBase mySearchArray = null;
		List<BibleDataBase> mySearchArrayList = new ArrayList<BibleDataBase>();
		String selectQuery = "SELECT  * FROM " + TABLE_BIBLE + " " + "WHERE "
				+ KEY_BOOK_INDEX + " =? AND " + KEY_BOOK_CHAPTER_INDEX
				+ " =?";
		// Both indices are bound as strings. Unlike the search methods, this leaves ayahNormalized
		// unset on each row.
		String[] selectionArgs = new String[] { "" + bookIndex,
				"" + chapterIndex };
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
		if (cursor.moveToFirst()) {
			do {
				mySearchArray = new BibleDataBase();
				mySearchArray
						.setBookIndex(Integer.parseInt(cursor.getString(1)));
				mySearchArray.setBookName(cursor.getString(2));
				mySearchArray.setChapterIndex(Integer.parseInt(cursor
						.getString(3)));
				mySearchArray.setChapterName(cursor.getString(4));
				mySearchArray.setAyahIndex(Integer.parseInt(cursor.getString(5)));
				mySearchArray.setAyah(cursor.getString(6));

				mySearchArrayList.add(mySearchArray);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return mySearchArrayList;
	}

	/**
	 * Copies the bundled asset to database_v2_/ with data_no + "Bible_new2024" as the file name.
	 * It copies only when the directory does not yet exist. If the directory is already there,
	 * nothing is written, even if the file is absent. A failed copy removes the partial file and
	 * the directory, so the next call copies again, and its exception reaches the caller.
	 */
	public void CopyDataBaseFromAsset(String data_no) throws IOException {

		OutputStream mOutput = null;

		// Opened before the directory check, so the asset is opened even when nothing will be
		// copied.
		InputStream mInput = ctx.getAssets().open("mybible/Bible_new2024");

		String name = data_no + "Bible_new2024";

		File edir = new File(ctx.getApplicationInfo().dataDir
				+ "/database_v2_");
		if (!edir.exists()) {
			// The result of mkdir is not checked. If it fails, FileOutputStream throws an
			// IOException and the catch below cleans up.
			edir.mkdir();
			String localFile = edir.getAbsolutePath() + "/" + name;

			File file = new File(localFile);
			if (!file.exists()) {

				try {
					// Open the empty db as the output stream
					mOutput = new FileOutputStream(localFile);

					// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
					byte[] mBuffer = new byte[1024];
					int mLength;
					while ((mLength = mInput.read(mBuffer)) > 0) {
						mOutput.write(mBuffer, 0, mLength);
					}
					Log.e("sample", "Bible_new2024 Completed");
					mOutput.flush();
					mOutput.close();

				} catch (IOException e) {
					// mOutput is still null when FileOutputStream itself failed, so only a stream
					// that was opened gets closed.
					if (mOutput != null)
						mOutput.close();
					// The file goes first because File.delete removes a directory only when it is
					// empty.
					file.delete();
					edir.delete();
					mInput.close();
					throw e;
				}
			}

		} else {
			Log.e("sample", "Bible_new2024 Already exist");
		}
		// The asset stream is closed on every other path, copied or not.
		mInput.close();
	}
}
