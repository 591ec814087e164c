/*
 * Holds one product record as mostly string-valued fields plus an optional list of MyProductImg
 * entries, and lets an attached instance delete, update or refresh itself through greenDAO. The
 * transient pair daoSession and myDao is the only link to the database, and only __setDaoSession
 * fills it. A new or deserialized instance has neither, so a non-null session must be attached
 * before delete, update or refresh, or they throw DaoException. Within this class the image list
 * changes only through setMyProductImgList.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.base.IProduct;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.MyProductDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

public class MyProduct implements Serializable,IProduct {

    private String serviceId;
    private String productName;
    private String industryId;
    private String industryName;
    private String productDesc;
    /**
     * The only data field that is not a String. It stays null until set, and unboxing a null into
     * an int throws NullPointerException, so callers check it first.
     */
    private Integer isMe;
    private String sContent;
    private String productImg;
    private String productSImg;
    private String productId;
    private String modeId;
    /**
     * price, priceUnit and minBuynum are kept as raw text that nothing here parses or checks, so
     * number conversion and its failures happen wherever they are read.
     */
    private String price;
    private String priceUnit;
    private String minBuynum;
    private String province;
    private String city;
    private String upgradeTime;
    private String recommend;

    /** Used for active entity operations. */
    private transient MyProductDao myDao;
    /**
     * Not transient, so it is serialized with the product. It is null after either constructor
     * until setMyProductImgList runs.
     */
    private List<MyProductImg> myProductImgList;
    private transient DaoSession daoSession;

    public MyProduct() {
    }

    /**
     * Arguments are positional and all except isMe are Strings, so two swapped arguments still
     * compile and fill the wrong fields. The order matches the field declarations. The result is
     * detached, with both DAO fields and the image list null.
     */
    public MyProduct(String serviceId, String productName, String industryId, String industryName, String productDesc, Integer isMe, String sContent, String productImg, String productSImg, String productId, String modeId, String price, String priceUnit, String minBuynum, String province, String city, String upgradeTime, String recommend) {
        this.serviceId = serviceId;
        this.productName = productName;
        this.industryId = industryId;
        this.industryName = industryName;
        this.productDesc = productDesc;
        this.isMe = isMe;
        this.sContent = sContent;
        this.productImg = productImg;
        this.productSImg = productSImg;
        this.productId = productId;
        this.modeId = modeId;
        this.price = price;
        this.priceUnit = priceUnit;
        this.minBuynum = minBuynum;
        this.province = province;
        this.city = city;
        this.upgradeTime = upgradeTime;
        this.recommend = recommend;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both fields change together: a non-null session also supplies this entity's DAO, while
        // null clears both and detaches the entity.
        myDao = daoSession != null ? daoSession.getMyProductDao() : null;
    }

    public String getServiceId() {
        return serviceId;
    }
    @Override
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getProductName() {
        return productName;
    }
    @Override
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIndustryId() {
        return industryId;
    }

    @Override
    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    @Override
    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getProductDesc() {
        return productDesc;
    }
    @Override
    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public Integer getIsMe() {
        return isMe;
    }

    public void setIsMe(Integer isMe) {
        this.isMe = isMe;
    }

    public String getSContent() {
        return sContent;
    }
    @Override
    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public String getProductImg() {
        return productImg;
    }
    @Override
    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductSImg() {
        return productSImg;
    }

    @Override
    public void setProductSImg(String productSImg) {
        this.productSImg = productSImg;
    }

    public String getProductId() {
        return productId;
    }
    @Override
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getModeId() {
        return modeId;
    }
    @Override
    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    @Override
    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getMinBuynum() {
        return minBuynum;
    }

    @Override
    public void setMinBuynum(String minBuynum) {
        this.minBuynum = minBuynum;
    }

    public String getProvince() {
        return province;
    }

    @Override
    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    @Override
    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public String getRecommend() {
        return recommend;
    }
    @Override
    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The check runs before any DAO call, so a detached instance fails here without reaching
        // the database.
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
        myDao.update(this);
    }

    /**
     * Convenient call for the DAO's refresh.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public List<MyProductImg> getMyProductImgList() {
        return myProductImgList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show through the
     * getter.
     */
    public void setMyProductImgList(List<MyProductImg> myProductImgList) {
        this.myProductImgList = myProductImgList;
    }


}
