/*
 * Maps Industry entities to an SQLite table keyed by the text column INDUSTRY_ID, with a name and
 * a parent id as nullable text. greenDAO calls bindValues to fill insert and update statements,
 * and readKey and the readEntity methods to turn cursor rows into keys and entities. It calls
 * getKey and updateKeyAfterInsert to learn an entity's key, and attachEntity gives each attached
 * entity this DAO's session.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.Industry;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Industry".
*/
public class IndustryDao extends AbstractDao<Industry, String> {

    public static final String TABLENAME = "Industry";

    /**
     * Properties of entity Industry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks industryId as the primary key, which matches the PRIMARY KEY NOT
         * NULL column created below.
         */
        public final static Property IndustryId = new Property(0, String.class, "industryId", true, "INDUSTRY_ID");
        public final static Property IndustryName = new Property(1, String.class, "industryName", false, "INDUSTRY_NAME");
        public final static Property ParentIndustryId = new Property(2, String.class, "parentIndustryId", false, "PARENT_INDUSTRY_ID");
    }

    private DaoSession daoSession;


    public IndustryDao(DaoConfig config) {
        super(config);
    }
    
    public IndustryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'Industry' (" + //
                "'INDUSTRY_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: industryId
                "'INDUSTRY_NAME' TEXT," + // 1: industryName
                "'PARENT_INDUSTRY_ID' TEXT);"); // 2: parentIndustryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Industry'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Industry entity) {
        stmt.clearBindings();
 
        // The id is bound with no null check because the column is NOT NULL. bindString rejects a
        // null value with IllegalArgumentException, so an entity needs its id set before it is
        // inserted.
        stmt.bindString(1, entity.getIndustryId());
 
        String industryName = entity.getIndustryName();
        if (industryName != null) {
            stmt.bindString(2, industryName);
        }
 
        String parentIndustryId = entity.getParentIndustryId();
        if (parentIndustryId != null) {
            stmt.bindString(3, parentIndustryId);
        }
    }

    @Override
    protected void attachEntity(Industry entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key without an isNull check, relying on the NOT NULL column. offset + 0 is the
        // id's column wherever the entity's columns start in the row.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Industry readEntity(Cursor cursor, int offset) {
        Industry entity = new Industry( //
            cursor.getString(offset + 0), // industryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // industryName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // parentIndustryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Industry entity, int offset) {
        // Fills an existing instance in place instead of allocating one, reading the columns in
        // the same order as the method above.
        entity.setIndustryId(cursor.getString(offset + 0));
        entity.setIndustryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentIndustryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Industry entity, long rowId) {
        // The key is the caller-supplied text id, not SQLite's row id, so rowId is ignored and the
        // entity's own id is returned unchanged.
        return entity.getIndustryId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Industry entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getIndustryId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
