/*
 * Robolectric tests of the Messages tab: its badges, the list screens its rows open, and the chat
 * screens. For an event caused by another user, actAs first puts the app's session on that user
 * and a job posts the like, comment or visit. The test waits for `server` to record it, then signs
 * in as the owner and shows the tab. The tab's badge must read "1", the opened list must show the
 * event in row 0, and the badge must be gone after opening. The chat tests log in to EMChatManager
 * and feed it received messages built by message(...), then check the chat rows, the conversation
 * list, the badges and the notifications.
 */
package cn.draviro.huangye.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.ChatMsgType;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.FetchClickCommentJob;
import cn.draviro.huangye.jobs.FetchEnterUserCenterJob;
import cn.draviro.huangye.ui.MainActivity;
import cn.draviro.huangye.view.bar.HeaderBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.api.Store;

/**
 * The Messages tab (hosted here in a plain FragmentActivity), its lists and the chat screens,
 * against the API server and chat stand-ins.
 */
public class MessageTabTest extends AppTestBase {

    /**
     * One password shared by every user the tests create.
     */
    private static final String PASSWORD = "123456";

    /** A user of mine whose message lists were last opened a minute ago. */
    private static Store.User me(String mobile) {
        Store.User me = server.addUser(mobile, PASSWORD, "王五");
        // addTime is moved back by 60, which is the minute the Javadoc refers to.
        me.addTime -= 60;
        return me;
    }

    /** The app's next calls go out in a session of the other user (before I sign in). */
    private static void actAs(Store.User other) {
        // PHPSSION_DATA is a static field, so every job queued after this runs in the other user's
        // session until signIn replaces it.
        AppStatic.PHPSSION_DATA = server.newSession(other.id);
    }

    /**
     * Same hosting as elsewhere: executePendingTransactions makes the fragment's view available as
     * soon as this returns.
     */
    private static MessageFragment showMessageTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    private static TextView badge(MessageFragment tab, int id) {
        return (TextView) tab.getView().findViewById(id);
    }

    /**
     * Both the visibility and the exact text must hold at once; a badge that is visible but shows
     * another count keeps the wait going.
     */
    private static void waitForBadge(MessageFragment tab, int id, String count) {
        TextView badge = badge(tab, id);
        waitFor("badge " + count, () -> badge.getVisibility() == View.VISIBLE && count.equals(badge.getText().toString()));
    }

