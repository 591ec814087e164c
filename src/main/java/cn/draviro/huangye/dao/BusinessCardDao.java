/*
 * Maps BusinessCard entities to the SQLite table "BusinessCard" for greenDAO, which calls these
 * overrides to create or drop the table, bind an entity into an insert or update statement, and
 * read rows back from a cursor. The text column USER_ID is the primary key and comes from the
 * entity itself, so inserts never generate an id. The 27 columns share one order across the
 * Properties ordinals, the CREATE TABLE text, the bind indices (ordinal plus one) and the cursor
 * offsets, and all four must change together. Nullable fields are skipped when null on write and
 * restored as null on read.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.BusinessCard;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BusinessCard".
*/
public class BusinessCardDao extends AbstractDao<BusinessCard, String> {

    /**
     * Must match the literal 'BusinessCard' in the SQL of createTable and dropTable, which do not
     * read this constant, so a rename needs all three changed.
     */
    public static final String TABLENAME = "BusinessCard";

    /**
     * Properties of entity BusinessCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only UserId has the primary-key flag set; each descriptor's first argument is its column
         * position, e.g. JobInfo at 26 is the last column and binds at index 27.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property EName = new Property(3, String.class, "eName", false, "E_NAME");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property UserIntro = new Property(5, String.class, "userIntro", false, "USER_INTRO");
        public final static Property HeadImg = new Property(6, String.class, "headImg", false, "HEAD_IMG");
        public final static Property HeadSImg = new Property(7, String.class, "headSImg", false, "HEAD_SIMG");
        public final static Property FriendStatus = new Property(8, String.class, "friendStatus", false, "FRIEND_STATUS");
        public final static Property TypeId = new Property(9, String.class, "typeId", false, "TYPE_ID");
        public final static Property CtypeId = new Property(10, String.class, "ctypeId", false, "CTYPE_ID");
        public final static Property IndustryId = new Property(11, String.class, "industryId", false, "INDUSTRY_ID");
        public final static Property CompanyJob = new Property(12, String.class, "companyJob", false, "COMPANY_JOB");
        public final static Property CompanyName = new Property(13, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property Province = new Property(14, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(15, String.class, "city", false, "CITY");
        public final static Property UpgradeStartTime = new Property(16, String.class, "upgradeStartTime", false, "UPGRADE_START_TIME");
        public final static Property UpgradeEndTime = new Property(17, String.class, "upgradeEndTime", false, "UPGRADE_END_TIME");
        public final static Property VerifyStatus = new Property(18, String.class, "verifyStatus", false, "VERIFY_STATUS");
        public final static Property IsMe = new Property(19, String.class, "isMe", false, "IS_ME");
        public final static Property ProvinceCn = new Property(20, String.class, "provinceCn", false, "PROVINCE_CN");
        public final static Property CityCn = new Property(21, String.class, "cityCn", false, "CITY_CN");
        public final static Property IndustryCn = new Property(22, String.class, "industryCn", false, "INDUSTRY_CN");
        public final static Property SupplyInfo = new Property(23, String.class, "supplyInfo", false, "SUPPLY_INFO");
        public final static Property DemandInfo = new Property(24, String.class, "demandInfo", false, "DEMAND_INFO");
        public final static Property PurchaseInfo = new Property(25, String.class, "purchaseInfo", false, "PURCHASE_INFO");
        public final static Property JobInfo = new Property(26, String.class, "jobInfo", false, "JOB_INFO");
    }

    /**
     * Set only by the two-argument constructor; attachEntity gives it to each entity, so entities
     * receive null after the one-argument constructor.
     */
    private DaoSession daoSession;


    public BusinessCardDao(DaoConfig config) {
        super(config);
    }
    
