/*
 * Stores Service records, fifty-one text fields plus a Long key, in one SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes each
 * field into the insert statement at index ordinal+1, and both readEntity methods read each column
 * at offset+ordinal. After an insert, updateKeyAfterInsert copies SQLite's row id onto the entity
 * so getKey can find it later. Adding, removing or moving a field means changing Properties, the
 * CREATE statement, bindValues and both readers together, or values land in the wrong columns.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.Service;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Service".
*/
public class ServiceDao extends AbstractDao<Service, Long> {

    /**
     * greenDAO uses this name when it builds statements. It has to match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "Service";

    /**
     * Properties of entity Service.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is the only Long property and the only one flagged as primary key. It maps to the
         * _id column, so readKey, getKey and updateKeyAfterInsert all deal with this value rather
         * than with serviceId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * serviceId is an ordinary nullable text column, not the key. The table declares no
         * uniqueness on it, so several rows may carry the same value.
         */
        public final static Property ServiceId = new Property(1, String.class, "serviceId", false, "SERVICE_ID");
        /**
         * Every property from here on is a String, which is why bindValues uses bindString and the
         * readers use getString for ordinals 1 to 51.
         */
        public final static Property SType = new Property(2, String.class, "sType", false, "S_TYPE");
        public final static Property SContent = new Property(3, String.class, "sContent", false, "S_CONTENT");
        public final static Property ProductImg = new Property(4, String.class, "productImg", false, "PRODUCT_IMG");
        public final static Property ProductSImg = new Property(5, String.class, "productSImg", false, "PRODUCT_SIMG");
        /**
         * The time properties are text columns, so an SQL ORDER BY on them compares strings: "9"
         * sorts after "10" unless every value uses one fixed-width format.
         */
        public final static Property CollectTime = new Property(6, String.class, "collectTime", false, "COLLECT_TIME");
        public final static Property CommentTime = new Property(7, String.class, "commentTime", false, "COMMENT_TIME");
        public final static Property AdmireTime = new Property(8, String.class, "admireTime", false, "ADMIRE_TIME");
        public final static Property ForwardTime = new Property(9, String.class, "forwardTime", false, "FORWARD_TIME");
        public final static Property ShareTime = new Property(10, String.class, "shareTime", false, "SHARE_TIME");
        public final static Property ReadTime = new Property(11, String.class, "readTime", false, "READ_TIME");
        public final static Property AddTime = new Property(12, String.class, "addTime", false, "ADD_TIME");
        /**
         * lastUpdate and addTime are plain text kept by the entity. Nothing in this DAO stamps
         * them on insert or update.
         */
        public final static Property LastUpdate = new Property(13, String.class, "lastUpdate", false, "LAST_UPDATE");
        public final static Property Recommend = new Property(14, String.class, "recommend", false, "RECOMMEND");
        /**
         * isEnable, like isForward, isFriend and isCollect, is a String rather than a Boolean.
         * Flag values are stored as whatever text the entity holds and are compared as text in
         * queries.
         */
        public final static Property IsEnable = new Property(15, String.class, "isEnable", false, "IS_ENABLE");
        public final static Property UserId = new Property(16, String.class, "userId", false, "USER_ID");
        public final static Property SourceId = new Property(17, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property IsForward = new Property(18, String.class, "isForward", false, "IS_FORWARD");
        public final static Property ProductId = new Property(19, String.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(20, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property IndustryId = new Property(21, String.class, "industryId", false, "INDUSTRY_ID");
        public final static Property ModeId = new Property(22, String.class, "modeId", false, "MODE_ID");
        /**
         * price and minBuynum are text as well, so range queries on them compare characters, not
         * numbers. As strings, "100" is less than "99".
         */
        public final static Property Price = new Property(23, String.class, "price", false, "PRICE");
        public final static Property PriceUnit = new Property(24, String.class, "priceUnit", false, "PRICE_UNIT");
        public final static Property MinBuynum = new Property(25, String.class, "minBuynum", false, "MIN_BUYNUM");
        public final static Property ProductDesc = new Property(26, String.class, "productDesc", false, "PRODUCT_DESC");
        /**
         * province and city are separate from provinceCn and cityCn further down. Each is its own
         * column, written and read independently.
         */
        public final static Property Province = new Property(27, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(28, String.class, "city", false, "CITY");
        public final static Property UpgradeTime = new Property(29, String.class, "upgradeTime", false, "UPGRADE_TIME");
        public final static Property Name = new Property(30, String.class, "name", false, "NAME");
        public final static Property HeadImg = new Property(31, String.class, "headImg", false, "HEAD_IMG");
        /**
         * headImg and headSImg, like productImg and productSImg, are separate text columns. Each
         * pair is bound and read at consecutive ordinals with no link between them.
         */
        public final static Property HeadSImg = new Property(32, String.class, "headSImg", false, "HEAD_SIMG");
        public final static Property TypeId = new Property(33, String.class, "typeId", false, "TYPE_ID");
        public final static Property UpgradeStartTime = new Property(34, String.class, "upgradeStartTime", false, "UPGRADE_START_TIME");
        public final static Property UpgradeEndTime = new Property(35, String.class, "upgradeEndTime", false, "UPGRADE_END_TIME");
        public final static Property CompanyName = new Property(36, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyJob = new Property(37, String.class, "companyJob", false, "COMPANY_JOB");
        /**
         * verifyStatus and friendStatus are free text. The table accepts any string or NULL for
         * them.
         */
        public final static Property VerifyStatus = new Property(38, String.class, "verifyStatus", false, "VERIFY_STATUS");
        public final static Property FriendStatus = new Property(39, String.class, "friendStatus", false, "FRIEND_STATUS");
        public final static Property IsFriend = new Property(40, String.class, "isFriend", false, "IS_FRIEND");
        public final static Property ProvinceCn = new Property(41, String.class, "provinceCn", false, "PROVINCE_CN");
        public final static Property CityCn = new Property(42, String.class, "cityCn", false, "CITY_CN");
        public final static Property IndustryCn = new Property(43, String.class, "industryCn", false, "INDUSTRY_CN");
        public final static Property ModeCn = new Property(44, String.class, "modeCn", false, "MODE_CN");
        public final static Property Mobile = new Property(45, String.class, "mobile", false, "MOBILE");
        public final static Property IsCollect = new Property(46, String.class, "isCollect", false, "IS_COLLECT");
        public final static Property SourceUserId = new Property(47, String.class, "sourceUserId", false, "SOURCE_USER_ID");
        public final static Property SourceUserName = new Property(48, String.class, "sourceUserName", false, "SOURCE_USER_NAME");
        public final static Property UserCityCn = new Property(49, String.class, "userCityCn", false, "USER_CITY_CN");
        public final static Property UserIndustryCn = new Property(50, String.class, "userIndustryCn", false, "USER_INDUSTRY_CN");
        /**
         * Ordinal 51 is the last. bindValues writes it at index 52 and the readers take it from
         * offset+51, so a new property would get ordinal 52.
         */
        public final static Property Module = new Property(51, String.class, "module", false, "MODULE");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity hands null to every entity.
     */
    private DaoSession daoSession;


    public ServiceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because attachEntity uses it after the base
     * constructor has run.
     */
    public ServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement gets IF NOT EXISTS, so calling it on a database that
        // already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY with no NOT NULL makes the column an alias of SQLite's rowid, so
        // an insert that leaves the id unbound gets the next free row id from SQLite. Every other
        // column is nullable TEXT with no default, and the quoted names follow the same order as
        // the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'Service' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SERVICE_ID' TEXT," + // 1: serviceId
                "'S_TYPE' TEXT," + // 2: sType
                "'S_CONTENT' TEXT," + // 3: sContent
                "'PRODUCT_IMG' TEXT," + // 4: productImg
                "'PRODUCT_SIMG' TEXT," + // 5: productSImg
                "'COLLECT_TIME' TEXT," + // 6: collectTime
                "'COMMENT_TIME' TEXT," + // 7: commentTime
                "'ADMIRE_TIME' TEXT," + // 8: admireTime
                "'FORWARD_TIME' TEXT," + // 9: forwardTime
                "'SHARE_TIME' TEXT," + // 10: shareTime
                "'READ_TIME' TEXT," + // 11: readTime
                "'ADD_TIME' TEXT," + // 12: addTime
                "'LAST_UPDATE' TEXT," + // 13: lastUpdate
                "'RECOMMEND' TEXT," + // 14: recommend
                "'IS_ENABLE' TEXT," + // 15: isEnable
                "'USER_ID' TEXT," + // 16: userId
                "'SOURCE_ID' TEXT," + // 17: sourceId
                "'IS_FORWARD' TEXT," + // 18: isForward
                "'PRODUCT_ID' TEXT," + // 19: productId
                "'PRODUCT_NAME' TEXT," + // 20: productName
                "'INDUSTRY_ID' TEXT," + // 21: industryId
                "'MODE_ID' TEXT," + // 22: modeId
                "'PRICE' TEXT," + // 23: price
                "'PRICE_UNIT' TEXT," + // 24: priceUnit
                "'MIN_BUYNUM' TEXT," + // 25: minBuynum
                "'PRODUCT_DESC' TEXT," + // 26: productDesc
                "'PROVINCE' TEXT," + // 27: province
                "'CITY' TEXT," + // 28: city
                "'UPGRADE_TIME' TEXT," + // 29: upgradeTime
                "'NAME' TEXT," + // 30: name
                "'HEAD_IMG' TEXT," + // 31: headImg
                "'HEAD_SIMG' TEXT," + // 32: headSImg
                "'TYPE_ID' TEXT," + // 33: typeId
                "'UPGRADE_START_TIME' TEXT," + // 34: upgradeStartTime
                "'UPGRADE_END_TIME' TEXT," + // 35: upgradeEndTime
                "'COMPANY_NAME' TEXT," + // 36: companyName
                "'COMPANY_JOB' TEXT," + // 37: companyJob
                "'VERIFY_STATUS' TEXT," + // 38: verifyStatus
                "'FRIEND_STATUS' TEXT," + // 39: friendStatus
                "'IS_FRIEND' TEXT," + // 40: isFriend
                "'PROVINCE_CN' TEXT," + // 41: provinceCn
                "'CITY_CN' TEXT," + // 42: cityCn
                "'INDUSTRY_CN' TEXT," + // 43: industryCn
                "'MODE_CN' TEXT," + // 44: modeCn
                "'MOBILE' TEXT," + // 45: mobile
                "'IS_COLLECT' TEXT," + // 46: isCollect
                "'SOURCE_USER_ID' TEXT," + // 47: sourceUserId
                "'SOURCE_USER_NAME' TEXT," + // 48: sourceUserName
                "'USER_CITY_CN' TEXT," + // 49: userCityCn
                "'USER_INDUSTRY_CN' TEXT," + // 50: userIndustryCn
                "'MODULE' TEXT);"); // 51: module
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes every stored Service row. With ifExists false, SQLite raises an error
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Service'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Service entity) {
        // Resets all 52 parameters to NULL before binding. A statement keeps its bindings between
        // runs, so without this a field that is null in this entity would keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the row goes in with _id NULL and SQLite assigns one. A
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string field follows the same pattern at index ordinal+1: serviceId has ordinal 1
        // and is bound at 2. A null value is skipped, so its slot stays NULL from clearBindings.
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(2, serviceId);
        }
 
        // Each getter is read once into a local and then tested, so every getter runs exactly once
        // per field per bind.
        String sType = entity.getSType();
        if (sType != null) {
            stmt.bindString(3, sType);
        }
 
        String sContent = entity.getSContent();
        if (sContent != null) {
            stmt.bindString(4, sContent);
        }
 
        String productImg = entity.getProductImg();
        if (productImg != null) {
            stmt.bindString(5, productImg);
        }
 
        String productSImg = entity.getProductSImg();
        if (productSImg != null) {
            stmt.bindString(6, productSImg);
        }
 
        // collectTime has ordinal 6 and uses index 7. Indices here must stay one above the
        // ordinals so that each value lands in the column that readEntity later reads from
        // offset+6.
        String collectTime = entity.getCollectTime();
        if (collectTime != null) {
            stmt.bindString(7, collectTime);
        }
 
        String commentTime = entity.getCommentTime();
        if (commentTime != null) {
            stmt.bindString(8, commentTime);
        }
 
        String admireTime = entity.getAdmireTime();
        if (admireTime != null) {
            stmt.bindString(9, admireTime);
        }
 
        String forwardTime = entity.getForwardTime();
        if (forwardTime != null) {
            stmt.bindString(10, forwardTime);
        }
 
        String shareTime = entity.getShareTime();
        if (shareTime != null) {
            stmt.bindString(11, shareTime);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(12, readTime);
        }
 
        // addTime and lastUpdate are bound as whatever string the entity holds. No format is
        // checked here, so the stored text is exactly what the caller set.
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(13, addTime);
        }
 
        String lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            stmt.bindString(14, lastUpdate);
        }
 
        String recommend = entity.getRecommend();
        if (recommend != null) {
            stmt.bindString(15, recommend);
        }
 
        String isEnable = entity.getIsEnable();
        if (isEnable != null) {
            stmt.bindString(16, isEnable);
        }
 
        // userId at index 17 is a plain text value. This DAO defines no relation to any other
        // table for it.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
 
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(18, sourceId);
        }
 
