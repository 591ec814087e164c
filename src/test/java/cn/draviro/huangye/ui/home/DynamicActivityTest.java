/*
 * Tests the post detail screen, DynamicActivity, and the jobs behind its likes, comments, deletes
 * and reports against a stub server. open builds the screen as the message screens do, from a
 * Service that holds only an id, so every shown field has to come from the server. text reads a
 * TextView's string, and clickRightButton taps the first control in the header bar's right area.
 * Some tests queue several jobs before any of them runs and check that each one reaches the
 * server; another checks that MyDynamicActivity's list drops a deleted post.
 */
package cn.draviro.huangye.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.FetchClickCommentJob;
import cn.draviro.huangye.jobs.FetchServiceDelJob;
import cn.draviro.huangye.ui.mine.MyDynamicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.api.Store;
import zrc.widget.ZrcListView;

public class DynamicActivityTest extends AppTestBase {

    /** Opens the detail as the message screens do, with a service that holds only its id. */
    private static DynamicActivity open(String serviceId, boolean own) {
        Service service = new Service();
        service.setServiceId(serviceId);
        Intent intent = new Intent(app(), DynamicActivity.class);
        intent.putExtra("service", service);
        // When own is false the extra is left out altogether rather than set to false.
        if (own) {
            intent.putExtra("is_show_own_operator", true);
        }
        return Robolectric.buildActivity(DynamicActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTextLikesAndComments() {
        Store.User author = server.addUser("13980200001", "123456", "作者乙");
        Store.Service post = server.addService(author.id, "6", "详情页的正文");
        signIn("13980200002", "123456", "读者丙");
        // 读者丙 likes and comments through the job queue, and each is confirmed at the server, so
        // the detail opens with one like and one comment.
        jobs().addJobInBackground(new FetchAticlesOperationJob("dynamic_info", post.id, AticlesOperationType.Admire, -1));
        waitFor("like", () -> server.admireCount(post.id) == 1);
        jobs().addJobInBackground(new FetchClickCommentJob(post.id, "写得好", null));
        waitFor("comment", () -> server.comments(post.id).size() == 1);

        final DynamicActivity activity = open(post.id, false);
        waitFor("detail", () -> text(activity, R.id.tv_dynamic_content).equals("详情页的正文"));
        assertEquals("作者乙", text(activity, R.id.tv_dynamic_name));
        assertEquals("赞 1", text(activity, R.id.tv_dynamic_admire));
        // The admire row must hold one child view for the single like.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_dynamic_admire)).getChildCount());
        assertEquals("评论 1", text(activity, R.id.tv_dynamic_comment_count));
        final LinearLayout comments = (LinearLayout) activity.findViewById(R.id.ll_dynamic_comment);
        assertEquals(1, comments.getChildCount());
        assertEquals("写得好", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_comment_content)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_dynamic_reply)).setText("我也来说两句");
        activity.findViewById(R.id.tv_reply).performClick();
        // The new comment adds a second child to the comment layout, and the label then reads "评论
        // 2".
        waitFor("own comment", () -> comments.getChildCount() == 2);
        assertEquals("评论 2", text(activity, R.id.tv_dynamic_comment_count));
    }

    @Test
    public void likesAndCommentsOnTwoPostsMadeBeforeEitherRunsAllReachTheServer() {
        Store.User author = server.addUser("13980200041", "123456", "作者辛");
        Store.Service first = server.addService(author.id, "6", "第一条");
        Store.Service second = server.addService(author.id, "6", "第二条");
        signIn("13980200042", "123456", "读者壬");
        // A second tap while the queue is busy makes its job before the first one has run.
        FetchAticlesOperationJob likeFirst = new FetchAticlesOperationJob("dynamic_info", first.id, AticlesOperationType.Admire, -1);
        FetchAticlesOperationJob likeSecond = new FetchAticlesOperationJob("dynamic_info", second.id, AticlesOperationType.Admire, -1);
        FetchClickCommentJob commentFirst = new FetchClickCommentJob(first.id, "第一条不错", null);
        FetchClickCommentJob commentSecond = new FetchClickCommentJob(second.id, "第二条也好", null);
        // All four jobs are queued back to back without any wait, so each exists before any has
        // run; both waits need every job's effect, one per post.
        jobs().addJobInBackground(likeFirst);
        jobs().addJobInBackground(likeSecond);
        jobs().addJobInBackground(commentFirst);
        jobs().addJobInBackground(commentSecond);
        waitFor("both likes", () -> server.admireCount(first.id) == 1 && server.admireCount(second.id) == 1);
        waitFor("both comments", () -> server.comments(first.id).size() == 1 && server.comments(second.id).size() == 1);
    }

