package cn.draviro.huangye.vo;

import java.io.Serializable;

/**
 * 错误信息（statusCode 为 -2 且 is_enable 为 0 时返回）
 */
public class ErrorMsgVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 错误码 */
    private int errorCode;
    /** 是否可用 */
    private int isEnable;

    public ErrorMsgVo(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }
}
