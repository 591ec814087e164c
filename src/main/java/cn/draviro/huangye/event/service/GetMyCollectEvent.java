/*
 * Carries one load of the user's collection: the EventType source, the LoadingState and the
 * MyCollect list. All three are final and set in the constructor.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.MyCollect;

import java.util.List;

/**
 *
 * 获取我的收藏事件
 */

public class GetMyCollectEvent {

    //事件类型 读取本地 、读数据库 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //收藏列表
    private final List<MyCollect> myCollectList;

    /**
     * The arguments are stored unchecked, and the list reference is kept rather than copied.
     */
    public GetMyCollectEvent(EventType eventType, LoadingState state, List<MyCollect> myCollectList) {
        this.eventType = eventType;
        this.state = state;
        this.myCollectList = myCollectList;
    }

    public EventType getEventType() {
        return eventType;
    }

    /**
     * Returns the same list object the constructor received.
     */
    public List<MyCollect> getMyCollectList() {
        return myCollectList;
    }

    public LoadingState getState() {
        return state;
    }
}
