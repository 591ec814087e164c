/*
 * Singleton access to UserTypeRights rows, with every call going through userTypeRightsDao.
 * Inserts replace any existing row with the same key. Lookups by TrightsId or ValName return at
 * most one row, and the full list comes back ascending by TrightsId. Deletion by id removes the
 * row through the DAO's primary key rather than through a query.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.UserTypeRightsDao;
import cn.draviro.huangye.entity.UserTypeRights;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;

import javax.inject.Inject;

public class UserTypeRightsModel extends BaseModel implements IModel<UserTypeRights> {
    private static UserTypeRightsModel instance;

    /**
     * synchronized so that only one instance is created even when first calls race.
     */
    public static synchronized UserTypeRightsModel getInstance() {
        if (instance == null) {
            instance = new UserTypeRightsModel();
        }
        return instance;
    }

    private UserTypeRightsModel() {
    }

    @Inject
    DaoSession daoSession;

    UserTypeRightsDao userTypeRightsDao= daoSession.getUserTypeRightsDao();

    @Override
    public void insertOrReplace(UserTypeRights userTypeRights) {
        userTypeRightsDao.insertOrReplace(userTypeRights);
    }

    @Override
    public void insertOrReplaceAll(Collection<UserTypeRights> userTypeRightses) {
        // insertOrReplaceInTx writes the whole collection in one transaction.
        userTypeRightsDao.insertOrReplaceInTx(userTypeRightses);
    }

    @Override
    public UserTypeRights getLastModel() {
        return null;
    }

    @Override
    public LazyList<UserTypeRights> lazyLoadModelList() {
        // The lazy list loads rows on access and holds a cursor until it is closed.
        return userTypeRightsDao.queryBuilder().orderAsc(UserTypeRightsDao.Properties.TrightsId).listLazy();
    }

    @Override
    public UserTypeRights getModelById(String uuid) {
        return userTypeRightsDao.queryBuilder().where(UserTypeRightsDao.Properties.TrightsId.eq(uuid)).limit(1).unique();
    }

    public UserTypeRights getModelByVal(String val) {
        // limit(1) keeps unique() from throwing when several rows share a ValName; it returns null
        // when none match.
        return userTypeRightsDao.queryBuilder().where(UserTypeRightsDao.Properties.ValName.eq(val)).limit(1).unique();
    }

    @Override
    public void deleteModelById(String uuid) {
        // deleteByKey removes nothing when no row has this key.
        userTypeRightsDao.deleteByKey(uuid);

    }

    @Override
    public void deleteModelList() {
        userTypeRightsDao.deleteAll();
    }
}
