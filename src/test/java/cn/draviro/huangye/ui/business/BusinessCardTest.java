/*
 * Exercises BusinessCardActivity against the stub server. It covers loading a person's card
 * fields, recording the visit, following and unfollowing, removing a mutual contact reached
 * through ContactsFragment, and opening the person's posts, products, shop and details screens.
 * card builds the screen from an Intent whose User has only its id set, so the name and other
 * fields are not supplied by the extra. person seeds fixed company, job, region and industry
 * values. Each test seeds the server, signs in the viewer, builds screens and then polls
 * asynchronous loads with waitFor before asserting.
 */
package cn.draviro.huangye.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ServiceAdapter;
import cn.draviro.huangye.adapter.UserAlphaAdapter;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.ui.group.ContactsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.api.Store;

/**
 * A person's business card (BusinessCardActivity) and the screens it leads to.
 */
public class BusinessCardTest extends AppTestBase {

    private static String text(android.app.Activity activity, int id) {
        // Reads a TextView's current text by id; callers poll it inside waitFor because the card
        // fills in after its load.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * fromContacts adds is_show_own_operator, the flag that ContactsFragment also sets when it
     * opens a card; with it the remove button is visible, and without it the button stays GONE.
     */
    private static BusinessCardActivity card(Store.User person, boolean fromContacts) {
        User user = new User();
        user.setUserId(person.id);
        Intent intent = new Intent().putExtra("user", user);
        if (fromContacts) {
            intent.putExtra("is_show_own_operator", true);
        }
        return Robolectric.buildActivity(BusinessCardActivity.class, intent).setup().get();
    }

    /**
     * Province 3, city 302 and industry 101 render as "工程机械 深圳" on the card and "广东-深圳" on the
     * details screen, per the assertions below.
     */
    private static Store.User person(String mobile, String name) {
        Store.User person = server.addUser(mobile, "123456", name);
        person.companyName = "黄页机械有限公司";
        person.companyJob = "销售经理";
        person.province = "3";
        person.city = "302";
        person.industryId = "101";
        person.userIntro = "专注工程机械";
        return person;
    }

    @Test
    public void cardShowsPersonRecordsVisitAndFollowsAndUnfollows() {
        Store.User person = person("13990300001", "名片甲");
        // One product and one type-6 service give the card's products row and topic row something
        // to show.
        BusinessTabTest.product(person, "名片产品9H", "3", "302", "101");
        server.addService(person.id, "6", "今天去了展会");
        Store.User me = signIn("13990300002", "123456", "访客乙");

        BusinessCardActivity card = card(person, false);
        // The name is the signal that the card's data has arrived; the other fields are read
        // without waiting, so they must be set by the same moment.
        waitFor("the card", () -> "名片甲".equals(text(card, R.id.tv_card_name)));
        assertEquals("黄页机械有限公司", text(card, R.id.tv_card_company));
        assertEquals("销售经理", text(card, R.id.tv_card_job));
        assertEquals("工程机械 深圳", text(card, R.id.tv_card_industry_city));
        assertEquals("名片产品9H", text(card, R.id.tv_card_products));
        assertEquals("今天去了展会", text(card, R.id.tv_card_topic));
        assertEquals(View.GONE, card.findViewById(R.id.tv_card_remove).getVisibility());
        // Opening a card while signed in must create a Visit from me to this person on the server;
        // it is polled because it arrives asynchronously.
        waitFor("the visit recorded", () -> {
            for (Store.Visit v : server.visits()) {
                if (v.visitorId.equals(me.id) && v.userId.equals(person.id)) {
                    return true;
                }
            }
            return false;
        });

        // Follow round-trip: the button flips to 取消关注 and the server's friend status becomes "1",
        // then back to 关注 and "0".
        assertEquals("关注", text(card, R.id.tv_card_follow));
        card.findViewById(R.id.tv_card_follow).performClick();
        waitFor("followed", () -> "取消关注".equals(text(card, R.id.tv_card_follow)));
        assertEquals("1", server.friendStatus(me.id, person.id));
        card.findViewById(R.id.tv_card_follow).performClick();
        waitFor("unfollowed", () -> "关注".equals(text(card, R.id.tv_card_follow)));
        assertEquals("0", server.friendStatus(me.id, person.id));
    }

    @Test
    public void removingContactTakesItOffContacts() {
        Store.User person = person("13990300011", "联系人丙");
        Store.User me = signIn("13990300012", "123456", "我丁");
        // Following in both directions makes the pair mutual, so the person shows up in
        // ContactsFragment.
        server.follow(me.id, person.id);
        server.follow(person.id, me.id);

        ContactsFragment contacts = new ContactsFragment();
        FragmentActivity host = BusinessTabTest.host(contacts);
        final ListView list = (ListView) contacts.getView().findViewById(R.id.listview);
        waitFor("the contact listed", () -> contactIds(list).contains(person.id));

        // Clicks the last list position and expects it to open this person's card.
        shadowOf(list).performItemClick(list.getCount() - 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BusinessCardActivity.class.getName(), intent.getComponent().getClassName());
        // A card opened from contacts carries the flag that shows the remove button, as the next
        // assertion checks.
        assertTrue(intent.getBooleanExtra("is_show_own_operator", false));
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_card_remove).getVisibility());

