/*
 * Registration screen: the user asks for a captcha for a mobile number, then submits number,
 * password and code. Each request runs as a background job, and its result returns as an event-bus
 * event handled on the main thread. A captcha event starts a one-second Timer whose task posts
 * messages to handler; handler counts down and re-enables the button at the end. A registration
 * event queues a login job. The login event stores the session id and signs into the chat SDK,
 * which loads groups, conversations and contacts, caches the contacts in chatManager and UserDao,
 * then opens LoginGuideActivity and finishes. mobile and password are captured in onClick and
 * reused by every later step of this chain.
 */
package cn.draviro.huangye.ui.reg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.AccountGetType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.event.common.GetCaptchaEvent;
import cn.draviro.huangye.event.user.GetLoginRegUserEvent;
import cn.draviro.huangye.event.user.RegAndLoginUserEvent;
import cn.draviro.huangye.jobs.FetchGetCaptchaJob;
import cn.draviro.huangye.jobs.FetchLogRegJob;
import cn.draviro.huangye.jobs.FetchLoginJob;
import cn.draviro.huangye.manager.ChatManager;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class RegActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {


    private TextView btnComebackLogin;

    private EditText etRegMobile;
    private EditText etRegPwd;           //输入密码
    private EditText etGetverifyCode;  //验证码输入
    private TextView tvRegGetVerifyCode;  //获取验证码
    private TextView tvReg;   //马上注册

    private FetchGetCaptchaJob fetchGetCaptchaJob;
    private FetchLogRegJob fetchLogRegJob;

    /**
     * Counts elapsed ticks since the countdown started; handler resets it to 0 when it reaches
     * total, and the label shows total - time seconds.
     */
    private int time = 0;
    private int total = 60;   //验证码时间60秒
    private MyTimerTask task;
    private Timer timer;
    /**
     * Message.what tag that MyTimerTask sends, handler matches and onDestroy removes.
     */
    private final int TIME = 1;
    /**
     * Set in onClick and read later by the event handlers, login and loginChat, so they hold the
     * values the user submitted.
     */
    private String mobile;
    private String password;
    private Account account;

    @Inject
    ChatManager chatManager;
    /**
     * Created during activity construction on the main thread, so tick messages sent from the
     * Timer's thread are processed on the UI thread, where the TextView may be changed.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME:
                    time++;
                    // With total 60, ticks 1 to 59 show 59 down to 1 seconds left; on tick 60 the
                    // label is restored, task and timer are cancelled and cleared, and the button
                    // is enabled again.
                    if (time == total) {
                        tvRegGetVerifyCode.setText(getString(R.string.login_get_verify_code));
                        if (task != null) {
                            task.cancel();
                        }
                        time = 0;
                        task = null;
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        tvRegGetVerifyCode.setEnabled(true);
                    } else {
                        tvRegGetVerifyCode.setText(getRecTime(time));
                    }
                    break;
                default:
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 每秒计时
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread, so it only posts a message instead of
            // touching views.
            Message message = new Message();
            message.what = TIME;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registration lets the onEventMainThread methods receive job results; any exception
            // here is printed and ignored.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops new ticks, and removing queued TIME messages keeps handler
        // from updating views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(TIME);
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_reg);
    }


    /**
     * A null event or null result skips the chain but still hides the progress dialog; on success
     * the submitted credentials go into the ChatManager singleton before the login job is queued.
     */
    public void onEventMainThread(GetLoginRegUserEvent event) {
        if (event != null && event.getResult() != null) {
            account = event.getResult();
            ChatManager.getInstance(RegActivity.this).setUserName(mobile);
            ChatManager.getInstance(RegActivity.this).setPassword(password);

            Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
            login();

        }
        hideProgressDialog();
    }

    /**
     * Builds a fresh Account from the submitted mobile and password and queues a FetchLoginJob of
     * type Login tagged "reg".
     */
    private void login() {
        Toast.makeText(getApplicationContext(), "正在登录...", Toast.LENGTH_SHORT).show();
        Account acc = new Account();
        acc.setUserName(mobile);
        acc.setPassword(password);
        FetchLoginJob fetchLoginJob = new FetchLoginJob(acc, AccountGetType.Login, "reg");
        jobManager.addJobInBackground(fetchLoginJob);
    }

    //注册完之后自动登录
    public void onEventMainThread(RegAndLoginUserEvent event) {
        if (event != null && event.getAccount() != null) {
            // Stores the returned session id in a static field shared across the app.
            AppStatic.PHPSSION_DATA = event.getAccount().getSessionid();
            Log.i("devtag", "== onEventMainThread RegActivity");
            Account account = event.getAccount();
            // The chat login uses mobile and password from onClick, not fields of the returned
            // account.
            loginChat(account, mobile, password);

        }
        // Runs whether or not the event carried an account.
        hideProgressDialog();
    }

    public void onEventMainThread(GetCaptchaEvent event) {
        if (event != null && event.getCaptch() != null) {
            // Timer.cancel also discards the old task, so a second captcha request restarts the
            // countdown instead of running two timers at once.
            if (timer != null) {
                timer.cancel();
            }
            // A daemon timer whose first tick comes after one second and then every second; the
            // button stays disabled until handler re-enables it after total ticks.
            timer = new Timer(true);
            task = new MyTimerTask();
            timer.schedule(task, 1000, 1000);
            tvRegGetVerifyCode.setEnabled(false);
            ToastUtils.show(this, R.string.waiting_verify_code);
        }
        hideProgressDialog();
    }

    @Override
    protected void initView() {
        btnComebackLogin = (TextView) findViewById(R.id.btn_comeback_login);
        btnComebackLogin.setOnClickListener(this);

        tvReg = (TextView) findViewById(R.id.tv_reg);
        tvReg.setOnClickListener(this);

        etRegPwd = (EditText) findViewById(R.id.et_reg_pwd);
        etRegMobile = (EditText) findViewById(R.id.et_reg_mobile);
        etGetverifyCode = (EditText) findViewById(R.id.et_getverifycode);

        tvRegGetVerifyCode = (TextView) findViewById(R.id.tv_reg_get_verify_code);
        tvRegGetVerifyCode.setOnClickListener(this);
        RelativeLayout bg = (RelativeLayout) findViewById(R.id.rl_bg_reg);
        bg.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares against the ids of views found in initView, so initView must have run before
        // any click.
        final int id = v.getId();
        if (id == btnComebackLogin.getId()) {
            finish();
        } else if (id == tvRegGetVerifyCode.getId()) {
            // A captcha needs only the mobile number; an empty number shows a prompt and queues
            // nothing.
            mobile = etRegMobile.getText().toString();
            if (Strings.isEmpty(mobile)) {
                ToastUtils.show(this, R.string.reg_input_mobile);
            } else {
                fetchGetCaptchaJob = new FetchGetCaptchaJob(mobile);
                jobManager.addJobInBackground(fetchGetCaptchaJob);
                showProgressDialog();
            }
        } else if (id == tvReg.getId()) {
            // Mobile, password and code are checked in that order and only the first missing one
            // is reported; the registration job and dialog start only when all three are
            // non-empty.
            mobile = etRegMobile.getText().toString();
            password = etRegPwd.getText().toString();
            if (Strings.isEmpty(mobile)) {
                ToastUtils.show(this, R.string.reg_input_mobile);
            } else if (Strings.isEmpty(password)) {
                ToastUtils.show(this, R.string.reg_input_password);
            } else {
                String code = etGetverifyCode.getText().toString();
                if (Strings.isEmpty(code)) {
                    ToastUtils.show(this, R.string.reg_input_code);
                } else {

                    Account account = new Account();
                    account.setUserName(mobile);
                    account.setPassword(password);
                    fetchLogRegJob = new FetchLogRegJob(account, code);
                    jobManager.addJobInBackground(fetchLogRegJob);
                    showProgressDialog();

                }
            }
        }
    }

    private void regChat(final String username, final String pwd) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // call method in SDK
                    EMChatManager.getInstance().createAccountOnServer(username, pwd);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (!RegActivity.this.isFinishing()) {
                            }
                            // save current user
                            ChatManager.getInstance(RegActivity.this).setUserName(username);
                            ChatManager.getInstance(RegActivity.this).setPassword(pwd);

                            Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();

                            jumpView(account);
                        }
                    });
                } catch (final EaseMobException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (!RegActivity.this.isFinishing()) {
                            }
                            int errorCode = e.getErrorCode();
                            if (errorCode == -1001) {
                                Toast.makeText(getApplicationContext(), "网络异常，请检查网络！", Toast.LENGTH_SHORT).show();
                            } else if (errorCode == -1015) {
                                Toast.makeText(getApplicationContext(), "用户已存在！", Toast.LENGTH_SHORT).show();
                            } else if (errorCode == -1021) {
                                Toast.makeText(getApplicationContext(), "注册失败，无权限！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "注册失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Passes the account as the "account" extra to LoginGuideActivity, then finishes so the
     * registration screen leaves the back stack.
     */
    private void jumpView(Account account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);

            intent.setClass(this, LoginGuideActivity.class);

        hideProgressDialog();
        startActivity(intent);
        RegActivity.this.finish();
    }

    /**
     * Callbacks switch to the UI thread with runOnUiThread before touching views or starting
     * activities.
     */
    private void loginChat(final Account account, final String currentUsername, final String currentPassword) {
        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(currentUsername, currentPassword, new EMCallBack() {


            @Override
            public void onSuccess() {
                chatManager.setUserName(currentUsername);
                chatManager.setPassword(currentPassword);
                RegActivity.this.runOnUiThread(new Runnable() {
                    public void run() {


                    }
                });
                try {
                    // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
                    // ** manually load all local groups and
                    // conversations in case we are auto login
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();

                    // 获取联系人列表，并设置username
                    List<String> usernames = EMContactManager.getInstance().getContactUserNames();
                    EMLog.d("roster", "contacts size: " + usernames.size());
                    Map<String, User> userlist = new HashMap<>();
                    for (String username : usernames) {
                        User user = new User();
                        user.setUsername(username);
                        userlist.put(username, user);
                    }

                    // 存入内存
                    chatManager.setContactList(userlist);
                    // 存入db
                    UserDao dao = new UserDao(RegActivity.this);
                    List<User> users = new ArrayList<>(userlist.values());
                    dao.saveContactList(users);

                    // In this flow currentUsername is also mobile, so this update and the one
                    // after the try set the same nick.
                    boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                            RegActivity.this.mobile);
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while loading returns here, so neither jumpView nor
                    // hideProgressDialog runs on this path.
                    return;
                }
                // 更新当前用户的nickname
                boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                        currentUsername);
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                if (!RegActivity.this.isFinishing()) {
                }
                // Navigation is posted to the UI thread because startActivity and finish belong
                // there.
                RegActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        jumpView(account);
                    }
                });


            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

                Log.i("devtag", "chat login error " + code + ": " + message);
                RegActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressDialog();
                        ToastUtils.show(RegActivity.this, R.string.login_chat_fail);
                    }
                });
            }
        });
    }




    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch down on the background hides the keyboard when any input field has focus;
        // returning false leaves the event unconsumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (etRegPwd.hasFocus() || etRegMobile.hasFocus() || etGetverifyCode.hasFocus()) { //屏幕点击到编辑框以外的区域后关闭键盘
                    hideKeyBoard();
                }
                break;
        }
        return false;
    }

    /**
     * With total 60 and time 15, t is 45, which is formatted into the the_remaining_second string.
     */
    private String getRecTime(int time) {
        int t = total - time;
        return getResources().getString(R.string.the_remaining_second, t);
    }
}
