/*
 * Maps SystemConfig entities to the SystemConfig SQLite table, which has thirteen nullable TEXT
 * columns and no primary key, so the DAO's key type is Void. Schema helpers create and drop the
 * table. bindValues writes each field to a statement, and the readEntity overloads read the fields
 * back from a cursor. Every key hook returns null, so these entities carry no key and rows are
 * written and read purely as sets of values. Property ordinal n, CREATE column n, bind index n+1
 * and cursor column offset+n must stay aligned.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.SystemConfig;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SystemConfig".
*/
public class SystemConfigDao extends AbstractDao<SystemConfig, Void> {

    public static final String TABLENAME = "SystemConfig";

    /**
     * Properties of entity SystemConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary-key flag is false for every property, which is why the DAO uses Void as its
         * key type.
         */
        public final static Property SiteName = new Property(0, String.class, "siteName", false, "SITE_NAME");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property SiteState = new Property(2, String.class, "siteState", false, "SITE_STATE");
        public final static Property Keyword = new Property(3, String.class, "keyword", false, "KEYWORD");
        public final static Property SiteAdminName = new Property(4, String.class, "siteAdminName", false, "SITE_ADMIN_NAME");
        public final static Property ServicePhone = new Property(5, String.class, "servicePhone", false, "SERVICE_PHONE");
        /**
         * Size, width and height are declared as String and stored as TEXT; nothing in this DAO
         * parses them as numbers.
         */
        public final static Property UploadImgSize = new Property(6, String.class, "uploadImgSize", false, "UPLOAD_IMG_SIZE");
        public final static Property UploadImgWidth = new Property(7, String.class, "uploadImgWidth", false, "UPLOAD_IMG_WIDTH");
        public final static Property UploadImgHeight = new Property(8, String.class, "uploadImgHeight", false, "UPLOAD_IMG_HEIGHT");
        public final static Property SelectServiceMonth = new Property(9, String.class, "selectServiceMonth", false, "SELECT_SERVICE_MONTH");
        public final static Property ListSize = new Property(10, String.class, "listSize", false, "LIST_SIZE");
        public final static Property ImgProportion = new Property(11, String.class, "imgProportion", false, "IMG_PROPORTION");
        public final static Property ImgQuality = new Property(12, String.class, "imgQuality", false, "IMG_QUALITY");
    }

    /**
     * Non-null only when the two-argument constructor built this DAO.
     */
    private DaoSession daoSession;


    public SystemConfigDao(DaoConfig config) {
        super(config);
    }
    
    public SystemConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so SQLite's implicit rowid is the only row identity,
        // and it is never read into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'SystemConfig' (" + //
                "'SITE_NAME' TEXT," + // 0: siteName
                "'DESCRIPTION' TEXT," + // 1: description
                "'SITE_STATE' TEXT," + // 2: siteState
                "'KEYWORD' TEXT," + // 3: keyword
                "'SITE_ADMIN_NAME' TEXT," + // 4: siteAdminName
                "'SERVICE_PHONE' TEXT," + // 5: servicePhone
                "'UPLOAD_IMG_SIZE' TEXT," + // 6: uploadImgSize
                "'UPLOAD_IMG_WIDTH' TEXT," + // 7: uploadImgWidth
                "'UPLOAD_IMG_HEIGHT' TEXT," + // 8: uploadImgHeight
                "'SELECT_SERVICE_MONTH' TEXT," + // 9: selectServiceMonth
                "'LIST_SIZE' TEXT," + // 10: listSize
                "'IMG_PROPORTION' TEXT," + // 11: imgProportion
                "'IMG_QUALITY' TEXT);"); // 12: imgQuality
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SystemConfig'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SystemConfig entity) {
        // Clears all thirteen parameters to NULL, so a field skipped below as null is stored as
        // NULL and not as whatever an earlier bind on the same statement left there.
        stmt.clearBindings();
 
        // Every field is optional and is bound only when non-null, at its property ordinal plus
        // one, so siteName goes to index 1.
        String siteName = entity.getSiteName();
        if (siteName != null) {
            stmt.bindString(1, siteName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
 
        String siteState = entity.getSiteState();
        if (siteState != null) {
            stmt.bindString(3, siteState);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(4, keyword);
        }
 
        String siteAdminName = entity.getSiteAdminName();
        if (siteAdminName != null) {
            stmt.bindString(5, siteAdminName);
        }
 
        String servicePhone = entity.getServicePhone();
        if (servicePhone != null) {
            stmt.bindString(6, servicePhone);
        }
 
        String uploadImgSize = entity.getUploadImgSize();
        if (uploadImgSize != null) {
            stmt.bindString(7, uploadImgSize);
        }
 
        String uploadImgWidth = entity.getUploadImgWidth();
        if (uploadImgWidth != null) {
            stmt.bindString(8, uploadImgWidth);
        }
 
        String uploadImgHeight = entity.getUploadImgHeight();
        if (uploadImgHeight != null) {
            stmt.bindString(9, uploadImgHeight);
        }
 
        String selectServiceMonth = entity.getSelectServiceMonth();
        if (selectServiceMonth != null) {
            stmt.bindString(10, selectServiceMonth);
        }
 
        String listSize = entity.getListSize();
        if (listSize != null) {
            stmt.bindString(11, listSize);
        }
 
        String imgProportion = entity.getImgProportion();
        if (imgProportion != null) {
            stmt.bindString(12, imgProportion);
        }
 
        String imgQuality = entity.getImgQuality();
        if (imgQuality != null) {
            // The last bind index is 13, matching the thirteen columns. A new column needs a new
            // ordinal, a new CREATE entry, a bind at ordinal+1 and new cursor reads, all together.
            stmt.bindString(13, imgQuality);
        }
    }

    @Override
    protected void attachEntity(SystemConfig entity) {
        // The base class attaches the entity first, then the entity receives this DAO's session,
        // which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the cursor is not touched and the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SystemConfig readEntity(Cursor cursor, int offset) {
        // Each of the thirteen columns is checked with isNull first, so SQL NULL becomes Java
        // null. With offset 0, siteName is column 0 and imgQuality is column 12.
        SystemConfig entity = new SystemConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // siteName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // siteState
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // keyword
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // siteAdminName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // servicePhone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uploadImgSize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // uploadImgWidth
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploadImgHeight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // selectServiceMonth
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // listSize
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imgProportion
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // imgQuality
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemConfig entity, int offset) {
        // Refreshes an existing instance in place from the same positions, replacing every field,
        // including fields that become null.
        entity.setSiteName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSiteState(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKeyword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSiteAdminName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServicePhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUploadImgSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUploadImgWidth(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUploadImgHeight(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSelectServiceMonth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setListSize(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImgProportion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImgQuality(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(SystemConfig entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SystemConfig entity) {
        // Returns null for every entity, including a null one, so callers get no key with which to
        // find, reload or delete a particular SystemConfig row.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
