package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.IndustryDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 行业，parentIndustryId 为上级行业 id。
 */
public class Industry implements Serializable {

    private String industryId;
    private String industryName;
    private String parentIndustryId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient IndustryDao myDao;

    public Industry() {
    }

    public Industry(String industryId) {
        this.industryId = industryId;
    }

    public Industry(String industryId, String industryName, String parentIndustryId) {
        this.industryId = industryId;
        this.industryName = industryName;
        this.parentIndustryId = parentIndustryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getIndustryDao() : null;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getParentIndustryId() {
        return parentIndustryId;
    }

    public void setParentIndustryId(String parentIndustryId) {
        this.parentIndustryId = parentIndustryId;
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
