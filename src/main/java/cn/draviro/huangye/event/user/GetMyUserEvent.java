/*
 * Wraps one User in a final field that the constructor sets once and getUser returns.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.entity.User;

public class GetMyUserEvent {

    //请求结果
    private final User user;


    public GetMyUserEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
