/*
 * The two steps of a password reset: sending the code, then setting the new password.
 */
package cn.draviro.huangye.base.type;

public enum  ForgetPwdType {
    /** 发送验证码*/
    SEND_MSG,

    /** 设置新密码*/
    PWD_CHANGE
}
