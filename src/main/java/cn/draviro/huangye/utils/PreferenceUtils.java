/*
 * A lazily created singleton that saves and reads strings, booleans and longs in one private
 * SharedPreferences file. Each call gets the file from HuangYeApplication.getInstance(), so the
 * application must exist before any call.
 */
package cn.draviro.huangye.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.draviro.huangye.HuangYeApplication;

/**
 * 应用的 SharedPreferences
 */
public class PreferenceUtils {

    private static final String PREFERENCE_NAME = "huangye_preferences";

    private static PreferenceUtils instance;

    /**
     * synchronized, so two threads on first use cannot each create an instance.
     */
    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }

    private PreferenceUtils() {
    }

    /**
     * Looked up on each call, so it always belongs to the running application.
     */
    private SharedPreferences preferences() {
        return HuangYeApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        // commit writes synchronously before returning, so a read right after sees the value.
        preferences().edit().putString(key, value).commit();
    }

    /**
     * Null when the key was never saved.
     */
    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }

    /**
     * False when the key was never saved.
     */
    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public void saveLong(String key, long value) {
        preferences().edit().putLong(key, value).commit();
    }

    public long getLong(String key, Long defValue) {
        // defValue is unboxed for getLong, so passing null throws a NullPointerException.
        return preferences().getLong(key, defValue);
    }
}
