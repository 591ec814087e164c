package cn.draviro.huangye.ui.mine;

import android.os.Bundle;

import cn.draviro.huangye.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initView() {
    }
}
