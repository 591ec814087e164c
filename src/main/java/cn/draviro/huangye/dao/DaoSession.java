/*
 * Builds and holds one greenDAO data access object for each entity table, all working on a single
 * SQLite database. The constructor runs four steps for every table, in this order: copy the shared
 * DaoConfig from the map, give the copy an identity scope of the requested type, build the DAO
 * from that copy with this session, and register the DAO under its entity class. The inherited
 * generic session methods can then route any registered entity to its DAO. clear() empties the
 * identity scopes these configs hold, and the getters hand out the DAOs built once in the
 * constructor.
 */
package cn.draviro.huangye.dao;

import android.database.sqlite.SQLiteDatabase;

import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.entity.BusinessCard;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.CompanyTypes;
import cn.draviro.huangye.entity.HistorySelect;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.Message;
import cn.draviro.huangye.entity.MyCollect;
import cn.draviro.huangye.entity.MyProduct;
import cn.draviro.huangye.entity.MyProductImg;
import cn.draviro.huangye.entity.MyService;
import cn.draviro.huangye.entity.MyServiceImg;
import cn.draviro.huangye.entity.OperateMode;
import cn.draviro.huangye.entity.Product;
import cn.draviro.huangye.entity.ProductImg;
import cn.draviro.huangye.entity.Read;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.ReportType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.entity.SystemConfig;
import cn.draviro.huangye.entity.SystemMessage;
import cn.draviro.huangye.entity.Topic;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.entity.UserExtend;
import cn.draviro.huangye.entity.UserTypeRights;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * There is one private config copy per table. Each DAO below is built from the matching copy,
     * and clear() reaches the DAOs' identity scopes through these fields, so a field and its DAO
     * must always refer to the same table.
     */
    private final DaoConfig companyTypesDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig industryDaoConfig;
    private final DaoConfig topicDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig productImgDaoConfig;
    private final DaoConfig myProductDaoConfig;
    private final DaoConfig myProductImgDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig serviceDaoConfig;
    private final DaoConfig serviceImgDaoConfig;
    private final DaoConfig admireDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig readDaoConfig;
    private final DaoConfig myCollectDaoConfig;
    private final DaoConfig myServiceDaoConfig;
    private final DaoConfig myServiceImgDaoConfig;
    private final DaoConfig businessCardDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig systemMessageDaoConfig;
    private final DaoConfig systemConfigDaoConfig;
    private final DaoConfig reportTypeDaoConfig;
    private final DaoConfig operateModeDaoConfig;
    private final DaoConfig userTypeRightsDaoConfig;
    private final DaoConfig historySelectDaoConfig;
    private final DaoConfig userExtendDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced, so every caller of a given
     * session works with the same DAO instance, and the same cached entities, for each table.
     */
    private final CompanyTypesDao companyTypesDao;
    private final RegionDao regionDao;
    private final IndustryDao industryDao;
    private final TopicDao topicDao;
    private final ProductDao productDao;
    private final ProductImgDao productImgDao;
    private final MyProductDao myProductDao;
    private final MyProductImgDao myProductImgDao;
    private final AccountDao accountDao;
    private final UserDao userDao;
    private final ServiceDao serviceDao;
    private final ServiceImgDao serviceImgDao;
    private final AdmireDao admireDao;
    private final CommentDao commentDao;
    private final ReadDao readDao;
    private final MyCollectDao myCollectDao;
    private final MyServiceDao myServiceDao;
    private final MyServiceImgDao myServiceImgDao;
    private final BusinessCardDao businessCardDao;
    private final MessageDao messageDao;
    private final SystemMessageDao systemMessageDao;
    private final SystemConfigDao systemConfigDao;
    private final ReportTypeDao reportTypeDao;
    private final OperateModeDao operateModeDao;
    private final UserTypeRightsDao userTypeRightsDao;
    private final HistorySelectDao historySelectDao;
    private final UserExtendDao userExtendDao;

    /**
     * The map must hold an entry for each of the 27 DAO classes used below. For a missing entry
     * get() returns null, the clone() after it throws NullPointerException, and the session is
     * never built. The one type value is applied to the configs of all 27 tables.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // super(db) gives AbstractDaoSession the database it uses for session-wide work such as
        // runInTx, and it runs before any DAO exists.
        super(db);

        // Cloning keeps the identity scope created on the next line private to this session.
        // Without the copy, two sessions made from one map would share the config object, and the
        // second initIdentityScope call would replace the first session's scope.
        companyTypesDaoConfig = daoConfigMap.get(CompanyTypesDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache from each key to the entity
        // object already loaded, so repeated loads of one row return the same instance.
        companyTypesDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        industryDaoConfig = daoConfigMap.get(IndustryDao.class).clone();
        industryDaoConfig.initIdentityScope(type);

        topicDaoConfig = daoConfigMap.get(TopicDao.class).clone();
        topicDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        productImgDaoConfig = daoConfigMap.get(ProductImgDao.class).clone();
        productImgDaoConfig.initIdentityScope(type);

        myProductDaoConfig = daoConfigMap.get(MyProductDao.class).clone();
        myProductDaoConfig.initIdentityScope(type);

        myProductImgDaoConfig = daoConfigMap.get(MyProductImgDao.class).clone();
        myProductImgDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        serviceDaoConfig = daoConfigMap.get(ServiceDao.class).clone();
        serviceDaoConfig.initIdentityScope(type);

        serviceImgDaoConfig = daoConfigMap.get(ServiceImgDao.class).clone();
        serviceImgDaoConfig.initIdentityScope(type);

        admireDaoConfig = daoConfigMap.get(AdmireDao.class).clone();
        admireDaoConfig.initIdentityScope(type);

        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        readDaoConfig = daoConfigMap.get(ReadDao.class).clone();
        readDaoConfig.initIdentityScope(type);

        myCollectDaoConfig = daoConfigMap.get(MyCollectDao.class).clone();
        myCollectDaoConfig.initIdentityScope(type);

        myServiceDaoConfig = daoConfigMap.get(MyServiceDao.class).clone();
        myServiceDaoConfig.initIdentityScope(type);

        myServiceImgDaoConfig = daoConfigMap.get(MyServiceImgDao.class).clone();
        myServiceImgDaoConfig.initIdentityScope(type);

        businessCardDaoConfig = daoConfigMap.get(BusinessCardDao.class).clone();
        businessCardDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        systemMessageDaoConfig = daoConfigMap.get(SystemMessageDao.class).clone();
        systemMessageDaoConfig.initIdentityScope(type);

        systemConfigDaoConfig = daoConfigMap.get(SystemConfigDao.class).clone();
        systemConfigDaoConfig.initIdentityScope(type);

        reportTypeDaoConfig = daoConfigMap.get(ReportTypeDao.class).clone();
        reportTypeDaoConfig.initIdentityScope(type);

        operateModeDaoConfig = daoConfigMap.get(OperateModeDao.class).clone();
        operateModeDaoConfig.initIdentityScope(type);

        userTypeRightsDaoConfig = daoConfigMap.get(UserTypeRightsDao.class).clone();
        userTypeRightsDaoConfig.initIdentityScope(type);

        historySelectDaoConfig = daoConfigMap.get(HistorySelectDao.class).clone();
        historySelectDaoConfig.initIdentityScope(type);

        userExtendDaoConfig = daoConfigMap.get(UserExtendDao.class).clone();
        // To add a table, repeat every step for it: a config field cloned and scoped here, a DAO
        // built and registered below, a clear() line and a getter. Leaving out the clear() line
        // would keep that table's cached entities alive across clear().
        userExtendDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is cloned and scoped, because each constructor
        // takes its finished config. Passing this lets a DAO, as HistorySelectDao and IndustryDao
        // show, give the session to each entity it attaches.
        companyTypesDao = new CompanyTypesDao(companyTypesDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        industryDao = new IndustryDao(industryDaoConfig, this);
        topicDao = new TopicDao(topicDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        productImgDao = new ProductImgDao(productImgDaoConfig, this);
        myProductDao = new MyProductDao(myProductDaoConfig, this);
        myProductImgDao = new MyProductImgDao(myProductImgDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        serviceDao = new ServiceDao(serviceDaoConfig, this);
        serviceImgDao = new ServiceImgDao(serviceImgDaoConfig, this);
        admireDao = new AdmireDao(admireDaoConfig, this);
        commentDao = new CommentDao(commentDaoConfig, this);
        readDao = new ReadDao(readDaoConfig, this);
        myCollectDao = new MyCollectDao(myCollectDaoConfig, this);
        myServiceDao = new MyServiceDao(myServiceDaoConfig, this);
        myServiceImgDao = new MyServiceImgDao(myServiceImgDaoConfig, this);
        businessCardDao = new BusinessCardDao(businessCardDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        systemMessageDao = new SystemMessageDao(systemMessageDaoConfig, this);
        systemConfigDao = new SystemConfigDao(systemConfigDaoConfig, this);
        reportTypeDao = new ReportTypeDao(reportTypeDaoConfig, this);
        operateModeDao = new OperateModeDao(operateModeDaoConfig, this);
        userTypeRightsDao = new UserTypeRightsDao(userTypeRightsDaoConfig, this);
        historySelectDao = new HistorySelectDao(historySelectDaoConfig, this);
        userExtendDao = new UserExtendDao(userExtendDaoConfig, this);

        // Registration maps each entity class to its DAO inside AbstractDaoSession. Generic calls
        // such as insert(entity) or load(Class, key) find the DAO by the entity's class, so an
        // unregistered entity class cannot be handled through those calls.
        registerDao(CompanyTypes.class, companyTypesDao);
        registerDao(Region.class, regionDao);
        registerDao(Industry.class, industryDao);
        registerDao(Topic.class, topicDao);
        registerDao(Product.class, productDao);
        registerDao(ProductImg.class, productImgDao);
        registerDao(MyProduct.class, myProductDao);
        registerDao(MyProductImg.class, myProductImgDao);
        registerDao(Account.class, accountDao);
        registerDao(User.class, userDao);
        registerDao(Service.class, serviceDao);
        registerDao(ServiceImg.class, serviceImgDao);
        registerDao(Admire.class, admireDao);
        registerDao(Comment.class, commentDao);
        registerDao(Read.class, readDao);
        registerDao(MyCollect.class, myCollectDao);
        registerDao(MyService.class, myServiceDao);
        registerDao(MyServiceImg.class, myServiceImgDao);
        registerDao(BusinessCard.class, businessCardDao);
        registerDao(Message.class, messageDao);
        registerDao(SystemMessage.class, systemMessageDao);
        registerDao(SystemConfig.class, systemConfigDao);
        registerDao(ReportType.class, reportTypeDao);
        registerDao(OperateMode.class, operateModeDao);
        registerDao(UserTypeRights.class, userTypeRightsDao);
        registerDao(HistorySelect.class, historySelectDao);
        registerDao(UserExtend.class, userExtendDao);
    }
    
    /**
     * Drops the cached entities from all 27 identity scopes without touching the database, so
     * later loads build new objects from the stored rows instead of returning earlier instances.
     * Objects already handed out keep their values but are no longer the ones the session returns.
     * Each scope is independent, so the order of the calls does not matter.
     */
    public void clear() {
        companyTypesDaoConfig.getIdentityScope().clear();
        regionDaoConfig.getIdentityScope().clear();
        industryDaoConfig.getIdentityScope().clear();
        topicDaoConfig.getIdentityScope().clear();
        productDaoConfig.getIdentityScope().clear();
        productImgDaoConfig.getIdentityScope().clear();
        myProductDaoConfig.getIdentityScope().clear();
        myProductImgDaoConfig.getIdentityScope().clear();
        accountDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        serviceDaoConfig.getIdentityScope().clear();
        serviceImgDaoConfig.getIdentityScope().clear();
        admireDaoConfig.getIdentityScope().clear();
        commentDaoConfig.getIdentityScope().clear();
        readDaoConfig.getIdentityScope().clear();
        myCollectDaoConfig.getIdentityScope().clear();
        myServiceDaoConfig.getIdentityScope().clear();
        myServiceImgDaoConfig.getIdentityScope().clear();
        businessCardDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        systemMessageDaoConfig.getIdentityScope().clear();
        systemConfigDaoConfig.getIdentityScope().clear();
        reportTypeDaoConfig.getIdentityScope().clear();
        operateModeDaoConfig.getIdentityScope().clear();
        userTypeRightsDaoConfig.getIdentityScope().clear();
        historySelectDaoConfig.getIdentityScope().clear();
        userExtendDaoConfig.getIdentityScope().clear();
    }

    /**
     * These getters only return the fields set in the constructor. Callers needing a DAO should
     * take it from here rather than construct one, since a separately built DAO would have its own
     * config and not share this session's cache.
     */
    public CompanyTypesDao getCompanyTypesDao() {
        return companyTypesDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public IndustryDao getIndustryDao() {
        return industryDao;
    }

    public TopicDao getTopicDao() {
        return topicDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public ProductImgDao getProductImgDao() {
        return productImgDao;
    }

    public MyProductDao getMyProductDao() {
        return myProductDao;
    }

    public MyProductImgDao getMyProductImgDao() {
        return myProductImgDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ServiceDao getServiceDao() {
        return serviceDao;
    }

    public ServiceImgDao getServiceImgDao() {
        return serviceImgDao;
    }

    public AdmireDao getAdmireDao() {
        return admireDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public ReadDao getReadDao() {
        return readDao;
    }

    public MyCollectDao getMyCollectDao() {
        return myCollectDao;
    }

    public MyServiceDao getMyServiceDao() {
        return myServiceDao;
    }

    public MyServiceImgDao getMyServiceImgDao() {
        return myServiceImgDao;
    }

    public BusinessCardDao getBusinessCardDao() {
        return businessCardDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public SystemMessageDao getSystemMessageDao() {
        return systemMessageDao;
    }

    public SystemConfigDao getSystemConfigDao() {
        return systemConfigDao;
    }

    public ReportTypeDao getReportTypeDao() {
        return reportTypeDao;
    }

    public OperateModeDao getOperateModeDao() {
        return operateModeDao;
    }

    public UserTypeRightsDao getUserTypeRightsDao() {
        return userTypeRightsDao;
    }

    public HistorySelectDao getHistorySelectDao() {
        return historySelectDao;
    }

    /**
     * Like every getter here, this returns a reference fixed at construction, which is non-null
     * once the constructor has finished.
     */
    public UserExtendDao getUserExtendDao() {
        return userExtendDao;
    }

}
