/*
 * Shows a pull-to-refresh list of users in one of two modes chosen by the "user_function" intent
 * extra: recommended users, or the friend list of type ATTENTION_ME ("new friends"). The refresh
 * and load-more listeners queue background fetch jobs, which keep their own page counters. Results
 * come back as bus events on the main thread. fillData merges them into the adapter and settles
 * the list's refresh and load-more indicators. Tapping a row opens a business card, and the follow
 * action queues a status-edit job whose result event updates that row; the activity registers with
 * the bus in localOnCreate and unregisters in onDestroy.
 */
package cn.draviro.huangye.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.UserAlphaAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.FriendStatus;
import cn.draviro.huangye.base.type.FriendType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.RereshUserFunctionEvent;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.user.GetRecommendationFriendsStatusEvent;
import cn.draviro.huangye.event.user.GetUserFriendListEvent;
import cn.draviro.huangye.event.user.GetUserListEvent;
import cn.draviro.huangye.jobs.FetchEditFriendsStatusJob;
import cn.draviro.huangye.jobs.FetchSearchRecomuserListJob;
import cn.draviro.huangye.jobs.FetchUserFriendJob;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.vo.FriendStatusVo;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class UserFunctionActivity extends BaseActivity implements View.OnClickListener, ZrcListView.OnItemClickListener, OnClickServiceListener {
    private Handler handler;

    private ZrcListView listView;
    /**
     * True when the latest request came from pull-to-refresh and false when it came from
     * load-more; whichever listener fired last sets it, and fillData reads it to decide which
     * indicator to settle.
     */
    private boolean isDropDown;

    private UserAlphaAdapter userAlphaAdapter;
    private List<User> userList;
    /**
     * Both jobs are created lazily on first use and then reused, so their page counters and
     * filters carry over between refreshes and load-mores.
     */
    private FetchSearchRecomuserListJob fetchSearchRecomuserListJob;//推荐
    private FetchUserFriendJob fetchUserFriendJob;//新朋友

    /**
     * Stays -1 when the activity has no intent; then no initial refresh is triggered and the
     * header gets no title.
     */
    private int type = -1;
    private long addTime;
    /**
     * Passed as the isRecommend flag of the recommend job.
     */
    private final String IS_RECOMMEND = "1";

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_user_function);
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to recommend mode when the extra is missing.
            type = intent.getIntExtra("user_function", Constants.Parser.UserFunctionRecommend);
        }
        userList = new ArrayList<>();
        // A registration failure is only printed, so setup continues and the activity may then
        // receive no result events.
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    /**
     * 上次保存的新朋友刷新时间
     */
    private long getRefreshTime() {
        // Returns the time that fillData saves after each completed new-friend load.
        return HuangYeData.getNewFriendTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In new-friend mode each resume consumes the global pending count. With a count of 3,
        // isHaveCount becomes true, the counter is zeroed, and both a statistics event and a
        // refresh event are posted. With a count of 0, only the statistics event is posted.
        if (type == Constants.Parser.UserFunctionNewFriend && bus != null) {
            boolean isHaveCount = false;
            if (AppStatic.userFriendCount != 0) {
                isHaveCount = true;
            }
            Log.i("UserFunctionActivity","AppStatic.userFriendCount = "+ AppStatic.userFriendCount);
            // Zeroed before posting, so the next resume posts no refresh event unless the count
            // rises again.
            AppStatic.userFriendCount = 0;
            bus.post(new StatisticsEvent(MessageStatisticsType.NewFriend,false));
            if (isHaveCount) {
                bus.post(new RereshUserFunctionEvent(true));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        // The factory yields ComeBackMain, which sets the title and back button below.
        headerBar.handleStatus(new ComeBackFactory());

        handler = new Handler();

        listView = (ZrcListView) findViewById(R.id.zListView);
        listView.setOnItemClickListener(this);

        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.theme_color));
        header.setCircleColor(getResources().getColor(R.color.theme_color));
        listView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.theme_color));
        listView.setFootable(footer);

        // Pull-to-refresh always asks for the first page (increment false) of whichever job
        // matches the mode.
        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                isDropDown = true;
                if (type == Constants.Parser.UserFunctionNewFriend) {
                    addNewFriendJob(false);
                } else if (type == Constants.Parser.UserFunctionRecommend) {
                    // The trailing null makes this call resolve to the three-argument recommend
                    // overload taking a List<String>, not the four-argument search overload.
                    addSearchComuserJob(false, IS_RECOMMEND, null);
                }
            }
        });
        // Only non-recommend modes get a load-more listener; recommend mode starts with load-more
        // stopped. fillData may still call startLoadMore there after a refresh.
        if (type != Constants.Parser.UserFunctionRecommend) {
            listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
                @Override
                public void onStart() {
                    isDropDown = false;
                    if (type == Constants.Parser.UserFunctionNewFriend) {
                        addNewFriendJob(true);
                    } else if (type == Constants.Parser.UserFunctionRecommend) {
                        addSearchComuserJob(true, IS_RECOMMEND, null);
                    }
                }
            });
        } else {
            listView.stopLoadMore();
        }
        // The adapter is built over the userList field; the event handler for follow results reads
        // rows back from this same field.
        userAlphaAdapter = new UserAlphaAdapter(this, userList, false);
        userAlphaAdapter.setOnClickServiceListener(this);
        listView.setAdapter(userAlphaAdapter);
        // Triggers the refresh listener, which queues the first page for the current mode.
        if (type == Constants.Parser.UserFunctionNewFriend || type == Constants.Parser.UserFunctionRecommend) {
            listView.refresh();
        }

    }

    /**
     * search by keyword, industry and city
     */
    private void addSearchComuserJob(boolean increment, String keyword, String industryId, String cityId) {
        // Search overload: the shared job's filters are set only from non-empty arguments, so an
        // empty or null keyword, city or industry keeps whatever the reused job already holds.
        if (fetchSearchRecomuserListJob == null) {
            fetchSearchRecomuserListJob = new FetchSearchRecomuserListJob();
        }
        if (Strings.notEmpty(keyword)) {
            fetchSearchRecomuserListJob.setKeyword(keyword);
        }
        if (Strings.notEmpty(cityId)) {
            fetchSearchRecomuserListJob.setCityId(cityId);
        }
        if (Strings.notEmpty(industryId)) {
            fetchSearchRecomuserListJob.setIndustryId(industryId);
        }
        // Load-more advances the job to the next page, and refresh resets it to the first page;
        // the same job object is queued either way.
        if (increment) {
            fetchSearchRecomuserListJob.incrementPage();
        } else {
            fetchSearchRecomuserListJob.resetCurrentPage();
        }
        jobManager.addJobInBackground(fetchSearchRecomuserListJob);
    }

    /**
     * recommend
     */
    private void addSearchComuserJob(boolean increment, String isRecommend, List<String> isRecommendNotin) {
        if (fetchSearchRecomuserListJob == null) {
            fetchSearchRecomuserListJob = new FetchSearchRecomuserListJob();
        }
        if (Strings.notEmpty(isRecommend)) {
            fetchSearchRecomuserListJob.setIsRecommend(isRecommend);
        }
        if (isRecommendNotin != null) {
            // Joins the exclusion ids with commas, e.g. ["a","b","c"] gives "a,b,c". An empty list
            // sets an empty string, while null leaves the job's previous value unchanged.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < isRecommendNotin.size(); i++) {
                sb.append(isRecommendNotin.get(i));
                sb.append(",");
            }
            // drop the trailing comma
            if (sb.length() > 0) {
                sb = sb.deleteCharAt(sb.length() - 1);
            }
            fetchSearchRecomuserListJob.setIsRecommendNotin(sb.toString());
        }

        if (increment) {
            fetchSearchRecomuserListJob.incrementPage();
        } else {
            fetchSearchRecomuserListJob.resetCurrentPage();
        }
        jobManager.addJobInBackground(fetchSearchRecomuserListJob);
    }

    /**
     * new friends(attention)
     */
    private void addNewFriendJob(boolean increment) {
        if (fetchUserFriendJob == null) {
            fetchUserFriendJob = new FetchUserFriendJob();
        }

        if (increment) {
            fetchUserFriendJob.incrementPage();
        } else {
            fetchUserFriendJob.resetCurrentPage();
        }

        // The friend type is set on every call, so the reused job always fetches the ATTENTION_ME
        // list.
        fetchUserFriendJob.setFriendType(FriendType.ATTENTION_ME);
        jobManager.addJobInBackground(fetchUserFriendJob);
    }

    /**
     * Both list events are funnelled into fillData; a null event is ignored.
     */
    public void onEventMainThread(GetUserListEvent event) {
        if (event != null) {
            fillData(event.getUserList(), event.getEventType(), event.getState());
        }
    }

    public void onEventMainThread(GetUserFriendListEvent event) {
        if (event != null) {
            fillData(event.getUserList(), event.getEventType(), event.getState());
        }
    }

    /**
     * POSTING data replaces the list only when it is non-empty. POSTED data is appended for
     * LOAD_MORE, and for REFRESH or CACHE it replaces the list, placed at the top. An empty
     * REFRESH on an empty adapter shows the "no message" toast instead. The parameter shadows the
     * userList field.
     */
    private void fillData(List<User> userList, EventType eventType, LoadingState loadingState) {
        if (userList != null) {
            if (eventType.equals(EventType.POSTING)) {
                if (userList.size() != 0 && userAlphaAdapter != null) {
                    userAlphaAdapter.clearItem();
                    userAlphaAdapter.addItemLast(userList);
                    userAlphaAdapter.notifyDataSetChanged();
                }
            } else if (eventType.equals(EventType.POSTED)) {
                if (userList != null) {
                    if (userList.size() != 0) {
                        if (loadingState == LoadingState.LOAD_MORE) {
                            userAlphaAdapter.addItemLast(userList);
                        } else if (loadingState == LoadingState.REFRESH ||
                                loadingState == LoadingState.CACHE) {
                            userAlphaAdapter.clearItem();
                            userAlphaAdapter.addItemTop(userList);
                        }
                        userAlphaAdapter.notifyDataSetChanged();
                    } else if (userList.size() == 0 && loadingState == LoadingState.REFRESH) {
                        if (userAlphaAdapter.getCount() == 0) {
                            ToastUtils.show(this, R.string.no_message);
                        }
                    }
                }

                // In new-friend mode the time is saved after every POSTED event, even when the
                // page came back empty.
                if (type == Constants.Parser.UserFunctionNewFriend) {
                    addTime = CommonUtils.getCurrentTime();
                    HuangYeData.saveNewFriendTime(addTime);
                }
            } else if (eventType.equals(EventType.FAILURE)) {
                listView.setRefreshFail("加载失败");
            }
        }

        // For a refresh, a null list marks the refresh failed and returns before load-more is
        // touched. Otherwise the refresh is marked successful and the job's last-page flag decides
        // the footer.
        if (isDropDown) {
            if (userList == null) {
                listView.setRefreshFail("加载失败");
                return;
            }
            listView.setRefreshSuccess("加载成功");
            // Stays false when the type matches neither mode, which leaves load-more started.
            boolean isLastPage = false;
            if (type==Constants.Parser.UserFunctionNewFriend){
                isLastPage = fetchUserFriendJob.isLastPage();
            }else if (type==Constants.Parser.UserFunctionRecommend){
                isLastPage = fetchSearchRecomuserListJob.isLastPage();
            }
            // E.g. a refresh whose job reports the last page stops load-more, while any other
            // outcome enables it for the next page.
            if (isLastPage) {
                listView.stopLoadMore();
            } else {
                listView.startLoadMore();
            }
        } else {
            // Load-more is always marked finished, even for a null list, and is stopped once the
            // job for the current mode reports the last page.
            listView.setLoadMoreSuccess();
            if ((type==Constants.Parser.UserFunctionNewFriend && fetchUserFriendJob.isLastPage()) || (type==Constants.Parser.UserFunctionRecommend && fetchSearchRecomuserListJob.isLastPage())) {
                listView.stopLoadMore();
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // The adapter's item at the clicked position is passed whole to the business card screen
        // under the "user" extra.
        User user = userAlphaAdapter.getItem(position);
        Intent intent = new Intent(this, BusinessCardActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    //////////////////////////////////////////////
    //////////////OnClickServiceListener/////////////////
    //////////////////////////////////////////////

    /**
     * 关注
     */
    @Override
    public void onAttention(String targetId, String editType, int position) {
        // A new job is queued per tap, carrying the target id, edit type and row position so the
        // result event can find the row again. It is tagged with module "Recommendation", and its
        // outcome arrives as GetRecommendationFriendsStatusEvent.
        FetchEditFriendsStatusJob fetchEditFriendsStatusJob = new FetchEditFriendsStatusJob(targetId, editType, position);
        fetchEditFriendsStatusJob.setModule("Recommendation");
        jobManager.addJobInBackground(fetchEditFriendsStatusJob);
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

    @Override
    public void onCollect(String serviceId, String type, int position) {

    }


    /**
     * A missing result or a position of -1 is ignored. Otherwise the row at that position in the
     * userList field takes the status mapped from the event's edit type, the adapter redraws, and
     * a "关注成功" toast is shown.
     */
    public void onEventMainThread(GetRecommendationFriendsStatusEvent event) {
        if (event != null && event.getResult() != null) {
            FriendStatusVo result = event.getResult();
            int position = event.getPosition();
            String targetId = event.getTargetId();
            if (result != null && position != -1) {
                User user = userList.get(position);
                user.setFriendStatus(FriendStatus.ofStatus(event.getEditType()).getStatus());
                userAlphaAdapter.notifyDataSetChanged();
                ToastUtils.show(this, "关注成功");
            }
        }
    }

    //////////////////////////////////////////////
    //////////////HeaderBarFactory/////////////////
    //////////////////////////////////////////////
    protected class ComeBackFactory extends MainHeaderFactory {

        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * Header behaviour for this screen: the title depends on the mode, and the left button closes
     * the activity.
     */
    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            // For a type matching neither mode, only the left "返回" text is set and the title is
            // left as it was.
            if (headerBar != null) {
                if (type == Constants.Parser.UserFunctionRecommend) {
                    headerBar.setTitle(getString(R.string.group_recommend_title));
                } else if (type == Constants.Parser.UserFunctionNewFriend) {
                    headerBar.setTitle(getString(R.string.group_new_friend));
                }
                headerBar.setLeftBarText("返回");
            }
        }

        @Override
        public void leftButton(View v) {
            UserFunctionActivity.this.finish();
        }

        @Override
        public void rightButton(View v) {

        }

        @Override
        public void search(View v) {

        }
    }

}
