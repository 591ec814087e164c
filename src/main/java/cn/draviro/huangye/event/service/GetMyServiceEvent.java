/*
 * Carries one load of the user's services: the EventType source, the LoadingState and a
 * MyServiceVo. Each field is set once in the constructor.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.vo.MyServiceVo;

/**
 *
 * 获取我的服务事件
 */

public class GetMyServiceEvent {

    //事件类型 读取本地 、读数据库 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //服务
    private final MyServiceVo myServiceVo;

    /**
     * Nothing is validated, so the MyServiceVo may be null and is stored as given.
     */
    public GetMyServiceEvent(EventType eventType, LoadingState state, MyServiceVo myServiceVo) {
        this.eventType = eventType;
        this.state = state;
        this.myServiceVo = myServiceVo;
    }

    public EventType getEventType() {
        return eventType;
    }

    public MyServiceVo getMyServiceVo() {
        return myServiceVo;
    }

    public LoadingState getState() {
        return state;
    }
}
