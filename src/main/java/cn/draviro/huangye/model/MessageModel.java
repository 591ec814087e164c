/*
 * Stores system messages, admire records and comments in the local greenDAO store through one
 * shared MessageModel built on three DAOs taken from daoSession. The IModel methods handle only
 * SystemMessage rows: lookups use SysinfoPushId, and listing orders by PushTime from newest to
 * oldest. The admire and comment methods group rows by their Module column. Each module delete
 * first queries that module's rows and then removes them in a single transaction.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.AdmireDao;
import cn.draviro.huangye.dao.CommentDao;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.SystemMessageDao;
import cn.draviro.huangye.dao.UserDao;
import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.SystemMessage;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class MessageModel extends BaseModel implements IModel<SystemMessage> {

    @Inject
    DaoSession daoSession;

    SystemMessageDao systemMessageDao;
    AdmireDao admireDao;
    CommentDao commentDao;


    private static MessageModel instance;

    /**
     * Creates the single instance on first use; the method is synchronized so that concurrent
     * first calls cannot build two.
     */
    public static synchronized MessageModel getInstance() {
        if (instance == null) {
            instance = new MessageModel();
        }
        return instance;
    }

    private MessageModel() {
        systemMessageDao = daoSession.getSystemMessageDao();
        admireDao = daoSession.getAdmireDao();
        commentDao = daoSession.getCommentDao();
    }

    @Override
    public void insertOrReplace(SystemMessage model) {
        systemMessageDao.insertOrReplace(model);
    }

    @Override
    public void insertOrReplaceAll(Collection<SystemMessage> modelList) {
        // insertOrReplaceInTx writes the whole batch inside one transaction, so if it fails, none
        // of the batch is stored.
        systemMessageDao.insertOrReplaceInTx(modelList);
    }

    @Override
    public SystemMessage getLastModel() {
        // Returns the newest message that has a SysinfoPushId: rows are sorted by PushTime in
        // descending order, limit(1) leaves a single row for unique(), and an empty result gives
        // null.
        return systemMessageDao.queryBuilder().where(SystemMessageDao.Properties.SysinfoPushId.isNotNull()).orderDesc(SystemMessageDao.Properties.PushTime).limit(1).unique();
    }


    @Override
    public LazyList<SystemMessage> lazyLoadModelList() {
        return systemMessageDao.queryBuilder().orderDesc(SystemMessageDao.Properties.PushTime).listLazy();
    }

    @Override
    public SystemMessage getModelById(String uuid) {
        // limit(1) keeps unique() from throwing when duplicate SysinfoPushId values exist; if
        // nothing matches, the result is null.
        return systemMessageDao.queryBuilder().where(SystemMessageDao.Properties.SysinfoPushId.eq(uuid)).limit(1).unique();
    }

    @Override
    public void deleteModelById(String uuid) {
        systemMessageDao.deleteByKey(uuid);
    }

    @Override
    public void deleteModelList() {
        systemMessageDao.deleteAll();
    }

    public List<Admire> lazyLoadModelListForAdmireModule(String classify) {
        // list() loads every matching row eagerly, unlike the lazy IModel queries, so no cursor
        // stays open after the call.
        return admireDao.queryBuilder().where(AdmireDao.Properties.Module.eq(classify)).list();
    }

    public void insertOrReplaceAdmire(Admire admire) {
        admireDao.insertOrReplace(admire);
    }

    public void insertOrReplaceComment(Comment comment) {
        commentDao.insertOrReplace(comment);
    }

    public void dleletModelListForAdmireModule(String classify) {
        // The module's rows are read into memory first, and deleteInTx then removes them in one
        // transaction; a module with no rows produces an empty list and deletes nothing.
        admireDao.deleteInTx(lazyLoadModelListForAdmireModule(classify));
    }

    public void insertOrReplaceAdmireAll(final Collection<Admire> admireList) {
        admireDao.insertOrReplaceInTx(admireList);
    }

    public List<Comment> lazyLoadModelListForCommentModule(String classify) {
        // This loads every comment whose Module equals classify eagerly; the result is an empty
        // list when none match.
        return commentDao.queryBuilder().where(CommentDao.Properties.Module.eq(classify)).list();
    }

    public void dleletModelListForCommentModule(String classify) {
        // This runs the module query first and then deletes those comments together in one
        // transaction.
        commentDao.deleteInTx(lazyLoadModelListForCommentModule(classify));
    }
}
