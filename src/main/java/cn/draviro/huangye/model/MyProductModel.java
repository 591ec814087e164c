/*
 * Keeps products, their image rows and Read records in the local greenDAO store through one shared
 * MyProductModel. Saving a product writes its image list before the product row, and bulk saves
 * repeat this for each product. Read rows are stored and queried by BelongId, separately from
 * products. Clearing removes products and images but leaves the Read rows in place.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.MyProductDao;
import cn.draviro.huangye.dao.MyProductImgDao;
import cn.draviro.huangye.dao.ReadDao;
import cn.draviro.huangye.entity.MyProduct;
import cn.draviro.huangye.entity.MyProductImg;
import cn.draviro.huangye.entity.Read;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class MyProductModel extends BaseModel implements IModel<MyProduct> {

    @Inject
    DaoSession daoSession;

    MyProductDao myProductDao;
    MyProductImgDao myProductImgDao;
    ReadDao readDao;

    private static MyProductModel instance;

    /**
     * Creates the single instance on first use; the method is synchronized so that concurrent
     * first calls cannot build two.
     */
    public static synchronized MyProductModel getInstance() {
        if (instance == null) {
            instance = new MyProductModel();
        }
        return instance;
    }

    private MyProductModel() {
        myProductDao = daoSession.getMyProductDao();
        myProductImgDao = daoSession.getMyProductImgDao();
        readDao = daoSession.getReadDao();
    }

    @Override
    public void insertOrReplace(MyProduct myProduct) {
        // A product with a null image list is still saved. When images are present, they are
        // written in their own transaction before the product row, so the two writes do not
        // succeed or fail together.
        List<MyProductImg> myProductImgList = myProduct.getMyProductImgList();
        if (myProductImgList != null) {
            myProductImgDao.insertOrReplaceInTx(myProductImgList);
        }
        myProductDao.insertOrReplace(myProduct);
    }

    @Override
    public void insertOrReplaceAll(Collection<MyProduct> myProducts) {
        // Each product, together with its images, is saved separately, so an exception partway
        // through keeps the products already written.
        for (MyProduct myProduct : myProducts) {
            insertOrReplace(myProduct);
        }
    }

    public void insertOrReplaceReadAll(Collection<Read> readList) {
        // The whole Read batch is written inside one transaction.
        readDao.insertOrReplaceInTx(readList);
    }

    @Override
    public MyProduct getLastModel() {
        return null;
    }


    @Override
    public LazyList<MyProduct> lazyLoadModelList() {
        // There is no ordering, so rows come back in the database's order and are loaded lazily
        // from an open cursor.
        return myProductDao.queryBuilder().listLazy();
    }

    public LazyList<Read> lazyLoadModelReadList(String belong) {
        // This matches Read rows whose BelongId equals belong, loading them lazily as they are
        // accessed.
        return readDao.queryBuilder().where(ReadDao.Properties.BelongId.eq(belong)).listLazy();
    }

    @Override
    public MyProduct getModelById(String uuid) {
        return null;
    }

    @Override
    public void deleteModelById(String uuid) {

    }

    public void deleteReadBelongId(String belong) {
        // The lazy query selects the Read rows for belong, and deleteInTx removes them together in
        // one transaction.
        readDao.deleteInTx(lazyLoadModelReadList(belong));
    }

    @Override
    public void deleteModelList() {
        // Products and images are cleared by two separate calls, not within one transaction.
        myProductDao.deleteAll();
        myProductImgDao.deleteAll();
    }

}
