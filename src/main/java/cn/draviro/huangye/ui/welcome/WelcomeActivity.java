/*
 * Shows four welcome pages in a ViewPager. Each time a page is selected, the bus receives the
 * event class for that page, and the matching fragment, which registered for it, runs a fade-in on
 * its content. The fourth page's button leads on to login.
 */
package cn.draviro.huangye.ui.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.event.common.welcome.WelcomeFourEvent;
import cn.draviro.huangye.event.common.welcome.WelcomeFristEvent;
import cn.draviro.huangye.event.common.welcome.WelcomeSecondEvent;
import cn.draviro.huangye.event.common.welcome.WelcomeThridEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次打开时的四屏欢迎页. 翻到某一屏时发出该屏的事件, 由对应的 Fragment 播放动画; 最后一屏进入登录.
 */
public class WelcomeActivity extends BaseActivity {

    private ViewPager vpWelcome;

    /**
     * The order of this list sets the page positions that the listener below maps to events.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_welcome);
        initView();
    }

    @Override
    protected void initView() {
        fragmentList.add(new WelcomeFristFragment());
        fragmentList.add(new WelcomeSecondFragment());
        fragmentList.add(new WelcomeThirdFragment());
        fragmentList.add(new WelcomeFourFragment());

        vpWelcome = (ViewPager) findViewById(R.id.vp_welcome);
        // The adapter returns the instances created above instead of making new ones.
        vpWelcome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        vpWelcome.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 each post their own event class; any other position posts
                // nothing.
                if (position == 0) {
                    bus.post(new WelcomeFristEvent());
                } else if (position == 1) {
                    bus.post(new WelcomeSecondEvent());
                } else if (position == 2) {
                    bus.post(new WelcomeThridEvent());
                } else if (position == 3) {
                    bus.post(new WelcomeFourEvent());
                }
            }
        });
    }
}
