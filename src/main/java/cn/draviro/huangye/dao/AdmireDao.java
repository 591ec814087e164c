/*
 * Maps Admire entities to the SQLite table "Admire" for greenDAO, with Property ordinal, column
 * order, cursor offset and bind index minus one all lining up as in the other DAOs. Unlike the
 * text-keyed tables, the key is a Long in the column '_id', declared INTEGER PRIMARY KEY, so
 * SQLite assigns it when the entity's id is null. After an insert, updateKeyAfterInsert writes the
 * assigned row id back into the entity.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.Admire;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Admire".
*/
public class AdmireDao extends AbstractDao<Admire, Long> {

    /**
     * Must match the literal 'Admire' in the SQL of createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "Admire";

    /**
     * Properties of entity Admire.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only Long property and the only one flagged as primary key; the other ten are
         * nullable text.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property EName = new Property(3, String.class, "eName", false, "E_NAME");
        public final static Property HeadImg = new Property(4, String.class, "headImg", false, "HEAD_IMG");
        public final static Property HeadSImg = new Property(5, String.class, "headSImg", false, "HEAD_SIMG");
        public final static Property ServiceId = new Property(6, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property SContent = new Property(7, String.class, "sContent", false, "S_CONTENT");
        public final static Property AddTime = new Property(8, String.class, "addTime", false, "ADD_TIME");
        public final static Property SType = new Property(9, String.class, "sType", false, "S_TYPE");
        public final static Property Module = new Property(10, String.class, "module", false, "MODULE");
    }

    /**
     * Filled only by the two-argument constructor and handed to entities in attachEntity.
     */
    private DaoSession daoSession;


    public AdmireDao(DaoConfig config) {
        super(config);
    }
    
    public AdmireDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes '_id' an alias for SQLite's rowid: leaving it unbound lets
        // SQLite pick the next id, while a bound id must not be in use already for a plain insert
        // to succeed.
        db.execSQL("CREATE TABLE " + constraint + "'Admire' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' TEXT," + // 1: userId
                "'NAME' TEXT," + // 2: name
                "'E_NAME' TEXT," + // 3: eName
                "'HEAD_IMG' TEXT," + // 4: headImg
                "'HEAD_SIMG' TEXT," + // 5: headSImg
                "'SERVICE_ID' TEXT," + // 6: serviceId
                "'S_CONTENT' TEXT," + // 7: sContent
                "'ADD_TIME' TEXT," + // 8: addTime
                "'S_TYPE' TEXT," + // 9: sType
                "'MODULE' TEXT);"); // 10: module
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Admire'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Admire entity) {
        // Clearing matters because unbound parameters become NULL; that is also how a null id
        // reaches SQLite so it can assign one.
        stmt.clearBindings();
 
        // The key is optional here and bound with bindLong at index 1 only when set; the ten text
        // fields then follow at ordinal plus one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String eName = entity.getEName();
        if (eName != null) {
            stmt.bindString(4, eName);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(5, headImg);
        }
 
        String headSImg = entity.getHeadSImg();
        if (headSImg != null) {
            stmt.bindString(6, headSImg);
        }
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(7, serviceId);
        }
 
        String sContent = entity.getSContent();
        if (sContent != null) {
            stmt.bindString(8, sContent);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(9, addTime);
        }
 
        String sType = entity.getSType();
        if (sType != null) {
            stmt.bindString(10, sType);
        }
 
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(11, module);
        }
    }

    @Override
    protected void attachEntity(Admire entity) {
        // The base class attaches first; the entity then gets this DAO's session, null if the
        // one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column rather than relying on getLong, whose result for NULL
        // is implementation-defined.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Admire readEntity(Cursor cursor, int offset) {
        // Builds a fresh Admire from the 11 columns starting at offset, with column offset + N
        // feeding the argument for ordinal N.
        Admire entity = new Admire( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headSImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // serviceId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // addTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // module
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Admire entity, int offset) {
        // Overwrites every field of the given instance, id included, with the same column mapping
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadSImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServiceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModule(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Admire entity, long rowId) {
        // Copies SQLite's new rowid into the entity so it now carries its key; e.g. inserting with
        // a null id into an empty table yields rowId 1, which is set and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Admire entity) {
        // A null entity gives a null key, and so does an entity whose id has not been assigned
        // yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true allows greenDAO to update Admire rows in place.
        return true;
    }
    
}
