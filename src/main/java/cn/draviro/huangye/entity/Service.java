/*
 * Holds one business listing (a product or service) as a mutable, serializable bean whose scalar
 * fields are almost all Strings, plus in-memory lists of images, likes and comments and one linked
 * UserExtend. Callers fill it through the constructors or setters and read it back through the
 * getters, with no checking or conversion of values. Database access goes through a greenDAO
 * ServiceDao that __setDaoSession attaches. delete, update and refresh only work after that call
 * has been given a non-null session; on a detached instance they throw DaoException.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.ServiceDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: 生意详情
 *
 */
public class Service implements Serializable {

    /**
     * Boxed Long, so it can be null; it is the one field the single-argument constructor fills and
     * the only scalar that is not a String.
     */
    private Long id;

    /**
     * 商品编号
     */
    private String serviceId;

    /**
     * 1：产品 2：服务
     */
    private String sType;

    /**
     * 内容
     */
    private String sContent;

    /**
     * 商品 图片 大
     */
    private String productImg;

    /**
     * 商品 图片 小
     */
    private String productSImg;

    /**
     * 收藏时间
     */
    private String collectTime;

    /**
     * 评论时间
     */
    private String commentTime;

    /**
     * 赞时间
     */
    private String admireTime;

    /**
     * 转发时间
     */
    private String forwardTime;

    /**
     * 分享时间
     */
    private String shareTime;

    /**
     * 查看时间
     */
    private String readTime;

    /**
     * 添加时间
     */
    private String addTime;

    /**
     * 最后更新时间
     */
    private String lastUpdate;

    /**
     * 推荐
     */
    private String recommend;

    /**
     * 是否启用
     */
    private String isEnable;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 源表主键
     */
    private String sourceId;

    /**
     * 是否转发商品
     */
    private String isForward;

    /**
     * 产品编号
     */
    private String productId;

    /**
     * 名称
     */
    private String productName;

    /**
     * 所属行业
     */
    private String industryId;

    /**
     * 经营模式
     */
    private String modeId;

    /**
     * 价格
     */
    private String price;

    /**
     * 价格单位
     */
    private String priceUnit;

    /**
     * 最小批次
     */
    private String minBuynum;

    /**
     * 简介
     */
    private String productDesc;

    /**
     * 省份
     */
    private String province;

    /**
     * 城市
     */
    private String city;

    /**
     * 推广时间
     */
    private String upgradeTime;

    /**
     * 商品发布人名字
     */
    private String name;

    /**
     * 用户头像
     */
    private String headImg;

    /**
     * 用户头像
     */
    private String headSImg;

    /**
     * 类型1  商城 2 生意
     */
    private String typeId;

    /**
     * 推广开始时间
     */
    private String upgradeStartTime;

    /**
     * 推广结束时间
     */
    private String upgradeEndTime;

    /**
     * 公司 商铺 名称
     */
    private String companyName;

    /**
     * 公司 商铺 职位或职能
     */
    private String companyJob;

    /**
     * 用户资质认证状态
     */
    private String verifyStatus;

    /**
     * 好友状态
     */
    private String friendStatus;

    /**
     * 是否好友
     */
    private String isFriend;

    /**
     * 省份 中文
     */
    private String provinceCn;

    /**
     * 地市 中文
     */
    private String cityCn;

    /**
     * 所属行业
     */
    private String industryCn;

    /**
     * 经营模式 中文
     */
    private String modeCn;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 是否收藏
     */
    private String isCollect;

    /**
     * 来源用户ID
     */
    private String sourceUserId;

    /**
     * 来源用户姓名
     */
    private String sourceUserName;

    /**
     * 转发人城市
     */
    private String userCityCn;

    /**
     * 转发所属行业
     */
    private String userIndustryCn;

    /**
     * 模块 1：商城 2：我的生意 3：他的生意
     */
    private String module;

    /**
     * 外键关联
     */
    private List<ServiceImg> serviceImgList;

    /**
     * Like serviceImgList above and userExtend below, this is a plain in-memory field with no DAO
     * lookup behind it: it stays null until its setter is called, and the long constructor does
     * not set it.
     */
    private List<Admire> admireList;

    /**
     * Filled only through setCommentList; the getter returns null for an instance built by any
     * constructor until then.
     */
    private List<Comment> commentList;