    @Test
    public void likeForwardCollectAndShareAreCountedAndShown() {
        Store.User author = server.addUser("13980200011", "123456", "作者丁");
        Store.Service post = server.addService(author.id, "6", "可以点赞的动态");
        signIn("13980200012", "123456", "读者戊");
        final DynamicActivity activity = open(post.id, false);
        // Waiting for "赞 0" makes sure the detail has loaded before the first click.
        waitFor("detail", () -> text(activity, R.id.tv_dynamic_admire).equals("赞 0"));

        activity.findViewById(R.id.tv_dynamic_admire).performClick();
        waitFor("like shown", () -> text(activity, R.id.tv_dynamic_admire).equals("赞 1"));
        assertEquals(1, server.admireCount(post.id));

        activity.findViewById(R.id.tv_dynamic_forward).performClick();
        waitFor("forward shown", () -> text(activity, R.id.tv_dynamic_forward).equals("转发 1"));
        assertEquals(1, server.forwardCount(post.id));

        activity.findViewById(R.id.tv_dynamic_collect).performClick();
        waitFor("collect shown", () -> text(activity, R.id.tv_dynamic_collect).equals("已收藏 1"));
        // The collect is stored per user and post, so it is checked with the signed-in reader's id
        // found by mobile.
        assertTrue(server.isCollected(server.userByMobile("13980200012").id, post.id));

        activity.findViewById(R.id.tv_dynamic_share).performClick();
        // The share menu copies the link; the share is then counted.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_copy).performClick();
        waitFor("share counted", () -> server.shareCount(post.id) == 1);
    }

    @Test
    public void deletingMyOwnPostRemovesItFromMyList() {
        Store.User me = signIn("13980200021", "123456", "作者己");
        Store.Service keep = server.addService(me.id, "6", "留下的动态");
        Store.Service gone = server.addService(me.id, "6", "要删的动态");
        Activity myList = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        final ZrcListView list = (ZrcListView) myList.findViewById(R.id.listview);
        // The adapter may still be null right after setup; the wait then needs both posts.
        waitFor("my posts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The newest post is first.
        shadowOf((ListView) list).performItemClick(0);
        // The detail is started for a result, so the Intent is taken from
        // getNextStartedActivityForResult.
        Intent started = shadowOf(myList).getNextStartedActivityForResult().intent;
        DynamicActivity detail = Robolectric.buildActivity(DynamicActivity.class, started).setup().get();
        clickRightButton(detail);
        // The positive button of the confirm dialog starts the delete, after which the detail
        // finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> detail.isFinishing());
        // A post counts as deleted when the server no longer has it or its isEnable is not "1".
        assertTrue(server.service(gone.id) == null || !"1".equals(server.service(gone.id).isEnable));

        // The detail's result code and Intent are handed back to the list by hand; the list then
        // refreshes and keeps only 留下的动态.
        shadowOf(myList).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor("list refreshed", () -> list.getAdapter().getCount() == 1);
        assertEquals(keep.id, ((Service) list.getAdapter().getItem(0)).getServiceId());

        // Two deletes made before either runs both reach the server.
        Store.Service third = server.addService(me.id, "6", "第三条");
        Store.Service fourth = server.addService(me.id, "6", "第四条");
        FetchServiceDelJob deleteThird = new FetchServiceDelJob(third.id, "my_dynamic");
        FetchServiceDelJob deleteFourth = new FetchServiceDelJob(fourth.id, "my_dynamic");
        jobs().addJobInBackground(deleteThird);
        jobs().addJobInBackground(deleteFourth);
        // Both posts have to end up with isEnable other than "1", and each is looked up at the
        // server by its own id.
        waitFor("both deletes", () -> !"1".equals(server.service(third.id).isEnable)
                && !"1".equals(server.service(fourth.id).isEnable));
    }

    @Test
    public void reportReachesServerWithChosenReason() {
        Store.User author = server.addUser("13980200031", "123456", "作者庚");
        Store.Service post = server.addService(author.id, "2", "可疑的供应");
        Store.User me = signIn("13980200032", "123456", "读者辛");
        final DynamicActivity activity = open(post.id, false);
        waitFor("detail", () -> text(activity, R.id.tv_dynamic_content).equals("可疑的供应"));

        clickRightButton(activity);
        waitFor("reasons", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The reasons dialog lists "广告骚扰" at index 1; choosing it sends reporttypeId "2", one more
        // than the index.
        assertEquals("广告骚扰", dialog.getItems()[1].toString());
        dialog.clickOnItem(1);
        // The wait looks at the newest report and its serviceId, so any earlier report in the list
        // does not count.
        waitFor("report", () -> server.reports().size() > 0 && post.id.equals(server.reports().get(server.reports().size() - 1).serviceId));
        Store.Report report = server.reports().get(server.reports().size() - 1);
        assertEquals("2", report.reporttypeId);
        // targetId is the post's author and userId the reporter who is signed in.
        assertEquals(author.id, report.targetId);
        assertEquals(me.id, report.userId);
        waitFor("toast", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void clickRightButton(Activity activity) {
        // The header's right area is looked up inside R.id.headerbar, and its first child is the
        // button that is tapped.
        LinearLayout right = (LinearLayout) activity.findViewById(R.id.headerbar).findViewById(R.id.footer_bar_right);
        right.getChildAt(0).performClick();
    }
}
