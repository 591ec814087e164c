/*
 * Keeps three chat notification switches in a private preferences file, reached through one shared
 * instance. init builds that instance from a Context, and getInstance hands it out or throws
 * IllegalStateException until init has run. Each setter writes its key at once, and each getter
 * reads it back as true when it was never written.
 */
package com.easemob.applib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved chat notification settings (sound, vibrate, notification). Each is on until turned off.
 * init(Context) must run before getInstance().
 */
public class HXPreferenceUtils {

    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String SHARED_KEY_SETTING_NOTIFICATION = "shared_key_setting_notification";
    private static final String SHARED_KEY_SETTING_SOUND = "shared_key_setting_sound";
    private static final String SHARED_KEY_SETTING_VIBRATE = "shared_key_setting_vibrate";

    /**
     * Each init call builds a new instance over the same "saveInfo" file.
     */
    private static HXPreferenceUtils instance;
    private SharedPreferences preferences;

    private HXPreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new HXPreferenceUtils(context);
    }

    public static HXPreferenceUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("HXPreferenceUtils.init(Context) was not called");
        }
        return instance;
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        // commit writes synchronously before returning; its success flag is not checked.
        preferences.edit().putBoolean(SHARED_KEY_SETTING_NOTIFICATION, paramBoolean).commit();
    }

    public boolean getSettingMsgNotification() {
        // The default of true means a fresh install has notifications on.
        return preferences.getBoolean(SHARED_KEY_SETTING_NOTIFICATION, true);
    }

    public void setSettingMsgSound(boolean paramBoolean) {
        preferences.edit().putBoolean(SHARED_KEY_SETTING_SOUND, paramBoolean).commit();
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean(SHARED_KEY_SETTING_SOUND, true);
    }

    public void setSettingMsgVibrate(boolean paramBoolean) {
        preferences.edit().putBoolean(SHARED_KEY_SETTING_VIBRATE, paramBoolean).commit();
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean(SHARED_KEY_SETTING_VIBRATE, true);
    }
}
