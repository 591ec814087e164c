/*
 * Maps Comment objects to rows of the SQLite table Comment through greenDAO's AbstractDao, with a
 * Long key stored in the _id column. The Properties ordinals, the column order in createTable, the
 * bind indexes in bindValues and the cursor offsets in both readEntity methods all share one
 * numbering. A column that is added or moved must therefore be changed in all four places. On
 * insert the base class fills a statement through bindValues, then calls updateKeyAfterInsert to
 * copy the new row id back into the entity. On load it reads rows through readKey and readEntity
 * and hands each entity to attachEntity.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.Comment;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Comment".
*/
public class CommentDao extends AbstractDao<Comment, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable; the
     * names are separate literals and nothing checks that they agree.
     */
    public static final String TABLENAME = "Comment";

    /**
     * Properties of entity Comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key: column _id, read at cursor offset+0 and bound at statement index
         * 1. Every later property follows the same pattern; for example, ServiceId has ordinal 1,
         * column SERVICE_ID, offset+1 and bind index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServiceId = new Property(1, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property CommentId = new Property(2, String.class, "commentId", false, "COMMENT_ID");
        public final static Property CommentTitle = new Property(3, String.class, "commentTitle", false, "COMMENT_TITLE");
        public final static Property IsOwn = new Property(4, String.class, "isOwn", false, "IS_OWN");
        public final static Property ParentId = new Property(5, String.class, "parentId", false, "PARENT_ID");
        /**
         * This and the upgrade time columns are TEXT, so ORDER BY or comparisons on them work
         * character by character, not on any parsed time value.
         */
        public final static Property AddTime = new Property(6, String.class, "addTime", false, "ADD_TIME");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property HeadImg = new Property(8, String.class, "headImg", false, "HEAD_IMG");
        public final static Property HeadSImg = new Property(9, String.class, "headSImg", false, "HEAD_SIMG");
        public final static Property UpgradeStartTime = new Property(10, String.class, "upgradeStartTime", false, "UPGRADE_START_TIME");
        public final static Property UpgradeEndTime = new Property(11, String.class, "upgradeEndTime", false, "UPGRADE_END_TIME");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
        public final static Property EName = new Property(13, String.class, "eName", false, "E_NAME");
        public final static Property TargetId = new Property(14, String.class, "targetId", false, "TARGET_ID");
        public final static Property TargetName = new Property(15, String.class, "targetName", false, "TARGET_NAME");
        public final static Property TypeId = new Property(16, String.class, "typeId", false, "TYPE_ID");
        public final static Property Module = new Property(17, String.class, "module", false, "MODULE");
    }

    /**
     * Set only by the two-argument constructor. After the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;


    public CommentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a session, so that attachEntity can give that session to the
     * entities this DAO attaches.
     */
    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, execSQL throws if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when it is
        // bound as NULL. Every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'Comment' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SERVICE_ID' TEXT," + // 1: serviceId
                "'COMMENT_ID' TEXT," + // 2: commentId
                "'COMMENT_TITLE' TEXT," + // 3: commentTitle
                "'IS_OWN' TEXT," + // 4: isOwn
                "'PARENT_ID' TEXT," + // 5: parentId
                "'ADD_TIME' TEXT," + // 6: addTime
                "'USER_ID' TEXT," + // 7: userId
                "'HEAD_IMG' TEXT," + // 8: headImg
                "'HEAD_SIMG' TEXT," + // 9: headSImg
                "'UPGRADE_START_TIME' TEXT," + // 10: upgradeStartTime
                "'UPGRADE_END_TIME' TEXT," + // 11: upgradeEndTime
                "'NAME' TEXT," + // 12: name
                "'E_NAME' TEXT," + // 13: eName
                "'TARGET_ID' TEXT," + // 14: targetId
                "'TARGET_NAME' TEXT," + // 15: targetName
                "'TYPE_ID' TEXT," + // 16: typeId
                "'MODULE' TEXT);"); // 17: module
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Comment'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Comment entity) {
        // The base class can reuse one compiled statement for many entities, so earlier bindings
        // are cleared first. Otherwise a field that is null now would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the key column gets NULL and SQLite picks the next row id;
        // updateKeyAfterInsert then writes that id back to the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            // Bind indexes are 1-based, one above the Properties ordinal: serviceId has ordinal 1
            // and binds at 2, and module has ordinal 17 and binds at 18.
            stmt.bindString(2, serviceId);
        }
 
        String commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindString(3, commentId);
        }
 
        String commentTitle = entity.getCommentTitle();
        if (commentTitle != null) {
            stmt.bindString(4, commentTitle);
        }
 
        String isOwn = entity.getIsOwn();
        if (isOwn != null) {
            stmt.bindString(5, isOwn);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(6, parentId);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(7, addTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(9, headImg);
        }
 
        String headSImg = entity.getHeadSImg();
        if (headSImg != null) {
            stmt.bindString(10, headSImg);
        }
 
        String upgradeStartTime = entity.getUpgradeStartTime();
        if (upgradeStartTime != null) {
            stmt.bindString(11, upgradeStartTime);
        }
 
        String upgradeEndTime = entity.getUpgradeEndTime();
        if (upgradeEndTime != null) {
            stmt.bindString(12, upgradeEndTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
 
        String eName = entity.getEName();
        if (eName != null) {
            stmt.bindString(14, eName);
        }
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(15, targetId);
        }
 
        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(16, targetName);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(17, typeId);
        }
 
        String module = entity.getModule();
        if (module != null) {
            stmt.bindString(18, module);
        }
    }

    @Override
    protected void attachEntity(Comment entity) {
        super.attachEntity(entity);
        // Runs after the base class has done its own attach work, then gives the entity the
        // session held by this DAO, which is null when the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is checked with isNull first, so a NULL _id comes back as a null Long
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so one method serves
        // plain selects at offset 0 and rows where other columns come first. With offset 3, id is
        // read from column 3 and module from column 20. Each NULL column becomes a null field.
        Comment entity = new Comment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // commentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // commentTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isOwn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // headImg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // headSImg
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // upgradeStartTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // upgradeEndTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // eName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // targetId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // targetName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // typeId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // module
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Comment entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // call above. Every field is overwritten, and a NULL column sets the field to null rather
        // than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommentTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsOwn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeadImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeadSImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpgradeStartTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpgradeEndTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTargetId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTargetName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTypeId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModule(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Comment entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the row id SQLite returns is the key itself. For
        // example, inserting with a null id that SQLite stores as row 7 sets the entity's id to 7
        // and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Comment entity) {
        // A null entity gives a null key instead of throwing, and an entity whose id is still null
        // also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that existing entities can be changed in place through the
        // three-argument readEntity, which refreshing a loaded entity relies on.
        return true;
    }
    
}
