/*
 * Stores the chat contact list in the chat_users table through DbOpenHelper. Each save opens the
 * database, swaps its whole contents for the given users' names in one transaction, then closes
 * the helper.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

/**
 * SQLite cache of the chat contacts.
 */
public class UserDao {

    public static final String TABLE_NAME = "chat_users";
    public static final String COLUMN_NAME_ID = "username";

    private DbOpenHelper dbHelper;

    public UserDao(Context context) {
        dbHelper = new DbOpenHelper(context);
    }

    /**
     * Replaces the cached contacts with the given list.
     */
    public void saveContactList(List<User> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete sits inside the transaction, so if an insert throws, ending without
            // setTransactionSuccessful rolls the delete back as well.
            db.delete(TABLE_NAME, null, null);
            for (User user : contactList) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_NAME_ID, user.getUsername());
                // replace rather than insert: a name listed twice leaves one row instead of
                // failing on the primary key.
                db.replace(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The helper is closed only after endTransaction, so the commit or rollback is
            // finished first.
            dbHelper.close();
        }
    }
}
