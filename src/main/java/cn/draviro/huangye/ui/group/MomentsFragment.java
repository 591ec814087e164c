/*
 * Shows a pull-to-refresh list of friends' moment posts and lets the user follow, like, forward,
 * comment on or open them. A pull-down, or a forced-refresh event, resets one shared fetch job to
 * its first page. Reaching the bottom advances that job's page. Both queue the same job, and its
 * result comes back as an event on the main thread, where it is merged into the adapter. Taps on
 * follow, like or forward queue background jobs, and their result events update the matching rows
 * in serviceArrayList and redraw. The fragment registers on the inherited bus in onCreate and
 * unregisters in onDestroy, so it receives events only in between.
 */
package cn.draviro.huangye.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ServiceAdapter;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.cache.FunctionCacheSetting;
import cn.draviro.huangye.base.cache.SimpleCacheStrategy;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.FriendStatus;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.common.GetRefreshMomentEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationMomentEvent;
import cn.draviro.huangye.event.service.select.GetMomentsServiceSelectEvent;
import cn.draviro.huangye.event.user.GetEditFriendsStatusEvent;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.FetchEditFriendsStatusJob;
import cn.draviro.huangye.jobs.service.FetchMomentsServiceSelectJob;
import cn.draviro.huangye.ui.business.ProductActivity;
import cn.draviro.huangye.ui.home.DynamicActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.vo.FriendStatusVo;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * Acts as the listener for both the row buttons and row taps, and receives bus events through its
 * onEventMainThread overloads.
 */
