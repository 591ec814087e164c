/*
 * Lists the products published by the user passed in under "user", with an optional industry and
 * region filter and pull-to-refresh and load-more paging on a ZrcListView. One
 * FetchProductListSelectJob is reused for every request. The refresh and load-more listeners reset
 * or advance its page and re-queue it on the job manager. Results return over the event bus to
 * onEventMainThread, which fills the adapter and finishes the list's refresh or load-more state.
 * Choosing a region or industry goes through startActivityForResult; onActivityResult stores the
 * new ids, clears the rows and reloads from page one. Collecting a product queues a separate job
 * whose result event bumps that row's collect count.
 */
package cn.draviro.huangye.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ProductAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationProductListEvent;
import cn.draviro.huangye.event.service.select.GetProductListSelectEvent;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.service.FetchProductListSelectJob;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.ui.common.RegionChooseActivity;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class ProductListActivity extends BaseActivity implements View.OnClickListener, ZrcListView.OnItemClickListener, OnClickServiceListener
{
	private TextView tvBusinessPublishedProducts;                    // 发布的产品
	private TextView tvBusinessIndustry;                             // 产品所属行业
	private TextView tvBusinessCity;                                 // 产品所属地区

	/**
	 * Assigned in initView; the header callbacks in ComeBackMain read this field.
	 */
	private HeaderBar headerBar;

	private ZrcListView listView;

	/**
	 * A single job instance shared by addJob and both list listeners, so its page counter and
	 * filters carry over between requests.
	 */
	private FetchProductListSelectJob fetchServiceSelectJob;

	private List<Service> serviceList;
	private ProductAdapter productAdapter;

	/**
	 * Filter ids stay null until a choice comes back in onActivityResult, and addJob passes them
	 * to the job as they are on every call.
	 */
	private String industryId;
	private String cityId;
	private String provinceId;

	/**
	 * True when the pending request came from pull-to-refresh and false for load-more;
	 * onEventMainThread uses it to decide which list state to finish.
	 */
	private boolean isDropDown;

	private final String PRODUCT="1";
	private User user;

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Any exception from the bus here is only logged, so teardown continues.
		try
		{
			bus.unregister(this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.layout_business);
        Intent intent =getIntent();
		if(intent!=null){
			user= (User) intent.getSerializableExtra("user");
			// Returning here skips bus registration and initView, so no list or job is set up.
			if(user==null){
				ToastUtils.show(ProductListActivity.this,"找不到该用户");
				finish();
				return;
			}
		}

		// The adapter is built on this list in initView, and onItemClick and the collect-result
		// handler index into it by row position.
		serviceList = new ArrayList<Service>();
		try
		{
			// Registration happens before initView queues the first request, so that request's
			// result events reach onEventMainThread.
			bus.register(this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		initView();
	}

	@Override
	protected void initView()
	{
		headerBar = (HeaderBar) findViewById(R.id.headerbar);
		headerBar.setType(HeaderBar.HeaderType.SEARCH);
		headerBar.handleStatus(new ComeBackFactory());

		tvBusinessPublishedProducts = (TextView) findViewById(R.id.tv_business_published_products);
		tvBusinessPublishedProducts.setOnClickListener(this);

		tvBusinessIndustry = (TextView) findViewById(R.id.tv_business_industry);   // 行业条件选择
		tvBusinessIndustry.setOnClickListener(this);
		tvBusinessCity = (TextView) findViewById(R.id.tv_business_city);       // 地区条件选择
		tvBusinessCity.setOnClickListener(this);

		// These are the defaults shown while no region or industry filter is set.
		tvBusinessCity.setText("全国");
		tvBusinessIndustry.setText("全部");

		listView = (ZrcListView) findViewById(R.id.zListView);
		listView.setOnItemClickListener(this);

		// 设置 header
		final SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(getResources().getColor(R.color.theme_color));
		header.setCircleColor(getResources().getColor(R.color.theme_color));
		listView.setHeadable(header);

		// 设置 footer
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(getResources().getColor(R.color.theme_color));
		listView.setFootable(footer);

		// 刷新监听
		listView.setOnRefreshStartListener(new ZrcListView.OnStartListener()
		{
			@Override
			public void onStart()
			{
				// Pull-to-refresh restarts the shared job at its first page and keeps whatever
				// filters it already holds.
				isDropDown = true;
				fetchServiceSelectJob.resetCurrentPage();
				jobManager.addJobInBackground(fetchServiceSelectJob);
			}
		});

		// 加载更多监听
		listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener()
		{
			@Override
			public void onStart()
			{
				// Load-more advances the shared job's page; the event handler appends the result
				// when the event's state is LOAD_MORE.
				isDropDown = false;
				fetchServiceSelectJob.incrementPage();
				jobManager.addJobInBackground(fetchServiceSelectJob);
			}
		});

		productAdapter = new ProductAdapter(this, serviceList);
		productAdapter.setOnClickServiceListener(this);

		listView.setAdapter(productAdapter);

		addJob();
	}

	private void addJob()
	{
		// Puts the list into its refreshing state before the job's filters are updated and the
		// request is queued.
		listView.refresh(); // 主动下拉刷新
		// The job is created lazily on the first call and reused afterwards, so later calls only
		// update its filters.
		if(fetchServiceSelectJob == null)
		{
			fetchServiceSelectJob = new FetchProductListSelectJob();
		}

		//设置用户标识  店铺展示的是 用户的产品
		fetchServiceSelectJob.setUserId(user.getUserId());
		//设置产品类型
		fetchServiceSelectJob.setsType(ServiceType.Product.getType());
		//设置地区与行业条件
		fetchServiceSelectJob.setProvince(provinceId);
		fetchServiceSelectJob.setCity(cityId);
		fetchServiceSelectJob.setIndustryId(industryId);
		jobManager.addJobInBackground(fetchServiceSelectJob);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if(id == tvBusinessCity.getId())
		{
			Intent intent = new Intent(this, RegionChooseActivity.class);
			startActivityForResult(intent, 1);
		}
		else if(id == tvBusinessIndustry.getId())
		{
			Intent intent = new Intent(this, IndustryChooseActivity.class);
			startActivityForResult(intent, 1);
		}
		else if(id == tvBusinessPublishedProducts.getId())
		{
		}
	}

	/**
	 * Receives list results on the main thread. POSTING with a non-empty list replaces the rows.
	 * POSTED appends on LOAD_MORE and replaces on REFRESH or CACHE. An empty list leaves the rows
	 * unchanged, and FAILURE marks the refresh as failed.
	 */
	public void onEventMainThread(GetProductListSelectEvent event)
	{
		if(null != event && event.getServiceList() != null)
		{
			List<Service> list = event.getServiceList();
			EventType type = event.getEventType();
			if(type.equals(EventType.POSTING)) //正在发送
			{
				// 更新UI
				if(list != null && list.size() != 0 && productAdapter != null)
				{
					productAdapter.clearItem();
					productAdapter.addItemLast(list);
					productAdapter.notifyDataSetChanged();
				}
			}
			else if(type.equals(EventType.POSTED))   //发送完成
			{
				if(list != null && list.size() != 0)
				{
					if(event.getState() == LoadingState.LOAD_MORE)
					{
						productAdapter.addItemLast(list);
					}
					else if(event.getState() == LoadingState.REFRESH || event.getState() == LoadingState.CACHE)
					{
						productAdapter.clearItem();
						productAdapter.addItemTop(list);
					}
					productAdapter.notifyDataSetChanged();
				}
			}
			else if(type.equals(EventType.FAILURE)) //失败
			{
				listView.setRefreshFail("加载失败");
			}
		}

		// The list state is finished whatever the event type. A refresh reports success and then
		// stops or re-enables load-more depending on whether the job reached its last page. A
		// load-more always clears its footer and stops once the last page is reached.
		if(isDropDown)
		{
			// A null event or list counts as a failed refresh and skips the paging update.
			if(event == null || event.getServiceList() == null)
			{
				listView.setRefreshFail("加载失败");
				return;
			}
			listView.setRefreshSuccess("加载成功");
			if(fetchServiceSelectJob.isLastPage())
			{
				listView.stopLoadMore();
			}
			else
			{
				listView.startLoadMore();
			}
		}
		else
		{
			listView.setLoadMoreSuccess();
			if(fetchServiceSelectJob.isLastPage())
			{
				listView.stopLoadMore();
			}
		}

	}

	// 地区与行业控件回调结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// If the chooser returns no data, the filters stay as they are and nothing is reloaded.
		if(data != null)
		{
			// Both choosers use request code 1, so the result is identified by which extras are
			// present: industry extras update the industry filter, and region extras update
			// province and city.
			Bundle bundle = data.getExtras();
			Industry industry = (Industry) bundle.getSerializable("industry");
			Industry parentIndustry = (Industry) bundle.getSerializable("parent_industry");

			// A filter changes only when both the chosen item and its parent are present.
			if(null != industry && null != parentIndustry)
			{
				String industryName = industry.getIndustryName();
				tvBusinessIndustry.setText(industryName);
				industryId = industry.getIndustryId();
			}

			Region cityRegion = (Region) bundle.getSerializable("region");
			Region provinceRegion = (Region) bundle.getSerializable("parent_region");

			if(null != cityRegion && null != provinceRegion)
			{
				String cityName = cityRegion.getRegionName();
				tvBusinessCity.setText(cityName);

				cityId = cityRegion.getRegionId();
				// The parent region supplies the province id and the chosen region supplies the
				// city id.
				provinceId = provinceRegion.getRegionId();
			}

			// Reloads from the first page with the new filters.
			productAdapter.clearItem();
			productAdapter.notifyDataSetChanged();
			fetchServiceSelectJob.resetCurrentPage();
			addJob();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// 页面点击项跳转
	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id)
	{
		// Looks up the clicked row in serviceList by the list position.
		Service service = serviceList.get(position);
		if(service != null)
		{
			Intent intent = new Intent(this, ProductActivity.class);
			// Opens the product in view mode, passing the whole Service object as an extra.
			intent.putExtra("service_input_type", ServiceInputType.VIEW.getType());
			intent.putExtra("service", service);

			startActivity(intent);
		}
	}

	@Override
	public void onAttention(String targetId, String editType, int position)
	{

	}

	@Override
	public void onAdmire(String serviceId, int position)
	{

	}

	@Override
	public void onForward(String serviceId, int position)
	{

	}

	@Override
	public void onComment(String serviceId, int position)
	{

	}

	@Override
	public void onCollect(String serviceId, String type, int position)
	{
		// The "product_list" tag, the service id and the row position travel with the job so that
		// the result event can be matched back to this row.
		FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob("product_list", serviceId, AticlesOperationType.Collect, position);
		fetchAticlesOperationJob.setType(type);
		jobManager.addJobInBackground(fetchAticlesOperationJob);
	}

	public void onEventMainThread(GetAticlesOperationProductListEvent event)
	{
		if(event != null && event.getResult() != null)
		{
			boolean result = event.getResult();

			int position = event.getPosition();

			AticlesOperationType aticlesOperationType = event.getAticlesOperationType();

			// The update applies only when the operation succeeded, the position is still in range
			// and the row there still has the same service id. A list that has been refreshed in
			// the meantime therefore ignores the stale result.
			if(result && position != -1 && position < serviceList.size()
					&& serviceList.get(position).getServiceId().equals(event.getServiceId()))
			{
				Service service = serviceList.get(position);
				if(aticlesOperationType == AticlesOperationType.Collect)
				{
					// The collect count is stored as a string, so "12" becomes "13"; a non-numeric
					// value makes parseInt throw NumberFormatException.
					service.setCollectTime((Integer.parseInt(service.getCollectTime()) + 1) + "");
					service.setIsCollect(String.valueOf(1));
					ToastUtils.show(ProductListActivity.this, "收藏成功");
				}

				productAdapter.notifyDataSetChanged();
			}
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
				// This header shows only a search hint, and all of its button callbacks are empty.
				headerBar.setSearchTip(getString(R.string.search_home_product_value));
			}
		}

		@Override
		public void leftButton(View v)
		{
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
