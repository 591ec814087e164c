/*
 * Shows a paged list of the people who viewed the user's card. A single FetchWhoReadMeJob is
 * queued through the job manager, and its results come back as GetWhoReadMeListEvent on the event
 * bus. Pull-down resets the job's page, load-more advances it, and both set isDropDown so the
 * event handler knows which list gesture to end. A POSTING event fills the list early but leaves
 * the gesture running; the POSTED event replaces or appends rows, records the current time through
 * HuangYeData and ends the gesture. Coming to the front zeroes the shared unread count.
 */
package cn.draviro.huangye.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ServiceAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.user.GetWhoReadMeListEvent;
import cn.draviro.huangye.jobs.FetchWhoReadMeJob;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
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

/**
 * 谁看过我: the people who viewed my card, newest first. Tapping a row opens that person's card.
 */
public class WhoReadMeActivity extends BaseActivity implements ZrcListView.OnItemClickListener {

    private ZrcListView listView;
    private FetchWhoReadMeJob fetchWhoReadMeJob;
    private List<Service> serviceList;
    private ServiceAdapter serviceAdapter;
    /**
     * True during a pull-down refresh and false during load-more; the event handler reads it to
     * decide whether to end a refresh or a load-more.
     */
    private boolean isDropDown;

    /**
     * Factory passed to headerBar.handleStatus; it supplies the ComeBackMain that sets the title
     * and the back text.
     */
    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                headerBar.setTitle(getString(R.string.message_who_read_me));
                headerBar.setLeftBarText(getString(R.string.comeback));
            }
        }

        @Override
        public void leftButton(View v) {
            // The back text only closes the screen.
            finish();
        }

        @Override
        public void rightButton(View v) {
        }

        @Override
        public void search(View v) {
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_message_list);
        serviceList = new ArrayList<Service>();
        try {
            // Registered before initView queues the first fetch, so the result event can reach
            // onEventMainThread; a failure is printed and ignored.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One job instance lasts for the whole screen, so its page counter carries over between
        // pull-down and load-more.
        fetchWhoReadMeJob = new FetchWhoReadMeJob();
        initView();
    }

    /**
     * Opening this screen clears the unread who-read-me count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The counter reset and the StatisticsEvent with false run on every resume, not only on
        // the first open.
        if (bus != null) {
            AppStatic.whoReadMeUnReadCount = 0;
            bus.post(new StatisticsEvent(MessageStatisticsType.WhoReadMe, false));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Paired with the registration in localOnCreate; a failure is only printed.
            bus.unregister(this);
        } catch (Exception e) {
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

        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.theme_color));
        header.setCircleColor(getResources().getColor(R.color.theme_color));
        listView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.theme_color));
        listView.setFootable(footer);

        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                isDropDown = true;
                // Goes back to the first page before the same job is queued again.
                fetchWhoReadMeJob.resetCurrentPage();
                addJob();
            }
        });

        listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                isDropDown = false;
                // Advances the page held by the job before it is queued again; the handler appends
                // results whose state is LOAD_MORE.
                fetchWhoReadMeJob.incrementPage();
                addJob();
            }
        });

        // Rows show the visitor and the time of the visit, without post content or buttons.
        serviceAdapter = new ServiceAdapter(this, serviceList);
        serviceAdapter.setShowDetail(false);
        serviceAdapter.setShowFooterFunction(false);
        listView.setAdapter(serviceAdapter);
        listView.refresh();
    }

    private void addJob() {
        // The module is set each time, just before the job goes to the background queue.
        fetchWhoReadMeJob.setModule("who_read_me");
        jobManager.addJobInBackground(fetchWhoReadMeJob);
    }

    public void onEventMainThread(GetWhoReadMeListEvent ev) {
        if (ev != null && ev.getServiceList() != null) {
            List<Service> services = ev.getServiceList();
            EventType eventType = ev.getEventType();
            // POSTING replaces rows only when it is non-empty, so an empty early result never
            // wipes rows already on screen.
            if (eventType.equals(EventType.POSTING)) {
                if (services.size() != 0) {
                    serviceAdapter.clearItem();
                    serviceAdapter.addItemLast(services);
                    serviceAdapter.notifyDataSetChanged();
                }
            } else if (eventType.equals(EventType.POSTED)) {
                // LOAD_MORE appends; any other state replaces the whole list, and an empty
                // replacement shows the no-message toast.
                if (ev.getState() == LoadingState.LOAD_MORE) {
                    serviceAdapter.addItemLast(services);
                } else {
                    serviceAdapter.clearItem();
                    serviceAdapter.addItemLast(services);
                    if (services.size() == 0) {
                        ToastUtils.show(this, R.string.no_message);
                    }
                }
                serviceAdapter.notifyDataSetChanged();
                // The time is saved on every POSTED event, including empty and load-more ones.
                HuangYeData.saveWhoReadMeTime(CommonUtils.getCurrentTime());
            }
        }
        // POSTING returns here without ending the running gesture, which stays open until POSTED
        // arrives; a null event skips this return and still ends the gesture.
        if (ev != null && ev.getEventType().equals(EventType.POSTING)) {
            return;
        }
        // After a refresh, load-more is switched on or off by whether the job reports the last
        // page; after a load-more it is only switched off on the last page.
        if (isDropDown) {
            listView.setRefreshSuccess("加载成功");
            if (fetchWhoReadMeJob.isLastPage()) {
                listView.stopLoadMore();
            } else {
                listView.startLoadMore();
            }
        } else {
            listView.setLoadMoreSuccess();
            if (fetchWhoReadMeJob.isLastPage()) {
                listView.stopLoadMore();
            }
        }
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Only the user id is copied into a new User, which goes to BusinessCardActivity under the
        // "user" extra; a null item does nothing.
        Service service = serviceAdapter.getItem(position);
        if (service != null) {
            User user = new User();
            user.setUserId(service.getUserId());
            Intent intent = new Intent(this, BusinessCardActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
    }
}