public class MomentsFragment extends BaseFragment implements OnClickServiceListener,
		ZrcListView.OnItemClickListener, View.OnClickListener {

	/**
	 * Shown in place of the list only when a refresh returns no posts and the adapter is empty.
	 */
	private TextView tvMomentsNoFriend;
	private ZrcListView mListView;
	private ServiceAdapter serviceAdapter;
	/**
	 * A single instance is reused for every page request, so its page counter and last-page flag
	 * carry over between refreshes and load-mores.
	 */
	private FetchMomentsServiceSelectJob fetchServiceSelectJob;
	/**
	 * Handed to the adapter in onCreateView; the click and result handlers index it by the row
	 * position.
	 */
	private List<Service> serviceArrayList = new ArrayList<Service>();
	/**
	 * True after a pull-down and false after a load-more; it selects how the list event handler
	 * finishes the header or footer animation.
	 */
	private boolean isDropDown;
	/**
	 * The stored refresh time, sent as the job's lastUpdate.
	 */
	private long refreshTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here because the list listeners set up from onCreateView, which runs after
		// onCreate, use it.
		fetchServiceSelectJob = new FetchMomentsServiceSelectJob();
		// A registration failure is only printed, so the screen still shows.
		try {
			bus.register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Unregisters before the base teardown.
		try {
			bus.unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_moments, null);

		initView(view);
		// The list starts empty and is filled by the refresh that initView starts.
		setAdapter(serviceArrayList);

		return view;
	}

	/**
	 * Does nothing before initView has found the list; each call builds a new adapter, replacing
	 * the old one and its rows.
	 */
	public void setAdapter(List<Service> list) {
		if (mListView != null) {
			serviceAdapter = new ServiceAdapter(getActivity(), list);
			serviceAdapter.setOnClickServiceListener(this);
			mListView.setOnItemClickListener(this);
			mListView.setAdapter(serviceAdapter);
		}
	}

	/**
	 * The job keeps the page set by refreshData or the load-more listener; only these request
	 * fields are written here before it is queued.
	 */
	private void addJob() {
		fetchServiceSelectJob.setLastUpdate(String.valueOf(refreshTime));
		fetchServiceSelectJob.setIsFriend("1");
		fetchServiceSelectJob.setModule("moment");
		jobManager.addJobInBackground(fetchServiceSelectJob);
	}

	/**
	 * A POSTING event with a non-empty list replaces the adapter contents. For POSTED, LOAD_MORE
	 * appends, while REFRESH or CACHE clears and puts the list on top; any other state only
	 * redraws and shows the list.
	 */
	public void onEventMainThread(GetMomentsServiceSelectEvent event) {
		if (event != null) {
			// The early return skips the finishing block below, so a failed load-more leaves the
			// footer as it is.
			if (event.getServiceList() == null) {
				if (isDropDown) {
					mListView.setRefreshFail("加载失败");
				}
				return;
			}
			List<Service> list = event.getServiceList();

			EventType type = event.getEventType();

			if (type.equals(EventType.POSTING)) {
				if (list != null && list.size() != 0) {
					if (serviceAdapter != null) {
						serviceAdapter.clearItem();
						serviceAdapter.addItemLast(list);
						serviceAdapter.notifyDataSetChanged();

					}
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

						tvMomentsNoFriend.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
					} else if (list.size() == 0 && event.getState() == LoadingState.REFRESH && serviceAdapter.getCount() == 0) {
						serviceAdapter.notifyDataSetChanged();
						tvMomentsNoFriend.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}
				}
			} else if (type.equals(EventType.FAILURE)) {
				mListView.setRefreshFail("加载失败");
			}
		}

		// This runs for a null event and after FAILURE too, so the header or footer always stops
		// spinning; a null service list returns early, ending a refresh as failed.
		if (isDropDown) {
			mListView.setRefreshSuccess("加载成功");
			// After a refresh, load-more is turned back on unless the job is on its last page.
			// After a load-more, the footer is stopped only on the last page.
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
	 * Each row whose user id matches the followed row's user gets the new status. So if rows 0 and
	 * 2 are by the same user, following from row 2 updates both.
	 */
	public void onEventMainThread(GetEditFriendsStatusEvent event) {
		if (event != null && event.getResult() != null) {
			FriendStatusVo result = event.getResult();
			int position = event.getPosition();
			if (result != null && position != -1) {
				Service s = serviceArrayList.get(position);
				for (int i = 0; i < serviceArrayList.size(); i++) {
					s = serviceArrayList.get(i);
					if (s.getUserId().equals(
							serviceArrayList.get(position).getUserId())) {
						s.setFriendStatus(FriendStatus.ofStatus(result.getFriendStatus()).getStatus());
					}
				}

				serviceAdapter.notifyDataSetChanged();
				ToastUtils.show(getActivity(), "关注成功");
			}
		}
	}

	/**
	 * Refreshes when the list is empty or a refresh is forced. isDropDown is left unchanged, so
	 * the finishing step uses whichever mode the last gesture set.
	 */
	public void onEventMainThread(GetRefreshMomentEvent event) {
		if (event != null && event.isForceRefresh() != null) {
			boolean result = event.isForceRefresh();
			Log.i("vita", "GetRefreshMomentEvent 1");
			Log.i("vita", "GetRefreshMomentEvent = " + serviceAdapter.getCount() + " result = " + result);
			if (serviceAdapter.getCount() == 0 || result) {
				Log.i("vita", "GetRefreshMomentEvent 2");
				refreshData();
			}
		}
	}

	/**
	 * Only acts when the position is still in range and still holds the same service id, so a row
	 * that has shifted since the tap is left alone.
	 */
	public void onEventMainThread(GetAticlesOperationMomentEvent event) {
		if (event != null && event.getResult() != null) {
			boolean result = event.getResult();
			int position = event.getPosition();
			AticlesOperationType aticlesOperationType = event
					.getAticlesOperationType();
			if (result && position != -1 && position < serviceArrayList.size()
					&& serviceArrayList.get(position).getServiceId().equals(event.getServiceId())) {
				Service service = serviceArrayList.get(position);
				if (aticlesOperationType == AticlesOperationType.Admire) {
					// Counts are stored as strings, so they are parsed, incremented and written
					// back, for example "7" becomes "8".
					service.setAdmireTime(""
							+ (Integer.parseInt(service.getAdmireTime()) + 1));
					ToastUtils.show(getActivity(), "点赞成功");
				} else if (aticlesOperationType == AticlesOperationType.Forward) {
					service.setForwardTime(""
							+ (Integer.parseInt(service.getForwardTime()) + 1));
					ToastUtils.show(getActivity(), "转发成功");
				}

				serviceAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A null input returns a new empty list and keeps the field; any other list replaces the field
	 * and is returned.
	 */
	private List<Service> setData(List<Service> list) {
		if (list == null) {
			list = new ArrayList<Service>();
		} else {
			serviceArrayList = list;
		}

		return list;
	}

	private void refreshData() {
		// The current time is saved first, so the value read back on the next line is the new one.
		HuangYeData.saveMomentsRefreshTime(CommonUtils.getCurrentTime());
		refreshTime = getMomentTime();
        fetchServiceSelectJob.setLastUpdate(String.valueOf(refreshTime));
        // Resetting the page makes a refresh always start from the first page, whatever load-mores
        // came before.
        fetchServiceSelectJob.resetCurrentPage();
        addJob();
	}

	private void initView(View view) {
		mListView = (ZrcListView) view.findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);

		SimpleHeader header = new SimpleHeader(getActivity());
		header.setTextColor(getResources().getColor(R.color.theme_color));
		header.setCircleColor(getResources().getColor(R.color.theme_color));
		mListView.setHeadable(header);

		// 设置加载更多的样式
		SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(getResources().getColor(R.color.theme_color));
		mListView.setFootable(footer);

		// 下拉刷新事件回调
		mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				// Set before the request so the result handler finishes the header rather than the
				// footer.
				isDropDown = true;
				refreshData();
			}
		});

		// 加载更多事件回调
		mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				isDropDown = false;
				// The page is advanced before queueing, so the job asks for the next page.
				fetchServiceSelectJob.incrementPage();

				addJob();
			}
		});
		// Both listeners are set above, so a start callback fired from here reaches them.
		mListView.refresh();
		mListView.startLoadMore();

		tvMomentsNoFriend = (TextView) view
				.findViewById(R.id.tv_moments_no_friend);
	}

	@Override
	public void onAttention(String targetId, String editType, int position) {
		// The position travels with the job so that the result handler can find the row to update.
		FetchEditFriendsStatusJob job = new FetchEditFriendsStatusJob(targetId,
				editType, position);
		jobManager.addJobInBackground(job);
	}

	@Override
	public void onAdmire(String serviceId, int position) {
		// The position is carried so the operation-result handler can check and update that row.
		FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob(
				"moment", serviceId, AticlesOperationType.Admire, position);
		jobManager.addJobInBackground(fetchAticlesOperationJob);
	}

	@Override
	public void onForward(String serviceId, int position) {
		// Same as a like, but the result increments the forward count.
		FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob(
				"moment", serviceId, AticlesOperationType.Forward, position);
		jobManager.addJobInBackground(fetchAticlesOperationJob);
	}

	@Override
	public void onComment(String serviceId, int position) {
		// Commenting opens the post's detail screen, as on the home feed.
		Intent intent = new Intent(getActivity(), DynamicActivity.class);
		// The whole Service object goes to the detail screen as an extra.
		intent.putExtra("service", serviceArrayList.get(position));
		startActivity(intent);
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		Service service = serviceArrayList.get(position);
		if (service != null) {
			/* 检测本条service是否已经阅读过 */
            SimpleCacheStrategy strategy = new SimpleCacheStrategy(new FunctionCacheSetting());
            // The key is the module prefix plus the service id. The read report is queued only the
            // first time a post is opened, and the key is saved first so later taps skip it.
            boolean r = strategy.operate("moments" + service.getServiceId());
            if (!r) {
            	strategy.saveCacheKey("moments" + service.getServiceId());
	            FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob(
	                    "moment",
	                    service.getServiceId(),
	                    AticlesOperationType.Read, -1);
	            jobManager.addJobInBackground(fetchAticlesOperationJob);
            }

			// Products open in view mode on the product screen; every other type opens the detail
			// screen.
			if (ServiceType.ofType(service.getSType()) == ServiceType.Product) {
				Intent intent = new Intent(getActivity(), ProductActivity.class);
				intent.putExtra("service_input_type",
						ServiceInputType.VIEW.getType());
				intent.putExtra("service", service);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), DynamicActivity.class);
				intent.putExtra("service", service);
				startActivity(intent);
			}

		}
	}

	@Override
	public void onCollect(String serviceId, String type, int position) {

	}

	private long getMomentTime() {
		// Returns the stored moments refresh time that refreshData saved.
		return HuangYeData.getMomentsRefreshTime();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void onRestoreState(Bundle savedInstanceState) {
		super.onRestoreState(savedInstanceState);
		Log.i("vita", "== onRestoreState");
	}

	@Override
	protected void onSaveState(Bundle outState) {
		// Adds only a log line to the base behaviour; no list state is saved here.
		super.onSaveState(outState);
		Log.i("vita", "== onSaveState");
	}

}
