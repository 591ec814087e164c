/*
 * Creates the SQLite database behind UserDao at schema version 1, with one table keyed by the user
 * name column that UserDao declares; the table is made only when the database file is first
 * created.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the chat cache database, which holds the chat contacts.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "hx_chat.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The user name is the primary key, so the table holds at most one row per name.
     */
    private static final String CREATE_USER_TABLE = "CREATE TABLE " + UserDao.TABLE_NAME + " ("
            + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY);";

    public DbOpenHelper(Context context) {
        // Passing the application context keeps the helper from holding on to an Activity that was
        // given as the context.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
