/*
 * Process-wide access point for the signed-in account. It reads the latest stored Account and
 * answers ownership and phone-contact questions from it. On logout it clears the account, the
 * related local tables and the unread counters. The BaseManager constructor asks the application
 * to inject the new object, which is how the model fields get set.
 */
package cn.draviro.huangye.manager;

import android.content.Context;

import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.UserExtend;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.MyCollectModel;
import cn.draviro.huangye.model.MyProductModel;
import cn.draviro.huangye.model.MyServiceModel;
import cn.draviro.huangye.model.ServiceModel;
import cn.draviro.huangye.model.UserModel;
import cn.draviro.huangye.model.UserTypeRightsModel;

import javax.inject.Inject;

public class AccountManager extends BaseManager{

    public static AccountManager accountManager;
    private Context context;

    @Inject AccountModel accountModel;
    @Inject MyCollectModel myCollectModel;
    @Inject MyProductModel myProductModel;
    @Inject MyServiceModel myServiceModel;
    @Inject ServiceModel serviceModel;
    @Inject UserModel userModel;
    @Inject UserTypeRightsModel userTypeRightsModel;

    public static AccountManager getInstance(Context context) {
        // The context from the first call is kept; the context argument of any later call is
        // ignored.
        if( accountManager == null ) {
            accountManager = new AccountManager(context);
        }
        return accountManager;
    }

    private AccountManager(Context context) {
        this.context = context;
    }

    public Account getAccount() {
        return accountModel.getLastModel();
    }

    public boolean isOwnByUserId(String userId) {
        Account account = getAccount();
        // False when nobody is signed in; a null userId argument also gives false.
        return ( account != null && account.getUserId().equals(userId) );
    }

    /**
     * 当前登录用户的UserExtend存在且canPhoneContact等于1时,可以电话联系
     */
    public boolean canPhoneContact() {
        Account account = accountModel.getLastModel();
        if( account != null ) {
            UserExtend userExtend = accountModel.loadUserExtendByUserId(account.getUserId());
            // The stored flag is compared as text against Constants.Common.YES converted to a
            // string.
            if(userExtend != null && userExtend.getCanPhoneContact().equals(String.valueOf(Constants.Common.YES))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前用户注销,删除当前用户表,关联表以及缓存的服务,并清零未读数
     */
    public void logout() {

        Account account = accountModel.getLastModel();
        // With no stored account, nothing is deleted and the unread counters keep their values.
        if( account != null ) {
            accountModel.deleteModelList();
            myCollectModel.deleteModelList();
            myProductModel.deleteModelList();
            myServiceModel.deleteModelList();;
            serviceModel.deleteModelList();
            userModel.deleteModelList();
            userTypeRightsModel.deleteModelList();

            AppStatic.commentUnReadCount = 0;
            AppStatic.whoReadMeUnReadCount = 0;
            AppStatic.admireUnReadCount = 0;
            AppStatic.systemUnReadCount = 0;
            AppStatic.chatUnReadCount = 0;
        }
    }

    @Override
    public boolean addData() {
        return false;
    }

}
