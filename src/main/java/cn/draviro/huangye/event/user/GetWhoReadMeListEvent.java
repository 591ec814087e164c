/*
 * Carries the outcome of one list load: an EventType, a LoadingState and the results, which are a
 * List of Service rather than User, all final and set once.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Service;

import java.util.List;

public class GetWhoReadMeListEvent {
    //刷新类型
    private final EventType eventType;
    //加载状态
    private final LoadingState state;
    //结果
    private final List<Service> serviceList;

    /**
     * Keeps the list reference it is given without copying, so later changes to that list show
     * through getServiceList.
     */
    public GetWhoReadMeListEvent(EventType eventType, LoadingState state, List<Service> serviceList) {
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

    public List<Service> getServiceList() {
        return serviceList;
    }
}
