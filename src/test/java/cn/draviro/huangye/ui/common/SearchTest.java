/*
 * Exercises the search screens against a stub server that holds entries which match the keyword
 * and entries which do not. addDirectory seeds the data, search types a keyword and clicks the
 * search icon, and results finds the ListView inside a given result fragment. Each check waits
 * until the lists have rows. The tests cover the three-tab SearchActivity opened from the Group
 * tab, an empty keyword, SearchSingleModuleActivity limited to one module, a people search that
 * matches by job title, and loading a second page of products.
 */
package cn.draviro.huangye.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
import cn.draviro.huangye.ui.business.ProductActivity;
import cn.draviro.huangye.ui.home.DynamicActivity;
import cn.draviro.huangye.ui.common.search.SearchBusinessCardFragment;
import cn.draviro.huangye.ui.group.GroupTabTest;
import cn.draviro.huangye.ui.common.search.SearchProductFragment;
import cn.draviro.huangye.ui.common.search.SearchSerivceFragment;
import cn.draviro.huangye.ui.common.search.SearchSingleModuleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.api.Store;

public class SearchTest extends AppTestBase {

    /** The id SearchActivity and SearchSingleModuleActivity give their search icon. */
    private static final int SEARCH_ICON = 1;

    /**
     * The three result fragments that SearchActivity holds, in the order the empty-keyword test
     * walks them; the raw array needs the unchecked cast because Java cannot create a generic
     * array.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Fragment>[] TABS = new Class[] {SearchBusinessCardFragment.class,
            SearchProductFragment.class, SearchSerivceFragment.class};

    /** People, products and posts of which only one of each kind holds the tea's name. */
    private Store.Service addDirectory(String prefix, String tea) {
        // Mobiles are the prefix plus 01 or 02, so prefix 139110100 gives 13911010001 and
        // 13911010002, and each test signs in with 99 appended so all its accounts differ; 老陈
        // matches only by company name, while 老王's company never matches.
        server.addUser(prefix + "01", "123456", "老陈").companyName = "西湖" + tea + "有限公司";
        Store.User wang = server.addUser(prefix + "02", "123456", "老王");
        wang.companyName = "红星五金厂";
        // Of the service rows, the keyword is in one type "1" productName, the type "2" text and
        // the type "6" text; the other product and the type "3" text never contain it.
        server.addService(wang.id, "1", "").productName = tea + "礼盒";
        server.addService(wang.id, "1", "").productName = "螺纹钢材";
        Store.Service supply = server.addService(wang.id, "2", "出售今年的新" + tea);
        server.addService(wang.id, "3", "求购冷轧钢板");
        server.addService(wang.id, "6", tea + "真好喝");
        // Returns the type "2" post so the caller can count reads against its id.
        return supply;
    }

