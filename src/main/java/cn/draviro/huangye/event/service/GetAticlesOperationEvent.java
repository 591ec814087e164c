/*
 * Reports the outcome of an operation on a post: the service id, a boxed result, the
 * AticlesOperationType, and the list position of the item that was liked or shared. All four
 * fields are final.
 */
package cn.draviro.huangye.event.service;

import cn.draviro.huangye.base.type.AticlesOperationType;

/**
 *
 * 博文操作事件
 */

public class GetAticlesOperationEvent {

    //服务ID
    private final String serviceId;
    //结果
    private final Boolean result;
    //博文操作类型
    private final AticlesOperationType aticlesOperationType;
    //点赞或分享POSITION
    private final int position;

    /**
     * None of the arguments is checked, so the id and the result may be null.
     */
    public GetAticlesOperationEvent(String serviceId, Boolean result, AticlesOperationType aticlesOperationType, int position) {
        this.serviceId = serviceId;
        this.result = result;
        this.aticlesOperationType = aticlesOperationType;
        this.position = position;
    }

    public AticlesOperationType getAticlesOperationType() {
        return aticlesOperationType;
    }

    /**
     * The value is a primitive int, so it always has a value. The constructor accepts any int,
     * including a negative one.
     */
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
