/*
 * Maps Account entities to and from the SQLite table "Account" for greenDAO, which calls these
 * overrides when it creates the table, inserts, loads, updates or asks for an entity's key. Each
 * column's position is fixed in several places: the Property ordinal, the column order in
 * createTable, and the cursor offset used when reading. The statement bind index is that position
 * plus one. The primary key is the text column USER_ID, taken from the entity rather than
 * generated by SQLite. Every other column is nullable text: null fields are left unbound on write
 * and come back as null on read.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.Account;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Account".
*/
public class AccountDao extends AbstractDao<Account, String> {

    /**
     * Must match the table name written literally in the SQL of createTable and dropTable, which
     * do not read this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "Account";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Descriptors are listed in column order: the first argument is the column position, the
         * boolean marks the primary key (set only for UserId), and the last is the SQL column
         * name. For example Email is position 20, so it is bound at index 21 and read from cursor
         * offset + 20. Adding a column means changing this list, createTable, bindValues and both
         * readEntity methods together.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Sessionid = new Property(1, String.class, "sessionid", false, "SESSIONID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property EName = new Property(5, String.class, "eName", false, "E_NAME");
        public final static Property HeadImg = new Property(6, String.class, "headImg", false, "HEAD_IMG");
        public final static Property HeadSImg = new Property(7, String.class, "headSImg", false, "HEAD_SIMG");
        public final static Property UserIntro = new Property(8, String.class, "userIntro", false, "USER_INTRO");
        public final static Property IndustryId = new Property(9, String.class, "industryId", false, "INDUSTRY_ID");
        public final static Property Province = new Property(10, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(11, String.class, "city", false, "CITY");
        public final static Property TypeId = new Property(12, String.class, "typeId", false, "TYPE_ID");
        public final static Property ProvinceCn = new Property(13, String.class, "provinceCn", false, "PROVINCE_CN");
        public final static Property CityCn = new Property(14, String.class, "cityCn", false, "CITY_CN");
        public final static Property IndustryCn = new Property(15, String.class, "industryCn", false, "INDUSTRY_CN");
        public final static Property CompanyJob = new Property(16, String.class, "companyJob", false, "COMPANY_JOB");
        public final static Property CompanyName = new Property(17, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CtypeCn = new Property(18, String.class, "ctypeCn", false, "CTYPE_CN");
        public final static Property CtypeId = new Property(19, String.class, "ctypeId", false, "CTYPE_ID");
        public final static Property Email = new Property(20, String.class, "email", false, "EMAIL");
        public final static Property ServiceImgNumer = new Property(21, String.class, "serviceImgNumer", false, "SERVICE_IMG_NUMER");
        public final static Property IsfreeSendPmeg = new Property(22, String.class, "isfreeSendPmeg", false, "ISFREE_SEND_PMEG");
        public final static Property FocusNumPerday = new Property(23, String.class, "focusNumPerday", false, "FOCUS_NUM_PERDAY");
        public final static Property PublishProductNum = new Property(24, String.class, "publishProductNum", false, "PUBLISH_PRODUCT_NUM");
        public final static Property ProductRecomNum = new Property(25, String.class, "productRecomNum", false, "PRODUCT_RECOM_NUM");
        public final static Property ProductImgNumber = new Property(26, String.class, "productImgNumber", false, "PRODUCT_IMG_NUMBER");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes it to each entity, so entities
     * get null when the one-argument constructor was used.
     */
    private DaoSession daoSession;


    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can hand it on to every entity this DAO attaches.
     */
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix, chosen by ifNotExists, turns creating a table that already
        // exists into a no-op instead of an SQL error from execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is declared TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row without a user id
        // and, on a plain insert, a second row with the same one.
        db.execSQL("CREATE TABLE " + constraint + "'Account' (" + //
                "'USER_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "'SESSIONID' TEXT," + // 1: sessionid
                "'USER_NAME' TEXT," + // 2: userName
                "'PASSWORD' TEXT," + // 3: password
                "'NAME' TEXT," + // 4: name
                "'E_NAME' TEXT," + // 5: eName
                "'HEAD_IMG' TEXT," + // 6: headImg
                "'HEAD_SIMG' TEXT," + // 7: headSImg
                "'USER_INTRO' TEXT," + // 8: userIntro
                "'INDUSTRY_ID' TEXT," + // 9: industryId
                "'PROVINCE' TEXT," + // 10: province
                "'CITY' TEXT," + // 11: city
                "'TYPE_ID' TEXT," + // 12: typeId
                "'PROVINCE_CN' TEXT," + // 13: provinceCn
                "'CITY_CN' TEXT," + // 14: cityCn
                "'INDUSTRY_CN' TEXT," + // 15: industryCn
                "'COMPANY_JOB' TEXT," + // 16: companyJob
                "'COMPANY_NAME' TEXT," + // 17: companyName
                "'CTYPE_CN' TEXT," + // 18: ctypeCn
                "'CTYPE_ID' TEXT," + // 19: ctypeId
                "'EMAIL' TEXT," + // 20: email
                "'SERVICE_IMG_NUMER' TEXT," + // 21: serviceImgNumer
                "'ISFREE_SEND_PMEG' TEXT," + // 22: isfreeSendPmeg
                "'FOCUS_NUM_PERDAY' TEXT," + // 23: focusNumPerday
                "'PUBLISH_PRODUCT_NUM' TEXT," + // 24: publishProductNum
                "'PRODUCT_RECOM_NUM' TEXT," + // 25: productRecomNum
                "'PRODUCT_IMG_NUMBER' TEXT);"); // 26: productImgNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Account'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        // Statements are reused across entities, so earlier values are cleared first; any column
        // not bound below is then written as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        // The key is bound without a null check; Android's bindString throws
        // IllegalArgumentException for null, so an Account needs its userId before it is written.
        stmt.bindString(1, entity.getUserId());
 
