/*
 * Shows a paged, pull-to-refresh list of product services for the user passed in the launching
 * Intent under "user". localOnCreate reads that user, registers on the event bus, builds the views
 * and queues a FetchBussinessServiceSelectJob. The refresh and load-more listeners reuse that one
 * job, resetting or advancing its page before queuing it again. Results arrive as
 * GetBussinessServiceSelectEvent, where the adapter is filled and the isDropDown flag set by the
 * listener decides whether the header or the footer is finished. Tapping an item opens
 * ProductActivity, and the collect action queues a FetchAticlesOperationJob whose reply event
 * bumps the matching item's collect count.
 */
package cn.draviro.huangye.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ProductAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationTaProductListEvent;
import cn.draviro.huangye.event.service.select.GetBussinessServiceSelectEvent;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.service.FetchBussinessServiceSelectJob;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * TA的产品列表
 * 需要传递一个参数：用户
 */

public class TaProductListActivity extends BaseActivity implements OnChartValueSelectedListener,View.OnClickListener,ZrcListView.OnItemClickListener,OnClickServiceListener {
    private LayoutInflater layoutInflater;

    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;

    private ZrcListView listView;
    private ProductAdapter productAdapter;
    /**
     * One job instance is reused for every page request; its page state (resetCurrentPage,
     * incrementPage, isLastPage) drives paging. It is created in addJob.
     */
    private FetchBussinessServiceSelectJob fetchServiceSelectJob;

    private List<Service> serviceList;
    /**
     * True when the pending request came from pull-down refresh and false for load-more. The
     * listeners set it, and the result handler reads it to decide which list state to finish.
     */
    private boolean isDropDown;