        // isForward at index 19 is text, so a flag bound as "1" and one bound as "true" are
        // different stored values.
        String isForward = entity.getIsForward();
        if (isForward != null) {
            stmt.bindString(19, isForward);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(20, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(21, productName);
        }
 
        String industryId = entity.getIndustryId();
        if (industryId != null) {
            stmt.bindString(22, industryId);
        }
 
        String modeId = entity.getModeId();
        if (modeId != null) {
            stmt.bindString(23, modeId);
        }
 
        // price goes in as text at index 24 with no numeric parsing, so a value such as "12.50" is
        // stored character for character.
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(24, price);
        }
 
        String priceUnit = entity.getPriceUnit();
        if (priceUnit != null) {
            stmt.bindString(25, priceUnit);
        }
 
        String minBuynum = entity.getMinBuynum();
        if (minBuynum != null) {
            stmt.bindString(26, minBuynum);
        }
 
        String productDesc = entity.getProductDesc();
        if (productDesc != null) {
            stmt.bindString(27, productDesc);
        }
 
        // province (ordinal 27) binds at 28 and city at 29. Their Cn counterparts come later at 42
        // and 43, so the two forms of a place fill separate slots.
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(28, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(29, city);
        }
 
        String upgradeTime = entity.getUpgradeTime();
        if (upgradeTime != null) {
            stmt.bindString(30, upgradeTime);
        }
 
