/*
 * Hosts five tab pages in one content frame and switches among them by hiding and showing. Each
 * page is created only when first selected, and pages the FragmentManager restored are recovered
 * by tag. On creation it queues background jobs for reference data, starts location, runs a
 * one-time update check and queues the unread-count jobs. It listens on the event bus for count
 * updates, update results and logout. Badge numbers are read from static counters in AppStatic and
 * redrawn whenever a StatisticsEvent arrives.
 */
package cn.draviro.huangye.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.FriendType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.event.common.AutoUpdateVersionEvent;
import cn.draviro.huangye.event.common.GetRefreshMomentEvent;
import cn.draviro.huangye.event.common.LogoutEvent;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.jobs.FetchAdmireShareForwardJob;
import cn.draviro.huangye.jobs.FetchCommentListJob;
import cn.draviro.huangye.jobs.FetchOperateModeJob;
import cn.draviro.huangye.jobs.FetchSysMessageJob;
import cn.draviro.huangye.jobs.FetchSystemConfigJob;
import cn.draviro.huangye.jobs.FetchUpdateAppJob;
import cn.draviro.huangye.jobs.FetchUserFriendJob;
import cn.draviro.huangye.jobs.FetchUserTypeRightsJob;
import cn.draviro.huangye.jobs.FetchWhoReadMeJob;
import cn.draviro.huangye.manager.LocationManager;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.business.BussinessFragment;
import cn.draviro.huangye.ui.group.GroupFragment;
import cn.draviro.huangye.ui.home.HomeFragment;
import cn.draviro.huangye.ui.message.MessageFragment;
import cn.draviro.huangye.ui.mine.MineFragment;

import com.path.android.jobqueue.JobManager;


