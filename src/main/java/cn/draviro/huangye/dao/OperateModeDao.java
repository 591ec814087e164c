/*
 * Stores OperateMode entities in a two-column table whose key is MODE_ID, a text value the caller
 * supplies, using greenDAO's AbstractDao. The key is bound, read back and reported as that same
 * string, so inserts ignore SQLite's row id and lookups go through modeId.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.OperateMode;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "OperateMode".
*/
public class OperateModeDao extends AbstractDao<OperateMode, String> {

    public static final String TABLENAME = "OperateMode";

    /**
     * Properties of entity OperateMode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true fourth argument marks MODE_ID as the primary key, which matches PRIMARY KEY NOT
         * NULL in createTable.
         */
        public final static Property ModeId = new Property(0, String.class, "modeId", true, "MODE_ID");
        public final static Property ModeName = new Property(1, String.class, "modeName", false, "MODE_NAME");
    }

    /**
     * Set only by the two-argument constructor, otherwise null when attachEntity runs.
     */
    private DaoSession daoSession;


    public OperateModeDao(DaoConfig config) {
        super(config);
    }
    
    public OperateModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because the key is declared TEXT PRIMARY KEY, inserting a second row with the same
        // MODE_ID is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'OperateMode' (" + //
                "'MODE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: modeId
                "'MODE_NAME' TEXT);"); // 1: modeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OperateMode'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OperateMode entity) {
        // Clears the values left by an earlier entity so that a null modeName is written as NULL.
        stmt.clearBindings();
 
        // Bound without a null check, so modeId is required. Android's bindString throws for a
        // null value before any SQL runs.
        stmt.bindString(1, entity.getModeId());
 
        String modeName = entity.getModeName();
        if (modeName != null) {
            stmt.bindString(2, modeName);
        }
    }

    @Override
    protected void attachEntity(OperateMode entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull check is needed here because the column is declared NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OperateMode readEntity(Cursor cursor, int offset) {
        OperateMode entity = new OperateMode( //
            cursor.getString(offset + 0), // modeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // modeName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OperateMode entity, int offset) {
        entity.setModeId(cursor.getString(offset + 0));
        entity.setModeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(OperateMode entity, long rowId) {
        // The SQLite row id is ignored. An entity with modeId "A" is still keyed "A" after the
        // insert.
        return entity.getModeId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OperateMode entity) {
        // A null entity yields a null key instead of throwing a NullPointerException.
        if(entity != null) {
            return entity.getModeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
