/*
 * Wraps one Account in a final field that the constructor sets once and getAccount returns.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.entity.Account;

public class GetLoginUserEvent {
    //请求结果
    private final Account account;


    public GetLoginUserEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
