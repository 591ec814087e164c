/*
 * Stores and queries Region rows through greenDAO's RegionDao, as a singleton that implements
 * IModel. Besides the common insert, lookup and delete operations, it returns lazy lists filtered
 * by RegionId or by ParentRegionId.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.RegionDao;
import cn.draviro.huangye.entity.Region;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;

import javax.inject.Inject;

public class RegionModel extends BaseModel implements IModel<Region> {
    private static RegionModel instance;
    @Inject
    DaoSession daoSession;
    RegionDao regionDao = daoSession.getRegionDao();

    /**
     * synchronized ensures concurrent first calls share one instance.
     */
    public static synchronized RegionModel getInstance() {
        if(instance == null){
            instance = new RegionModel();
        }
        return instance;
    }

    private RegionModel() {
        super();
    }

    @Override
    public void insertOrReplace(Region region) {
        regionDao.insertOrReplace(region);
    }

    @Override
    public void insertOrReplaceAll(Collection<Region> regions) {
        // All regions are written in a single transaction.
        regionDao.insertOrReplaceInTx(regions);
    }

    @Override
    public Region getLastModel() {
        return null;
    }

    @Override
    public LazyList<Region> lazyLoadModelList() {
        return regionDao.queryBuilder().orderAsc(RegionDao.Properties.RegionId).listLazy();
    }


    public LazyList<Region> lazyLoadModelListByRegionId(String regionId) {
        // orderAsc() gets no property, so no ordering column is supplied and the database decides
        // the row order.
        return regionDao.queryBuilder().where(RegionDao.Properties.RegionId.eq(regionId)).orderAsc().listLazy();
    }


    public LazyList<Region> lazyLoadModelListByParentRegionId() {
        // Selects rows whose ParentRegionId is the string "0", sorted by RegionId. This overload
        // takes no argument and always uses that value.
        return regionDao.queryBuilder().where(RegionDao.Properties.ParentRegionId.eq("0")).orderAsc(RegionDao.Properties.RegionId).listLazy();
    }

    public LazyList<Region> lazyLoadModelListByParentRegionId(String regionId) {
        // Like the RegionId query above, this adds no ordering column.
        return regionDao.queryBuilder().where(RegionDao.Properties.ParentRegionId.eq(regionId)).orderAsc().listLazy();
    }

    @Override
    public Region getModelById(String uuid) {
        // limit(1) before unique() returns one row even if ids repeat, and null when none match.
        return regionDao.queryBuilder()
                .where(RegionDao.Properties.RegionId.eq(uuid))
                .limit(1)
                .unique();
    }

    @Override
    public void deleteModelById(String uuid) {
        regionDao.deleteByKey(uuid);
    }

    @Override
    public void deleteModelList() {
        regionDao.deleteAll();
    }



}
