/*
 * Singleton access to User rows in the greenDAO database, with every call going through userDao.
 * Lookups filter on UserId, Module or Mobile and return one match, a list, a lazy list or a count.
 * Deletion by module reuses the module query, and deletion by user id and module reuses
 * loadModelForUserIdModule. The one instance comes from getInstance, and daoSession is an @Inject
 * field.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.UserDao;
import cn.draviro.huangye.entity.User;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class UserModel extends BaseModel implements IModel<User> {
    private static UserModel instance;

    /**
     * synchronized so that concurrent first calls create only one instance; the private
     * constructor leaves this as the only way to get one.
     */
    public static synchronized UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    private UserModel() {
    }

    @Inject
    DaoSession daoSession;

    UserDao userDao=daoSession.getUserDao();

    @Override
    public void insertOrReplace(User user) {
        userDao.insertOrReplace(user);
    }

    @Override
    public void insertOrReplaceAll(Collection<User> users) {
        userDao.insertOrReplaceInTx(users);
    }

    @Override
    public User getLastModel() {
        // Rows with a null UserId are skipped, and the descending order with limit 1 yields the
        // user with the greatest UserId, or null when no row qualifies.
        return userDao.queryBuilder().where(UserDao.Properties.UserId.isNotNull()).orderDesc(UserDao.Properties.UserId).limit(1).unique();
    }

    @Override
    public LazyList<User> lazyLoadModelList() {
        // listLazy loads entities only as they are accessed, and the returned greenDAO LazyList
        // keeps a cursor open until it is closed.
        return userDao.queryBuilder().orderDesc(UserDao.Properties.UserId).listLazy();
    }
    /**
     * list() loads every matching row eagerly; an unknown module gives an empty list.
     */
    public List<User> lazyLoadModelListForModule(String modle) {
        return userDao.queryBuilder().where(UserDao.Properties.Module.eq(modle)).list();

    }

    public long lazyLoadCountForModule(String modle){
        return  userDao.queryBuilder().where(UserDao.Properties.Module.eq(modle)).count();
    }

    public User loadModelForUserIdModule(String userid, String module)
    {
        // Both conditions must hold; limit(1) stops unique() from throwing when several rows match
        // and makes it return the first match, or null when none do.
        return userDao.queryBuilder().where(UserDao.Properties.Module.eq(module),UserDao.Properties.UserId.eq(userid)).limit(1).unique();
    }

    @Override
    public User getModelById(String uuid) {
        return userDao.queryBuilder().where(UserDao.Properties.UserId.eq(uuid)).limit(1).unique();
    }

    public User getModelByMobile(String mobile) {
        return userDao.queryBuilder().where(UserDao.Properties.Mobile.eq(mobile)).limit(1).unique();
    }

    @Override
    public void deleteModelById(String uuid) {
        // There is no limit(1) here, so unique() throws if several rows share the UserId; when no
        // row matches it returns null and nothing is deleted.
        User entity = userDao.queryBuilder().where(UserDao.Properties.UserId.eq(uuid)).unique();
        if (entity != null) {
            userDao.delete(entity);
        }

    }

    @Override
    public void deleteModelList() {
        userDao.deleteAll();
    }


    public void deleteModelByUserIdModule(String userid, String modle)
    {
        User entity = loadModelForUserIdModule(userid, modle);
        if(entity != null)
        {
            userDao.delete(entity);
        }
    }

    public void deleteModelByModule(String module)
    {
        // All rows of the module are deleted in one transaction; an empty module gives an empty
        // list, and nothing is removed.
        userDao.deleteInTx(lazyLoadModelListForModule(module));
    }

}
