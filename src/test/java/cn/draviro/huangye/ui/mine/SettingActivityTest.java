/*
 * Exercises settings, update check, logout, privacy, feedback and password change against the stub
 * server, mostly by clicking views and then waiting for a toast, a dialog or the screen finishing.
 * The password test also logs in through FetchLoginJob directly. login registers a LoginListener
 * on the default EventBus, queues the job, waits for its GetLoginUserEvent and unregisters in
 * finally, so a timed-out wait leaves no listener registered. The update test changes the stub's
 * current version and puts it back in finally.
 */
package cn.draviro.huangye.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.AccountGetType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.event.user.GetLoginUserEvent;
import cn.draviro.huangye.jobs.FetchLoginJob;
import cn.draviro.huangye.jobs.FetchSystemConfigJob;
import cn.draviro.huangye.manager.AccountManager;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.SystemConfigModel;
import cn.draviro.huangye.ui.reg.LoginActivity;

import com.easemob.chat.EMChatManager;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.api.Store;

/** Settings, check update, log out, privacy, change password and feedback. */
public class SettingActivityTest extends AppTestBase {

    /**
     * This waits instead of asserting because the toast appears only after the server answers.
     */
    private static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String str(int id, Object... args) {
        // Formats a string resource with the given arguments, matching how the app builds its
        // messages.
        return app().getString(id, args);
    }

    @Test
    public void settingSwitchesPersist() {
        signIn("13914010001", "pw1", "设置");
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox sound = (CheckBox) first.findViewById(R.id.cb_setting_sound);
        CheckBox vibrate = (CheckBox) first.findViewById(R.id.cb_setting_vibrate);
        // The starting states are read instead of assumed, so the test holds for any saved
        // defaults.
        boolean soundWas = sound.isChecked();
        boolean vibrateWas = vibrate.isChecked();
        sound.performClick();
        vibrate.performClick();
        // The sound switch is applied to the chat SDK's options as soon as it is clicked.
        assertEquals(!soundWas, EMChatManager.getInstance().getChatOptions().getNoticedBySound());
        // The notification switch, set against the sound switch, leaves the sound option alone.
        CheckBox notification = (CheckBox) first.findViewById(R.id.cb_setting_notification);
        // If the notification switch differs from sound, the first click makes them match; either
        // way, the click below leaves notification opposite to sound.
        if (notification.isChecked() != sound.isChecked()) {
            notification.performClick();
        }
        notification.performClick();
        assertEquals(!soundWas, EMChatManager.getInstance().getChatOptions().getNoticedBySound());

        // A second screen reads the switches back, which shows the clicks were stored and not just
        // drawn.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!soundWas, ((CheckBox) again.findViewById(R.id.cb_setting_sound)).isChecked());
        assertEquals(!vibrateWas, ((CheckBox) again.findViewById(R.id.cb_setting_vibrate)).isChecked());
    }

    @Test
    public void servicePhoneComesFromTheServersConfig() {
        // The config job is queued and awaited before the screen opens, so the screen finds the
        // model already loaded.
        jobs().addJobInBackground(new FetchSystemConfigJob());
        waitFor("config", () -> SystemConfigModel.getInstance().getLastModel() != null);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Two spaces separate the label from the number taken from the server's config.
        assertEquals(str(R.string.setting_service_phone) + "  400-000-0000",
                ((android.widget.TextView) activity.findViewById(R.id.tv_setting_service_phone)).getText().toString());
    }

