/*
 * Singleton stack of the activities in the pick-and-crop image flow. Each activity registers on
 * creation, and finishAllActivity closes them together. finishActivity removes one activity from
 * the stack and finishes it unless it is already finishing.
 */
package cn.draviro.huangye.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 选图、裁剪图片流程的界面栈: 界面创建时加入, 完成时一起关闭.
 */
public class SelectPicManager {
    private static SelectPicManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static synchronized SelectPicManager getAppManager() {
        if (instance == null) {
            instance = new SelectPicManager();
        }
        return instance;
    }

    private SelectPicManager() {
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

    /**
     * 关闭选图流程中的所有界面
     */
    public void finishAllActivity() {
        // Each pass peeks at the top and lets finishActivity remove it, so the stack shrinks by
        // one and the loop ends when it is empty. A later onDestroy call for the same activity
        // finds it already gone, and removing a missing element leaves the stack unchanged.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.peek());
        }
    }
}
