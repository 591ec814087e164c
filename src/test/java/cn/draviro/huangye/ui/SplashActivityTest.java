/*
 * Drives SplashActivity under Robolectric and checks which screen it opens next for each
 * saved-login state. A saved session with an industry leads to MainActivity. A profile with an
 * empty industry leads to LoginGuideActivity carrying the account. No saved account, with the
 * first-open flag set, leads to LoginActivity. nextScreen is the shared wait: it alternates looper
 * time with short real sleeps until an intent is started or 15 seconds pass. earlierLogin has to
 * run before the splash is built, so the splash finds that state when it starts.
 */
package cn.draviro.huangye.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.ui.reg.LoginActivity;
import cn.draviro.huangye.ui.reg.LoginGuideActivity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.api.Store;

public class SplashActivityTest extends AppTestBase {

    /** Lets the splash's timers and chat thread run until it opens the next screen. */
    public static Intent nextScreen(Activity activity) {
        // The deadline is wall-clock time, not looper time, so a splash that never navigates fails
        // the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock forward 200 ms and runs the posts due
            // in that window, so a jump delayed by 2 s fires after about ten passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                // The short real sleep lets work running off the main looper post its results
                // before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("the splash opened no screen");
    }

    /** A user who logged in on an earlier run: saved account with its session, chat logged in. */
    private static Store.User earlierLogin(String mobile, String industryId) {
        Store.User user = server.addUser(mobile, "secret", "赵六");
        user.industryId = industryId;
        signIn(mobile, "secret", "赵六");
        // The callbacks do nothing, so the outcome of this chat login is not checked here.
        EMChatManager.getInstance().login(mobile, "secret", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        return user;
    }

    @Test
    public void savedSessionGoesStraightToMain() {
        earlierLogin("13960200001", "1");

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingBeforeTheJumpOpensNothing() throws InterruptedException {
        earlierLogin("13960200003", "1");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity is finished and destroyed before any looper time passes, so any delayed
        // jump is still pending when the screen goes away.
        controller.get().finish();
        controller.pause().stop().destroy();

        // Runs the same idle-and-sleep loop as nextScreen for a fixed 5 s with no early exit,
        // because success here is that nothing was started.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void profileWithoutIndustryGoesToGuideWithItsAccount() {
        // The empty industry id is the only difference from the saved session that goes straight
        // to main.
        earlierLogin("13960200002", "");

        Intent next = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(LoginGuideActivity.class.getName(), next.getComponent().getClassName());
        Account account = (Account) next.getSerializableExtra("account");
        assertEquals("13960200002", account.getUserName());
        // With its account the guide stays open instead of bouncing back to login.
        Activity guide = Robolectric.buildActivity(LoginGuideActivity.class, next).setup().get();
        assertFalse(guide.isFinishing());
    }

    @Test
    public void noSavedAccountGoesToLoginOnceTheWelcomePagesWereSeen() {
        // Sets the first-open flag before the splash starts; with no account signed in,
        // LoginActivity is expected rather than any welcome screen.
        HuangYeData.saveFirstOpen(true);
        Intent next = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
