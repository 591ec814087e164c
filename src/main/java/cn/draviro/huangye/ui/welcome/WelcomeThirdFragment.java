/*
 * Third welcome screen, which fades its content in each time a WelcomeThridEvent arrives through
 * bus. It registers with bus in onCreate and unregisters in onDestroy, so it can get events for
 * the fragment's whole life, even while it has no view.
 */
package cn.draviro.huangye.ui.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.event.common.welcome.WelcomeThridEvent;

/**
 * 欢迎页第三屏.
 */
public class WelcomeThirdFragment extends BaseFragment {

    private View llWelcomeContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failed registration is printed and otherwise ignored, so creating the fragment
            // never fails because of the bus.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_welcome_third, container, false);
        llWelcomeContent = view.findViewById(R.id.ll_welcome_content);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(WelcomeThridEvent event) {
        // An event may come before onCreateView has found the content view, or after the fragment
        // has left its activity; both cases are skipped.
        if (llWelcomeContent != null && getActivity() != null) {
            llWelcomeContent.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
    }
}
