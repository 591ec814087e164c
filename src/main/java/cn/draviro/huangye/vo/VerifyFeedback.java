/*
 * Serializable pair of an integer review status and its message. code reads 0 and msg reads null
 * until set.
 */
package cn.draviro.huangye.vo;

import java.io.Serializable;

/**
 * 认证审核结果：verify_status、verify_msg
 */
public class VerifyFeedback implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