        // name has ordinal 30 and binds at 31. Only Java null produces SQL NULL; any other string,
        // however short, is stored as TEXT.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(31, name);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(32, headImg);
        }
 
        String headSImg = entity.getHeadSImg();
        if (headSImg != null) {
            stmt.bindString(33, headSImg);
        }
 
        // typeId binds at 34. It is independent of sType at index 3, and each is its own nullable
        // column.
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(34, typeId);
        }
 
        String upgradeStartTime = entity.getUpgradeStartTime();
        if (upgradeStartTime != null) {
            stmt.bindString(35, upgradeStartTime);
        }
 
        String upgradeEndTime = entity.getUpgradeEndTime();
        if (upgradeEndTime != null) {
            stmt.bindString(36, upgradeEndTime);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(37, companyName);
        }
 
        String companyJob = entity.getCompanyJob();
        if (companyJob != null) {
            stmt.bindString(38, companyJob);
        }
 
        String verifyStatus = entity.getVerifyStatus();
        if (verifyStatus != null) {
            stmt.bindString(39, verifyStatus);
        }
 
        String friendStatus = entity.getFriendStatus();
        if (friendStatus != null) {
            stmt.bindString(40, friendStatus);
        }
 
        // isFriend (index 41) and friendStatus (index 40) are each bound only if present, so
        // either can be NULL while the other holds text.
        String isFriend = entity.getIsFriend();
        if (isFriend != null) {
            stmt.bindString(41, isFriend);
        }
 
        String provinceCn = entity.getProvinceCn();
        if (provinceCn != null) {
            stmt.bindString(42, provinceCn);
        }
 
        // cityCn at 43 and industryCn at 44 are bound only when set, so an entity filled only with
        // ids leaves these Cn columns NULL.
        String cityCn = entity.getCityCn();
        if (cityCn != null) {
            stmt.bindString(43, cityCn);
        }
 
        String industryCn = entity.getIndustryCn();
        if (industryCn != null) {
            stmt.bindString(44, industryCn);
        }
 
        String modeCn = entity.getModeCn();
        if (modeCn != null) {
            stmt.bindString(45, modeCn);
        }
 
        // mobile binds at index 46 as text. This keeps any leading zeros or plus sign that a
        // numeric column would lose.
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(46, mobile);
        }
 
        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(47, isCollect);
        }
 
        String sourceUserId = entity.getSourceUserId();
        if (sourceUserId != null) {
            stmt.bindString(48, sourceUserId);
        }
 
        // sourceUserName goes to index 49. The TEXT column imposes no length limit of its own.
        String sourceUserName = entity.getSourceUserName();
        if (sourceUserName != null) {
            stmt.bindString(49, sourceUserName);
        }
 
        String userCityCn = entity.getUserCityCn();
        if (userCityCn != null) {
            stmt.bindString(50, userCityCn);
        }
 
        String userIndustryCn = entity.getUserIndustryCn();
        if (userIndustryCn != null) {
            stmt.bindString(51, userIndustryCn);
        }
 
        // module is the last field, ordinal 51 at index 52. The method binds nothing past it and
        // returns without executing the statement, which the caller runs.
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(52, module);
        }
    }

    @Override
    protected void attachEntity(Service entity) {
        // The base attach step runs first, and then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks for NULL before getLong, so a NULL _id in the cursor gives a null key instead of
        // whatever number getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Service readEntity(Cursor cursor, int offset) {
        // offset is the column where this entity's data begins, so the entity can be read from a
        // wider cursor: with offset 10, id comes from column 10 and module from column 61. Every
        // column, the key included, is NULL-checked, so SQL NULL becomes Java null.
        Service entity = new Service( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productSImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // collectTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // commentTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // admireTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // forwardTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shareTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // readTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // addTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastUpdate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // recommend
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isEnable
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sourceId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // isForward
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // productId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // productName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // industryId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // modeId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // price
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // priceUnit
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // minBuynum
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // productDesc
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // province
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // city
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // upgradeTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // name
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // headImg
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // headSImg
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // typeId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // upgradeStartTime
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // upgradeEndTime
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // companyName
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // companyJob
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // verifyStatus
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // friendStatus
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // isFriend
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // provinceCn
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // cityCn
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // industryCn
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // modeCn
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // mobile
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // isCollect
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // sourceUserId
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // sourceUserName
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // userCityCn
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // userIndustryCn
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51) // module
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Service entity, int offset) {
        // Overwrites every field of an existing object from the row at offset. Fields become null
        // when their column is NULL, so no earlier value survives. The column mapping must match
        // the constructor-based reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each setter receives null for a NULL column, so a string field cleared in the database
        // is also cleared on the object.
        entity.setServiceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // productSImg is read from offset+5, matching its bind index 6 minus one.
        entity.setProductSImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCollectTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCommentTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAdmireTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setForwardTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShareTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReadTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAddTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastUpdate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRecommend(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsEnable(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSourceId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsForward(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProductId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProductName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIndustryId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setModeId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPrice(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPriceUnit(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMinBuynum(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setProductDesc(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setProvince(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCity(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUpgradeTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHeadImg(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setHeadSImg(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTypeId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUpgradeStartTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUpgradeEndTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCompanyName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setCompanyJob(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVerifyStatus(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setFriendStatus(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsFriend(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setProvinceCn(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCityCn(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setIndustryCn(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setModeCn(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // mobile is read back with getString, so the digits come back as the same text that was
        // bound at index 46.
        entity.setMobile(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setIsCollect(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSourceUserId(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setSourceUserName(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setUserCityCn(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setUserIndustryCn(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        // This is the last column read. Adding a property needs another line here and another
        // constructor argument in the other readEntity.
        entity.setModule(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Service entity, long rowId) {
        // Because _id aliases the rowid, the rowId returned by the insert is the key. An insert
        // that SQLite numbers 7 sets the entity's id to 7 and returns 7 to the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Service entity) {
        // An entity whose id is still null, such as one never inserted, yields null just as a null
        // entity does.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true for every Service, whatever the entity's fields hold.
        return true;
    }
    
}
