/*
 * Manages six switches. Four vibration and sound switches for comments and private letters are
 * kept on the device through DeviceManager and are written as soon as they change. Two switches,
 * phone contact and free private messages, are saved on the server through FetchSaveUserExtendJob.
 * Before the views are built, the stored account's UserExtend is loaded so that the server
 * switches start from its local values. Each server toggle shows a progress dialog and queues a
 * job. GetSaveUserExtendEvent hides the dialog and then either records the new value locally or
 * turns the switch back.
 */
package cn.draviro.huangye.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.UserExtend;
import cn.draviro.huangye.event.user.GetSaveUserExtendEvent;
import cn.draviro.huangye.jobs.FetchSaveUserExtendJob;
import cn.draviro.huangye.manager.DeviceManager;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import javax.inject.Inject;

/**
 * 隐私: 有人评论我、给我发私信时的振动与声音 (存在本机), 以及是否允许电话联系、免费私信 (存在服务器的
 * users_extend, 成功后同步到本地).
 */
public class PrivacyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * These names go to the job and are compared with event.getField(), which tells the handler
     * which switch a result belongs to.
     */
    private static final String FIELD_PHONE_CONTACT = "can_phone_contact";
    private static final String FIELD_FREE_SENDMSG = "can_free_sendmsg";

    @Inject DeviceManager deviceManager;
    @Inject AccountModel accountModel;

    private CheckBox cbPrivacyReviewShock;
    private CheckBox cbPrivacyReviewVoice;
    private CheckBox cbPrivacyLetterShock;
    private CheckBox cbPrivacyLetterVoice;
    private CheckBox cbPrivacyPhoneContact;
    private CheckBox cbPrivacyFreeSendmsg;

    /**
     * Stays null when there is no stored account. The two server switches then start unchecked,
     * and successful saves are not recorded locally.
     */
    private UserExtend userExtend;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_privacy);
        Account account = accountModel.getLastModel();
        if (account != null) {
            // Loaded before initView, because initView reads it to set the two server switches.
            userExtend = accountModel.loadUserExtendByUserId(account.getUserId());
        }
        try {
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

        cbPrivacyReviewShock = (CheckBox) findViewById(R.id.cb_privacy_review_shock);
        // Each box is checked before its listener is attached, so filling in the saved states
        // neither writes to DeviceManager nor queues a job.
        cbPrivacyReviewShock.setChecked(deviceManager.isPrivacyAllwoReviewShock());
        cbPrivacyReviewShock.setOnCheckedChangeListener(this);

        cbPrivacyReviewVoice = (CheckBox) findViewById(R.id.cb_privacy_review_voice);
        cbPrivacyReviewVoice.setChecked(deviceManager.isPrivacyAllwoReviewVoice());
        cbPrivacyReviewVoice.setOnCheckedChangeListener(this);

        cbPrivacyLetterShock = (CheckBox) findViewById(R.id.cb_privacy_letter_shock);
        cbPrivacyLetterShock.setChecked(deviceManager.isPrivacyAllwoPrivateLetterShock());
        cbPrivacyLetterShock.setOnCheckedChangeListener(this);

        cbPrivacyLetterVoice = (CheckBox) findViewById(R.id.cb_privacy_letter_voice);
        cbPrivacyLetterVoice.setChecked(deviceManager.isPrivacyAllwoPrivateLetterVoice());
        cbPrivacyLetterVoice.setOnCheckedChangeListener(this);

        // 服务器上的开关以 "1" 为开
        cbPrivacyPhoneContact = (CheckBox) findViewById(R.id.cb_privacy_phone_contact);
        cbPrivacyPhoneContact.setChecked(userExtend != null && "1".equals(userExtend.getCanPhoneContact()));
        cbPrivacyPhoneContact.setOnCheckedChangeListener(this);

        cbPrivacyFreeSendmsg = (CheckBox) findViewById(R.id.cb_privacy_free_sendmsg);
        cbPrivacyFreeSendmsg.setChecked(userExtend != null && "1".equals(userExtend.getCanFreesendmsg()));
        cbPrivacyFreeSendmsg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == cbPrivacyReviewShock.getId()) {
            deviceManager.setPrivacyAllwoReviewShock(isChecked);
        } else if (id == cbPrivacyReviewVoice.getId()) {
            deviceManager.setPrivacyAllwoReviewVoice(isChecked);
        } else if (id == cbPrivacyLetterShock.getId()) {
            deviceManager.setPrivacyAllwoPrivateLetterShock(isChecked);
        } else if (id == cbPrivacyLetterVoice.getId()) {
            deviceManager.setPrivacyAllwoPrivateLetterVoice(isChecked);
        } else if (id == cbPrivacyPhoneContact.getId()) {
            showProgressDialog();
            // The server value is "1" for on and "0" for off, the same encoding initView reads
            // back.
            jobManager.addJobInBackground(new FetchSaveUserExtendJob(FIELD_PHONE_CONTACT, isChecked ? "1" : "0"));
        } else if (id == cbPrivacyFreeSendmsg.getId()) {
            showProgressDialog();
            jobManager.addJobInBackground(new FetchSaveUserExtendJob(FIELD_FREE_SENDMSG, isChecked ? "1" : "0"));
        }
    }

    /**
     * 保存成功时把新值记到本地的 UserExtend; 失败时把开关拨回去.
     */
    public void onEventMainThread(GetSaveUserExtendEvent event) {
        hideProgressDialog();
        if (event == null) {
            return;
        }
        // A null result is handled like a false one, so the switch is turned back.
        if (event.getResult() != null && event.getResult()) {
            if (userExtend != null) {
                if (FIELD_PHONE_CONTACT.equals(event.getField())) {
                    userExtend.setCanPhoneContact(event.getValue());
                } else if (FIELD_FREE_SENDMSG.equals(event.getField())) {
                    userExtend.setCanFreesendmsg(event.getValue());
                }
                // update is called after either field is set, and only when a local UserExtend
                // exists.
                userExtend.update();
            }
        } else {
            ToastUtils.show(this, R.string.privacy_save_fail);
            // Any field other than the phone-contact one, null included, selects the free-message
            // box.
            CheckBox checkBox = FIELD_PHONE_CONTACT.equals(event.getField()) ? cbPrivacyPhoneContact : cbPrivacyFreeSendmsg;
            // The listener is detached while the box is reverted, so the revert does not queue
            // another save. It is attached again right after.
            checkBox.setOnCheckedChangeListener(null);
            // The box is set to the opposite of the value that failed: a failed "1" unchecks it,
            // and a failed "0" checks it again.
            checkBox.setChecked(!"1".equals(event.getValue()));
            checkBox.setOnCheckedChangeListener(this);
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
            // Sets the privacy title and the back text; the left button closes the screen, and the
            // other buttons do nothing.
            if (null != headerBar) {
                headerBar.setTitle(getString(R.string.setting_privacy));
                headerBar.setLeftBarText("返回");
            }
        }

        @Override
        public void leftButton(View v) {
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
