/*
 * Carries a VerifyFeedback with verification info to listeners. The reference is stored as given
 * and never reassigned.
 */
package cn.draviro.huangye.event.common;

import cn.draviro.huangye.vo.VerifyFeedback;

/**
 *
 * 获取认证信息
 */

public class VerifyInfoEvent {

    //认证信息
    private final VerifyFeedback verify;

    public VerifyInfoEvent(VerifyFeedback verify) {
        this.verify = verify;
    }

    public VerifyFeedback getVerify() {
        return verify;
    }
}
