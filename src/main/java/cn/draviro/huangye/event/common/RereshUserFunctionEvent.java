/*
 * Tells listeners whether the user's role functions should be refreshed, using one primitive flag
 * that cannot be null.
 */
package cn.draviro.huangye.event.common;

/**
 *
 * 刷新用户角色功能
 */

public class RereshUserFunctionEvent {

    private final boolean isReresh;

    public RereshUserFunctionEvent(boolean isReresh) {
        this.isReresh = isReresh;
    }

    public boolean isReresh() {
        return isReresh;
    }
}
