/*
 * Holds one service record, with product, location, person, company and status fields that are all
 * nullable strings, plus an optional list of MyServiceImg entries, and lets an attached instance
 * delete, update or refresh itself through greenDAO. Data enters through the no-argument
 * constructor with setters, through the serviceId-only constructor, or through the full
 * constructor. None of these connect the entity to the database. That connection is the transient
 * daoSession and myDao, set only by __setDaoSession, so a session must be attached before delete,
 * update or refresh, which otherwise throw DaoException. Java serialization keeps the data fields
 * and the image list but drops both DAO fields.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.MyServiceDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Though it repeats many of MyProduct's product fields, this class does not implement IProduct, so
 * it cannot be passed where an IProduct is expected.
 */
public class MyService implements Serializable {

    /**
     * The only field the one-argument constructor fills.
     */
    private String serviceId;
    private String sType;
    private String sContent;
    private String productImg;
    private String productSImg;
    /**
     * The time fields here, like addTime, lastUpdate and the upgrade start and end below, are
     * stored as received text that nothing here parses. Sorting or comparing them as strings
     * therefore only works if every value uses one format.
     */
    private String collectTime;
    private String commentTime;
    private String admireTime;
    private String forwardTime;
    private String shareTime;
    private String readTime;
    private String addTime;
    private String lastUpdate;
    private String recommend;
    /**
     * isEnable, isForward, isFriend, isCollect and the status fields are Strings rather than
     * booleans, so callers compare text and must treat null as an unset value.
     */
    private String isEnable;
    private String userId;
    private String sourceId;
    private String isForward;
    private String productId;
    private String productName;
    private String industryId;
    private String modeId;
    private String price;
    private String priceUnit;
    private String minBuynum;
    private String productDesc;
    private String province;
    private String city;
    private String upgradeTime;
    private String name;
    private String headImg;
    private String headSImg;
    private String typeId;
    private String upgradeStartTime;
    private String upgradeEndTime;
    private String companyName;
    private String companyJob;
    private String verifyStatus;
    private String friendStatus;
    private String isFriend;
    /**
     * The Cn fields are stored apart from province, city, industryId and modeId. Setting one side
     * never updates the other, so a pair can disagree unless both setters are called.
     */
    private String provinceCn;
    private String cityCn;
    private String industryCn;
    private String modeCn;
    private String mobile;
    private String isCollect;

    /**
     * Used for active entity operations.
     */
    private transient MyServiceDao myDao;
    /**
     * Not transient, so it is serialized with the service, and every MyServiceImg in it must then
     * be serializable as well. It stays null until setMyServiceImgList runs, whichever constructor
     * was used.
     */
    private List<MyServiceImg> myServiceImgList;
    private transient DaoSession daoSession;

    /**
     * Leaves every field null, so all values come from later setter calls or from the DAO.
     */
    public MyService() {
    }

    /**
     * Fills serviceId alone, leaving the other 45 data fields null and the entity detached.
     */
    public MyService(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Takes all 46 data fields by position, every one a String, so swapping two arguments compiles
     * silently and puts values in the wrong fields. The parameter order follows the field
     * declarations, so that list is the guide when adding or removing a column. The result is
     * still detached and has no image list.
     */
    public MyService(String serviceId, String sType, String sContent, String productImg, String productSImg, String collectTime, String commentTime, String admireTime, String forwardTime, String shareTime, String readTime, String addTime, String lastUpdate, String recommend, String isEnable, String userId, String sourceId, String isForward, String productId, String productName, String industryId, String modeId, String price, String priceUnit, String minBuynum, String productDesc, String province, String city, String upgradeTime, String name, String headImg, String headSImg, String typeId, String upgradeStartTime, String upgradeEndTime, String companyName, String companyJob, String verifyStatus, String friendStatus, String isFriend, String provinceCn, String cityCn, String industryCn, String modeCn, String mobile, String isCollect) {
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
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao and detaches the entity. A non-null one supplies this
        // entity's DAO, so the two transient fields always come from the same session.
        myDao = daoSession != null ? daoSession.getMyServiceDao() : null;
    }

    /**
     * These accessors are plain field reads and writes with no checks, and any value, null
     * included, is stored as given.
     */
    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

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
     * Returned as raw text, so any numeric parsing, and handling its failures, falls to the
     * caller.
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

    /**
     * Convenient call for the DAO's delete.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The null check comes before any DAO call, so a detached or freshly deserialized instance
        // throws DaoException here and the DAO is never reached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for the DAO's update.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Hands this whole instance to the DAO, so whatever the fields hold in memory at this
        // moment is what gets written.
        myDao.update(this);
    }

    /**
     * Convenient call for the DAO's refresh.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Passes this same object to the DAO, and the method returns nothing, so the reloaded
        // values replace the fields in place rather than arriving as a new instance.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Returns the stored reference itself, which is null until a list is set.
     */
    public List<MyServiceImg> getMyServiceImgList() {
        return myServiceImgList;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list show
     * through getMyServiceImgList.
     */
    public void setMyServiceImgList(List<MyServiceImg> myServiceImgList) {
        this.myServiceImgList = myServiceImgList;
    }


}
