/*
 * Carries one Service together with the EventType saying where it was read from. Both are set
 * once.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.entity.Service;

/**
 *
 * 服务信息事件
 */

public class GetServiceInfoEvent {

    //服务
    private final Service service;
    //事件类型
    private final EventType eventType;

    /**
     * The EventType comes first and the Service second, which differs from the field order.
     * Neither argument is checked.
     */
    public GetServiceInfoEvent(EventType eventType, Service service) {
        this.service = service;
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Service getService() {
        return service;
    }
}
