/*
 * Fetches the application-wide Dagger ObjectGraph from any Context by going through its
 * application context, which must be a HuangYeApplication.
 */
package cn.draviro.huangye.base;

import android.content.Context;

import cn.draviro.huangye.HuangYeApplication;

import dagger.ObjectGraph;

/**
 * 取得应用的对象图.
 */
public class GraphRetriever {

    public static ObjectGraph from(Context context) {
        return ((HuangYeApplication) context.getApplicationContext()).getObjectGraph();
    }
}
