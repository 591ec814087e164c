/*
 * Shows the business-card results of a search as a ZrcListView of users with pull-to-refresh and
 * load-more. Both gestures drive the one FetchSearchRecomuserListJob field, which holds the page
 * counter: a pull resets it, load-more increments it, and addJob stamps the current keyword on it
 * and queues it in the background. Replies arrive as GetUserListEvent on the main thread, and
 * fillData merges them into the adapter and closes the list's refresh or load-more state according
 * to isDropDown. A SearchKeywordEvent replaces the keyword and restarts the list through a
 * refresh.
 */
package cn.draviro.huangye.ui.common.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.UserAlphaAdapter;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.SearchKeywordEvent;
import cn.draviro.huangye.event.user.GetUserListEvent;
import cn.draviro.huangye.jobs.FetchSearchRecomuserListJob;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
import cn.draviro.huangye.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class SearchBusinessCardFragment extends BaseFragment implements ZrcListView.OnItemClickListener , OnClickServiceListener {

    private ZrcListView mListView;

    private List<User> userList;

    private UserAlphaAdapter userAlphaAdapter;

    /**
     * True while the running fetch began as a pull-down and false when it began as load-more;
     * fillData reads it to decide which list state to close.
     */
    private boolean isDropDown;

    private FetchSearchRecomuserListJob fetchSearchRecomuserListJob;

    /**
     * Sent to the job when no keyword is known; an empty incoming keyword is also replaced by this
     * string of two double-quote characters.
     */
    private String keyword = "\"\"";

    private String tempKeyword = keyword;

    private TextView tvNoInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, and a missing "keyword" key falls back to the same two-quote
        // default.
        if(getArguments()!=null){
            keyword = getArguments().getString("keyword", "\"\"");
        }
        fetchSearchRecomuserListJob = new FetchSearchRecomuserListJob();
        userList = new ArrayList<>();

        // Registered for the whole life of the fragment rather than only its view; any exception
        // from register is printed and ignored.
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
        View view = inflater.inflate(R.layout.layout_search_bussiness_card, null);
        initView(view);
        // Must follow initView, because setAdapter does nothing until mListView has been set.
        setAdapter(userList);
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
                // A pull-down marks the fetch as a refresh and resets the job's page before
                // queueing it.
                isDropDown = true;
                fetchSearchRecomuserListJob.resetCurrentPage();
                addJob();

            }
        });

        // 加载更多事件回调（可选）
        mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Load-more advances the same job's page, so successive fetches move through the
                // result pages for the current keyword.
                isDropDown = false;
                fetchSearchRecomuserListJob.incrementPage();
                addJob();
            }
        });


        mListView.startLoadMore();//加载第一页的数据


        tvNoInfo= (TextView)view.findViewById(R.id.tv_no_info);

    }


    private void addJob() {
        // Re-created only if the field is null; otherwise the one job instance is reused, so its
        // page counter carries over between fetches.
        if (fetchSearchRecomuserListJob == null) {
            fetchSearchRecomuserListJob = new FetchSearchRecomuserListJob();
        }
        // Set on every call, so a fetch after a SearchKeywordEvent uses the new keyword.
        fetchSearchRecomuserListJob.setKeyword(keyword);
        jobManager.addJobInBackground(fetchSearchRecomuserListJob);
    }


    public void setAdapter(List<User> list) {
        if (mListView != null) {
            userAlphaAdapter = new UserAlphaAdapter(getActivity(), list,false);
            userAlphaAdapter.setShowAttention(false);
            mListView.setAdapter(userAlphaAdapter);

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

    public void onEventMainThread(GetUserListEvent event){
        if(event!=null){
            fillData(event.getUserList(),event.getEventType(),event.getState());
        }
    }



    private void fillData(List<User> list, EventType eventType, LoadingState loadingState) {
        // A null list skips every adapter change; it matters only below, where a pull-down with no
        // list ends as a failed refresh.
        if(list!=null){
            // A POSTING reply with items replaces the whole list at once; an empty POSTING leaves
            // the list unchanged.
            if(eventType.equals(EventType.POSTING)){
                if(list!=null && list.size()!=0 && userAlphaAdapter!=null){
                    userAlphaAdapter.clearItem();
                    userAlphaAdapter.addItemLast(list);
                    userAlphaAdapter.notifyDataSetChanged();
                }




            }else if(eventType.equals(EventType.POSTED)){
                if(list!=null){
                    if(list.size()!=0){
                        // LOAD_MORE appends to the end, while REFRESH and CACHE clear the list
                        // first and put the items at the top; any other state only redraws.
                        if(loadingState==LoadingState.LOAD_MORE){
                            userAlphaAdapter.addItemLast(list);
                        }else if(loadingState==LoadingState.REFRESH || loadingState==LoadingState.CACHE){
                            userAlphaAdapter.clearItem();
                            userAlphaAdapter.addItemTop(list);
                        }
                        userAlphaAdapter.notifyDataSetChanged();
                        tvNoInfo.setVisibility(View.GONE);
                    }else if(list.size()==0 && loadingState==LoadingState.REFRESH){
                        if(userAlphaAdapter.getCount()!=0){
                            userAlphaAdapter.clearItem();
                        }
                        userAlphaAdapter.notifyDataSetChanged();
                        tvNoInfo.setVisibility(View.VISIBLE);
                    }
                }

            }else if(eventType.equals(EventType.FAILURE)){
                mListView.setRefreshFail("加载失败");
            }
        }

        // Closes whichever gesture is running. After a pull-down that returns POSTED with ten
        // users, the refresh ends as successful and load-more is restarted unless the job reports
        // its last page. After a load-more, the footer ends and is stopped on the last page.
        if(isDropDown){
            if(list==null){
                mListView.setRefreshFail("加载失败");
                return;
            }
            mListView.setRefreshSuccess("加载成功");
            if(fetchSearchRecomuserListJob.isLastPage()){
                mListView.stopLoadMore();
            }else{
                mListView.startLoadMore();
            }

        }else{
            mListView.setLoadMoreSuccess();
            if(fetchSearchRecomuserListJob.isLastPage()){
                mListView.stopLoadMore();
            }
        }

    }


    /**
     *
     * 监听searchEvent的关键词
     */
    public void onEventMainThread(SearchKeywordEvent event){
        // A null keyword is ignored, and an empty one falls back to the two-quote default before
        // the list reloads.
        if(event!=null && event.getKeyword()!=null){

            keyword=event.getKeyword();

            if(Strings.isEmpty(keyword)){
                keyword="\"\"";
            }

            // Takes the same path as a pull-down, so the refresh listener resets the page and
            // queues addJob with the new keyword.
            mListView.refresh();




        }
    }


    /**
     * These listener callbacks are no-ops for the business-card list.
     */
    @Override
    public void onAttention(String userId, String editType, int position) {

    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Position indexes the adapter's data directly; the chosen User goes to
        // BusinessCardActivity as the "user" extra.
        if (userAlphaAdapter != null && userAlphaAdapter.getData() != null) {
              List<User> list = userAlphaAdapter.getData();
                User u = list.get(position);

                Intent intent = new Intent(getActivity(), BusinessCardActivity.class);
                intent.putExtra("user", u);
                startActivity(intent);

        }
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
    public void onCollect(String serviceid, String type, int position) {

    }
}
