/*
 * Passes tag and message straight to Android's Log at info or warning level.
 */
package cn.draviro.huangye.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogX {

    private LogX() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
