/*
 * Maps HistorySelect entities to a two-column SQLite table that has no primary key and holds the
 * mType and addTime strings. greenDAO drives it: createTable and dropTable manage the schema,
 * bindValues copies an entity's fields into a prepared statement for inserts, and the readEntity
 * methods turn a cursor row back into an entity. attachEntity gives each attached entity the
 * owning session.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.HistorySelect;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HistorySelect".
*/
public class HistorySelectDao extends AbstractDao<HistorySelect, Void> {

    public static final String TABLENAME = "HistorySelect";

    /**
     * Properties of entity HistorySelect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 and 1 give each column's position. Cursor reads use offset plus the
         * ordinal, and statement binds use the ordinal plus one because SQLite parameters start at
         * 1.
         */
        public final static Property MType = new Property(0, String.class, "mType", false, "M_TYPE");
        public final static Property AddTime = new Property(1, String.class, "addTime", false, "ADD_TIME");
    }

    private DaoSession daoSession;


    public HistorySelectDao(DaoConfig config) {
        super(config);
    }
    
    public HistorySelectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HistorySelect' (" + //
                "'M_TYPE' TEXT," + // 0: mType
                "'ADD_TIME' TEXT);"); // 1: addTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HistorySelect'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HistorySelect entity) {
        // The statement is reused across entities, so its bindings are cleared first. A null field
        // is then left unbound and stored as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String mType = entity.getMType();
        if (mType != null) {
            stmt.bindString(1, mType);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(2, addTime);
        }
    }

    @Override
    protected void attachEntity(HistorySelect entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so this method, getKey and
        // updateKeyAfterInsert return null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HistorySelect readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 0, column 0 is mType
        // and column 1 is addTime, and each is checked with isNull so that a NULL column becomes a
        // null field.
        HistorySelect entity = new HistorySelect( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // addTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistorySelect entity, int offset) {
        entity.setMType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HistorySelect entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HistorySelect entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