    /**
     * Single linked user record, held the same way as the lists: set and read directly, never
     * loaded from the session.
     */
    private UserExtend userExtend;

    /**
     * DAO 类
     */
    private transient DaoSession daoSession;

    /**
     * Null until __setDaoSession receives a non-null session, and null again after deserialization
     * because it is transient. delete, update and refresh use that null as their "detached" test.
     */
    private transient ServiceDao myDao;

    /**
     * Leaves every field null, including id and the DAO link, so the instance starts detached.
     */
    public Service() {
    }

    /**
     * Only id is set; all other columns and the relation fields stay null.
     */
    public Service(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the field declaration order one to one. Because every argument except
     * id is a String, swapping two of them still compiles and silently stores values in the wrong
     * fields. The relation lists and userExtend are not parameters here and stay null.
     */
    public Service(Long id, String serviceId, String sType, String sContent, String productImg, String productSImg, String collectTime, String commentTime, String admireTime, String forwardTime, String shareTime, String readTime, String addTime, String lastUpdate, String recommend, String isEnable, String userId, String sourceId, String isForward, String productId, String productName, String industryId, String modeId, String price, String priceUnit, String minBuynum, String productDesc, String province, String city, String upgradeTime, String name, String headImg, String headSImg, String typeId, String upgradeStartTime, String upgradeEndTime, String companyName, String companyJob, String verifyStatus, String friendStatus, String isFriend, String provinceCn, String cityCn, String industryCn, String modeCn, String mobile, String isCollect, String sourceUserId, String sourceUserName, String userCityCn, String userIndustryCn, String module) {
        this.id = id;
        this.serviceId = serviceId;
        this.sType = sType;
        this.sContent = sContent;
        this.productImg = productImg;
        this.productSImg = productSImg;
        this.collectTime = collectTime;
        this.commentTime = commentTime;
        this.admireTime = admireTime;
        this.forwardTime = forwardTime;
        this.shareTime = shareTime;
        this.readTime = readTime;
        this.addTime = addTime;
        this.lastUpdate = lastUpdate;
        this.recommend = recommend;
        this.isEnable = isEnable;
        this.userId = userId;
        this.sourceId = sourceId;
        this.isForward = isForward;
        this.productId = productId;
        this.productName = productName;
        this.industryId = industryId;
        this.modeId = modeId;
        this.price = price;
        this.priceUnit = priceUnit;
        this.minBuynum = minBuynum;
        this.productDesc = productDesc;
        this.province = province;
        this.city = city;
        this.upgradeTime = upgradeTime;
        this.name = name;
        this.headImg = headImg;
        this.headSImg = headSImg;
        this.typeId = typeId;
        this.upgradeStartTime = upgradeStartTime;
        this.upgradeEndTime = upgradeEndTime;
        this.companyName = companyName;
        this.companyJob = companyJob;
        this.verifyStatus = verifyStatus;
        this.friendStatus = friendStatus;
        this.isFriend = isFriend;
        this.provinceCn = provinceCn;
        this.cityCn = cityCn;
        this.industryCn = industryCn;
        this.modeCn = modeCn;
        this.mobile = mobile;
        this.isCollect = isCollect;
        this.sourceUserId = sourceUserId;
        this.sourceUserName = sourceUserName;
        this.userCityCn = userCityCn;
        this.userIndustryCn = userIndustryCn;
        this.module = module;
    }

    /**
     * Used internally for auto-generated DAO stuff.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // The session is kept alongside the DAO, but only myDao is read by the methods shown here.
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the three persistence methods
        // below will then throw.
        myDao = daoSession != null ? daoSession.getServiceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * The accessor capitalises the letter after the lowercase prefix, so field sType maps to
     * getSType/setSType. The same pattern applies to sContent, productSImg and headSImg.
     */
    public String getSType() {
        return sType;
    }

    public void setSType(String sType) {
        this.sType = sType;
    }

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    /**
     * Large and small product images are kept in separate fields, productImg and productSImg, and
     * neither accessor derives one from the other.
     */
    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductSImg() {
        return productSImg;
    }

    public void setProductSImg(String productSImg) {
        this.productSImg = productSImg;
    }

    /**
     * All the *Time fields are opaque Strings. Nothing in this class parses, compares or orders
     * them.
     */
    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getAdmireTime() {
        return admireTime;
    }

    public void setAdmireTime(String admireTime) {
        this.admireTime = admireTime;
    }

    public String getForwardTime() {
        return forwardTime;
    }

    public void setForwardTime(String forwardTime) {
        this.forwardTime = forwardTime;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getIsForward() {
        return isForward;
    }

    public void setIsForward(String isForward) {
        this.isForward = isForward;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    /**
     * The price is kept as text alongside a separate priceUnit string, so any arithmetic needs the
     * caller to parse it first.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Minimum purchase quantity as a String; an empty or non-numeric value is accepted unchanged.
     */
    public String getMinBuynum() {
        return minBuynum;
    }

    public void setMinBuynum(String minBuynum) {
        this.minBuynum = minBuynum;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadSImg() {
        return headSImg;
    }

    public void setHeadSImg(String headSImg) {
        this.headSImg = headSImg;
    }

    /**
     * typeId and module each carry their own numeric-code meaning in their field comments, and no
     * accessor here checks that a value is one of those codes.
     */
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUpgradeStartTime() {
        return upgradeStartTime;
    }

    public void setUpgradeStartTime(String upgradeStartTime) {
        this.upgradeStartTime = upgradeStartTime;
    }

    public String getUpgradeEndTime() {
        return upgradeEndTime;
    }

    public void setUpgradeEndTime(String upgradeEndTime) {
        this.upgradeEndTime = upgradeEndTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyJob() {
        return companyJob;
    }

    public void setCompanyJob(String companyJob) {
        this.companyJob = companyJob;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    /**
     * isFriend, friendStatus and isCollect are flag-like Strings stored as given, with no
     * conversion to boolean.
     */
    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getProvinceCn() {
        return provinceCn;
    }

    public void setProvinceCn(String provinceCn) {
        this.provinceCn = provinceCn;
    }

    public String getCityCn() {
        return cityCn;
    }

    public void setCityCn(String cityCn) {
        this.cityCn = cityCn;
    }

    public String getIndustryCn() {
        return industryCn;
    }

    public void setIndustryCn(String industryCn) {
        this.industryCn = industryCn;
    }

    public String getModeCn() {
        return modeCn;
    }

    public void setModeCn(String modeCn) {
        this.modeCn = modeCn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public String getUserCityCn() {
        return userCityCn;
    }

    public void setUserCityCn(String userCityCn) {
        this.userCityCn = userCityCn;
    }

    public String getUserIndustryCn() {
        return userIndustryCn;
    }

    public void setUserIndustryCn(String userIndustryCn) {
        this.userIndustryCn = userIndustryCn;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The detached test is the same in all three persistence methods, so an instance that was
        // never attached or was just deserialized fails here before touching the database.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Runs only once a DAO is attached; the in-memory object and its fields stay usable after
        // the row is removed.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same guard as delete: without a prior non-null __setDaoSession the update is refused
        // with DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back to the entity's row, matched by its key.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same detached check; refresh needs the DAO to read the stored row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Replaces the in-memory column values with what is stored, so changes made through
        // setters and not yet updated are lost.
        myDao.refresh(this);
    }

    /**
     * Returns the stored reference itself, not a copy, so changes to the returned list are visible
     * through this entity. The result is null if the setter was never called.
     */
    public List<ServiceImg> getServiceImgList() {
        return serviceImgList;
    }


    public List<Admire> getAdmireList() {
        return admireList;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    /**
     * Returns whatever was last set, or null; nothing is fetched from the session.
     */
    public UserExtend getUserExtend() {
        return userExtend;
    }

    /**
     * Stores the reference as given, null included.
     */
    public void setUserExtend(UserExtend userExtend) {
        this.userExtend = userExtend;
    }


    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getAdmireList.
     */
    public void setAdmireList(List<Admire> admireList) {
        this.admireList = admireList;
    }

    /**
     * Stores the reference directly; passing null clears the comments held in memory.
     */
    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    /**
     * Stores the reference directly, with no copy and no null check.
     */
    public void setServiceImgList(List<ServiceImg> serviceImgList) {
        this.serviceImgList = serviceImgList;
    }
}
