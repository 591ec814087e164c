/*
 * Holds the profile and login data of the account as plain String fields and can delete, update or
 * refresh its own row through an AccountDao once it is attached to a session. A DAO calls
 * __setDaoSession, which stores the session and looks up the AccountDao from it; delete, update
 * and refresh then forward this object to that DAO and throw DaoException while it is missing.
 * Both DAO references are transient, so a serialized copy arrives detached and has to be attached
 * again before those three methods work.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.AccountDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * 账户信息：当前登录用户，以 userId 为主键。userName/password 为登录时提交的账号和密码。
 * historySelectList、userExtend 不入库，由解析器填入，由 Model 存入各自的表。
 */
public class Account implements Serializable {

    /**
     * The only field set by the one-argument constructor.
     */
    private String userId;
    private String sessionid;
    private String userName;
    private String password;
    private String name;
    private String eName;
    private String headImg;
    private String headSImg;
    private String userIntro;
    private String industryId;
    private String province;
    private String city;
    private String typeId;
    private String provinceCn;
    private String cityCn;
    private String industryCn;
    private String companyJob;
    private String companyName;
    private String ctypeCn;
    private String ctypeId;
    private String email;
    /**
     * This field and the four that follow hold counts and flags as Strings, so callers must parse
     * them and handle null or non-numeric text themselves.
     */
    private String serviceImgNumer;
    private String isfreeSendPmeg;
    private String focusNumPerday;
    private String publishProductNum;
    private String productRecomNum;
    private String productImgNumber;

    /**
     * Not set by any constructor, so it is null until setHistorySelectList is called.
     */
    private List<HistorySelect> historySelectList;
    private UserExtend userExtend;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AccountDao myDao;

    /**
     * Leaves every field null, including userId.
     */
    public Account() {
    }

    public Account(String userId) {
        this.userId = userId;
    }

    /**
     * Takes the 27 String fields in declaration order, userId first and productImgNumber last;
     * historySelectList and userExtend are left null.
     */
    public Account(String userId, String sessionid, String userName, String password, String name, String eName, String headImg, String headSImg, String userIntro, String industryId, String province, String city, String typeId, String provinceCn, String cityCn, String industryCn, String companyJob, String companyName, String ctypeCn, String ctypeId, String email, String serviceImgNumer, String isfreeSendPmeg, String focusNumPerday, String publishProductNum, String productRecomNum, String productImgNumber) {
        this.userId = userId;
        this.sessionid = sessionid;
        this.userName = userName;
        this.password = password;
        this.name = name;
        this.eName = eName;
        this.headImg = headImg;
        this.headSImg = headSImg;
        this.userIntro = userIntro;
        this.industryId = industryId;
        this.province = province;
        this.city = city;
        this.typeId = typeId;
        this.provinceCn = provinceCn;
        this.cityCn = cityCn;
        this.industryCn = industryCn;
        this.companyJob = companyJob;
        this.companyName = companyName;
        this.ctypeCn = ctypeCn;
        this.ctypeId = ctypeId;
        this.email = email;
        this.serviceImgNumer = serviceImgNumer;
        this.isfreeSendPmeg = isfreeSendPmeg;
        this.focusNumPerday = focusNumPerday;
        this.publishProductNum = publishProductNum;
        this.productRecomNum = productRecomNum;
        this.productImgNumber = productImgNumber;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null clears both references and so detaches the entity.
        this.daoSession = daoSession;
        // The DAO is taken from the session here, once, rather than on each call to delete, update
        // or refresh.
        myDao = daoSession != null ? daoSession.getAccountDao() : null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getUserIntro() {
        return userIntro;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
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

    public String getCtypeCn() {
        return ctypeCn;
    }

    public void setCtypeCn(String ctypeCn) {
        this.ctypeCn = ctypeCn;
    }

    public String getCtypeId() {
        return ctypeId;
    }

    public void setCtypeId(String ctypeId) {
        this.ctypeId = ctypeId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getServiceImgNumer() {
        return serviceImgNumer;
    }

    public void setServiceImgNumer(String serviceImgNumer) {
        this.serviceImgNumer = serviceImgNumer;
    }

    public String getIsfreeSendPmeg() {
        return isfreeSendPmeg;
    }

    public void setIsfreeSendPmeg(String isfreeSendPmeg) {
        this.isfreeSendPmeg = isfreeSendPmeg;
    }

    public String getFocusNumPerday() {
        return focusNumPerday;
    }

    public void setFocusNumPerday(String focusNumPerday) {
        this.focusNumPerday = focusNumPerday;
    }

    public String getPublishProductNum() {
        return publishProductNum;
    }

    public void setPublishProductNum(String publishProductNum) {
        this.publishProductNum = publishProductNum;
    }

    public String getProductRecomNum() {
        return productRecomNum;
    }

    public void setProductRecomNum(String productRecomNum) {
        this.productRecomNum = productRecomNum;
    }

    public String getProductImgNumber() {
        return productImgNumber;
    }

    public void setProductImgNumber(String productImgNumber) {
        this.productImgNumber = productImgNumber;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller are visible
     * in this account.
     */
    public List<HistorySelect> getHistorySelectList() {
        return historySelectList;
    }

    public void setHistorySelectList(List<HistorySelect> historySelectList) {
        this.historySelectList = historySelectList;
    }

    /**
     * Null unless setUserExtend has been called, because no constructor sets it.
     */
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
        // myDao is null when the entity was never attached, was detached with a null session, or
        // was deserialized, since the field is transient.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the row whose key is this entity's userId.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Fails with DaoException before touching the database while the entity is detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every persisted field of this object to its row, overwriting the stored values.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same detached-entity check as in delete and update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the database, discarding unsaved in-memory changes to persisted
        // fields.
        myDao.refresh(this);
    }

}
