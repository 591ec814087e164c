/*
 * Turns a dimension resource into whole pixels through the application's resources, so no view or
 * activity is needed.
 */
package cn.draviro.huangye.utils;

import cn.draviro.huangye.HuangYeApplication;

/**
 * 资源
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 尺寸资源的像素值
     */
    public static int getDimen(int resId) {
        return HuangYeApplication.getInstance().getResources().getDimensionPixelSize(resId);
    }
}
