package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.UserExtendDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 用户扩展设置，以 userId 为主键。
 */
public class UserExtend implements Serializable {

    private String userId;
    private String canPhoneContact;
    private String canFreesendmsg;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserExtendDao myDao;

    public UserExtend() {
    }

    public UserExtend(String userId) {
        this.userId = userId;
    }

    public UserExtend(String userId, String canPhoneContact, String canFreesendmsg) {
        this.userId = userId;
        this.canPhoneContact = canPhoneContact;
        this.canFreesendmsg = canFreesendmsg;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserExtendDao() : null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCanPhoneContact() {
        return canPhoneContact;
    }

    public void setCanPhoneContact(String canPhoneContact) {
        this.canPhoneContact = canPhoneContact;
    }

    public String getCanFreesendmsg() {
        return canFreesendmsg;
    }

    public void setCanFreesendmsg(String canFreesendmsg) {
        this.canFreesendmsg = canFreesendmsg;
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
