/*
 * Holds one saved favourite as text fields keyed by serviceId, for greenDAO to persist. Along with
 * serviceId, it keeps the fields of a product listing: images, price and unit, minimum quantity,
 * location and mode. Persistence goes through the MyCollectDao that __setDaoSession obtains from
 * the session; delete, update and refresh throw DaoException until it is set. The DAO references
 * are transient, so a serialized and restored entry arrives detached.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.MyCollectDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 我的收藏，以 serviceId 为主键。
 */
public class MyCollect implements Serializable {

    /**
     * The key that delete, update and refresh use to find the row.
     */
    private String serviceId;
    private String sContent;
    private String productImg;
    private String productSImg;
    private String recommend;
    private String productId;
    private String productName;
    private String industryId;
    private String modeId;
    /**
     * Price, unit and minimum quantity are all Strings, so any arithmetic needs parsing by the
     * caller; nothing here checks they hold numbers.
     */
    private String price;
    private String priceUnit;
    private String minBuynum;
    private String productDesc;
    private String province;
    private String city;
    /**
     * Kept as raw text; no parsing or ordering happens in this class.
     */
    private String upgradeTime;
    private String modeCn;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MyCollectDao myDao;

    /**
     * All seventeen fields start null and no DAO is attached.
     */
    public MyCollect() {
    }

    /**
     * Sets only the key; the other sixteen fields remain null.
     */
    public MyCollect(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Copies seventeen String values in parameter order, so two swapped arguments still compile
     * and end up in each other's columns.
     */
    public MyCollect(String serviceId, String sContent, String productImg, String productSImg, String recommend, String productId, String productName, String industryId, String modeId, String price, String priceUnit, String minBuynum, String productDesc, String province, String city, String upgradeTime, String modeCn) {
        this.serviceId = serviceId;
        this.sContent = sContent;
        this.productImg = productImg;
        this.productSImg = productSImg;
        this.recommend = recommend;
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
        this.modeCn = modeCn;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also nulls myDao, which makes the persistence methods throw.
        myDao = daoSession != null ? daoSession.getMyCollectDao() : null;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        // Changing the key on a loaded entry makes later update, delete or refresh calls target
        // the row with the new serviceId, not the one it was loaded from.
        this.serviceId = serviceId;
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

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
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

    public String getModeCn() {
        return modeCn;
    }

    public void setModeCn(String modeCn) {
        this.modeCn = modeCn;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails with DaoException when detached, for example after the entry has been
        // deserialized.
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
        // Writes all fields to the row with the current serviceId.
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
        // Reloads all fields from the stored row, discarding unsaved changes.
        myDao.refresh(this);
    }

}
