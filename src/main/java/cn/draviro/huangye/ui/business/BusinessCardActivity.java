package cn.draviro.huangye.ui.business;

import android.os.Bundle;

import cn.draviro.huangye.base.BaseActivity;

public class BusinessCardActivity extends BaseActivity {

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initView() {
    }
}
