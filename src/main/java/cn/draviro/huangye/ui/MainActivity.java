package cn.draviro.huangye.ui;

import android.os.Bundle;

import cn.draviro.huangye.base.BaseActivity;

public class MainActivity extends BaseActivity {
    public static Boolean isHasNewMsg;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initView() {
    }
}
