/*
 * Carries the outcome of one User list load: an EventType, a LoadingState and the List of User
 * results, all final and set once by the constructor.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.User;

import java.util.List;

public class GetUserFriendListEvent {
    //刷新类型
    private final EventType eventType;
    //加载状态
    private final LoadingState state;
    //结果
    private final List<User> userList;

    /**
     * Keeps the list reference it is given without copying, so later changes to that list show
     * through getUserList.
     */
    public GetUserFriendListEvent(EventType eventType, LoadingState state, List<User> userList) {
        this.eventType = eventType;
        this.state = state;
        this.userList = userList;
    }

    public EventType getEventType() {
        return eventType;
    }

    public LoadingState getState() {
        return state;
    }

    public List<User> getUserList() {
        return userList;
    }
}
