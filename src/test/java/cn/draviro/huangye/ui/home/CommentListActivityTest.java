/*
 * Checks that CommentListActivity lists an existing comment, posts the author's own comment, and
 * turns the reply box into a reply when another user's comment is tapped. A visitor's comment is
 * first added through FetchClickCommentJob and confirmed at the server. The author then signs in
 * and opens the list for the post. titles reads the comment title of each adapter item, so the
 * test finds rows by their text and not by a fixed position.
 */
package cn.draviro.huangye.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.jobs.FetchClickCommentJob;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.api.Store;
import zrc.widget.ZrcListView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

public class CommentListActivityTest extends AppTestBase {

    /**
     * Reads items through the adapter and not through laid-out children, so rows outside the
     * visible area count too; every item must be a Comment.
     */
    private static List<String> titles(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((Comment) adapter.getItem(i)).getCommentTitle());
        }
        return out;
    }

    @Test
    public void commentAndReplyAppearInTheList() {
        Store.User author = server.addUser("13980300001", "123456", "作者壬");
        Store.Service post = server.addService(author.id, "6", "欢迎评论");
        signIn("13980300002", "123456", "访客癸");
        // The visitor's comment is posted through the job queue and confirmed at the server before
        // the author signs in, so the list opens with exactly one comment.
        jobs().addJobInBackground(new FetchClickCommentJob(post.id, "先来一条", null));
        waitFor("visitor comment", () -> server.comments(post.id).size() == 1);

        signIn("13980300001", "123456", "作者壬");
        Service service = new Service();
        service.setServiceId(post.id);
        service.setUserId(author.id);
        Intent intent = new Intent(app(), CommentListActivity.class).putExtra("service", service);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        final ZrcListView list = (ZrcListView) activity.findViewById(R.id.zListView);
        waitFor("comments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        EditText reply = (EditText) activity.findViewById(R.id.et_dynamic_reply);

        reply.setText("自己的评论");
        activity.findViewById(R.id.tv_reply).performClick();
        // The new comment must appear among the adapter's items; its position is not checked.
        waitFor("comment shown", () -> titles(list.getAdapter()).contains("自己的评论"));

        // Tapping the visitor's comment turns the box into a reply to it.
        int visitorRow = titles(list.getAdapter()).indexOf("先来一条");
        list.getAdapter().getView(visitorRow, null, list).performClick();
        // Advancing the main looper by 600 ms lets delayed work from the tap run before the hint
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("回复访客癸：", reply.getHint().toString());
        reply.setText("谢谢");
        activity.findViewById(R.id.tv_reply).performClick();
        waitFor("reply shown", () -> titles(list.getAdapter()).contains("谢谢"));
        int replyRow = titles(list.getAdapter()).indexOf("谢谢");
        TextView shown = (TextView) list.getAdapter().getView(replyRow, null, list).findViewById(R.id.tv_comment_content);
        // The reply shows the "回复 " prefix and the visitor's name before its text, and the server
        // then holds three comments: the visitor's, the author's and the reply.
        assertEquals("回复 访客癸：谢谢", shown.getText().toString());
        assertTrue(server.comments(post.id).size() == 3);
    }
}
