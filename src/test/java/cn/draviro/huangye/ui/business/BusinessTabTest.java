/*
 * Tests the Business tab fragment and a seller's shop screen against the stub server. It covers
 * listing products, narrowing by city and then industry, collecting a product and seeing the count
 * and my collection update, and reporting a product once. host, names and product are
 * package-visible and are reused by BusinessCardTest and ProductFormTest. The pickers never run:
 * choose clicks a picker, checks which chooser was requested and feeds a hand-built result back.
 * Filters stack, so the industry pick applies on top of the city already chosen.
 */
package cn.draviro.huangye.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ProductAdapter;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.MyCollect;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.jobs.FetchGetReportTypeJob;
import cn.draviro.huangye.jobs.FetchMyCollectJob;
import cn.draviro.huangye.model.MyCollectModel;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.ui.common.RegionChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.api.Store;

/**
 * The Business tab (BussinessFragment) and one user's shop (ProductListActivity).
 */
public class BusinessTabTest extends AppTestBase {

    /** Hosts a fragment in a plain activity, as MainActivity hosts its tabs. */
    static FragmentActivity host(Fragment fragment) {
        // setup brings the plain FragmentActivity to resumed before the fragment is added to its
        // content view.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // executePendingTransactions runs the commit now, so fragment.getView() is non-null for
        // the caller; idling the main looper then runs work posted while the fragment was created.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static List<String> names(ListView listView) {
        // Relies on the list using ProductAdapter; names come back in adapter order, which callers
        // use with indexOf to find a row position.
        ProductAdapter adapter = (ProductAdapter) listView.getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).getProductName());
        }
        return names;
    }

    static Store.Service product(Store.User owner, String name, String province, String city, String industry) {
        // Adds a type "1" service with empty content and fills in product fields on the returned
        // record; every product costs 12 per 台, which ProductFormTest sees as "12元/台".
        Store.Service s = server.addService(owner.id, "1", "");
        s.productName = name;
        s.province = province;
        s.city = city;
        s.industryId = industry;
        s.price = "12";
        s.priceUnit = "台";
        return s;
    }

    private static Region region(String id, String name) {
        Region r = new Region();
        r.setRegionId(id);
        r.setRegionName(name);
        return r;
    }

    private static Industry industry(String id, String name) {
        Industry i = new Industry();
        i.setIndustryId(id);
        i.setIndustryName(name);
        return i;
    }

    /** Taps a picker and gives the screen the chooser's answer, as the region and industry pickers do. */
    private static void choose(Activity screen, int picker, Class<?> chooser, String extra, Serializable chosen,
            String parentExtra, Serializable parent) {
        screen.findViewById(picker).performClick();
        // peek leaves the request queued, and the chooser class is checked before any result is
        // delivered.
        Intent started = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(chooser.getName(), started.getComponent().getClassName());
        // Delivers result code 1 with the chosen item and its parent under the given extra names,
        // matched to the queued request for started.
        shadowOf(screen).receiveResult(started, 1, new Intent().putExtra(extra, chosen).putExtra(parentExtra, parent));
    }

    private static List<String> collectCounts(ListView listView) {
        List<String> counts = new ArrayList<String>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Collects getCollectTime for each row; the assertions treat it as the row's collect
            // count, "1" after one collect.
            counts.add(((ProductAdapter) listView.getAdapter()).getItem(i).getCollectTime());
        }
        return counts;
    }

    @Test
    public void tabListsProductsAndFiltersByCityAndIndustry() {
        Store.User seller = server.addUser("13990100001", "123456", "卖家甲");
        // Two products are in city 302 and two are in industry 201; only 深圳芯片9C is in both, so
        // each filter step removes a known set.
        product(seller, "深圳挖掘机9A", "3", "302", "101");
        product(seller, "上海芯片9B", "2", "201", "201");
        product(seller, "深圳芯片9C", "3", "302", "201");
        signIn("13990100002", "123456", "买家乙");

        BussinessFragment fragment = new BussinessFragment();
        FragmentActivity activity = host(fragment);
        final ListView listView = (ListView) fragment.getView().findViewById(R.id.zListView);
        waitFor("all three products", () -> names(listView).containsAll(
                java.util.Arrays.asList("深圳挖掘机9A", "上海芯片9B", "深圳芯片9C")));

        // City: 广东 / 深圳
        choose(activity, R.id.tv_business_city, RegionChooseActivity.class, "region", region("302", "深圳"), "parent_region", region("3", "广东"));
        // Advances the main looper 700 ms so delayed work after the pick runs before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitFor("products in 深圳", () -> names(listView).contains("深圳挖掘机9A")
                && names(listView).contains("深圳芯片9C") && !names(listView).contains("上海芯片9B"));
        // The city label shows the chosen city's name, not its parent province's.
        assertEquals("深圳", ((TextView) fragment.getView().findViewById(R.id.tv_business_city)).getText().toString());

        // Industry: 电子电工 / 电子元器件, on top of the city
        choose(activity, R.id.tv_business_industry, IndustryChooseActivity.class, "industry", industry("201", "电子元器件"), "parent_industry", industry("2", "电子电工"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitFor("products in 深圳 and 电子元器件", () -> names(listView).contains("深圳芯片9C")
                && !names(listView).contains("深圳挖掘机9A") && !names(listView).contains("上海芯片9B"));
    }

    @Test
    public void collectingFromTabAndShopListsProductsInMyCollection() {
        Store.User seller = server.addUser("13990100011", "123456", "卖家丙");
        Store.Service first = product(seller, "收藏测试9D", "4", "401", "301");
        Store.User buyer = signIn("13990100012", "123456", "买家丁");

        BussinessFragment fragment = new BussinessFragment();
        FragmentActivity activity = host(fragment);
        final ListView listView = (ListView) fragment.getView().findViewById(R.id.zListView);
        waitFor("the product in the tab", () -> names(listView).contains("收藏测试9D"));
        int position = names(listView).indexOf("收藏测试9D");
        // Builds the row through the adapter's getView, so the click reaches that row's own
        // collect button and listener.
        View row = listView.getAdapter().getView(position, null, listView);
        row.findViewById(R.id.ll_business_collect).performClick();
        waitFor("collected on the server", () -> server.isCollected(buyer.id, first.id));
        waitFor("the row counts the collect", () -> "1".equals(((ProductAdapter) listView.getAdapter())
                .getItem(names(listView).indexOf("收藏测试9D")).getCollectTime()));
        // Finishing the host does not discard listView; it is still read below to compare the
        // tab's rows.
        activity.finish();

        // The seller's shop: the collect result reaches the screen.
        Store.Service second = product(seller, "店铺收藏9E", "4", "401", "301");
        User user = new User();
        user.setUserId(seller.id);
        ProductListActivity shop = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("user", user)).setup().get();
        final ListView shopList = (ListView) shop.findViewById(R.id.zListView);
        waitFor("the shop lists both", () -> names(shopList).contains("店铺收藏9E") && names(shopList).contains("收藏测试9D"));
        position = names(shopList).indexOf("店铺收藏9E");
        // Snapshot of the tab's counts taken before the shop collect; it is compared afterwards to
        // show the tab changed no row.
        List<String> tabCounts = collectCounts(listView);
        shopList.getAdapter().getView(position, null, shopList).findViewById(R.id.ll_business_collect).performClick();
        waitFor("the shop says collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The tab hears the same result but holds no row for that product.
        assertEquals(tabCounts, collectCounts(listView));
        // A freshly built shop row shows "1", so the adapter's item itself was updated, not just
        // the old view.
        assertEquals("1", ((TextView) shopList.getAdapter().getView(position, null, shopList)
                .findViewById(R.id.tv_business_collect_num)).getText().toString());
        assertTrue(server.isCollected(buyer.id, second.id));

        // Runs the collection fetch job, then waits until MyCollectModel holds both collected
        // services.
        jobs().addJobInBackground(new FetchMyCollectJob());
        waitFor("both in my collection", () -> {
            List<String> ids = new ArrayList<String>();
            for (MyCollect c : MyCollectModel.getInstance().lazyLoadModelList()) {
                ids.add(c.getServiceId());
            }
            return ids.contains(first.id) && ids.contains(second.id);
        });
        // The collects are recorded for the buyer only, not for the seller who owns the product.
        assertFalse(server.isCollected(seller.id, first.id));
    }

    @Test
    public void shopFiltersByCityAndIndustry() {
        Store.User seller = server.addUser("13990100021", "123456", "店主戊");
        product(seller, "深圳挖掘机9K", "3", "302", "101");
        product(seller, "深圳芯片9K", "3", "302", "201");
        product(seller, "上海芯片9K", "2", "201", "201");
        signIn("13990100022", "123456", "逛店己");
        User user = new User();
        user.setUserId(seller.id);
        ProductListActivity shop = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("user", user)).setup().get();
        final ListView list = (ListView) shop.findViewById(R.id.zListView);
        // The shop lists all three of the seller's products before any filter.
        waitFor("the whole shop", () -> names(list).size() == 3);

        choose(shop, R.id.tv_business_city, RegionChooseActivity.class, "region", region("302", "深圳"), "parent_region", region("3", "广东"));
        waitFor("products in 深圳", () -> names(list).size() == 2 && !names(list).contains("上海芯片9K"));
        assertEquals("深圳", ((TextView) shop.findViewById(R.id.tv_business_city)).getText().toString());

        choose(shop, R.id.tv_business_industry, IndustryChooseActivity.class, "industry", industry("201", "电子元器件"), "parent_industry", industry("2", "电子电工"));
        // Uses list equality, so after both picks exactly one product may remain.
        waitFor("chips in 深圳", () -> names(list).equals(java.util.Arrays.asList("深圳芯片9K")));
    }

    @Test
    public void reportingAProductAsksOnceAndSendsOneReport() {
        Store.User seller = server.addUser("13990100031", "123456", "卖家庚");
        Store.Service product = product(seller, "可疑产品9L", "3", "302", "101");
        Store.User me = signIn("13990100032", "123456", "举报者辛");
        Service service = new Service();
        service.setServiceId(product.id);
        ProductActivity view = Robolectric.buildActivity(ProductActivity.class, new Intent()
                .putExtra("service", service).putExtra("service_input_type", ServiceInputType.VIEW.getType())).setup().get();
        waitFor("the detail", () -> "可疑产品9L".equals(((TextView) view.findViewById(R.id.tv_product_name)).getText().toString()));

        // Report types fetched for another screen ask nothing here.
        jobs().addJobInBackground(new FetchGetReportTypeJob());
        settle(500);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        view.findViewById(R.id.tv_product_report).performClick();
        waitFor("reasons", () -> ShadowDialog.getShownDialogs().size() > 0);
        // The extra settle after the first dialog appears checks that no second dialog follows.
        settle(500);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Picks the reason at index 1 from the shown list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor("report", () -> server.reports().stream().anyMatch(r -> product.id.equals(r.serviceId)));
        // The settle after the first report arrives lets any duplicate send show up before the
        // count is checked.
        settle(500);
        assertEquals(1, server.reports().stream().filter(r -> product.id.equals(r.serviceId) && me.id.equals(r.userId)).count());
    }
}
