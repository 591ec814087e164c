/*
 * Drives the app from its launcher intent as a user would, under Robolectric with native graphics
 * on a 360 by 640 dp xhdpi screen. A loop idles the main looper in 100 ms steps and opens each
 * activity the current screen starts. On the welcome screen it pages the ViewPager to item 3 and
 * taps start. On the login screen it fills in the given mobile and password once. The loop ends
 * after LIMIT_MS, or once nothing has changed for QUIET_MS and the screen is not busy. Then it
 * prints the visible texts, any showing dialog and the last toast, and draws the window to a PNG.
 */
package cn.draviro.huangye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.draviro.huangye.ui.reg.LoginActivity;
import cn.draviro.huangye.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.api.Store;

/**
 * The README's start command, not a test: starts the API server stand-in, launches the app from
 * its launcher entry under Robolectric, follows the screens it opens (logging in with -Dmobile and
 * -Dpassword when given), then prints the screen it reaches and saves a screenshot of it.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dmobile=.. -Dpassword=..]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    /**
     * How long the screen must stay unchanged before the walk counts as settled.
     */
    private static final long QUIET_MS = 4000;
    /**
     * Upper bound on the whole walk, so a chain of screens that never settles still ends.
     */
    private static final long LIMIT_MS = 60000;

    @Test
    public void start() throws Exception {
        String mobile = System.getProperty("mobile", "").trim();
        String password = System.getProperty("password", "");
        say("API server stand-in at " + server.baseUrl());
        // Runs only when a mobile is given and the server has no user with it; the password may be
        // empty.
        if (mobile.length() > 0 && server.userByMobile(mobile) == null) {
            // The stand-in starts empty: make the account so that it can log in.
            Store.User user = server.addUser(mobile, password, "测试用户");
            user.industryId = "1";
            say("made the account " + mobile + " on the API server stand-in");
        }

        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = open(launcher);
        // With no mobile there is nothing to log in, so the welcome and login steps are skipped
        // from the start.
        boolean loggedIn = mobile.length() == 0;
        long start = System.currentTimeMillis();
        long lastChange = start;
        while (System.currentTimeMillis() - start < LIMIT_MS) {
            // idleFor moves the looper clock on by 100 ms so delayed messages come due; the real
            // sleep gives background jobs time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // opened once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
                lastChange = System.currentTimeMillis();
            } else if (!loggedIn && screen instanceof WelcomeActivity) {
                say("paging through the welcome pages");
                ((ViewPager) screen.findViewById(R.id.vp_welcome)).setCurrentItem(3);
                shadowOf(Looper.getMainLooper()).idle();
                screen.findViewById(R.id.tv_welcome_start).performClick();
                lastChange = System.currentTimeMillis();
            } else if (!loggedIn && screen instanceof LoginActivity) {
                say("logging in as " + mobile);
                ((EditText) screen.findViewById(R.id.et_login_mobile)).setText(mobile);
                ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(password);
                screen.findViewById(R.id.tv_login).performClick();
                // Set as soon as the click is made, whatever the answer, so a failed login is not
                // retried and its screen is left to settle.
                loggedIn = true;
                lastChange = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastChange > QUIET_MS && !isBusy(screen)) {
                break;
            }
        }

        say("reached " + screen.getClass().getName());
        List<String> texts = new ArrayList<String>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        // The latest dialog counts only while it is still showing; a [dialog] line marks where its
        // texts begin.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.add("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        for (String text : texts) {
            System.out.println("    " + text);
        }
        File png = new File("target/start-screen.png").getAbsoluteFile();
        if (screenshot(screen.getWindow().getDecorView(), png)) {
            say("screenshot saved to " + png);
        } else {
            say("the screen could not be rendered to a screenshot");
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class named by the intent's component must be an Activity, or asSubclass throws.
        // setup takes it through create, start and resume until it is visible.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        say("opening " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The splash always moves on by itself, and a progress dialog means a call is under way. */
    private static boolean isBusy(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Matched by simple class name, so any class with either name counts.
        return screen.getClass().getSimpleName().equals("SplashActivity")
                || (dialog != null && dialog.isShowing() && dialog.getClass().getSimpleName().equals("CustomProgressDialog"));
    }

    /** The texts (or hints of empty fields) of the shown views, in screen order. */
    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                // EditText content is bracketed like a hint, so field values stand apart from
                // labels.
                out.add(view instanceof EditText ? "[" + tv.getText() + "]" : tv.getText().toString());
            } else if (tv.getHint() != null && tv.getHint().length() > 0) {
                out.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the window into a PNG; false when nothing but one colour came out. */
    private static boolean screenshot(View root, File png) throws Exception {
        // A window with zero width or height was never laid out, and Bitmap.createBitmap rejects
        // zero dimensions.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int first = bitmap.getPixel(0, 0);
        boolean drawn = false;
        // Samples every fourth pixel in each direction and stops at the first one that differs
        // from the top-left pixel. A one-colour frame returns false but is still written.
        for (int y = 0; y < bitmap.getHeight() && !drawn; y += 4) {
            for (int x = 0; x < bitmap.getWidth() && !drawn; x += 4) {
                drawn = bitmap.getPixel(x, y) != first;
            }
        }
        // Creates the target directory if it is missing, before the file is opened.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return drawn;
    }

    /**
     * The prefix sets the walk's own lines apart from the app's output.
     */
    private static void say(String line) {
        System.out.println("[StartApp] " + line);
    }
}
