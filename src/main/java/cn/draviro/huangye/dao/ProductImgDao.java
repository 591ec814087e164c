/*
 * Maps ProductImg entities to and from a four-column TEXT table with no primary key, through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues fills positions
 * 1 to 4, and the readEntity methods read offsets 0 to 3 in the same order. The key type is Void,
 * so each key method returns null.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.ProductImg;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ProductImg".
*/
public class ProductImgDao extends AbstractDao<ProductImg, Void> {

    /**
     * createTable and dropTable write this name as a literal, so a rename must also change them.
     */
    public static final String TABLENAME = "ProductImg";

    /**
     * Properties of entity ProductImg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The false fourth argument on every property means the table has no primary key, and
         * identical rows can exist side by side.
         */
        public final static Property ImgId = new Property(0, String.class, "imgId", false, "IMG_ID");
        public final static Property ServiceImg = new Property(1, String.class, "serviceImg", false, "SERVICE_IMG");
        public final static Property ServiceSImg = new Property(2, String.class, "serviceSImg", false, "SERVICE_SIMG");
        /**
         * This is a TEXT column, so ordering by it is by string: "10" comes before "2".
         */
        public final static Property SortOrder = new Property(3, String.class, "sortOrder", false, "SORT_ORDER");
    }

    /**
     * This is null unless the two-argument constructor was used.
     */
    private DaoSession daoSession;


    public ProductImgDao(DaoConfig config) {
        super(config);
    }
    
    public ProductImgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All four columns are nullable TEXT, and none is unique.
        db.execSQL("CREATE TABLE " + constraint + "'ProductImg' (" + //
                "'IMG_ID' TEXT," + // 0: imgId
                "'SERVICE_IMG' TEXT," + // 1: serviceImg
                "'SERVICE_SIMG' TEXT," + // 2: serviceSImg
                "'SORT_ORDER' TEXT);"); // 3: sortOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ProductImg'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductImg entity) {
        // Bindings survive across executions of a reused statement. Clearing them makes every
        // skipped null field below become NULL instead of a stale value.
        stmt.clearBindings();
 
        String imgId = entity.getImgId();
        // Leaving a null field unbound makes SQLite store NULL in that column.
        if (imgId != null) {
            stmt.bindString(1, imgId);
        }
 
        String serviceImg = entity.getServiceImg();
        if (serviceImg != null) {
            stmt.bindString(2, serviceImg);
        }
 
        String serviceSImg = entity.getServiceSImg();
        if (serviceSImg != null) {
            stmt.bindString(3, serviceSImg);
        }
 
        String sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindString(4, sortOrder);
        }
    }

    @Override
    protected void attachEntity(ProductImg entity) {
        super.attachEntity(entity);
        // Passes the session on to the entity, or null if this DAO has none.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so every row reports a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ProductImg readEntity(Cursor cursor, int offset) {
        // With offset 1, imgId is read from cursor column 1 and sortOrder from column 4. Each
        // column goes through isNull first.
        ProductImg entity = new ProductImg( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceImg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceSImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // sortOrder
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductImg entity, int offset) {
        // Updates the given entity in place with the same column-to-field mapping as the
        // constructor call above.
        entity.setImgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServiceImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceSImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortOrder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ProductImg entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ProductImg entity) {
        // The result is always null, so stored rows of this table cannot be identified by key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
