/*
 * Reports the boxed Boolean result of a user report, set once at construction.
 */
package cn.draviro.huangye.event.common;

/**
 *
 * 用户反馈 事件
 */

public class GetUserReportEvent {

    //反馈结果
    private final Boolean result;

    public GetUserReportEvent(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }
}
