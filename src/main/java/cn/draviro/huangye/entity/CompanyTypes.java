package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.CompanyTypesDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 公司类型。
 */
public class CompanyTypes implements Serializable {

    private String ctypeId;
    private String ctypeName;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CompanyTypesDao myDao;

    public CompanyTypes() {
    }

    public CompanyTypes(String ctypeId) {
        this.ctypeId = ctypeId;
    }

    public CompanyTypes(String ctypeId, String ctypeName) {
        this.ctypeId = ctypeId;
        this.ctypeName = ctypeName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCompanyTypesDao() : null;
    }

    public String getCtypeId() {
        return ctypeId;
    }

    public void setCtypeId(String ctypeId) {
        this.ctypeId = ctypeId;
    }

    public String getCtypeName() {
        return ctypeName;
    }

    public void setCtypeName(String ctypeName) {
        this.ctypeName = ctypeName;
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
