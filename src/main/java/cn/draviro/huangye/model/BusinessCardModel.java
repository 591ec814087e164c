/*
 * Persists business cards with greenDAO along with their product list and their topic, whose
 * service images are stored too. insertOrReplace writes the child rows first and the card last,
 * and lookups and deletes match cards by UserId. deleteModelByUserId is the only delete that also
 * removes the user's topic and products. One shared instance comes from getInstance.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.BusinessCardDao;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.ProductDao;
import cn.draviro.huangye.dao.ServiceImgDao;
import cn.draviro.huangye.dao.TopicDao;
import cn.draviro.huangye.entity.BusinessCard;
import cn.draviro.huangye.entity.Product;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.entity.Topic;
import cn.draviro.huangye.utils.Strings;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

// 名片信息―数据模型
public class BusinessCardModel extends BaseModel implements IModel<BusinessCard>{
    private static BusinessCardModel instance;

    @Inject
    DaoSession daoSession;

    BusinessCardDao businessCardDao = daoSession.getBusinessCardDao();
    TopicDao topicDao = daoSession.getTopicDao();
    ServiceImgDao serviceImgDao = daoSession.getServiceImgDao();
    ProductDao productDao = daoSession.getProductDao();

    public synchronized static BusinessCardModel getInstance() {
        if(null == instance) {
            instance = new BusinessCardModel();
        }
        return instance;
    }

    private BusinessCardModel() {}

    @Override
    public void insertOrReplace(BusinessCard businessCard) {
        // Products are written in one transaction, then the topic's service images in another,
        // then the topic, then the card; a null list or topic is skipped.
        List<Product> list = businessCard.getProductList();
        if (null != list)
            productDao.insertOrReplaceInTx(list);

        Topic topic = businessCard.getTopic();
        if (null != topic) {
            List<ServiceImg> serviceImgList = topic.getServiceImgList();
            if (null != serviceImgList)
                serviceImgDao.insertOrReplaceInTx(serviceImgList);
            topicDao.insertOrReplace(topic);
        }

        businessCardDao.insertOrReplace(businessCard);
    }

    @Override
    public void insertOrReplaceAll(Collection<BusinessCard> modelList) {
        // Each card goes through insertOrReplace on its own; an empty collection writes nothing
        // and a null one throws NullPointerException.
        for (BusinessCard item : modelList) {
            insertOrReplace(item);
        }
    }

    @Override
    public BusinessCard getLastModel() {
        return null;
    }

    @Override
    public LazyList<BusinessCard> lazyLoadModelList() {
        return null;
    }

    @Override
    public BusinessCard getModelById(String id) {
        // Without limit(1), unique() expects at most one card per UserId, and it returns null when
        // none match.
        return businessCardDao
                .queryBuilder()
                .where(BusinessCardDao.Properties.UserId.eq(id))
                .unique();
    }

    @Override
    public void deleteModelById(String id) {
        // Deletes only the card row; its products, topic and service images remain.
        BusinessCard card = getModelById(id);
        if (null != card) {
            businessCardDao.delete(card);
        }
    }

    public void deleteModelByUserId(String userId) {
        BusinessCard card =  businessCardDao
                .queryBuilder()
                .where(BusinessCardDao.Properties.UserId.eq(userId))
                .limit(1)
                .unique();
        // Nothing is deleted when the user has no card, even if a topic or products exist for that
        // UserId. Service image rows are left in place.
        if (null != card) {
            Topic topic = topicDao.queryBuilder().where(TopicDao.Properties.UserId.eq(userId)).limit(1).unique();
            if (null != topic) topicDao.delete(topic);

            List<Product> productList = productDao.queryBuilder().where(ProductDao.Properties.UserId.eq(userId)).list();
            if (null != productList) {
                productDao.deleteInTx(productList);
            }
            businessCardDao.delete(card);
        }
    }

    @Override
    public void deleteModelList() {
        // Clears only the card table; the product, topic and service image tables keep their rows.
        businessCardDao.deleteAll();
    }

    public List<Product> getProductList(String userId) {
        // Returns null, not an empty list, when Strings.notEmpty rejects userId.
        return Strings.notEmpty(userId) ? productDao.queryBuilder().where(ProductDao.Properties.UserId.eq(userId)).list() : null;
    }

}
