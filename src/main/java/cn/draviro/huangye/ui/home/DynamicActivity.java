package cn.draviro.huangye.ui.home;

import android.os.Bundle;

import cn.draviro.huangye.base.BaseActivity;

public class DynamicActivity extends BaseActivity {

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initView() {
    }
}
