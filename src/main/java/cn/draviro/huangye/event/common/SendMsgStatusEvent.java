/*
 * Carries the boxed Boolean status of a sent message, set once in the constructor.
 */
package cn.draviro.huangye.event.common;

/**
 *
 * 查看信息状态
 */

public class SendMsgStatusEvent {


    private final Boolean result;

    public SendMsgStatusEvent( Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }

}
