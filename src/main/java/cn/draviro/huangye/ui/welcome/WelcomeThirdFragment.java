package cn.draviro.huangye.ui.welcome;

import cn.draviro.huangye.base.BaseFragment;

public class WelcomeThirdFragment extends BaseFragment {
}
