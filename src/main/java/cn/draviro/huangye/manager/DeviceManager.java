/*
 * Singleton that reads and writes the user's notification settings. The chat sound, vibration and
 * notification switches are stored through HXPreferenceUtils and also pushed into the chat SDK's
 * current EMChatOptions, so they apply at once. The comment and private-letter sound and vibration
 * switches are stored through Config with the kept context. The getters read back only the stored
 * preferences.
 */
package cn.draviro.huangye.manager;

import android.content.Context;

import cn.draviro.huangye.base.config.Config;

import com.easemob.applib.utils.HXPreferenceUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

public class DeviceManager extends BaseManager{

    public static DeviceManager deviceManager;
    private Context context;

    public static DeviceManager getInstance(Context context) {
        // The first caller's context is kept and used for all later settings; later arguments are
        // ignored.
        if( deviceManager == null ) {
            deviceManager = new DeviceManager(context);
        }
        return deviceManager;
    }

    private DeviceManager(Context context) {
        this.context = context;
        // Initialises HXPreferenceUtils with the context before any setting is read or written
        // through it.
        HXPreferenceUtils.init(context);
    }

    /**
     * 设置聊天消息声音
     *
     * @param paramBoolean
     */
    public void setSettingMsgSound(boolean paramBoolean) {
        // The preference is saved first and then the live chat options are updated, so the stored
        // value and the running SDK agree.
        HXPreferenceUtils.getInstance().setSettingMsgSound(paramBoolean);
        EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
        chatOptions.setNoticeBySound(paramBoolean);
    }

    /**
     * 设置聊天消息通知消息
     *
     * @param paramBoolean
     */
    public void setSettingMsgNotification(boolean paramBoolean) {
        HXPreferenceUtils.getInstance().setSettingMsgNotification(paramBoolean);
        EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
        // The notification switch is applied to the options' sound-and-vibrate notify flag.
        chatOptions.setNotifyBySoundAndVibrate(paramBoolean);
    }

    /**
     * 设置聊天消息振动
     *
     * @param paramBoolean
     */
    public void setSettingMsgVibrate(boolean paramBoolean) {
        HXPreferenceUtils.getInstance().setSettingMsgVibrate(paramBoolean);
        EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
        chatOptions.setNoticedByVibrate(paramBoolean);
    }

    /**
     * 是否设置聊天消息声音
     */
    public boolean isSettingMsgSound() {
        // Reads the stored preference only; the chat options set earlier are not consulted.
        return HXPreferenceUtils.getInstance().getSettingMsgSound();
    }

    /**
     * 是否设置聊天消息振动
     */
    public boolean isSettingMsgVibrate() {
        return HXPreferenceUtils.getInstance().getSettingMsgVibrate();
    }

    /**
     * 是否设置聊天通知消息
     */
    public boolean isSettingMsgNotification() {
        return HXPreferenceUtils.getInstance().getSettingMsgNotification();
    }

    /**
     * 设置隐私当有人评论我时发出震动
     *
     * @param isShock
     */
    public void setPrivacyAllwoReviewShock(boolean isShock){
        // Comment-alert settings are only stored through Config; no chat option changes.
        Config.setPrivacyAllwoReviewShock(context,isShock);
    }
    /**
     * 设置隐私当有人评论我时发出声音
     *
     * @param isVoice
     */
    public void setPrivacyAllwoReviewVoice(boolean isVoice){
        Config.setPrivacyAllwoReviceVoice(context,isVoice);
    }
    /**
     * 当有人评论我时是否震动
     */
    public  boolean isPrivacyAllwoReviewShock(){
        return Config.isPrivacyAllwoReviewShock(context);
    }
    /**
     * 当有人评论我时是否有声音
     */
    public  boolean isPrivacyAllwoReviewVoice(){
        return Config.isPrivacyAllwoReviceVoice(context);
    }
    /**
     * 设置当有人给我发送私信时消息震动
     *
     * @param isShock
     */
    public void setPrivacyAllwoPrivateLetterShock(boolean isShock){
        // Private-letter settings are likewise only stored through Config with the kept context.
        Config.setPrivacyAllwoPrivateLetterShock(context, isShock);
    }
    /**
     * 设置当有人给我发送私信时消息声音
     *
     * @param isVoice
     */
    public void setPrivacyAllwoPrivateLetterVoice(boolean isVoice){
        Config.setPrivacyAllwoPrivateLetterVoice(context,isVoice);
    }
    /**
     * 当有人给我发送私信时是否震动
     */
    public  boolean isPrivacyAllwoPrivateLetterShock(){
        return Config.isPrivacyAllwoPrivateLetterShock(context);
    }
    /**
     * 当有人给我发送私信时是否有声音
     */
    public  boolean isPrivacyAllwoPrivateLetterVoice(){
        return Config.isPrivacyAllwoPrivateLetterVoice(context);
    }

    @Override
    public boolean addData() {
        return false;
    }

}
