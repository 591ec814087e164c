/*
 * Stand-in for the Easemob chat SDK's com.easemob.chat.EMContactManager. The contacts of the
 * logged-in account are the accounts it has a conversation with on this device.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.List;

public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    public List<String> getContactUserNames() throws EaseMobException {
        return EMChatManager.getInstance().getConversationPeers();
    }
}
