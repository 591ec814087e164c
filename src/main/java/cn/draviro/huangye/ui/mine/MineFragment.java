package cn.draviro.huangye.ui.mine;

import cn.draviro.huangye.base.BaseFragment;

public class MineFragment extends BaseFragment {
}