    @Test
    public void checkUpdateReportsTheServersVersion() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_setting_check_update).performClick();
        // With the stub's version unchanged, the app reports that it is current and puts "1" into
        // that message.
        waitToast(str(R.string.setting_update_newest, "1"));

        String was = server.currentVersion().get("versionCode").getAsString();
        // A different versionCode makes the app find an update and show the new code in a dialog.
        server.currentVersion().addProperty("versionCode", "v1.2");
        try {
            activity.findViewById(R.id.tv_setting_check_update).performClick();
            waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(str(R.string.setting_update_found, "v1.2"), shadowOf(dialog).getMessage().toString());
        } finally {
            // The old value is restored even if the assertions fail, so later checks see the
            // original version.
            server.currentVersion().addProperty("versionCode", was);
        }
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        signIn("13914010002", "pw2", "退出");
        // The session id is saved before logout so the stub can be asked afterwards whether that
        // session ended.
        String session = AppStatic.PHPSSION_DATA;
        // Logging into chat gives logout a chat session to close, which is checked below.
        EMChatManager.getInstance().login("13914010002", "pw2", null);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_setting_logout).performClick();
        waitFor("logout", activity::isFinishing);

        assertNull(AccountModel.getInstance().getLastModel());
        // Logout resets the session id to an empty string, not to null.
        assertEquals("", AppStatic.PHPSSION_DATA);
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertNull(server.sessionUser(session));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacySwitchChangesTheServersValue() {
        Store.User user = signIn("13914010003", "pw3", "隐私");
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        CheckBox phone = (CheckBox) activity.findViewById(R.id.cb_privacy_phone_contact);
        // A newly signed-in user starts with phone contact allowed.
        assertTrue(phone.isChecked());

        phone.performClick();
        // The stub stores the switched-off flag as the string "0"; AccountManager's local copy is
        // updated separately and is awaited on its own.
        waitFor("server value", () -> "0".equals(server.user(user.id).canPhoneContact));
        waitFor("local value", () -> !AccountManager.getInstance(app()).canPhoneContact());
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_privacy_phone_contact)).isChecked());
    }

    @Test
    public void feedbackReachesTheServer() {
        Store.User user = signIn("13914010004", "pw4", "反馈");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.tv_feedback_send).performClick();
        // With empty content the refusal toast appears straight after the click, so it is asserted
        // without waiting.
        assertEquals(str(R.string.feedback_input_content), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("希望增加夜间模式");
        ((EditText) activity.findViewById(R.id.et_feedback_email)).setText("a@b.cn");
        activity.findViewById(R.id.tv_feedback_send).performClick();
        waitFor("feedback sent", activity::isFinishing);

        // The newest feedback is the last entry in the stub's list.
        Store.Feedback sent = server.feedback().get(server.feedback().size() - 1);
        assertEquals(user.id, sent.userId);
        assertEquals("希望增加夜间模式", sent.content);
        assertEquals("a@b.cn", sent.email);
    }

    /**
     * Builds a fresh screen for each call, fills the three fields and submits; the caller checks
     * the toast or waits for the screen to finish.
     */
    private static ChangePwdActivity changePwd(String oldPwd, String newPwd, String comfire) {
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_change_pwd_old)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.et_change_pwd_new)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.et_change_pwd_comfire)).setText(comfire);
        activity.findViewById(R.id.tv_change_pwd_ok).performClick();
        return activity;
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneDoesNot() {
        signIn("13914010005", "old5", "改密");
        ChangePwdActivity activity = changePwd("old5", "new5", "new5");
        waitFor("password changed", activity::isFinishing);
        // The cached account model holds the new password once the change succeeds.
        assertEquals("new5", AccountModel.getInstance().getLastModel().getPassword());

        // Both logins go through the app's login job to the server, so this checks the server's
        // password and not the cache.
        assertNull(login("13914010005", "old5"));
        assertNotNull(login("13914010005", "new5"));
    }

    @Test
    public void mismatchedOrMissingPasswordsAreRefused() {
        Store.User user = signIn("13914010006", "old6", "改密");
        // Each of these three refusals appears straight after the click, so its toast is read with
        // no wait.
        changePwd("old6", "new6", "new7");
        assertEquals(str(R.string.setting_new_comfire_not_same), ShadowToast.getTextOfLatestToast());
        changePwd("", "new6", "new6");
        assertEquals(str(R.string.setting_input_old_pwd), ShadowToast.getTextOfLatestToast());
        changePwd("old6", "new6", "");
        assertEquals(str(R.string.setting_input_comfire), ShadowToast.getTextOfLatestToast());

        // a wrong old password is refused by the server
        ChangePwdActivity activity = changePwd("bad6", "new6", "new6");
        // The wait ends on any toast other than the previous check's text, because the server's
        // exact wording is not asserted.
        waitFor("server refusal", () -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().equals(str(R.string.setting_input_comfire)));
        assertFalse(activity.isFinishing());
        // The stub still holds the old password, so the refused request changed nothing.
        assertEquals("old6", server.user(user.id).password);
    }

    /** Logs in through the app's login job; the account, or null when refused. */
    private static Account login(String mobile, String password) {
        LoginListener listener = new LoginListener();
        // The listener is registered before the job is queued, so the answer cannot arrive before
        // anyone is listening.
        EventBus.getDefault().register(listener);
        try {
            Account account = new Account();
            account.setUserName(mobile);
            account.setPassword(password);
            jobs().addJobInBackground(new FetchLoginJob(account, AccountGetType.Login, "login"));
            waitFor("login answer", () -> listener.answered);
            return listener.account;
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /**
     * The class is public and has an onEventMainThread method so EventBus can find and call it;
     * the fields are volatile because the waiting code reads what the event handler sets.
     */
    public static class LoginListener {
        volatile boolean answered;
        volatile Account account;

        public void onEventMainThread(GetLoginUserEvent event) {
            // account is written before answered, so once answered reads true, the account (or
            // null for a refusal) is already in place.
            account = event.getAccount();
            answered = true;
        }
    }
}
