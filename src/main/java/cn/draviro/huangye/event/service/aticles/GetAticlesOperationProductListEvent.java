/*
 * Carries one operation's outcome for a service: its ID, a Boolean result, the
 * AticlesOperationType and a position. All four fields are final and set once by the constructor,
 * so an instance never changes after it is built.
 */
package cn.draviro.huangye.event.service.aticles;

import cn.draviro.huangye.base.type.AticlesOperationType;

public class GetAticlesOperationProductListEvent {
    //服务ID
    private final String serviceId;
    //操作结果
    private final Boolean result;
    //操作类型
    private final AticlesOperationType aticlesOperationType;
    //位置
    private final int position;


    /**
     * Stores every argument unchecked, so position may be any int and any reference may be null.
     */
    public GetAticlesOperationProductListEvent(String serviceId, Boolean result, AticlesOperationType aticlesOperationType, int position) {
        this.serviceId = serviceId;
        this.result = result;
        this.aticlesOperationType = aticlesOperationType;
        this.position = position;
    }

    public AticlesOperationType getAticlesOperationType() {
        return aticlesOperationType;
    }

    public int getPosition() {
        return position;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Boolean getResult() {
        return result;
    }
}
