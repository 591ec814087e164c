/*
 * Carries an EventType and a result flag, both final and fixed at construction.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.base.type.EventType;

public class GetRegisterICodeAccountEvent {
    //刷新类型
    private final EventType eventType;
    //请求结果
    private final boolean result;


    /**
     * The result is a primitive boolean, so unlike the Boolean results of the other events it is
     * always true or false and never null.
     */
    public GetRegisterICodeAccountEvent(EventType eventType, boolean result) {
        this.eventType = eventType;
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    public EventType getEventType() {
        return eventType;
    }
}
