package cn.draviro.huangye.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.CommentMessageAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.service.GetCommentListEvent;
import cn.draviro.huangye.jobs.FetchCommentListJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.home.DynamicActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 评论我的: the comments others wrote on my posts or to me. Tapping a row opens the post.
 */
public class CommentMessageListActivity extends BaseActivity implements ZrcListView.OnItemClickListener {

    @Inject AccountModel accountModel;

    private ZrcListView listView;
    private FetchCommentListJob fetchCommentListJob;
    private String userId;
    private List<Comment> commentList;
    private CommentMessageAdapter commentMessageAdapter;
    private boolean isDropDown;

    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                headerBar.setTitle(getString(R.string.message_comment));
                headerBar.setLeftBarText(getString(R.string.comeback));
            }
        }

        @Override
        public void leftButton(View v) {
            finish();
        }

        @Override
        public void rightButton(View v) {
        }

        @Override
        public void search(View v) {
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_message_list);
        commentList = new ArrayList<Comment>();
        Account account = accountModel.getLastModel();
        userId = account.getUserId();
        fetchCommentListJob = new FetchCommentListJob();
        initView();
    }

    /**
     * CommentListActivity takes the same event for one post's comments, so this screen listens
     * only while it is in front. Opening it clears the unread comment count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppStatic.commentUnReadCount = 0;
        bus.post(new StatisticsEvent(MessageStatisticsType.Comment, false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        listView = (ZrcListView) findViewById(R.id.zListView);
        listView.setOnItemClickListener(this);

        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.theme_color));
        header.setCircleColor(getResources().getColor(R.color.theme_color));
        listView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.theme_color));
        listView.setFootable(footer);

        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                isDropDown = true;
                fetchCommentListJob.resetCurrentPage();
                addJob();
            }
        });

        listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                isDropDown = false;
                fetchCommentListJob.incrementPage();
                addJob();
            }
        });

        commentMessageAdapter = new CommentMessageAdapter(this, commentList);
        listView.setAdapter(commentMessageAdapter);
        listView.refresh();
    }

    private void addJob() {
        fetchCommentListJob.setModule("msg_comment");
        fetchCommentListJob.setUserId(userId);
        jobManager.addJobInBackground(fetchCommentListJob);
    }

    public void onEventMainThread(GetCommentListEvent ev) {
        if (ev != null && ev.getCommentList() != null) {
            List<Comment> comments = ev.getCommentList();
            if (ev.getEventType().equals(EventType.POSTED)) {
                if (ev.getState() == LoadingState.LOAD_MORE) {
                    commentMessageAdapter.addItemLast(comments);
                } else {
                    commentMessageAdapter.clearItem();
                    commentMessageAdapter.addItemLast(comments);
                    if (comments.size() == 0) {
                        ToastUtils.show(this, R.string.no_message);
                    }
                }
                commentMessageAdapter.notifyDataSetChanged();
                HuangYeData.saveMyCommentTime(CommonUtils.getCurrentTime());
            }
        }
        if (isDropDown) {
            listView.setRefreshSuccess("加载成功");
            if (fetchCommentListJob.isLastPage()) {
                listView.stopLoadMore();
            } else {
                listView.startLoadMore();
            }
        } else {
            listView.setLoadMoreSuccess();
            if (fetchCommentListJob.isLastPage()) {
                listView.stopLoadMore();
            }
        }
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Comment comment = commentMessageAdapter.getItem(position);
        if (comment != null) {
            Intent intent = new Intent(this, DynamicActivity.class);
            Service service = new Service();
            service.setServiceId(comment.getServiceId());
            intent.putExtra("service", service);
            startActivity(intent);
        }
    }
}
