/*
 * Carries one load of the user's works: the EventType source, the LoadingState and a MyProductVo.
 * Each field is set once in the constructor.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.vo.MyProductVo;

/**
 *
 * 获取本地作品事件
 */

public class GetMyProductEvent {

    //事件类型 读取本地 、读数据库 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //作品列表
    private final MyProductVo myProductVo;

    /**
     * Nothing is validated, so the MyProductVo may be null and is stored as given.
     */
    public GetMyProductEvent(EventType eventType, LoadingState state, MyProductVo myProductVo) {
        this.eventType = eventType;
        this.state = state;
        this.myProductVo = myProductVo;
    }

    public EventType getEventType() {
        return eventType;
    }

    public MyProductVo getMyProductVo() {
        return myProductVo;
    }

    public LoadingState getState() {
        return state;
    }
}
