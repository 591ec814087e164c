/*
 * Maps MyProduct objects to and from an eighteen-column SQLite table for the greenDAO AbstractDao
 * base class. The base class calls bindValues to fill insert and update statements, and calls
 * readEntity to turn cursor rows back into objects. Column position ties these methods together:
 * each property's ordinal is its place in the CREATE TABLE list, its bind index is that ordinal
 * plus one, and its cursor column is the read offset plus the ordinal. The key type is Void and no
 * primary key column is declared, so readKey and getKey give null for every row. Entities that are
 * loaded or inserted receive the session stored by the two-argument constructor.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.MyProduct;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MyProduct".
*/
public class MyProductDao extends AbstractDao<MyProduct, Void> {

    /**
     * The same table name is also written literally into the SQL of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "MyProduct";

    /**
     * Properties of entity MyProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal. It must equal the column's position in createTable,
         * the bind index minus one in bindValues, and the offset added to the cursor position in
         * both readEntity methods. The false flag marks the property as not being a primary key.
         */
        public final static Property ServiceId = new Property(0, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property ProductName = new Property(1, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property IndustryId = new Property(2, String.class, "industryId", false, "INDUSTRY_ID");
        public final static Property IndustryName = new Property(3, String.class, "industryName", false, "INDUSTRY_NAME");
        public final static Property ProductDesc = new Property(4, String.class, "productDesc", false, "PRODUCT_DESC");
        /**
         * IS_ME is the only numeric property in this table. It is stored in an INTEGER column,
         * bound with bindLong and read with getInt, while every other column is TEXT.
         */
        public final static Property IsMe = new Property(5, Integer.class, "isMe", false, "IS_ME");
        public final static Property SContent = new Property(6, String.class, "sContent", false, "S_CONTENT");
        public final static Property ProductImg = new Property(7, String.class, "productImg", false, "PRODUCT_IMG");
        /**
         * The Java name productSImg maps to the column PRODUCT_SIMG, so queries that name the
         * column must use that spelling.
         */
        public final static Property ProductSImg = new Property(8, String.class, "productSImg", false, "PRODUCT_SIMG");
        public final static Property ProductId = new Property(9, String.class, "productId", false, "PRODUCT_ID");
        public final static Property ModeId = new Property(10, String.class, "modeId", false, "MODE_ID");
        public final static Property Price = new Property(11, String.class, "price", false, "PRICE");
        public final static Property PriceUnit = new Property(12, String.class, "priceUnit", false, "PRICE_UNIT");
        public final static Property MinBuynum = new Property(13, String.class, "minBuynum", false, "MIN_BUYNUM");
        public final static Property Province = new Property(14, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(15, String.class, "city", false, "CITY");
        public final static Property UpgradeTime = new Property(16, String.class, "upgradeTime", false, "UPGRADE_TIME");
        public final static Property Recommend = new Property(17, String.class, "recommend", false, "RECOMMEND");
    }

    /**
     * This session is passed to each entity in attachEntity. It is assigned only by the
     * two-argument constructor, so it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attachEntity later passes null to every entity.
     */
    public MyProductDao(DaoConfig config) {
        super(config);
    }
    
    public MyProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix turns a repeated call into a no-op. When it is
        // false, a second call fails in SQLite because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order defines the ordinals. No PRIMARY KEY or NOT NULL constraint is
        // declared, so any column may hold NULL and identical rows may be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "'MyProduct' (" + //
                "'SERVICE_ID' TEXT," + // 0: serviceId
                "'PRODUCT_NAME' TEXT," + // 1: productName
                "'INDUSTRY_ID' TEXT," + // 2: industryId
                "'INDUSTRY_NAME' TEXT," + // 3: industryName
                "'PRODUCT_DESC' TEXT," + // 4: productDesc
                "'IS_ME' INTEGER," + // 5: isMe
                "'S_CONTENT' TEXT," + // 6: sContent
                "'PRODUCT_IMG' TEXT," + // 7: productImg
                "'PRODUCT_SIMG' TEXT," + // 8: productSImg
                "'PRODUCT_ID' TEXT," + // 9: productId
                "'MODE_ID' TEXT," + // 10: modeId
                "'PRICE' TEXT," + // 11: price
                "'PRICE_UNIT' TEXT," + // 12: priceUnit
                "'MIN_BUYNUM' TEXT," + // 13: minBuynum
                "'PROVINCE' TEXT," + // 14: province
                "'CITY' TEXT," + // 15: city
                "'UPGRADE_TIME' TEXT," + // 16: upgradeTime
                "'RECOMMEND' TEXT);"); // 17: recommend
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The IF EXISTS prefix lets the drop run on a database where the table was never created.
        // Without it, SQLite raises an error for the missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MyProduct'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyProduct entity) {
        // Reset the bindings first because a compiled statement can be reused for many entities.
        // Null fields below are skipped, and without this reset the value left at that index by
        // the previous entity would be written instead of NULL.
        stmt.clearBindings();
 
        // Each field is bound only when it is non-null, at index ordinal plus one because SQLite
        // bind indices start at 1. For example, serviceId has ordinal 0 and goes to index 1. A
        // null serviceId leaves index 1 cleared, which stores NULL.
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(1, serviceId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(2, productName);
        }
 
        String industryId = entity.getIndustryId();
        if (industryId != null) {
            stmt.bindString(3, industryId);
        }
 
        String industryName = entity.getIndustryName();
        if (industryName != null) {
            stmt.bindString(4, industryName);
        }
 
        String productDesc = entity.getProductDesc();
        if (productDesc != null) {
            stmt.bindString(5, productDesc);
        }
 
        // The Integer is unboxed and widened to long for bindLong. For example, an isMe of 1 binds
        // 1L at index 6, matching ordinal 5.
        Integer isMe = entity.getIsMe();
        if (isMe != null) {
            stmt.bindLong(6, isMe);
        }
 
        String sContent = entity.getSContent();
        if (sContent != null) {
            stmt.bindString(7, sContent);
        }
 
        String productImg = entity.getProductImg();
        if (productImg != null) {
            stmt.bindString(8, productImg);
        }
 
        String productSImg = entity.getProductSImg();
        if (productSImg != null) {
            stmt.bindString(9, productSImg);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(10, productId);
        }
 
        String modeId = entity.getModeId();
        if (modeId != null) {
            stmt.bindString(11, modeId);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(12, price);
        }
 
        String priceUnit = entity.getPriceUnit();
        if (priceUnit != null) {
            stmt.bindString(13, priceUnit);
        }
 
        String minBuynum = entity.getMinBuynum();
        if (minBuynum != null) {
            stmt.bindString(14, minBuynum);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(15, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }
 
        String upgradeTime = entity.getUpgradeTime();
        if (upgradeTime != null) {
            stmt.bindString(17, upgradeTime);
        }
 
        // recommend has ordinal 17, so it is the last of the eighteen parameters, at index 18.
        String recommend = entity.getRecommend();
        if (recommend != null) {
            stmt.bindString(18, recommend);
        }
    }

    /**
     * Runs the base class attach step first, then hands the entity this DAO's session, which may
     * be null as noted for the field.
     */
    @Override
    protected void attachEntity(MyProduct entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so nothing can be read as a key and null is returned
        // whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MyProduct readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+17, so entity columns can start after other columns
        // in a wider cursor. For example, with offset 3, cursor column 3 becomes serviceId and
        // column 20 becomes recommend. Each isNull check turns SQL NULL into a Java null instead
        // of the value getString or getInt would return.
        MyProduct entity = new MyProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // serviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // industryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // industryName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productDesc
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isMe
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productSImg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // productId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // modeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // price
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // priceUnit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // minBuynum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // province
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // city
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // upgradeTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // recommend
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyProduct entity, int offset) {
        // Refreshes an existing instance from the same column layout. Every field is overwritten,
        // and a field becomes null when the row holds NULL, so no earlier value survives.
        entity.setServiceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProductName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndustryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIndustryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The int from getInt is boxed into an Integer for setIsMe, and a NULL cell stays null
        // instead of becoming 0.
        entity.setIsMe(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductSImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModeId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPriceUnit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMinBuynum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProvince(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpgradeTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRecommend(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(MyProduct entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MyProduct entity) {
        // There is no key property, so every entity, including a null one, reports a null key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true unconditionally, telling the base class that MyProduct entities can be
        // updated.
        return true;
    }
    
}
