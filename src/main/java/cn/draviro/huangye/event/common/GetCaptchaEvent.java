/*
 * Wraps the boxed Boolean outcome of a captcha check, set once at construction.
 */
package cn.draviro.huangye.event.common;

/**
 *
 * 验证验证码
 */

public class GetCaptchaEvent {

    //结果

    private final Boolean captch;
    public GetCaptchaEvent(Boolean captch) {
        this.captch = captch;
    }

    public Boolean getCaptch() {
        return captch;
    }
}
