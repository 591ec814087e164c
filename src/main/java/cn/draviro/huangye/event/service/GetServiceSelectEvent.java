/*
 * Carries one service list load: the EventType source, the LoadingState and the Service list. All
 * three are final and set together in the constructor.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Service;

import java.util.List;

/**
 *
 * 获取本地服务事件
 */

public class GetServiceSelectEvent {

    //事件类型 读取本地 、读数据库 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //服务
    private final List<Service> serviceList;

    public GetServiceSelectEvent(EventType eventType, LoadingState state, List<Service> serviceList) {
        this.eventType = eventType;
        this.state = state;
        this.serviceList = serviceList;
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
    public List<Service> getServiceList() {
        return serviceList;
    }
}
