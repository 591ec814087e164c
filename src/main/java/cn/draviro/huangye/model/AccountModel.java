/*
 * Stores and reads Account rows with greenDAO, together with the HistorySelect list and UserExtend
 * record each account carries. Writes store the child rows first and the account last. Reads pick
 * accounts by UserId, and bulk deletion clears all three tables. One shared instance comes from
 * getInstance.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.AccountDao;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.HistorySelectDao;
import cn.draviro.huangye.dao.UserExtendDao;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.HistorySelect;
import cn.draviro.huangye.entity.UserExtend;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

// 账户信息-数据模型
public class AccountModel extends BaseModel implements IModel<Account> {
    private static AccountModel instance;

    @Inject
    DaoSession daoSession;

    /**
     * DAOs for the three tables this model touches, taken from the DaoSession.
     */
    AccountDao accountDao = daoSession.getAccountDao();
    HistorySelectDao historySelectDao = daoSession.getHistorySelectDao();
    UserExtendDao userExtendDao = daoSession.getUserExtendDao();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static AccountModel getInstance() {
        if(null == instance) {
            instance = new AccountModel();
        }
        return instance;
    }

    private AccountModel() {}

    @Override
    public void insertOrReplace(Account account) {
        // Each write is a separate insertOrReplace with no enclosing transaction. Null entries in
        // the history list are skipped, and a null account throws NullPointerException at the
        // first getter.
        if(null != account.getHistorySelectList()) {
            List<HistorySelect> list =account.getHistorySelectList();
            for (int i = 0; i < list.size(); i++) {
                if (null != list.get(i)) {
                    historySelectDao.insertOrReplace(list.get(i));
                }
            }
        }

        if (null != account.getUserExtend()) {
            userExtendDao.insertOrReplace(account.getUserExtend());
        }
        accountDao.insertOrReplace(account);

    }

    @Override
    public void insertOrReplaceAll(Collection<Account> modelList) {

    }

    @Override
    public Account getLastModel() {
        // Sorting by UserId descending with limit(1) returns the account with the largest UserId,
        // or null when the table has none.
        return accountDao.queryBuilder()
                .where(AccountDao.Properties.UserId.isNotNull())
                .orderDesc(AccountDao.Properties.UserId)
                .limit(1)
                .unique();
    }

    @Override
    public LazyList<Account> lazyLoadModelList() {
        return null;
    }


    public UserExtend loadUserExtendByUserId(String userId) {
        return userExtendDao.queryBuilder()
                .where(UserExtendDao.Properties.UserId.eq(userId))
                .limit(1)
                .unique();
    }


    @Override
    public Account getModelById(String id) {
        // limit(1) keeps unique() to a single row; no match gives null.
        return accountDao.queryBuilder()
                .where(AccountDao.Properties.UserId.eq(id))
                .limit(1)
                .unique();
    }

    @Override
    public void deleteModelById(String id) {
        // Removes only the account row; its HistorySelect and UserExtend rows stay.
        accountDao.deleteByKey(id);
    }

    @Override
    public void deleteModelList() {
        accountDao.deleteAll();
        historySelectDao.deleteAll();
        userExtendDao.deleteAll();
    }


}
