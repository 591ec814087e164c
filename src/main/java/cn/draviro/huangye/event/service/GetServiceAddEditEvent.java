/*
 * Reports adding or editing a service: a boxed result and the service id. Both are set once.
 */
package cn.draviro.huangye.event.service;

/**
 *
 * 新添加 或编辑服务
 */

public class GetServiceAddEditEvent {

    //反馈结果
    private final Boolean result;

    //服务ID
    private final String serviceId;

    /**
     * The result comes first and the id second, which is the reverse of the delete events.
     */
    public GetServiceAddEditEvent(Boolean result,String serviceId) {
        this.result = result;
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Boolean getResult() {
        return result;
    }
}