/**
 * 主框架: 首页、同事圈、商业化、消息、我的 五个标签. 启动时下载参考数据、检查新版本、统计未读数.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 通知栏消息(chatuidemo BaseActivity)在它不为 null 时标记是否有新消息.
     */
    public static Boolean isHasNewMsg;

    private static final int TAB_HOME = 0;
    private static final int TAB_GROUP = 1;
    private static final int TAB_BUSINESS = 2;
    private static final int TAB_MESSAGE = 3;
    private static final int TAB_MINE = 4;

    /**
     * Both arrays are indexed by the TAB_ constants. tabs holds the bottom buttons and fragments
     * the matching pages; a page entry stays null until it is created or restored.
     */
    private TextView[] tabs = new TextView[5];
    private Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no tab is shown yet, so the first selectTab call never takes the early return.
     */
    private int currentTab = -1;
    private FrameLayout flMainContent;
    private TextView tvMainGroupBadge;
    private TextView tvMainMessageBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registration is wrapped so a bus error does not stop start-up; onDestroy unregisters
            // the same way.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared at start so that only notifications arriving after this point cause a recount in
        // onResume.
        isHasNewMsg = false;
        // initView looks up views in the layout set in localOnCreate, and selectTab needs the tab
        // views it fills. A "userId" extra opens the message tab; otherwise home opens.
        initView();
        selectTab(getIntent().hasExtra("userId") ? TAB_MESSAGE : TAB_HOME);

        // 参考数据: 系统配置、会员类型权限、经营模式
        jobManager.addJobInBackground(new FetchSystemConfigJob());
        jobManager.addJobInBackground(new FetchUserTypeRightsJob());
        jobManager.addJobInBackground(new FetchOperateModeJob());
        LocationManager.getInstance(HuangYeApplication.getInstance()).initLocation();
        // The flag is cleared before the job is queued, so the update check runs once until
        // something sets the flag again, not on every recreation of this activity.
        if (HuangYeApplication.checkUpdate) {
            HuangYeApplication.checkUpdate = false;
            jobManager.addJobInBackground(new FetchUpdateAppJob("main"));
        }
        addStatisticsJobs(jobManager);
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
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_main);
        // 重建时 FragmentManager 已恢复各标签页, 按 tag 取回
        FragmentManager fm = getSupportFragmentManager();
        // Tags match tabTag, so selectTab reuses restored pages instead of adding duplicates on
        // top of them. On a fresh start every lookup returns null.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag(tabTag(i));
        }
    }

    @Override
    protected void initView() {
        flMainContent = (FrameLayout) findViewById(R.id.fl_main_content);
        tabs[TAB_HOME] = (TextView) findViewById(R.id.tv_main_tab_home);
        tabs[TAB_GROUP] = (TextView) findViewById(R.id.tv_main_tab_group);
        tabs[TAB_BUSINESS] = (TextView) findViewById(R.id.tv_main_tab_business);
        tabs[TAB_MESSAGE] = (TextView) findViewById(R.id.tv_main_tab_message);
        tabs[TAB_MINE] = (TextView) findViewById(R.id.tv_main_tab_mine);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tvMainGroupBadge = (TextView) findViewById(R.id.tv_main_group_badge);
        tvMainMessageBadge = (TextView) findViewById(R.id.tv_main_message_badge);
        // Draws the badges from the current counters right away instead of waiting for the first
        // StatisticsEvent.
        showBadges();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // first started the activity.
        setIntent(intent);
        if (intent.hasExtra("userId")) {
            selectTab(TAB_MESSAGE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在后台时收到了赞、评论、关注或谁看过我的通知, 重新统计
        if (Boolean.TRUE.equals(isHasNewMsg)) {
            isHasNewMsg = false;
            addStatisticsJobs(jobManager);
        }
    }

    @Override
    public void onClick(View v) {
        // Matches by view id; a click whose id is not a tab id does nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (v.getId() == tabs[i].getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * Builds the tag from the tab index, e.g. 3 gives "main_tab_3". The same tag is used both when
     * adding a page and when finding it after recreation.
     */
    private static String tabTag(int index) {
        return "main_tab_" + index;
    }

    /**
     * Any index outside GROUP through MINE, including TAB_HOME, gets a HomeFragment.
     */
    private Fragment newTabFragment(int index) {
        switch (index) {
            case TAB_GROUP:
                return new GroupFragment();
            case TAB_BUSINESS:
                return new BussinessFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 标签页第一次选中时才创建, 之后只隐藏和显示, 各页保留自己的列表.
     */
    private void selectTab(int index) {
        // Reselecting the current tab does nothing: no transaction runs and no moments refresh is
        // posted.
        if (index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides every other page that exists; pages never created are skipped.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        boolean isNew = fragments[index] == null;
        if (isNew) {
            fragments[index] = newTabFragment(index);
            ft.add(R.id.fl_main_content, fragments[index], tabTag(index));
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved.
        // executePendingTransactions applies it at once, so a newly added page is attached before
        // refreshMoments runs.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        // Recorded only after the transaction. Tab colours follow: the chosen tab uses theme_color
        // and the rest use text_grey.
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme_color : R.color.text_grey));
        }
        if (index == TAB_GROUP) {
            refreshMoments(isNew);
        }
    }

    /**
     * MomentsFragment 等 GetRefreshMomentEvent 才加载. 同事圈第一次显示时, 它在 ViewPager
     * 布局时才创建, 所以等布局完成再发.
     */
    private void refreshMoments(boolean isNew) {
        // A page that already exists gets the event right away.
        if (!isNew) {
            bus.post(new GetRefreshMomentEvent(false));
            return;
        }
        flMainContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the listener fires only on the first layout pass after the
                // page is added.
                flMainContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bus.post(new GetRefreshMomentEvent(false));
            }
        });
    }

    /**
     * 各类消息的未读数(统计模式, 只取数量): 评论、赞、谁看过我、系统消息、新的朋友.
     */
    public static void addStatisticsJobs(JobManager jobManager) {
        // Without a last account model, no statistics job is queued.
        Account account = AccountModel.getInstance().getLastModel();
        if (account == null) {
            return;
        }
        // Each job runs in statistics mode with setNoData("1") and takes as addTime the time
        // HuangYeData stores for its list, converted to a string. The comment and admire jobs also
        // pass the user id.
        FetchCommentListJob fetchCommentListJob = new FetchCommentListJob();
        fetchCommentListJob.setStatistics(true);
        fetchCommentListJob.setNoData("1");
        fetchCommentListJob.setUserId(account.getUserId());
        fetchCommentListJob.setAddTime(String.valueOf(HuangYeData.getMyCommentTime()));
        jobManager.addJobInBackground(fetchCommentListJob);

        FetchAdmireShareForwardJob fetchAdmireShareForwardJob = new FetchAdmireShareForwardJob();
        fetchAdmireShareForwardJob.setStatistics(true);
        fetchAdmireShareForwardJob.setNoData("1");
        fetchAdmireShareForwardJob.setAticlesOperationType(AticlesOperationType.Admire);
        fetchAdmireShareForwardJob.setUserId(account.getUserId());
        fetchAdmireShareForwardJob.setAddTime(String.valueOf(HuangYeData.getMyAdmireTime()));
        jobManager.addJobInBackground(fetchAdmireShareForwardJob);

        FetchWhoReadMeJob fetchWhoReadMeJob = new FetchWhoReadMeJob();
        fetchWhoReadMeJob.setStatistics(true);
        fetchWhoReadMeJob.setNoData("1");
        fetchWhoReadMeJob.setAddTime(String.valueOf(HuangYeData.getWhoReadMeTime()));
        jobManager.addJobInBackground(fetchWhoReadMeJob);

        FetchSysMessageJob fetchSysMessageJob = new FetchSysMessageJob();
        fetchSysMessageJob.setStatistics(true);
        fetchSysMessageJob.setNoData("1");
        fetchSysMessageJob.setAddTime(String.valueOf(HuangYeData.getSysMessageTime()));
        jobManager.addJobInBackground(fetchSysMessageJob);

        FetchUserFriendJob fetchUserFriendJob = new FetchUserFriendJob();
        fetchUserFriendJob.setStatistics(true);
        fetchUserFriendJob.setNoData("1");
        // The new-friend count is requested with friend type ATTENTION_ME.
        fetchUserFriendJob.setFriendType(FriendType.ATTENTION_ME);
        fetchUserFriendJob.setAddTime(String.valueOf(HuangYeData.getNewFriendTime()));
        jobManager.addJobInBackground(fetchUserFriendJob);
    }

    /**
     * Any non-null StatisticsEvent triggers a redraw from the static counters; the event's content
     * is not read.
     */
    public void onEventMainThread(StatisticsEvent event) {
        if (event != null) {
            showBadges();
        }
    }

    private void showBadges() {
        // The message badge sums five counters, e.g. 3 admire + 2 comment + 0 who-read-me + 1
        // system + 4 chat = 10. The group badge shows userFriendCount alone.
        int messageCount = AppStatic.admireUnReadCount + AppStatic.commentUnReadCount
                + AppStatic.whoReadMeUnReadCount + AppStatic.systemUnReadCount + AppStatic.chatUnReadCount;
        showBadge(tvMainMessageBadge, messageCount);
        showBadge(tvMainGroupBadge, AppStatic.userFriendCount);
    }

    private void showBadge(TextView badge, int count) {
        // Counts above 99 show "99+" (e.g. 120 does); zero or a negative count hides the badge.
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(final AutoUpdateVersionEvent event) {
        // The dialog appears only when the event reports an update and carries a result; the
        // message is formatted with that result's version code.
        if (event != null && event.isHasUpdate() && event.getResult() != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.main_update_title)
                    .setMessage(getString(R.string.main_update_message, event.getResult().getVersionCode()))
                    .setPositiveButton(R.string.main_update_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the result's download URL with ACTION_VIEW.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.getResult().getDownloadUrl())));
                        }
                    })
                    .setNegativeButton(R.string.main_update_later, null)
                    .show();
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        // Closes the main frame when a logout is posted.
        finish();
    }
}
