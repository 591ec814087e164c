/*
 * Drives the login screen against the stub server. typeAndLogin builds a fresh LoginActivity,
 * types the mobile and password and clicks login, and then each test waits for the jump or the
 * toast. A successful login must start MainActivity, finish the screen, bind the session to the
 * user, log into chat, remember the mobile and leave the chat cache database closed. A refused
 * login must start nothing and leave the session and the chat user empty.
 */
package cn.draviro.huangye.ui.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.ui.MainActivity;

import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubs.api.Store;

public class LoginActivityTest extends AppTestBase {

    private static LoginActivity typeAndLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** Whether a connection to the chat cache database is still open, from SQLite's own list. */
    private static boolean chatDatabaseOpen() throws Exception {
        // sActiveDatabases is a private static map in SQLiteDatabase, read by reflection; it is
        // locked while iterated so that an open or close on another thread cannot change it during
        // the loop.
        Field active = SQLiteDatabase.class.getDeclaredField("sActiveDatabases");
        active.setAccessible(true);
        synchronized (active.get(null)) {
            for (SQLiteDatabase db : ((Map<SQLiteDatabase, ?>) active.get(null)).keySet()) {
                // The chat cache is recognised by its file name, whatever directory it lives in.
                if (db.isOpen() && db.getPath().endsWith("hx_chat.db")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void registeredUserLogsInToAppAndChatAndReachesMain() throws Exception {
        Store.User user = server.addUser("13960100001", "secret1", "李四");
        user.industryId = "1";

        final LoginActivity login = typeAndLogin("13960100001", "secret1");
        // peek leaves the intent in place, so getNextStartedActivity below can still read it.
        waitFor("the jump after login", () -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The stub must map the session id the app now holds to this user.
        assertEquals(user.id, server.sessionUser(AppStatic.PHPSSION_DATA));
        assertEquals("13960100001", EMChatManager.getInstance().getCurrentUser());
        // The next login screen is filled with the mobile used here.
        assertEquals("13960100001", HuangYeData.getLoginAccount());
        assertFalse("the chat contacts database is left open", chatDatabaseOpen());
        // Starting MainActivity with that exact intent shows it can set up after this login.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void wrongPasswordShowsServersMessageAndStaysOnLogin() {
        server.addUser("13960100002", "secret2", "王五");

        final LoginActivity login = typeAndLogin("13960100002", "wrong");
        // The toast shows the server's own message text.
        waitFor("the server's message", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // An empty session id means no session was kept after the refusal.
        assertEquals("", AppStatic.PHPSSION_DATA);
        assertNull(EMChatManager.getInstance().getCurrentUser());
    }
}
