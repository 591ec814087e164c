/*
 * Paged list of the logged-in user's admire messages, backed by MyAdmireListAdapter on a
 * ZrcListView. One FetchAdmireShareForwardJob is reused for every page: the refresh and load-more
 * listeners set isDropDown and reset or advance its page, and addJob configures it for Admire and
 * module "msg_admire" before queuing. GetAdmireListEvent results update the adapter, record the
 * fetch time and close the loading indicator according to isDropDown. Tapping a row opens
 * DynamicActivity for that row's service. The screen registers on the bus in localOnCreate,
 * unregisters in onDestroy and clears the admire unread counter in onResume.
 */
package cn.draviro.huangye.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.MyAdmireListAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.service.GetAdmireListEvent;
import cn.draviro.huangye.jobs.FetchAdmireShareForwardJob;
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

public class AdmireMessageActivity extends BaseActivity implements View.OnClickListener, ZrcListView.OnItemClickListener {

	@Inject AccountModel accountModel;

	private ZrcListView listView;

	private FetchAdmireShareForwardJob fetchAdmireShareForwardJob;
	private String userId;
	private List<Admire> admireList;
	private MyAdmireListAdapter admireListAdapter;
	private long addTime;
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
				headerBar.setTitle(getString(R.string.message_admire_message));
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
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_admire_message);
		// The list exists before initView, which hands it to the adapter.
		admireList = new ArrayList<Admire>();
		try {
			bus.register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getLastModel must return an account, as its user id is read without a null check.
		Account account = accountModel.getLastModel();
		userId = account.getUserId();
		// The job is created before initView because the refresh fired there calls
		// resetCurrentPage on it.
		fetchAdmireShareForwardJob = new FetchAdmireShareForwardJob();
		initView();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(bus != null){
			// Each resume sets the shared admire unread counter to 0 and posts an Admire
			// StatisticsEvent.
			AppStatic.admireUnReadCount = 0;
			bus.post(new StatisticsEvent(MessageStatisticsType.Admire, false));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Matches the register call in localOnCreate; failures are printed, not rethrown.
			bus.unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private long getRefreshTime() {
		// Reads the time that the result handler stores after each POSTED event.
		return HuangYeData.getMyAdmireTime();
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

		// 设置ListView下拉刷新监听器
		listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				isDropDown = true;
				fetchAdmireShareForwardJob.resetCurrentPage();
				addJob();
			}
		});

		listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				isDropDown = false;
				fetchAdmireShareForwardJob.incrementPage();
				addJob();
			}
		});

		// The adapter is attached before refresh() so the first result has somewhere to go.
		admireListAdapter = new MyAdmireListAdapter(this, admireList);
		listView.setAdapter(admireListAdapter);
		listView.refresh();// 刷新
		listView.startLoadMore();// 第一次进入页面的时候是不会出现加载样式的，所以先改变列表状态，使其出现加载样式

	}

	private void addJob() {
		// Recreates the job if it is missing, then sets the operation type, module and user id on
		// every call because the same object serves every page.
		if (fetchAdmireShareForwardJob == null) {
			fetchAdmireShareForwardJob = new FetchAdmireShareForwardJob();
		}
		fetchAdmireShareForwardJob.setAticlesOperationType(AticlesOperationType.Admire);
		fetchAdmireShareForwardJob.setModule("msg_admire");
		fetchAdmireShareForwardJob.setUserId(userId);
		jobManager.addJobInBackground(fetchAdmireShareForwardJob);
	}

	public void onEventMainThread(GetAdmireListEvent ev) {
		if (ev != null && ev.getAdmireList() != null) {
			// This local list shadows the field of the same name and holds only the delivered
			// page.
			List<Admire> admireList = ev.getAdmireList();
			EventType eventType = ev.getEventType();
			if (eventType.equals(EventType.POSTING)) {
				// Unlike a POSTED result, an empty POSTING list is ignored, so the items on screen
				// stay.
				if (admireList != null && admireList.size() != 0) {
					if (admireListAdapter != null) {
						admireListAdapter.clearItem();
						admireListAdapter.addItemLast(admireList);
						admireListAdapter.notifyDataSetChanged();
					}

				}

			} else if (eventType.equals(EventType.POSTED)) {

				if (admireList != null) {
					// A non-empty page is appended for LOAD_MORE and replaces the contents for
					// REFRESH or CACHE; any other state only notifies the adapter.
					if (admireList.size() != 0) {
						if (ev.getState() == LoadingState.LOAD_MORE) { // 加载更多
							admireListAdapter.addItemLast(admireList);
						} else if (ev.getState() == LoadingState.REFRESH || ev.getState() == LoadingState.CACHE) { // 第一次加载
							admireListAdapter.clearItem();
							admireListAdapter.addItemTop(admireList);
						}
						admireListAdapter.notifyDataSetChanged();
					} else if (admireList.size() == 0) {
						// An empty refresh shows the no-message toast only when the adapter is
						// also empty; an empty load-more shows nothing.
						if (ev.getState() == LoadingState.REFRESH && admireListAdapter.getCount() == 0) {
							ToastUtils.show(this, R.string.no_message);
						}
					}
				}
				// The current time is saved after every POSTED event, including empty ones.
				HuangYeData.saveMyAdmireTime(CommonUtils.getCurrentTime());
				addTime = getRefreshTime();
			} else if (eventType.equals(EventType.FAILURE)) {
				listView.setRefreshFail("加载失败");
			}
		}
		// This runs for every event, including a null one, so the list's indicator is always
		// finished; a refresh without a list ends as failed.
		if (isDropDown) {
			if (ev == null || ev.getAdmireList() == null) {
				listView.setRefreshFail("加载失败");
				return;
			}
			listView.setRefreshSuccess("加载成功");
			if (fetchAdmireShareForwardJob.isLastPage()) {
				listView.stopLoadMore();
			} else {
				listView.startLoadMore();
			}
		} else {
			// Load-more always reports success here and turns load-more off once the job reports
			// the last page.
			listView.setLoadMoreSuccess();
			if (fetchAdmireShareForwardJob.isLastPage()) {
				listView.stopLoadMore();
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		// The position from the list is passed straight to the adapter, and a null item opens
		// nothing.
		Admire admire = (Admire) admireListAdapter.getItem(position);
		if (admire != null) {
			Intent intent = new Intent(this,DynamicActivity.class);
			// Only the service id is set on the Service sent as the "service" extra.
			Service service = new Service();
			service.setServiceId(admire.getServiceId());
			intent.putExtra("service",service);
			startActivity(intent);
		}
	}

}
