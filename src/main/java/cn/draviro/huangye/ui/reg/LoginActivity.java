package cn.draviro.huangye.ui.reg;

import android.os.Bundle;

import cn.draviro.huangye.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initView() {
    }
}
