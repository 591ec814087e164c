/*
 * Ties the greenDAO schema together by naming the same list of DAO classes three times: to create
 * every table, to drop every table, and to register one configuration per DAO. An OpenHelper
 * subclass opens the database file and runs createAllTables when the file is new. A DaoMaster is
 * then built on the open database, and newSession passes its config map to each DaoSession it
 * creates. A DAO added to the schema must appear in all three lists, or its table or its config
 * will be missing.
 */
package cn.draviro.huangye.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both AbstractDaoMaster and SQLiteOpenHelper; raising it makes an existing database
     * with a lower version go through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false, each CREATE fails if its table is already present; onCreate
        // calls it that way on a fresh file.
        CompanyTypesDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        IndustryDao.createTable(db, ifNotExists);
        TopicDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        ProductImgDao.createTable(db, ifNotExists);
        MyProductDao.createTable(db, ifNotExists);
        MyProductImgDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        ServiceDao.createTable(db, ifNotExists);
        ServiceImgDao.createTable(db, ifNotExists);
        AdmireDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        ReadDao.createTable(db, ifNotExists);
        MyCollectDao.createTable(db, ifNotExists);
        MyServiceDao.createTable(db, ifNotExists);
        MyServiceImgDao.createTable(db, ifNotExists);
        BusinessCardDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        SystemMessageDao.createTable(db, ifNotExists);
        SystemConfigDao.createTable(db, ifNotExists);
        ReportTypeDao.createTable(db, ifNotExists);
        OperateModeDao.createTable(db, ifNotExists);
        UserTypeRightsDao.createTable(db, ifNotExists);
        HistorySelectDao.createTable(db, ifNotExists);
        UserExtendDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Each drop is a separate statement, so with ifExists false the first missing table throws
        // and the tables after it stay in place.
        CompanyTypesDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        IndustryDao.dropTable(db, ifExists);
        TopicDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        ProductImgDao.dropTable(db, ifExists);
        MyProductDao.dropTable(db, ifExists);
        MyProductImgDao.dropTable(db, ifExists);
        AccountDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        ServiceDao.dropTable(db, ifExists);
        ServiceImgDao.dropTable(db, ifExists);
        AdmireDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
        ReadDao.dropTable(db, ifExists);
        MyCollectDao.dropTable(db, ifExists);
        MyServiceDao.dropTable(db, ifExists);
        MyServiceImgDao.dropTable(db, ifExists);
        BusinessCardDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        SystemMessageDao.dropTable(db, ifExists);
        SystemConfigDao.dropTable(db, ifExists);
        ReportTypeDao.dropTable(db, ifExists);
        OperateModeDao.dropTable(db, ifExists);
        UserTypeRightsDao.dropTable(db, ifExists);
        HistorySelectDao.dropTable(db, ifExists);
        UserExtendDao.dropTable(db, ifExists);
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All tables and their rows are discarded, whatever the old and new versions are;
            // ifExists true tolerates tables that an older schema never had.
            dropAllTables(db, true);
            // Strict recreation cannot collide here, because every listed table was just dropped.
            onCreate(db);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call builds a DaoConfig for that DAO and stores it in
        // daoConfigMap, which every session from newSession shares; a DAO left out has no config
        // for DaoSession to use.
        registerDaoClass(CompanyTypesDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(IndustryDao.class);
        registerDaoClass(TopicDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(ProductImgDao.class);
        registerDaoClass(MyProductDao.class);
        registerDaoClass(MyProductImgDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(ServiceDao.class);
        registerDaoClass(ServiceImgDao.class);
        registerDaoClass(AdmireDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(ReadDao.class);
        registerDaoClass(MyCollectDao.class);
        registerDaoClass(MyServiceDao.class);
        registerDaoClass(MyServiceImgDao.class);
        registerDaoClass(BusinessCardDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(SystemMessageDao.class);
        registerDaoClass(SystemConfigDao.class);
        registerDaoClass(ReportTypeDao.class);
        registerDaoClass(OperateModeDao.class);
        registerDaoClass(UserTypeRightsDao.class);
        registerDaoClass(HistorySelectDao.class);
        registerDaoClass(UserExtendDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps one cached entity instance per key for the life of the returned
        // session, so two loads of the same row yield the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Callers may choose another scope, for example None to skip the per-session entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Abstract because onUpgrade is left to subclasses such as DevOpenHelper; the version it
     * passes to SQLiteOpenHelper is always SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLiteOpenHelper runs onCreate only for a database that has no version yet, so
            // creation without IF NOT EXISTS expects to find no tables.
            createAllTables(db, false);
        }
    }
    

}
