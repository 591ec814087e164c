/*
 * Robolectric tests of the home feed fragment, run against the `server` set up by AppTestBase.
 * Each test seeds users and services on `server`, then calls openHome to attach a fresh
 * HomeFragment and get its list. It waits for the list's adapter to fill, then drives the list
 * (selection, row clicks, refresh) or the filter popup. It checks the adapter rows and, where it
 * matters, the counters `server` keeps. The `host` and `fragment` fields are only valid after
 * openHome has run in the current test.
 */
package cn.draviro.huangye.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.Service;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.api.Store;
import zrc.widget.ZrcListView;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Activity created by openHome; the read test passes it to startNext after a row click.
     */
    private FragmentActivity host;
    /**
     * Fragment under test, set by openHome; tests reach its buttons and the no-info view through
     * fragment.getView().
     */
    private HomeFragment fragment;

    /**
     * Attaches a new HomeFragment to android.R.id.content of a freshly set-up FragmentActivity and
     * returns the list with id R.id.listview.
     */
    private ZrcListView openHome() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit now, so fragment.getView() is non-null on the next line instead of after
        // a later looper pass.
        host.getSupportFragmentManager().executePendingTransactions();
        return (ZrcListView) fragment.getView().findViewById(R.id.listview);
    }

    /**
     * Maps each adapter row to its content text, in list order; every item must be a Service or
     * the cast throws.
     */
    private static List<String> contents(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((Service) adapter.getItem(i)).getSContent());
        }
        return out;
    }

    @Test
    public void feedShowsServicesAndPagesOn() {
        Store.User me = signIn("13980100001", "123456", "首页甲");
        // Twelve posts are more than the first page can hold, so the feed has to page to show them
        // all.
        for (int i = 1; i <= 12; i++) {
            server.addService(me.id, "6", "首页动态" + i);
        }
        final ZrcListView list = openHome();
        // Waiting for at least 10 and then asserting exactly 10 shows the first page stops at ten
        // rows even though twelve exist.
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        assertEquals(10, list.getAdapter().getCount());
        // List.contains matches whole strings, so "首页动态12" is the last-added post, and "首页动态1"
        // below is the first-added one, which only arrives with the next page.
        assertTrue(contents(list.getAdapter()).contains("首页动态12"));
        // Selecting row 9, the last of the first page, is what makes the list ask for the next
        // page.
        list.setSelection(9);
        waitFor("second page", () -> list.getAdapter().getCount() > 10);
        assertTrue(contents(list.getAdapter()).contains("首页动态1"));
        // Scrolling on to the end loads each post once.
        for (int i = 0; i < 3; i++) {
            list.setSelection(list.getAdapter().getCount() - 1);
            settle(500);
        }
        // HashSet.add returns false for an id already seen, so the assertion fails on the first
        // service id that appears twice.
        Set<String> ids = new HashSet<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(ids.add(((Service) list.getAdapter().getItem(i)).getServiceId()));
        }
    }

    /** Runs the main loop past the screen's delayed refresh. */
    private static void idle(long millis) {
        // idleFor advances the paused main looper's clock by the given time and runs every task
        // that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds a Region with only an id and a name, enough to stand in the "region" and
     * "parent_region" extras of a chooser result.
     */
    private static Region region(String id, String name) {
        Region region = new Region();
        region.setRegionId(id);
        region.setRegionName(name);
        return region;
    }

    @Test
    public void filterNarrowsTheFeedAndResetRestoresIt() {
        // Seeds a worked case: this supply post sits in area 440000/440300, the two posts below
        // sit in 350000/350200. Keyword "筛选苹果" plus area 350000-350200 should leave only the local
        // supply row.
        Store.User other = server.addUser("13980100011", "123456", "外地商家");
        other.province = "440000";
        other.city = "440300";
        server.addService(other.id, "2", "供应筛选苹果 外地");
        Store.User me = signIn("13980100012", "123456", "本地商家");
        me.province = "350000";
        me.city = "350200";
        server.addService(me.id, "2", "供应筛选苹果 本地");
        server.addService(me.id, "3", "求购筛选香蕉 本地");
        final ZrcListView list = openHome();
        waitFor("feed", () -> list.getAdapter() != null && contents(list.getAdapter()).contains("供应筛选苹果 外地"));

        fragment.getView().findViewById(4).performClick();
        // The popup whose views are read is the latest popup window the app showed after the tap.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_home_fitler_keyword)).setText("筛选苹果");
        popup.findViewById(R.id.tv_home_fitler_area).performClick();
        // The area field starts the chooser for a result, so the test takes that started intent
        // and answers it with receiveResult.
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(cn.draviro.huangye.ui.common.RegionChooseActivity.class.getName(), chooser.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("region", region("350200", "厦门市")).putExtra("parent_region", region("350000", "福建省"));
        shadowOf(host).receiveResult(chooser, 1, chosen);
        // The area label joins the parent region's name and the chosen region's name with "-".
        assertEquals("福建省-厦门市", ((TextView) popup.findViewById(R.id.tv_home_fitler_area)).getText().toString());
        popup.findViewById(R.id.btn_home_start_fitler).performClick();
        // The filtered refresh is delayed, so the looper is run past it before the adapter is
        // polled.
        idle(600);
        waitFor("filtered", () -> list.getAdapter().getCount() == 1);
        assertEquals("供应筛选苹果 本地", contents(list.getAdapter()).get(0));

        // A filter that matches nothing leaves none of the previous rows.
        fragment.getView().findViewById(4).performClick();
        popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_home_fitler_keyword)).setText("不存在的词");
        popup.findViewById(R.id.btn_home_start_fitler).performClick();
        idle(600);
        // After a filter that matches nothing, the tv_no_info view shows and the adapter has zero
        // rows.
        final View noInfo = fragment.getView().findViewById(R.id.tv_no_info);
        waitFor("no match", () -> noInfo.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());

        // View 5 is expected to be visible while a filter is in force; tapping it brings back both
        // unfiltered posts and hides it again.
        View reset = fragment.getView().findViewById(5);
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        idle(600);
        waitFor("restored", () -> contents(list.getAdapter()).contains("供应筛选苹果 外地")
                && contents(list.getAdapter()).contains("求购筛选香蕉 本地"));
        assertFalse(reset.getVisibility() == View.VISIBLE);
    }

    @Test
    public void likeAndForwardFromTheFeedAreCountedAndShown() {
        Store.User me = signIn("13980100021", "123456", "点赞者");
        Store.Service post = server.addService(me.id, "6", "等人点赞的动态");
        final ZrcListView list = openHome();
        waitFor("feed", () -> list.getAdapter() != null && contents(list.getAdapter()).contains("等人点赞的动态"));
        // The row index is taken once; the waits below re-read the item at that index, so the feed
        // must keep its order until the refresh.
        final int row = contents(list.getAdapter()).indexOf("等人点赞的动态");

        // getView with a null convertView inflates a fresh row bound to the item, so each call
        // here reflects the adapter's current data.
        list.getAdapter().getView(row, null, list).findViewById(R.id.tv_parise).performClick();
        waitFor("like shown", () -> "1".equals(((Service) list.getAdapter().getItem(row)).getAdmireTime()));
        View counters = list.getAdapter().getView(row, null, list);
        assertEquals("1", ((TextView) counters.findViewById(R.id.tv_parise)).getText().toString());
        for (int id : new int[] {R.id.tv_parise, R.id.tv_comment, R.id.tv_forwarding}) {
            // Index 0 of getCompoundDrawables is the left drawable; each of the three counters
            // must carry an icon there.
            assertNotNull("counter icon", ((TextView) counters.findViewById(id)).getCompoundDrawables()[0]);
        }
        // The server-side count confirms one like request reached `server`, not just a local
        // counter change.
        assertEquals(1, server.admireCount(post.id));

        list.getAdapter().getView(row, null, list).findViewById(R.id.tv_forwarding).performClick();
        waitFor("forward shown", () -> "1".equals(((Service) list.getAdapter().getItem(row)).getForwardTime()));
        assertEquals("1", ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_forwarding)).getText().toString());
        assertEquals(1, server.forwardCount(post.id));

        // The forwarded copy comes with the next refresh, under the author's name.
        list.refresh();
        // The wait ends once a second row with the same text exists. indexOf then picks the first
        // of them, which must be the forwarded copy with its "转发自" prefix.
        waitFor("forwarded copy", () -> contents(list.getAdapter()).lastIndexOf("等人点赞的动态") != row);
        int copy = contents(list.getAdapter()).indexOf("等人点赞的动态");
        TextView copyText = (TextView) list.getAdapter().getView(copy, null, list).findViewById(R.id.tv_contact_dynamic);
        assertEquals("转发自点赞者：等人点赞的动态", copyText.getText().toString());
    }

    @Test
    public void openingAPostOrAProductCountsOneRead() {
        Store.User me = signIn("13980100031", "123456", "被阅读者");
        Store.Service post = server.addService(me.id, "6", "被阅读的动态");
        Store.Service product = server.addService(me.id, "1", "被阅读的产品");
        final ZrcListView list = openHome();
        waitFor("feed", () -> list.getAdapter() != null && contents(list.getAdapter()).contains("被阅读的产品"));
        // Each of the two services is opened twice. After both opens the read count must still be
        // 1, so a repeat open adds no read.
        for (Store.Service s : new Store.Service[] {post, product}) {
            for (int open = 0; open < 2; open++) {
                int row = contents(list.getAdapter()).indexOf(s.sContent);
                // Clicks the row as the list would, with a freshly bound row view and an item id
                // of 0.
                list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
                startNext(host);
                waitFor("read of " + s.sContent, () -> server.readCount(s.id) > 0);
                // Gives a second read request time to land before asserting the count is exactly
                // one.
                settle(500);
                assertEquals(s.sContent, 1, server.readCount(s.id));
            }
        }
    }
}
