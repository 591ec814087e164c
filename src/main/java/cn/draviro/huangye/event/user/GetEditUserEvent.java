/*
 * Wraps one Account in a final field that is set once by the constructor and may be null.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.entity.Account;

public class GetEditUserEvent {
    //请求结果
    private final Account account;


    public GetEditUserEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
