package cn.draviro.huangye.ui.message;

import android.os.Bundle;

import cn.draviro.huangye.base.BaseActivity;

public class ChatListActivity extends BaseActivity {

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initView() {
    }
}
