/*
 * Static accessors that save and read single app settings through the PreferenceUtils singleton,
 * each under its own fixed key. Besides the device type, the boot, cover and first-open flags and
 * the login account, it stores a last refresh time for each of several lists. When nothing was
 * saved, those time getters fall back to the current time, except the contacts time, which falls
 * back to zero.
 */
package cn.draviro.huangye.base;

import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.PreferenceUtils;

public class HuangYeData {

    /**
     * 保存设备类型
     *
     * @param deviceType
     */
    public static void saveDeviceType(final String deviceType) {
        PreferenceUtils.getInstance().saveString("device_type", deviceType);
    }

    /**
     * 获取设备类型
     */
    public static String getDeviceType() {
        // A device type that was never saved reads back as an empty string.
        return PreferenceUtils.getInstance().getString("device_type", "");
    }

    public static boolean isFristBoot() {
        // Uses the getBoolean form without a default, so the value for a key that was never saved
        // comes from PreferenceUtils.
        return PreferenceUtils.getInstance().getBoolean("boot");
    }

    public static void setFristBoot(boolean isboot) {
        PreferenceUtils.getInstance().saveBoolean("boot", isboot);
    }

    public static void setCoverApp(boolean isCover) {
        PreferenceUtils.getInstance().saveBoolean("is_cover_app_boot", isCover);
    }

    public static boolean getCoverApp() {
        return PreferenceUtils.getInstance().getBoolean("is_cover_app_boot");
    }

    public static String getLoginAccount() {
        // Read without a default, unlike getDeviceType, which passes an empty string.
        return PreferenceUtils.getInstance().getString("login_account");
    }

    public static void saveLoginAccount(String account) {
        PreferenceUtils.getInstance().saveString("login_account", account);
    }

    public static void saveFirstOpen(boolean isOpen) {
        PreferenceUtils.getInstance().saveBoolean("is_first_open", isOpen);
    }

    public static boolean getFirstOpen() {
        return PreferenceUtils.getInstance().getBoolean("is_first_open");
    }

    public static void saveHomeRefreshTime(long refreshTime) {
        PreferenceUtils.getInstance().saveLong("home_refresh_time", refreshTime);
    }

    public static long getHomeRefreshTime() {
        // With no saved time, the current time from CommonUtils is returned, so a first read gives
        // the moment of the call rather than zero. The default is computed on every call, even
        // when a saved value exists.
        return PreferenceUtils.getInstance().getLong("home_refresh_time", Long.valueOf(CommonUtils.getCurrentTime()));
    }

    public static void saveMomentsRefreshTime(long refreshTime) {
        PreferenceUtils.getInstance().saveLong("moments_refresh_time", refreshTime);
    }

    public static long getMomentsRefreshTime() {
        return PreferenceUtils.getInstance().getLong("moments_refresh_time", Long.valueOf(CommonUtils.getCurrentTime()));
    }

    public static void saveSysMessageTime(long refreshTime) {
        PreferenceUtils.getInstance().saveLong("system_message_refresh_time", refreshTime);
    }

    public static long getSysMessageTime() {
        return PreferenceUtils.getInstance().getLong("system_message_refresh_time", Long.valueOf(CommonUtils.getCurrentTime()));
    }

    public static void saveNewFriendTime(long refreshTime) {
        PreferenceUtils.getInstance().saveLong("new_friend_time", refreshTime);
    }

    public static long getNewFriendTime() {
        return PreferenceUtils.getInstance().getLong("new_friend_time", Long.valueOf(CommonUtils.getCurrentTime()));
    }

    public static void saveWhoReadMeTime(long refreshTime) {
        PreferenceUtils.getInstance().saveLong("who_read_me_refresh_time", refreshTime);
    }

    public static long getWhoReadMeTime() {
        return PreferenceUtils.getInstance().getLong("who_read_me_refresh_time", Long.valueOf(CommonUtils.getCurrentTime()));
    }

    public static void saveMyCommentTime(long refreshTime) {
        PreferenceUtils.getInstance().saveLong("my_comment_time", refreshTime);
    }

    public static long getMyCommentTime() {
        return PreferenceUtils.getInstance().getLong("my_comment_time", Long.valueOf(CommonUtils.getCurrentTime()));
    }

    public static void saveMyAdmireTime(long refreshTime) {
        PreferenceUtils.getInstance().saveLong("my_admire_time", refreshTime);
    }

    public static long getMyAdmireTime() {
        return PreferenceUtils.getInstance().getLong("my_admire_time", Long.valueOf(CommonUtils.getCurrentTime()));
    }

    public static void saveContactsTime(long refreshTime) {
        PreferenceUtils.getInstance().saveLong("contacts_time", refreshTime);
    }

    public static long getContactsTime() {
        // Unlike the other refresh times, a contacts time that was never saved reads as 0, which
        // is earlier than any saved time.
        return PreferenceUtils.getInstance().getLong("contacts_time", Long.valueOf(0L));
    }
}
