package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.MyProductImgDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Image row with the same attach-before-use rule as the other entities. myDao and daoSession are
 * transient, so a deserialized instance needs a session before delete, update or refresh will
 * work.
 */
public class MyProductImg implements Serializable{
    /** Used for active entity operations. */
    private transient MyProductImgDao myDao;

    public MyProductImg() {
    }

    /**
     * All four arguments are Strings, so the compiler does not check their order. sortOrder is
     * kept as text, so if it is compared as text, "10" sorts before "9".
     */
    public MyProductImg(String imgId, String serviceImg, String serviceSImg, String sortOrder) {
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
        // A null session detaches the entity, and the DAO calls below then throw DaoException.
        myDao = daoSession != null ? daoSession.getMyProductImgDao() : null;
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

    /**
     * This field is package-private and not transient. Same-package code can assign it without the
     * setter, and the list is written out when the entity is serialized.
     */
    List<MyProductImg> myProductImgList;

    public List<MyProductImg> getMyProductImgList() {
        return myProductImgList;
    }

    public void setMyProductImgList(List<MyProductImg> myProductImgList) {
        this.myProductImgList = myProductImgList;
    }
}
