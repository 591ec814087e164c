/*
 * Keeps services, their image rows and Read records in the local greenDAO store through one shared
 * MyServiceModel built on three DAOs taken from daoSession. Saving a service first stores its
 * images through insertOrReplaceMyServiceImg and then writes the service row, and bulk saves
 * repeat this for each service. Read rows are looked up by BelongId. The clearing methods empty a
 * single table, except deleteModelList, which empties all three.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.MyServiceDao;
import cn.draviro.huangye.dao.MyServiceImgDao;
import cn.draviro.huangye.dao.ReadDao;
import cn.draviro.huangye.entity.MyService;
import cn.draviro.huangye.entity.MyServiceImg;
import cn.draviro.huangye.entity.Read;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class MyServiceModel extends BaseModel implements IModel<MyService> {

    @Inject
    DaoSession daoSession;

    ReadDao readDao;
    MyServiceDao myServiceDao;
    MyServiceImgDao myServiceImgDao;


    private static MyServiceModel instance;

    /**
     * Creates the single instance on first use; the method is synchronized so that concurrent
     * first calls share one object.
     */
    public static synchronized MyServiceModel getInstance() {
        if (instance == null) {
            instance = new MyServiceModel();
        }
        return instance;
    }

    private MyServiceModel() {
        readDao = daoSession.getReadDao();
        myServiceDao = daoSession.getMyServiceDao();
        myServiceImgDao = daoSession.getMyServiceImgDao();
    }

    @Override
    public void insertOrReplace(MyService myService) {
        // A null image list skips the image write, but the service row is still saved; when images
        // exist, they are stored in their own transaction before the service.
        List<MyServiceImg> myServiceImgList = myService.getMyServiceImgList();
        if (myServiceImgList != null) {
            insertOrReplaceMyServiceImg(myServiceImgList);
        }
        myServiceDao.insertOrReplace(myService);
    }

    public void insertOrReplaceReadAll(List<Read> readList) {
        // The whole Read batch is written inside one transaction.
        readDao.insertOrReplaceInTx(readList);
    }

    public void insertOrReplaceMyServiceImg(List<MyServiceImg> myServiceImgList) {
        myServiceImgDao.insertOrReplaceInTx(myServiceImgList);
    }

    @Override
    public void insertOrReplaceAll(Collection<MyService> myServiceList) {
        // Each service, together with its images, is saved separately, so a failure partway
        // through keeps the services already written.
        for (MyService myService : myServiceList) {
            insertOrReplace(myService);
        }
    }

    @Override
    public MyService getLastModel() {
       // Returns the row with the highest non-null ServiceId by column ordering; limit(1) leaves a
       // single row for unique(), and an empty table gives null.
       return myServiceDao.queryBuilder().where(MyServiceDao.Properties.ServiceId.isNotNull()).orderDesc(MyServiceDao.Properties.ServiceId).limit(1).unique();
    }

    @Override
    public LazyList<MyService> lazyLoadModelList() {
        return myServiceDao.queryBuilder().listLazy();
    }

    @Override
    public MyService getModelById(String uuid) {
        return null;
    }

    @Override
    public void deleteModelById(String uuid) {
        // Only the service row with this primary key is removed; its image rows are not touched
        // here.
        myServiceDao.deleteByKey(uuid);
    }

    public void deleteModelRead() {
        // This empties the entire Read table, whatever BelongId its rows carry.
        readDao.deleteAll();
    }

    public void deleteModelMyServiceImg() {
        myServiceImgDao.deleteAll();
    }

    public LazyList<Read> lazyLoadModelReadList(String belong) {
        // This matches Read rows whose BelongId equals belong, returning them as a lazy,
        // cursor-backed list.
        return readDao.queryBuilder().where(ReadDao.Properties.BelongId.eq(belong)).listLazy();
    }

    @Override
    public void deleteModelList() {
        // The three tables are emptied one after another as separate operations rather than in one
        // transaction.
        readDao.deleteAll();
        myServiceDao.deleteAll();
        myServiceImgDao.deleteAll();
    }
}
