/*
 * Reports whether sending feedback succeeded, as a boxed Boolean fixed at construction.
 */
package cn.draviro.huangye.event.common;

/**
 * 发送反馈 事件
 */
public class GetSentFeedbackEvent {

    private final Boolean result;

    public GetSentFeedbackEvent(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }
}
