/*
 * Reports the deletion of a service, keyed by its id, with a boxed Boolean result. Both fields are
 * final.
 */
package cn.draviro.huangye.event.service;

/**
 *
 * 删除服务事件
 */

public class GetServiceDelEvent {

    //服务ID
    private final String serviceId;
    //结果
    private final Boolean result;

    public GetServiceDelEvent(String serviceId, Boolean result) {
        this.serviceId = serviceId;
        this.result = result;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Boolean getResult() {
        return result;
    }
}
