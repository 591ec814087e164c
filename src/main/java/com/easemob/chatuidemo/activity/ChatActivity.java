package com.easemob.chatuidemo.activity;

public class ChatActivity extends BaseActivity {
}
