/*
 * Persists ReportType objects in a three-column SQLite table through greenDAO's AbstractDao, keyed
 * by a text id that the caller supplies. The static createTable and dropTable manage the schema.
 * bindValues and the two readEntity methods move the three fields between objects and SQL using
 * the Properties ordinals, binding at ordinal+1 and reading at offset+ordinal.
 */
package cn.draviro.huangye.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.draviro.huangye.entity.ReportType;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ReportType".
*/
public class ReportTypeDao extends AbstractDao<ReportType, String> {

    public static final String TABLENAME = "ReportType";

    /**
     * Properties of entity ReportType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ReportTypeId = new Property(0, String.class, "reportTypeId", true, "REPORT_TYPE_ID");
        public final static Property ReportTypeName = new Property(1, String.class, "reportTypeName", false, "REPORT_TYPE_NAME");
        /**
         * ORDER is an SQL keyword. The CREATE statement quotes it, and any hand-written SQL that
         * names this column has to quote it too.
         */
        public final static Property Order = new Property(2, String.class, "order", false, "ORDER");
    }

    /**
     * Filled only by the two-argument constructor and handed to each entity in attachEntity. It
     * stays null otherwise.
     */
    private DaoSession daoSession;


    public ReportTypeDao(DaoConfig config) {
        super(config);
    }
    
    public ReportTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The single quotes around 'ORDER' let SQLite accept the keyword as a column name. Without
        // them the statement would fail to parse.
        db.execSQL("CREATE TABLE " + constraint + "'ReportType' (" + //
                "'REPORT_TYPE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: reportTypeId
                "'REPORT_TYPE_NAME' TEXT," + // 1: reportTypeName
                "'ORDER' TEXT);"); // 2: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error. Either way, all
        // stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ReportType'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReportType entity) {
        stmt.clearBindings();
 
        // The id goes in unconditionally. bindString throws on null, so an entity without an id
        // cannot be inserted.
        stmt.bindString(1, entity.getReportTypeId());
 
        String reportTypeName = entity.getReportTypeName();
        if (reportTypeName != null) {
            stmt.bindString(2, reportTypeName);
        }
 
        // order is text, so sorting by this column compares strings: "10" sorts before "9".
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(3, order);
        }
    }

    @Override
    protected void attachEntity(ReportType entity) {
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
    public ReportType readEntity(Cursor cursor, int offset) {
        // offset lets the entity start mid-row, as in joined cursors: with offset 2, order comes
        // from column 4.
        ReportType entity = new ReportType( //
            cursor.getString(offset + 0), // reportTypeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // reportTypeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // order
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReportType entity, int offset) {
        entity.setReportTypeId(cursor.getString(offset + 0));
        entity.setReportTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ReportType entity, long rowId) {
        // The key is text, so the rowId from the insert is not used and the entity keeps its own
        // id.
        return entity.getReportTypeId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReportType entity) {
        if(entity != null) {
            return entity.getReportTypeId();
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
