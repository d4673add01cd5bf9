package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored push messages: one row a message (id, text, image link), in the order they arrived.
 * Push delivery writes the rows; Messages reads them.
 */
public class DBAdapter {

	private static final String DATABASE_NAME = "gcm_messages.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_MESSAGES = "messages";
	private static final String KEY_ID = "id";
	private static final String KEY_MSG = "msg";
	private static final String KEY_IMAGELINK = "imagelink";

	private final DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	public DBAdapter(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_MESSAGES + " (" + KEY_ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_MSG + " TEXT, "
					+ KEY_IMAGELINK + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public void open() {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/** Every message, oldest first: column 0 id, 1 text, 2 image link. */
	public Cursor fetchAll() {
		return db.query(TABLE_MESSAGES, new String[] { KEY_ID, KEY_MSG, KEY_IMAGELINK },
				null, null, null, null, KEY_ID);
	}
}
