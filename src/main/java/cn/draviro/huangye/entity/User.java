/*
 * Carries one cached user record: a Long key and thirty-two String columns with name, company,
 * region, industry, contact, status and module data, stored with no parsing or checks. compareTo
 * gives the natural order for sorting users by their pinyin text and pushes users with no pinyin
 * to the end. delete, update and refresh forward to the UserDao obtained when __setDaoSession
 * receives a session. Both session fields are transient, so a newly built or deserialized User
 * stays detached, and those calls throw DaoException until it is attached.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.UserDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 用户信息（好友、通讯录等），按 module 分别缓存，主键为自增 id。自然顺序按拼音排列。
 */
public class User implements Serializable, Comparable<User> {

    /**
     * The only non-String column; it is null for objects built with the no-argument constructor.
     */
    private Long id;
    private String userId;
    private String name;
    private String eName;
    private String typeId;
    /**
     * Time values such as this one and friendAddTime are kept as raw text, and nothing here
     * converts or compares them.
     */
    private String upgradeStartTime;
    private String upgradeEndTime;
    private String companyName;
    private String companyJob;
    private String province;
    private String city;
    private String industryId;
    private String headImg;
    private String headSImg;
    private String userIntro;
    private String friendStatus;
    private String friendAddTime;
    private String provinceCn;
    private String cityCn;
    private String industryCn;
    private String supplyInfo;
    private String demandInfo;
    private String purchaseInfo;
    private String jobInfo;
    /**
     * The only field that compareTo reads, and there null and the empty string are treated the
     * same.
     */
    private String pinyin;
    private String verifyStatus;
    private String mobile;
    private String ctypeCn;
    private String ctypeId;
    private String canFreeSendmsg;
    private String canPhoneContact;
    private String email;
    /**
     * Set through the full constructor or its setter, and never read by any method in this class.
     */
    private String module;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    public User() {
    }

    /**
     * Sets only the key and leaves every other field null, pinyin included, so such a user sorts
     * among those without pinyin.
     */
    public User(Long id) {
        this.id = id;
    }

    /**
     * Assigns all thirty-three columns in declaration order. Every parameter after id is a String,
     * so two swapped arguments, such as province and city, compile without error and silently
     * store data in the wrong fields.
     */
    public User(Long id, String userId, String name, String eName, String typeId, String upgradeStartTime, String upgradeEndTime, String companyName, String companyJob, String province, String city, String industryId, String headImg, String headSImg, String userIntro, String friendStatus, String friendAddTime, String provinceCn, String cityCn, String industryCn, String supplyInfo, String demandInfo, String purchaseInfo, String jobInfo, String pinyin, String verifyStatus, String mobile, String ctypeCn, String ctypeId, String canFreeSendmsg, String canPhoneContact, String email, String module) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.eName = eName;
        this.typeId = typeId;
        this.upgradeStartTime = upgradeStartTime;
        this.upgradeEndTime = upgradeEndTime;
        this.companyName = companyName;
        this.companyJob = companyJob;
        this.province = province;
        this.city = city;
        this.industryId = industryId;
        this.headImg = headImg;
        this.headSImg = headSImg;
        this.userIntro = userIntro;
        this.friendStatus = friendStatus;
        this.friendAddTime = friendAddTime;
        this.provinceCn = provinceCn;
        this.cityCn = cityCn;
        this.industryCn = industryCn;
        this.supplyInfo = supplyInfo;
        this.demandInfo = demandInfo;
        this.purchaseInfo = purchaseInfo;
        this.jobInfo = jobInfo;
        this.pinyin = pinyin;
        this.verifyStatus = verifyStatus;
        this.mobile = mobile;
        this.ctypeCn = ctypeCn;
        this.ctypeId = ctypeId;
        this.canFreeSendmsg = canFreeSendmsg;
        this.canPhoneContact = canPhoneContact;
        this.email = email;
        this.module = module;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing myDao, and after that delete, update and
        // refresh throw DaoException.
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor names use a capital E, so getEName and setEName map to the field eName.
     */
    public String getEName() {
        return eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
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

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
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

    public String getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getFriendAddTime() {
        return friendAddTime;
    }

    public void setFriendAddTime(String friendAddTime) {
        this.friendAddTime = friendAddTime;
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

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Changing pinyin changes where this user sorts, so a list that is already sorted must be
     * sorted again.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getCanFreeSendmsg() {
        return canFreeSendmsg;
    }

    public void setCanFreeSendmsg(String canFreeSendmsg) {
        // Flags like this and canPhoneContact are held as text, so callers compare strings, not
        // booleans.
        this.canFreeSendmsg = canFreeSendmsg;
    }

    public String getCanPhoneContact() {
        return canPhoneContact;
    }

    public void setCanPhoneContact(String canPhoneContact) {
        this.canPhoneContact = canPhoneContact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * 按拼音（不区分大小写）排序，没有拼音的排在最后（通讯录中归入“#”）。
     */
    @Override
    public int compareTo(User another) {
        // The length check makes an empty string count as missing, the same as null.
        boolean hasPinyin = pinyin != null && pinyin.length() > 0;
        // another must not be null, because another.pinyin is read directly and would throw
        // NullPointerException.
        boolean anotherHasPinyin = another.pinyin != null && another.pinyin.length() > 0;
        if (!hasPinyin || !anotherHasPinyin) {
            // At least one side lacks pinyin. Worked cases: this 'zhang' against another null
            // gives -1, so this comes first; this empty against another 'li' gives 1; both missing
            // gives 0, which leaves such users tied at the end.
            return hasPinyin ? -1 : (anotherHasPinyin ? 1 : 0);
        }
        // Both sides have pinyin, so text order decides and case is ignored. 'Li' against 'liu'
        // matches on two letters and the shorter one wins, giving -1, while 'WANG' against 'wang'
        // gives 0. Users tied at 0 keep their prior relative order under Collections.sort, which
        // is stable.
        return pinyin.compareToIgnoreCase(another.pinyin);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast with DaoException when detached, before any database work; the same guard
        // opens update and refresh.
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
        myDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Reloads this object's fields from its stored row through the attached DAO, so any setter
        // changes that were not saved are overwritten.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
