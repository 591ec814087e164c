/*
 * Carries one comment load: the EventType source, the LoadingState and the Comment list. All three
 * are final and set together in the constructor.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Comment;

import java.util.List;

/**
 *
 * 获取评论事件
 */

public class GetCommentListEvent {

    //事件类型 读取本地 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //评价列表
    private final List<Comment> commentList;


    public GetCommentListEvent(EventType eventType, LoadingState state, List<Comment> commentList) {
        this.eventType = eventType;
        this.state = state;
        this.commentList = commentList;
    }

    public EventType getEventType() {
        return eventType;
    }

    public LoadingState getState() {
        return state;
    }

    /**
     * Returns the list given to the constructor without copying it. Changes made through it are
     * seen by every holder of the event.
     */
    public List<Comment> getCommentList() {
        return commentList;
    }


}
