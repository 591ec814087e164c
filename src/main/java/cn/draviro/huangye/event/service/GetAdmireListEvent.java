/*
 * Carries one load of the like list: the EventType source, the LoadingState and the Admire list.
 * All three are final and set together in the constructor.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Admire;

import java.util.List;

/**
 *
 * 获取 点赞 列表事件
 */

public class GetAdmireListEvent {

    //事件类型 读取本地 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //点赞列表
    private final List<Admire> admireList;


    public GetAdmireListEvent(EventType eventType, LoadingState state, List<Admire> admireList) {
        this.eventType = eventType;
        this.state = state;
        this.admireList = admireList;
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
    public List<Admire> getAdmireList() {
        return admireList;
    }


}
