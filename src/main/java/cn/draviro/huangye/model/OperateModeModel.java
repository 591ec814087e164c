/*
 * Stores and reads OperateMode rows through greenDAO's OperateModeDao behind the IModel contract,
 * as a process-wide singleton. Writes use insert-or-replace, so saving an entity whose key already
 * exists overwrites that row.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.OperateModeDao;
import cn.draviro.huangye.entity.OperateMode;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;

import javax.inject.Inject;

/**
 * 运营模式模型
 *
 */
public class OperateModeModel extends BaseModel implements IModel<OperateMode> {
    private static OperateModeModel instance;
    @Inject
    DaoSession daoSession;
    OperateModeDao operateModeDao = daoSession.getOperateModeDao();

    /**
     * synchronized makes concurrent first calls create one instance, and the private constructor
     * leaves this as the only way to get one.
     */
    public static synchronized OperateModeModel getInstance() {
        if(instance == null){
            instance = new OperateModeModel();
        }
        return instance;
    }

    private OperateModeModel() {
        super();
    }

    @Override
    public void insertOrReplace(OperateMode operateMode) {
        operateModeDao.insertOrReplace(operateMode);
    }

    @Override
    public void insertOrReplaceAll(Collection<OperateMode> operateModes) {
        // insertOrReplaceInTx writes the whole collection inside one transaction.
        operateModeDao.insertOrReplaceInTx(operateModes);
    }

    @Override
    public OperateMode getLastModel() {
        return null;
    }

    @Override
    public LazyList<OperateMode> lazyLoadModelList() {
        // Sorted by ModeId ascending. Entities load as they are accessed, and the returned
        // LazyList holds a cursor that the caller should close.
        return operateModeDao.queryBuilder().orderAsc(OperateModeDao.Properties.ModeId).listLazy();
    }

    @Override
    public OperateMode getModelById(String uuid) {
        // limit(1) stops unique() from throwing when several rows share a ModeId, and unique()
        // returns null when nothing matches.
        return operateModeDao.queryBuilder()
                .where(OperateModeDao.Properties.ModeId.eq(uuid))
                .limit(1)
                .unique();
    }

    @Override
    public void deleteModelById(String uuid) {
        operateModeDao.deleteByKey(uuid);
    }

    @Override
    public void deleteModelList() {
        operateModeDao.deleteAll();
    }


}
