/*
 * Shows the home list of services as a pull-to-refresh, load-more list, with a header that opens a
 * publish menu and a filter popup. Each load copies the current filter fields into one shared
 * FetchHomeServiceSelectJob and queues it on jobManager; the result comes back on the bus as a
 * GetHomeServiceSelectEvent and is merged into the adapter. The same job object carries the page
 * counter: pull-to-refresh resets it, load-more increments it, and the result handler reads
 * isLastPage to decide whether load-more stays enabled. Row actions such as follow, admire and
 * forward queue their own jobs with the row position, and the matching event handlers update that
 * row and redraw. Bus registration spans onCreate to onDestroy, so events are handled for the
 * fragment's whole life.
 */
package cn.draviro.huangye.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ServiceAdapter;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.cache.FunctionCacheSetting;
import cn.draviro.huangye.base.cache.SimpleCacheStrategy;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.AticlesOperationType;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.FriendStatus;
import cn.draviro.huangye.base.type.LoadingState;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.service.aticles.GetAticlesOperationHomeModuleEvent;
import cn.draviro.huangye.event.service.select.GetHomeServiceSelectEvent;
import cn.draviro.huangye.event.user.GetEditFriendsStatusEvent;
import cn.draviro.huangye.jobs.FetchAticlesOperationJob;
import cn.draviro.huangye.jobs.FetchEditFriendsStatusJob;
import cn.draviro.huangye.jobs.service.FetchHomeServiceSelectJob;
import cn.draviro.huangye.ui.business.ProductActivity;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.ui.common.RegionChooseActivity;
import cn.draviro.huangye.ui.mine.MyDynamicActivity;
import cn.draviro.huangye.ui.mine.MyProductActivity;
import cn.draviro.huangye.ui.mine.MyTopicActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.PopMenu;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.HeaderCustomClickListener;
import cn.draviro.huangye.vo.FriendStatusVo;
import cn.draviro.huangye.vo.ServiceTypeVo;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class HomeFragment extends BaseFragment implements HeaderCustomClickListener, OnClickServiceListener, ZrcListView.OnItemClickListener, View.OnClickListener {

    /**
     * Menu order must match the switch in the publish menu's click handler: position 0 opens
     * MyDynamicActivity, 1 opens MyTopicActivity and 2 opens MyProductActivity, so reordering
     * these labels means reordering the cases too.
     */
    private String[] pulishItem = {"动态", "供需", "产品"};

    /**
     * These values are set as view ids in onCreateView, so onCustomClickListener can tell the
     * header views apart and the RelativeLayout LEFT_OF rules can point at them; they must stay
     * distinct from each other.
     */
    private final int SEARCH = 1;
    private final int SELECT = 2;
    private final int PUBLISH = 3;
    private final int FILTER = 4;
    private final int ALL = 5;

    private final int POSTING = 0;
    private final int POSTED = 1;
    private final int FAILURE = 2;

    private ZrcListView mListView;

    private ServiceAdapter serviceAdapter;

    private TextView tvNoInfo;

    private List<Service> serviceArrayList = new ArrayList<Service>();

    private HeaderBar headerBar;

    private RelativeLayout llHomeHeader;

    private TextView tvPulishFunction;

    private TextView tvHomeFilter;

    private TextView tvHomeFitlerArea;
    private TextView tvHomeFitlerIndustry;
    private TextView tvHomeFitlerServiceType;


    private TextView tvHomeAll; //筛选重置
    private ImageView incVerticalLine;


    /**
     * Double-tap state for ButtonOnTouchListener: the time of the first ACTION_DOWN, the time of
     * the second, and how many downs are in the current pair; clear() sets all of them back to 0.
     */
    private long firstClick;
    private long lastClick;
    private int count;

    /**
     * Id of the view that got the first down of a pair; 0 means no pair has started.
     */
    private int firstId;

    /**
     * Filter values copied into the job by addJob; the reset button sets them all to null.
     */
    private String keyword;
    private String industryId;
    private String cityId;
    private String provinceId;

    /**
     * Display text used to refill the filter popup when it opens again; the reset button sets them
     * to empty strings.
     */
    private String city;    //选择器中显示
    private String province;
    private String industry;
    private String sTypeStr;

    /**
     * Service type code sent with the request; it becomes null when the "all" entry is picked in
     * showServiceDialog.
     */
    private String sType;

    private PopMenu popMenu;

    /**
     * Stored home refresh time, sent to the job as its last-update value; it is replaced only when
     * a pull-to-refresh starts.
     */
    private long refreshTime;

    /**
     * True when the last started load was a pull-to-refresh and false for load-more; the result
     * handler uses it to choose which completion calls the list gets.
     */
    private boolean isDropDown = false;

    /**
     * One job instance reused for every request, so its page counter and filter values carry over
     * between loads.
     */
    private FetchHomeServiceSelectJob fetchServiceSelectJob;

    /**
     * Registers on the bus here rather than in onResume; the isRegistered check avoids a second
     * registration, and any exception is only printed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (!bus.isRegistered(this)) {
                Log.i("vita", "bus = onResume");
                bus.register(this);
            }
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

    /**
     * Unregisters to pair with the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();     //销毁时反注册
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home, null);

        headerBar = (HeaderBar) view.findViewById(R.id.headerbar);
        // Read before the list is set up so the first request already carries the stored refresh
        // time.
        refreshTime = getRefreshTime();
        headerBar.setType(HeaderBar.HeaderType.CUSTOM);

        // The header content is inflated on its own and handed to headerBar.setCustomLayout with
        // this fragment as listener, which is how header clicks reach onCustomClickListener.
        llHomeHeader = (RelativeLayout) inflater.inflate(R.layout.layout_home_header, null);

        // Touch listener for the double-tap that scrolls to the top and refreshes; it returns
        // false, so the click listener below still fires.
        llHomeHeader.setOnTouchListener(new ButtonOnTouchListener());

        llHomeHeader.setOnClickListener(this);

        tvPulishFunction = (TextView) llHomeHeader.findViewById(R.id.tv_pulish_function);

        // Each findViewById on llHomeHeader runs before that view's XML id is replaced, because
        // after setId the R.id lookup would no longer find it.
        tvPulishFunction.setId(PUBLISH);

        tvPulishFunction.setOnClickListener(this);

        tvHomeFilter = (TextView) llHomeHeader.findViewById(R.id.tv_home_filter);

        tvHomeFilter.setId(FILTER);

        incVerticalLine = (ImageView) llHomeHeader.findViewById(R.id.inc_vertical_line);

        incVerticalLine.setId(SELECT);

        RelativeLayout.LayoutParams lpVerticalLine = (RelativeLayout.LayoutParams) incVerticalLine.getLayoutParams();

        // With the new ids, the divider sits to the left of the filter view and, below, the reset
        // view sits to the left of the divider, so left to right the header reads reset, divider,
        // filter.
        lpVerticalLine.addRule(RelativeLayout.LEFT_OF, FILTER);

        tvHomeAll = (TextView) llHomeHeader.findViewById(R.id.tv_home_all);

        tvHomeAll.setId(ALL);

        RelativeLayout.LayoutParams lpHome = (RelativeLayout.LayoutParams) tvHomeAll.getLayoutParams();

        lpHome.addRule(RelativeLayout.LEFT_OF, SELECT);

        // The reset view and divider stay hidden until a filter is applied.
        showHeaderAllFitler(false);

        headerBar.setCustomLayout(llHomeHeader, this);

        // Created before initView, whose refresh and load-more listeners use this job.
        fetchServiceSelectJob = new FetchHomeServiceSelectJob();

        initView(view);

        setAdapter(serviceArrayList);

        return view;
    }

    /**
     * Builds a new adapter over the given list each time it is called; it does nothing until
     * initView has set mListView.
     */
    public void setAdapter(List<Service> list) {
        if (mListView != null) {
            serviceAdapter = new ServiceAdapter(getActivity(), list);
            serviceAdapter.setOnClickServiceListener(this);
            mListView.setOnItemClickListener(this);
            mListView.setAdapter(serviceAdapter);
        }
    }

    /**
     * Copies every filter field, the refresh time and the fixed module "home" into the shared job
     * and queues it. It does not touch the page, so callers reset or advance the page first.
     */
    private void addJob() {
        if (fetchServiceSelectJob == null) {
            fetchServiceSelectJob = new FetchHomeServiceSelectJob();
        }
        fetchServiceSelectJob.setProvince(provinceId);
        fetchServiceSelectJob.setCity(cityId);
        fetchServiceSelectJob.setKeyword(keyword);
        fetchServiceSelectJob.setIndustryId(industryId);
        fetchServiceSelectJob.setLastUpdate(String.valueOf(refreshTime));
        fetchServiceSelectJob.setsType(sType);
        fetchServiceSelectJob.setModule("home");
        jobManager.addJobInBackground(fetchServiceSelectJob);
    }


    /**
     * Result of a home list load. A null list shows the failure text only for a pull-to-refresh
     * and returns early, which skips the completion calls at the end. POSTING replaces the adapter
     * contents, POSTED merges by loading state, and FAILURE marks the refresh as failed and then
     * still runs the completion block.
     */
    public void onEventMainThread(GetHomeServiceSelectEvent event) {
        Log.i("vita", "bus = onEventMainThread");
        if (event != null) {
            if (event.getServiceList() == null) {
                if (isDropDown) {
                    mListView.setRefreshFail("加载失败");
                }
                return;
            }
            List<Service> list = event.getServiceList();

            EventType type = event.getEventType();
            if (type.equals(EventType.POSTING)) {
                if (list != null && serviceAdapter != null) {
                    serviceAdapter.clearItem();
                    serviceAdapter.addItemLast(list);
                    serviceAdapter.notifyDataSetChanged();
                }
            } else if (type.equals(EventType.POSTED)) {
                if (list != null) {
                    if (list.size() != 0) {
                        // LOAD_MORE appends the page at the end. REFRESH and CACHE replace the
                        // whole list. An empty page changes nothing unless it is a REFRESH, which
                        // clears the list and shows the "no info" text.
                        if (event.getState() == LoadingState.LOAD_MORE) {
                            serviceAdapter.addItemLast(list);
                        } else if (event.getState() == LoadingState.REFRESH || event.getState() == LoadingState.CACHE) {
                            serviceAdapter.clearItem();
                            serviceAdapter.addItemTop(list);
                        }
                        serviceAdapter.notifyDataSetChanged();
                        tvNoInfo.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    } else if (list.size() == 0 && event.getState() == LoadingState.REFRESH) {
                        serviceAdapter.clearItem();
                        serviceAdapter.notifyDataSetChanged();
                        tvNoInfo.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                }
            } else if (type.equals(EventType.FAILURE)) {
                mListView.setRefreshFail("加载失败");
            }
        }
        // Completion: a pull-to-refresh ends the header animation, then keeps load-more enabled
        // unless the job reports the last page. A load-more ends the footer and stops further
        // loading only on the last page.
        if (isDropDown) {
            mListView.setRefreshSuccess("加载成功");
            if (fetchServiceSelectJob.isLastPage()) {
                mListView.stopLoadMore();
            } else {
                mListView.startLoadMore();
            }
        } else {
            mListView.setLoadMoreSuccess();
            if (fetchServiceSelectJob.isLastPage()) {
                mListView.stopLoadMore();
            }
        }

    }

    /**
     * Follow result. The position only finds the user id; every row by that same user then gets
     * the new friend status, so with rows 0, 3 and 5 from one user, following from row 3 updates
     * all three. A position of -1 is ignored.
     */
    public void onEventMainThread(GetEditFriendsStatusEvent event) {
        if (event != null && event.getResult() != null) {
            FriendStatusVo friendStatusVo = event.getResult();
            int position = event.getPosition();
            String targetId = event.getTargetId();
            if (friendStatusVo != null && position != -1) {
                Service service = serviceArrayList.get(position);
                for (int i = 0; i < serviceArrayList.size(); i++) {
                    Service service1 = serviceArrayList.get(i);
                    if (service1.getUserId().equals(service.getUserId())) {
                        service1.setFriendStatus(FriendStatus.ofStatus(event.getEditType()).getStatus());
                    }
                }
                serviceAdapter.notifyDataSetChanged();
                ToastUtils.show(getActivity(), "关注成功");
            }
        }
    }

    public void onEventMainThread(GetAticlesOperationHomeModuleEvent event) {
        if (event != null && event.getResult() != null) {
            boolean isSuccess = event.getResult();
            int position = event.getPosition();
            AticlesOperationType aticlesOperationType = event.getAticlesOperationType();
            String serviceId = event.getServiceId();
            // The row must still exist and still hold the same service id, so a result that
            // arrives after the list has been refreshed or shortened does not change the wrong
            // row.
            if (isSuccess && position != -1 && position < serviceArrayList.size()
                    && serviceArrayList.get(position).getServiceId().equals(serviceId)) {
                Service service = serviceArrayList.get(position);
                if (aticlesOperationType == AticlesOperationType.Admire) {
                    // Counts are stored as strings, so they are parsed, increased by one and
                    // written back, e.g. "12" becomes "13".
                    service.setAdmireTime("" + (Integer.parseInt(service.getAdmireTime()) + 1));
                    ToastUtils.show(getActivity(), "点赞成功");
                } else if (aticlesOperationType == AticlesOperationType.Forward) {
                    service.setForwardTime("" + (Integer.parseInt(service.getForwardTime()) + 1));
                    ToastUtils.show(getActivity(), "转发成功");
                }
                serviceAdapter.notifyDataSetChanged();
            }
        }
    }

    private List<Service> setData(List<Service> list) {
        if (list == null) {
            list = new ArrayList<Service>();
        } else {
            serviceArrayList = list;
        }
        return list;
    }

    /**
     * Finds the empty-state text and the list, attaches the pull-down header and load-more footer
     * in the theme color, and wires the two start listeners that queue the shared job.
     */
    private void initView(View view) {
        tvNoInfo = (TextView) view.findViewById(R.id.tv_no_info);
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
                // Set before queuing so the result handler picks the pull-to-refresh branch.
                isDropDown = true;
                // Saves the current time and reads it back, so refreshTime matches the persisted
                // value that the next launch will also read.
                HuangYeData.saveHomeRefreshTime(CommonUtils.getCurrentTime());
                refreshTime = getRefreshTime();
                fetchServiceSelectJob.setLastUpdate(String.valueOf(refreshTime));
                // Page reset so a refresh starts again from the first page.
                fetchServiceSelectJob.resetCurrentPage();
                addJob();
            }


        });

        // 加载更多事件回调（可选）
        mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Load-more advances the page before queuing, because addJob leaves the page as it
                // is.
                isDropDown = false;
                fetchServiceSelectJob.incrementPage();
                addJob();
            }
        });

        // 第一次进入页面的时候显示加载提示
        mListView.refresh();
        mListView.startLoadMore();
    }


    /**
     * Dispatches on the ids set in onCreateView. The reset branch clears both the ids and the
     * display text; the job keeps the old filter values until addJob copies these nulls into it on
     * the next load.
     */
    @Override
    public void onCustomClickListener(View customView) {
        if (customView != null) {
            int viewId = customView.getId();
            if (viewId == FILTER) {
                showPopWindow(getActivity(), headerBar);
            } else if (viewId == ALL) {
                keyword = null;
                industryId = null;
                provinceId = null;
                cityId = null;
                sType = null;
                industry = "";
                city = "";
                province = "";
                sTypeStr = "";
                // Scrolls to the top and empties the adapter at once, then starts the refresh 500
                // ms later and hides the reset view again.
                mListView.smoothScrollBy(0, 100);
                mListView.setSelection(0);
                serviceAdapter.clearItem();
                mListView.setVisibility(View.VISIBLE);
                tvNoInfo.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.refresh();
                        showHeaderAllFitler(false);
                    }
                }, 500);
            } else if (viewId == PUBLISH) {
                // A new PopMenu is built on each tap; both flags are added before the target class
                // is chosen by position.
                popMenu = new PopMenu(getActivity());
                popMenu.addItems(pulishItem);
                popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        switch (position) {
                            case 0:
                                intent.setClass(getActivity(), MyDynamicActivity.class);
                                break;
                            case 1:
                                intent.setClass(getActivity(), MyTopicActivity.class);
                                break;
                            case 2:
                                intent.setClass(getActivity(), MyProductActivity.class);
                                break;
                            default:
                                break;
                        }
                        popMenu.dismiss();
                        startActivity(intent);
                    }
                });
                popMenu.showAsDropDown(headerBar);
            }
        }
    }

    @Override
    public void onAttention(String targetId, String editType, int position) {
        // The position travels with the job so the follow result handler can find the row again.
        FetchEditFriendsStatusJob fetchEditFriendsStatusJob = new FetchEditFriendsStatusJob(targetId, editType, position);
        jobManager.addJobInBackground(fetchEditFriendsStatusJob);
    }

    @Override
    public void onAdmire(String serviceId, int position) {
        // Admire and forward both pass the "home" module and the row position; the result handler
        // checks them against the current list.
        FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob("home", serviceId, AticlesOperationType.Admire, position);
        jobManager.addJobInBackground(fetchAticlesOperationJob);
    }

    @Override
    public void onForward(String serviceId, int position) {
        FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob("home", serviceId, AticlesOperationType.Forward, position);
        jobManager.addJobInBackground(fetchAticlesOperationJob);
    }

    @Override
    public void onComment(String serviceId, int position) {
        openDynamic(position);
    }

    @Override
    public void onCollect(String serviceId, String type, int position) {

    }

    /**
     * Records a read once per service: the key is "home" plus the service id, e.g. "home42" for id
     * "42". When operate returns false for that key, the key is saved and a Read job is queued
     * with position -1, which the result handler's position check ignores. Product rows then open
     * ProductActivity in view mode and all other types open DynamicActivity.
     */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Service service = serviceArrayList.get(position);
        if (service != null) {
            //记录阅读
            SimpleCacheStrategy simpleCacheStrategy = new SimpleCacheStrategy(new FunctionCacheSetting());
            boolean r = simpleCacheStrategy.operate("home" + service.getServiceId());
            if (!r) {
                simpleCacheStrategy.saveCacheKey("home" + service.getServiceId());
                FetchAticlesOperationJob fetchAticlesOperationJob = new FetchAticlesOperationJob("home", service.getServiceId(), AticlesOperationType.Read, -1);
                jobManager.addJobInBackground(fetchAticlesOperationJob);
            }

            if (ServiceType.ofType(service.getSType()) == ServiceType.Product) {
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                intent.putExtra("service", service);
                intent.putExtra("service_input_type", ServiceInputType.VIEW.getType());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DynamicActivity.class);
                intent.putExtra("service", service);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the detail screen for the row at the given position, only once an adapter exists.
     */
    private void openDynamic(int position) {
        if (serviceAdapter != null) {
            Service service = serviceArrayList.get(position);
            Intent intent = new Intent(getActivity(), DynamicActivity.class);
            intent.putExtra("service", service);
            startActivity(intent);
        }
    }


    /**
     * Builds a focusable, screen-sized filter popup below the header, refilled from the last
     * applied filter text. Picking a region or industry goes through onActivityResult; the service
     * type is picked in showServiceDialog; the start button copies everything into the job and
     * reloads.
     */
    private void showPopWindow(Context context, View parentView) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopWindow = layoutInflater.inflate(R.layout.layout_popwindow_fitler_content, null, false);
        PopupWindow popWindow = new PopupWindow(vPopWindow, Constants.screenWidth, Constants.screenHeight, true);
        // 点击窗体外部可关闭
        popWindow.setOutsideTouchable(true);

        // A background drawable is set because on older Android versions a PopupWindow without one
        // does not close on outside touches or the back key.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        // 在标题栏下方显示
        popWindow.showAsDropDown(parentView);

        final EditText etHomeFitlerKeyword = (EditText) vPopWindow.findViewById(R.id.et_home_fitler_keyword);

        etHomeFitlerKeyword.setText(keyword);

        // Kept in fields so onActivityResult can write the chosen region or industry into the
        // popup while it is open.
        tvHomeFitlerArea = (TextView) vPopWindow.findViewById(R.id.tv_home_fitler_area);
        tvHomeFitlerArea.setOnClickListener(this);

        // The area text is refilled only when both province and city are known, shown as
        // province-city.
        if (Strings.notEmpty(province) && Strings.notEmpty(city)) {
            String text = province + "-" + city;
            tvHomeFitlerArea.setText(text);
        }

        tvHomeFitlerArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RegionChooseActivity.class);
                // Region and industry both use request code 1; onActivityResult tells them apart
                // by which extras come back, not by the code.
                startActivityForResult(intent, 1);
            }
        });


        tvHomeFitlerIndustry = (TextView) vPopWindow.findViewById(R.id.tv_home_fitler_industry);
        tvHomeFitlerIndustry.setOnClickListener(this);

        tvHomeFitlerServiceType = (TextView) vPopWindow.findViewById(R.id.tv_home_fitler_service_type);
        tvHomeFitlerServiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServiceDialog();
            }
        });

        if (Strings.notEmpty(sTypeStr)) tvHomeFitlerServiceType.setText(sTypeStr);

        if (Strings.notEmpty(industry)) tvHomeFitlerIndustry.setText(industry);

        tvHomeFitlerIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), IndustryChooseActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        TextView btnHomeStartFitler = (TextView) vPopWindow.findViewById(R.id.btn_home_start_fitler);

        btnHomeStartFitler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is read only here, when the filter is applied; the other fields were
                // already set by the pickers and the dialog.
                keyword = etHomeFitlerKeyword.getText().toString();
                fetchServiceSelectJob.setKeyword(keyword);
                fetchServiceSelectJob.setIndustryId(industryId);
                fetchServiceSelectJob.setCity(cityId);
                fetchServiceSelectJob.setProvince(provinceId);
                fetchServiceSelectJob.setsType(sType);
                popWindow.dismiss();
                // The first runnable, posted with no delay, runs on a later pass of the message
                // loop after the popup has closed: it scrolls to the top, empties the list and
                // shows it. The second, 500 ms later, starts the refresh and shows the reset view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.smoothScrollBy(0, 100);
                        mListView.setSelection(0);
                        serviceAdapter.clearItem();
                        mListView.setVisibility(View.VISIBLE);
                        tvNoInfo.setVisibility(View.GONE);
                    }
                }, 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.refresh();
                        showHeaderAllFitler(true);
                    }
                }, 500);
            }
        });
    }

    /**
     * The reset view and its divider are always shown or hidden together.
     */
    private void showHeaderAllFitler(boolean isAll) {

        tvHomeAll.setVisibility(isAll ? View.VISIBLE : View.GONE);
        incVerticalLine.setVisibility(isAll ? View.VISIBLE : View.GONE);


    }


    private long getRefreshTime() {
        return HuangYeData.getHomeRefreshTime();
    }

    /**
     * Ignores request and result codes and reacts to whichever extras are present. An industry
     * needs both the chosen entry and its parent, shown as parent-child, and only the child id is
     * kept. A region shows only the province name when the city region id is "0", but cityId still
     * stores that "0". Both branches need the popup views to exist, i.e. the popup must have been
     * opened at least once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            Industry industry = (Industry) bundle.getSerializable("industry");
            Industry parentIndustry = (Industry) bundle.getSerializable("parent_industry");
            if (industry != null && parentIndustry != null && tvHomeFitlerIndustry != null) {
                String text = parentIndustry.getIndustryName() + "-" + industry.getIndustryName();
                tvHomeFitlerIndustry.setText(text);
                industryId = industry.getIndustryId();
                this.industry = text;
            }

            Region cityRegion = (Region) bundle.getSerializable("region");
            Region provinceRegion = (Region) bundle.getSerializable("parent_region");
            if (cityRegion != null && provinceRegion != null && tvHomeFitlerArea != null) {
                String text = provinceRegion.getRegionName();
                if (!cityRegion.getRegionId().equals("0")) {
                    text = text + "-" + cityRegion.getRegionName();
                }
                tvHomeFitlerArea.setText(text);
                cityId = cityRegion.getRegionId();
                provinceId = provinceRegion.getRegionId();
                city = cityRegion.getRegionName();
                province = provinceRegion.getRegionName();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Items and list share the same order, so index i maps both to the label shown and the type
     * stored. Picking "all" sets sType to null but keeps its label in sTypeStr for the popup; the
     * choice only takes effect when the filter is applied.
     */
    private void showServiceDialog() {
        final List<ServiceTypeVo> list = new ArrayList<ServiceTypeVo>();
        list.add(new ServiceTypeVo("全部", ServiceType.unknow));
        list.add(new ServiceTypeVo("产品", ServiceType.Product));
        list.add(new ServiceTypeVo("供应", ServiceType.Supply));
        list.add(new ServiceTypeVo("需求", ServiceType.Demand));
        list.add(new ServiceTypeVo("招聘", ServiceType.Recruitment));
        list.add(new ServiceTypeVo("采购", ServiceType.Purchase));
        list.add(new ServiceTypeVo("动态", ServiceType.Dynamic));
        final String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) items[i] = list.get(i).getServiceName();

        new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tvHomeFitlerServiceType.setText(items[i]);
                sType = list.get(i).getServiceType().getType();
                sTypeStr = list.get(i).getServiceName();
                if (sType.equals(ServiceType.unknow.getType())) {
                    sType = null;
                }
            }
        }).show();
    }


    /**
     * Detects a double tap on the header by counting ACTION_DOWN events. Example: a down at t=1000
     * gives count 1; a down at t=1200 gives count 2 and a gap of 200 < 300, so the list scrolls to
     * the top and refreshes. If the second down came at t=1400, the stale check (400 > 300) resets
     * the count first and that down starts a new pair.
     */
    private class ButtonOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 第一次点击
                if (firstClick != 0 && firstId != 0 && System.currentTimeMillis() - firstClick > 300) {
                    count = 0;
                    firstId = 0;
                }
                count++;
                if (count == 1) {
                    firstClick = System.currentTimeMillis();
                    firstId = v.getId();

                } else if (count == 2) {
                    lastClick = System.currentTimeMillis();
                    // 两次点击小于300ms 也就是连续点击
                    if (lastClick - firstClick < 300) {
                        int id = v.getId();
                        if (id == firstId && id == llHomeHeader.getId()) {
                            mListView.setSelection(0);
                            mListView.refresh();
                        }
                    }
                    clear();
                }
            }
            return false;

        }

        /**
         * Resets all four fields so the next down starts a fresh pair.
         */
        private void clear() {
            count = 0;
            firstClick = 0;
            lastClick = 0;
            firstId = 0;

        }
    }

}
