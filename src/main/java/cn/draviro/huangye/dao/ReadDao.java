/*
 * Maps Read entities to a table whose INTEGER key _id, in SQLite, is the row id, using greenDAO's
 * AbstractDao. An entity inserted without an id gets one assigned by SQLite. updateKeyAfterInsert
 * then copies that row id back into the entity, so later updates and lookups by key find the same
 * row.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.Read;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Read".
*/
public class ReadDao extends AbstractDao<Read, Long> {

    public static final String TABLENAME = "Read";

    /**
     * Properties of entity Read.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id rather than ID. Its ordinal 0 is read at cursor offset + 0
         * and bound at position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BelongId = new Property(1, String.class, "belongId", false, "BELONG_ID");
        public final static Property MonthDay = new Property(2, String.class, "monthDay", false, "MONTH_DAY");
        public final static Property Val = new Property(3, String.class, "val", false, "VAL");
    }

    /**
     * This is set only by the two-argument constructor; otherwise attachEntity passes null.
     */
    private DaoSession daoSession;


    public ReadDao(DaoConfig config) {
        super(config);
    }
    
    public ReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id INTEGER PRIMARY KEY makes it an alias of SQLite's row id. Leaving it NULL
        // on insert makes SQLite pick a value, usually one above the current largest.
        db.execSQL("CREATE TABLE " + constraint + "'Read' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BELONG_ID' TEXT," + // 1: belongId
                "'MONTH_DAY' TEXT," + // 2: monthDay
                "'VAL' TEXT);"); // 3: val
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Read'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Read entity) {
        // Clears earlier bindings so that a reused statement does not carry another entity's id or
        // text fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert stores NULL in _id and SQLite assigns the row id.
        // For example, with existing ids 1 to 7 the new row typically gets 8.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String belongId = entity.getBelongId();
        if (belongId != null) {
            stmt.bindString(2, belongId);
        }
 
        String monthDay = entity.getMonthDay();
        if (monthDay != null) {
            stmt.bindString(3, monthDay);
        }
 
        String val = entity.getVal();
        if (val != null) {
            stmt.bindString(4, val);
        }
    }

    @Override
    protected void attachEntity(Read entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key may be NULL in the cursor, so it is checked before getLong, which would
        // otherwise return 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Read readEntity(Cursor cursor, int offset) {
        // With offset 0, the id comes from column 0 and val from column 3. NULL columns become
        // Java null.
        Read entity = new Read( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // belongId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // monthDay
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // val
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Read entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBelongId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMonthDay(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Read entity, long rowId) {
        // The row id SQLite reports is stored as the entity's id, so an entity inserted with a
        // null id leaves the insert holding its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Read entity) {
        if(entity != null) {
            // Returns the id, which is null for an entity that has not yet been inserted.
            return entity.getId();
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
