package cn.draviro.huangye.utils;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 隐藏魅族手机的 SmartBar
 */
public class SmartBarUtils {

    private SmartBarUtils() {
    }

    /**
     * Looks up the hide-navigation flag and setSystemUiVisibility by reflection and applies them
     * to the view.
     */
    public static void hide(View view) throws NoSuchFieldException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        int flag = View.class.getField("SYSTEM_UI_FLAG_HIDE_NAVIGATION").getInt(null);
        Method setSystemUiVisibility = View.class.getMethod("setSystemUiVisibility", int.class);
        setSystemUiVisibility.invoke(view, flag);
    }
}
