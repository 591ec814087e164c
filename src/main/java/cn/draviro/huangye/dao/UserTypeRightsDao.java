/*
 * Stores UserTypeRights objects in a four-column SQLite table whose primary key is the text
 * TRIGHTS_ID, giving greenDAO's AbstractDao the conversions it needs between entity fields and
 * database columns. createTable and dropTable manage the table itself. bindValues fills statement
 * parameters 1 to 4 from the entity, and readKey and the two readEntity overloads read cursor
 * columns offset+0 to offset+3 back into it. That one column order is shared by Properties, the
 * DDL, binding and reading, so adding or moving a column means changing all four together. A
 * session supplied through the second constructor is attached to every entity.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.UserTypeRights;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "UserTypeRights".
*/
public class UserTypeRightsDao extends AbstractDao<UserTypeRights, String> {

    public static final String TABLENAME = "UserTypeRights";

    /**
     * Properties of entity UserTypeRights.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinal n is cursor offset +n and bind index n+1; only TRIGHTS_ID has the
         * primary-key flag set to true.
         */
        public final static Property TrightsId = new Property(0, String.class, "trightsId", true, "TRIGHTS_ID");
        public final static Property RightsName = new Property(1, String.class, "rightsName", false, "RIGHTS_NAME");
        public final static Property ValName = new Property(2, String.class, "valName", false, "VAL_NAME");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    }

    /**
     * Null if the DAO was built with the one-argument constructor; attachEntity then hands
     * entities a null session.
     */
    private DaoSession daoSession;


    public UserTypeRightsDao(DaoConfig config) {
        super(config);
    }
    
    public UserTypeRightsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if 'UserTypeRights' already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'UserTypeRights' (" + //
                "'TRIGHTS_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: trightsId
                "'RIGHTS_NAME' TEXT," + // 1: rightsName
                "'VAL_NAME' TEXT," + // 2: valName
                "'VALUE' TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws an SQLException from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UserTypeRights'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserTypeRights entity) {
        // Resets parameters left by the previous entity bound to this reused statement, so a
        // skipped null field is written as SQL NULL rather than as that entity's value.
        stmt.clearBindings();
 
        // The NOT NULL key is bound unconditionally; bindString rejects null with
        // IllegalArgumentException, so trightsId must be set before insert.
        stmt.bindString(1, entity.getTrightsId());
 
        String rightsName = entity.getRightsName();
        if (rightsName != null) {
            stmt.bindString(2, rightsName);
        }
 
        String valName = entity.getValName();
        if (valName != null) {
            stmt.bindString(3, valName);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    protected void attachEntity(UserTypeRights entity) {
        super.attachEntity(entity);
        // Gives the freshly attached entity this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset+0, for example for identity lookups on a result
        // row.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserTypeRights readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: key, rightsName, valName, value; the three
        // optional columns become null when SQL NULL.
        UserTypeRights entity = new UserTypeRights( //
            cursor.getString(offset + 0), // trightsId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rightsName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // valName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserTypeRights entity, int offset) {
        // Reuses an existing instance instead of allocating one, overwriting every field, the key
        // included.
        entity.setTrightsId(cursor.getString(offset + 0));
        entity.setRightsName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserTypeRights entity, long rowId) {
        // The row is addressed by trightsId, not by SQLite's rowid, so the rowid argument is not
        // used.
        return entity.getTrightsId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserTypeRights entity) {
        // Null input returns null rather than throwing.
        if(entity != null) {
            return entity.getTrightsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Allows update calls on these entities.
        return true;
    }
    
}
