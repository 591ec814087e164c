package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.ServiceImgDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 信息（产品/动态）的图片，以 imgId 为主键。
 */
public class ServiceImg implements Serializable {

    private String imgId;
    private String serviceId;
    private String serviceImg;
    private String serviceSImg;
    private String sortOrder;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ServiceImgDao myDao;

    public ServiceImg() {
    }

    public ServiceImg(String imgId) {
        this.imgId = imgId;
    }

    public ServiceImg(String imgId, String serviceId, String serviceImg, String serviceSImg, String sortOrder) {
        this.imgId = imgId;
        this.serviceId = serviceId;
        this.serviceImg = serviceImg;
        this.serviceSImg = serviceSImg;
        this.sortOrder = sortOrder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getServiceImgDao() : null;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
