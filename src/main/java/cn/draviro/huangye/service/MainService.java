/*
 * Background service that logs the last saved account back in and then signs in to the Easemob
 * chat server. onCreate injects dependencies and registers with the EventBus. onStartCommand reads
 * the last account, queues a FetchLoginJob and shows a system-level progress dialog. When a
 * GetLoginUserEvent arrives on the main thread, the session id is cached and loginChat runs. On
 * chat success, groups, conversations and contacts are loaded into ChatManager and a local contact
 * store. Both chat callbacks hide the dialog and call stop, which clears
 * AppStatic.isStartMainService and stops the service.
 */
package cn.draviro.huangye.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.AccountGetType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.event.user.GetLoginUserEvent;
import cn.draviro.huangye.jobs.FetchLoginJob;
import cn.draviro.huangye.manager.ChatManager;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.reg.LoginActivity;
import cn.draviro.huangye.view.CustomProgressDialog;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.EMLog;
import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MainService extends Service {

    @Inject
    AccountModel accountModel;

    @Inject
    JobManager jobManager;

    @Inject
    EventBus bus;

    @Inject
    ChatManager chatManager;

    FetchLoginJob fetchLoginJob;
    /**
     * Holds the account read in onStartCommand; the event handler works with the account carried
     * by the event instead.
     */
    private Account account;

    /* 用户名 */
    private String userName;
    /* 密码 */
    private String password;


    protected CustomProgressDialog progressDialog;

    /**
     * The onEventMainThread name makes EventBus deliver this on the main thread. A null event or a
     * null account only hides the dialog, without calling stop.
     */
    public void onEventMainThread(GetLoginUserEvent event) {
        if(event != null && event.getAccount() != null) {

            /* 把返回的sessionid 取出来 缓存*/
            AppStatic.PHPSSION_DATA = event.getAccount().getSessionid();
            // These locals shadow the account, userName and password fields, which remain unset.
            Account account = event.getAccount();
            final String userName = account.getUserName();
            final String password = account.getPassword();


            loginChat(userName, password);

        }else{
            hideProgressDialog();
        }
    }


    private void loginChat(final String userName, final String password) {
        // The credentials are stored in chatManager only once the chat login succeeds.
        EMChatManager.getInstance().login(userName, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {

                chatManager.setUserName(userName);
                chatManager.setPassword(password);
                try {
                    // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
                    // ** manually load all local groups and
                    // conversations in case we are auto login
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                    // 处理好友和群组
                    List<String> usernames = EMContactManager.getInstance().getContactUserNames();
                    EMLog.d("roster", "contacts size: " + usernames.size());
                    Map<String, User> userlist = new HashMap<>();
                    // Each contact becomes a User holding only its name, keyed by that name, so
                    // duplicate names collapse into one entry.
                    for (String contactName : usernames) {
                        User user = new User();
                        user.setUsername(contactName);
                        userlist.put(contactName, user);
                    }
                    chatManager.setContactList(userlist);
                    // This UserDao is the com.easemob.chatuidemo contact store, not the app's
                    // greenDAO entity DAO.
                    UserDao dao = new UserDao(MainService.this);
                    List<User> users = new ArrayList<>(userlist.values());
                    dao.saveContactList(users);
                    // 更新当前用户的nickname
                    boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(userName);
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 取好友或者群聊失败，不让进入主页面
                    hideProgressDialog();
                    stop();
                    return;
                }
                hideProgressDialog();
                stop();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            //启动登陆界面
            @Override
            public void onError(final int code, final String message) {
                Log.i("vita", "chat login error " + code + ": " + message);

                hideProgressDialog();

                Intent intent = new Intent();//创建Intent对象
                // Because a Service has no activity task of its own, the intent is addressed by
                // package and class and needs FLAG_ACTIVITY_NEW_TASK to start.
                intent.setClassName(HuangYeApplication.getInstance().getPackageName(),
                        LoginActivity.class.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //FLAG_ACTIVITY_NEW_TASK:为activity创建一个新的task并启动
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                stop();
            }
        });
    }




    @Override
    public void onCreate() {
        super.onCreate();

        // Injection must come before bus.register and before onStartCommand uses accountModel and
        // jobManager.
        HuangYeApplication.getInstance().inject(this);
        try {
            // A failed registration is only logged; GetLoginUserEvent then never reaches this
            // service.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        account = accountModel.getLastModel();
        // With no saved account there is nothing to log in, so the service stops at once.
        if (account != null)
        {
            fetchLoginJob = new FetchLoginJob(account, AccountGetType.Login, "login");
            jobManager.addJobInBackground(fetchLoginJob);
            showProgressDialog();
        }
        else
        {
            stop();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    protected void showProgressDialog()
    {
        // The dialog is built on the application context, so it needs the TYPE_SYSTEM_ALERT window
        // type to show without an activity; that type requires the system alert window permission.
        progressDialog = new CustomProgressDialog(HuangYeApplication.getInstance());
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        // The null check covers calls made before showProgressDialog ever ran.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void stop()
    {

        // The shared flag is reset before stopSelf, so it already reads false while the service
        // shuts down.
        AppStatic.isStartMainService=false;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // This pairs with the register call in onCreate so the bus stops delivering to a
            // destroyed service; a failure is only logged.
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }
}