    /** Taps a row of the tab and opens the screen it starts. */
    private static <T extends Activity> T open(MessageFragment tab, int rowId, Class<T> screen) {
        tab.getView().findViewById(rowId).performClick();
        // Takes the one start request the row click made; if the click started nothing this is
        // null and the next line throws.
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the target screen from the very intent the tab sent, so its extras reach the
        // screen as in the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of a view in list row 0, as the list's adapter binds it. */
    private static String rowText(Activity screen, int listId, int viewId) {
        ListView list = (ListView) screen.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        // Each call inflates and binds a fresh row 0.
        View row = adapter.getView(0, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    private static int rows(Activity screen, int listId) {
        ListAdapter adapter = ((ListView) screen.findViewById(listId)).getAdapter();
        // A list with no adapter yet counts as zero rows, so waits can poll before the screen has
        // set one.
        return adapter == null ? 0 : adapter.getCount();
    }

    private static void assertCleared(MessageFragment tab, int badgeId) {
        // Runs the main looper's pending tasks, so a badge hidden by a posted task is already
        // updated when it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge(tab, badgeId).getVisibility());
    }

    @Test
    public void aLikeOnMyPostIsCountedListedAndClearedWhenOpened() {
        Store.User me = me("13912010001");
        Store.Service post = server.addService(me.id, "6", "今天开业");
        actAs(server.addUser("13912010002", PASSWORD, "李四"));
        // The like job runs in the other user's session; the wait below makes sure it reached
        // `server` before the session is switched to the owner.
        jobs().addJobInBackground(new FetchAticlesOperationJob("dynamic_info", post.id, AticlesOperationType.Admire, 0));
        waitFor("the like", () -> server.admireCount(post.id) == 1);
        // Signing in after the like means the tab loads as the post's owner and sees one new like.
        signIn(me.mobile, PASSWORD, me.name);

        MessageFragment tab = showMessageTab();
        waitForBadge(tab, R.id.tv_message_admire_count, "1");

        AdmireMessageActivity likes = open(tab, R.id.ll_message_admire, AdmireMessageActivity.class);
        waitFor("the like in the list", () -> rows(likes, R.id.zListView) == 1);
        assertEquals("李四", rowText(likes, R.id.zListView, R.id.iv_item_admire_username));
        assertEquals("今天开业", rowText(likes, R.id.zListView, R.id.iv_item_admire_content));
        assertCleared(tab, R.id.tv_message_admire_count);
    }

    @Test
    public void aCommentOnMyPostIsCountedListedAndClearedWhenOpened() {
        Store.User me = me("13912020001");
        Store.Service post = server.addService(me.id, "6", "新品上市");
        actAs(server.addUser("13912020002", PASSWORD, "李四"));
        // A comment by the other user on the owner's post; the null third argument is passed as
        // the test gives it.
        jobs().addJobInBackground(new FetchClickCommentJob(post.id, "什么价格", null));
        waitFor("the comment", () -> server.comments(post.id).size() == 1);
        signIn(me.mobile, PASSWORD, me.name);

        MessageFragment tab = showMessageTab();
        waitForBadge(tab, R.id.tv_message_comment_count, "1");

        CommentMessageListActivity comments = open(tab, R.id.ll_message_comment, CommentMessageListActivity.class);
        waitFor("the comment in the list", () -> rows(comments, R.id.zListView) == 1);
        assertEquals("李四", rowText(comments, R.id.zListView, R.id.tv_comment_name));
        // The comment row shows the comment text after the fixed prefix "评论了你：".
        assertEquals("评论了你：什么价格", rowText(comments, R.id.zListView, R.id.tv_comment_content));
        assertCleared(tab, R.id.tv_message_comment_count);
    }

    @Test
    public void aViewOfMyCardIsCountedListedAndClearedWhenOpened() {
        Store.User me = me("13912030001");
        actAs(server.addUser("13912030002", PASSWORD, "李四"));
        // The other user opens the owner's user center; `server` records this as a visit to the
        // owner's id.
        jobs().addJobInBackground(new FetchEnterUserCenterJob(me.id));
        waitFor("the visit", () -> server.visits().stream().anyMatch(v -> v.userId.equals(me.id)));
        signIn(me.mobile, PASSWORD, me.name);

        MessageFragment tab = showMessageTab();
        waitForBadge(tab, R.id.tv_message_who_read_me_count, "1");

        WhoReadMeActivity visitors = open(tab, R.id.ll_message_who_read_me, WhoReadMeActivity.class);
        waitFor("the visitor in the list", () -> rows(visitors, R.id.zListView) == 1);
        assertEquals("李四", rowText(visitors, R.id.zListView, R.id.tv_name));
        assertCleared(tab, R.id.tv_message_who_read_me_count);
    }

    @Test
    public void aSystemMessageIsCountedListedAndClearedWhenOpened() {
        Store.User me = me("13912040001");
        // A system message needs no other user; it is put on `server` directly for the owner.
        server.addSystemMessage(me.id, "系统将于今晚维护");
        signIn(me.mobile, PASSWORD, me.name);

        MessageFragment tab = showMessageTab();
        waitForBadge(tab, R.id.tv_message_system_count, "1");

        SystemMessageActivity notices = open(tab, R.id.ll_message_system, SystemMessageActivity.class);
        waitFor("the notice in the list", () -> rows(notices, R.id.zListView) == 1);
        assertEquals("系统将于今晚维护", rowText(notices, R.id.zListView, R.id.iv_item_system_system_message_content));
        assertCleared(tab, R.id.tv_message_system_count);

        // A refresh that the server refuses still ends the pull.
        server.endSessions(me.id);
        zrc.widget.ZrcListView list = (zrc.widget.ZrcListView) notices.findViewById(R.id.zListView);
        list.refresh();
        // The pull must end (isRefreshing false) even though `server` turned the request away
        // after endSessions.
        waitFor("the refused refresh to end", () -> !list.isRefreshing());
    }

    @Test
    public void aMessageSentInAChatShowsInItAndInTheConversationListWithThePeersName() {
        Store.User me = me("13912050001");
        Store.User peer = server.addUser("13912050002", PASSWORD, "李四");
        signIn(me.mobile, PASSWORD, me.name);
        // The chat login uses the mobile number as the chat id, and ChatActivity below gets the
        // peer's mobile in "userId".
        EMChatManager.getInstance().login(me.mobile, PASSWORD, null);

        // BusinessCardActivity opens the chat this way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("userId", peer.mobile);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        HeaderBar title = (HeaderBar) chat.findViewById(R.id.headerbar);
        TextView titleText = (TextView) title.findViewById(R.id.footer_bar_center);
        // The title starts from the mobile number and only later changes to the peer's display
        // name, so it is polled rather than read once.
        waitFor("the peer's name as title", () -> "李四".equals(titleText.getText().toString()));

        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("你好，在吗");
        ((Button) chat.findViewById(R.id.btn_chat_send)).performClick();
        // The sent message is added to the list through the main looper; after idle the chat has
        // exactly one row, showing the sender's own name.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, rows(chat, R.id.lv_chat));
        assertEquals("你好，在吗", rowText(chat, R.id.lv_chat, R.id.tv_chat_message_content));
        assertEquals("王五", rowText(chat, R.id.lv_chat, R.id.tv_chat_message_name));

        // A fresh conversation list already has the one conversation and its last message as the
        // digest; the peer's name arrives later, hence the wait.
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        assertEquals(1, rows(list, R.id.zListView));
        assertEquals("你好，在吗", rowText(list, R.id.zListView, R.id.tv_chat_conversation_digest));
        waitFor("the peer's name in the list",
                () -> "李四".equals(rowText(list, R.id.zListView, R.id.tv_chat_conversation_name)));
    }

    @Test
    public void theChatBadgesFollowTheChatsLeftUnread() {
        Store.User me = me("13912060001");
        Store.User peer = server.addUser("13912060002", PASSWORD, "李四");
        signIn(me.mobile, PASSWORD, me.name);
        EMChatManager.getInstance().login(me.mobile, PASSWORD, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab_message).performClick();
        // "main_tab_3" is the tag under which MainActivity adds the Messages fragment.
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        TextView tabBadge = (TextView) main.findViewById(R.id.tv_main_message_badge);

        // Worked case: one unread message from the peer and one from a third number give 2 on both
        // badges. Reading the peer's chat, with its reply arriving while it is open, leaves 1.
        EMChatManager.getInstance().receiveMessage(message(peer.mobile, "明天见", ChatMsgType.CHAT));
        EMChatManager.getInstance().receiveMessage(message("13912060003", "在吗", ChatMsgType.CHAT));
        waitForBadge(tab, R.id.tv_message_chat_count, "2");
        assertEquals("2", tabBadge.getText().toString());

        // Opening the list reads nothing.
        ChatListActivity list = open(tab, R.id.ll_message_chat, ChatListActivity.class);
        waitForBadge(tab, R.id.tv_message_chat_count, "2");
        assertEquals("1", rowText(list, R.id.zListView, R.id.tv_chat_conversation_unread));

        // Reading one chat, and a reply read as it comes, leave the other one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("userId", peer.mobile);
        // The controller is kept so the chat can be paused, stopped and destroyed after the reply
        // arrives.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        EMChatManager.getInstance().receiveMessage(message(peer.mobile, "收到", ChatMsgType.CHAT));
        // Lets the reply be handled while the chat is still open, so it is read on arrival.
        settle(300);
        chat.pause().stop().destroy();
        waitForBadge(tab, R.id.tv_message_chat_count, "1");
        assertEquals("1", tabBadge.getText().toString());
    }

    @Test
    public void eachNotificationDuringAChatOpensItsOwnScreen() {
        Store.User me = me("13912070001");
        signIn(me.mobile, PASSWORD, me.name);
        EMChatManager.getInstance().login(me.mobile, PASSWORD, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("userId", "13912070002");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        NotificationManager nm = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);

        // While the one before is untapped, each new one opens its own target with its own type.
        String[] targets = {ChatListActivity.class.getName(), ChatListActivity.class.getName(), MainActivity.class.getName()};
        ChatMsgType[] types = {ChatMsgType.CHAT, ChatMsgType.SYSTEM, ChatMsgType.ADMIRE};
        for (int i = 0; i < types.length; i++) {
            EMChatManager.getInstance().receiveMessage(message("13912070003", "有空聊聊", types[i]));
            // Only one notification is posted at a time: each new one takes the place of the one
            // before.
            assertEquals(1, shadowOf(nm).size());
            PendingIntent pending = shadowOf(nm).getAllNotifications().get(0).contentIntent;
            // The notification's PendingIntent must carry FLAG_IMMUTABLE.
            assertTrue((shadowOf(pending).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
            Intent target = shadowOf(pending).getSavedIntent();
            assertEquals(targets[i], target.getComponent().getClassName());
            // Only the two ChatListActivity targets are checked for the "m_type" extra; the
            // MainActivity target is checked only for its class.
            if (i < 2) {
                assertEquals(types[i].getType(), target.getIntExtra("m_type", -1));
            }
        }
        // None of the three messages is from the chat's peer, so the open chat stays empty.
        assertEquals(0, rows(chat, R.id.lv_chat));
        assertTrue(shadowOf(nm).getAllNotifications().get(0).tickerText.toString().endsWith("有空聊聊"));
    }

    /**
     * Builds a received text message from `from` with the given text. The type is stored as the
     * int attribute "m_type", which the app reads to pick the badge and the notification target.
     */
    private static EMMessage message(String from, String text, ChatMsgType type) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new TextMessageBody(text));
        message.setAttribute("m_type", type.getType());
        return message;
    }
}
