/*
 * Carries one region load result: whether it was read locally or remotely (EventType), its
 * LoadingState, the RegionGetType source and the Region list. All four fields are final and set
 * together.
 */
package cn.draviro.huangye.event.common;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.RegionGetType;
import cn.draviro.huangye.entity.Region;

import java.util.List;

/**
 *
 * 获取地区 事件
 */

public class GetRegionEvent {

    //事件类型 读取本地 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //地区列表
    private final List<Region> regionList;

    //地区 读取来源
    private final RegionGetType regionGetType;

    /**
     * The argument order is type, state, source, list, which differs from the field order. The
     * list comes last, so swapping the source and the list will not compile.
     */
    public GetRegionEvent(EventType eventType,LoadingState state,RegionGetType regionGetType,List<Region> regionList) {
        this.eventType = eventType;
        this.state = state;
        this.regionList = regionList;
        this.regionGetType = regionGetType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public LoadingState getState() {
        return state;
    }

    /**
     * Returns the same list object the constructor received. No copy is made, so changes made
     * through it are shared.
     */
    public List<Region> getRegionList() {
        return regionList;
    }

    public RegionGetType getRegionGetType() {
        return regionGetType;
    }
}
