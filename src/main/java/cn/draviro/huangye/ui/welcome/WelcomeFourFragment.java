/*
 * Fourth welcome page: it fades its content in when WelcomeFourEvent arrives on the bus, and its
 * start button records that the app has been opened and moves on to login. It registers with the
 * bus in onCreate and unregisters in onDestroy, so it gets events for its whole lifetime, even
 * before its view exists.
 */
package cn.draviro.huangye.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.event.common.welcome.WelcomeFourEvent;
import cn.draviro.huangye.ui.reg.LoginActivity;

/**
 * 欢迎页第四屏: "立即体验" 记下已打开过, 进入登录.
 */
public class WelcomeFourFragment extends BaseFragment implements View.OnClickListener {

    private View llWelcomeContent;

    private View tvWelcomeStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A registration failure is only printed, so the page still works, just without the
            // animation.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_welcome_four, container, false);
        llWelcomeContent = view.findViewById(R.id.ll_welcome_content);
        tvWelcomeStart = view.findViewById(R.id.tv_welcome_start);
        tvWelcomeStart.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Matches the registration made in onCreate.
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(WelcomeFourEvent event) {
        // The event can arrive before onCreateView or after detaching, so both the view and the
        // activity are checked first.
        if (llWelcomeContent != null && getActivity() != null) {
            llWelcomeContent.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tvWelcomeStart.getId()) {
            // 看过欢迎页后, 下次启动不再显示
            HuangYeData.saveFirstOpen(true);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            // Closes the welcome screen so back does not return to it.
            getActivity().finish();
        }
    }
}
