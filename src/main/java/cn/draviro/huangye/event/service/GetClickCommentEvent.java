/*
 * Reports the boxed Boolean result of clicking to comment, set once at construction.
 */
package cn.draviro.huangye.event.service;

/**
 * 点击评论 事件
 */
public class GetClickCommentEvent {

    private final Boolean result;

    public GetClickCommentEvent(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }
}
