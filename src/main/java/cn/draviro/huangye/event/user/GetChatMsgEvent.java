/*
 * Wraps a List of User results in one final field, holding the reference passed to the constructor
 * as is, null included.
 */
package cn.draviro.huangye.event.user;

import cn.draviro.huangye.entity.User;

import java.util.List;

public class GetChatMsgEvent {

    //请求结果
    private final List<User> userList;


    public GetChatMsgEvent(List<User> userList) {
        this.userList = userList;
    }

    public List<User> getUserList() {
        return userList;
    }
}
