/*
 * Shows a paged, pull-to-refresh list of services matching a search keyword, and opens a service's
 * detail screen when one is tapped. The list's refresh and load-more listeners set the page on one
 * shared FetchSearchServiceSelectJob and queue it. Results come back on the event bus as
 * GetSearchServiceSelectEvent; the handler merges them into the adapter and closes the pending
 * refresh or load-more. A SearchKeywordEvent swaps the keyword and restarts from page one. The
 * fragment registers on the bus in onCreate and unregisters in onDestroy, and the adapter must
 * exist before either list listener fires.
 */
package cn.draviro.huangye.ui.common.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ServiceAdapter;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.cache.FunctionCacheSetting;
import cn.draviro.huangye.base.cache.SimpleCacheStrategy;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.common.SearchKeywordEvent;
import cn.draviro.huangye.event.service.select.GetSearchServiceSelectEvent;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.service.FetchSearchServiceSelectJob;
import cn.draviro.huangye.ui.home.DynamicActivity;
import cn.draviro.huangye.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class SearchSerivceFragment extends BaseFragment implements
	zrc.widget.ZrcListView.OnItemClickListener,OnClickServiceListener {
	private ZrcListView mListView;
	// 适配器
	private ServiceAdapter serviceAdapter;
	// 是否下拉刷新
	private boolean isDropDown;
	// 启动任务
	private FetchSearchServiceSelectJob fetchServiceSelectJob;
	
	/**
	 * Shown only after a refresh returns an empty list; hidden again whenever a non-empty page
	 * arrives.
	 */
	private TextView tvNoInfo;
	
	/**
	 * The keyword defaults to a string of two quote marks, and the keyword event handler puts that
	 * same value back whenever an empty search is submitted.
	 */
	private String type, keyword = "\"\"", tempKeyword = keyword;
	/**
	 * Handed to the adapter in onCreateView and read by position in onItemClick.
	 */
	private List<Service> serviceArrayList = new ArrayList<Service>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			keyword = getArguments().getString("keyword", "\"\"");
			type = getArguments().getString("search");
		}
		// Created once and reused for every request, so its page counter carries the paging state
		// between refreshes and load-more calls.
		fetchServiceSelectJob = new FetchSearchServiceSelectJob();
		try {
			// Registration lets both onEventMainThread handlers receive fetch results and keyword
			// changes; a failure here is only printed.
			bus.register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_search_bussiness_card, null);
		
		initView(view);
		
		// Must run after initView, because setAdapter does nothing while mListView is null, and
		// addJob needs the adapter created here.
		setAdapter(serviceArrayList);

		return view;
	}

	/**
	 * 初始化控件
	 * 
	 * @param view
	 */
	private void initView(View view) {
		mListView = (ZrcListView) view.findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);

		// 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
		SimpleHeader header = new SimpleHeader(getActivity());
		// 设置下拉样式
		header.setTextColor(getResources().getColor(R.color.theme_color));
		header.setCircleColor(getResources().getColor(R.color.theme_color));
		mListView.setHeadable(header);

		// 设置加载更多
		SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(getResources().getColor(R.color.theme_color));
		mListView.setFootable(footer);

		// 设置下拉刷新事件监听
		mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				// Recorded so the result handler knows to finish a refresh rather than a
				// load-more.
				isDropDown = true;
				// 重置当前页数
				fetchServiceSelectJob.resetCurrentPage();
				addJob();
			}
		});

		mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				isDropDown = false;
				// 跳到下一页
				fetchServiceSelectJob.incrementPage();
				addJob();
			}
		});
		tvNoInfo = (TextView) view.findViewById(R.id.tv_no_info);

		// Puts the list into its load-more state as soon as the view is built.
		mListView.startLoadMore();
	}

	/**
	 * Sends the current keyword with a fixed type and forward setting; the calling listener has
	 * already set the page. The adapter footer is turned off before the job is queued.
	 */
	private void addJob() {
		fetchServiceSelectJob.setKeyword(keyword);
		fetchServiceSelectJob.setsType(Constants.MyInfo.S_TYPE_TOPIC);
		fetchServiceSelectJob.setShowForward(String.valueOf(0));
		serviceAdapter.setShowFooter(false);
		jobManager.addJobInBackground(fetchServiceSelectJob);
	}

	/**
	 * 设置适配器
	 * 
	 * @param serviceArrayList
	 */
	public void setAdapter(List<Service> serviceArrayList) {
		// Before onCreateView has built the list this is a no-op, so a call made earlier leaves
		// the adapter unset.
		if (mListView != null) {
			serviceAdapter = new ServiceAdapter(getActivity(),
					serviceArrayList);
			serviceAdapter.setOnClickServiceListener(this);
			mListView.setOnItemClickListener(this);
			mListView.setAdapter(serviceAdapter);
		}
	}

	/**
	 * POSTING replaces the items with a non-empty payload, POSTED merges by loading state, and
	 * FAILURE marks the refresh as failed. For example, a POSTED LOAD_MORE page of 10 is appended
	 * at the end, while a POSTED REFRESH with 0 items empties the adapter and shows the no-info
	 * text.
	 */
	public void onEventMainThread(GetSearchServiceSelectEvent event) {
		if (event != null && event.getServiceList() != null) {
			List<Service> list = event.getServiceList();
			EventType type = event.getEventType();
			if (type.equals(EventType.POSTING)) {
				if (list == null || list.size() == 0 || serviceAdapter == null) {}
				else {
					serviceAdapter.clearItem();
					serviceAdapter.addItemLast(list);
					serviceAdapter.notifyDataSetChanged();
				}
			} else if (type.equals(EventType.POSTED)) {
				if (list != null) {
					if (list.size() != 0) {
						if (event.getState() == LoadingState.LOAD_MORE) {
							serviceAdapter.addItemLast(list);
						} else if (event.getState() == LoadingState.REFRESH
								|| event.getState() == LoadingState.CACHE) {
							serviceAdapter.clearItem();
							serviceAdapter.addItemTop(list);
						}
						serviceAdapter.notifyDataSetChanged();
						tvNoInfo.setVisibility(View.GONE);
					} else if (list.size() == 0
							&& event.getState() == LoadingState.REFRESH) {
						if (serviceAdapter.getCount() != 0) {
							serviceAdapter.clearItem();
						}
						serviceAdapter.notifyDataSetChanged();
						tvNoInfo.setVisibility(View.VISIBLE);
					}
				}
			}
			else if (type.equals(EventType.FAILURE)) {
				mListView.setRefreshFail("加载失败");
			}
		}

		// 下拉刷新或者上拉加载完成
		if (isDropDown) {
			if (event == null || event.getServiceList() == null) {
				mListView.setRefreshFail("加载失败");
			} else {
				mListView.setRefreshSuccess("加载成功");
			}
			// 开始自动加载
			if (fetchServiceSelectJob.isLastPage()) {
				mListView.stopLoadMore();
			} else {
				mListView.startLoadMore();
			}

		} else {
			mListView.setLoadMoreSuccess();
			if (fetchServiceSelectJob.isLastPage()) {
				mListView.stopLoadMore();
			}
		}
	}

	/**
	 * Setting the keyword and then refreshing makes the refresh listener reset the job to page one
	 * and fetch with the new keyword.
	 */
	public void onEventMainThread(SearchKeywordEvent event) {
		if (event != null && event.getKeyword() != null) {
			keyword = event.getKeyword();
			if (Strings.isEmpty(keyword)) {
				keyword = "\"\"";
			}
			mListView.refresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Does nothing before the list view exists.
	 */
	public void refresh() {
		if (mListView != null) {
			mListView.refresh();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			bus.unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		// The position indexes the list that was handed to the adapter in onCreateView.
		if (serviceArrayList != null) {
			Service service = serviceArrayList.get(position);
			if (service != null) {
				// A Read operation is queued once per service (under the home list's key) before
				// its detail screen opens. The job is made only when it is queued: making one
				// retires the operation jobs made before it.
				SimpleCacheStrategy simpleCacheStrategy = new SimpleCacheStrategy(new FunctionCacheSetting());
				if (!simpleCacheStrategy.operate("home" + service.getServiceId())) {
					simpleCacheStrategy.saveCacheKey("home" + service.getServiceId());
					FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob(
							"home", service.getServiceId(),
							AticlesOperationType.Read, -1);
					jobManager.addJobInBackground(fetchAticlesOperationJob);
				}
				Intent intent = new Intent(getActivity(), DynamicActivity.class);
				// The Service object itself goes into the intent extra, so it has to be Parcelable
				// or Serializable.
				intent.putExtra("service", service);
				startActivity(intent);
			}
		}
	}

	/**
	 * The adapter's button callbacks are left empty, so those buttons do nothing in search
	 * results.
	 */
	@Override
	public void onAttention(String targetId, String editType, int position) {

	}

	@Override
	public void onAdmire(String serviceId, int position) {

	}

	@Override
	public void onForward(String serviceId, int position) {

	}

	@Override
	public void onComment(String serviceId, int position) {

	}

	@Override
	public void onCollect(String serviceId, String isCollect, int position) {

	}
}
