package cn.draviro.huangye.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈: 界面创建时加入, 销毁时移出.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    private AppManager() {
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Called from onDestroy too, so an activity that is already finishing is only removed.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
