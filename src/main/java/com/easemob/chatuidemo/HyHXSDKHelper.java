package com.easemob.chatuidemo;

import com.easemob.chat.EMChatManager;

/**
 * The app's chat helper: tells whether an account is logged in to chat on this device.
 */
public class HyHXSDKHelper {

    private static HyHXSDKHelper instance;

    public static synchronized HyHXSDKHelper getInstance() {
        if (instance == null) {
            instance = new HyHXSDKHelper();
        }
        return instance;
    }

    private HyHXSDKHelper() {
    }

    public boolean isLogined() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
