/*
 * Maps UserExtend objects to rows of a three-column SQLite table keyed by a text user id, for
 * greenDAO's AbstractDao to use when it inserts, loads, refreshes or queries. createTable and
 * dropTable build the table's DDL. bindValues writes an entity into a prepared statement, and
 * readKey and both readEntity methods read the same columns back from a cursor starting at a given
 * offset. Properties, the CREATE statement, bindValues and readEntity all address columns by
 * position, so their order must stay identical. The session given to the two-argument constructor
 * is handed to each entity when it is attached.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.UserExtend;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "UserExtend".
*/
public class UserExtendDao extends AbstractDao<UserExtend, String> {

    public static final String TABLENAME = "UserExtend";

    /**
     * Properties of entity UserExtend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 equal the cursor offsets +0 to +2 and the bind indexes 1 to 3, which are
         * one-based; the true flag marks USER_ID as the primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property CanPhoneContact = new Property(1, String.class, "canPhoneContact", false, "CAN_PHONE_CONTACT");
        public final static Property CanFreesendmsg = new Property(2, String.class, "canFreesendmsg", false, "CAN_FREESENDMSG");
    }

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public UserExtendDao(DaoConfig config) {
        super(config);
    }
    
    public UserExtendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS 'UserExtend'
        // (...)", so running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'UserExtend' (" + //
                "'USER_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "'CAN_PHONE_CONTACT' TEXT," + // 1: canPhoneContact
                "'CAN_FREESENDMSG' TEXT);"); // 2: canFreesendmsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UserExtend'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserExtend entity) {
        // The prepared statement is reused across entities, and a null field skips its bind below;
        // without this clear a column would keep the previous entity's value instead of becoming
        // SQL NULL.
        stmt.clearBindings();
 
        // Bound without a null check because the key column is NOT NULL;
        // SQLiteStatement.bindString throws IllegalArgumentException for null, so an entity
        // without a userId fails here.
        stmt.bindString(1, entity.getUserId());
 
        String canPhoneContact = entity.getCanPhoneContact();
        if (canPhoneContact != null) {
            stmt.bindString(2, canPhoneContact);
        }
 
        String canFreesendmsg = entity.getCanFreesendmsg();
        if (canFreesendmsg != null) {
            stmt.bindString(3, canFreesendmsg);
        }
    }

    @Override
    protected void attachEntity(UserExtend entity) {
        super.attachEntity(entity);
        // Passes this DAO's session to the entity through its __setDaoSession hook after the base
        // class has attached it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets one cursor row carry several entities' columns side by side; with offset
        // 3 the key comes from column 3.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserExtend readEntity(Cursor cursor, int offset) {
        // The key is read directly because its column is NOT NULL, while the two optional columns
        // map SQL NULL to Java null explicitly.
        UserExtend entity = new UserExtend( //
            cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // canPhoneContact
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // canFreesendmsg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserExtend entity, int offset) {
        // Overwrites all three fields in place, the key included, so an already loaded object can
        // be filled from the current row.
        entity.setUserId(cursor.getString(offset + 0));
        entity.setCanPhoneContact(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCanFreesendmsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserExtend entity, long rowId) {
        // The key is the text userId rather than SQLite's rowid, so the rowid from the insert is
        // ignored and the entity's own id is returned.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserExtend entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on these entities.
        return true;
    }
    
}
