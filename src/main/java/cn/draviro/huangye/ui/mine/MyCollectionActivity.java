/*
 * Shows the user's collected posts in a pull-to-refresh list. A background FetchMyCollectJob loads
 * them, and its results come back on the bus as GetMyCollectEvent. Tapping a row opens
 * ProductActivity for that post's service id. The adapter's collect callback queues a
 * FetchAticlesOperationJob carrying the row position, and the matching
 * GetAticlesOperationMyCollectionEvent reply deletes the stored record and the row. The handlers
 * receive events only between bus registration in localOnCreate and unregistration in onDestroy.
 */
package cn.draviro.huangye.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.MyCollectAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.entity.MyCollect;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.service.GetMyCollectEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationMyCollectionEvent;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.FetchMyCollectJob;
import cn.draviro.huangye.model.MyCollectModel;
import cn.draviro.huangye.ui.business.ProductActivity;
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
 * 我的收藏
 * 
 * @remark {@link MyCollectModel}
 * @see ZrcListView
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, ZrcListView.OnItemClickListener, OnClickServiceListener{
	@Inject protected MyCollectModel 		myCollectModel;
	
	private ZrcListView 			listView;
	private MyCollectAdapter 		myCollectAdapter; // 适配器
	private List<MyCollect> 		collectList; 
	private FetchMyCollectJob 		fetchMyCollectJob;
	/**
	 * Set to true when a pull-to-refresh starts. It decides whether a load result finishes the
	 * refresh header or stops the footer.
	 */
	private boolean isDropDown;
	private boolean isShow;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.layout_my_collect);
		
		collectList = new ArrayList<>();
		try {
			// If registering fails, the error is printed and the screen still builds, but no
			// results will reach the handlers below.
			bus.register(this);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		this.initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			bus.unregister(this);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void initView() {
		headerBar = (HeaderBar) this.findViewById(R.id.headerbar);
		headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
		headerBar.handleStatus(new ComeBackFactory());
		
		listView = (ZrcListView) this.findViewById(R.id.zListView);
		listView.setOnItemClickListener(this);
		
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(getResources().getColor(R.color.theme_color));
		header.setCircleColor(getResources().getColor(R.color.theme_color));
		listView.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(getResources().getColor(R.color.theme_color));
		listView.setFootable(footer);

		// 下拉刷新事件回调（可选）
		listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				isDropDown = true;
				addJob();
			}
		});
		// There is no load-more listener here. Turning the footer off leaves pull-to-refresh as
		// the only way to fetch.
		listView.stopLoadMore();
		// 设置适配器
		myCollectAdapter = new MyCollectAdapter(this, collectList);
		myCollectAdapter.setOnClickServiceListener(this);
		listView.setAdapter(myCollectAdapter);
		
		// Starts a refresh from code, so the first load goes through the listener above and
		// addJob.
		listView.refresh();
	}

	private void addJob() {
		// The job is created once and the same instance is queued again on each refresh.
		if (fetchMyCollectJob == null) {
			fetchMyCollectJob = new FetchMyCollectJob();
		}
		jobManager.addJobInBackground(fetchMyCollectJob);
	}
	
	// 获取我的收藏夹数据的返回
	public void onEventMainThread(GetMyCollectEvent event) {
		// A null event or null list skips all updates, but the indicator below is still finished.
		if (event != null && event.getMyCollectList() != null) {
			List<MyCollect> list = event.getMyCollectList();
			EventType type = event.getEventType();

			if (type.equals(EventType.POSTING)) {
				// POSTING replaces the rows only when the list is non-empty, so an empty interim
				// result keeps what is shown.
				if (list != null && list.size() != 0 && myCollectAdapter != null) {
					myCollectAdapter.clearItem();
					myCollectAdapter.addItemLast(list);
					myCollectAdapter.notifyDataSetChanged();
				}
			} else if (type.equals(EventType.POSTED)) {
				if (list != null && list.size() != 0) {
					// LOAD_MORE appends at the bottom; REFRESH and CACHE clear first and insert at
					// the top. Any other state changes nothing but still notifies.
					if(event.getState() == LoadingState.LOAD_MORE){
						myCollectAdapter.addItemLast(list);
					}else if(event.getState() == LoadingState.REFRESH || event.getState() == LoadingState.CACHE){
						myCollectAdapter.clearItem();
						myCollectAdapter.addItemTop(list);
					}
					myCollectAdapter.notifyDataSetChanged();
					

				}
			} else if (type.equals(EventType.FAILURE)) {
				
			}
		}
		// This runs for every event, including null and FAILURE. It keeps the list's indicator
		// from spinning forever.
		if(isDropDown){
			// 加载成功
			listView.setRefreshSuccess("加载成功");
		}else{
			listView.stopLoadMore();
		}
	}


	/**
	 * 取消本地收藏,服务器收藏
	 */
	public void onEventMainThread(GetAticlesOperationMyCollectionEvent event){
		if(event != null && event.getResult() != null){
			boolean result =event.getResult();
			int position = event.getPosition();
			AticlesOperationType aticlesOperationType = event.getAticlesOperationType();
			String serviceId = event.getServiceId();
			// The position carried by the event indexes collectList. Once an earlier cancel has
			// removed a row above it, the post is looked up by its service id instead.
			if(position < 0 || position >= collectList.size()
					|| !collectList.get(position).getServiceId().equals(serviceId)){
				position = -1;
				// The loop does not break, so if two rows share a service id the last one wins.
				// Example: ids [a, b, c], an event for c at position 2 after a was removed; the
				// list is now [b, c], 2 is out of range, and the search finds 1.
				for(int i = 0; i < collectList.size(); i++){
					if(collectList.get(i).getServiceId().equals(serviceId)){
						position = i;
					}
				}
			}
			// Nothing happens if the server reports failure or the post is no longer in the list.
			if(result && position >= 0){
				MyCollect myCollect = collectList.get(position);
				if(aticlesOperationType == AticlesOperationType.Collect){
					// The stored record is deleted before the row is removed, because the service
					// id is read from the row object fetched above.
					myCollectModel.deleteModelByServiceId(myCollect.getServiceId());
					collectList.remove(position);
					myCollectAdapter.notifyDataSetChanged();
				}
				
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		MyCollect myCollect = collectList.get(position);
		if(myCollect!=null){
			Intent intent = new Intent(MyCollectionActivity.this, ProductActivity.class);
			
			// Only the service id is filled in. The VIEW input type tells ProductActivity to show
			// that service.
			Service service = new Service();
			service.setServiceId(myCollect.getServiceId());
			intent.putExtra("service_input_type", ServiceInputType.VIEW.getType());
			intent.putExtra("service", service);

			startActivity(intent);
		}
	}

	@Override
	public void onAttention(String targetId, String editType, int position) {
		//do nothing
		
	}

	@Override
	public void onAdmire(String serviceId, int position) {
		//do nothing
	}

	@Override
	public void onForward(String serviceId, int position) {
		//do nothing
	}

	@Override
	public void onComment(String serviceId, int position) {
		//do nothing
	}

	@Override
	public void onCollect(String serviceId, String type, int position) {
		// The row position travels with the job. The GetAticlesOperationMyCollectionEvent handler
		// removes that post's row.
		FetchAticlesOperationJob fetchAticlesOperationJob =  new FetchAticlesOperationJob("my_collection",serviceId,AticlesOperationType.Collect,position);
		fetchAticlesOperationJob.setType(type);
		jobManager.addJobInBackground(fetchAticlesOperationJob);
	}
	

	/**
	 * Supplies the header bar with ComeBackMain when the bar is set up in initView.
	 */
	protected class ComeBackFactory extends MainHeaderFactory {

		@Override
		public IHeaderBar create() {
			return new ComeBackMain();
		}
		
	}
	
	/**
	 * Header behaviour for this screen: a collection title, a back label on the left that closes
	 * the activity, and no right or search action.
	 */
	protected class ComeBackMain implements IHeaderBar {

		@Override
		public void show() {
			if(headerBar != null){
				headerBar.setTitle(getString(R.string.mine_collect));
				headerBar.setLeftBarText("返回");
			}
		}

		@Override
		public void leftButton(View v) {
			MyCollectionActivity.this.finish();
		}

		@Override
		public void rightButton(View v) {

		}

		@Override
		public void search(View v) {
			
		}
		
	}
}
