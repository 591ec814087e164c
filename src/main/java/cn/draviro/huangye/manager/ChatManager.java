/*
 * Process-wide singleton that keeps the chat account's user name, password and contact map, each
 * replaced wholesale by its setter, along with the context passed when it was first created.
 */
package cn.draviro.huangye.manager;

import android.content.Context;

import com.easemob.chatuidemo.domain.User;

import java.util.Map;

/**
 * 聊天账号（用户名、密码）和聊天联系人
 */
public class ChatManager extends BaseManager {

    private static ChatManager chatManager;
    private Context context;

    private String userName;
    private String password;
    private Map<String, User> contactList;

    /**
     * The first context passed in is kept. Later calls ignore their argument.
     */
    public static synchronized ChatManager getInstance(Context context) {
        if (chatManager == null) {
            chatManager = new ChatManager(context);
        }
        return chatManager;
    }

    private ChatManager(Context context) {
        this.context = context;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    @Override
    public boolean addData() {
        // Always reports that no data was added, and does no other work.
        return false;
    }
}
