/*
 * Keeps industry records in the local greenDAO store through one shared IndustryModel, which reads
 * its IndustryDao from daoSession. Reads return LazyList results, and the IndustryId-ordered
 * queries either take every row or only the rows whose ParentIndustryId equals "0". Writes replace
 * any row that has the same key.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.IndustryDao;
import cn.draviro.huangye.entity.Industry;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;

import javax.inject.Inject;

public class IndustryModel extends BaseModel implements IModel<Industry> {

    @Inject
    DaoSession daoSession;

    IndustryDao industryDao;

    private static IndustryModel instance;

    /**
     * Creates the single instance on first use; the method is synchronized so that two threads
     * calling it first at the same time cannot build two instances.
     */
    public static synchronized IndustryModel getInstance() {
        if (instance == null) {
            instance = new IndustryModel();
        }
        return instance;
    }

    private IndustryModel() {
        industryDao = daoSession.getIndustryDao();
    }

    @Override
    public void insertOrReplace(Industry industry) {
        industryDao.insertOrReplace(industry);
    }

    @Override
    public void insertOrReplaceAll(Collection<Industry> industries) {
        // Each industry is saved with its own insertOrReplace call rather than in one transaction,
        // so an exception partway through leaves the earlier entries stored.
        for (Industry industry : industries) {
            insertOrReplace(industry);
        }
    }

    @Override
    public Industry getLastModel() {
        return null;
    }


    @Override
    public LazyList<Industry> lazyLoadModelList() {
        // listLazy reads rows from the cursor only as they are accessed, so the returned list
        // keeps its cursor open until it is fully loaded or closed.
        return industryDao.queryBuilder().orderAsc(IndustryDao.Properties.IndustryId).listLazy();

    }

    public LazyList<Industry> lazyLoadModelListByParentIndustryId() {
        return industryDao.queryBuilder().where(IndustryDao.Properties.ParentIndustryId.eq("0")).orderAsc(IndustryDao.Properties.IndustryId).listLazy();
    }

    public LazyList<Industry> lazyLoadModelListByParentIndustryId(String parentIndustryId) {
        return industryDao.queryBuilder().where(IndustryDao.Properties.ParentIndustryId.eq(parentIndustryId)).orderAsc().listLazy();
    }

    @Override
    public Industry getModelById(String uuid) {
        // limit(1) keeps unique() from throwing when several rows share an IndustryId; if no row
        // matches, the result is null.
        return industryDao.queryBuilder().where(IndustryDao.Properties.IndustryId.eq(uuid)).limit(1).unique();
    }

    @Override
    public void deleteModelById(String uuid) {
        // This matches on the DAO's primary key column, whereas getModelById matches on the
        // IndustryId property.
        industryDao.deleteByKey(uuid);
    }

    @Override
    public void deleteModelList() {
        industryDao.deleteAll();
    }

}
