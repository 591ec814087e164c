/*
 * Persists collected entries locally through one shared MyCollectModel and its MyCollectDao,
 * identifying entries by their ServiceId. Single saves replace any row with the same key, and bulk
 * saves loop over single saves. Rows are removed either by ServiceId through
 * deleteModelByServiceId or all at once through deleteModelList.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.AccountDao;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.MyCollectDao;
import cn.draviro.huangye.entity.MyCollect;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class MyCollectModel extends BaseModel implements IModel<MyCollect> {

    @Inject
    DaoSession daoSession;

    MyCollectDao myCollectDao;

    private static MyCollectModel instance;

    /**
     * Creates the single instance on first use; the method is synchronized so that concurrent
     * first callers share one object.
     */
    public static synchronized MyCollectModel getInstance() {
        if (instance == null) {
            instance = new MyCollectModel();
        }
        return instance;
    }

    private MyCollectModel() {
        myCollectDao = daoSession.getMyCollectDao();
    }

    @Override
    public void insertOrReplace(MyCollect myCollect) {
        myCollectDao.insertOrReplace(myCollect);
    }

    @Override
    public void insertOrReplaceAll(Collection<MyCollect> myCollectList) {
        // Each entry is saved with its own call and outside any transaction, so a failure partway
        // through keeps the entries already written.
        for (MyCollect myCollect : myCollectList) {
            insertOrReplace(myCollect);
        }
    }

    @Override
    public MyCollect getLastModel() {
        // Picks the row with the highest non-null ServiceId according to the column's ordering;
        // limit(1) ensures unique() sees at most one row, and an empty table gives null.
        return myCollectDao.queryBuilder().where(MyCollectDao.Properties.ServiceId.isNotNull()).orderDesc(MyCollectDao.Properties.ServiceId).limit(1).unique();
    }

    @Override
    public LazyList<MyCollect> lazyLoadModelList() {
        // There is no orderBy, so rows come back in whatever order the database returns them.
        return myCollectDao.queryBuilder().listLazy();
    }

    @Override
    public MyCollect getModelById(String uuid) {
        // A ServiceId shared by several rows returns only the first one found, and no match
        // returns null.
        return myCollectDao.queryBuilder().where(MyCollectDao.Properties.ServiceId.eq(uuid)).limit(1).unique();
    }

    @Override
    public void deleteModelById(String uuid) {
    }

    public void deleteModelByServiceId(String serviceUuid) {
        // Every row with this ServiceId is deleted, each with its own delete call, not only the
        // first match.
        List<MyCollect> myCollectList = myCollectDao.queryBuilder().where(MyCollectDao.Properties.ServiceId.eq(serviceUuid)).listLazy();
        if (myCollectList != null) {
            for (MyCollect m : myCollectList) {
                myCollectDao.delete(m);
            }
        }
    }


    @Override
    public void deleteModelList() {
        // This empties the whole collected-entry table.
        myCollectDao.deleteAll();
    }
}
