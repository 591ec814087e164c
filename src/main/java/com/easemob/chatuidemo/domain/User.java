package com.easemob.chatuidemo.domain;

/**
 * A chat contact, known by its chat user name.
 */
public class User {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
