/*
 * Robolectric tests of the Mine tab and the screens it leads to: the profile, posting with a
 * picked image, the supply and demand topics, the collection list and the latest-views list. Each
 * test signs in, seeds `server` where needed, builds the screen (or hosts a fragment with host)
 * and waits for the data loaded from `server`. Screen-to-screen hand-offs are done by taking the
 * started intent with getNextStartedActivity and returning results with receiveResult. text,
 * clickRight, withImage and call are small helpers shared by the tests.
 */
package cn.draviro.huangye.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.ui.home.HomeFragment;
import cn.draviro.huangye.ui.upload.AlbumActivity;
import cn.draviro.huangye.ui.upload.MediaFixture;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import stubs.api.Store;

public class MineTabTest extends AppTestBase {

    @Test
    public void mineTabShowsMyProfileFromTheServer() {
        // The profile fields are set on the Store.User before the fragment is hosted, so its first
        // load from `server` already returns them.
        Store.User me = signIn("13913010001", "pw123456", "张三");
        me.companyName = "黄页科技";
        me.companyJob = "经理";
        me.typeId = "2";
        me.verifyStatus = 2;
        // getRootView lets text() find any view of the fragment's window, not only children of
        // ll_mine_info.
        View view = host(new MineFragment()).findViewById(R.id.ll_mine_info).getRootView();

        waitFor("my profile", () -> text(view, R.id.tv_mine_company).equals("黄页科技"));
        assertEquals("张三", text(view, R.id.tv_mine_name));
        assertEquals("经理", text(view, R.id.tv_mine_job));
        // For this user, typeId "2" shows as "高级会员" and verifyStatus 2 as "认证已通过".
        assertEquals("高级会员", text(view, R.id.tv_mine_member_type));
        assertEquals("认证已通过", text(view, R.id.tv_mine_verify));
    }

    @Test
    public void postWithOnePickedImageAppearsInMyPostsAndTheFeed() throws Exception {
        signIn("13913010002", "pw123456", "李四");
        // Installs the media fixture and adds one image, post.png, in a "Camera" folder, so the
        // album screen has exactly one image to pick.
        MediaFixture.install();
        MediaFixture.addImage("Camera", "post.png");
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        mine.findViewById(R.id.tv_post_dynamic).performClick();
        Intent toPublish = shadowOf(mine).getNextStartedActivity();
        // The controller is kept so the publish screen can be paused and resumed after the album
        // returns.
        ActivityController<PublishServiceActivity> publishing =
                Robolectric.buildActivity(PublishServiceActivity.class, toPublish).setup();
        PublishServiceActivity publish = publishing.get();

        // The add cell opens the photo choice; "from the album" opens the picker.
        GridView images = (GridView) publish.findViewById(R.id.gv_publish_images);
        // With no image picked yet, the grid's position 0 is the add cell.
        images.performItemClick(null, 0, 0);
        shadowOf(app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent toAlbum = shadowOf(publish).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), toAlbum.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum).setup().get();
        ((GridView) album.findViewById(R.id.gv_album)).performItemClick(null, 0, 0);
        album.findViewById(R.id.tv_album_ok).performClick();
        // The test expects the picked image in the grid only after the publish screen goes through
        // pause and resume again.
        publishing.pause().resume();
        assertEquals(1, images.getAdapter().getCount());

