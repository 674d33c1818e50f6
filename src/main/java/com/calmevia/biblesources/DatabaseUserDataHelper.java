/*
 * Owns user_data.db, which holds the bookmarks table. A fresh install creates the table with its
 * color column, and a version 1 database gains the column through onUpgrade. The constructor opens
 * the database once so that creation or upgrade happens right away.
 */
package com.calmevia.biblesources;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseUserDataHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 2;
    private static String DB_NAME = "user_data.db";
    private final Context mContext;
    public DatabaseUserDataHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.mContext = context;
        this.getReadableDatabase();
    }

    @Override
    public synchronized void close() { super.close(); }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String cmd = "CREATE TABLE [bookmarks] (book INTEGER, chapter INTEGER, verse INTEGER, text NTEXT, color INTEGER); ";
        db.execSQL(cmd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moving from version 1 to 2 adds color inside a transaction, and existing rows get a NULL
        // color.
        if (oldVersion < 2 && newVersion >= 2) {
            db.beginTransaction();
            try {
                db.execSQL("ALTER TABLE [bookmarks] ADD COLUMN color INTEGER;");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
