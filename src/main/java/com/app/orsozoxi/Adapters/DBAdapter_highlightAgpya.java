/*
 * Stores and looks up highlighted texts in an SQLite table in highlightAgpya.db, matching rows by
 * exact text. A caller opens the adapter, runs insert, fetchOne or deleteone on the one writable
 * handle, then closes it. SanaksarAdapter does this once for each row it draws, to decide whether
 * that row's text is red.
 */
package com.app.orsozoxi.Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The prayer-book texts the reader highlighted, one row per text in an SQLite table.
 */
public class DBAdapter_highlightAgpya {

	private static final String DATABASE_NAME = "highlightAgpya.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "highlights";
	public static final String KEY_ROWID = "_id";
	public static final String KEY_TEXT = "text";

	private final DatabaseHelper helper;
	/**
	 * Null until open() runs; insert, fetchOne and deleteone all use it, so calling any of them
	 * first throws NullPointerException.
	 */
	private SQLiteDatabase db;

	public DBAdapter_highlightAgpya(Context context) {
		helper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The text column has no unique constraint, so inserting the same text twice stores
			// two rows; fetchOne still finds it and deleteone removes both.
			db.execSQL("CREATE TABLE " + TABLE + " (" + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_TEXT + " TEXT NOT NULL)");
		}

		/**
		 * Raising DATABASE_VERSION calls this with the old and new numbers; as it stands it leaves
		 * the table unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DBAdapter_highlightAgpya open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	public long insert(String text) {
		ContentValues values = new ContentValues();
		values.put(KEY_TEXT, text);
		// Returns the new row id, or -1 when SQLite rejects the row, for example a null text
		// against the NOT NULL column.
		return db.insert(TABLE, null, values);
	}

	/** The stored text equal to the given one, or "" when it is not stored. */
	public String fetchOne(String text) {
		// The limit "1" stops at the first match, since the same text may be stored more than
		// once.
		Cursor cursor = db.query(TABLE, new String[]{KEY_TEXT}, KEY_TEXT + " = ?", new String[]{text},
				null, null, null, "1");
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}

	public boolean deleteone(String text) {
		// True when at least one row was removed; every row with that exact text goes, not only
		// one.
		return db.delete(TABLE, KEY_TEXT + " = ?", new String[]{text}) > 0;
	}
}