        ((TextView) publish.findViewById(R.id.et_publish_content)).setText("新品上市，欢迎咨询");
        clickRight(publish);
        waitFor("the post to be published", publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // The newly published service is the last one `server` holds; it must be of the Dynamic
        // type with one image.
        Store.Service posted = server.services().get(server.services().size() - 1);
        assertEquals(ServiceType.Dynamic.getType(), posted.sType);
        assertEquals(1, posted.images.size());

        // Returns the publish screen's result to My Posts, so the list reloads with the new post.
        shadowOf(mine).receiveResult(toPublish, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        ListView myPosts = (ListView) mine.findViewById(R.id.listview);
        waitFor("the post in my posts", () -> withImage(myPosts, "新品上市，欢迎咨询"));

        // The feed is hosted in its own activity; the same post must show there with its single
        // image too.
        ListView feed = (ListView) host(new HomeFragment()).findViewById(R.id.listview);
        waitFor("the post in the feed", () -> withImage(feed, "新品上市，欢迎咨询"));
    }

    @Test
    public void topicIsAddedEditedAndDeleted() {
        Store.User me = signIn("13913010003", "pw123456", "王五");
        MyTopicActivity topics = Robolectric.buildActivity(MyTopicActivity.class).setup().get();
        TextView supply = (TextView) topics.findViewById(R.id.tv_mine_new_supply_description);

        // The first save creates the supply topic; the result's "service" extra carries its id on
        // `server`.
        Intent result = publishTopic(topics, "供应钢材，量大从优", false);
        waitFor("the row", () -> supply.getText().toString().equals("供应钢材，量大从优"));
        Store.Service topic = server.service(result.getStringExtra("service"));
        assertEquals(me.id, topic.userId);
        assertEquals(ServiceType.Supply.getType(), topic.sType);
        assertEquals("供应钢材，量大从优", topic.sContent);

        // A second save edits the same service: its content changes, and the user still owns
        // exactly one service.
        publishTopic(topics, "供应钢材，现货充足", false);
        assertEquals("供应钢材，现货充足", supply.getText().toString());
        assertEquals("供应钢材，现货充足", server.service(topic.id).sContent);
        assertEquals(1, server.services().stream().filter(s -> s.userId.equals(me.id)).count());

        // Deleting puts the row back to its default text and leaves the service on `server` with
        // isEnable "0".
        publishTopic(topics, null, true);
        assertEquals(topics.getString(R.string.mine_new_supply_description), supply.getText().toString());
        assertEquals("0", server.service(topic.id).isEnable);
    }

    @Test
    public void aTopicWithoutTextIsNotPublished() {
        signIn("13913010006", "pw123456", "吴十");
        MyTopicActivity topics = Robolectric.buildActivity(MyTopicActivity.class).setup().get();
        // Opens the demand topic and saves with no text: a toast asks for content, the screen
        // stays open and `server` gains no service.
        topics.findViewById(R.id.ll_mine_new_demand_description).performClick();
        PublishServiceActivity publish = Robolectric.buildActivity(PublishServiceActivity.class,
                shadowOf(topics).getNextStartedActivity()).setup().get();
        int before = server.services().size();
        clickRight(publish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertEquals(before, server.services().size());
    }

    @Test
    public void myCollectionListsWhatICollectedAndCancelRemovesIt() throws Exception {
        Store.User seller = server.addUser("13913010041", "pw123456", "赵六");
        Store.Service product = server.addService(seller.id, "1", "优质大米");
        product.productName = "东北大米";
        Store.Service tea = server.addService(seller.id, "1", "明前新茶");
        tea.productName = "龙井";
        Store.User me = signIn("13913010004", "pw123456", "钱七");
        // Collects both products as the signed-in user, outside the app, before the collection
        // screen loads.
        call(AppStatic.PHPSSION_DATA, "/service/clickcollect?type=1&service_id=" + product.id);
        call(AppStatic.PHPSSION_DATA, "/service/clickcollect?type=1&service_id=" + tea.id);

        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = (ListView) collection.findViewById(R.id.zListView);
        waitFor("my collection", () -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // Compared as sets, because the order of the two rows is not part of what is checked.
        assertEquals(new HashSet<>(Arrays.asList("东北大米", "龙井")), new HashSet<>(Arrays.asList(
                text(first, R.id.tv_business_product_name), text(second, R.id.tv_business_product_name))));

        // Both rows are cancelled before either result arrives.
        first.findViewById(R.id.ll_business_cancel_collect).performClick();
        second.findViewById(R.id.ll_business_cancel_collect).performClick();
        // Both rows must leave the adapter, and `server` must no longer hold either collection.
        waitFor("both cancels", () -> list.getAdapter().getCount() == 0);
        assertFalse(server.isCollected(me.id, product.id));
        assertFalse(server.isCollected(me.id, tea.id));
    }

    @Test
    public void latestViewsCountTheViewsOfMyProducts() throws Exception {
        Store.User me = signIn("13913010005", "pw123456", "孙八");
        Store.Service product = server.addService(me.id, "1", "手工茶具");
        Store.User visitor = server.addUser("13913010051", "pw123456", "周九");
        // A read of the product in the visitor's own session gives the owner one view today.
        call(server.newSession(visitor.id), "/service/clickread?service_id=" + product.id);

        // The "lastest" extra is set to 1, and setClass points the intent at the views screen.
        Intent intent = new Intent().putExtra("lastest", 1);
        LastestViewsActvitiy views = Robolectric.buildActivity(LastestViewsActvitiy.class,
                intent.setClass(app(), LastestViewsActvitiy.class)).setup().get();
        ListView list = (ListView) views.findViewById(R.id.lv_lastest);
        waitFor("today's views", () -> list.getAdapter().getCount() > 0
                && text(list.getAdapter().getView(0, null, list), R.id.tv_lastest_count).equals("1次"));
        // The first row's day label is today's date in "MM-dd" form.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()),
                text(list.getAdapter().getView(0, null, list), R.id.tv_lastest_day));
        assertEquals("最近共被浏览1次", text(views.getWindow().getDecorView(), R.id.tv_lastest_total));
    }

    /**
     * Taps the supply row of my topics, writes the text (or deletes), and hands the publish
     * screen's result back to the topics screen.
     */
    private static Intent publishTopic(MyTopicActivity topics, String content, boolean delete) {
        // Taps the supply row and builds the publish screen from the intent that tap started.
        topics.findViewById(R.id.ll_mine_new_supply_description).performClick();
        Intent toPublish = shadowOf(topics).getNextStartedActivity();
        PublishServiceActivity publish = Robolectric.buildActivity(PublishServiceActivity.class, toPublish).setup().get();
        if (delete) {
            publish.findViewById(R.id.tv_publish_delete).performClick();
        } else {
            ((TextView) publish.findViewById(R.id.et_publish_content)).setText(content);
            clickRight(publish);
        }
        // Returns only once the publish screen is finishing. It then passes both the result code
        // and the result intent back to the topics screen, as the app's result flow would.
        waitFor("the publish screen to finish", publish::isFinishing);
        Intent result = shadowOf(publish).getResultIntent();
        shadowOf(topics).receiveResult(toPublish, shadowOf(publish).getResultCode(), result);
        return result;
    }

    private static View host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        return fragment.getView();
    }

    private static void clickRight(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.headerbar).findViewById(R.id.footer_bar_right)).getChildAt(0)
                .performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether the list shows a post with this text and its one image in its row, without the grid. */
    private static boolean withImage(ListView list, String content) {
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields false; items that are not a Service are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Service && content.equals(((Service) adapter.getItem(i)).getSContent())) {
                // Only the first row with matching text is judged: it passes only if
                // iv_service_img is visible and the image grid is gone.
                View row = adapter.getView(i, null, list);
                return row.findViewById(R.id.iv_service_img).getVisibility() == View.VISIBLE
                        && row.findViewById(R.id.no_scroll_gridView).getVisibility() == View.GONE;
            }
        }
        return false;
    }

    /** A call to the API server as a session, outside the app (another user's action). */
    private static void call(String sessionId, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        // Sends the given session id as the PHPSESSID cookie, so `server` treats the request as
        // that user's.
        c.setRequestProperty("Cookie", "PHPSESSID=" + sessionId + ";");
        assertEquals(200, c.getResponseCode());
        // The response must be 200; closing the input stream ends the request.
        c.getInputStream().close();
    }
}
