/*
 * Two-list picker for an industry: a parent list and a child list. On create the screen registers
 * on the event bus, builds both lists, queues a background job for parent industries and shows a
 * progress dialog. Results return as GetIndustryEvent on the main thread and are routed by their
 * get type into the parent or child list. Tapping a parent queues a child fetch for it, or resets
 * to the default row for the synthetic all entry. Tapping a child returns that child and the
 * selected parent with result code 1 and finishes. The field industry holds the selected parent
 * and is shared by the click handlers, selectDefult and the child-result filter.
 */
package cn.draviro.huangye.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ChildIndustryAdapter;
import cn.draviro.huangye.adapter.IndustryAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.IndustryGetType;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.event.common.GetIndustryEvent;
import cn.draviro.huangye.jobs.FetchGetIndustryJob;
import cn.draviro.huangye.model.IndustryModel;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.view.multilistview.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class IndustryChooseActivity extends BaseActivity {

    private IndustryAdapter parentIndustryAdapter;
    private ChildIndustryAdapter childIndustryAdapter;
    private MyListView parentIndustListView;
    private MyListView childIndustryListView;
    private List<Industry> parentIndustryList;
    private List<Industry> childIndustryList;
    /**
     * Selected parent. It is set by a parent tap or by selectDefult, is compared against incoming
     * child results, and is returned as "parent_industry".
     */
    private Industry industry;
    private FetchGetIndustryJob fetchGetIndustryJob;

    /**
     * When true, the parent list starts with a synthetic all entry (id "0", parent id "-1"), and
     * selecting it offers a single all child.
     */
    private boolean isShowAll=true;

    @Inject
    IndustryModel industryModel;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_multilistview);
        Intent intent=getIntent();
        if(intent!=null){
            // A missing extra keeps the default of true.
            isShowAll=intent.getBooleanExtra("is_show_all",true);
        }

        // Registered before the first fetch is queued, so its results cannot arrive before this
        // screen listens. Exceptions are logged rather than thrown, so the screen still opens.
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run before initData because it creates the lists and adapters that the
        // fetched results are written into.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Paired with the register call in localOnCreate, so the screen gets events from
            // create until destroy. Failures are only logged.
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        // The factory's header shows the title and a back label, and its left button finishes the
        // screen.
        headerBar.handleStatus(new ComeBackFactory());

        parentIndustryList = new ArrayList<Industry>();
        childIndustryList = new ArrayList<Industry>();
        parentIndustListView = (MyListView) findViewById(R.id.listView);
        childIndustryListView = (MyListView) findViewById(R.id.subListView);

        parentIndustryAdapter = new IndustryAdapter(this, parentIndustryList);
        childIndustryAdapter = new ChildIndustryAdapter(this, childIndustryList);
        parentIndustListView.setAdapter(parentIndustryAdapter);
        childIndustryListView.setAdapter(childIndustryAdapter);

        parentIndustListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                parentIndustryAdapter.setSelectedPosition(position);
                // Invalidating redraws every row, so the highlight moves to the tapped position.
                parentIndustryAdapter.notifyDataSetInvalidated();
                industry = parentIndustryAdapter.getItem(position);
                if (industry != null) {
                    // The synthetic all entry is built with the literal "-1" as its parent id. It
                    // takes the default path and needs no fetch.
                    if (industry.getParentIndustryId() == "-1") {
                        selectDefult();
                    } else {
                        // Emptied before the fetch is queued, so the previous parent's children
                        // are not shown while the new ones load.
                        childIndustryList.clear();
                        childIndustryAdapter.notifyDataSetChanged();
                        FetchGetIndustryJob fetchGetIndustryJob = new FetchGetIndustryJob(IndustryGetType.ChildIndustry, industry);
                        jobManager.addJobInBackground(fetchGetIndustryJob);
                    }
                }

            }
        });
        childIndustryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Industry i = childIndustryAdapter.getItem(position);
                // The launching intent is reused as the result data. The caller reads "industry"
                // and "parent_industry" from it, with result code 1.
                Intent intent = IndustryChooseActivity.this.getIntent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("industry",i);
                bundle.putSerializable("parent_industry",industry);
                intent.putExtras(bundle);
                IndustryChooseActivity.this.setResult(1, intent);
                IndustryChooseActivity.this.finish();
            }
        });
    }

    private final int apiCount = 1;

    private CountDownLatch signal = new CountDownLatch(apiCount);

    private void initData() {
        loadIndustryListEvent();
    }

    /**
     * Queues the parent fetch with a null industry and shows the progress dialog.
     * onEventMainThread hides the dialog when any non-null event arrives.
     */
    private void loadIndustryListEvent() {

        fetchGetIndustryJob = new FetchGetIndustryJob(IndustryGetType.ParentIndustry, null);
        jobManager.addJobInBackground(fetchGetIndustryJob);

        // 显示等待框 begin
        showProgressDialog();
        // 显示等待框 end
    }

    /**
     * Any type other than ParentIndustry is treated as a child result. The dialog is hidden after
     * child results too, not only after the first parent load.
     */
    public void onEventMainThread(GetIndustryEvent event) {
        Log.i("vita", "industry onEventMainThread");
        if (event != null) {
            if(event.getIndustryGetType()== IndustryGetType.ParentIndustry) {
                setParentIndustData(event.getEventType(), event.getIndustryList());
            }else{
                setChildeIndustData(event.getEventType(), event.getIndustryList());
            }
            // 隐藏等待框 begin
            hideProgressDialog();
            // 隐藏等待框 end
        }
    }

    /**
     * A null list leaves the parent list as it was. Otherwise the list is rebuilt with the all
     * entry first, then each fetched item whose id is non-empty. For example, fetched [A id "10",
     * B id ""] with isShowAll gives [all, A]. POSTING also selects row 0, and POSTED only
     * refreshes.
     */
    private void setParentIndustData(EventType type, List<Industry> list) {
        if (list != null) {
            parentIndustryList.clear();

            //add all
            if(isShowAll) parentIndustryList.add(new Industry("0", "全部","-1"));

            if (type.equals(EventType.POSTING)) {
                for (Industry a : list) {
                    if (Strings.notEmpty(a.getIndustryId())) parentIndustryList.add(a);
                }
                parentIndustryAdapter.notifyDataSetChanged();
                selectDefult();
            } else if (type.equals(EventType.POSTED)) {
                for (Industry a : list) {
                    if (Strings.notEmpty(a.getIndustryId())) parentIndustryList.add(a);
                }
                parentIndustryAdapter.notifyDataSetChanged();
            } else if (type.equals(EventType.FAILURE)) {
            }
        }
    }
    /**
     * Example: if the selected parent has id "5" and the first fetched child has parent id "7",
     * the whole list is dropped. Only the first item is checked, and a null or empty list always
     * passes the filter. An empty list then clears the children, and a null list changes nothing.
     */
    private void setChildeIndustData(EventType type, List<Industry> list) {
        // A late answer for a parent that is no longer selected is not shown.
        if (list != null && list.size() != 0 && industry != null
                && !industry.getIndustryId().equals(list.get(0).getParentIndustryId())) {
            return;
        }
        if (list != null) {
            childIndustryList.clear();
            if (type.equals(EventType.POSTING)) {
                for (Industry a : list) {
                    if (Strings.notEmpty(a.getIndustryId())) childIndustryList.add(a);
                }
                childIndustryAdapter.notifyDataSetChanged();

            } else if (type.equals(EventType.POSTED)) {
                for (Industry a : list) {
                    if (Strings.notEmpty(a.getIndustryId())) childIndustryList.add(a);
                }
                childIndustryAdapter.notifyDataSetChanged();

            } else if (type.equals(EventType.FAILURE)) {
            }
        }
    }

    /**
     * Selects row 0, makes it the current parent and clears the children. If row 0 is the
     * synthetic all entry, a single all child is added, so tapping that child returns all for both
     * values.
     */
    private void selectDefult(){
        if (parentIndustryList.size() != 0) {
            parentIndustryAdapter.setSelectedPosition(0);
            parentIndustryAdapter.notifyDataSetInvalidated();
            industry = parentIndustryAdapter.getItem(0);
            childIndustryList.clear();
            if(isShowAll && industry != null && industry.getIndustryId() == "0"){
                childIndustryList.add(new Industry("0","全部","0"));
                childIndustryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and the screen finishes on key down. No result is set on
        // this path, so the caller receives RESULT_CANCELED.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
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
     * Header behaviour: the title comes from industry_title, and the left button finishes the
     * screen without a result, like the back key. The right and search buttons do nothing.
     */
    protected class ComeBackMain implements IHeaderBar {

        public void show() {
            if (headerBar != null) {
                headerBar.setTitle(getString(R.string.industry_title));
                headerBar.setLeftBarText("返回");
            }
        }
        public void leftButton(View view) {
            IndustryChooseActivity.this.finish();
        }
        public void rightButton(View view) {
        }
        public void search(View view) {
        }
    }
}
