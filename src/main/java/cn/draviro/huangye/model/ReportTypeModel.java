/*
 * Persists ReportType rows through greenDAO's ReportTypeDao behind the IModel contract, as a
 * singleton. Lists come back sorted by the Order column, and lookups go by ReportTypeId.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.ReportTypeDao;
import cn.draviro.huangye.entity.ReportType;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;

import javax.inject.Inject;

/**
 * 举报类型模型
 *
 */
public class ReportTypeModel extends BaseModel implements IModel<ReportType> {
    private static ReportTypeModel instance;
    @Inject
    DaoSession daoSession;
    ReportTypeDao reportTypeDao = daoSession.getReportTypeDao();

    /**
     * synchronized ensures concurrent first calls share one instance.
     */
    public static synchronized ReportTypeModel getInstance() {
        if(instance == null){
            instance = new ReportTypeModel();
        }
        return instance;
    }

    private ReportTypeModel() {
        super();
    }

    @Override
    public void insertOrReplace(ReportType reportType) {
        reportTypeDao.insertOrReplace(reportType);
    }

    @Override
    public void insertOrReplaceAll(Collection<ReportType> reportTypes) {
        // Each item is written by insertOrReplace as its own statement, with no enclosing
        // transaction. A null collection throws NullPointerException at the loop.
        for(ReportType reportType : reportTypes){
            this.insertOrReplace(reportType);
        }
    }

    @Override
    public ReportType getLastModel() {
        return null;
    }

    @Override
    public LazyList<ReportType> lazyLoadModelList() {
        // Loaded lazily and sorted ascending by Order. The list keeps a cursor open until it is
        // closed.
        return reportTypeDao.queryBuilder().orderAsc(ReportTypeDao.Properties.Order).listLazy();
    }

    @Override
    public ReportType getModelById(String uuid) {
        // limit(1) keeps unique() from failing on duplicate ids, and it yields null when there is
        // no match.
        return reportTypeDao.queryBuilder()
                .where(ReportTypeDao.Properties.ReportTypeId.eq(uuid))
                .limit(1)
                .unique();
    }

    @Override
    public void deleteModelById(String uuid) {
        reportTypeDao.deleteByKey(uuid);
    }

    @Override
    public void deleteModelList() {
        reportTypeDao.deleteAll();
    }


}
