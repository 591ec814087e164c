/*
 * Logs a user in with mobile number and password. The login job's GetLoginUserEvent supplies the
 * account, and its session id is cached in AppStatic. The same credentials then log into the chat
 * server through EMChatManager, local groups, conversations and contacts are loaded, and jumpView
 * picks the next screen. The progress dialog opened on the login tap stays up through both steps
 * and is closed on each path that ends them. The bus is registered in onCreate and unregistered in
 * onDestroy.
 */
package cn.draviro.huangye.ui.reg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.AccountGetType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.event.user.GetLoginUserEvent;
import cn.draviro.huangye.jobs.FetchLoginJob;
import cn.draviro.huangye.manager.ChatManager;
import cn.draviro.huangye.ui.MainActivity;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.EMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 登录页: 手机号和密码登录应用服务器, 再登录聊天服务器, 然后进入主界面或完善资料页.
 * 失败时服务器的提示由 SimpleJsonFactory 弹出.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private EditText etLoginMobile;
    private EditText etLoginPwd;
    private TextView tvLogin;
    private TextView tvLoginReg;
    private TextView tvLoginForgetPwd;

    private String mobile;
    private String password;

    @Inject
    ChatManager chatManager;

    /**
     * onCreate is overridden here. Registration and initView follow super.onCreate, and initView
     * looks up views, so the layout must already be set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A registration failure is only logged, but without registration the login result
            // handler is never called.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_login);
    }

    @Override
    protected void initView() {
        etLoginMobile = (EditText) findViewById(R.id.et_login_mobile);
        etLoginPwd = (EditText) findViewById(R.id.et_login_pwd);
        // 上次登录的手机号
        String loginAccount = HuangYeData.getLoginAccount();
        // The field is prefilled only if a number was saved.
        if (Strings.notEmpty(loginAccount)) {
            etLoginMobile.setText(loginAccount);
        }

        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
        tvLoginReg = (TextView) findViewById(R.id.tv_login_reg);
        tvLoginReg.setOnClickListener(this);
        tvLoginForgetPwd = (TextView) findViewById(R.id.tv_login_forget_pwd);
        tvLoginForgetPwd.setOnClickListener(this);

        RelativeLayout bg = (RelativeLayout) findViewById(R.id.rl_bg_login);
        // Touches on the background go to onTouch, which hides the keyboard.
        bg.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == tvLogin.getId()) {
            // The mobile number is trimmed, but the password is taken as typed, so spaces in it
            // count.
            mobile = etLoginMobile.getText().toString().trim();
            password = etLoginPwd.getText().toString();
            if (Strings.isEmpty(mobile)) {
                ToastUtils.show(this, R.string.reg_input_mobile);
            } else if (Strings.isEmpty(password)) {
                ToastUtils.show(this, R.string.reg_input_password);
            } else {
                // Saved before the request, so the number is prefilled next time even if this
                // login fails.
                HuangYeData.saveLoginAccount(mobile);
                Account account = new Account();
                account.setUserName(mobile);
                account.setPassword(password);
                // The job gets a new Account that holds only the credentials.
                jobManager.addJobInBackground(new FetchLoginJob(account, AccountGetType.Login, "login"));
                showProgressDialog();
            }
        } else if (id == tvLoginReg.getId()) {
            startActivity(new Intent(this, RegActivity.class));
        } else if (id == tvLoginForgetPwd.getId()) {
            startActivity(new Intent(this, ForgetPwdActivity.class));
        }
    }

    /**
     * 登录结果. 成功时缓存 sessionid 并登录聊天服务器; 失败时只关闭进度框.
     */
    public void onEventMainThread(GetLoginUserEvent event) {
        // An account in the event means success; no account means failure.
        if (event != null && event.getAccount() != null) {
            Account account = event.getAccount();
            AppStatic.PHPSSION_DATA = account.getSessionid();
            // The chat login uses the username and password from the returned account, not the
            // text fields.
            loginChat(account, account.getUserName(), account.getPassword());
        } else {
            hideProgressDialog();
        }
    }

    private void loginChat(final Account account, final String currentUsername, final String currentPassword) {
        // The callback's UI work is posted with runOnUiThread, so the callback itself is not
        // assumed to run on the main thread.
        EMChatManager.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The credentials are stored in ChatManager only after the chat login succeeds.
                chatManager.setUserName(currentUsername);
                chatManager.setPassword(currentPassword);
                try {
                    // 加载所有本地群和会话
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();

                    // Each contact is stored as a User holding only its username, both in
                    // ChatManager and in the local UserDao table.
                    List<String> usernames = EMContactManager.getInstance().getContactUserNames();
                    EMLog.d("roster", "contacts size: " + usernames.size());
                    Map<String, User> userlist = new HashMap<>();
                    for (String username : usernames) {
                        User user = new User();
                        user.setUsername(username);
                        userlist.put(username, user);
                    }
                    chatManager.setContactList(userlist);
                    UserDao dao = new UserDao(LoginActivity.this);
                    dao.saveContactList(new ArrayList<>(userlist.values()));

                    // A failed nick update is only logged and does not block the login.
                    boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(currentUsername);
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }
                } catch (Exception e) {
                    // Any failure while loading local chat data ends the login here: the dialog
                    // closes, a toast shows, and jumpView is not reached.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideProgressDialog();
                            ToastUtils.show(LoginActivity.this, R.string.login_chat_fail);
                        }
                    });
                    return;
                }
                // The next screen opens on the UI thread only after all chat data has loaded.
                runOnUiThread(new Runnable() {
                    public void run() {
                        jumpView(account);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                // A failed chat login keeps the user on this page with the fields as typed.
                Log.i("LoginActivity", "chat login: " + message);
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressDialog();
                        ToastUtils.show(LoginActivity.this, R.string.login_chat_fail);
                    }
                });
            }
        });
    }

    /**
     * 与 SplashActivity.userDataTargetClass 相同: 姓名和行业都有才进主界面, 否则去完善资料页.
     */
    private void jumpView(Account account) {
        Intent intent = new Intent();
        if (Strings.notEmpty(account.getName()) && Strings.notEmpty(account.getIndustryId())) {
            intent.setClass(this, MainActivity.class);
        } else {
            // The guide screen receives the account under the key "account".
            intent.putExtra("account", account);
            intent.setClass(this, LoginGuideActivity.class);
        }
        // The dialog is closed before the screen is left.
        hideProgressDialog();
        startActivity(intent);
        // Finishing keeps this screen out of the back stack behind the next one.
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN is handled, and the keyboard is hidden only if one of the
                // fields has focus.
                if (etLoginMobile.hasFocus() || etLoginPwd.hasFocus()) {
                    hideKeyBoard();
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so other handling of the event goes on.
        return false;
    }
}
