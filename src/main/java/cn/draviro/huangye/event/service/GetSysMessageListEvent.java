/*
 * Carries one system message load: whether it was read locally or remotely (EventType), the
 * LoadingState and the SystemMessage list. All three are final and set in the constructor.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.SystemMessage;

import java.util.List;

/**
 *
 * 获取系统通讯事件
 */

public class GetSysMessageListEvent {

    //事件类型 读取本地 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //系统通讯
    private final List<SystemMessage> systemMessageList;

    /**
     * The arguments are stored unchecked, so the list may be null.
     */
    public GetSysMessageListEvent(EventType eventType, LoadingState state, List<SystemMessage> systemMessageList) {
        this.eventType = eventType;
        this.state = state;
        this.systemMessageList = systemMessageList;
    }

    public EventType getEventType() {
        return eventType;
    }

    public LoadingState getState() {
        return state;
    }

    /**
     * Returns the same list object the constructor received. No copy is made, so changes made
     * through it are shared.
     */
    public List<SystemMessage> getSystemMessageList() {
        return systemMessageList;
    }
}
