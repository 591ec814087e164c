package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.ProductImgDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * Same shape as MyProductImg, but bound to ProductImgDao and without a nested image list. The
 * session fields are transient, so an instance must be reattached after deserialization before
 * delete, update or refresh.
 */
public class ProductImg implements Serializable{
    /**
     * Used for active entity operations.
     */
    private transient ProductImgDao myDao;

    public ProductImg() {
    }

    /**
     * All four arguments are Strings and matched by position, so the compiler does not check their
     * order. sortOrder is text, so if it is compared as text, "10" sorts before "9".
     */
    public ProductImg(String imgId, String serviceImg, String serviceSImg, String sortOrder) {
        this.imgId = imgId;
        this.serviceImg = serviceImg;
        this.serviceSImg = serviceSImg;
        this.sortOrder = sortOrder;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, and the DAO calls below then throw DaoException.
        myDao = daoSession != null ? daoSession.getProductImgDao() : null;
    }

    private String imgId;
    private String serviceImg;
    private String serviceSImg;
    private String sortOrder;
    private transient DaoSession daoSession;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getServiceImg() {
        return serviceImg;
    }

    public void setServiceImg(String serviceImg) {
        this.serviceImg = serviceImg;
    }

    public String getServiceSImg() {
        return serviceSImg;
    }

    public void setServiceSImg(String serviceSImg) {
        this.serviceSImg = serviceSImg;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }


    /**
     * Convenient call for the DAO's delete.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The explicit check makes a detached entity fail with a DaoException that names the
        // cause, rather than a NullPointerException.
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
}
