/*
 * Wraps one Account, kept in the field named result but returned by getAccount, and set once by
 * the constructor.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.entity.Account;

public class RegAndLoginUserEvent {
    //请求结果
    private final Account result;


    public RegAndLoginUserEvent(Account result) {
        this.result = result;
    }

    public Account getAccount() {
        return result;
    }
}
