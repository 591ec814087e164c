/*
 * Carries one industry load result: whether it was read locally or remotely (EventType), its
 * LoadingState, the IndustryGetType source and the Industry list. All four fields are final and
 * set together.
 */
package cn.draviro.huangye.event.common;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.IndustryGetType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Industry;

import java.util.List;

/**
 *
 * 获取行业 事件
 */

public class GetIndustryEvent {

    //事件类型 读取本地 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //行业列表
    private final List<Industry> industryList;

    //行业 读取来源
    private final IndustryGetType industryGetType;

    /**
     * The argument order is type, state, source, list, which differs from the field order. The
     * list comes last, so swapping the source and the list will not compile.
     */
    public GetIndustryEvent(EventType eventType,LoadingState state,IndustryGetType industryGetType,List<Industry> industryList) {
        this.eventType = eventType;
        this.state = state;
        this.industryList = industryList;
        this.industryGetType = industryGetType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public LoadingState getState() {
        return state;
    }

    /**
     * Returns the same list object the constructor received. No copy is made, so changes made
     * through it are visible to every holder of this event.
     */
    public List<Industry> getIndustryList() {
        return industryList;
    }

    public IndustryGetType getIndustryGetType() {
        return industryGetType;
    }
}
