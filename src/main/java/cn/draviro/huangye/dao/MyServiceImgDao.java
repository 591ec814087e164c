/*
 * Maps MyServiceImg entities to and from a five-column table with only TEXT columns and no primary
 * key, on top of greenDAO's AbstractDao. The static createTable and dropTable manage the schema.
 * bindValues writes an entity's fields into a statement, and the two readEntity methods turn a
 * cursor row back into an entity. One column order links the Properties ordinals, the CREATE TABLE
 * list, the 1-based bind positions and the cursor offsets, so a column that is added or moved must
 * change in all four places.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.MyServiceImg;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MyServiceImg".
*/
public class MyServiceImgDao extends AbstractDao<MyServiceImg, Void> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "MyServiceImg";

    /**
     * Properties of entity MyServiceImg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is read at cursor offset + 0 and bound at statement position 1. The false
         * fourth argument means no property here is the primary key.
         */
        public final static Property ImgId = new Property(0, String.class, "imgId", false, "IMG_ID");
        public final static Property ServiceId = new Property(1, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property ServiceImg = new Property(2, String.class, "serviceImg", false, "SERVICE_IMG");
        public final static Property ServiceSImg = new Property(3, String.class, "serviceSImg", false, "SERVICE_SIMG");
        /**
         * SORT_ORDER is TEXT, so ordering a query by it compares strings: "10" sorts before "9".
         */
        public final static Property SortOrder = new Property(4, String.class, "sortOrder", false, "SORT_ORDER");
    }

    /**
     * Only the two-argument constructor sets this. After the one-argument constructor it stays
     * null, and attachEntity then hands null to every entity.
     */
    private DaoSession daoSession;


    public MyServiceImgDao(DaoConfig config) {
        super(config);
    }
    
    public MyServiceImgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // If ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS 'MyServiceImg'
        // (...), so running it on an existing table is not an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MyServiceImg' (" + //
                "'IMG_ID' TEXT," + // 0: imgId
                "'SERVICE_ID' TEXT," + // 1: serviceId
                "'SERVICE_IMG' TEXT," + // 2: serviceImg
                "'SERVICE_SIMG' TEXT," + // 3: serviceSImg
                "'SORT_ORDER' TEXT);"); // 4: sortOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MyServiceImg'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyServiceImg entity) {
        // Bindings on a statement persist until they are cleared. Without this call, a null field
        // would keep the previous entity's value when the statement is reused, instead of being
        // stored as NULL.
        stmt.clearBindings();
 
        String imgId = entity.getImgId();
        // A null field is left unbound, and SQLite stores an unbound parameter as NULL.
        if (imgId != null) {
            stmt.bindString(1, imgId);
        }
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(2, serviceId);
        }
 
        String serviceImg = entity.getServiceImg();
        if (serviceImg != null) {
            stmt.bindString(3, serviceImg);
        }
 
        String serviceSImg = entity.getServiceSImg();
        if (serviceSImg != null) {
            stmt.bindString(4, serviceSImg);
        }
 
        String sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindString(5, sortOrder);
        }
    }

    @Override
    protected void attachEntity(MyServiceImg entity) {
        super.attachEntity(entity);
        // Hands the session to the entity, which is null if this DAO was built without one.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the base class gets null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MyServiceImg readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that SQL NULL becomes Java null. With offset 2,
        // imgId comes from cursor column 2 and sortOrder from column 6.
        MyServiceImg entity = new MyServiceImg( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceSImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sortOrder
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyServiceImg entity, int offset) {
        entity.setImgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServiceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceSImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortOrder(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(MyServiceImg entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MyServiceImg entity) {
        // The result is always null, so the base class has no key to identify a stored row of this
        // table.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
