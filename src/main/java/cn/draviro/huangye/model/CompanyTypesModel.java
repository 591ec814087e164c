/*
 * Stores company type records with greenDAO, writing one at a time. Records are read by CtypeId,
 * either singly or as a lazily loaded list in ascending order. One shared instance comes from
 * getInstance.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.CompanyTypesDao;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.entity.CompanyTypes;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;

import javax.inject.Inject;

// 企业类型―数据模型
public class CompanyTypesModel extends BaseModel implements IModel<CompanyTypes> {
    private static CompanyTypesModel instance;

    @Inject
    DaoSession daoSession;

    CompanyTypesDao companyTypesDao = daoSession.getCompanyTypesDao();

    public synchronized static CompanyTypesModel getInstance() {
        if(null == instance) {
            instance = new CompanyTypesModel();
        }
        return instance;
    }

    private CompanyTypesModel() {}


    @Override
    public void insertOrReplace(CompanyTypes companyTypes) {
        companyTypesDao.insertOrReplace(companyTypes);
    }

    @Override
    public void insertOrReplaceAll(Collection<CompanyTypes> modelList) {

    }

    @Override
    public CompanyTypes getLastModel() {
        return null;
    }

    @Override
    public LazyList<CompanyTypes> lazyLoadModelList() {
        // listLazy loads entities as they are accessed and keeps a cursor open, so callers should
        // close the returned LazyList.
        return companyTypesDao
                .queryBuilder()
                .orderAsc(CompanyTypesDao.Properties.CtypeId)
                .listLazy();
    }

    @Override
    public CompanyTypes getModelById(String id) {
        // limit(1) keeps unique() to one row; an unknown CtypeId gives null.
        return companyTypesDao
                .queryBuilder()
                .where(CompanyTypesDao.Properties.CtypeId.eq(id))
                .limit(1)
                .unique();
    }

    @Override
    public void deleteModelById(String id) {
        // Deletes by primary key; a key with no row removes nothing.
        companyTypesDao.deleteByKey(id);
    }

    @Override
    public void deleteModelList() {
        companyTypesDao.deleteAll();
    }

}
