/*
 * Wraps one Account result in a final field that the constructor sets once and getResult returns.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.entity.Account;

public class GetLoginRegUserEvent {
    //请求结果
    private final Account result;


    public GetLoginRegUserEvent(Account result) {
        this.result = result;
    }

    public Account getResult() {
        return result;
    }
}
