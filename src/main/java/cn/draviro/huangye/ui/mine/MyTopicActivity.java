/*
 * Shows the user's reading counts as a line chart and four service descriptions (supply, demand,
 * purchase, recruitment) as clickable rows. On create it registers on the bus and queues
 * FetchMyServiceJob, and the resulting GetMyServiceEvent is handled on the main thread, which
 * fills the chart and records each service in myServiceHashMap keyed by its ServiceType. A row
 * click opens PublishServiceActivity in edit mode, passing the row text and the service id when
 * the map holds that type. The returned intent then updates, adds or deletes the map entry and
 * rewrites the row, so the map and the row texts stay in step across these paths.
 */
package cn.draviro.huangye.ui.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.MyService;
import cn.draviro.huangye.entity.Read;
import cn.draviro.huangye.event.service.GetMyServiceEvent;
import cn.draviro.huangye.jobs.FetchMyServiceJob;
import cn.draviro.huangye.model.MyServiceModel;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.vo.MyServiceVo;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MyTopicActivity extends BaseActivity implements OnChartValueSelectedListener, View.OnClickListener {

    private LineChart mChart;
    @Inject
    MyServiceModel myServiceModel;

    private TextView tvMineNewSupplyDescription;
    private TextView tvMineNewDemandDescription;
    private TextView tvMineNewPurchaseDescription;
    private TextView tvMineNewRecruitmentDescription;

    private LinearLayout llMineNewDemandDescription;
    private LinearLayout llMineNewSupplyDescription;
    private LinearLayout llMineNewPurchaseDescription;
    private LinearLayout llMineNewRecruitmentDescription;

    private FetchMyServiceJob fetchMyServiceJob;
    /**
     * Holds the list from the most recent event, and is null if that event carried none.
     */
    private List<MyService> serviceList;
    /**
     * Written by the event handler and onActivityResult and read by onClick, this map is the only
     * link between a row and its service id.
     */
    private HashMap<ServiceType, MyService> myServiceHashMap = new HashMap<>();

    /**
     * 本地模块的OnCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_my_topic);
        try {
            // Registration comes before the job is queued, so the handler is in place when the
            // job's result is posted; a failure is printed and creation continues.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        // initView runs first, so the rows and the chart exist before any result can update them.
        addJob();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering stops further events from reaching the destroyed activity; failures
            // are only printed.
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addJob() {
        fetchMyServiceJob = new FetchMyServiceJob();
        // The fetch runs off the main thread, and its outcome comes back only through
        // onEventMainThread.
        jobManager.addJobInBackground(fetchMyServiceJob);
    }

    @Override
    protected void initView() {
        this.headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        // ComeBackFactory supplies a header whose left button reads 返回 and finishes this activity.
        headerBar.handleStatus(new ComeBackFactory());

        // 服务描述文本
        tvMineNewDemandDescription = (TextView) findViewById(R.id.tv_mine_new_demand_description);
        tvMineNewSupplyDescription = (TextView) findViewById(R.id.tv_mine_new_supply_description);
        tvMineNewPurchaseDescription = (TextView) findViewById(R.id.tv_mine_new_purchase_description);
        tvMineNewRecruitmentDescription = (TextView) findViewById(R.id.tv_mine_new_recruitment_description);

        // 我的需求信息
        llMineNewDemandDescription = (LinearLayout) findViewById(R.id.ll_mine_new_demand_description);
        // All four rows and the chart share this activity as their click listener, and onClick
        // tells them apart by view id.
        llMineNewDemandDescription.setOnClickListener(this);
        // 我的新供应
        llMineNewSupplyDescription = (LinearLayout) findViewById(R.id.ll_mine_new_supply_description);
        llMineNewSupplyDescription.setOnClickListener(this);
        // 我的新求购
        llMineNewPurchaseDescription = (LinearLayout) findViewById(R.id.ll_mine_new_purchase_description);
        llMineNewPurchaseDescription.setOnClickListener(this);
        // 我的新招聘
        llMineNewRecruitmentDescription = (LinearLayout) findViewById(R.id.ll_mine_new_recruitment_description);
        llMineNewRecruitmentDescription.setOnClickListener(this);


        mChart = (LineChart) findViewById(R.id.chart1);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setOnClickListener(this);

        mChart.setUnit(" ");
        mChart.setDrawUnitsInChart(true);

        mChart.setStartAtZero(false);
        mChart.setDrawYValues(false);
        mChart.setDrawBorder(true);
        // 只在底部显示边线
        mChart.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM});
        mChart.setDescription("");
        mChart.setNoDataTextDescription("当前没有数据");
        // enable value highlighting
        mChart.setHighlightEnabled(true);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        mChart.setStartAtZero(false);
        // enable dragging
        mChart.setDragEnabled(true);
        // 禁用缩放
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);

        mChart.setDrawVerticalGrid(true);
        mChart.setDrawHorizontalGrid(true);

        mChart.setPinchZoom(true);

        // 绘制背景区域的颜色
        mChart.setBackgroundColor(getResources().getColor(R.color.bg_chart));
        // This later call overrides the false set above, so y values are drawn at the points.
        mChart.setDrawYValues(true);
        // Animates the x axis over 1000 ms.
        mChart.animateX(1000);
    }

    public void onEventMainThread(GetMyServiceEvent event) {
        // A missing event or payload leaves the screen unchanged.
        if (event == null || event.getMyServiceVo() == null) {
            return;
        }

        MyServiceVo myServiceVo = event.getMyServiceVo();
        List<Read> readList = myServiceVo.getReadList();
        if (readList != null) {
            // The chart data is set before the legend and axis labels are styled.
            setData(readList);
            // The typeface is loaded from the app assets on every event and shared by the legend,
            // the x labels and the y labels.
            Typeface tf = Typeface.createFromAsset(this.getAssets(),
                    "OpenSans-Regular.ttf");
            Legend l = mChart.getLegend();
            // The x and y label styling sits inside this check, so it is skipped whenever the
            // chart returns no legend.
            if (l != null) {
                int legendText = getResources().getColor(
                        R.color.bg_chart_text);
                l.setForm(Legend.LegendForm.LINE);
                l.setTypeface(tf);
                l.setTextColor(legendText);

                XLabels xl = mChart.getXLabels();
                xl.setTypeface(tf);
                xl.setTextColor(legendText);
                xl.setPosition(XLabels.XLabelPosition.BOTTOM);

                YLabels yl = mChart.getYLabels();
                yl.setTypeface(tf);
                yl.setTextColor(legendText);
                // Y labels are shown without thousands separators, e.g. 1500 rather than 1,500.
                yl.setSeparateThousands(false);

            }
        }
        // The service list is processed even when the read list was null.
        serviceList = myServiceVo.getServiceList();
        if (serviceList != null) {
            for (int i = 0; i < serviceList.size(); i++) {
                MyService myService = serviceList.get(i);
                // 获取当前的服务
                ServiceType serviceType = ServiceType.ofType(myService
                        .getSType());
                String content = myService.getSContent();
                // put replaces any earlier service of the same type, so with two Supply items the
                // second one's content and id win in both the map and the row.
                myServiceHashMap.put(serviceType, myService);
                // Types other than these four stay in the map but change no row.
                if (serviceType == ServiceType.Supply) {
                    tvMineNewSupplyDescription.setText(content);
                } else if (serviceType == ServiceType.Demand) {
                    tvMineNewDemandDescription.setText(content);
                } else if (serviceType == ServiceType.Recruitment) {
                    tvMineNewRecruitmentDescription.setText(content);
                } else if (serviceType == ServiceType.Purchase) {
                    tvMineNewPurchaseDescription.setText(content);
                }
            }
        }
    }

    /**
     * Formats a chart value with the DecimalFormat passed in; e.g. with pattern ###,##0.0 the
     * value 1234.5f becomes 1,234.5.
     */
    private class DefaultValueFormatter implements ValueFormatter {

        private DecimalFormat mFormat;

        public DefaultValueFormatter(DecimalFormat f) {
            mFormat = f;
        }

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value);
        }
    }

    // 在这里获取到数据后，重新设置当前的图表
    private void setData(List<Read> readList) {
        // One label and one entry are built per read at the same index, so entry i is drawn above
        // label i.
        ArrayList<String> dates = new ArrayList<String>();
        for (int i = 0; i < readList.size(); i++) {
            dates.add(readList.get(i).getMonthDay());
        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < readList.size(); i++) {
            Read read = readList.get(i);
            float value = 0.0f;
            // When Strings.notEmpty rejects the value, the point plots as 0; e.g. a val of "12"
            // becomes 12.0 at x index i. A non-numeric value makes parseFloat throw
            // NumberFormatException.
            if (Strings.notEmpty(read.getVal())){
                value=Float.parseFloat(read.getVal());
            }
            yVals1.add(new Entry(value, i));
        }
        // A single data set labelled 日期 carries all the points; its line uses bg_chart_text, while
        // its points, fill and highlight use bg_chart_point.
        LineDataSet set1 = new LineDataSet(yVals1, "日期");
        set1.setColor(getResources().getColor(R.color.bg_chart_text));
        set1.setCircleColor(getResources().getColor(R.color.bg_chart_point));
        set1.setLineWidth(2f);
        set1.setCircleSize(4f);
        set1.setFillAlpha(65);
        set1.setFillColor(getResources().getColor(R.color.bg_chart_point));
        set1.setHighLightColor(getResources().getColor(R.color.bg_chart_point));
        // mChart.setData below replaces any earlier chart data, so each event redraws the chart
        // from its own read list.
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // 添加进去

        // create a data object with the datasets
        LineData data = new LineData(dates, dataSets);
        // set data
        mChart.setData(data);
    }

    /**
     * Selecting a point, or clearing the selection, triggers no action.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The chart also uses this listener, so its clicks return before any intent is built.
        ServiceType serviceType = ServiceType.unknow;
        ServiceInputType inputType = ServiceInputType.UNKNOW;
        // The publish page is always opened in edit input mode, for new and existing services
        // alike.
        ServiceInputType typeEdit = ServiceInputType.EDIT;
        if (llMineNewSupplyDescription.getId() == id) {
            serviceType = ServiceType.Supply;
        } else if (llMineNewDemandDescription.getId() == id) {
            serviceType = ServiceType.Demand;
        } else if (llMineNewPurchaseDescription.getId() == id) {
            serviceType = ServiceType.Purchase;
        }else if (llMineNewRecruitmentDescription.getId() == id) {
            serviceType = ServiceType.Recruitment;
        }else if (mChart.getId() == id) {
            return;
        }

        Intent intent = new Intent(this, PublishServiceActivity.class);
        intent.putExtra("service_input_type", typeEdit.getType());// 输入类型

        intent.putExtra("service_type", serviceType.getType());// 服务类型
        String content = "";
        // 获取content
        // A service counts as existing only when the map holds an entry for its type, not when its
        // row merely shows text.
        boolean isNew = myServiceHashMap.get(serviceType) == null;
        // Example: clicking Supply when the map has a Supply entry sends the row's current text;
        // without an entry, content stays empty.
        if (serviceType == ServiceType.Supply && !isNew) {
            content = tvMineNewSupplyDescription.getText().toString();
        } else if (serviceType == ServiceType.Demand && !isNew) {
            content = tvMineNewDemandDescription.getText().toString();
        } else if (serviceType == ServiceType.Recruitment && !isNew) {
            content = tvMineNewRecruitmentDescription.getText().toString();
        } else if (serviceType == ServiceType.Purchase && !isNew) {
            content = tvMineNewPurchaseDescription.getText().toString();
        }
        intent.putExtra("service_content", content);// 服务内容

        // The else branch is reached only when a map entry exists, because content stays empty
        // whenever isNew is true. This keeps myService non-null below.
        if (Strings.isEmpty(content) && isNew) {// 为空的情况下，说明是新增
            // An add sends no service id extra.
            intent.putExtra("service_is_add", true);// 服务是否新增
        } else {
            // An edit also carries the stored service id under the key service, which
            // onActivityResult reads back.
            intent.putExtra("service_is_add", false);// 服务是否新增
            MyService myService = myServiceHashMap.get(serviceType);
            String serviceId = myService.getServiceId();
            intent.putExtra("service", serviceId);// 服务ID
        }

        // Request code 1 is not checked when the result returns.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 获取发布页面返回的数据
        boolean isContent = false;
        // Neither the request code nor the result code is checked; any returned intent is applied,
        // and a null intent changes nothing.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String type = bundle.getString("service_type");// 服务类型
            String content = bundle.getString("service_content");// 服务内容
            String service = bundle.getString("service");// 服务ID
            ServiceType serviceType = ServiceType.ofType(type);
            // A delete is signalled by service_is_del, which defaults to false.
            boolean isDel = bundle.getBoolean("service_is_del", false);

            if (isDel) {// 说明需要删除
                // A delete for a type with no map entry touches neither the model nor the map, but
                // the row is still reset below when content is empty.
                if (null != myServiceHashMap.get(serviceType)) {
                    MyService myService = myServiceHashMap.get(serviceType);
                    // The model delete uses the id stored in the map, not the returned one, and
                    // runs before the map entry is removed.
                    myServiceModel.deleteModelById(myService.getServiceId());
                    myServiceHashMap.remove(serviceType);
                }
            } else {
                MyService myService = myServiceHashMap.get(serviceType);
                // An existing entry keeps its id and only takes the new content; otherwise a new
                // service is built from the returned id, content and type, so the next click on
                // that row edits it.
                if (myServiceHashMap.get(serviceType) != null) {
                    myService.setSContent(content);
                } else {
                    myService = new MyService();
                    myService.setServiceId(service);
                    myService.setSContent(content);
                    myService.setSType(type);
                    myServiceHashMap.put(serviceType, myService);
                }
            }

            // The map changes above also happen for unknow, but only the four known types update a
            // row.
            if (serviceType != ServiceType.unknow) {
                // Empty content shows the row's default prompt string instead, e.g. after a
                // delete.
                isContent = Strings.notEmpty(content);
                if (serviceType == ServiceType.Recruitment) {
                    if (isContent) {
                        tvMineNewRecruitmentDescription.setText(content);
                    } else
                        tvMineNewRecruitmentDescription.setText(R.string.mine_new_recruitment_description);
                } else if (serviceType == ServiceType.Supply) {
                    if (isContent) {
                        tvMineNewSupplyDescription.setText(content);
                    } else
                        tvMineNewSupplyDescription.setText(R.string.mine_new_supply_description);
                } else if (serviceType == ServiceType.Demand) {
                    if (isContent) {
                        tvMineNewDemandDescription.setText(content);
                    } else
                        tvMineNewDemandDescription.setText(R.string.mine_new_demand_description);
                } else if (serviceType == ServiceType.Purchase) {
                    if (isContent) {
                        tvMineNewPurchaseDescription.setText(content);
                    } else
                        tvMineNewPurchaseDescription.setText(R.string.mine_new_purchase_description);
                }
            }

        }

        // The base class still receives every result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * <p>
     * 返回上一级
     * </p>
     */
    protected class ComeBackFactory extends MainHeaderFactory {
        /**
         * Each create call returns a new ComeBackMain bound to this activity.
         */
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    protected class ComeBackMain implements IHeaderBar {
        /**
         * The left label is set only when the header bar exists.
         */
        public void show() {
            if (MyTopicActivity.this.headerBar != null)
                MyTopicActivity.this.headerBar.setLeftBarText("返回");
        }

        public void leftButton(View view) {
            // The left button closes this activity.
            MyTopicActivity.this.finish();
        }

        /**
         * The right button and search do nothing on this screen.
         */
        public void rightButton(View view) {
        }

        public void search(View view) {
        }

    }
}
