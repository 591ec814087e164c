/*
 * Serializable set of three contact-info modes, where NONE means no button is shown.
 */
package cn.draviro.huangye.base.type;

import java.io.Serializable;

public enum  ContactInfoType implements Serializable {

    IMPORT,
    SAVE,

    /**
     * 不显示按钮
     */
    NONE;

}
