package com.easemob.chatuidemo.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * Chat helpers for the new-message notification.
 */
public class CommonUtils {

    /**
     * The text shown for a message in a notification: the text of a TXT message.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case TXT:
                TextMessageBody body = message.getBody();
                if (body != null && body.getMessage() != null) {
                    digest = body.getMessage();
                }
                break;
            default:
                break;
        }
        return digest;
    }
}
