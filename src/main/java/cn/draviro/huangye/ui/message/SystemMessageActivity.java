package cn.draviro.huangye.ui.message;

import android.os.Bundle;
import android.view.View;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.SystemMessageAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.SystemMessage;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.service.GetSysMessageListEvent;
import cn.draviro.huangye.jobs.FetchSysMessageJob;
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
 * 系统消息: the notices sent to everyone or to me, newest first.
 */
public class SystemMessageActivity extends BaseActivity {

    private ZrcListView listView;
    private FetchSysMessageJob fetchSysMessageJob;
    private List<SystemMessage> systemMessageList;
    private SystemMessageAdapter systemMessageAdapter;
    private boolean isDropDown;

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
                headerBar.setTitle(getString(R.string.message_system));
                headerBar.setLeftBarText(getString(R.string.comeback));
            }
        }

        @Override
        public void leftButton(View v) {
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
        systemMessageList = new ArrayList<SystemMessage>();
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fetchSysMessageJob = new FetchSysMessageJob();
        initView();
    }

    /**
     * Opening this screen clears the unread system message count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bus != null) {
            AppStatic.systemUnReadCount = 0;
            bus.post(new StatisticsEvent(MessageStatisticsType.System, false));
        }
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
        headerBar.handleStatus(new ComeBackFactory());

        listView = (ZrcListView) findViewById(R.id.zListView);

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
                fetchSysMessageJob.resetCurrentPage();
                jobManager.addJobInBackground(fetchSysMessageJob);
            }
        });

        listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                isDropDown = false;
                fetchSysMessageJob.incrementPage();
                jobManager.addJobInBackground(fetchSysMessageJob);
            }
        });

        systemMessageAdapter = new SystemMessageAdapter(this, systemMessageList);
        listView.setAdapter(systemMessageAdapter);
        listView.refresh();
    }

    /**
     * The job posts the cached messages first (POSTING), then the page from the server (POSTED);
     * after a failure it posts FAILURE and then POSTED without data.
     */
    public void onEventMainThread(GetSysMessageListEvent ev) {
        if (ev == null) {
            return;
        }
        EventType eventType = ev.getEventType();
        List<SystemMessage> messages = ev.getSystemMessageList();
        if (eventType.equals(EventType.POSTING)) {
            if (messages != null && messages.size() != 0) {
                systemMessageAdapter.clearItem();
                systemMessageAdapter.addItemLast(messages);
                systemMessageAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (eventType.equals(EventType.FAILURE)) {
            listView.setRefreshFail("加载失败");
            return;
        }
        if (messages != null) {
            if (ev.getState() == LoadingState.LOAD_MORE) {
                systemMessageAdapter.addItemLast(messages);
            } else {
                systemMessageAdapter.clearItem();
                systemMessageAdapter.addItemLast(messages);
                if (messages.size() == 0) {
                    ToastUtils.show(this, R.string.no_message);
                }
            }
            systemMessageAdapter.notifyDataSetChanged();
            HuangYeData.saveSysMessageTime(CommonUtils.getCurrentTime());
        }
        if (isDropDown) {
            if (messages == null) {
                listView.setRefreshFail("加载失败");
                return;
            }
            listView.setRefreshSuccess("加载成功");
            if (fetchSysMessageJob.isLastPage()) {
                listView.stopLoadMore();
            } else {
                listView.startLoadMore();
            }
        } else {
            listView.setLoadMoreSuccess();
            if (fetchSysMessageJob.isLastPage()) {
                listView.stopLoadMore();
            }
        }
    }
}
