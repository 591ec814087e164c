/*
 * Screen with switches for chat message alerts, links to other account screens, a manual update
 * check and logout. The three switches write straight to DeviceManager when toggled. The update
 * check and logout each queue a job, show the progress dialog and finish in the matching
 * onEventMainThread handler, so the bus is registered in localOnCreate and unregistered in
 * onDestroy. The service phone row is shown only when the cached SystemConfig has a number.
 */
package cn.draviro.huangye.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.entity.SystemConfig;
import cn.draviro.huangye.event.common.LogoutEvent;
import cn.draviro.huangye.event.common.UpdateVersionEvent;
import cn.draviro.huangye.event.user.GetLogoutUserEvent;
import cn.draviro.huangye.jobs.FetchLogoutJob;
import cn.draviro.huangye.jobs.FetchUpdateAppJob;
import cn.draviro.huangye.manager.AccountManager;
import cn.draviro.huangye.manager.DeviceManager;
import cn.draviro.huangye.model.SystemConfigModel;
import cn.draviro.huangye.ui.common.AuthenticateActivity;
import cn.draviro.huangye.ui.reg.LoginActivity;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.vo.Version;

import com.easemob.chat.EMChatManager;

import javax.inject.Inject;

/**
 * 设置: 聊天新消息的通知、声音、振动开关, 隐私、修改密码、身份认证、意见反馈、检查更新、客服电话和退出登录.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the stored on/off state of the three chat message switches.
     */
    @Inject DeviceManager deviceManager;
    @Inject AccountManager accountManager;
    @Inject SystemConfigModel systemConfigModel;

    private CheckBox cbSettingNotification;
    private CheckBox cbSettingSound;
    private CheckBox cbSettingVibrate;

    private TextView tvSettingPrivacy;
    private TextView tvSettingChangePwd;
    private TextView tvSettingAuthenticate;
    private TextView tvSettingFeedback;
    private TextView tvSettingCheckUpdate;
    private TextView tvSettingServicePhone;
    private TextView tvSettingLogout;

    /**
     * Set only in the branch that keeps the row visible, so a click on that row always has a
     * number to dial.
     */
    private String servicePhone;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_setting);
        try {
            // A registration failure is only logged, but without registration the update and
            // logout handlers are never called.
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
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        // 先显示保存的开关状态, 再挂监听, 以免初始化时又写一遍
        cbSettingNotification = (CheckBox) findViewById(R.id.cb_setting_notification);
        cbSettingNotification.setChecked(deviceManager.isSettingMsgNotification());
        cbSettingNotification.setOnCheckedChangeListener(this);

        cbSettingSound = (CheckBox) findViewById(R.id.cb_setting_sound);
        cbSettingSound.setChecked(deviceManager.isSettingMsgSound());
        cbSettingSound.setOnCheckedChangeListener(this);

        cbSettingVibrate = (CheckBox) findViewById(R.id.cb_setting_vibrate);
        cbSettingVibrate.setChecked(deviceManager.isSettingMsgVibrate());
        cbSettingVibrate.setOnCheckedChangeListener(this);

        tvSettingPrivacy = (TextView) findViewById(R.id.tv_setting_privacy);
        tvSettingPrivacy.setOnClickListener(this);
        tvSettingChangePwd = (TextView) findViewById(R.id.tv_setting_change_pwd);
        tvSettingChangePwd.setOnClickListener(this);
        tvSettingAuthenticate = (TextView) findViewById(R.id.tv_setting_authenticate);
        tvSettingAuthenticate.setOnClickListener(this);
        tvSettingFeedback = (TextView) findViewById(R.id.tv_setting_feedback);
        tvSettingFeedback.setOnClickListener(this);
        tvSettingCheckUpdate = (TextView) findViewById(R.id.tv_setting_check_update);
        tvSettingCheckUpdate.setOnClickListener(this);
        tvSettingLogout = (TextView) findViewById(R.id.tv_setting_logout);
        tvSettingLogout.setOnClickListener(this);

        // 客服电话来自系统配置, 没有时不显示这一行
        tvSettingServicePhone = (TextView) findViewById(R.id.tv_setting_service_phone);
        tvSettingServicePhone.setOnClickListener(this);
        // Uses the last cached config; nothing is fetched here.
        SystemConfig systemConfig = systemConfigModel.getLastModel();
        if (systemConfig != null && Strings.notEmpty(systemConfig.getServicePhone())) {
            servicePhone = systemConfig.getServicePhone();
            // The label, two spaces, then the number.
            tvSettingServicePhone.setText(getString(R.string.setting_service_phone) + "  " + servicePhone);
        } else {
            tvSettingServicePhone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Matching by id sends each switch to its own DeviceManager setter, so a value is saved as
        // soon as it changes.
        if (id == cbSettingNotification.getId()) {
            deviceManager.setSettingMsgNotification(isChecked);
        } else if (id == cbSettingSound.getId()) {
            deviceManager.setSettingMsgSound(isChecked);
        } else if (id == cbSettingVibrate.getId()) {
            deviceManager.setSettingMsgVibrate(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Plain links start other screens; the update check and logout start jobs instead.
        if (id == tvSettingPrivacy.getId()) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (id == tvSettingChangePwd.getId()) {
            startActivity(new Intent(this, ChangePwdActivity.class));
        } else if (id == tvSettingAuthenticate.getId()) {
            startActivity(new Intent(this, AuthenticateActivity.class));
        } else if (id == tvSettingFeedback.getId()) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (id == tvSettingCheckUpdate.getId()) {
            showProgressDialog();
            // The progress dialog is hidden in the UpdateVersionEvent handler.
            jobManager.addJobInBackground(new FetchUpdateAppJob("update_page"));
        } else if (id == tvSettingServicePhone.getId()) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
        } else if (id == tvSettingLogout.getId()) {
            showProgressDialog();
            // The progress dialog is hidden in the GetLogoutUserEvent handler.
            jobManager.addJobInBackground(new FetchLogoutJob());
        }
    }

    /**
     * 手动检查更新的结果: 有新版本时询问是否下载, 否则提示已是最新版本.
     */
    public void onEventMainThread(UpdateVersionEvent event) {
        hideProgressDialog();
        // A missing event or missing version counts as a failed check.
        if (event == null || event.getResult() == null) {
            ToastUtils.show(this, R.string.setting_update_fail);
        } else if (event.isHasUpdate()) {
            // Declared final so the dialog's click listener can read the download address.
            final Version version = event.getResult();
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.setting_update_found, version.getVersionCode()))
                    .setPositiveButton(R.string.setting_update_download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download address opens in whatever app handles ACTION_VIEW for
                            // it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
                        }
                    })
                    .setNegativeButton(R.string.setting_update_later, null)
                    .show();
        } else {
            // No update: the toast shows the version code from the result.
            ToastUtils.show(this, getString(R.string.setting_update_newest, event.getResult().getVersionCode()));
        }
    }

    /**
     * 服务器注销成功后清掉本地账户数据和会话, 退出聊天, 通知主界面关闭, 回到登录.
     */
    public void onEventMainThread(GetLogoutUserEvent event) {
        hideProgressDialog();
        // A null event, or a null or false result, keeps the user logged in and shows the failure
        // toast.
        if (event != null && event.getResult() != null && event.getResult()) {
            // Local account data, the chat session and the cached session string are cleared
            // first, then LogoutEvent is posted for other screens listening on the bus.
            accountManager.logout();
            EMChatManager.getInstance().logout();
            // Empties the session value that LoginActivity sets on login.
            AppStatic.PHPSSION_DATA = "";
            bus.post(new LogoutEvent());

            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP removes activities above an existing LoginActivity in the task, and this
            // screen finishes itself too.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, R.string.setting_logout_fail);
        }
    }

    /*******************************************HeadBar********************************************/
    protected class ComeBackFactory extends MainHeaderFactory {

        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    protected class ComeBackMain implements IHeaderBar {

        @Override
        public void show() {
            if (null != headerBar) {
                headerBar.setTitle(getString(R.string.setting_title));
                headerBar.setLeftBarText("返回");
            }
        }

        @Override
        public void leftButton(View v) {
            // Finishes the screen; the switches have already been saved as they changed.
            finish();
        }

        @Override
        public void rightButton(View v) {
        }

        @Override
        public void search(View v) {
        }
    }
    /******************************************End************************************************/
}
