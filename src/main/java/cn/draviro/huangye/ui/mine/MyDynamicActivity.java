/*
 * Lists the signed-in user's own dynamic posts with paged pull-to-refresh and load-more. One
 * FetchDynamicServiceSelectJob is reused for every fetch: a refresh resets its page, and load-more
 * advances it. The results arrive as GetDynamicServiceSelectEvent. The bottom button opens
 * PublishServiceActivity and a tapped post opens DynamicActivity. A result from either that
 * carries extras triggers a fresh refresh. Without a stored account, userId stays null and no
 * fetch is ever queued.
 */
package cn.draviro.huangye.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ServiceAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.service.select.GetDynamicServiceSelectEvent;
import cn.draviro.huangye.jobs.service.FetchDynamicServiceSelectJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.home.DynamicActivity;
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
 * 我的动态
 * 
 */

public class MyDynamicActivity extends BaseActivity implements ZrcListView.OnItemClickListener, View.OnClickListener{

	
	@Inject AccountModel 		accountModel;
	private ZrcListView 		mListView;
	private TextView 			tvPostDynamic;
	private ServiceAdapter 		serviceAdapter;
	private FetchDynamicServiceSelectJob 		fetchServiceSelectJob;
	private List<Service> serviceArrayList = new ArrayList<>();

