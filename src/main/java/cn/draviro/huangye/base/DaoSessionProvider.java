/*
 * Lazily created singleton that hands out database sessions. Each getDaoSession call builds a new
 * DaoManager, asks it for a database, wraps that database in a new DaoMaster and opens a fresh
 * session. Apart from the provider itself, nothing is kept between calls.
 */
package cn.draviro.huangye.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.draviro.huangye.dao.DaoMaster;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.manager.DaoManager;

/**
 * DaoSession 提供者
 */
public class DaoSessionProvider {
    private static DaoSessionProvider instance;

    /**
     * synchronized so that two first callers cannot each create an instance.
     */
    public synchronized static DaoSessionProvider getInstance() {
        if (instance == null) {
            instance = new DaoSessionProvider();
        }
        return instance;
    }

    private DaoSessionProvider() {}

    private SQLiteDatabase getSQLiteDatabase(Context context) {
        DaoManager deMgr = getDaoManager(context);
        return deMgr.getSQLiteDatabase(context);
    }

    private DaoManager getDaoManager(Context context) {
        return new DaoManager(context);
    }

    private DaoMaster getDaoMaster(Context context) {
        return new DaoMaster(getSQLiteDatabase(context));
    }

    public DaoSession getDaoSession(Context context) {
        return getDaoMaster(context).newSession();
    }

}
