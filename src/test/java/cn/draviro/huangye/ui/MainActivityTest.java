/*
 * Runs MainActivity against the test server after a real sign-in through loggedIn. One test makes
 * the server report version code 2 and waits for the reference data to reach its models and an
 * update prompt to show. Another sets up mutual follows, a friend's post and a system message,
 * then checks both badges, the Group tab's moments list, tab switching and finishing on
 * LogoutEvent. The last starts the screen with a userId extra and expects the Messages tab to be
 * shown.
 */
package cn.draviro.huangye.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ServiceAdapter;
import cn.draviro.huangye.event.common.LogoutEvent;
import cn.draviro.huangye.model.OperateModeModel;
import cn.draviro.huangye.model.SystemConfigModel;
import cn.draviro.huangye.model.UserTypeRightsModel;
import cn.draviro.huangye.ui.group.GroupFragment;
import cn.draviro.huangye.ui.message.MessageFragment;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.api.Store;

public class MainActivityTest extends AppTestBase {

    private static Store.User loggedIn(String mobile) {
        Store.User user = server.addUser(mobile, "secret", "周八");
        user.industryId = "1";
        // Login hands back the last time each message list was seen; followers are new since 0.
        user.lastSeen.put(Store.M_FRIEND, 0L);
        signIn(mobile, "secret", "周八");
        return user;
    }

    /** The adapter of the moments list inside the Group tab's pager. */
    private static ServiceAdapter momentsOf(View view) {
        // Depth-first search of the view tree for the first ListView with a ServiceAdapter. It
        // returns null while the fragment has no view or the list is not yet built, since
        // instanceof is false for null.
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof ServiceAdapter) {
            return (ServiceAdapter) ((ListView) view).getAdapter();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ServiceAdapter found = momentsOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void referenceDataLandsInModelsAndUpdateIsOfferedAtStart() {
        loggedIn("13960400001");
        // Turns the start-up update check on; the test expects the app to turn it off again once
        // it has prompted.
        HuangYeApplication.checkUpdate = true;
        // The server lives for the whole JVM, so its version code is saved here and restored in
        // finally, keeping the change from reaching later tests.
        String installed = server.currentVersion().get("versionCode").getAsString();
        server.currentVersion().addProperty("versionCode", "2");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();

            // Waits until all three models are filled, since each is written by background work.
            waitFor("reference data", () -> SystemConfigModel.getInstance().getLastModel() != null
                    && !UserTypeRightsModel.getInstance().lazyLoadModelList().isEmpty()
                    && OperateModeModel.getInstance().getModelById("1") != null);
            assertEquals("生产厂家", OperateModeModel.getInstance().getModelById("1").getModeName());

            waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt.isShowing());
            assertFalse(HuangYeApplication.checkUpdate);
        } finally {
            server.currentVersion().addProperty("versionCode", installed);
        }
    }

    @Test
    public void tabsShowTheirPagesWithUnreadBadgesAndCloseOnLogout() {
        Store.User me = loggedIn("13960400002");
        Store.User friend = server.addUser("13960400003", "secret", "吴九");
        server.follow(me.id, friend.id);
        server.follow(friend.id, me.id);
        server.addService(friend.id, Store.DYNAMIC, "同事圈里的一条动态");
        Store.SysMessage notice = server.addSystemMessage(me.id, "系统通知");
        // pushTime is raised by 1000 so the notice is dated after the moment it was added; the
        // message badge is then expected to count it.
        notice.pushTime += 1000;

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView messageBadge = (TextView) main.findViewById(R.id.tv_main_message_badge);
        final TextView groupBadge = (TextView) main.findViewById(R.id.tv_main_group_badge);
        // The badges are filled by background calls, so the test waits for both to be visible
        // before reading their counts.
        waitFor("the unread badges", () -> messageBadge.getVisibility() == View.VISIBLE
                && groupBadge.getVisibility() == View.VISIBLE);
        assertEquals("1", messageBadge.getText().toString());
        assertEquals("1", groupBadge.getText().toString());

        main.findViewById(R.id.tv_main_tab_group).performClick();
        // Tab fragments are found by the tag main_tab_ plus an index: 1 here for Group, and 3 for
        // Messages in the last test.
        final Fragment group = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        assertTrue(group instanceof GroupFragment);
        assertTrue(group.isVisible());
        // The moments list loads in the background inside the tab's pager, so the adapter is
        // searched for again on every check.
        waitFor("the friend's post in the moments list", () -> {
            ServiceAdapter moments = momentsOf(group.getView());
            return moments != null && moments.getCount() > 0
                    && "同事圈里的一条动态".equals(moments.getItem(0).getSContent());
        });

        main.findViewById(R.id.tv_main_tab_home).performClick();
        // The same Group fragment instance must stop being visible once Home is chosen.
        assertFalse(group.isVisible());

        // isFinishing is checked right after post with no looper idling, so the activity is
        // expected to react during the post itself.
        EventBus.getDefault().post(new LogoutEvent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationOpensTheMessagesTab() {
        loggedIn("13960400004");
        Intent intent = new Intent(HuangYeApplication.getInstance(), MainActivity.class);
        // A userId extra in the start intent is what the test expects to open the screen on the
        // Messages tab.
        intent.putExtra("userId", "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        assertTrue(shown instanceof MessageFragment);
        assertNotNull(shown);
    }
}
