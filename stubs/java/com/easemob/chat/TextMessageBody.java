/*
 * Stand-in for the Easemob chat SDK's com.easemob.chat.TextMessageBody: the text of a TXT message.
 */
package com.easemob.chat;

public class TextMessageBody {

    private String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
