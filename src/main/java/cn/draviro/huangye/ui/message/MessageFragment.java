package cn.draviro.huangye.ui.message;

import cn.draviro.huangye.base.BaseFragment;

public class MessageFragment extends BaseFragment {
}
