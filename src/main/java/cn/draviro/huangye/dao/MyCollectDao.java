/*
 * Maps MyCollect objects to the SQLite table MyCollect through greenDAO's AbstractDao, keyed by
 * the String serviceId rather than by a row id. The Properties ordinals, the column order in
 * createTable, the bind indexes in bindValues and the cursor offsets in both readEntity methods
 * share one numbering, so a column change must be made in all of them. Because the key is a text
 * column, the caller must supply it before insert, and updateKeyAfterInsert returns it unchanged.
 * The SQLite row id never reaches the entity.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.MyCollect;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MyCollect".
*/
public class MyCollectDao extends AbstractDao<MyCollect, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, which are written as separate
     * literals.
     */
    public static final String TABLENAME = "MyCollect";

    /**
     * Properties of entity MyCollect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property has ordinal 0, column SERVICE_ID, bind index 1 and cursor offset+0.
         * Every other property keeps the same rule: its offset equals its ordinal and its bind
         * index is one higher. For example, ModeCn is ordinal 16, offset+16 and bind index 17.
         */
        public final static Property ServiceId = new Property(0, String.class, "serviceId", true, "SERVICE_ID");
        public final static Property SContent = new Property(1, String.class, "sContent", false, "S_CONTENT");
        public final static Property ProductImg = new Property(2, String.class, "productImg", false, "PRODUCT_IMG");
        public final static Property ProductSImg = new Property(3, String.class, "productSImg", false, "PRODUCT_SIMG");
        public final static Property Recommend = new Property(4, String.class, "recommend", false, "RECOMMEND");
        public final static Property ProductId = new Property(5, String.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(6, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property IndustryId = new Property(7, String.class, "industryId", false, "INDUSTRY_ID");
        public final static Property ModeId = new Property(8, String.class, "modeId", false, "MODE_ID");
        /**
         * Price and MinBuynum are stored as TEXT, so sorting or comparing them in SQL works on
         * characters; a price of 100 sorts before 20.
         */
        public final static Property Price = new Property(9, String.class, "price", false, "PRICE");
        public final static Property PriceUnit = new Property(10, String.class, "priceUnit", false, "PRICE_UNIT");
        public final static Property MinBuynum = new Property(11, String.class, "minBuynum", false, "MIN_BUYNUM");
        public final static Property ProductDesc = new Property(12, String.class, "productDesc", false, "PRODUCT_DESC");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        public final static Property UpgradeTime = new Property(15, String.class, "upgradeTime", false, "UPGRADE_TIME");
        public final static Property ModeCn = new Property(16, String.class, "modeCn", false, "MODE_CN");
    }

    /**
     * Set only by the two-argument constructor, and otherwise null; attachEntity passes it to each
     * entity.
     */
    private DaoSession daoSession;


    public MyCollectDao(DaoConfig config) {
        super(config);
    }
    
    public MyCollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERVICE_ID is TEXT PRIMARY KEY NOT NULL, so SQLite keeps a separate hidden row id and
        // rejects a row without a service id. A second row with the same service id fails with a
        // constraint error unless the insert replaces the existing row.
        db.execSQL("CREATE TABLE " + constraint + "'MyCollect' (" + //
                "'SERVICE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: serviceId
                "'S_CONTENT' TEXT," + // 1: sContent
                "'PRODUCT_IMG' TEXT," + // 2: productImg
                "'PRODUCT_SIMG' TEXT," + // 3: productSImg
                "'RECOMMEND' TEXT," + // 4: recommend
                "'PRODUCT_ID' TEXT," + // 5: productId
                "'PRODUCT_NAME' TEXT," + // 6: productName
                "'INDUSTRY_ID' TEXT," + // 7: industryId
                "'MODE_ID' TEXT," + // 8: modeId
                "'PRICE' TEXT," + // 9: price
                "'PRICE_UNIT' TEXT," + // 10: priceUnit
                "'MIN_BUYNUM' TEXT," + // 11: minBuynum
                "'PRODUCT_DESC' TEXT," + // 12: productDesc
                "'PROVINCE' TEXT," + // 13: province
                "'CITY' TEXT," + // 14: city
                "'UPGRADE_TIME' TEXT," + // 15: upgradeTime
                "'MODE_CN' TEXT);"); // 16: modeCn
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MyCollect'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyCollect entity) {
        // Clears bindings left from a previously bound entity, so optional fields that are null
        // now reach SQLite as NULL.
        stmt.clearBindings();
 
        // Bound without a null check because the key column is NOT NULL. An entity must have a
        // service id before it is inserted or updated, since SQLiteStatement.bindString rejects
        // null with an IllegalArgumentException.
        stmt.bindString(1, entity.getServiceId());
 
        String sContent = entity.getSContent();
        if (sContent != null) {
            // Optional columns that are left unbound are stored as NULL; sContent binds at index
            // 2, one above its ordinal.
            stmt.bindString(2, sContent);
        }
 
        String productImg = entity.getProductImg();
        if (productImg != null) {
            stmt.bindString(3, productImg);
        }
 
        String productSImg = entity.getProductSImg();
        if (productSImg != null) {
            stmt.bindString(4, productSImg);
        }
 
        String recommend = entity.getRecommend();
        if (recommend != null) {
            stmt.bindString(5, recommend);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(6, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(7, productName);
        }
 
        String industryId = entity.getIndustryId();
        if (industryId != null) {
            stmt.bindString(8, industryId);
        }
 
        String modeId = entity.getModeId();
        if (modeId != null) {
            stmt.bindString(9, modeId);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(10, price);
        }
 
        String priceUnit = entity.getPriceUnit();
        if (priceUnit != null) {
            stmt.bindString(11, priceUnit);
        }
 
        String minBuynum = entity.getMinBuynum();
        if (minBuynum != null) {
            stmt.bindString(12, minBuynum);
        }
 
        String productDesc = entity.getProductDesc();
        if (productDesc != null) {
            stmt.bindString(13, productDesc);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String upgradeTime = entity.getUpgradeTime();
        if (upgradeTime != null) {
            stmt.bindString(16, upgradeTime);
        }
 
        String modeCn = entity.getModeCn();
        if (modeCn != null) {
            stmt.bindString(17, modeCn);
        }
    }

    @Override
    protected void attachEntity(MyCollect entity) {
        super.attachEntity(entity);
        // Gives the entity the session held by this DAO after the base class attach work, or null
        // if the one-argument constructor built this DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // There is no isNull check because SERVICE_ID cannot hold NULL in this table, so the key
        // is read directly.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyCollect readEntity(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity, so the same code works whether or not
        // other columns come first. With offset 2, serviceId is read from column 2 and modeCn from
        // column 18. Each optional NULL column becomes a null field.
        MyCollect entity = new MyCollect( //
            cursor.getString(offset + 0), // serviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sContent
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productSImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recommend
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // industryId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // modeId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // price
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // priceUnit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // minBuynum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // productDesc
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // city
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // upgradeTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // modeCn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyCollect entity, int offset) {
        // Refills an existing instance in the constructor's column order, overwriting every field,
        // including the key.
        entity.setServiceId(cursor.getString(offset + 0));
        entity.setSContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductSImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecommend(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndustryId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setModeId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPriceUnit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMinBuynum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProductDesc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpgradeTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setModeCn(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MyCollect entity, long rowId) {
        // rowId is SQLite's hidden row id, which is not the key of this table, so it is ignored
        // and the entity's own serviceId is returned. For example, inserting serviceId a that
        // lands in row 9 still yields the key a.
        return entity.getServiceId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyCollect entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getServiceId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that loaded entities can be refilled in place through the
        // three-argument readEntity and its setters.
        return true;
    }
    
}
