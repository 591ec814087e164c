/*
 * Maps Region objects to a three-column SQLite table through greenDAO's AbstractDao, keyed by a
 * text region id. createTable and dropTable manage the schema, bindValues fills an insert
 * statement, and the two readEntity methods rebuild objects from a cursor. The ordinals in
 * Properties, the CREATE column order, the bind indices (ordinal+1) and the cursor offsets must
 * all agree.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.Region;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Region".
*/
public class RegionDao extends AbstractDao<Region, String> {

    public static final String TABLENAME = "Region";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Flagged as the primary key, so readKey and getKey work from this text value. SQLite
         * never generates it.
         */
        public final static Property RegionId = new Property(0, String.class, "regionId", true, "REGION_ID");
        public final static Property RegionName = new Property(1, String.class, "regionName", false, "REGION_NAME");
        /**
         * Stored as plain text with no foreign key, so the table does not check that the parent
         * region exists.
         */
        public final static Property ParentRegionId = new Property(2, String.class, "parentRegionId", false, "PARENT_REGION_ID");
    }

    /**
     * Stays null when the one-argument constructor builds the DAO, and attachEntity then passes
     * null to each entity.
     */
    private DaoSession daoSession;


    public RegionDao(DaoConfig config) {
        super(config);
    }
    
    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call on an existing table into a no-op instead of an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'Region' (" + //
                "'REGION_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: regionId
                "'REGION_NAME' TEXT," + // 1: regionName
                "'PARENT_REGION_ID' TEXT);"); // 2: parentRegionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Region'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Region entity) {
        // Clears values left from the previous bind, so a null name or parent id leaves its slot
        // NULL instead of reusing an old string.
        stmt.clearBindings();
 
        // Bound without a null check. Android's bindString rejects null, so a region needs an id
        // before insert, as the NOT NULL column demands.
        stmt.bindString(1, entity.getRegionId());
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(2, regionName);
        }
 
        String parentRegionId = entity.getParentRegionId();
        if (parentRegionId != null) {
            stmt.bindString(3, parentRegionId);
        }
    }

    @Override
    protected void attachEntity(Region entity) {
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
    public Region readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: with offset 3, regionName is
        // read from column 4. A NULL name or parent column becomes Java null.
        Region entity = new Region( //
            cursor.getString(offset + 0), // regionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // regionName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // parentRegionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        entity.setRegionId(cursor.getString(offset + 0));
        entity.setRegionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentRegionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Region entity, long rowId) {
        // A TEXT primary key is not the rowid, so the insert's rowId is ignored and the entity's
        // own id remains the key.
        return entity.getRegionId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Region entity) {
        if(entity != null) {
            return entity.getRegionId();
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
