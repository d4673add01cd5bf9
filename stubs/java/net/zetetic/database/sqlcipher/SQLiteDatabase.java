/*
 * Stand-in for SQLCipher for Android's SQLiteDatabase (net.zetetic.database.sqlcipher). The real
 * library is served, but its native library is Android's and can't load on the JVM. This one hands
 * each call on to android.database.sqlite.SQLiteDatabase (which Robolectric runs): it opens plain
 * SQLite files and decrypts nothing. Only the members the app calls are here.
 */
package net.zetetic.database.sqlcipher;

import android.database.Cursor;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }
}