    /**
     * The icon is found by the SEARCH_ICON id and not by an R.id, so this helper works on both
     * search activities; the text has to be set before the click.
     */
    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_search_content)).setText(keyword);
        screen.findViewById(SEARCH_ICON).performClick();
    }

    /**
     * Takes the first attached fragment of the given class and fails the test, naming the class,
     * if there is none; its view must already exist, so call this only after setup.
     */
    private static <T extends Fragment> ListView results(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reads a laid-out child, so position counts from the first visible row and the list must
     * already have that many children.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void keywordFindsTheMatchingCardsProductsAndServicesOnly() {
        Store.Service supply = addDirectory("139110100", "龙井茶");
        signIn("13911010099", "123456", "搜索者");
        // The search is opened from the Group tab's header.
        GroupTabTest.Host group = Robolectric.buildActivity(GroupTabTest.Host.class).setup().get();
        group.findViewById(R.id.layout_search).performClick();
        Intent open = shadowOf(group).getNextStartedActivity();
        // The header click only starts an Intent; the test checks its target and then builds
        // SearchActivity from that same Intent, which keeps any extras it carries.
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        search(screen, "龙井茶");

        final ListView cards = results(screen, SearchBusinessCardFragment.class);
        final ListView products = results(screen, SearchProductFragment.class);
        final ListView services = results(screen, SearchSerivceFragment.class);
        // The three tabs fill independently, so the counts are read only once every list has a
        // row.
        waitFor("results", () -> cards.getChildCount() > 0 && products.getChildCount() > 0
                && services.getChildCount() > 0);
        // One hit per tab: 老陈 in cards, the gift box in products and the type "2" post in
        // services; the type "6" post also contains the keyword but is not among these services.
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals("老陈", text(cards, 0, R.id.tv_name));
        assertEquals(1, products.getAdapter().getCount());
        assertEquals("龙井茶礼盒", text(products, 0, R.id.tv_business_product_name));
        assertEquals(1, services.getAdapter().getCount());
        assertEquals("出售今年的新龙井茶", text(services, 0, R.id.tv_contact_supply));

        // Each result opens its detail; opening a post records a read.
        assertOpens(screen, cards, BusinessCardActivity.class);
        // The product detail has to open in view mode, so its service_input_type extra is compared
        // with ServiceInputType.VIEW's type.
        assertEquals(ServiceInputType.VIEW.getType(),
                assertOpens(screen, products, ProductActivity.class).getStringExtra("service_input_type"));
        // One read however often it is opened.
        for (int time = 0; time < 2; time++) {
            // Each pass clicks the post in the results and builds DynamicActivity from the Intent
            // it started; building that screen is what leads to a read at the server.
            Robolectric.buildActivity(DynamicActivity.class, assertOpens(screen, services, DynamicActivity.class)).setup();
            waitFor("read recorded", () -> server.readCount(supply.id) == 1);
        }
        // The pause gives a second read, if one were sent, time to reach the server before the
        // count is checked once more.
        settle(500);
        assertEquals(1, server.readCount(supply.id));
    }

    /**
     * Clicks row 0, takes the Intent the screen started and fails unless it targets detail; the
     * Intent is returned so callers can check extras or build the screen, and each call uses up
     * one started Intent, so calls must follow their clicks in order.
     */
    private static Intent assertOpens(Activity screen, ListView list, Class<?> detail) {
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void emptyKeywordFindsNothing() {
        addDirectory("139110200", "碧螺春");
        signIn("13911020099", "123456", "搜索者");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(screen, "碧螺春");
        // Before the empty search, each tab has to show exactly its one tea entry, so the empty
        // state that follows can come only from the change of keyword.
        for (Class<? extends Fragment> tab : TABS) {
            final ListView list = results(screen, tab);
            waitFor("tea in " + tab.getSimpleName(), () -> list.getChildCount() == 1);
        }

        // An empty keyword is sent as "" (two quotes), which no card or post holds.
        search(screen, "");
        for (Class<? extends Fragment> tab : TABS) {
            final ListView list = results(screen, tab);
            // The no-results view is a sibling of the list, so it is looked up through the list's
            // parent.
            final View noInfo = ((View) list.getParent()).findViewById(R.id.tv_no_info);
            waitFor("no results in " + tab.getSimpleName(), () -> noInfo.getVisibility() == View.VISIBLE);
            assertEquals(0, list.getAdapter().getCount());
        }
    }

    @Test
    public void businessTabSearchFindsProductsOnly() {
        addDirectory("139110300", "普洱茶");
        signIn("13911030099", "123456", "搜索者");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSingleModuleActivity.class);
        // The "search" extra chooses the single module; "product" should leave exactly one
        // fragment, which the next assertion checks.
        intent.putExtra("search", "product");
        SearchSingleModuleActivity screen = Robolectric.buildActivity(SearchSingleModuleActivity.class, intent)
                .setup().get();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        search(screen, "普洱茶");
        final ListView products = results(screen, SearchProductFragment.class);
        waitFor("products", () -> products.getChildCount() > 0);
        assertEquals(1, products.getAdapter().getCount());
        assertEquals("普洱茶礼盒", text(products, 0, R.id.tv_business_product_name));
    }

    @Test
    public void peopleSearchReturnsTheMatchingUsers() {
        addDirectory("139110400", "铁观音");
        // The third user matches only by job title, so two cards come back: 老陈 through the company
        // name and 陈小茶 through the job.
        server.addUser("13911040003", "123456", "陈小茶").companyJob = "铁观音采购";
        signIn("13911040099", "123456", "搜索者");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSingleModuleActivity.class);
        intent.putExtra("search", "business_card");
        SearchSingleModuleActivity screen = Robolectric.buildActivity(SearchSingleModuleActivity.class, intent)
                .setup().get();
        search(screen, "铁观音");
        final ListView cards = results(screen, SearchBusinessCardFragment.class);
        waitFor("people", () -> cards.getChildCount() == 2);
        assertEquals(2, cards.getAdapter().getCount());
    }

    @Test
    public void resultsPastTheFirstPageLoadAtTheEndOfTheList() {
        Store.User seller = server.addUser("13911050001", "123456", "茶农");
        // Twelve products all match, which is more than the ten the first-page wait asks for, so
        // the last ones have to come from a later load.
        for (int i = 1; i <= 12; i++) {
            server.addService(seller.id, "1", "").productName = "大红袍" + i + "号";
        }
        signIn("13911050099", "123456", "搜索者");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSingleModuleActivity.class);
        intent.putExtra("search", "product");
        SearchSingleModuleActivity screen = Robolectric.buildActivity(SearchSingleModuleActivity.class, intent)
                .setup().get();
        search(screen, "大红袍");
        final ListView products = results(screen, SearchProductFragment.class);
        waitFor("first page", () -> products.getAdapter().getCount() >= 10);
        // Selecting row 9, the tenth row, moves the list to the end of the first page; that is
        // where the rest loads, bringing the total to 12.
        products.setSelection(9);
        waitFor("second page", () -> products.getAdapter().getCount() == 12);
    }
}
