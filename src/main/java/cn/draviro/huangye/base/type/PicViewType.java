/*
 * Serializable set of four picture categories: product, environment, custom tag, and supply or
 * demand.
 */
package cn.draviro.huangye.base.type;

import java.io.Serializable;

public enum PicViewType implements Serializable {

    /**
     * 产品或者服务
     */
    PRODUCT,

    /**
     * 环境图片
     */
    ENTPRO_PIC,

    /**
     * 自定义
     */
    PIC_TAG,

    /**
     * 供需
     */
    SD_PIC
}
