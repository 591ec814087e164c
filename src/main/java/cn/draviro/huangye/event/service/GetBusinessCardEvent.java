/*
 * Carries one business card load: the EventType source, the LoadingState and a single
 * BusinessCard. Each field is set once in the constructor and read through its getter.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.BusinessCard;

/**
 *
 * 获取名片事件
 */

public class GetBusinessCardEvent {

    //事件类型 读取本地 、读数据库 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //名片
    private final BusinessCard businessCard;

    /**
     * The arguments are stored unchecked, so the card may be null.
     */
    public GetBusinessCardEvent(EventType eventType, LoadingState state, BusinessCard businessCard) {
        this.eventType = eventType;
        this.state = state;
        this.businessCard = businessCard;
    }

    public EventType getEventType() {
        return eventType;
    }

    public LoadingState getState() {
        return state;
    }

    public BusinessCard getBusinessCard() {
        return businessCard;
    }
}
