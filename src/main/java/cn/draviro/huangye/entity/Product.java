/*
 * Holds one product row keyed by serviceId, with the owner user id, industry name, product name
 * and description as text, plus an in-memory list of ProductImg. The delete, update and refresh
 * methods forward to the ProductDao taken from the DaoSession given to __setDaoSession, and until
 * a non-null session is set each of them throws DaoException. Both session fields are transient,
 * so a Product that has been serialized and read back comes back detached and must be attached
 * again before those calls.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.ProductDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * 名片中的产品，以 serviceId 为主键。
 * productImgList 不入库，由解析器填入，由 Model 存入各自的表。
 */
public class Product implements Serializable {

    private String serviceId;
    private String userId;
    private String industryName;
    private String productName;
    private String productDesc;

    /**
     * Left null by every constructor, and only setProductImgList fills it, so readers must handle
     * null as well as an empty list.
     */
    private List<ProductImg> productImgList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProductDao myDao;

    public Product() {
    }

    public Product(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Takes the five stored columns in field order. All of them are Strings, so swapped arguments
     * compile silently, and the image list is not a parameter and stays null.
     */
    public Product(String serviceId, String userId, String industryName, String productName, String productDesc) {
        this.serviceId = serviceId;
        this.userId = userId;
        this.industryName = industryName;
        this.productName = productName;
        this.productDesc = productDesc;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity and makes delete, update and
        // refresh throw.
        myDao = daoSession != null ? daoSession.getProductDao() : null;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Returns the held list itself, not a copy, so changes the caller makes to it are seen through
     * this entity.
     */
    public List<ProductImg> getProductImgList() {
        return productImgList;
    }

    public void setProductImgList(List<ProductImg> productImgList) {
        this.productImgList = productImgList;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // This guard trips before attachment and after deserialization, when the transient myDao
        // is null.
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
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