        card.findViewById(R.id.tv_card_remove).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the card to close", card::isFinishing);
        assertEquals("0", server.friendStatus(me.id, person.id));
        // The already-hosted contacts list must drop the person without being rebuilt, so the
        // removal has to reach the open fragment.
        waitFor("the contact gone", () -> !contactIds(list).contains(person.id));
    }

    private static List<String> contactIds(ListView list) {
        List<String> ids = new ArrayList<String>();
        // Relies on the contacts list using UserAlphaAdapter; any other adapter would throw
        // ClassCastException here.
        for (User user : ((UserAlphaAdapter) list.getAdapter()).getData()) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    @Test
    public void cardOpensThePersonsPostsProductsAndDetails() {
        Store.User person = person("13990300021", "名片戊");
        BusinessTabTest.product(person, "戊的产品9J", "3", "302", "101");
        server.addService(person.id, "6", "戊的动态9J");
        signIn("13990300022", "123456", "访客己");

        BusinessCardActivity card = card(person, false);
        waitFor("the card", () -> "名片戊".equals(text(card, R.id.tv_card_name)));

        // getNextStartedActivity consumes each intent it returns, so after each of the four clicks
        // it returns that click's intent.
        card.findViewById(R.id.ll_card_topic).performClick();
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertEquals(TaDynamicListActivity.class.getName(), intent.getComponent().getClassName());
        TaDynamicListActivity posts = Robolectric.buildActivity(TaDynamicListActivity.class, intent).setup().get();
        final ListView postList = (ListView) posts.findViewById(R.id.listview);
        waitFor("the person's post", () -> {
            ServiceAdapter adapter = (ServiceAdapter) postList.getAdapter();
            // Requires exactly one post and that it is the seeded one, so posts by other users
            // must not be listed.
            return adapter.getCount() == 1 && "戊的动态9J".equals(adapter.getItem(0).getSContent());
        });

        // The products row and the shop button both list the single seeded product, through
        // TaProductListActivity and ProductListActivity.
        card.findViewById(R.id.ll_card_products).performClick();
        intent = shadowOf(card).getNextStartedActivity();
        assertEquals(TaProductListActivity.class.getName(), intent.getComponent().getClassName());
        TaProductListActivity products = Robolectric.buildActivity(TaProductListActivity.class, intent).setup().get();
        final ListView productList = (ListView) products.findViewById(R.id.zListView);
        waitFor("the person's product", () -> BusinessTabTest.names(productList).size() == 1
                && BusinessTabTest.names(productList).contains("戊的产品9J"));

        card.findViewById(R.id.tv_card_shop).performClick();
        intent = shadowOf(card).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        ProductListActivity shop = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        final ListView shopList = (ListView) shop.findViewById(R.id.zListView);
        waitFor("the person's shop", () -> BusinessTabTest.names(shopList).size() == 1
                && BusinessTabTest.names(shopList).contains("戊的产品9J"));

        card.findViewById(R.id.tv_card_detail).performClick();
        intent = shadowOf(card).getNextStartedActivity();
        assertEquals(BussinessUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The details are asserted right after setup without waitFor, so this screen must show
        // them as soon as it is built.
        BussinessUserInfoActivity details = Robolectric.buildActivity(BussinessUserInfoActivity.class, intent).setup().get();
        assertEquals("名片戊", text(details, R.id.tv_mine_chinese_name));
        assertEquals("黄页机械有限公司", text(details, R.id.tv_mine_company));
        assertEquals("销售经理", text(details, R.id.tv_mine_job));
        assertEquals("工程机械", text(details, R.id.tv_bussiness_card_industry_content));
        assertEquals("广东-深圳", text(details, R.id.tv_city_content));
        assertEquals("专注工程机械", text(details, R.id.tv_bussiness_card_self_introduction_content));
    }
}