    private LineChart mChart;
    private User user;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {

        setContentView(R.layout.layout_ta_product_list);

        // The user extra is required because addJob reads user.getUserId(). Without it the screen
        // shows a toast and closes. The check only runs when getIntent() is non-null.
        Intent intent= getIntent();
        if(intent!=null){
            user=(User)intent.getSerializableExtra("user");
            if(user==null){
                ToastUtils.show(this,"找不到该用户");
                this.finish();
                return;
            }
        }

        layoutInflater = LayoutInflater.from(this);
        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(HuangYeApplication.getInstance());

        serviceList = new ArrayList<Service>();

        // Registration comes before addJob so the events posted for the queued job can reach the
        // onEventMainThread handlers. A registration exception is only printed.
        try {
            bus.register(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        initView();
        addJob();
    }


    /**
     * Starts the list's refresh indicator, then configures the shared job and queues it in the
     * background. The job is set for this user, with showForward "0", the Product service type and
     * the module tag "ta_product_list".
     */
    private void addJob(){
        listView.refresh();

        if(fetchServiceSelectJob ==null) {
            fetchServiceSelectJob = new FetchBussinessServiceSelectJob();
        }
        fetchServiceSelectJob.setUserId(user.getUserId());
        fetchServiceSelectJob.setShowForward(String.valueOf(0));
        fetchServiceSelectJob.setsType(ServiceType.Product.getType());
        fetchServiceSelectJob.setModule("ta_product_list");
        jobManager.addJobInBackground(fetchServiceSelectJob);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            bus.unregister(this);
        }catch (Exception e){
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

        // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.theme_color));
        header.setCircleColor(getResources().getColor(R.color.theme_color));
        listView.setHeadable(header);

        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.theme_color));
        listView.setFootable(footer);

        // 下拉刷新事件
        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                isDropDown = true;

                fetchServiceSelectJob.resetCurrentPage();
                jobManager.addJobInBackground(fetchServiceSelectJob);
            }
        });

        // 加载更多事件
        listView.setOnLoadMoreStartListener(new  ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                isDropDown = false;
                fetchServiceSelectJob.incrementPage();
                jobManager.addJobInBackground(fetchServiceSelectJob);
            }
        });

        productAdapter = new ProductAdapter(this,serviceList);
        productAdapter.setOnClickServiceListener(this);
        listView.setAdapter(productAdapter);

    }

    /**
     * A POSTING event with a non-empty list replaces the adapter contents at once. A POSTED event
     * appends for LOAD_MORE and clears then inserts for REFRESH or CACHE; other states change no
     * items but still notify. A FAILURE event marks the refresh as failed. Empty lists leave the
     * items untouched.
     */
    public void onEventMainThread(GetBussinessServiceSelectEvent event){
        if (event != null && event.getServiceList() != null) {
            List<Service> list = event.getServiceList();
            EventType type = event.getEventType();

            if (type.equals(EventType.POSTING)) {
                if (list != null && list.size() != 0 && productAdapter != null) {
                    productAdapter.clearItem();
                    productAdapter.addItemLast(list);
                    productAdapter.notifyDataSetChanged();
                }
            } else if (type.equals(EventType.POSTED)) {
                if (list != null && list.size() != 0) {
                    if (event.getState() == LoadingState.LOAD_MORE) {
                        productAdapter.addItemLast(list);
                    } else if (event.getState() == LoadingState.REFRESH || event.getState() == LoadingState.CACHE) {
                        productAdapter.clearItem();
                        productAdapter.addItemTop(list);
                    }

                    productAdapter.notifyDataSetChanged();
                }

            } else if (type.equals(EventType.FAILURE)) {
                listView.setRefreshFail("加载失败");
            }
        }

        // This runs for every event of this type, whatever its EventType. On a refresh, a missing
        // list reports failure and returns. Otherwise the header reports success and load-more is
        // turned on while isLastPage() is false, or stopped when it is true.
        if (isDropDown){
            if (event == null || event.getServiceList() == null) {
                listView.setRefreshFail("加载失败");
                return;
            }
            listView.setRefreshSuccess("加载成功");
            if(fetchServiceSelectJob.isLastPage()){
                listView.stopLoadMore();
            }else {
                listView.startLoadMore();
            }
        }else{
            listView.setLoadMoreSuccess();
            if(fetchServiceSelectJob.isLastPage()){
                listView.stopLoadMore();
            }
        }
    }


    @Override
    public void onValueSelected(Entry e, int i) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * position indexes serviceList directly. The chosen Service is passed to ProductActivity in
     * VIEW mode through CommonUtils.startDetailActivity.
     */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Service service = serviceList.get(position);
        if (service != null) {
            Intent intent = new Intent(this, ProductActivity.class);
            intent.putExtra("service_input_type", ServiceInputType.VIEW.getType());
            intent.putExtra("service", service);
            CommonUtils.startDetailActivity(ProductActivity.class, this, intent);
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
     * Queues a collect operation tagged "ta_product_list" and carrying the list position, so the
     * reply event can be matched back to the row. The type from the adapter is passed through
     * unchanged.
     */
    @Override
    public void onCollect(String serviceId, String type, int position) {
        FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob(
                "ta_product_list", serviceId, AticlesOperationType.Collect,position);
        fetchAticlesOperationJob.setType(type);
        jobManager.addJobInBackground(fetchAticlesOperationJob);
    }

    /**
     * Only a successful result changes anything. The position must still be in range and hold the
     * same serviceId, so a list refreshed since the request is not updated wrongly. For example,
     * if row 2 now holds another service, the update is skipped. For Collect, a collectTime of "5"
     * becomes "6" and isCollect becomes "1"; collectTime must hold a decimal integer or parseInt
     * throws.
     */
    public void onEventMainThread(GetAticlesOperationTaProductListEvent event){
        if (event != null && event.getResult() != null) {
            boolean result = event.getResult();
            int position=event.getPosition();
            AticlesOperationType aticlesOperationType = event.getAticlesOperationType();
            String serviceId = event.getServiceId();

            if (result) {
              if(position!=-1 && position<serviceList.size()
                      && serviceList.get(position).getServiceId().equals(serviceId)){
                  Service service=serviceList.get(position);
                  if (aticlesOperationType == AticlesOperationType.Collect) {
                      service.setCollectTime("" + (Integer.parseInt(service.getCollectTime()) + 1));

                      service.setIsCollect(String.valueOf(1));

                  }
                  productAdapter.notifyDataSetChanged();
              }
            }
        }
    }


    /*******************************************HeadBar********************************************/
    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * The header shows the product_list title and a "返回" left button that closes the activity. The
     * right button and search do nothing.
     */
    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (null != headerBar) {
                headerBar.setTitle(getString(R.string.product_list));
                headerBar.setLeftBarText("返回");
            }
        }

        @Override
        public void leftButton(View v) {
            TaProductListActivity.this.finish();
        }

        @Override
        public void rightButton(View v) {

        }

        @Override
        public void search(View v) {

        }
    }

}
