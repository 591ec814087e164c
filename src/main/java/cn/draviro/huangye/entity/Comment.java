/*
 * Holds one comment as text fields keyed by a Long id, for greenDAO to persist. The comment data
 * includes its own commentId, a parentId, target fields and a module value. Persistence depends on
 * __setDaoSession supplying a CommentDao; delete, update and refresh throw DaoException while none
 * is attached. Because the session and DAO fields are transient, a deserialized comment must be
 * reattached before those calls.
 */
package cn.draviro.huangye.entity;

import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.CommentDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 评论，按 module 分别缓存，主键为自增 id。
 */
public class Comment implements Serializable {

    /**
     * The database key, boxed so it can be null before a row is assigned; it is a separate field
     * from commentId.
     */
    private Long id;
    private String serviceId;
    private String commentId;
    private String commentTitle;
    private String isOwn;
    /**
     * A plain String; nothing in this class resolves it to another Comment, so finding the parent
     * needs a separate query.
     */
    private String parentId;
    private String addTime;
    private String userId;
    private String headImg;
    private String headSImg;
    private String upgradeStartTime;
    private String upgradeEndTime;
    /**
     * name and eName are stored exactly as passed in, with no checks.
     */
    private String name;
    private String eName;
    private String targetId;
    private String targetName;
    private String typeId;
    /**
     * The last column; the full constructor takes it as its final argument.
     */
    private String module;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CommentDao myDao;

    /**
     * All fields null and no DAO, so any persistence call will throw until the comment is
     * attached.
     */
    public Comment() {
    }

    public Comment(Long id) {
        this.id = id;
    }

    /**
     * Copies eighteen values in parameter order, id first and module last; since all but id are
     * Strings, swapped arguments compile and end up in the wrong columns.
     */
    public Comment(Long id, String serviceId, String commentId, String commentTitle, String isOwn, String parentId, String addTime, String userId, String headImg, String headSImg, String upgradeStartTime, String upgradeEndTime, String name, String eName, String targetId, String targetName, String typeId, String module) {
        this.id = id;
        this.serviceId = serviceId;
        this.commentId = commentId;
        this.commentTitle = commentTitle;
        this.isOwn = isOwn;
        this.parentId = parentId;
        this.addTime = addTime;
        this.userId = userId;
        this.headImg = headImg;
        this.headSImg = headSImg;
        this.upgradeStartTime = upgradeStartTime;
        this.upgradeEndTime = upgradeEndTime;
        this.name = name;
        this.eName = eName;
        this.targetId = targetId;
        this.targetName = targetName;
        this.typeId = typeId;
        this.module = module;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which detaches the comment.
        myDao = daoSession != null ? daoSession.getCommentDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // update, delete and refresh find the row by this id, so changing it makes them address a
        // different row.
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public String getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(String isOwn) {
        this.isOwn = isOwn;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getUpgradeStartTime() {
        return upgradeStartTime;
    }

    public void setUpgradeStartTime(String upgradeStartTime) {
        this.upgradeStartTime = upgradeStartTime;
    }

    public String getUpgradeEndTime() {
        return upgradeEndTime;
    }

    public void setUpgradeEndTime(String upgradeEndTime) {
        this.upgradeEndTime = upgradeEndTime;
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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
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
        // Reports a detached comment as a DaoException rather than letting a null DAO fail later.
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
        // Writes every field back to the row whose key equals id.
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
        // Replaces the in-memory values with the stored row, discarding unsaved setter changes.
        myDao.refresh(this);
    }

}
