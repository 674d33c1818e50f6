/*
 * Ships the scripture database as the raw resource bible and copies it into the app's databases
 * directory when the file is absent. Opening a file whose stored version is below DB_VERSION runs
 * onUpgrade, which only raises mNeedUpdate. updateDataBase then deletes the file and copies it
 * again, so callers must call it before taking the database they will use. onCreate is empty
 * because the schema arrives with the copied file.
 */
package com.calmevia.biblesources;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes the next open flag the existing copy for replacement.
     */
    private static final int DB_VERSION = 7;
    private static String DB_PATH = "";
    private static String DB_NAME = "bible.db";
    private SQLiteDatabase mDataBase;
    private final Context mContext;
    private boolean mNeedUpdate = false;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Static and reassigned by each construction from the app's data directory.
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.mContext = context;
        copyDataBase();
        this.getReadableDatabase();
    }

    public void updateDataBase() throws IOException {
        if (mNeedUpdate) {
            File dbFile = new File(DB_PATH + DB_NAME);
            if (dbFile.exists())
                dbFile.delete();

            copyDataBase();

            mNeedUpdate = false;
        }
    }

    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    private void copyDataBase() {
        if (!checkDataBase()) {
            // Opening through the helper creates the databases directory and a file, and closing
            // releases it before the copy overwrites that file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDBFile();
            } catch (IOException e) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private void copyDBFile() throws IOException {
        // Both streams are closed, also when a read or write fails part way.
        try (InputStream mInput = mContext.getResources().openRawResource(R.raw.bible);
             OutputStream mOutput = new FileOutputStream(DB_PATH + DB_NAME)) {
            // Copies in 1024-byte chunks until read returns -1.
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0)
                mOutput.write(mBuffer, 0, mLength);
            mOutput.flush();
        }
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only sets the flag, because the file cannot be replaced while this open is still in
        // progress; updateDataBase does the replacement.
        if (newVersion > oldVersion)
            mNeedUpdate = true;
    }

}
