/*
 * Drives the Group tab, GroupFragment, inside a minimal host activity while a stub server supplies
 * follows, moments and recommended users. Host adds GroupFragment to a FrameLayout, fragment finds
 * a tab page among GroupFragment's child fragments, and contacts waits until the contacts list has
 * a given number of rows. The tests cover mutual followers and their letter headers, the letter
 * bar, liking, forwarding, reading and reloading moments, the new-friends badge and how it clears,
 * and following a recommended user. Host is public so SearchTest can open search from the same tab
 * header.
 */
package cn.draviro.huangye.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.FriendType;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.GetRefreshMomentEvent;
import cn.draviro.huangye.event.service.GetBussinessCardDelEvent;
import cn.draviro.huangye.jobs.FetchUserFriendJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.UserModel;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
import cn.draviro.huangye.ui.home.DynamicActivity;
import cn.draviro.huangye.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.api.Store;

public class GroupTabTest extends AppTestBase {

    /** Hosts the Group tab as MainActivity does. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The frame gets R.id.activity_content so the transaction has a container and fragment
            // can later find GroupFragment by that id.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.activity_content);
            setContentView(frame);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_content, new GroupFragment()).commit();
        }
    }

    /** The tab page of the given class, as the Group tab's pager holds it. */
    static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        // The tab pages live in GroupFragment's child fragment manager, not in the activity's, so
        // the lookup goes through GroupFragment; if no page has the class, the test fails naming
        // it.
        Fragment group = host.getSupportFragmentManager().findFragmentById(R.id.activity_content);
        for (Fragment f : group.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void mutualFollowersSeeEachOtherInContacts() {
        Store.User wang = server.addUser("13910010001", "123456", "王小明");
        Store.User an = server.addUser("13910010003", "123456", "安然");
        Store.User zhang = server.addUser("13910010004", "123456", "张单向");
        Store.User li = signIn("13910010002", "123456", "李四");
        // Only 王小明 and 安然 follow in both directions; 张单向 follows 李四 but is not followed back, so
        // two people show as contacts.
        for (Store.User u : new Store.User[] {wang, an}) {
            server.follow(u.id, li.id);
            server.follow(li.id, u.id);
        }
        server.follow(zhang.id, li.id);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Four rows: the two function rows, then 安然 at row 2 under A and 王小明 at row 3 under W.
        final ListView list = contacts(host, 4);
        assertContact(list, 2, "A", "安然");
        assertContact(list, 3, "W", "王小明");

        // A contact opens their card, which may remove them from the contacts.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent card = shadowOf(host).getNextStartedActivity();
        assertEquals(BusinessCardActivity.class.getName(), card.getComponent().getClassName());
        // The card receives the whole User, whose id must be 王小明's, and is_show_own_operator set
        // to true.
        assertEquals(wang.id, ((User) card.getSerializableExtra("user")).getUserId());
        assertTrue(card.getBooleanExtra("is_show_own_operator", false));
        // The event the test posts names 王小明's id; the list then drops to three rows and 安然 stays
        // at row 2.
        EventBus.getDefault().post(new GetBussinessCardDelEvent(wang.id, true));
        waitFor("removed contact", () -> list.getChildCount() == 3);
        assertContact(list, 2, "A", "安然");

        // 王小明 on his own phone, which holds no account or contacts yet.
        AccountModel.getInstance().deleteModelList();
        UserModel.getInstance().deleteModelList();
        signIn("13910010001", "123456", "王小明");
        // 王小明's only mutual follow is now 李四, so there are three rows with 李四 under L at row 2.
        assertContact(contacts(Robolectric.buildActivity(Host.class).setup().get(), 3), 2, "L", "李四");
    }

    @Test
    public void letterBarBringsTheLettersFirstContactToTheTop() {
        Store.User me = signIn("13910050099", "123456", "我");
        String[] names = {"安", "王"};
        for (int i = 0; i < 20; i++) {
            // i / 8 > 0 is false only for i from 0 to 7, so 安0 to 安7 sort under A and 王8 to 王19
            // under W, 8 and 12 people; their mobiles run from 13910050000 to 13910050019.
            Store.User u = server.addUser(String.format("139100500%02d", i), "123456", names[i / 8 > 0 ? 1 : 0] + i);
            server.follow(u.id, me.id);
            server.follow(me.id, u.id);
        }
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        final ListView list = (ListView) fragment(host, ContactsFragment.class).getView().findViewById(R.id.listview);
        // The 20 mutual followers plus the two function rows make 22 items.
        waitFor("contacts", () -> list.getAdapter().getCount() == 22);

        // W is the 23rd of the bar's 27 letters (A to Z, then #).
        View bar = fragment(host, ContactsFragment.class).getView().findViewById(R.id.letterlistview);
        // 22.5 / 27 aims at the middle of the 23rd slot, index 22, so the touch falls inside W and
        // not on the edge of a neighbouring letter; this assumes all 27 slots are the same height.
        float y = bar.getHeight() * 22.5f / 27;
        // The touch is a single ACTION_DOWN at the bar's horizontal centre, with zero down and
        // event times and no meta state.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // W's first contact comes after the two function rows and the eight A contacts, at
        // position 10, which must become the first visible row.
        waitFor("W on top", () -> list.getFirstVisiblePosition() == 2 + 8);
        assertEquals("W", ((TextView) list.getChildAt(0).findViewById(R.id.alpha)).getText().toString());
    }

    /** The contacts list of the Group tab, once it shows the two function rows and n - 2 people. */
    private static ListView contacts(Host host, int rows) {
        final ListView list = (ListView) fragment(host, ContactsFragment.class).getView().findViewById(R.id.listview);
        // The count has to equal rows exactly, so a list that is still short or has extra rows
        // never passes.
        waitFor(rows + " rows", () -> list.getChildCount() == rows);
        return list;
    }

    /**
     * Checks the row's name, that its letter header is visible and what letter it shows; position
     * is the index of a laid-out child.
     */
    private static void assertContact(ListView list, int position, String letter, String name) {
        View row = list.getChildAt(position);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.alpha).getVisibility());
        assertEquals(letter, ((TextView) row.findViewById(R.id.alpha)).getText().toString());
    }

    @Test
    public void friendsMomentShowsInMomentsAndCanBeLiked() {
        Store.User zhao = server.addUser("13910020001", "123456", "赵六");
        Store.User qian = signIn("13910020002", "123456", "钱七");
        // Only 赵六 is a mutual follow of 钱七; 孙八 is a stranger, so his moment must stay out of the
        // list, which holds one row.
        server.follow(qian.id, zhao.id);
        server.follow(zhao.id, qian.id);
        Store.Service moment = server.addService(zhao.id, "6", "今天签下一个大单");
        server.addService(server.addUser("13910020003", "123456", "孙八").id, "6", "陌生人的动态");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        final ListView list = (ListView) fragment(host, MomentsFragment.class).getView().findViewById(R.id.listview);
        waitFor("moment row", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("今天签下一个大单", ((TextView) row.findViewById(R.id.tv_contact_dynamic)).getText().toString());
        assertEquals("赵六", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // tv_parise is the like control; once the server has the like, the same view shows the
        // count "1".
        row.findViewById(R.id.tv_parise).performClick();
        waitFor("like on the server", () -> server.admireCount(moment.id) == 1);
        // The row is fetched again through getChildAt because the list may have rebuilt its
        // children after the like.
        waitFor("like count on screen", () -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_parise)).getText().toString()));

        // The forward control sits on the same row; the server's forward count for the moment has
        // to reach 1.
        list.getChildAt(0).findViewById(R.id.tv_forwarding).performClick();
        waitFor("forward on the server", () -> server.forwardCount(moment.id) == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // startNext returns the activity the row click started, which must be a DynamicActivity;
        // opening it adds one read at the server, and the later pause lets a second read show if
        // one were sent.
        assertEquals(DynamicActivity.class, startNext(host).getClass());
        waitFor("read on the server", () -> server.readCount(moment.id) == 1);
        settle(500);
        assertEquals(1, server.readCount(moment.id));

        // The row's comment control opens the post.
        list.getChildAt(0).findViewById(R.id.tv_comment).performClick();
        Intent comment = shadowOf(host).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), comment.getComponent().getClassName());
        // The comment control passes the moment in the "service" extra, so its id must match the
        // moment's id.
        assertEquals(moment.id, ((cn.draviro.huangye.entity.Service) comment.getSerializableExtra("service")).getServiceId());

        // Showing the Group tab again reloads the moments: the new one and the forwarded copy.
        server.addService(zhao.id, "6", "明天去杭州出差");
        // The refresh event is what makes the tab load again; afterwards the list has to show 3
        // items.
        EventBus.getDefault().post(new GetRefreshMomentEvent(true));
        waitFor("new moment", () -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void newFollowerShowsInNewFriendsAndTheBadgeClears() {
        Store.User wu = signIn("13910030001", "123456", "吴九");
        Store.User zhou = server.addUser("13910030002", "123456", "周十");
        // The new-friends list was last seen a minute ago; then 周十 follows.
        HuangYeData.saveNewFriendTime(CommonUtils.getCurrentTime() - 60);
        server.follow(zhou.id, wu.id);
        // The statistics call MainActivity makes for the badge.
        FetchUserFriendJob count = new FetchUserFriendJob();
        count.setStatistics(true);
        count.setFriendType(FriendType.ATTENTION_ME);
        count.setAddTime(String.valueOf(HuangYeData.getNewFriendTime()));
        jobs().addJobInBackground(count);
        waitFor("new follower count", () -> AppStatic.userFriendCount == 1);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Fragment contacts = fragment(host, ContactsFragment.class);
        // With a new follower pending, the Group tab's pager has to be on index 1 when the test
        // reads it.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.pager)).getCurrentItem());
        final ListView list = (ListView) contacts.getView().findViewById(R.id.listview);
        // 吴九 has no mutual follows, so only the two function rows appear.
        waitFor("function rows", () -> list.getChildCount() == 2);
        final TextView newFriends = (TextView) list.getChildAt(0).findViewById(R.id.iv_item_user_function_title);
        assertEquals("新的朋友", newFriends.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, which must be present while
        // a new follower is counted.
        assertNotNull(newFriends.getCompoundDrawables()[2]);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UserFunctionActivity.class.getName(), intent.getComponent().getClassName());
        UserFunctionActivity screen = Robolectric.buildActivity(UserFunctionActivity.class, intent).setup().get();
        final ListView followers = (ListView) screen.findViewById(R.id.zListView);
        waitFor("follower row", () -> followers.getChildCount() == 1);
        assertEquals("周十", ((TextView) followers.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Once the followers list has loaded, the count must read 0; the badge on the tab's row
        // then disappears after that row is drawn again.
        assertEquals(0, AppStatic.userFriendCount);
        waitFor("badge cleared", () -> ((TextView) list.getChildAt(0)
                .findViewById(R.id.iv_item_user_function_title)).getCompoundDrawables()[2] == null);
    }

    @Test
    public void followingARecommendedPersonChangesTheirStatusOnTheServer() {
        Store.User zheng = server.addUser("13910040001", "123456", "郑推荐");
        // The recommend flag is what puts 郑推荐 in the list that
        // Constants.Parser.UserFunctionRecommend selects.
        zheng.recommend = true;
        Store.User feng = signIn("13910040002", "123456", "冯十一");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFunctionActivity.class);
        intent.putExtra("user_function", Constants.Parser.UserFunctionRecommend);
        UserFunctionActivity screen = Robolectric.buildActivity(UserFunctionActivity.class, intent).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.zListView);
        waitFor("recommended people", () -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("郑推荐", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_attention).getVisibility());

        row.findViewById(R.id.iv_attention).performClick();
        // The server's friend status from 冯十一 to 郑推荐 becomes "1" after the click, and the follow
        // button on that row then turns GONE.
        waitFor("follow on the server", () -> "1".equals(server.friendStatus(feng.id, zheng.id)));
        waitFor("follow button hidden", () -> list.getChildAt(0).findViewById(R.id.iv_attention).getVisibility() == View.GONE);
    }
}
