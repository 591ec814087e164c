/*
 * Carries an EventType and an Account, both final and fixed at construction.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.entity.Account;

public class LoginAccountEvent {
    //刷新类型
    private final EventType eventType;
    //请求结果
    private final Account account;


    /**
     * The Account arrives through the parameter named products and is stored in the account field
     * that getAccount returns.
     */
    public LoginAccountEvent(EventType eventType, Account products) {
        this.eventType = eventType;
        this.account = products;
    }

    public Account getAccount() {
        return account;
    }

    public EventType getEventType() {
        return eventType;
    }
}
