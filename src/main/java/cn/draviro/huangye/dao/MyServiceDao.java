/*
 * Maps MyService objects to a 46-column SQLite table keyed by SERVICE_ID, a TEXT primary key
 * declared NOT NULL, for the greenDAO AbstractDao base class. The base class calls bindValues to
 * fill insert and update statements, and calls readEntity to build or refresh objects from cursor
 * rows. It calls readKey and getKey to obtain the string key, and attachEntity to hand each entity
 * the session kept by the two-argument constructor. For each of the 46 columns, its position in
 * createTable, its Property ordinal, its bind index minus one and its cursor offset must match.
 * The key always comes from the entity itself, never from SQLite's row id.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.MyService;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MyService".
*/
public class MyServiceDao extends AbstractDao<MyService, String> {

    /**
     * The same literal is written into the SQL of createTable and dropTable, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "MyService";

    /**
     * Properties of entity MyService.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks serviceId as the primary key property, matching the PRIMARY KEY
         * column at position 0. Each of the other 45 properties passes false.
         */
        public final static Property ServiceId = new Property(0, String.class, "serviceId", true, "SERVICE_ID");
        /**
         * Every property in this class is a String mapped to a TEXT column, so no numeric
         * conversion happens when values are bound or read.
         */
        public final static Property SType = new Property(1, String.class, "sType", false, "S_TYPE");
        public final static Property SContent = new Property(2, String.class, "sContent", false, "S_CONTENT");
        public final static Property ProductImg = new Property(3, String.class, "productImg", false, "PRODUCT_IMG");
        public final static Property ProductSImg = new Property(4, String.class, "productSImg", false, "PRODUCT_SIMG");
        /**
         * The time fields are stored as TEXT, so SQLite compares and sorts them as strings. An
         * ORDER BY on them follows character order, whatever format the entity holds.
         */
        public final static Property CollectTime = new Property(5, String.class, "collectTime", false, "COLLECT_TIME");
        public final static Property CommentTime = new Property(6, String.class, "commentTime", false, "COMMENT_TIME");
        public final static Property AdmireTime = new Property(7, String.class, "admireTime", false, "ADMIRE_TIME");
        public final static Property ForwardTime = new Property(8, String.class, "forwardTime", false, "FORWARD_TIME");
        public final static Property ShareTime = new Property(9, String.class, "shareTime", false, "SHARE_TIME");
        public final static Property ReadTime = new Property(10, String.class, "readTime", false, "READ_TIME");
        public final static Property AddTime = new Property(11, String.class, "addTime", false, "ADD_TIME");
        public final static Property LastUpdate = new Property(12, String.class, "lastUpdate", false, "LAST_UPDATE");
        public final static Property Recommend = new Property(13, String.class, "recommend", false, "RECOMMEND");
        public final static Property IsEnable = new Property(14, String.class, "isEnable", false, "IS_ENABLE");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        public final static Property SourceId = new Property(16, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property IsForward = new Property(17, String.class, "isForward", false, "IS_FORWARD");
        public final static Property ProductId = new Property(18, String.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(19, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property IndustryId = new Property(20, String.class, "industryId", false, "INDUSTRY_ID");
        public final static Property ModeId = new Property(21, String.class, "modeId", false, "MODE_ID");
        public final static Property Price = new Property(22, String.class, "price", false, "PRICE");
        public final static Property PriceUnit = new Property(23, String.class, "priceUnit", false, "PRICE_UNIT");
        public final static Property MinBuynum = new Property(24, String.class, "minBuynum", false, "MIN_BUYNUM");
        public final static Property ProductDesc = new Property(25, String.class, "productDesc", false, "PRODUCT_DESC");
        public final static Property Province = new Property(26, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(27, String.class, "city", false, "CITY");
        public final static Property UpgradeTime = new Property(28, String.class, "upgradeTime", false, "UPGRADE_TIME");
        /**
         * Ordinals continue without gaps up to 45. Inserting a property in the middle means
         * renumbering every later ordinal, bind index and cursor offset, and changing the
         * createTable column order to match.
         */
        public final static Property Name = new Property(29, String.class, "name", false, "NAME");
        public final static Property HeadImg = new Property(30, String.class, "headImg", false, "HEAD_IMG");
        public final static Property HeadSImg = new Property(31, String.class, "headSImg", false, "HEAD_SIMG");
        public final static Property TypeId = new Property(32, String.class, "typeId", false, "TYPE_ID");
        public final static Property UpgradeStartTime = new Property(33, String.class, "upgradeStartTime", false, "UPGRADE_START_TIME");
        public final static Property UpgradeEndTime = new Property(34, String.class, "upgradeEndTime", false, "UPGRADE_END_TIME");
        public final static Property CompanyName = new Property(35, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyJob = new Property(36, String.class, "companyJob", false, "COMPANY_JOB");
        public final static Property VerifyStatus = new Property(37, String.class, "verifyStatus", false, "VERIFY_STATUS");
        public final static Property FriendStatus = new Property(38, String.class, "friendStatus", false, "FRIEND_STATUS");
        public final static Property IsFriend = new Property(39, String.class, "isFriend", false, "IS_FRIEND");
        public final static Property ProvinceCn = new Property(40, String.class, "provinceCn", false, "PROVINCE_CN");
        public final static Property CityCn = new Property(41, String.class, "cityCn", false, "CITY_CN");
        public final static Property IndustryCn = new Property(42, String.class, "industryCn", false, "INDUSTRY_CN");
        public final static Property ModeCn = new Property(43, String.class, "modeCn", false, "MODE_CN");
        public final static Property Mobile = new Property(44, String.class, "mobile", false, "MOBILE");
        /**
         * isCollect has ordinal 45 and is the last column, with bind index 46 and cursor column
         * offset+45.
         */
        public final static Property IsCollect = new Property(45, String.class, "isCollect", false, "IS_COLLECT");
    }

    /**
     * This session is handed to each entity in attachEntity. Only the two-argument constructor
     * assigns it, so it stays null otherwise.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so daoSession remains null and attachEntity passes null to
     * every entity.
     */
    public MyServiceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and also keeps it here, because attachEntity needs to
     * give it to each entity.
     */
    public MyServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, repeated calls leave an existing table alone. When it is
        // false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because SERVICE_ID is declared PRIMARY KEY NOT NULL, SQLite rejects a second row with
        // the same id and any row without one. All other columns are nullable TEXT without
        // constraints.
        db.execSQL("CREATE TABLE " + constraint + "'MyService' (" + //
                "'SERVICE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: serviceId
                "'S_TYPE' TEXT," + // 1: sType
                "'S_CONTENT' TEXT," + // 2: sContent
                "'PRODUCT_IMG' TEXT," + // 3: productImg
                "'PRODUCT_SIMG' TEXT," + // 4: productSImg
                "'COLLECT_TIME' TEXT," + // 5: collectTime
                "'COMMENT_TIME' TEXT," + // 6: commentTime
                "'ADMIRE_TIME' TEXT," + // 7: admireTime
                "'FORWARD_TIME' TEXT," + // 8: forwardTime
                "'SHARE_TIME' TEXT," + // 9: shareTime
                "'READ_TIME' TEXT," + // 10: readTime
                "'ADD_TIME' TEXT," + // 11: addTime
                "'LAST_UPDATE' TEXT," + // 12: lastUpdate
                "'RECOMMEND' TEXT," + // 13: recommend
                "'IS_ENABLE' TEXT," + // 14: isEnable
                "'USER_ID' TEXT," + // 15: userId
                "'SOURCE_ID' TEXT," + // 16: sourceId
                "'IS_FORWARD' TEXT," + // 17: isForward
                "'PRODUCT_ID' TEXT," + // 18: productId
                "'PRODUCT_NAME' TEXT," + // 19: productName
                "'INDUSTRY_ID' TEXT," + // 20: industryId
                "'MODE_ID' TEXT," + // 21: modeId
                "'PRICE' TEXT," + // 22: price
                "'PRICE_UNIT' TEXT," + // 23: priceUnit
                "'MIN_BUYNUM' TEXT," + // 24: minBuynum
                "'PRODUCT_DESC' TEXT," + // 25: productDesc
                "'PROVINCE' TEXT," + // 26: province
                "'CITY' TEXT," + // 27: city
                "'UPGRADE_TIME' TEXT," + // 28: upgradeTime
                "'NAME' TEXT," + // 29: name
                "'HEAD_IMG' TEXT," + // 30: headImg
                "'HEAD_SIMG' TEXT," + // 31: headSImg
                "'TYPE_ID' TEXT," + // 32: typeId
                "'UPGRADE_START_TIME' TEXT," + // 33: upgradeStartTime
                "'UPGRADE_END_TIME' TEXT," + // 34: upgradeEndTime
                "'COMPANY_NAME' TEXT," + // 35: companyName
                "'COMPANY_JOB' TEXT," + // 36: companyJob
                "'VERIFY_STATUS' TEXT," + // 37: verifyStatus
                "'FRIEND_STATUS' TEXT," + // 38: friendStatus
                "'IS_FRIEND' TEXT," + // 39: isFriend
                "'PROVINCE_CN' TEXT," + // 40: provinceCn
                "'CITY_CN' TEXT," + // 41: cityCn
                "'INDUSTRY_CN' TEXT," + // 42: industryCn
                "'MODE_CN' TEXT," + // 43: modeCn
                "'MOBILE' TEXT," + // 44: mobile
                "'IS_COLLECT' TEXT);"); // 45: isCollect
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS stops the drop from failing when the table is absent, for example on a fresh
        // database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MyService'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyService entity) {
        // Clearing first matters because a compiled statement can be reused for many entities.
        // Optional fields that are null are skipped below, so without this reset they would keep
        // the previous entity's values instead of becoming NULL.
        stmt.clearBindings();
 
        // The key is bound without a null check. Android's bindString throws
        // IllegalArgumentException for a null value, so serviceId must be set on the entity before
        // any insert or update.
        stmt.bindString(1, entity.getServiceId());
 
        // Optional fields are bound only when non-null, at their ordinal plus one. For example,
        // sType has ordinal 1 and binds at index 2, while a null sType leaves index 2 cleared,
        // which stores NULL.
        String sType = entity.getSType();
        if (sType != null) {
            stmt.bindString(2, sType);
        }
 
        String sContent = entity.getSContent();
        if (sContent != null) {
            stmt.bindString(3, sContent);
        }
 
        String productImg = entity.getProductImg();
        if (productImg != null) {
            stmt.bindString(4, productImg);
        }
 
        String productSImg = entity.getProductSImg();
        if (productSImg != null) {
            stmt.bindString(5, productSImg);
        }
 
        // collectTime has ordinal 5 and binds at index 6. The timestamps through lastUpdate at
        // index 13 follow the same offset of one.
        String collectTime = entity.getCollectTime();
        if (collectTime != null) {
            stmt.bindString(6, collectTime);
        }
 
        String commentTime = entity.getCommentTime();
        if (commentTime != null) {
            stmt.bindString(7, commentTime);
        }
 
        String admireTime = entity.getAdmireTime();
        if (admireTime != null) {
            stmt.bindString(8, admireTime);
        }
 
        String forwardTime = entity.getForwardTime();
        if (forwardTime != null) {
            stmt.bindString(9, forwardTime);
        }
 
        String shareTime = entity.getShareTime();
        if (shareTime != null) {
            stmt.bindString(10, shareTime);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(11, readTime);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(12, addTime);
        }
 
        // lastUpdate has ordinal 12 and binds at index 13. The same offset of one holds for every
        // following field, down to isCollect at index 46.
        String lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            stmt.bindString(13, lastUpdate);
        }
 
        String recommend = entity.getRecommend();
        if (recommend != null) {
            stmt.bindString(14, recommend);
        }
 
        String isEnable = entity.getIsEnable();
        if (isEnable != null) {
            stmt.bindString(15, isEnable);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(17, sourceId);
        }
 
        String isForward = entity.getIsForward();
        if (isForward != null) {
            stmt.bindString(18, isForward);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(19, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(20, productName);
        }
 
        String industryId = entity.getIndustryId();
        if (industryId != null) {
            stmt.bindString(21, industryId);
        }
 
        String modeId = entity.getModeId();
        if (modeId != null) {
            stmt.bindString(22, modeId);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(23, price);
        }
 
        String priceUnit = entity.getPriceUnit();
        if (priceUnit != null) {
            stmt.bindString(24, priceUnit);
        }
 
        String minBuynum = entity.getMinBuynum();
        if (minBuynum != null) {
            stmt.bindString(25, minBuynum);
        }
 
        String productDesc = entity.getProductDesc();
        if (productDesc != null) {
            stmt.bindString(26, productDesc);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(27, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(28, city);
        }
 
        String upgradeTime = entity.getUpgradeTime();
        if (upgradeTime != null) {
            stmt.bindString(29, upgradeTime);
        }
 
        // name has ordinal 29 and binds at index 30. From here to the end, positions 29 to 45 must
        // stay aligned with the createTable list and the cursor offsets in both readEntity
        // methods.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(30, name);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(31, headImg);
        }
 
        String headSImg = entity.getHeadSImg();
        if (headSImg != null) {
            stmt.bindString(32, headSImg);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(33, typeId);
        }
 
        String upgradeStartTime = entity.getUpgradeStartTime();
        if (upgradeStartTime != null) {
            stmt.bindString(34, upgradeStartTime);
        }
 
        String upgradeEndTime = entity.getUpgradeEndTime();
        if (upgradeEndTime != null) {
            stmt.bindString(35, upgradeEndTime);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(36, companyName);
        }
 
        String companyJob = entity.getCompanyJob();
        if (companyJob != null) {
            stmt.bindString(37, companyJob);
        }
 
        String verifyStatus = entity.getVerifyStatus();
        if (verifyStatus != null) {
            stmt.bindString(38, verifyStatus);
        }
 
        String friendStatus = entity.getFriendStatus();
        if (friendStatus != null) {
            stmt.bindString(39, friendStatus);
        }
 
        String isFriend = entity.getIsFriend();
        if (isFriend != null) {
            stmt.bindString(40, isFriend);
        }
 
        // provinceCn binds at index 41, separate from province at index 27. The two are
        // independent columns, and each is written only from its own getter.
        String provinceCn = entity.getProvinceCn();
        if (provinceCn != null) {
            stmt.bindString(41, provinceCn);
        }
 
        String cityCn = entity.getCityCn();
        if (cityCn != null) {
            stmt.bindString(42, cityCn);
        }
 
        String industryCn = entity.getIndustryCn();
        if (industryCn != null) {
            stmt.bindString(43, industryCn);
        }
 
        String modeCn = entity.getModeCn();
        if (modeCn != null) {
            stmt.bindString(44, modeCn);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(45, mobile);
        }
 
        // This is the last parameter, index 46, so the statement's SQL must list exactly 46
        // columns in this order.
        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(46, isCollect);
        }
    }

    /**
     * Runs the base class attach step first, then gives the entity this DAO's session, which may
     * be null as noted for the field.
     */
    @Override
    protected void attachEntity(MyService entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key straight from column offset+0 without an isNull check, relying on the NOT
        // NULL constraint in createTable. For example, with offset 0 it returns the current row's
        // SERVICE_ID text.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyService readEntity(Cursor cursor, int offset) {
        // serviceId is read without a null check for the same reason as in readKey. Every other
        // column goes through isNull, so SQL NULL becomes a null field. The offset shifts all 46
        // reads: with offset 10, serviceId comes from column 10 and isCollect from column 55.
        MyService entity = new MyService( //
            cursor.getString(offset + 0), // serviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productSImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // collectTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // commentTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // admireTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // forwardTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shareTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // readTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // addTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lastUpdate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // recommend
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isEnable
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sourceId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isForward
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // productId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // productName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // industryId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // modeId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // price
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // priceUnit
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // minBuynum
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // productDesc
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // province
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // city
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // upgradeTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // name
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // headImg
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // headSImg
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // typeId
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // upgradeStartTime
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // upgradeEndTime
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // companyName
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // companyJob
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // verifyStatus
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // friendStatus
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // isFriend
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // provinceCn
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // cityCn
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // industryCn
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // modeCn
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // mobile
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // isCollect
        );
        // The new instance comes back unattached. attachEntity, which gives it the session, is a
        // separate step taken by the base class.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyService entity, int offset) {
        // Refreshes an existing instance in place, including its key. All 46 fields are
        // overwritten, so a field that held a value becomes null when the row has NULL there.
        entity.setServiceId(cursor.getString(offset + 0));
        entity.setSType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductSImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCollectTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommentTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdmireTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setForwardTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShareTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastUpdate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRecommend(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsEnable(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSourceId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsForward(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProductId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProductName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIndustryId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setModeId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPrice(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPriceUnit(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMinBuynum(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setProductDesc(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setProvince(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCity(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUpgradeTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHeadImg(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHeadSImg(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTypeId(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setUpgradeStartTime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUpgradeEndTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCompanyName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCompanyJob(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setVerifyStatus(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setFriendStatus(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIsFriend(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setProvinceCn(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCityCn(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setIndustryCn(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setModeCn(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setMobile(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setIsCollect(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MyService entity, long rowId) {
        // SQLite's rowId is not this table's key because the key is text supplied by the entity.
        // The entity's existing serviceId is therefore returned, and the entity is left unchanged.
        return entity.getServiceId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyService entity) {
        // A null entity gives a null key instead of a NullPointerException. Otherwise the
        // serviceId is returned as is, which is still null if it was never set.
        if(entity != null) {
            return entity.getServiceId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true unconditionally, telling the base class that MyService entities can be
        // updated. Updates find their row through the serviceId key.
        return true;
    }
    
}
