/*
 * Holds site-wide settings as plain Strings, such as the site name and state, the service phone,
 * upload image limits, paging size and image quality, with getters and setters and no parsing.
 * There is no key field, so the type carries no id of its own. greenDAO persistence goes through a
 * SystemConfigDao attached by __setDaoSession, and delete, update and refresh throw DaoException
 * until a non-null session has been supplied.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.SystemConfigDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * @ClassName: 系统参数
 *
 */
public class SystemConfig implements Serializable {

    /**
     * 系统名称
     */
    private String siteName;

    /**
     * 系统简介
     */
    private String description;

    /**
     * 系统状态 open  close
     */
    private String siteState;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * 站点管理员
     */
    private String siteAdminName;

    /**
     * 客服电话
     */
    private String servicePhone;

    /**
     * 上传图片尺寸
     */
    private String uploadImgSize;

    /**
     * 上传图片宽度
     */
    private String uploadImgWidth;

    /**
     * 上传图片高度
     */
    private String uploadImgHeight;

    /**
     * 下拉月份数
     */
    private String selectServiceMonth;

    /**
     * 分页大小
     */
    private String listSize;

    /**
     * 客户端展示图片算法
     */
    private String imgProportion;

    /**
     * 上传图片质量
     */
    private String imgQuality;

    /**
     * DAO 类
     */
    private transient DaoSession daoSession;

    /**
     * Null until __setDaoSession gets a non-null session, and null again after deserialization
     * since it is transient; the three persistence methods test exactly this.
     */
    private transient SystemConfigDao myDao;

    /**
     * Every setting starts null and the object is detached from any session.
     */
    public SystemConfig() {
    }

    /**
     * Arguments map one to one onto the fields in declaration order. All thirteen are Strings, so
     * swapping two compiles and stores them in the wrong fields.
     */
    public SystemConfig(String siteName, String description, String siteState, String keyword, String siteAdminName, String servicePhone, String uploadImgSize, String uploadImgWidth, String uploadImgHeight, String selectServiceMonth, String listSize, String imgProportion, String imgQuality) {
        this.siteName = siteName;
        this.description = description;
        this.siteState = siteState;
        this.keyword = keyword;
        this.siteAdminName = siteAdminName;
        this.servicePhone = servicePhone;
        this.uploadImgSize = uploadImgSize;
        this.uploadImgWidth = uploadImgWidth;
        this.uploadImgHeight = uploadImgHeight;
        this.selectServiceMonth = selectServiceMonth;
        this.listSize = listSize;
        this.imgProportion = imgProportion;
        this.imgQuality = imgQuality;
    }

    /**
     * Used internally for auto-generated DAO stuff.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the object, and later delete, update or refresh calls will
        // throw.
        myDao = daoSession != null ? daoSession.getSystemConfigDao() : null;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSiteState() {
        return siteState;
    }

    public void setSiteState(String siteState) {
        this.siteState = siteState;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSiteAdminName() {
        return siteAdminName;
    }

    public void setSiteAdminName(String siteAdminName) {
        this.siteAdminName = siteAdminName;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    /**
     * Image size, width and height are three independent Strings; no accessor checks that they are
     * numeric or consistent with each other.
     */
    public String getUploadImgSize() {
        return uploadImgSize;
    }

    public void setUploadImgSize(String uploadImgSize) {
        this.uploadImgSize = uploadImgSize;
    }

    public String getUploadImgWidth() {
        return uploadImgWidth;
    }

    public void setUploadImgWidth(String uploadImgWidth) {
        this.uploadImgWidth = uploadImgWidth;
    }

    public String getUploadImgHeight() {
        return uploadImgHeight;
    }

    public void setUploadImgHeight(String uploadImgHeight) {
        this.uploadImgHeight = uploadImgHeight;
    }

    public String getSelectServiceMonth() {
        return selectServiceMonth;
    }

    public void setSelectServiceMonth(String selectServiceMonth) {
        this.selectServiceMonth = selectServiceMonth;
    }

    /**
     * Page size is kept as text, so a caller must parse it, and it may be null or non-numeric.
     */
    public String getListSize() {
        return listSize;
    }

    public void setListSize(String listSize) {
        this.listSize = listSize;
    }

    public String getImgProportion() {
        return imgProportion;
    }

    public void setImgProportion(String imgProportion) {
        this.imgProportion = imgProportion;
    }

    /**
     * Stored exactly as given; no range is enforced here.
     */
    public String getImgQuality() {
        return imgQuality;
    }

    public void setImgQuality(String imgQuality) {
        this.imgQuality = imgQuality;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Same detached check as the other persistence methods: no attached DAO means DaoException
        // before any database call.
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
        // Refused with DaoException unless a non-null session was attached first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current settings back through the attached DAO.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Guards refresh the same way; reloading needs the attached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Replaces the in-memory settings with the stored values, discarding unsaved setter
        // changes.
        myDao.refresh(this);
    }

}