	private String userId;
	private boolean isDropDown;
	
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.layout_my_dynamic);
		
		// If there is no last account, userId stays null and addJob silently does nothing, so the
		// list stays empty.
		Account account = accountModel.getLastModel();
		if(account != null)
			userId = account.getUserId();
		try {
			bus.register(this);
		} catch(Exception e) {
			e.printStackTrace();
		}
		// The job must exist before initView, because the refresh listeners and
		// mListView.refresh() use it.
		fetchServiceSelectJob = new FetchDynamicServiceSelectJob();
		initView();
		// This must follow initView: setAdapter does nothing while mListView is null.
		setAdapter(serviceArrayList);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The isRegistered check avoids unregistering when registration in localOnCreate
			// failed.
			if (bus.isRegistered(this)) {
				bus.unregister(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void initView() {
		headerBar = (HeaderBar) this.findViewById(R.id.headerbar);
		headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
		headerBar.handleStatus(new ComeBackFactory());
		//底部发表动态按钮
		tvPostDynamic = (TextView) this.findViewById(R.id.tv_post_dynamic);
		tvPostDynamic.setOnClickListener(this);
		
		mListView = (ZrcListView) this.findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);
		
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(getResources().getColor(R.color.theme_color));
		header.setCircleColor(getResources().getColor(R.color.theme_color));
		mListView.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(getResources().getColor(R.color.theme_color));
		mListView.setFootable(footer);

		// 下拉刷新事件回调（可选）
		mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				isDropDown = true;
				// A refresh starts again from the first page; load-more instead advances the page
				// before queuing the same job.
				fetchServiceSelectJob.resetCurrentPage();
				addJob();
			}
		});
		mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				isDropDown = false;
				fetchServiceSelectJob.incrementPage();
				addJob();
			}
		});
		mListView.refresh();
		// Turns on automatic loading when the user scrolls to the bottom; the refresh result later
		// turns it off on the last page.
		mListView.startLoadMore();// 设置是否自动获取更多(滑动到底部时-自动加载)
		
		
	}
	
	public void setAdapter(List<Service> list){
		if(mListView != null){
		    serviceAdapter = new ServiceAdapter(this,list);
		    serviceAdapter.setShowFooter(true);
		    serviceAdapter.setShowFooterFunction(false);
		    mListView.setOnItemClickListener(this);
		    mListView.setAdapter(serviceAdapter);
		}
	}
	private void addJob() {
		if(userId !=null){
			// The type, user and module are set again before every queue, on the same job object.
			fetchServiceSelectJob.setsType(ServiceType.Dynamic.getType());
			fetchServiceSelectJob.setUserId(userId);
			fetchServiceSelectJob.setModule("my_dynamic");
			jobManager.addJobInBackground(fetchServiceSelectJob);
		}
	}

	public void onEventMainThread(GetDynamicServiceSelectEvent event) {
		if (event != null && event.getServiceList() != null) {
			List<Service> list = event.getServiceList();
			EventType type = event.getEventType();

			if (type.equals(EventType.POSTING)) {
				// Unlike the collection screen, POSTING replaces the rows even with an empty list.
				if (list != null  && serviceAdapter != null) {
					serviceAdapter.clearItem();
					serviceAdapter.addItemLast(list);
					serviceAdapter.notifyDataSetChanged();
				}
			} else if (type.equals(EventType.POSTED)) {
				if (list != null) {
					if(list.size()!=0){
						if(event.getState() == LoadingState.LOAD_MORE){
							serviceAdapter.addItemLast(list);
						}else if(event.getState() == LoadingState.REFRESH || event.getState() == LoadingState.CACHE){
							serviceAdapter.clearItem();
							serviceAdapter.addItemTop(list);
						}
						serviceAdapter.notifyDataSetChanged();
					}else if(serviceAdapter.getCount() == 0 && list.size() == 0 && event.getState() == LoadingState.REFRESH){
						ToastUtils.show(this,R.string.no_message);
					}
					

				}
			} else if (type.equals(EventType.FAILURE)) {
				
				mListView.setRefreshFail("加载失败");
			}
		}
		
		// For a refresh, a null event or list marks the header failed and returns. Otherwise
		// load-more is re-enabled unless the job reports its last page.
		if (isDropDown) {
			if (event == null || event.getServiceList() == null) {
				mListView.setRefreshFail("加载失败");
				return;
			}
			// 加载成功
			mListView.setRefreshSuccess("加载成功");
			if(fetchServiceSelectJob.isLastPage()) {
				mListView.stopLoadMore();
			} else {
				mListView.startLoadMore(); // 刷新完成以后，再允许加载更多
			}
		} else {
			// After a load-more, the footer is finished, and further loading stops once the last
			// page is reached.
			mListView.setLoadMoreSuccess();
			if(fetchServiceSelectJob.isLastPage()) {
				mListView.stopLoadMore();
			}
		}
		
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		Service service = serviceAdapter.getItem(position);
		if(service!=null){
			Intent intent = new Intent();
			// With CLEAR_TOP and CLEAR_TASK, DynamicActivity opens in a new task, and
			// is_show_own_operator asks it to show the owner's controls.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("is_show_own_operator", true);
			intent.putExtra("service", service);
			intent.setClass(this, DynamicActivity.class);
			startActivityForResult(intent, 1);
		}
	}


	@Override
	public void onClick(View v) {
		// Only tvPostDynamic registers this listener, so any click here opens the publish screen
		// to add a new dynamic post.
		Intent intent = new Intent();
		intent.putExtra("service_type", ServiceType.Dynamic.getType());
		intent.putExtra("service_input_type", ServiceInputType.ADD.getType());
		intent.putExtra("service_is_add", true);
		intent.setClass(this, PublishServiceActivity.class);
		startActivityForResult(intent, 1);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// requestCode and resultCode are not checked. Any returned intent with a non-null extras
		// bundle reloads the list from the first page.
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				mListView.refresh();
			}
		}
	}
	
	
	/**
	 * Supplies the header bar with ComeBackMain when initView sets the bar up.
	 */
	protected class ComeBackFactory extends MainHeaderFactory {

		@Override
		public IHeaderBar create() {
			return new ComeBackMain();
		}
		
	}
	
	/**
	 * Header behaviour for this screen: the dynamic title, a back label on the left that closes
	 * the activity, and no right or search action.
	 */
	protected class ComeBackMain implements IHeaderBar {

		@Override
		public void show() {
			if(headerBar != null){
				headerBar.setTitle(getString(R.string.mine_dynamic_titile));
				headerBar.setLeftBarText("返回");
			}
		}

		@Override
		public void leftButton(View v) {
			MyDynamicActivity.this.finish();
		}

		@Override
		public void rightButton(View v) {

		}

		@Override
		public void search(View v) {
			
		}
		
	}
}
