/*
 * Stand-in for the Easemob chat SDK's com.easemob.chat.EMMessage: one chat message with its sender,
 * receiver, text body and extra attributes.
 */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT
    }

    private static final AtomicLong sequence = new AtomicLong();

    private final String msgId;
    private final Type type;
    private String from;
    private String to;
    private TextMessageBody body;
    private long msgTime;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    private EMMessage(Type type) {
        this.type = type;
        this.msgId = System.currentTimeMillis() + "-" + sequence.incrementAndGet();
        this.msgTime = System.currentTimeMillis();
    }

    /**
     * A message to send from the logged-in account; set its receiver with setReceipt.
     */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    /**
     * A message arriving from another account; set its sender with setFrom. The receiver is the
     * logged-in account unless set with setReceipt.
     */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.to = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    EMMessage copy() {
        EMMessage copy = new EMMessage(type);
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.msgTime = msgTime;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    public TextMessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    /**
     * The attribute as text, or defaultValue when it is missing.
     */
    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * The attribute as a number, or defaultValue when it is missing or not a number.
     */
    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
