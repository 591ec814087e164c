/*
 * Screen that lists the comments of the service passed in the intent extra "service", with
 * pull-to-refresh, load-more and a reply box. The refresh and load-more listeners set isDropDown
 * and move the page of one shared FetchCommentListJob before queuing it. Results come back on the
 * bus as GetCommentListEvent, which refill the adapter and then close the list's loading indicator
 * according to isDropDown. Tapping a comment stores it as replyComment and opens the reply bar,
 * and the reply button queues a FetchClickCommentJob. A GetClickCommentEvent with a true result
 * triggers a fresh refresh. localOnCreate needs accountModel injected and registers on the bus
 * before initView starts the first refresh.
 */
package cn.draviro.huangye.ui.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.CommentAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.service.GetClickCommentEvent;
import cn.draviro.huangye.event.service.GetCommentListEvent;
import cn.draviro.huangye.jobs.FetchClickCommentJob;
import cn.draviro.huangye.jobs.FetchCommentListJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.utils.Strings;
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

public class CommentListActivity extends BaseActivity implements CommentAdapter.OnCommentClickListener,View.OnClickListener{

	@Inject AccountModel accountModel;

	private ZrcListView mListView;
	private CommentAdapter commentAdapter;
	private List<Comment> commentList = new ArrayList<>();
	private FetchCommentListJob fetchCommentListJob;
	/**
	 * True while the latest request is a pull-to-refresh and false for load-more; the result
	 * handler reads it to decide which indicator to close.
	 */
	private boolean isDropDown;
	private long addTime = -1;

	private LinearLayout llDynamicReply;
	private EditText etDynamicReply;
	private TextView tvReply;
	private Service service;
	private String userId;

	/**
	 * Set when a comment is tapped and cleared after a reply is sent; while null, a reply is
	 * addressed to the service itself.
	 */
	private Comment replyComment;

	/**
	 * Passed to headerBar.handleStatus so the header gets a ComeBackMain with a back button that
	 * finishes the screen.
	 */
	protected class ComeBackFactory extends MainHeaderFactory {
		@Override
		public IHeaderBar create() {
			return new ComeBackMain();
		}
	}

	protected class ComeBackMain implements IHeaderBar {

		@Override
		public void show() {
			// headerBar is the inherited field that initView assigns before handleStatus is
			// called.
			if (headerBar != null) {
				headerBar.setTitle(getString(R.string.comment_title));
				headerBar.setLeftBarText("返回");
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
	protected void onResume() {
		super.onResume();
		if(bus != null){
			// Opening the screen resets the shared unread-comment counter to 0 and announces this
			// with a Comment StatisticsEvent.
			AppStatic.commentUnReadCount = 0;
			bus.post(new StatisticsEvent(MessageStatisticsType.Comment, false));
		}
	}
	
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_comment);
		// The service may be null; addJob then queues nothing and isMine stays false.
		service = (Service) getIntent().getSerializableExtra("service");
		fetchCommentListJob = new FetchCommentListJob();
		// getLastModel must return an account here, since its user id is used without a null
		// check.
		Account account = accountModel.getLastModel();
		userId = account.getUserId();
		try {
			// Registering before initView gives the first refresh a subscriber for its result
			// event.
			bus.register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();
		initCommentAdapter();
	}

	private void initCommentAdapter() {
		boolean isMine = false ;
		if(service != null) {
			// isMine is true only when the logged-in user owns the service, for example userId
			// "u1" and a service owned by "u1".
			isMine = userId.equals(service.getUserId());
		}
		commentAdapter = new CommentAdapter(this, commentList, isMine);
		commentAdapter.setOnCommentClickListener(this);
		commentAdapter.setUserId(userId);
		mListView.setAdapter(commentAdapter);
	}

	@Override
	protected void initView() {
		headerBar = (HeaderBar) findViewById(R.id.headerbar);
		headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
		// headerBar is assigned first because ComeBackMain.show reads it.
		headerBar.handleStatus(new ComeBackFactory());
		mListView = (ZrcListView) findViewById(R.id.zListView);

		llDynamicReply = (LinearLayout) findViewById(R.id.ll_dynamic_reply);
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(getResources().getColor(R.color.theme_color));
		header.setCircleColor(getResources().getColor(R.color.theme_color));

		mListView.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(getResources().getColor(R.color.theme_color));
		mListView.setFootable(footer);

		// 设置ListView下拉刷新监听器
		mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				// A refresh goes back to the first page and marks the request as a drop-down, so
				// the result closes the refresh header.
				isDropDown = true;
				fetchCommentListJob.resetCurrentPage();
				addJob();
			}
		});

		mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				// Load-more advances the page on the same job object, so the page position carries
				// over between requests.
				isDropDown = false;
				fetchCommentListJob.incrementPage();
				addJob();
			}
		});

		tvReply = (TextView) findViewById(R.id.tv_reply);
		tvReply.setOnClickListener(this);

		etDynamicReply = (EditText) findViewById(R.id.et_dynamic_reply);

		etDynamicReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
			}
		});

		// refresh() fires the refresh listener above, which queues the first page.
		mListView.refresh();//刷新
		mListView.startLoadMore();//第一次进入页面的时候是不会出现加载样式的，所以先改变列表状态，使其出现加载样式
		mListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				// Touching or scrolling the list while the reply box has focus hides the keyboard
				// and the bar; returning false lets the list still handle the touch.
				case MotionEvent.ACTION_MOVE:
					// 当手指按下的时候
					if (etDynamicReply.hasFocus()) {
						hideKeyBoard();
						llDynamicReply.setVisibility(View.GONE);
					}
					break;

				default:
					break;
				}
				return false;
			}
		});
		etDynamicReply.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back hides the reply bar, and returning false leaves the back key to its normal
				// handling.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					llDynamicReply.setVisibility(View.GONE);
				}
				return false;
			}
		});

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Module and service id are set again before each queue because the same job object is reused
	 * for every page.
	 */
	private void addJob() {
		if (service != null) {
			fetchCommentListJob.setModule("sys_comment");
			fetchCommentListJob.setServiceId(service.getServiceId());
			jobManager.addJobInBackground(fetchCommentListJob);
		}
	}

	/**
	 * A true result for a posted comment scrolls to the top and refreshes, which goes through the
	 * refresh listener and resets the page.
	 */
	public void onEventMainThread(GetClickCommentEvent ev) {
		if (ev != null && ev.getResult()) {
			mListView.setSelection(0);
			mListView.refresh();
		}
	}

	public void onEventMainThread(GetCommentListEvent ev) {
		if (ev != null && ev.getCommentList() != null) {
			// A non-null list is required to enter here; a null event or list only reaches the
			// indicator handling below.
			List<Comment> level1CommentList = ev.getCommentList();
			EventType eventType = ev.getEventType();
			// POSTING replaces the adapter contents with the delivered list, even an empty one.
			if (eventType.equals(EventType.POSTING)) {
				if (level1CommentList != null && commentAdapter != null) {
					commentAdapter.clearItem();
					commentAdapter.addItemLast(level1CommentList);
					commentAdapter.notifyDataSetChanged();
				}

			} else if (eventType.equals(EventType.POSTED)) {

				if (level1CommentList != null) {
					// A load-more page is appended only when it has items, e.g. 10 new comments
					// after 20 gives 30; an empty page leaves the list as it is.
					if (ev.getState() == LoadingState.LOAD_MORE) {
						if (level1CommentList.size() != 0) {
							commentAdapter.addItemLast(level1CommentList);
							commentAdapter.notifyDataSetChanged();
						}
					} else if(ev.getState() == LoadingState.REFRESH  || ev.getState() == LoadingState.CACHE){  // 第一次加载(从服务端或者从缓存)
						// A refresh or cache result replaces everything: clear first, then insert
						// the new list at the top.
						commentAdapter.clearItem();
						commentAdapter.addItemTop(level1CommentList);
						commentAdapter.notifyDataSetChanged();
					}
				}
			} else if (eventType.equals(EventType.FAILURE)) {
				// A FAILURE event marks the refresh failed; the block below may then report
				// success, since the list was not null.
				mListView.setRefreshFail("加载失败");
			}
		}
		// This runs even for a null event or list, so the list's loading indicator is always
		// finished; a refresh without a list ends as failed.
		if (isDropDown) {
			if (ev == null || ev.getCommentList() == null) {
				mListView.setRefreshFail("加载失败");
				return;
			}
			mListView.setRefreshSuccess("加载成功");
			// After a successful refresh, load-more is re-enabled only while the job reports more
			// pages.
			if (fetchCommentListJob.isLastPage()) {
				mListView.stopLoadMore();
			} else {
				mListView.startLoadMore(); // 开启LoadingMore功能
			}

		} else {
			// The load-more branch always reports success, without checking the event, and turns
			// load-more off on the last page.
			mListView.setLoadMoreSuccess();
			if (fetchCommentListJob.isLastPage()) {
				mListView.stopLoadMore();
			}
		}
	}

	@Override
	public void onClick(View view, final Comment replyComment, final int position) {
		// Adapter callback for tapping a comment; a null comment does nothing.
		if (replyComment != null){
			this.replyComment = replyComment;
			etDynamicReply.setHint(getString(R.string.dynamic_hint_reply,replyComment.getName()));

			((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

			// The bar is shown and given focus 500 ms later on the list's message queue, after the
			// list scrolls so the tapped row sits at selection position - 1.
			mListView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.setSelection(position - 1);
					commentAdapter.notifyDataSetChanged();
					llDynamicReply.setVisibility(View.VISIBLE);
					etDynamicReply.setFocusable(true);
					etDynamicReply.setFocusableInTouchMode(true);
					etDynamicReply.requestFocus();

				}
			},500);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Only the reply button is handled; other views registered with this listener are ignored.
		if (id == tvReply.getId()){
			String content = etDynamicReply.getText().toString();
			// Empty input shows a toast and queues nothing.
			if (Strings.isEmpty(content)){
				ToastUtils.show(this,"输入内容!");
				return;
			}
			FetchClickCommentJob fetchClickCommentJob = null;
			// A reply to a comment uses that comment's service id and comment id, and clearing
			// replyComment makes the next send go to the service with a null comment id.
			if (replyComment != null){
				fetchClickCommentJob = new FetchClickCommentJob(replyComment.getServiceId(),content, replyComment.getCommentId());
				this.replyComment = null;
			}else {
				// This path reads service without a check, so it needs the intent extra to have
				// been present.
				fetchClickCommentJob = new FetchClickCommentJob(service.getServiceId(), content,null);
			}
			// The input is cleared, the bar hidden and the keyboard closed right away, without
			// waiting for the job's result.
			jobManager.addJobInBackground(fetchClickCommentJob);
			etDynamicReply.setText("");
			llDynamicReply.setVisibility(View.GONE);
			hideKeyBoard();
		}
	}

}
