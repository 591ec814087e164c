/*
 * Stand-in for the Easemob chat SDK's com.easemob.chat.EMChatManager: the chat service as seen from
 * this device. Accounts (name and password) and the logged-in account are kept in the app's
 * SharedPreferences; conversations live in memory for as long as the Application does. A message
 * sent to another account of this device is delivered to that account's conversation as unread.
 * receiveMessage() is the way in for a message from elsewhere: it lands in the receiver's
 * conversation as unread and the registered EMEventListeners are told of it. Callbacks are called
 * on the caller's thread before the call returns.
 */
package com.easemob.chat;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** Empty user name or password, or no account logged in. */
    private static final int ERROR_INVALID = -1;
    /** The account exists already (the app tests this code). */
    private static final int ERROR_USER_EXISTS = -1015;

    private static final String PREFS = "em_chat_standin";
    private static final String KEY_ACCOUNT = "account.";
    private static final String KEY_NICK = "nick.";
    private static final String KEY_CURRENT_USER = "current_user";

    private static EMChatManager instance;

    private final Application application;
    private final SharedPreferences prefs;
    private final Map<String, String> memoryPrefs = new LinkedHashMap<String, String>();
    private final Map<String, Map<String, EMConversation>> conversations =
            new LinkedHashMap<String, Map<String, EMConversation>>();
    private final List<EMEventListener> listeners = new CopyOnWriteArrayList<EMEventListener>();
    private final EMChatOptions chatOptions = new EMChatOptions();

    private EMChatManager(Application application) {
        this.application = application;
        this.prefs = application == null ? null
                : application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * One service per Application: a new Application (a new process, or a new test) starts from
     * what its preferences hold.
     */
    public static synchronized EMChatManager getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || (app != null && instance.application != app)) {
            instance = new EMChatManager(app);
        }
        return instance;
    }

    private synchronized String get(String key) {
        return prefs != null ? prefs.getString(key, null) : memoryPrefs.get(key);
    }

    private synchronized void put(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).commit();
        } else {
            memoryPrefs.put(key, value);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Creates an account on the chat service.
     */
    public synchronized void createAccountOnServer(String username, String password)
            throws EaseMobException {
        if (isEmpty(username) || isEmpty(password)) {
            throw new EaseMobException(ERROR_INVALID, "invalid username or password");
        }
        if (get(KEY_ACCOUNT + username) != null) {
            throw new EaseMobException(ERROR_USER_EXISTS, "user already exists");
        }
        put(KEY_ACCOUNT + username, password);
    }

    /**
     * Logs the account in. The app's own server registers its users on the chat service and keeps
     * their chat password in step with the app password (it has checked that password before the
     * app logs in to chat), so the account is recorded with the password given here.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code = 0;
        String message = null;
        synchronized (this) {
            if (isEmpty(username) || isEmpty(password)) {
                code = ERROR_INVALID;
                message = "invalid username or password";
            } else {
                put(KEY_ACCOUNT + username, password);
                put(KEY_CURRENT_USER, username);
            }
        }
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, message);
        }
    }

    public synchronized void logout() {
        if (prefs != null) {
            prefs.edit().remove(KEY_CURRENT_USER).commit();
        } else {
            memoryPrefs.remove(KEY_CURRENT_USER);
        }
    }

    /**
     * The logged-in account, or null.
     */
    public String getCurrentUser() {
        return get(KEY_CURRENT_USER);
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        String user = getCurrentUser();
        if (user == null || nick == null) {
            return false;
        }
        put(KEY_NICK + user, nick);
        return true;
    }

    /**
     * Conversations are held in memory from the start, so there is nothing to read in.
     */
    public void loadAllConversations() {
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    /**
     * The stand-in posts no notifications of its own, so none are cleared when an activity
     * comes back.
     */
    public void activityResumed() {
    }

    private Map<String, EMConversation> conversationsOf(String owner) {
        String key = owner == null ? "" : owner;
        Map<String, EMConversation> map = conversations.get(key);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            conversations.put(key, map);
        }
        return map;
    }

    private EMConversation conversationOf(String owner, String peer) {
        Map<String, EMConversation> map = conversationsOf(owner);
        EMConversation conversation = map.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            map.put(peer, conversation);
        }
        return conversation;
    }

    /**
     * The logged-in account's conversation with username, made empty if there was none.
     */
    public synchronized EMConversation getConversation(String username) {
        return conversationOf(getCurrentUser(), username);
    }

    /**
     * The logged-in account's conversations by other account, in the order they began.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversationsOf(getCurrentUser()));
    }

    /**
     * Unread messages over all conversations of the logged-in account.
     */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversationsOf(getCurrentUser()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    synchronized List<String> getConversationPeers() throws EaseMobException {
        String user = getCurrentUser();
        if (user == null) {
            throw new EaseMobException(ERROR_INVALID, "not logged in");
        }
        List<String> peers = new ArrayList<String>();
        for (EMConversation conversation : conversationsOf(user).values()) {
            if (conversation.getMsgCount() > 0) {
                peers.add(conversation.getUserName());
            }
        }
        Collections.sort(peers);
        return peers;
    }

    /**
     * Sends message from the logged-in account to its receipt: it is kept in the sender's
     * conversation, and the receiver's conversation on this device gets it as unread.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        String error = null;
        synchronized (this) {
            String user = getCurrentUser();
            if (user == null) {
                error = "not logged in";
            } else if (message == null || isEmpty(message.getTo())) {
                error = "no receiver";
            } else {
                message.setFrom(user);
                conversationOf(user, message.getTo()).addMessage(message, false);
                if (!message.getTo().equals(user)) {
                    conversationOf(message.getTo(), user).addMessage(message.copy(), true);
                }
            }
        }
        if (callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(ERROR_INVALID, error);
            }
        }
    }

    /**
     * A message arriving from another account (its from): it is added as unread to the
     * receiver's conversation, and if the receiver is logged in the listeners are told.
     */
    public void receiveMessage(EMMessage message) {
        boolean forCurrentUser;
        synchronized (this) {
            String owner = message.getTo() != null ? message.getTo() : getCurrentUser();
            message.setReceipt(owner);
            conversationOf(owner, message.getFrom()).addMessage(message, true);
            forCurrentUser = owner != null && owner.equals(getCurrentUser());
        }
        if (forCurrentUser) {
            EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
            for (EMEventListener listener : listeners) {
                listener.onEvent(event);
            }
        }
    }

    public void registerEventListener(EMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }
}