        // Each nullable field follows the same pattern: bind index equals Property ordinal plus
        // one, e.g. sessionid (ordinal 1) goes to index 2, and a null value is skipped so the
        // column stays NULL.
        String sessionid = entity.getSessionid();
        if (sessionid != null) {
            stmt.bindString(2, sessionid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String eName = entity.getEName();
        if (eName != null) {
            stmt.bindString(6, eName);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(7, headImg);
        }
 
        String headSImg = entity.getHeadSImg();
        if (headSImg != null) {
            stmt.bindString(8, headSImg);
        }
 
        String userIntro = entity.getUserIntro();
        if (userIntro != null) {
            stmt.bindString(9, userIntro);
        }
 
        String industryId = entity.getIndustryId();
        if (industryId != null) {
            stmt.bindString(10, industryId);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(11, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(13, typeId);
        }
 
        String provinceCn = entity.getProvinceCn();
        if (provinceCn != null) {
            stmt.bindString(14, provinceCn);
        }
 
        String cityCn = entity.getCityCn();
        if (cityCn != null) {
            stmt.bindString(15, cityCn);
        }
 
        String industryCn = entity.getIndustryCn();
        if (industryCn != null) {
            stmt.bindString(16, industryCn);
        }
 
        String companyJob = entity.getCompanyJob();
        if (companyJob != null) {
            stmt.bindString(17, companyJob);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(18, companyName);
        }
 
        String ctypeCn = entity.getCtypeCn();
        if (ctypeCn != null) {
            stmt.bindString(19, ctypeCn);
        }
 
        String ctypeId = entity.getCtypeId();
        if (ctypeId != null) {
            stmt.bindString(20, ctypeId);
        }
 
        // email is ordinal 20 and so binds at 21; these indices must stay in step with the column
        // order in createTable, or values are written into the neighbouring column.
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(21, email);
        }
 
        String serviceImgNumer = entity.getServiceImgNumer();
        if (serviceImgNumer != null) {
            stmt.bindString(22, serviceImgNumer);
        }
 
        String isfreeSendPmeg = entity.getIsfreeSendPmeg();
        if (isfreeSendPmeg != null) {
            stmt.bindString(23, isfreeSendPmeg);
        }
 
        String focusNumPerday = entity.getFocusNumPerday();
        if (focusNumPerday != null) {
            stmt.bindString(24, focusNumPerday);
        }
 
        String publishProductNum = entity.getPublishProductNum();
        if (publishProductNum != null) {
            stmt.bindString(25, publishProductNum);
        }
 
        String productRecomNum = entity.getProductRecomNum();
        if (productRecomNum != null) {
            stmt.bindString(26, productRecomNum);
        }
 
        String productImgNumber = entity.getProductImgNumber();
        if (productImgNumber != null) {
            // Index 27 is the last parameter, matching PRODUCT_IMG_NUMBER as the 27th column
            // (position 26).
            stmt.bindString(27, productImgNumber);
        }
    }

    @Override
    protected void attachEntity(Account entity) {
        // The base class does its own attaching first; the entity then receives this DAO's
        // session, which is null if the session-less constructor built the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // USER_ID is NOT NULL, so the key is read without an isNull check; offset is where this
        // entity's columns begin in the cursor row, which lets the same code read an Account
        // embedded in a wider row.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Builds a new Account from the 27 consecutive columns starting at offset; column offset +
        // N feeds the constructor argument for ordinal N, and every column except the key goes
        // through isNull so SQL NULL becomes Java null.
        Account entity = new Account( //
            cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // eName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headImg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headSImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userIntro
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // industryId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // province
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // city
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // typeId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // provinceCn
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cityCn
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // industryCn
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // companyJob
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // companyName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ctypeCn
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ctypeId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // email
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // serviceImgNumer
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // isfreeSendPmeg
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // focusNumPerday
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // publishProductNum
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // productRecomNum
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // productImgNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Overwrites every field of the given instance, key included, using the same offset
        // mapping as the constructor path, so the caller's object ends up holding the row's
        // values.
        entity.setUserId(cursor.getString(offset + 0));
        entity.setSessionid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadSImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserIntro(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIndustryId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProvince(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTypeId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvinceCn(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCityCn(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIndustryCn(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCompanyJob(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCompanyName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCtypeCn(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCtypeId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEmail(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setServiceImgNumer(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsfreeSendPmeg(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFocusNumPerday(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPublishProductNum(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setProductRecomNum(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setProductImgNumber(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Account entity, long rowId) {
        // rowId is not used because the key is the text userId already bound; the entity is left
        // unchanged and its userId is returned as the key.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Account entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on Account entities rather than treating them
        // as read-only.
        return true;
    }
    
}
