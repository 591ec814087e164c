/*
 * Lists the product results of a search in a ZrcListView with pull-to-refresh and load-more. One
 * reused FetchSearchProductSelectJob carries the page, addJob stamps the keyword and the product
 * service type on it, and fillData merges the GetSearchProductSelectEvent replies. Products can
 * also be collected: the adapter calls onCollect, which queues a FetchAticlesOperationJob. Its
 * outcome arrives as GetAticlesOperationProductListEvent, which raises that product's collect
 * count and marks it collected. A SearchKeywordEvent swaps the keyword and refreshes the list.
 */
package cn.draviro.huangye.ui.common.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ProductAdapter;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.common.SearchKeywordEvent;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationProductListEvent;
import cn.draviro.huangye.event.service.select.GetSearchProductSelectEvent;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.service.FetchSearchProductSelectJob;
import cn.draviro.huangye.ui.business.ProductActivity;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class SearchProductFragment extends BaseFragment implements ZrcListView.OnItemClickListener , OnClickServiceListener {

    private ZrcListView mListView;

    private List<Service> serviceList;

    private ProductAdapter productAdapter;

    /**
     * True while the running fetch began as a pull-down and false for load-more; fillData uses it
     * to close the matching list state.
     */
    private boolean isDropDown;

    private FetchSearchProductSelectJob fetchServiceSelectJob;

    private final String PRODUCT = "1";

    /**
     * Used when no keyword is known; empty incoming keywords are also replaced by this string of
     * two double-quote characters.
     */
    private String keyword = "\"\"";

    private String tempKeyword = keyword;

    private TextView tvNoInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            keyword = getArguments().getString("keyword", "\"\"");
        }

        fetchServiceSelectJob = new FetchSearchProductSelectJob();
        serviceList = new ArrayList<>();

        // Registration lasts from onCreate to onDestroy; any exception from register or unregister
        // is printed and ignored.
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh(){
        if(mListView!=null){
            mListView.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the business-card search layout, which must contain listview and tv_no_info for
        // initView.
        View view = inflater.inflate(R.layout.layout_search_bussiness_card, null);
        initView(view);
        setAdapter(serviceList);
        return view;
    }

    private void initView(View view) {
        mListView = (ZrcListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.theme_color));
        header.setCircleColor(getResources().getColor(R.color.theme_color));
        mListView.setHeadable(header);

        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(getResources().getColor(R.color.theme_color));
        mListView.setFootable(footer);

        // 下拉刷新事件回调（可选）
        mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // A pull-down resets the job's page and queues it as a refresh.
                isDropDown = true;
                fetchServiceSelectJob.resetCurrentPage();
                addJob();

            }
        });

        // 加载更多事件回调（可选）
        mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Load-more advances the same job's page before queueing it again.
                isDropDown = false;
                fetchServiceSelectJob.incrementPage();
                addJob();
            }
        });

        tvNoInfo= (TextView)view.findViewById(R.id.tv_no_info);

        mListView.startLoadMore();

    }


    private void addJob() {
        // Keyword, service type and forward flag are rewritten on each call, while the shared job
        // instance keeps its page counter between calls.
        fetchServiceSelectJob.setKeyword(keyword);
        fetchServiceSelectJob.setsType(ServiceType.Product.getType());
        fetchServiceSelectJob.setShowForward(String.valueOf(0));
        jobManager.addJobInBackground(fetchServiceSelectJob);
    }


    public void setAdapter(List<Service> list) {
        if (mListView != null) {
            // A new adapter is built per call. The fragment becomes its click listener, so collect
            // taps reach onCollect.
            productAdapter = new ProductAdapter(getActivity(), list);
            productAdapter.setShowCollect(false);
            productAdapter.setOnClickServiceListener(this);
            mListView.setAdapter(productAdapter);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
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

    public void onEventMainThread(GetSearchProductSelectEvent event){
        if(event!=null){
            fillData(event.getServiceList(),event.getEventType(),event.getState());
        }
    }

    private void fillData(List<Service> list, EventType eventType, LoadingState loadingState) {
        // A null list skips the adapter changes; for a pull-down it later ends the refresh as
        // failed.
        if(list!=null){
            if(eventType.equals(EventType.POSTING)){
                if(list!=null && list.size()!=0){
                    productAdapter.clearItem();
                    productAdapter.addItemLast(list);
                    productAdapter.notifyDataSetChanged();

                }

            }else if(eventType.equals(EventType.POSTED)){
                if(list!=null){
                    if(list.size()!=0){
                        // LOAD_MORE appends to the end, while REFRESH and CACHE clear first and
                        // insert at the top; any other state only redraws.
                        if(loadingState==LoadingState.LOAD_MORE){
                            productAdapter.addItemLast(list);
                        }else if(loadingState==LoadingState.REFRESH || loadingState==LoadingState.CACHE){
                            productAdapter.clearItem();
                            productAdapter.addItemTop(list);
                        }
                        productAdapter.notifyDataSetChanged();
                        tvNoInfo.setVisibility(View.GONE);
                    }else if(list.size()==0 && loadingState==LoadingState.REFRESH){
                        if(productAdapter.getCount()!=0){
                            productAdapter.clearItem();
                        }
                        productAdapter.notifyDataSetChanged();

                        tvNoInfo.setVisibility(View.VISIBLE);
                    }
                }

            }else if(eventType.equals(EventType.FAILURE)){
                mListView.setRefreshFail("加载失败");
            }
        }

        // Ends the running gesture. A refresh restarts load-more unless the job is on its last
        // page, and a load-more stops the footer once the last page is reached.
        if(isDropDown){
            if(list==null){
                mListView.setRefreshFail("加载失败");
                return;
            }
            mListView.setRefreshSuccess("加载成功");
            if(fetchServiceSelectJob.isLastPage()){
                mListView.stopLoadMore();
            }else{
                mListView.startLoadMore();
            }

        }else{
            mListView.setLoadMoreSuccess();
            if(fetchServiceSelectJob.isLastPage()){
                mListView.stopLoadMore();
            }
        }
    }


    /**
     *
     * 监听searchEvent的关键词
     */
    public void onEventMainThread(SearchKeywordEvent event){
        // A null keyword is ignored; an empty one becomes the two-quote default, and refresh()
        // then reloads from a reset page through the refresh listener.
        if(event!=null && event.getKeyword()!=null){

            keyword=event.getKeyword();

            if(Strings.isEmpty(keyword)){
                keyword="\"\"";
            }

            mListView.refresh();
        }
    }

    public void onEventMainThread(GetAticlesOperationProductListEvent event) {
        if (event != null && event.getResult() != null) {
            boolean result = event.getResult();
            int position = event.getPosition();
            AticlesOperationType aticlesOperationType = event.getAticlesOperationType();
            String serviceId = event.getServiceId();

            // Applies only when the operation succeeded and the given position still holds a
            // product with the same serviceId, so a list changed while the request was running is
            // not updated at the wrong row.
            if (result && position != -1 && position < serviceList.size()
                    && serviceList.get(position).getServiceId().equals(serviceId)) {
                Service s = serviceList.get(position);
                if (aticlesOperationType == AticlesOperationType.Collect) {
                    // The collect count is kept as a string and must hold a decimal integer, or
                    // parseInt throws; for example "4" becomes "5", and isCollect is set to "1".
                    s.setCollectTime(Integer.parseInt(s.getCollectTime()) + 1 + "");
                    s.setIsCollect(String.valueOf(1));
                    ToastUtils.show(getActivity(), "收藏成功");
                }
                productAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Reads serviceList by position rather than the adapter's data, then opens the product in
        // ProductActivity in VIEW mode.
        Service s = serviceList.get(position);

        if(s!=null){
            Intent intent = new Intent(getActivity(), ProductActivity.class);
            intent.putExtra("service_input_type", ServiceInputType.VIEW.getType());
            intent.putExtra("service", s);
            startActivity(intent);
        }
    }

    /**
     * These listener callbacks do nothing for the product list.
     */
    @Override
    public void onAttention(String userId, String editType, int position) {

    }

    @Override
    public void onAdmire(String serviceId, int position) {

    }


    @Override
    public void onForward(String serviceid, int position) {

    }

    @Override
    public void onComment(String serviceId, int position) {

    }

    @Override
    public void onCollect(String serviceId, String type, int position) {
        // The string tag, serviceId and position go to the job; the position comes back in the
        // reply event and is checked against serviceList there.
        FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob("product_list", serviceId, AticlesOperationType.Collect, position);
        fetchAticlesOperationJob.setType(type);
        jobManager.addJobInBackground(fetchAticlesOperationJob);
    }



}
