/*
 * Reads and writes login and notification settings in a private SharedPreferences file through
 * static getter and setter pairs, one pair per key. Getters supply a default when a key was never
 * written: true for first login, auto login and the four sound and vibration switches; 1 for the
 * mobile data mode; an empty string for the user id and user key; and null for the user name.
 * Setters go through private helpers that skip the write when the preferences object or key is
 * null, or when a string value is null. The helpers then commit synchronously.
 */
package cn.draviro.huangye.base.config;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {

    private Config() {
    }

    /**
     * Every public getter and setter here uses this file name. Renaming it would leave values
     * already saved under the old name unread.
     */
    private static final String USER_INFO_SHAREDPREFERENCES = "login_info_sharedPreferences";
    private static final String INFO_SHAREDPREFERENCES = "info_sharedPreferences";
    /**
     * These key strings are the names stored on disk, so changing one makes existing saved values
     * invisible to the getters.
     */
    private static final String KEY_USER_KEY = "user_key";
    // 登录名
    private static final String KEY_USER_NAME = "user_name";
    // 流量模式
    private static final String KEY_MOBILE_DATA = "mobile_data";

    // 自动登录
    private static final String KEY_AUTO_LOGIN = "auto_login_new";
    // 第一次登录
    private static final String KEY_FIRST_LOGIN = "first_login";

    //应用提示
    //是否允许声音（私信，回复/@）
    private static final String PRIVACY_ALLWO_PRIVATE_LETTER_VOICE = "privacy_allwo_private_letter_voice";
    //是否允许震动（私信，回复/@）
    private static final String PRIVACY_ALLWO_PRIVATE_LETTER_SHOCK = "privacy_allwo_private_letter_shock";
    //是否允许声音（有新的回复消息时）
    private static final String PRIVACY_ALLWO_REVIEW_VOICE = "privacy_allwo_review_voice";
    //是否允许震动（有新的回复消息时）
    private static final String PRIVACY_ALLWO_REVIEW_SHOCK = "privacy_allwo_review_shock";

    /**
     * 用户id
     */
    private static final String KEY_USER_ID = "USER_ID";
    /**
     * 用户号
     */
    private static final String KEY_USER_NO = "USER_NO";
    /**
     * 真实姓名
     */
    private static final String KEY_TRUE_NAME = "TRUE_NAME";
    /**
     * 昵称
     */
    private static final String KEY_NICK_NAME = "NICK_NAME";
    /**
     * 手机
     */
    private static final String KEY_MOBILE = "MOBILE";
    /**
     * 邮箱
     */
    private static final String KEY_EMAIL = "EMAIL";
    /**
     * 性别
     */
    private static final String KEY_GENDER = "GENDER";

    /**
     * 个人介绍
     */
    private static final String KEY_INTRO = "INTRO";

    /**
     * 生日
     */
    private static final String KEY_BIRTHDAY = "BIRTHDAY";

    private static SharedPreferences getUserPreferences(Context context) {
        return context.getSharedPreferences(USER_INFO_SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getOtherPreferences(Context context) {
        return context.getSharedPreferences(INFO_SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to true, so a fresh install counts as a first login until setFirstLogin(false,
     * context) is called.
     */
    public static boolean isFirstLogin(Context context) {
        return getUserPreferences(context).getBoolean(KEY_FIRST_LOGIN, true);
    }

    /**
     * The value comes before the context here and in setAutoLogin, the reverse of the other
     * setters.
     */
    public static void setFirstLogin(boolean auto, Context context) {
        setBooleanData(getUserPreferences(context), KEY_FIRST_LOGIN, auto);
    }


    /**
     * 私信是否有声音 默认为true
     *
     * @param context
     * @param isVoice
     */
    public static void setPrivacyAllwoPrivateLetterVoice(Context context, boolean isVoice) {
        setBooleanData(getUserPreferences(context), PRIVACY_ALLWO_PRIVATE_LETTER_VOICE, isVoice);
    }

    public static boolean isPrivacyAllwoPrivateLetterVoice(Context context) {
        return getUserPreferences(context).getBoolean(PRIVACY_ALLWO_PRIVATE_LETTER_VOICE, true);
    }

    /**
     * 私信是否震动 默认为true
     *
     * @param context
     * @param isShock
     */
    public static void setPrivacyAllwoPrivateLetterShock(Context context, boolean isShock) {
        setBooleanData(getUserPreferences(context), PRIVACY_ALLWO_PRIVATE_LETTER_SHOCK, isShock);
    }

    public static boolean isPrivacyAllwoPrivateLetterShock(Context context) {
        return getUserPreferences(context).getBoolean(PRIVACY_ALLWO_PRIVATE_LETTER_SHOCK, true);
    }

    /**
     * 回复消息是否声音 默认为true
     *
     * @param context
     * @param isVoice
     */
    public static void setPrivacyAllwoReviceVoice(Context context, boolean isVoice) {
        setBooleanData(getUserPreferences(context), PRIVACY_ALLWO_REVIEW_VOICE, isVoice);
    }

    public static boolean isPrivacyAllwoReviceVoice(Context context) {
        return getUserPreferences(context).getBoolean(PRIVACY_ALLWO_REVIEW_VOICE, true);
    }

    /**
     * 回复消息是否震动 默认为true
     *
     * @param context
     * @param isShock
     */
    public static void setPrivacyAllwoReviewShock(Context context, boolean isShock) {
        setBooleanData(getUserPreferences(context), PRIVACY_ALLWO_REVIEW_SHOCK, isShock);
    }

    public static boolean isPrivacyAllwoReviewShock(Context context) {
        return getUserPreferences(context).getBoolean(PRIVACY_ALLWO_REVIEW_SHOCK, true);
    }


    public static void setUserkey(Context context, String user) {
        setStringData(getUserPreferences(context), KEY_USER_KEY, user);
    }

    /**
     * Returns an empty string rather than null when the id was never stored.
     */
    public static String getUserId(Context context) {
        return getUserPreferences(context).getString(KEY_USER_ID, "");
    }


    public static String getUserkey(Context context) {
        return getUserPreferences(context).getString(KEY_USER_KEY, "");
    }

    public static void setUsername(Context context, String user) {
        setStringData(getUserPreferences(context), KEY_USER_NAME, user);
    }

    /**
     * Unlike the other string getters, this defaults to null, so callers must null-check it.
     */
    public static String getUsername(Context context) {
        return getUserPreferences(context).getString(KEY_USER_NAME, null);
    }

    /**
     * 流量模式，默认为1
     */
    public static int getMobileData(Context context) {
        return getUserPreferences(context).getInt(KEY_MOBILE_DATA, 1);
    }

    /**
     * Any int is stored as given; the getter falls back to 1 only when nothing has been written.
     */
    public static void setMobileData(Context context, int isClose) {
        setIntData(getUserPreferences(context), KEY_MOBILE_DATA, isClose);
    }

    public static void setAutoLogin(boolean auto, Context context) {
        setBooleanData(getUserPreferences(context), KEY_AUTO_LOGIN, auto);
    }

    public static boolean isAutoLogin(Context context) {
        return getUserPreferences(context).getBoolean(KEY_AUTO_LOGIN, true);
    }

    /**
     * A null value returns without writing, so a string setting cannot be cleared through this
     * helper, and the caller gets no signal.
     */
    private static void setStringData(SharedPreferences preferences, String strKey, String strValue) {
        if (preferences == null || strKey == null || strValue == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(strKey, strValue);
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // discarded here.
        editor.commit();
    }

    /**
     * Primitive values cannot be null, so only the preferences object and key are checked.
     */
    private static void setBooleanData(SharedPreferences preferences, String strKey, boolean bValue) {
        if (preferences == null || strKey == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(strKey, bValue);
        editor.commit();
    }

    private static void setIntData(SharedPreferences preferences, String strKey, int nValue) {
        if (preferences == null || strKey == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(strKey, nValue);
        editor.commit();
    }

    private static void setLongData(SharedPreferences preferences, String strKey, long nValue) {
        if (preferences == null || strKey == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(strKey, nValue);
        editor.commit();
    }
}
