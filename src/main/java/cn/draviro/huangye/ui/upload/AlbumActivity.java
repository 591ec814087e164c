package cn.draviro.huangye.ui.upload;

import android.os.Bundle;

import cn.draviro.huangye.base.BaseActivity;

public class AlbumActivity extends BaseActivity {

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initView() {
    }
}
