/*
 * Two-list picker for a region: a parent list and a child list, following the same flow as the
 * industry picker. On create it registers on the event bus, builds the lists, queues a background
 * fetch of parent regions and shows a progress dialog. Events arriving on the main thread are
 * routed by get type into the parent or child list. Tapping a parent queues its child fetch, and
 * tapping a child returns the child and the selected parent with result code 1. Unlike the
 * industry picker, child results are not checked against the current parent. When all entries are
 * shown, a province-wide child entry is added unless the parent's name is in territoryList.
 */
package cn.draviro.huangye.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ChildRegionAdapter;
import cn.draviro.huangye.adapter.RegionAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.RegionGetType;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.event.common.GetRegionEvent;
import cn.draviro.huangye.jobs.FetchGetRegionJob;
import cn.draviro.huangye.model.RegionModel;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.multilistview.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class RegionChooseActivity extends BaseActivity {

    private RegionAdapter parentRegionAdapter;
    private ChildRegionAdapter childRegionAdapter;
    private MyListView parentRegionListView;
    private MyListView childRegionListView;
    private List<Region> parentRegionList;
    private List<Region> childRegionList;
    /**
     * Selected parent. It is set by a parent tap or by selectDefult, and is read by
     * setChildRegionData and returned as "parent_region".
     */
    private Region region;

    /**
     * Parent names for which no province-wide child entry is added. The list is filled in
     * initData.
     */
    private List<String> territoryList=new ArrayList<String>();

    private boolean isShowAll=true;

    @Inject
    RegionModel regionModel;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_multilistview);
        Intent intent=getIntent();
        if(intent!=null){
            // Defaults to showing the all entries when the extra is absent.
            isShowAll=intent.getBooleanExtra("is_show_all",true);
        }
        // Registered from create until destroy, and before the first fetch is queued, so results
        // still arrive while the screen is paused. Exceptions are logged rather than thrown.
        try {
        bus.register(this);
        } catch (Exception e) {
        e.printStackTrace();
        }
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Ends the registration made in localOnCreate. Failures are only logged.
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
        parentRegionList = new ArrayList<Region>();
        childRegionList = new ArrayList<Region>();
        parentRegionListView = (MyListView) findViewById(R.id.listView);
        childRegionListView = (MyListView) findViewById(R.id.subListView);

        parentRegionAdapter = new RegionAdapter(this, parentRegionList);
        childRegionAdapter = new ChildRegionAdapter(this, childRegionList);
        parentRegionListView.setAdapter(parentRegionAdapter);
        childRegionListView.setAdapter(childRegionAdapter);

        // The child list is not cleared here, so the previous parent's children stay visible until
        // the new result arrives.
        parentRegionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                parentRegionAdapter.setSelectedPosition(position);
                parentRegionAdapter.notifyDataSetInvalidated();
                region = parentRegionAdapter.getItem(position);
                if (region != null) {
                    if (region.getParentRegionId() == "-1") {
                        selectDefult();
                    } else {
                        FetchGetRegionJob fetchGetRegionJob = new FetchGetRegionJob(RegionGetType.ChildRegion, region);
                        jobManager.addJobInBackground(fetchGetRegionJob);
                    }
                }

            }
        });

        childRegionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The result carries "region" and "parent_region" in the launching intent, with
                // result code 1.
                Region childRegion = childRegionAdapter.getItem(position);
                Intent intent = RegionChooseActivity.this.getIntent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("region",childRegion);
                bundle.putSerializable("parent_region",region);
                intent.putExtras(bundle);
                RegionChooseActivity.this.setResult(1, intent);
                RegionChooseActivity.this.finish();
            }
        });

    }

    private final int apiCount = 1;

    private CountDownLatch signal = new CountDownLatch(apiCount);

    /**
     * territoryList is read only when a child result is handled, which follows a parent tap.
     */
    private void initData() {
        loadAreaListEvent();
        territoryList.add("北京");
        territoryList.add("天津");
        territoryList.add("上海");
        territoryList.add("重庆");
    }

    private void sendAreaListEvent() {
    }

    /**
     * Queues the parent fetch with a null region. The progress dialog is hidden by
     * onEventMainThread when any non-null event arrives.
     */
    private void loadAreaListEvent() {
        FetchGetRegionJob fetchGetRegionJob = new FetchGetRegionJob(RegionGetType.ParentRegion, null);
        jobManager.addJobInBackground(fetchGetRegionJob);

        // 显示等待框 begin
        showProgressDialog();
        // 显示等待框 end
    }

    /**
     * Any type other than ParentRegion is handled as a child result. The dialog is hidden after
     * both kinds.
     */
    public void onEventMainThread(GetRegionEvent event) {

        if (event != null) {
            if (event.getRegionGetType() == RegionGetType.ParentRegion) {
                setParentRegionData(event.getEventType(), event.getRegionList());
            } else {
                setChildRegionData(event.getEventType(), event.getRegionList());
            }
            // 隐藏等待框 begin
            hideProgressDialog();
            // 隐藏等待框 end
        }
    }

    /**
     * A null list changes nothing. Otherwise the list is rebuilt as: the nationwide entry (id "0",
     * parent id "-1") when isShowAll, then each fetched region with a non-empty id. For example,
     * [X id "11", Y id ""] becomes [nationwide, X]. POSTING also selects row 0.
     */
    private void setParentRegionData(EventType type, List<Region> list) {
        if (list != null) {
            parentRegionList.clear();
            //add all
            if(isShowAll) parentRegionList.add(new Region("0", "全国", "-1"));

            if (type.equals(EventType.POSTING)) {
                for (Region a : list) {
                    if (Strings.notEmpty(a.getRegionId())) parentRegionList.add(a);
                }
                parentRegionAdapter.notifyDataSetChanged();
                selectDefult();
            } else if (type.equals(EventType.POSTED)) {
                for (Region a : list) {
                    if (Strings.notEmpty(a.getRegionId())) parentRegionList.add(a);
                }
                parentRegionAdapter.notifyDataSetChanged();
            } else if (type.equals(EventType.FAILURE)) {
            }
        }
    }
    /**
     * With isShowAll this reads region's name, so it relies on region having been set by the
     * parent tap that queued this fetch. A null list leaves the children as they were.
     */
    private void setChildRegionData(EventType type, List<Region> list) {
        if (list != null) {
            childRegionList.clear();
            //add all
            if(isShowAll) {

                boolean isTerritory=false;
                // Example: if the parent's name matches one of the four names in territoryList,
                // the children are only the fetched ones. For any other parent, a province-wide
                // entry with id "0" and parent id "-1" comes first.
                for(String city:territoryList){
                    if(city.equals(region.getRegionName())){
                        isTerritory=true;
                        break;
                    }
                }
                if(!isTerritory){
                    childRegionList.add(new Region("0", "全省", "-1"));}
            }
            if (type.equals(EventType.POSTING)) {
                for (Region a : list) {
                    if (Strings.notEmpty(a.getRegionId())) childRegionList.add(a);
                }
                childRegionAdapter.notifyDataSetChanged();

            } else if (type.equals(EventType.POSTED)) {
                for (Region a : list) {
                    if (Strings.notEmpty(a.getRegionId())) childRegionList.add(a);
                }
                childRegionAdapter.notifyDataSetChanged();

            } else if (type.equals(EventType.FAILURE)) {
            }
        }
    }

    /**
     * Selects row 0 and makes it the current parent, then clears the children. If row 0 is the
     * synthetic nationwide entry, a single nationwide child is added, so that choice returns
     * nationwide for both values.
     */
    private void selectDefult() {
          if (parentRegionList.size() != 0) {
            parentRegionAdapter.setSelectedPosition(0);
            parentRegionAdapter.notifyDataSetInvalidated();
            region = parentRegionAdapter.getItem(0);
            childRegionList.clear();
            if(isShowAll && region != null && region.getRegionId() == "0") {
                childRegionList.add(new Region("0", "全国", "0"));
                childRegionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Header factory for this screen; it supplies a ComeBackMain.
     */
    protected class ComeBackFactory extends MainHeaderFactory {
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    /**
     * Header behaviour: the title comes from region_title, and the left button finishes without
     * setting a result. The right and search buttons do nothing.
     */
    protected class ComeBackMain implements IHeaderBar {

        public void show() {
            if (headerBar != null) {
                headerBar.setTitle(getString(R.string.region_title));
                headerBar.setLeftBarText("返回");
            }
        }

        public void leftButton(View view) {
            RegionChooseActivity.this.finish();
        }

        public void rightButton(View view) {
        }

        public void search(View view) {
        }
    }
}
