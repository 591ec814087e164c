/*
 * Maps User entities to the User SQLite table for greenDAO. The Long key is stored in the _id
 * INTEGER PRIMARY KEY column, alongside thirty-two optional TEXT columns. createTable and
 * dropTable manage the schema. On insert, bindValues writes all thirty-three fields and
 * updateKeyAfterInsert copies the new row id back into the entity, while readKey and both
 * readEntity overloads read the same columns from a cursor. Unlike the text-keyed DAOs, the key
 * may be left null, and SQLite then assigns it. Property ordinal n, CREATE column n, bind index
 * n+1 and cursor column offset+n must stay in step.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "User".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "User";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only key property; it is a nullable Long mapped to the column named _id, not to an
         * upper-case name like the rest.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userId is a plain text column, not the key, and the table puts no uniqueness constraint
         * on it, so two rows may share a userId.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property EName = new Property(3, String.class, "eName", false, "E_NAME");
        public final static Property TypeId = new Property(4, String.class, "typeId", false, "TYPE_ID");
        /**
         * Times, statuses and flags such as upgradeStartTime, friendStatus and canFreeSendmsg are
         * all declared String and stored as TEXT. No conversion to dates, numbers or booleans
         * happens in this DAO.
         */
        public final static Property UpgradeStartTime = new Property(5, String.class, "upgradeStartTime", false, "UPGRADE_START_TIME");
        public final static Property UpgradeEndTime = new Property(6, String.class, "upgradeEndTime", false, "UPGRADE_END_TIME");
        public final static Property CompanyName = new Property(7, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyJob = new Property(8, String.class, "companyJob", false, "COMPANY_JOB");
        public final static Property Province = new Property(9, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        public final static Property IndustryId = new Property(11, String.class, "industryId", false, "INDUSTRY_ID");
        public final static Property HeadImg = new Property(12, String.class, "headImg", false, "HEAD_IMG");
        public final static Property HeadSImg = new Property(13, String.class, "headSImg", false, "HEAD_SIMG");
        public final static Property UserIntro = new Property(14, String.class, "userIntro", false, "USER_INTRO");
        public final static Property FriendStatus = new Property(15, String.class, "friendStatus", false, "FRIEND_STATUS");
        public final static Property FriendAddTime = new Property(16, String.class, "friendAddTime", false, "FRIEND_ADD_TIME");
        /**
         * The Cn-suffixed properties (provinceCn, cityCn, industryCn) are independent columns next
         * to province, city and industryId; this DAO never derives one from the other.
         */
        public final static Property ProvinceCn = new Property(17, String.class, "provinceCn", false, "PROVINCE_CN");
        public final static Property CityCn = new Property(18, String.class, "cityCn", false, "CITY_CN");
        public final static Property IndustryCn = new Property(19, String.class, "industryCn", false, "INDUSTRY_CN");
        public final static Property SupplyInfo = new Property(20, String.class, "supplyInfo", false, "SUPPLY_INFO");
        public final static Property DemandInfo = new Property(21, String.class, "demandInfo", false, "DEMAND_INFO");
        public final static Property PurchaseInfo = new Property(22, String.class, "purchaseInfo", false, "PURCHASE_INFO");
        public final static Property JobInfo = new Property(23, String.class, "jobInfo", false, "JOB_INFO");
        public final static Property Pinyin = new Property(24, String.class, "pinyin", false, "PINYIN");
        public final static Property VerifyStatus = new Property(25, String.class, "verifyStatus", false, "VERIFY_STATUS");
        public final static Property Mobile = new Property(26, String.class, "mobile", false, "MOBILE");
        public final static Property CtypeCn = new Property(27, String.class, "ctypeCn", false, "CTYPE_CN");
        public final static Property CtypeId = new Property(28, String.class, "ctypeId", false, "CTYPE_ID");
        public final static Property CanFreeSendmsg = new Property(29, String.class, "canFreeSendmsg", false, "CAN_FREE_SENDMSG");
        public final static Property CanPhoneContact = new Property(30, String.class, "canPhoneContact", false, "CAN_PHONE_CONTACT");
        public final static Property Email = new Property(31, String.class, "email", false, "EMAIL");
        /**
         * Module is ordinal 32, the last one. A new property would take ordinal 33, bind index 34
         * and cursor column offset+33.
         */
        public final static Property Module = new Property(32, String.class, "module", false, "MODULE");
    }

    /**
     * Set only by the two-argument constructor; attachEntity hands it to each entity, so it stays
     * null with the one-argument constructor.
     */
    private DaoSession daoSession;


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession: the session goes both to AbstractDao and to the
     * field that attachEntity reads.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Empty unless ifNotExists is true, in which case an existing table is left untouched
        // instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared as INTEGER PRIMARY KEY becomes SQLite's rowid alias, so the row id an
        // insert reports is this column's value. Because it is not NOT NULL, inserting NULL makes
        // SQLite choose a new id.
        db.execSQL("CREATE TABLE " + constraint + "'User' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' TEXT," + // 1: userId
                "'NAME' TEXT," + // 2: name
                "'E_NAME' TEXT," + // 3: eName
                "'TYPE_ID' TEXT," + // 4: typeId
                "'UPGRADE_START_TIME' TEXT," + // 5: upgradeStartTime
                "'UPGRADE_END_TIME' TEXT," + // 6: upgradeEndTime
                "'COMPANY_NAME' TEXT," + // 7: companyName
                "'COMPANY_JOB' TEXT," + // 8: companyJob
                "'PROVINCE' TEXT," + // 9: province
                "'CITY' TEXT," + // 10: city
                "'INDUSTRY_ID' TEXT," + // 11: industryId
                "'HEAD_IMG' TEXT," + // 12: headImg
                "'HEAD_SIMG' TEXT," + // 13: headSImg
                "'USER_INTRO' TEXT," + // 14: userIntro
                "'FRIEND_STATUS' TEXT," + // 15: friendStatus
                "'FRIEND_ADD_TIME' TEXT," + // 16: friendAddTime
                "'PROVINCE_CN' TEXT," + // 17: provinceCn
                "'CITY_CN' TEXT," + // 18: cityCn
                "'INDUSTRY_CN' TEXT," + // 19: industryCn
                "'SUPPLY_INFO' TEXT," + // 20: supplyInfo
                "'DEMAND_INFO' TEXT," + // 21: demandInfo
                "'PURCHASE_INFO' TEXT," + // 22: purchaseInfo
                "'JOB_INFO' TEXT," + // 23: jobInfo
                "'PINYIN' TEXT," + // 24: pinyin
                "'VERIFY_STATUS' TEXT," + // 25: verifyStatus
                "'MOBILE' TEXT," + // 26: mobile
                "'CTYPE_CN' TEXT," + // 27: ctypeCn
                "'CTYPE_ID' TEXT," + // 28: ctypeId
                "'CAN_FREE_SENDMSG' TEXT," + // 29: canFreeSendmsg
                "'CAN_PHONE_CONTACT' TEXT," + // 30: canPhoneContact
                "'EMAIL' TEXT," + // 31: email
                "'MODULE' TEXT);"); // 32: module
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a missing table is not an error; without it SQLite reports one.
        // Either way, all stored users are removed with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'User'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Resets all thirty-three parameters to NULL. Every field below, the id included, is bound
        // only when non-null, so without this a reused statement would carry over a previous
        // entity's values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns a fresh rowid; a non-null id is
        // stored as given.
        Long id = entity.getId();
        if (id != null) {
            // The null check above keeps the unboxing of id into bindLong's primitive long from
            // failing.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String eName = entity.getEName();
        if (eName != null) {
            stmt.bindString(4, eName);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(5, typeId);
        }
 
        String upgradeStartTime = entity.getUpgradeStartTime();
        if (upgradeStartTime != null) {
            // An example of the index rule: upgradeStartTime has ordinal 5, so it is bound at 6
            // and read from offset+5.
            stmt.bindString(6, upgradeStartTime);
        }
 
        String upgradeEndTime = entity.getUpgradeEndTime();
        if (upgradeEndTime != null) {
            stmt.bindString(7, upgradeEndTime);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(8, companyName);
        }
 
        String companyJob = entity.getCompanyJob();
        if (companyJob != null) {
            stmt.bindString(9, companyJob);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(10, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String industryId = entity.getIndustryId();
        if (industryId != null) {
            stmt.bindString(12, industryId);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(13, headImg);
        }
 
        String headSImg = entity.getHeadSImg();
        if (headSImg != null) {
            stmt.bindString(14, headSImg);
        }
 
        String userIntro = entity.getUserIntro();
        if (userIntro != null) {
            stmt.bindString(15, userIntro);
        }
 
        String friendStatus = entity.getFriendStatus();
        if (friendStatus != null) {
            stmt.bindString(16, friendStatus);
        }
 
        String friendAddTime = entity.getFriendAddTime();
        if (friendAddTime != null) {
            stmt.bindString(17, friendAddTime);
        }
 
        String provinceCn = entity.getProvinceCn();
        if (provinceCn != null) {
            stmt.bindString(18, provinceCn);
        }
 
        String cityCn = entity.getCityCn();
        if (cityCn != null) {
            stmt.bindString(19, cityCn);
        }
 
        String industryCn = entity.getIndustryCn();
        if (industryCn != null) {
            stmt.bindString(20, industryCn);
        }
 
        String supplyInfo = entity.getSupplyInfo();
        if (supplyInfo != null) {
            stmt.bindString(21, supplyInfo);
        }
 
        String demandInfo = entity.getDemandInfo();
        if (demandInfo != null) {
            stmt.bindString(22, demandInfo);
        }
 
        String purchaseInfo = entity.getPurchaseInfo();
        if (purchaseInfo != null) {
            stmt.bindString(23, purchaseInfo);
        }
 
        String jobInfo = entity.getJobInfo();
        if (jobInfo != null) {
            stmt.bindString(24, jobInfo);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(25, pinyin);
        }
 
        String verifyStatus = entity.getVerifyStatus();
        if (verifyStatus != null) {
            stmt.bindString(26, verifyStatus);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(27, mobile);
        }
 
        String ctypeCn = entity.getCtypeCn();
        if (ctypeCn != null) {
            stmt.bindString(28, ctypeCn);
        }
 
        String ctypeId = entity.getCtypeId();
        if (ctypeId != null) {
            stmt.bindString(29, ctypeId);
        }
 
        String canFreeSendmsg = entity.getCanFreeSendmsg();
        if (canFreeSendmsg != null) {
            stmt.bindString(30, canFreeSendmsg);
        }
 
        String canPhoneContact = entity.getCanPhoneContact();
        if (canPhoneContact != null) {
            stmt.bindString(31, canPhoneContact);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(32, email);
        }
 
        String module = entity.getModule();
        if (module != null) {
            // module, the last field, is bound at index 33, one past its ordinal 32, matching the
            // 33 columns in createTable.
            stmt.bindString(33, module);
        }
    }

    @Override
    protected void attachEntity(User entity) {
        // The base class runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike the text-keyed DAOs, the key column is checked with isNull and read as a long,
        // giving null when _id is NULL. For example, offset 0 with _id 42 gives 42L.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User from 33 consecutive columns starting at offset; with offset 10, the id
        // comes from column 10 and module from column 42. Every column, the id included, turns SQL
        // NULL into Java null.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // upgradeStartTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // upgradeEndTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // companyName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyJob
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // province
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // industryId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // headImg
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // headSImg
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userIntro
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // friendStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // friendAddTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // provinceCn
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cityCn
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // industryCn
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // supplyInfo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // demandInfo
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // purchaseInfo
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // jobInfo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // pinyin
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // verifyStatus
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mobile
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // ctypeCn
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // ctypeId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // canFreeSendmsg
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // canPhoneContact
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // email
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // module
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing instance in place from the same positions. Fields whose columns
        // are NULL are set to null, not left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpgradeStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpgradeEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanyName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyJob(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProvince(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIndustryId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHeadImg(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHeadSImg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserIntro(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFriendStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFriendAddTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProvinceCn(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCityCn(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIndustryCn(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSupplyInfo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDemandInfo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPurchaseInfo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setJobInfo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPinyin(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVerifyStatus(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMobile(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCtypeCn(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCtypeId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCanFreeSendmsg(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCanPhoneContact(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEmail(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // This read at offset+32 must stay paired with bind index 33 in bindValues and column 32
        // in createTable.
        entity.setModule(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Writes the id SQLite reported for the insert back into the entity, so getKey returns it
        // afterwards. For example, inserting with a null id into a table whose highest _id is 41
        // usually yields rowId 42, which becomes both entity.getId() and the return value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            // Returns the entity's current id, which is null for a User that has not been inserted
            // or given an id yet, as well as for a null entity.
            return entity.getId();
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
