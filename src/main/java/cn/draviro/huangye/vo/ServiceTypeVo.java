/*
 * Immutable pairing of a display name with its ServiceType. Both are fixed by the constructor and
 * read only through getters.
 */
package cn.draviro.huangye.vo;

import cn.draviro.huangye.base.type.ServiceType;

/**
 * 服务类型（名称和类型）
 */
public class ServiceTypeVo {

    private String serviceName;
    private ServiceType serviceType;

    public ServiceTypeVo(String serviceName, ServiceType serviceType) {
        this.serviceName = serviceName;
        this.serviceType = serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }
}
