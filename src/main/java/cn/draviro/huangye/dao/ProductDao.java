/*
 * Stores Product entities in a five-column TEXT table keyed by SERVICE_ID, a string the caller
 * supplies, through greenDAO's AbstractDao. bindValues and the readEntity methods move the same
 * five fields in one fixed column order. The key is always the entity's own serviceId, both after
 * an insert and in getKey. The SQLite row id plays no part.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.Product;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Product".
*/
public class ProductDao extends AbstractDao<Product, String> {

    public static final String TABLENAME = "Product";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true fourth argument makes SERVICE_ID the primary key. Its ordinal 0 means cursor
         * offset + 0 and bind position 1.
         */
        public final static Property ServiceId = new Property(0, String.class, "serviceId", true, "SERVICE_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property IndustryName = new Property(2, String.class, "industryName", false, "INDUSTRY_NAME");
        public final static Property ProductName = new Property(3, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ProductDesc = new Property(4, String.class, "productDesc", false, "PRODUCT_DESC");
    }

    /**
     * Only the two-argument constructor assigns this; with the other constructor, entities are
     * attached with a null session.
     */
    private DaoSession daoSession;


    public ProductDao(DaoConfig config) {
        super(config);
    }
    
    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERVICE_ID is PRIMARY KEY NOT NULL, so inserting a row without it, or with a repeated
        // value, fails in SQLite. The other four columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'Product' (" + //
                "'SERVICE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: serviceId
                "'USER_ID' TEXT," + // 1: userId
                "'INDUSTRY_NAME' TEXT," + // 2: industryName
                "'PRODUCT_NAME' TEXT," + // 3: productName
                "'PRODUCT_DESC' TEXT);"); // 4: productDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Product'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Product entity) {
        // Without clearing, a reused statement would keep an earlier product's value wherever this
        // entity's field is null.
        stmt.clearBindings();
 
        // Not null-checked because the key column is NOT NULL. Android's bindString also throws if
        // serviceId is null.
        stmt.bindString(1, entity.getServiceId());
 
        String userId = entity.getUserId();
        // Optional fields that are null are skipped, so they are stored as NULL.
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String industryName = entity.getIndustryName();
        if (industryName != null) {
            stmt.bindString(3, industryName);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(4, productName);
        }
 
        String productDesc = entity.getProductDesc();
        if (productDesc != null) {
            stmt.bindString(5, productDesc);
        }
    }

    @Override
    protected void attachEntity(Product entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Read without isNull because the NOT NULL key column cannot hold NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // With offset 0, serviceId comes from column 0 and productDesc from column 4. Nullable
        // columns go through isNull so that SQL NULL becomes Java null.
        Product entity = new Product( //
            cursor.getString(offset + 0), // serviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // industryName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // productDesc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Overwrites every field of the existing entity, including its key, with the values from
        // the cursor row.
        entity.setServiceId(cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndustryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Product entity, long rowId) {
        // The row id from SQLite is discarded, and the entity keeps the serviceId it was inserted
        // with.
        return entity.getServiceId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Product entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getServiceId();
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
