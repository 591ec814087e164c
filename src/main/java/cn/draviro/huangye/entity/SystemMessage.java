package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.SystemMessageDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 系统消息，以 sysinfoPushId 为主键。
 */
public class SystemMessage implements Serializable {

    private String sysinfoPushId;
    private String content;
    private String pushTime;
    private String toUserid;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SystemMessageDao myDao;

    public SystemMessage() {
    }

    public SystemMessage(String sysinfoPushId) {
        this.sysinfoPushId = sysinfoPushId;
    }

    public SystemMessage(String sysinfoPushId, String content, String pushTime, String toUserid) {
        this.sysinfoPushId = sysinfoPushId;
        this.content = content;
        this.pushTime = pushTime;
        this.toUserid = toUserid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSystemMessageDao() : null;
    }

    public String getSysinfoPushId() {
        return sysinfoPushId;
    }

    public void setSysinfoPushId(String sysinfoPushId) {
        this.sysinfoPushId = sysinfoPushId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getToUserid() {
        return toUserid;
    }

    public void setToUserid(String toUserid) {
        this.toUserid = toUserid;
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
