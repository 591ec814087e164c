/*
 * Carries a List of User results with the EventType they were loaded for. Unlike the other user
 * list events, it has no LoadingState.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.entity.User;

import java.util.List;

public class GetUserAddressListEvent {
    //刷新类型
    private final EventType eventType;
    //结果
    private final List<User> userList;

    /**
     * Keeps the given list reference without copying, and either argument may be null.
     */
    public GetUserAddressListEvent(EventType eventType, List<User> userList) {
        this.eventType = eventType;
        this.userList = userList;
    }

    public EventType getEventType() {
        return eventType;
    }

    public List<User> getUserList() {
        return userList;
    }
}
