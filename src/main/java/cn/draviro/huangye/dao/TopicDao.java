/*
 * Maps Topic entities to the Topic SQLite table for greenDAO. Rows are keyed by the
 * caller-supplied text column TOPIC_ID, with optional userId and content. Schema helpers create
 * and drop the table. bindValues fills a statement from an entity, and the readEntity overloads
 * rebuild or refresh an entity from a cursor, all using the same column positions 0 to 2.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.Topic;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Topic".
*/
public class TopicDao extends AbstractDao<Topic, String> {

    public static final String TABLENAME = "Topic";

    /**
     * Properties of entity Topic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 has the key flag set. Each ordinal must match the createTable order, bind
         * index ordinal+1 and cursor column offset+ordinal.
         */
        public final static Property TopicId = new Property(0, String.class, "topicId", true, "TOPIC_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TopicContent = new Property(2, String.class, "topicContent", false, "TOPIC_CONTENT");
    }

    private DaoSession daoSession;


    public TopicDao(DaoConfig config) {
        super(config);
    }
    
    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds "IF NOT EXISTS " only when requested; otherwise a second create on an existing
        // table fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'Topic' (" + //
                "'TOPIC_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: topicId
                "'USER_ID' TEXT," + // 1: userId
                "'TOPIC_CONTENT' TEXT);"); // 2: topicContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Topic'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Topic entity) {
        // Needed because null fields are skipped: clearing first makes them NULL instead of
        // leftovers from a previous bind of the same statement.
        stmt.clearBindings();
 
        // topicId is bound unconditionally and must be non-null, as the NOT NULL primary key
        // requires.
        stmt.bindString(1, entity.getTopicId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String topicContent = entity.getTopicContent();
        if (topicContent != null) {
            stmt.bindString(3, topicContent);
        }
    }

    @Override
    protected void attachEntity(Topic entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Topic readEntity(Cursor cursor, int offset) {
        // With offset 4, topicId is read from column 4 and topicContent from column 6. Only the
        // two optional columns are checked for NULL.
        Topic entity = new Topic( //
            cursor.getString(offset + 0), // topicId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // topicContent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Topic entity, int offset) {
        entity.setTopicId(cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTopicContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Topic entity, long rowId) {
        // The key already exists on the entity, so the SQLite rowId is ignored.
        return entity.getTopicId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Topic entity) {
        // Null entities yield a null key.
        if(entity != null) {
            return entity.getTopicId();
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
