/*
 * Holds one like record as plain fields, which greenDAO can load from and save to a database
 * table. A DaoSession attached through __setDaoSession supplies the AdmireDao, and delete, update
 * and refresh all go through it. Until a session is attached, or after a null one is passed, those
 * three methods throw DaoException. The session and DAO references are transient, so a serialized
 * copy arrives detached and has to be attached again before those calls.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.AdmireDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 点赞记录，按 module 分别缓存，主键为自增 id。
 */
public class Admire implements Serializable {

    /**
     * Boxed Long rather than long, so an Admire made with the no-arg constructor has a null id
     * until one is assigned.
     */
    private Long id;
    private String userId;
    private String name;
    private String eName;
    private String headImg;
    private String headSImg;
    private String serviceId;
    private String sContent;
    private String addTime;
    private String sType;
    private String module;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdmireDao myDao;

    /**
     * Leaves every field null and the object detached, so delete, update and refresh throw until
     * __setDaoSession is called.
     */
    public Admire() {
    }

    public Admire(Long id) {
        this.id = id;
    }

    /**
     * Copies all eleven values in parameter order; every argument after id is a String, so
     * swapping two of them still compiles and silently stores them in the wrong columns.
     */
    public Admire(Long id, String userId, String name, String eName, String headImg, String headSImg, String serviceId, String sContent, String addTime, String sType, String module) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.eName = eName;
        this.headImg = headImg;
        this.headSImg = headSImg;
        this.serviceId = serviceId;
        this.sContent = sContent;
        this.addTime = addTime;
        this.sType = sType;
        this.module = module;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity, so its later operations
        // fail rather than reach an old DAO.
        myDao = daoSession != null ? daoSession.getAdmireDao() : null;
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

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getSType() {
        return sType;
    }

    public void setSType(String sType) {
        this.sType = sType;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast with a DaoException instead of a NullPointerException when no session has
        // been attached.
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
        // Writes the current field values to the row matched by id, so id must already be set.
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
        // Reloads the fields from the database, which discards any unsaved changes made through
        // the setters.
        myDao.refresh(this);
    }

}
