package cn.draviro.huangye;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.jobs.FetchLoginJob;
import cn.draviro.huangye.base.type.AccountGetType;
import cn.draviro.huangye.model.AccountModel;

import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubs.api.ApiServer;
import stubs.api.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up for the app's tests: one API server stand-in per JVM, reached through the
 * huangye.api.host setting, and the app's singletons cleared before each test so that every test
 * starts on the fresh Application and database that Robolectric gives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = new ApiServer();
            server.start(0);
            System.setProperty("huangye.api.host", server.baseUrl());
        }
        resetSingletons();
        jobManager = null;
        // The graph of the new Application was built before the reset; build it again so that
        // it binds the new default EventBus.
        AppStatic.PHPSSION_DATA = "";
        AppStatic.admireUnReadCount = 0;
        AppStatic.commentUnReadCount = 0;
        AppStatic.whoReadMeUnReadCount = 0;
        AppStatic.systemUnReadCount = 0;
        AppStatic.chatUnReadCount = 0;
        AppStatic.userFriendCount = 0;
        AppStatic.isStartMainService = false;
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Clears every static singleton field of the app's own and stand-in classes. */
    private static void resetSingletons() throws Exception {
        Path root = new File("target/classes").toPath();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = root.relativize(p).toString();
                if (!name.endsWith(".class") || name.contains("$") || name.startsWith("android")) {
                    continue;
                }
                Class<?> cls = Class.forName(name.replace(File.separatorChar, '.').replace(".class", ""), false,
                        AppTestBase.class.getClassLoader());
                for (Field f : cls.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && f.getType() == cls) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static HuangYeApplication app() {
        return HuangYeApplication.getInstance();
    }

    /** An object of a class in BaseModule's injects list, from the app's graph. */
    protected static <T> T get(Class<T> type) {
        return app().getObjectGraph().get(type);
    }

    private static JobManager jobManager;

    /** A job queue for test set-up; the screens use the graph's own. */
    protected static JobManager jobs() {
        if (jobManager == null) {
            jobManager = new JobManager(app(), app().configureJobManager());
        }
        return jobManager;
    }

    /** Runs the main looper until the condition holds, while the app's jobs run in background. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting for: " + what, condition.getAsBoolean());
    }

    /** Runs the main looper for a while, so that work that must not happen has had its chance. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("settling", () -> System.currentTimeMillis() >= end);
    }

    /** Starts the screen that the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes a user on the server and logs in through the app's own login job. */
    protected static Store.User signIn(String mobile, String password, String name) {
        Store.User user = server.userByMobile(mobile);
        if (user == null) {
            user = server.addUser(mobile, password, name);
        }
        Account account = new Account();
        account.setUserName(mobile);
        account.setPassword(password);
        jobs().addJobInBackground(new FetchLoginJob(account, AccountGetType.Login, "login"));
        // Read once per check: the login job deletes the stored account before it saves the new one.
        waitFor("login of " + mobile, () -> {
            Account last = AccountModel.getInstance().getLastModel();
            return last != null && mobile.equals(last.getUserName());
        });
        AppStatic.PHPSSION_DATA = AccountModel.getInstance().getLastModel().getSessionid();
        return user;
    }
}
