/*
 * Keeps SystemConfig rows in greenDAO's SystemConfigDao behind the IModel contract, as a
 * singleton. Rows are written one at a time, read back as a single row through getLastModel, and
 * cleared with deleteModelList.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.SystemConfigDao;
import cn.draviro.huangye.entity.SystemConfig;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;

import javax.inject.Inject;

/**
 * 系统配置模型
 *
 */
public class SystemConfigModel extends BaseModel implements IModel<SystemConfig> {
    private static SystemConfigModel instance;
    @Inject
    DaoSession daoSession;
    SystemConfigDao systemConfigDao = daoSession.getSystemConfigDao();

    /**
     * synchronized ensures concurrent first calls share one instance.
     */
    public static synchronized SystemConfigModel getInstance() {
        if(instance == null){
            instance = new SystemConfigModel();
        }
        return instance;
    }

    private SystemConfigModel() {
        super();
    }

    @Override
    public void insertOrReplace(SystemConfig systemConfig) {
        systemConfigDao.insertOrReplace(systemConfig);
    }

    @Override
    public void insertOrReplaceAll(Collection<SystemConfig> systemConfigs) {

    }

    @Override
    public SystemConfig getLastModel() {
        // No ordering is applied, so when several rows exist the database picks which one comes
        // back; an empty table gives null.
        return systemConfigDao.queryBuilder().limit(1).unique();
    }

    @Override
    public LazyList<SystemConfig> lazyLoadModelList() {
        return null;
    }

    @Override
    public SystemConfig getModelById(String uuid) {
        return null;
    }

    @Override
    public void deleteModelById(String uuid) {

    }

    @Override
    public void deleteModelList() {
        systemConfigDao.deleteAll();
    }




}
