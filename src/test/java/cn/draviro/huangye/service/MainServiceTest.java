/*
 * Checks recovery from an expired session. After sign-in, the server ends the user's sessions, so
 * the main screen's first calls get -3 and the app starts MainService. The test then runs that
 * service from the recorded intent. It expects a new session stored in both the account model and
 * AppStatic.PHPSSION_DATA, mapped by the server to the same user, followed by a chat login and a
 * cleared isStartMainService flag.
 */
package cn.draviro.huangye.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.MainActivity;

import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.api.Store;

public class MainServiceTest extends AppTestBase {

    @Test
    public void expiredSessionLogsInAgainThroughMainService() {
        Store.User user = server.addUser("13960300001", "secret", "孙七");
        user.industryId = "1";
        signIn("13960300001", "secret", "孙七");
        // Kept from before the sessions end, to show that a different session is issued later.
        final String oldSession = AppStatic.PHPSSION_DATA;
        server.endSessions(user.id);

        // The main screen's first calls get -3, and the app starts MainService.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("MainService to be started", () -> shadowOf(app()).peekNextStartedService() != null);
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(MainService.class.getName(), intent.getComponent().getClassName());
        // No chat user exists before the service runs, so the later chat login can only come from
        // it.
        assertNull(EMChatManager.getInstance().getCurrentUser());

        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(MainService.class, intent).create().startCommand(0, 1);
        waitFor("the chat login after the new session",
                () -> "13960300001".equals(EMChatManager.getInstance().getCurrentUser()));

        String newSession = AccountModel.getInstance().getLastModel().getSessionid();
        assertNotEquals(oldSession, newSession);
        assertEquals(newSession, AppStatic.PHPSSION_DATA);
        assertEquals(user.id, server.sessionUser(newSession));
        assertFalse(AppStatic.isStartMainService);
    }
}
