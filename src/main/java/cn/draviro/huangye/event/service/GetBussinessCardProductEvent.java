/*
 * Carries the products for a user's business card: the EventType source, the LoadingState and the
 * Product list. All three are final and set in the constructor.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Product;

import java.util.List;

/**
 *
 * 用户名片产品 事件
 */

public class GetBussinessCardProductEvent {

    //事件类型 读取本地 、读数据库 、读取远程
    private final EventType eventType;

    //状态
    private final LoadingState state;

    //用户产品
    private final List<Product> productList;

    /**
     * The arguments are stored unchecked, and the list reference is kept rather than copied.
     */
    public GetBussinessCardProductEvent(EventType eventType, LoadingState state, List<Product> productList) {
        this.eventType = eventType;
        this.state = state;
        this.productList = productList;
    }

    public EventType getEventType() {
        return eventType;
    }

    /**
     * Returns the same list object the constructor received.
     */
    public List<Product> getProductList() {
        return productList;
    }

    public LoadingState getState() {
        return state;
    }
}
