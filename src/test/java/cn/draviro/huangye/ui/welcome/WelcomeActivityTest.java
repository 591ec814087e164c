/*
 * Checks the first-launch path: while the first-open flag is still false, the splash screen moves
 * on to the welcome pages. After paging through all four pages, the start button finishes the
 * welcome screen, sets the flag to true and opens LoginActivity.
 */
package cn.draviro.huangye.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.ui.SplashActivity;
import cn.draviro.huangye.ui.SplashActivityTest;
import cn.draviro.huangye.ui.reg.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void welcomePagesPageThroughToLogin() {
        // The first launch goes from the splash to the welcome pages.
        assertFalse(HuangYeData.getFirstOpen());
        // SplashActivityTest.nextScreen gives the intent the splash screen moves on to, and the
        // welcome activity is built from that intent.
        Intent first = SplashActivityTest.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(WelcomeActivity.class.getName(), first.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, first).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_welcome);
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            // Running the main looper after each page change lets the pager's queued work finish
            // before the next page is set.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        activity.findViewById(R.id.tv_welcome_start).performClick();
        assertTrue(activity.isFinishing());
        // The flag is set only once the start button is clicked, so it was still false when the
        // splash screen chose the welcome pages.
        assertTrue(HuangYeData.getFirstOpen());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
