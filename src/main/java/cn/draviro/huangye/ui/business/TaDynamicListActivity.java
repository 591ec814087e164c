/*
 * Shows the dynamic posts of the user passed in under "user" as a list with pull-to-refresh and
 * load-more. One FetchDynamicServiceSelectJob is created in localOnCreate and reused throughout.
 * The list listeners reset or advance its page, and addJob sets the type, user id and module
 * before queuing it. Results arrive over the event bus in onEventMainThread, which updates the
 * ServiceAdapter and then finishes the refresh or load-more state. Tapping a row opens that post's
 * detail screen.
 */
package cn.draviro.huangye.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ServiceAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.service.select.GetDynamicServiceSelectEvent;
import cn.draviro.huangye.jobs.service.FetchDynamicServiceSelectJob;
import cn.draviro.huangye.ui.home.DynamicActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class TaDynamicListActivity extends BaseActivity implements ZrcListView.OnItemClickListener
{

	private ZrcListView mListView;

	private ServiceAdapter serviceAdapter;

	private boolean isDropDown;

	/**
	 * setAdapter hands this list to the ServiceAdapter, and later changes go through the adapter's
	 * add and clear methods.
	 */
	private List<Service> serviceArrayList = new ArrayList<Service>();  // 动态列表  初始化后为空

	private FetchDynamicServiceSelectJob fetchServiceSelectJob;

	private User user;

	@Override
	protected void localOnCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.layout_ta_dynamic_list);
		Intent intent =getIntent();
		if(intent!=null){
			// With no user a toast is shown and finish() is called, but setup continues below;
			// addJob's user check then keeps any request from being queued.
			user= (User) intent.getSerializableExtra("user");
			if(user==null){
				ToastUtils.show(TaDynamicListActivity.this,"找不到该用户");
				finish();
			}
		}
		try
		{
			bus.register(this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The job is created before initView because the list listeners registered there use it.
		fetchServiceSelectJob = new FetchDynamicServiceSelectJob();

		initView();
		// The adapter is attached after initView, which assigns mListView; setAdapter does nothing
		// while mListView is null.
		setAdapter(serviceArrayList);


	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		try
		{
			// Unregistering only when registered covers the case where register threw in
			// localOnCreate.
			if(bus.isRegistered(this))
			{
				bus.unregister(this);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void initView()
	{
		headerBar = (HeaderBar) findViewById(R.id.headerbar);
		headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
		headerBar.handleStatus(new ComeBackFactory());

		mListView = (ZrcListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);

		// 设置 header
		final SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(getResources().getColor(R.color.theme_color));
		header.setCircleColor(getResources().getColor(R.color.theme_color));
		mListView.setHeadable(header);

		// 设置 footer
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(getResources().getColor(R.color.theme_color));
		mListView.setFootable(footer);

		// 刷新监听
		mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener()
		{
			@Override
			public void onStart()
			{
				isDropDown = true;
				// A refresh goes back to the first page of the shared job before re-queuing it.
				fetchServiceSelectJob.resetCurrentPage();
				addJob();
			}
		});

		// 加载更多监听
		mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener()
		{
			@Override
			public void onStart()
			{
				isDropDown = false;
				// Load-more advances the shared job's page; the handler appends the result when
				// the event's state is LOAD_MORE.
				fetchServiceSelectJob.incrementPage();
				addJob();
			}
		});

		mListView.refresh();  // 主动下拉刷新
		mListView.startLoadMore();   // 立即自动加载动态列表

	}

	public void setAdapter(List<Service> serviceArrayList)
	{
		if(mListView != null)
		{
			serviceAdapter = new ServiceAdapter(this, serviceArrayList);
			serviceAdapter.setShowFooter(true);
			serviceAdapter.setShowFooterFunction(false);
			mListView.setOnItemClickListener(this);
			mListView.setAdapter(serviceAdapter);
		}
	}

	private void addJob()
	{

		if(user!= null)
		{
			// The type, user id and module tag are set on every call because the same job instance
			// is queued again each time.
			fetchServiceSelectJob.setsType(ServiceType.Dynamic.getType());  // 只是请求动态
			fetchServiceSelectJob.setUserId(user.getUserId());     //  参数是用户id
			fetchServiceSelectJob.setModule("ta_dynamice_list");
			jobManager.addJobInBackground(fetchServiceSelectJob);
		}

	}

	// 动态列表  加载事件
	public void onEventMainThread(GetDynamicServiceSelectEvent event)
	{

		// Handled like the product list, with one difference: an empty refresh result on an empty
		// adapter shows a no-message toast.
		if(null != event && event.getServiceList() != null)
		{
			List<Service> list = event.getServiceList();
			EventType type = event.getEventType();
			if(type.equals(EventType.POSTING)) //正在发送
			{
				if(list != null && list.size() != 0 && serviceAdapter != null)
				{
					serviceAdapter.clearItem();
					serviceAdapter.addItemLast(list);
					serviceAdapter.notifyDataSetChanged();
				}
			}
			else if(type.equals(EventType.POSTED))   //发送完成
			{
				if(list != null)
				{
					if(list.size() != 0)
					{
						if(event.getState() == LoadingState.LOAD_MORE)
						{
							serviceAdapter.addItemLast(list);
						}
						else if(event.getState() == LoadingState.REFRESH
								|| event.getState() == LoadingState.CACHE)
						{
							serviceAdapter.clearItem();
							serviceAdapter.addItemTop(list);
						}
						serviceAdapter.notifyDataSetChanged();
					}
					else
					{
						// Only a REFRESH that returns nothing onto an adapter with no rows shows
						// the toast; an empty load-more page stays silent.
						if(serviceAdapter.getCount() == 0 && list.size() == 0 && event.getState() == LoadingState.REFRESH)
						{
							ToastUtils.show(TaDynamicListActivity.this, R.string.no_message);
						}
					}
				}

			}
			else if(type.equals(EventType.FAILURE)) //失败
			{
				mListView.setRefreshFail("加载失败");
			}
		}

		// A refresh reports success and then stops or re-enables load-more depending on whether
		// the job's last page was reached. A load-more clears its footer and stops at the last
		// page.
		if(isDropDown)
		{
			// A null event or list counts as a failed refresh and skips the paging update.
			if(event == null || event.getServiceList() == null)
			{
				mListView.setRefreshFail("加载失败");
				return;
			}
			mListView.setRefreshSuccess("加载成功");
			if(fetchServiceSelectJob.isLastPage())
			{
				mListView.stopLoadMore();
			}
			else
			{
				mListView.startLoadMore();
			}
		}
		else
		{
			mListView.setLoadMoreSuccess();
			if(fetchServiceSelectJob.isLastPage())
			{
				mListView.stopLoadMore();
			}
		}
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id)
	{
		// The row is read from the adapter rather than from serviceArrayList.
		Service service = serviceAdapter.getItem(position);

		if(service != null)
		{
			Intent intent = new Intent(this, DynamicActivity.class);
			intent.putExtra("service", service);
			CommonUtils.startDetailActivity(BusinessCardActivity.class, this, intent);
		}
	}

	protected class ComeBackFactory extends MainHeaderFactory
	{
		@Override
		public IHeaderBar create()
		{
			return new ComeBackMain();
		}
	}

	protected class ComeBackMain implements IHeaderBar
	{
		@Override
		public void show()
		{
			if(headerBar != null)
			{
				headerBar.setTitle(getString(R.string.dynamic_list));
				headerBar.setLeftBarText("返回");
			}
		}

		@Override
		public void leftButton(View v)
		{
			// The left "返回" button closes this screen.
			finish();
		}

		@Override
		public void rightButton(View v)
		{
			
		}

		@Override
		public void search(View v)
		{
		}

	}
}
