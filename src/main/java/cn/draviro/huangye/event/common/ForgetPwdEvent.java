/*
 * Reports one step of the forgot-password flow: which step ran, as a ForgetPwdType, and a result
 * string. Both are set once in the constructor.
 */
package cn.draviro.huangye.event.common;

import cn.draviro.huangye.base.type.ForgetPwdType;

/**
 *
 * 忘记密码 事件
 */

public class ForgetPwdEvent {

    //获取 类型 第一步、二步
    private final ForgetPwdType forgetPwdType;
    //获取结果
    private final String result;

    public ForgetPwdEvent(ForgetPwdType forgetPwdType,String result) {
        this.forgetPwdType = forgetPwdType;
        this.result = result;
    }

    /**
     * Returns the string exactly as passed in. The constructor does not check it, so it may be
     * null.
     */
    public String getResult() {
        return result;
    }

    public ForgetPwdType getForgetPwdType() {
        return forgetPwdType;
    }
}
