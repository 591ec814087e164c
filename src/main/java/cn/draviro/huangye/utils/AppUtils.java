/*
 * Reads the versionCode of the app's own installed package from the PackageManager.
 */
package cn.draviro.huangye.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 当前安装的 versionCode, 取不到时为 0
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 stands for a failed lookup, so it is lower than any positive version code.
            return 0;
        }
    }
}
