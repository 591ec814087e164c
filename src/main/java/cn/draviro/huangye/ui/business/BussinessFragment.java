/*
 * Lists product-type business listings in a pull-to-refresh list filtered by region and industry,
 * and lets the user open, publish, search and collect them. One FetchBussinessServiceSelectJob is
 * reused: addJob loads it with the current filters and queues it, and the refresh and load-more
 * callbacks reset or advance its page and queue it again. Results return on the event bus to
 * onEventMainThread, which uses isDropDown to close the right list indicator. Filters picked in
 * other screens come back through onActivityResult, which clears the list and calls addJob again.
 * Collect results come back as a separate event and update one row.
 */
package cn.draviro.huangye.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ProductAdapter;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.cache.FunctionCacheSetting;
import cn.draviro.huangye.base.cache.SimpleCacheStrategy;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationProductListEvent;
import cn.draviro.huangye.event.service.select.GetBussinessServiceSelectEvent;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.service.FetchBussinessServiceSelectJob;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.ui.common.RegionChooseActivity;
import cn.draviro.huangye.ui.common.search.SearchSingleModuleActivity;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 商机共享
 * 
 */
public class BussinessFragment extends BaseFragment implements
		View.OnClickListener, ZrcListView.OnItemClickListener,OnClickServiceListener {
	private TextView tvBusinessCity, tvBusinessIndustry,
			tvBusinessPublishedProducts,tvNoInfo;
	private HeaderBar headerBar;
	private FetchBussinessServiceSelectJob fetchServiceSelectJob;
	/**
	 * These stay null until onActivityResult sets them and are passed to the job as they are. The
	 * first fetch therefore carries null filters, matching the nationwide and all-industries
	 * labels set in onCreateView.
	 */
	private String provinceId, cityId, industryId;
	private List<Service> serviceList;
	private ZrcListView listView;
	private ProductAdapter productAdapter;
	/**
	 * True when the last request came from pull-to-refresh and false for load more. It decides
	 * which success or failure call the result handler makes on the list.
	 */
	private boolean isDropDown;
	private final String PRODUCT = "1";// 产品标志
	private final int PUBLISH_PRODUCT = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serviceList = new ArrayList<Service>();
		try {
			// The subscription is kept from onCreate to onDestroy. Any exception from registering
			// is printed and ignored.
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

	public void onDestroy() {
		super.onDestroy();
		try {
			bus.unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_business, null);
		tvNoInfo=(TextView)view.findViewById(R.id.tv_no_info);
		headerBar = (HeaderBar) view.findViewById(R.id.headerbar);
		headerBar.setType(HeaderBar.HeaderType.SEARCH);
		headerBar.handleStatus(new ComeBackFactory());
		tvBusinessPublishedProducts = (TextView) view
				.findViewById(R.id.tv_business_published_products);
		tvBusinessPublishedProducts.setOnClickListener(this);
		tvBusinessIndustry = (TextView) view
				.findViewById(R.id.tv_business_industry);
		tvBusinessIndustry.setOnClickListener(this);
		tvBusinessCity = (TextView) view.findViewById(R.id.tv_business_city);
		tvBusinessCity.setOnClickListener(this);
		tvBusinessCity.setText("全国");
		tvBusinessIndustry.setText("全部");
		listView = (ZrcListView) view.findViewById(R.id.zListView);
		listView.setOnItemClickListener(this);
		// 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
		SimpleHeader header = new SimpleHeader(getActivity());
		header.setTextColor(getResources().getColor(R.color.theme_color));
		header.setCircleColor(getResources().getColor(R.color.theme_color));
		listView.setHeadable(header);
		// 设置加载更多的样式（可选）
		SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(getResources().getColor(R.color.theme_color));
		listView.setFootable(footer);

		// 下拉刷新事件回调（可选）
		listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				isDropDown = true;
				// Refresh restarts paging from the first page, using the same job object and the
				// filters it already holds.
				fetchServiceSelectJob.resetCurrentPage();
				jobManager.addJobInBackground(fetchServiceSelectJob);
			}
		});

		// 加载更多事件回调（可选）
		listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				isDropDown = false;
				// Load more moves the job to the next page before queueing it again. Results
				// carrying LOAD_MORE state are appended, not swapped in.
				fetchServiceSelectJob.incrementPage();
				jobManager.addJobInBackground(fetchServiceSelectJob);
			}
		});
		productAdapter = new ProductAdapter(getActivity(), serviceList);
		productAdapter.setOnClickServiceListener(this);
		listView.setAdapter(productAdapter);
		addJob();
		return view;
	}

	/**
	 * Creates the job only once and afterwards just updates its filters; this method never resets
	 * the page itself. showForward 0, the product service type and module bussiness_product are
	 * fixed values.
	 */
	private void addJob() {
		listView.refresh();
		if (fetchServiceSelectJob == null) {
			fetchServiceSelectJob = new FetchBussinessServiceSelectJob();
		}
		fetchServiceSelectJob.setProvince(provinceId);
		fetchServiceSelectJob.setCity(cityId);
		fetchServiceSelectJob.setIndustryId(industryId);
		fetchServiceSelectJob.setShowForward(String.valueOf(0));
		fetchServiceSelectJob.setsType(ServiceType.Product.getType());
		fetchServiceSelectJob.setModule("bussiness_product");
		jobManager.addJobInBackground(fetchServiceSelectJob);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// All three screens use request code 1. onActivityResult ignores the code and looks only
		// at the returned extras.
		if (id == tvBusinessCity.getId()) {
			Intent intent = new Intent(getActivity(),
					RegionChooseActivity.class);
			startActivityForResult(intent, 1);
		} else if (id == tvBusinessIndustry.getId()) {
			Intent intent = new Intent(getActivity(),
					IndustryChooseActivity.class);
			startActivityForResult(intent, 1);
		} else if (id == tvBusinessPublishedProducts.getId()) {
			Intent intent = new Intent(getActivity(), ProductActivity.class);
			// ADD opens ProductActivity for publishing, while item clicks open it with VIEW.
			intent.putExtra("service_input_type", ServiceInputType.ADD.getType());
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * POSTING swaps the adapter contents for the list. POSTED appends for LOAD_MORE and replaces
	 * for REFRESH or CACHE. An empty REFRESH clears the list and shows the no-info text, while an
	 * empty LOAD_MORE or CACHE result changes nothing. FAILURE marks the refresh failed.
	 */
	public void onEventMainThread(GetBussinessServiceSelectEvent event) {
		if (event != null && event.getServiceList() != null) {
			List<Service> list = event.getServiceList();
			 EventType type=event.getEventType();
            if(type.equals(EventType.POSTING)){
        		if (list != null && productAdapter != null) {
        			productAdapter.clearItem();
					productAdapter.addItemLast(list);
					productAdapter.notifyDataSetChanged();
				}
            }else if(type.equals(EventType.POSTED)){
            	if (list != null) {
            		if (list.size() != 0) {			
    					if (event.getState() == LoadingState.LOAD_MORE) {
    						productAdapter.addItemLast(list);
    					} else if (event.getState() == LoadingState.REFRESH
    							|| event.getState() == LoadingState.CACHE) {
    						productAdapter.clearItem();
    						productAdapter.addItemTop(list);
    					}
    					productAdapter.notifyDataSetChanged();
    					tvNoInfo.setVisibility(View.GONE);
    				} else if (list.size() == 0&&event.getState() == LoadingState.REFRESH) {
    					if (productAdapter.getCount() != 0) {
    						productAdapter.clearItem();
    					}
    					productAdapter.notifyDataSetChanged();
    					tvNoInfo.setVisibility(View.VISIBLE);
    				}
				}
            	
            }else if(type.equals(EventType.FAILURE)){
        			listView.setRefreshFail("加载失败");	
            }
		
		}
		
		// This runs for every event type. After a pull-to-refresh, load more is enabled unless the
		// job reports its last page. After a load more, load more stops at the last page.
		if(isDropDown){
			// A missing event or list during a refresh is shown as a failure, and nothing else
			// happens.
			if(event == null || event.getServiceList() == null){
				listView.setRefreshFail("加载失败");
				return;
			}
    		listView.setRefreshSuccess("加载成功"); // 通知加载成功
    		if(fetchServiceSelectJob.isLastPage()){
    			listView.stopLoadMore();
    		}else{
    			listView.startLoadMore(); // 开启LoadingMore功能
    		}
    	}else{
    		listView.setLoadMoreSuccess();
    		if(fetchServiceSelectJob.isLastPage()){
    		    listView.stopLoadMore();
    		}
    	}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned data is handled, whatever the codes. The industry filter changes only when
		// both the industry and its parent are present, and the region filter only when both city
		// and province are present. Even a result without these keys clears the list and fetches
		// again.
		if (data != null) {
			Bundle bundle = data.getExtras();
			Industry industry = (Industry) bundle.getSerializable("industry");
			Industry parentIndustry = (Industry) bundle
					.getSerializable("parent_industry");
			if (industry != null && parentIndustry != null) {
				String s = industry.getIndustryName();
				tvBusinessIndustry.setText(s);
				industryId = industry.getIndustryId();
			}
			Region cityRegion = (Region) bundle.getSerializable("region");
			Region provinceRegion = (Region) bundle
					.getSerializable("parent_region");
			if (cityRegion != null && provinceRegion != null) {
				String s = cityRegion.getRegionName();
				tvBusinessCity.setText(s);
				cityId = cityRegion.getRegionId();
				provinceId = provinceRegion.getRegionId();
			}
			
	         
	            // The clear and scroll are posted with no delay, so they run after this callback
	            // returns. The refetch runs 600 ms later, after they have run.
	            new Handler().postDelayed(new Runnable() {  
	                public void run() {  
	                	listView.smoothScrollBy(0, 300);  
	                	listView.setSelection(0);  
	                	productAdapter.clearItem();
	                	productAdapter.notifyDataSetChanged();
	                } 
	            }, 0L);  
			new Handler().postDelayed(new Runnable() {  
                public void run() {  
                	addJob();
                } 
            }, 600L);  
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		Service service = serviceList.get(position);
		if (service != null) {
			SimpleCacheStrategy simpleCacheStrategy = new SimpleCacheStrategy(
					new FunctionCacheSetting());
			// When operate returns false for the key made of product plus the service id (for
			// example product42), the key is saved and a Read job is queued with position -1. The
			// product page opens either way.
			boolean r = simpleCacheStrategy.operate("product"
					+ service.getServiceId());
			if (!r) {
				simpleCacheStrategy.saveCacheKey("product"
						+ service.getServiceId());
				FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob(
						"product_list", service.getServiceId(),
						AticlesOperationType.Read, -1);
				jobManager.addJobInBackground(fetchAticlesOperationJob);
			}
			Intent intent = new Intent(getActivity(), ProductActivity.class);
			intent.putExtra("service_input_type", ServiceInputType.VIEW.getType());
			intent.putExtra("service", service);
			startActivity(intent);

		}
	}

	/**
	 * Passed to headerBar.handleStatus so that the header is driven by ComeBackMain.
	 */
	protected class ComeBackFactory extends MainHeaderFactory {
		@Override
		public IHeaderBar create() {
			return new ComeBackMain();
		}
	}

	/**
	 * 搜索标题栏
	 */
	protected class ComeBackMain implements IHeaderBar {

		public ComeBackMain() {

		}

		@Override
		public void show() {
			// Only sets the search hint, and skips it while headerBar is still null.
			if (headerBar != null) {
				headerBar
						.setSearchTip(getString(R.string.search_home_product_value));
			}
		}

		@Override
		public void leftButton(View v) {

		}

		@Override
		public void rightButton(View v) {

		}

		@Override
		public void search(View v) {
			// Opens the single-module search limited to products.
			Intent intent = new Intent(
					BussinessFragment.this.getActivity(),
					SearchSingleModuleActivity.class);
			intent.putExtra("search", "product");
			BussinessFragment.this.startActivity(intent);
		}
	}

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

	/**
	 * Queues a Collect job that carries the row position, so the reply can be matched back to its
	 * row.
	 */
	@Override
	public void onCollect(String serviceId, String type, int position) {
		FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob(
				"product_list", serviceId, AticlesOperationType.Collect,
				position);
		fetchAticlesOperationJob.setType(type);
		jobManager.addJobInBackground(fetchAticlesOperationJob);
	}

	/**
	 * 点击收藏
	 * @param event
	 */
	public void onEventMainThread(GetAticlesOperationProductListEvent event) {
		if (event != null && event.getResult() != null) {
			boolean result = event.getResult();
			int position = event.getPosition();
			AticlesOperationType aticlesOperationType = event
					.getAticlesOperationType();
			String serviceId = event.getServiceId();
			// The reply is applied only when the position is in range and the service there still
			// has the same id, since the list may have been replaced meanwhile. Read replies carry
			// position -1 and are skipped.
			if (result && position != -1 && position < serviceList.size()
					&& serviceId != null
					&& serviceId.equals(serviceList.get(position).getServiceId())) {
				Service service = serviceList.get(position);
				if (aticlesOperationType == AticlesOperationType.Collect) {//点击收藏
					// collectTime holds a number as text and goes up by one, for example from 5 to
					// 6; isCollect is set to 1.
					service.setCollectTime(""
							+ (Integer.parseInt(service.getCollectTime()) + 1));
					service.setIsCollect(String.valueOf(1));
				}
				// The list is redrawn for any matching successful reply, even when the type is not
				// Collect.
				productAdapter.notifyDataSetChanged();
			}
		}
	}
}
