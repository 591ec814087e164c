/*
 * Signals a refresh request and carries one boxed flag saying whether the refresh is forced.
 */
package cn.draviro.huangye.event.common;

/**
 *
 * 刷新 时刻 事件
 */

public class GetRefreshMomentEvent {

    //是否强制刷新
    private final Boolean forceRefresh;

    public GetRefreshMomentEvent(Boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * The value is boxed, so it can be null. Unboxing a null in a condition throws
     * NullPointerException.
     */
    public Boolean isForceRefresh() {
        return forceRefresh;
    }
}
