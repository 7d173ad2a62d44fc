/*
 * Stores recent search keywords in a private SQLite table, with rows tagged by owner so several
 * screens can share one file. Every read and write goes through getDatabase, which opens the
 * writable database on first use and again after closeDatabase. Writes then call notifyChanged, so
 * a registered listener can reload with getRecordsByNumber. The newest entry is always the one
 * with the highest _id.
 */
package com.telvavex.mkyd.ui.search.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept in its own small database, one list per owner name. Searching a keyword
 * again moves it to the top instead of adding it twice; every change is reported to the listener.
 */
public class SearchHistoryDao {
    /**
     * Every owner shares this one file and table.
     */
    private static final String DB_NAME = "search_history.db";
    private static final String TABLE = "records";

    private final HistoryOpenHelper helper;
    private final String owner;
    /**
     * Opened lazily. closeDatabase sets it back to null, and the next access opens it again.
     */
    private SQLiteDatabase database;
    private NotifyDataChanged notifyDataChanged;

    public SearchHistoryDao(Context context, String owner) {
        this.helper = new HistoryOpenHelper(context.getApplicationContext());
        this.owner = owner;
    }

    /**
     * Synchronized with closeDatabase, so one thread cannot close the connection while another is
     * reopening it.
     */
    private synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Adds a keyword as the newest record; an empty keyword is ignored.
     */
    public void addRecords(String keyword) {
        // A keyword made only of whitespace is ignored. Any other keyword is stored exactly as
        // given, without trimming.
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        // Deleting the old row before inserting gives the keyword a new, higher _id, so "java"
        // searched again jumps to the top. The match is exact, so "Java" and "java" are kept as
        // two records.
        db.delete(TABLE, "owner = ? AND keyword = ?", new String[]{owner, keyword});
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("keyword", keyword);
        db.insert(TABLE, null, values);
        notifyChanged();
    }

    /**
     * The newest records first, at most number of them.
     */
    public List<String> getRecordsByNumber(int number) {
        List<String> records = new ArrayList<>();
        // The limit goes to SQLite as text. A number of 0 returns nothing, and a negative number
        // removes the limit.
        Cursor cursor = getDatabase().query(TABLE, new String[]{"keyword"}, "owner = ?", new String[]{owner},
                null, null, "_id DESC", String.valueOf(number));
        try {
            while (cursor.moveToNext()) {
                records.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * Clears this owner's rows only. Other owners' histories stay.
     */
    public void deleteAllRecords() {
        getDatabase().delete(TABLE, "owner = ?", new String[]{owner});
        notifyChanged();
    }

    /**
     * Calling it is optional. Any later call on this object reopens the database.
     */
    public synchronized void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        this.notifyDataChanged = notifyDataChanged;
    }

    public void removeNotifyDataChanged() {
        this.notifyDataChanged = null;
    }

    /**
     * Runs the listener at once, on whatever thread made the change.
     */
    private void notifyChanged() {
        if (notifyDataChanged != null) {
            notifyDataChanged.notifyDataChanged();
        }
    }

    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    private static class HistoryOpenHelper extends SQLiteOpenHelper {
        HistoryOpenHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps _id values from being reused after deletes, which keeps the
            // newest-first order correct.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT NOT NULL, keyword TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
