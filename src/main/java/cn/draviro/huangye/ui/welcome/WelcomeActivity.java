package cn.draviro.huangye.ui.welcome;

import android.os.Bundle;

import cn.draviro.huangye.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initView() {
    }
}