    public BusinessCardDao(DaoConfig config, DaoSession daoSession) {
        // Stores the session for later use in attachEntity.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix, chosen by ifNotExists, turns a repeated creation into a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID carries PRIMARY KEY NOT NULL, so on a plain insert SQLite refuses a card with no
        // user id or a second card with the same id.
        db.execSQL("CREATE TABLE " + constraint + "'BusinessCard' (" + //
                "'USER_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "'MOBILE' TEXT," + // 1: mobile
                "'NAME' TEXT," + // 2: name
                "'E_NAME' TEXT," + // 3: eName
                "'EMAIL' TEXT," + // 4: email
                "'USER_INTRO' TEXT," + // 5: userIntro
                "'HEAD_IMG' TEXT," + // 6: headImg
                "'HEAD_SIMG' TEXT," + // 7: headSImg
                "'FRIEND_STATUS' TEXT," + // 8: friendStatus
                "'TYPE_ID' TEXT," + // 9: typeId
                "'CTYPE_ID' TEXT," + // 10: ctypeId
                "'INDUSTRY_ID' TEXT," + // 11: industryId
                "'COMPANY_JOB' TEXT," + // 12: companyJob
                "'COMPANY_NAME' TEXT," + // 13: companyName
                "'PROVINCE' TEXT," + // 14: province
                "'CITY' TEXT," + // 15: city
                "'UPGRADE_START_TIME' TEXT," + // 16: upgradeStartTime
                "'UPGRADE_END_TIME' TEXT," + // 17: upgradeEndTime
                "'VERIFY_STATUS' TEXT," + // 18: verifyStatus
                "'IS_ME' TEXT," + // 19: isMe
                "'PROVINCE_CN' TEXT," + // 20: provinceCn
                "'CITY_CN' TEXT," + // 21: cityCn
                "'INDUSTRY_CN' TEXT," + // 22: industryCn
                "'SUPPLY_INFO' TEXT," + // 23: supplyInfo
                "'DEMAND_INFO' TEXT," + // 24: demandInfo
                "'PURCHASE_INFO' TEXT," + // 25: purchaseInfo
                "'JOB_INFO' TEXT);"); // 26: jobInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BusinessCard'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BusinessCard entity) {
        // Clears values left from the previously bound card; without this, a null field here would
        // reuse the last card's value instead of becoming NULL.
        stmt.clearBindings();
 
        // userId is bound without a guard; Android's bindString throws IllegalArgumentException
        // for null, so a card must have its key set before saving.
        stmt.bindString(1, entity.getUserId());
 
        // From here on each optional field is bound at its ordinal plus one, e.g. mobile (ordinal
        // 1) at index 2, and a null value stays unbound so the column is NULL.
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String eName = entity.getEName();
        if (eName != null) {
            stmt.bindString(4, eName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String userIntro = entity.getUserIntro();
        if (userIntro != null) {
            stmt.bindString(6, userIntro);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(7, headImg);
        }
 
        String headSImg = entity.getHeadSImg();
        if (headSImg != null) {
            stmt.bindString(8, headSImg);
        }
 
        String friendStatus = entity.getFriendStatus();
        if (friendStatus != null) {
            stmt.bindString(9, friendStatus);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(10, typeId);
        }
 
        String ctypeId = entity.getCtypeId();
        if (ctypeId != null) {
            stmt.bindString(11, ctypeId);
        }
 
        String industryId = entity.getIndustryId();
        if (industryId != null) {
            stmt.bindString(12, industryId);
        }
 
        String companyJob = entity.getCompanyJob();
        if (companyJob != null) {
            stmt.bindString(13, companyJob);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(14, companyName);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(15, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }
 
        String upgradeStartTime = entity.getUpgradeStartTime();
        if (upgradeStartTime != null) {
            stmt.bindString(17, upgradeStartTime);
        }
 
        String upgradeEndTime = entity.getUpgradeEndTime();
        if (upgradeEndTime != null) {
            stmt.bindString(18, upgradeEndTime);
        }
 
        // verifyStatus is ordinal 18 and binds at 19; moving any index here without the matching
        // change in createTable would write values into the neighbouring column.
        String verifyStatus = entity.getVerifyStatus();
        if (verifyStatus != null) {
            stmt.bindString(19, verifyStatus);
        }
 
        String isMe = entity.getIsMe();
        if (isMe != null) {
            stmt.bindString(20, isMe);
        }
 
        String provinceCn = entity.getProvinceCn();
        if (provinceCn != null) {
            stmt.bindString(21, provinceCn);
        }
 
        String cityCn = entity.getCityCn();
        if (cityCn != null) {
            stmt.bindString(22, cityCn);
        }
 
        String industryCn = entity.getIndustryCn();
        if (industryCn != null) {
            stmt.bindString(23, industryCn);
        }
 
        String supplyInfo = entity.getSupplyInfo();
        if (supplyInfo != null) {
            stmt.bindString(24, supplyInfo);
        }
 
        String demandInfo = entity.getDemandInfo();
        if (demandInfo != null) {
            stmt.bindString(25, demandInfo);
        }
 
        String purchaseInfo = entity.getPurchaseInfo();
        if (purchaseInfo != null) {
            stmt.bindString(26, purchaseInfo);
        }
 
        String jobInfo = entity.getJobInfo();
        if (jobInfo != null) {
            // 27 is the final parameter, matching JOB_INFO as the 27th column.
            stmt.bindString(27, jobInfo);
        }
    }

    @Override
    protected void attachEntity(BusinessCard entity) {
        // The base class attaches first; the entity then receives this DAO's session, which may be
        // null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads USER_ID at offset without an isNull check, since the column is NOT NULL; offset
        // lets the same code read a card whose columns start partway through a wider row.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BusinessCard readEntity(Cursor cursor, int offset) {
        // Builds a new card from columns offset through offset + 26; every column except the key
        // goes through isNull so SQL NULL yields Java null.
        BusinessCard entity = new BusinessCard( //
            cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userIntro
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headImg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headSImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // friendStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // typeId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ctypeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // industryId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // companyJob
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // companyName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // province
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // city
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // upgradeStartTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // upgradeEndTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // verifyStatus
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isMe
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // provinceCn
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cityCn
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // industryCn
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // supplyInfo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // demandInfo
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // purchaseInfo
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // jobInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BusinessCard entity, int offset) {
        // Overwrites every field of an existing instance, key included, with the same column
        // mapping as the constructor path.
        entity.setUserId(cursor.getString(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserIntro(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadSImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFriendStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTypeId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCtypeId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIndustryId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompanyJob(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompanyName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProvince(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpgradeStartTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpgradeEndTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVerifyStatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsMe(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProvinceCn(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCityCn(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIndustryCn(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSupplyInfo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDemandInfo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPurchaseInfo(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setJobInfo(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(BusinessCard entity, long rowId) {
        // The rowid SQLite reports is not used because the key is the user id text already bound;
        // the entity is left as it is and its userId is returned as the key.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BusinessCard entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update BusinessCard rows in place.
        return true;
    }
    
}
