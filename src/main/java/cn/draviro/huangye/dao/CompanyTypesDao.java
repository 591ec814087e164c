/*
 * Maps CompanyTypes entities to a two-column SQLite table through greenDAO, with a text primary
 * key and a nullable name. DaoMaster calls the static createTable and dropTable. AbstractDao calls
 * the instance methods when it binds insert or update statements and when it turns cursor rows
 * back into entities. The key is the entity's own text id, so nothing is written back after an
 * insert.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.CompanyTypes;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CompanyTypes". 
*/
public class CompanyTypesDao extends AbstractDao<CompanyTypes, String> {

	/**
	 * Null when the one-argument constructor is used; attachEntity then hands null to each entity.
	 */
	private DaoSession daoSession;

    public static final String TABLENAME = "CompanyTypes";

    /**
     * Properties of entity CompanyTypes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
    	
        /**
         * Ordinals 0 and 1 are the column offsets that readKey and readEntity add to the cursor
         * offset, so they must follow the column order in createTable.
         */
        public final static Property CtypeId = new Property(0, String.class, "ctypeId", true, "CTYPE_ID");
        public final static Property CtypeName = new Property(1, String.class, "ctypeName", false, "CTYPE_NAME");
    };

    public CompanyTypesDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyTypesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'CompanyTypes'
        // (...), so repeating the call is a no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CompanyTypes' (" + //
                "'CTYPE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: ctypeId
                "'CTYPE_NAME' TEXT);"); // 1: ctypeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CompanyTypes'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyTypes entity) {
        // The statement is reused across entities; clearing first leaves an unbound name as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        // The id must be non-null here, since Android's bindString rejects null and the column is
        // declared NOT NULL.
        stmt.bindString(1, entity.getCtypeId());
 
        String ctypeName = entity.getCtypeName();
        if (ctypeName != null) {
            stmt.bindString(2, ctypeName);
        }
    }

    @Override
    protected void attachEntity(CompanyTypes entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyTypes readEntity(Cursor cursor, int offset) {
        // With offset 3, for example, the id comes from cursor column 3 and the name from column
        // 4, and a NULL name is caught by isNull before it is read.
        CompanyTypes entity = new CompanyTypes( //
            cursor.getString(offset + 0), // ctypeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // ctypeName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyTypes entity, int offset) {
        entity.setCtypeId(cursor.getString(offset + 0));
        entity.setCtypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CompanyTypes entity, long rowId) {
        // The text id is the primary key, so the SQLite rowId is ignored and the entity's id is
        // returned unchanged.
        return entity.getCtypeId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CompanyTypes entity) {
        if(entity != null) {
            return entity.getCtypeId();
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
