/*
 * Opens the app's writable SQLite database through a DaoMaster helper. When the stored schema is
 * older, it applies an upgrade step chosen from the old version number. getSQLiteDatabase builds a
 * new helper on every call, and onUpgrade routes into updateSchemaVersion, which maps the old
 * version to the next one and runs that step.
 */
package cn.draviro.huangye.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.draviro.huangye.dao.AccountDao;
import cn.draviro.huangye.dao.DaoMaster;
import cn.draviro.huangye.utils.LogX;

public class DaoManager {

    private static final String TAG = DaoManager.class.getSimpleName();
    private Context context;

    public DaoManager(Context context) {
        this.context = context;
    }

    /**
     * Uses the context passed as the argument, not the one given to the constructor.
     */
    public SQLiteDatabase getSQLiteDatabase(Context context) {
        LogX.i(TAG, "context = " + context.toString());
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "huangye.db", null) {

            @Override
            public void onUpgrade(SQLiteDatabase pDb, int pOldVersion, int pNewVersion) {
                LogX.w(TAG, "Database Schema Migration !!!");
                checkSchemaVersion(pDb, pOldVersion);
            }
        };
        return helper.getWritableDatabase();
    }

    private void checkSchemaVersion(SQLiteDatabase pDb, int pOldVersion) {
        updateSchemaVersion(pDb, pOldVersion);
    }

    private void updateSchemaVersion(SQLiteDatabase pDb, int version) {
        // The step is chosen from the old version alone; e.g. old version 1 gives target 2, which
        // adds the CtypeCn column to Account.
        int aNewVersion = version + 1; // target version

        LogX.i(TAG, "=== updateSchemaVersion = " + aNewVersion);
        switch (aNewVersion) {
            case 2: // version 1 --> 2
                updateSchemaVersion_2(pDb);
                break;
            case 3:
                updateSchemaVersion_3(pDb);
                break;
            case 4:
                updateSchemaVersion_4(pDb);
                break;
            case 5:
                updateSchemaVersion_5(pDb);
                break;
        }

        // Recurses only while the target is below 2; e.g. old version 0 gives target 1, matches no
        // case, then recurses once and runs the step for 2.
        if (aNewVersion < 2) { // required version
            LogX.i(TAG, "=== updateSchemaVersion === " + aNewVersion);
            updateSchemaVersion(pDb, aNewVersion);
        }
    }

    private void updateSchemaVersion_2(SQLiteDatabase pDb) {
        LogX.i(TAG, "=== updateSchemaVersion2");
        // The empty-string default gives rows already in Account a value for the new column.
        pDb.execSQL("ALTER TABLE Account ADD " + AccountDao.Properties.CtypeCn.columnName + " VARCHAR(255) DEFAULT ''");
    }

    private void updateSchemaVersion_3(SQLiteDatabase pDb) {
        LogX.i(TAG, "=== updateSchemaVersion3");
    }

    private void updateSchemaVersion_4(SQLiteDatabase pDb) {

    }

    private void updateSchemaVersion_5(SQLiteDatabase pDb) {

    }
}
