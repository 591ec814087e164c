/*
 * Reports whether the ActivityManager lists a running service whose class name equals the given
 * one.
 */
package cn.draviro.huangye.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 公共方法
 */
public class HuangYeCommonUtils {

    private HuangYeCommonUtils() {
    }

    /**
     * 服务是否在运行
     *
     * @param className 服务的类名, 如 MainService.class.getName()
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many services as the system will list, so a low limit
        // cannot hide a match.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // The full class name must match exactly, so a simple name without its package
                // never matches.
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
