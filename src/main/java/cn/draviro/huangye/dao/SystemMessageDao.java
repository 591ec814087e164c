/*
 * Maps SystemMessage entities to the SystemMessage SQLite table for greenDAO. Rows are keyed by
 * the caller-supplied text column SYSINFO_PUSH_ID, with content, push time and recipient as
 * optional text. createTable and dropTable manage the schema. bindValues and the readKey and
 * readEntity overloads convert between entity fields and statement or cursor columns at matching
 * positions.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.SystemMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SystemMessage".
*/
public class SystemMessageDao extends AbstractDao<SystemMessage, String> {

    public static final String TABLENAME = "SystemMessage";

    /**
     * Properties of entity SystemMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only SysinfoPushId is flagged as the key. Ordinals 0 to 3 fix the column order used by
         * createTable, bind indices 1 to 4 and the cursor offsets.
         */
        public final static Property SysinfoPushId = new Property(0, String.class, "sysinfoPushId", true, "SYSINFO_PUSH_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * pushTime is held and stored as text, so ordering by this column compares strings, not
         * times.
         */
        public final static Property PushTime = new Property(2, String.class, "pushTime", false, "PUSH_TIME");
        public final static Property ToUserid = new Property(3, String.class, "toUserid", false, "TO_USERID");
    }

    private DaoSession daoSession;


    public SystemMessageDao(DaoConfig config) {
        super(config);
    }
    
    public SystemMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SystemMessage' (" + //
                "'SYSINFO_PUSH_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: sysinfoPushId
                "'CONTENT' TEXT," + // 1: content
                "'PUSH_TIME' TEXT," + // 2: pushTime
                "'TO_USERID' TEXT);"); // 3: toUserid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SystemMessage'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SystemMessage entity) {
        // Resets all parameters to NULL. The optional fields below are skipped when null and would
        // otherwise keep values from an earlier bind of the same statement.
        stmt.clearBindings();
 
        // Bound without a null check, so the id must be set before an insert, as the NOT NULL key
        // column requires.
        stmt.bindString(1, entity.getSysinfoPushId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String pushTime = entity.getPushTime();
        if (pushTime != null) {
            stmt.bindString(3, pushTime);
        }
 
        String toUserid = entity.getToUserid();
        if (toUserid != null) {
            stmt.bindString(4, toUserid);
        }
    }

    @Override
    protected void attachEntity(SystemMessage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is read directly, since the NOT NULL constraint rules out SQL NULL there.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SystemMessage readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, the id is read from column 2 and toUserid from column 5;
        // nullable columns become Java null.
        SystemMessage entity = new SystemMessage( //
            cursor.getString(offset + 0), // sysinfoPushId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pushTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // toUserid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemMessage entity, int offset) {
        entity.setSysinfoPushId(cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPushTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToUserid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SystemMessage entity, long rowId) {
        // The id is chosen by the caller, so the rowId SQLite reports is not used and the entity
        // keeps its own key.
        return entity.getSysinfoPushId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SystemMessage entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getSysinfoPushId();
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
