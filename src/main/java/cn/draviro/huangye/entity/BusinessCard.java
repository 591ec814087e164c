/*
 * Holds one user's business-card profile as text fields for greenDAO to store, plus three object
 * fields (topic, productList, userExtend) that exist only in memory. The 27-argument constructor
 * and the table columns cover the text fields only, so a card read back from the database has
 * those three objects null until a caller sets them. Persistence works through __setDaoSession,
 * which supplies the BusinessCardDao used by delete, update and refresh. Each of those throws
 * DaoException while no DAO is attached. The DAO references are transient, so they are lost
 * whenever the card is serialized.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.BusinessCardDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * 名片信息，以 userId 为主键。
 * topic、productList、userExtend 不入库，由解析器填入，由 Model 存入各自的表。
 */
public class BusinessCard implements Serializable {

    private String userId;
    private String mobile;
    private String name;
    private String eName;
    private String email;
    private String userIntro;
    private String headImg;
    private String headSImg;
    private String friendStatus;
    private String typeId;
    private String ctypeId;
    private String industryId;
    private String companyJob;
    private String companyName;
    private String province;
    private String city;
    /**
     * Start and end times are kept as raw strings; nothing here parses them or checks that the
     * start comes before the end.
     */
    private String upgradeStartTime;
    private String upgradeEndTime;
    private String verifyStatus;
    /**
     * A String flag, not a boolean, so callers must compare its text; null is also possible.
     */
    private String isMe;
    private String provinceCn;
    private String cityCn;
    private String industryCn;
    private String supplyInfo;
    private String demandInfo;
    private String purchaseInfo;
    private String jobInfo;

    /**
     * Not transient, so serializing a card with a non-null topic, product list or extension
     * requires Topic, Product and UserExtend to be Serializable, or a NotSerializableException is
     * raised.
     */
    private Topic topic;
    /**
     * Holds whatever list reference is passed in; the card keeps no copy, so the caller and the
     * card share the same list.
     */
    private List<Product> productList;
    private UserExtend userExtend;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BusinessCardDao myDao;

    /**
     * All fields start null, including the three in-memory objects.
     */
    public BusinessCard() {
    }

    /**
     * Fills in only the key; every other field stays null.
     */
    public BusinessCard(String userId) {
        this.userId = userId;
    }

    /**
     * Takes the 27 stored text fields in column order; topic, productList and userExtend are not
     * parameters, so they stay null here.
     */
    public BusinessCard(String userId, String mobile, String name, String eName, String email, String userIntro, String headImg, String headSImg, String friendStatus, String typeId, String ctypeId, String industryId, String companyJob, String companyName, String province, String city, String upgradeStartTime, String upgradeEndTime, String verifyStatus, String isMe, String provinceCn, String cityCn, String industryCn, String supplyInfo, String demandInfo, String purchaseInfo, String jobInfo) {
        this.userId = userId;
        this.mobile = mobile;
        this.name = name;
        this.eName = eName;
        this.email = email;
        this.userIntro = userIntro;
        this.headImg = headImg;
        this.headSImg = headSImg;
        this.friendStatus = friendStatus;
        this.typeId = typeId;
        this.ctypeId = ctypeId;
        this.industryId = industryId;
        this.companyJob = companyJob;
        this.companyName = companyName;
        this.province = province;
        this.city = city;
        this.upgradeStartTime = upgradeStartTime;
        this.upgradeEndTime = upgradeEndTime;
        this.verifyStatus = verifyStatus;
        this.isMe = isMe;
        this.provinceCn = provinceCn;
        this.cityCn = cityCn;
        this.industryCn = industryCn;
        this.supplyInfo = supplyInfo;
        this.demandInfo = demandInfo;
        this.purchaseInfo = purchaseInfo;
        this.jobInfo = jobInfo;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the card by clearing myDao as well.
        myDao = daoSession != null ? daoSession.getBusinessCardDao() : null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        // The row is addressed by userId, so changing it on a loaded card makes a later update,
        // delete or refresh target the row with the new userId.
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEName() {
        return eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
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

    public String getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCtypeId() {
        return ctypeId;
    }

    public void setCtypeId(String ctypeId) {
        this.ctypeId = ctypeId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getCompanyJob() {
        return companyJob;
    }

    public void setCompanyJob(String companyJob) {
        this.companyJob = companyJob;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getIsMe() {
        return isMe;
    }

    public void setIsMe(String isMe) {
        this.isMe = isMe;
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

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(String supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public void setDemandInfo(String demandInfo) {
        this.demandInfo = demandInfo;
    }

    public String getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(String purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public String getJobInfo() {
        return jobInfo;
    }

    public void setJobInfo(String jobInfo) {
        this.jobInfo = jobInfo;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public List<Product> getProductList() {
        // Returns the stored reference itself, so adding to or removing from the result changes
        // this card's list; the result is null if it was never set.
        return productList;
    }

    public void setProductList(List<Product> productList) {
        // The setters do no validation, so null or an empty list is stored as given.
        this.productList = productList;
    }

    public UserExtend getUserExtend() {
        return userExtend;
    }

    public void setUserExtend(UserExtend userExtend) {
        this.userExtend = userExtend;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Without an attached DAO the card cannot reach the database, so this reports it as a
        // DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Only the stored text fields are written; changes to topic, productList or userExtend are
        // not saved by this call.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites the stored text fields from the database, losing unsaved edits; the in-memory
        // objects are left as they are.
        myDao.refresh(this);
    }

}
