/*
 * Lists the user's products and charts their daily read counts, both from a single fetch. After
 * the views are built it queues FetchMyProductJob. GetMyProductEvent replaces the chart data and
 * the list rows, turning each MyProduct into the Service form that ProductAdapter takes. A
 * successful add, edit or delete event queues the same job again, so the chart and the list
 * refresh together. Taps, long presses and the header's right button all go through startProduct,
 * each with a different ServiceInputType.
 */
package cn.draviro.huangye.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ProductAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.type.ServiceInputType;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.entity.MyProduct;
import cn.draviro.huangye.entity.Read;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.event.service.GetMyProductEvent;
import cn.draviro.huangye.event.service.GetProductDelEvent;
import cn.draviro.huangye.event.service.GetServiceAddEditEvent;
import cn.draviro.huangye.jobs.FetchMyProductJob;
import cn.draviro.huangye.ui.business.ProductActivity;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;
import cn.draviro.huangye.vo.MyProductVo;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的产品: my products with a line chart of their reads. A tap opens the product, a long press
 * edits it, and the header's right button publishes a new one. The list reloads after an add,
 * edit or delete.
 */
public class MyProductActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    private LineChart mChart;
    private ListView listView;
    private TextView tvNoInfo;
    private ProductAdapter productAdapter;
    /**
     * Handed to ProductAdapter at creation; after that the rows are changed only through clearItem
     * and addItemLast.
     */
    private List<Service> serviceList = new ArrayList<Service>();

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_my_product);
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        // Queued after initView, so the adapter, chart and tvNoInfo exist before the first
        // GetMyProductEvent arrives.
        addJob();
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

    private void addJob() {
        jobManager.addJobInBackground(new FetchMyProductJob());
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        tvNoInfo = (TextView) findViewById(R.id.tv_no_info);
        listView = (ListView) findViewById(R.id.lv_my_product);
        productAdapter = new ProductAdapter(this, serviceList);
        // Collect marks are turned off for this list of the user's own products.
        productAdapter.setShowCollect(false);
        listView.setAdapter(productAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        mChart = (LineChart) findViewById(R.id.chart1);
        mChart.setUnit(" ");
        mChart.setDrawUnitsInChart(true);
        // The y axis is not forced to begin at zero.
        mChart.setStartAtZero(false);
        mChart.setDrawBorder(true);
        mChart.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM});
        mChart.setDescription("");
        mChart.setNoDataTextDescription("当前没有数据");
        mChart.setHighlightEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawVerticalGrid(true);
        mChart.setDrawHorizontalGrid(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(getResources().getColor(R.color.bg_chart));
        mChart.setDrawYValues(true);
        // The x-axis animation runs for 1000 ms.
        mChart.animateX(1000);
    }

    public void onEventMainThread(GetMyProductEvent event) {
        if (event == null || event.getMyProductVo() == null) {
            return;
        }
        MyProductVo myProductVo = event.getMyProductVo();
        // A null read list keeps the chart that is already drawn, while the product list below is
        // still replaced.
        if (myProductVo.getReadList() != null) {
            setData(myProductVo.getReadList());
        }
        List<MyProduct> productList = myProductVo.getProductList();
        // Cleared even when productList is null, so a reply without products empties the list and
        // shows tvNoInfo.
        productAdapter.clearItem();
        if (productList != null) {
            List<Service> list = new ArrayList<Service>();
            for (MyProduct myProduct : productList) {
                list.add(toService(myProduct));
            }
            productAdapter.addItemLast(list);
        }
        productAdapter.notifyDataSetChanged();
        // The empty text follows the adapter's count after the update, so it is visible only when
        // no product rows remain.
        tvNoInfo.setVisibility(productAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A product row as ProductAdapter shows it.
     */
    private Service toService(MyProduct myProduct) {
        // Copies the product fields into a Service whose type is Product. The collect flag and
        // collect time are fixed to "0" for every row.
        Service service = new Service();
        service.setServiceId(myProduct.getServiceId());
        service.setSType(ServiceType.Product.getType());
        service.setProductName(myProduct.getProductName());
        service.setProductDesc(myProduct.getProductDesc());
        service.setProductImg(myProduct.getProductImg());
        service.setProductSImg(myProduct.getProductSImg());
        service.setIndustryId(myProduct.getIndustryId());
        service.setIndustryCn(myProduct.getIndustryName());
        service.setModeId(myProduct.getModeId());
        service.setPrice(myProduct.getPrice());
        service.setPriceUnit(myProduct.getPriceUnit());
        service.setMinBuynum(myProduct.getMinBuynum());
        service.setProvince(myProduct.getProvince());
        service.setCity(myProduct.getCity());
        service.setRecommend(myProduct.getRecommend());
        service.setIsCollect("0");
        service.setCollectTime("0");
        return service;
    }

    private void setData(List<Read> readList) {
        ArrayList<String> dates = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Points keep the order of the list: the x index is the position and the label is
        // getMonthDay. Example: values "3", "", "7.5" give entries (3,0), (0,1), (7.5,2). An empty
        // value is plotted as 0.
        for (int i = 0; i < readList.size(); i++) {
            Read read = readList.get(i);
            dates.add(read.getMonthDay());
            float value = 0.0f;
            if (Strings.notEmpty(read.getVal())) {
                value = Float.parseFloat(read.getVal());
            }
            yVals1.add(new Entry(value, i));
        }
        LineDataSet set1 = new LineDataSet(yVals1, "日期");
        set1.setColor(getResources().getColor(R.color.bg_chart_text));
        set1.setCircleColor(getResources().getColor(R.color.bg_chart_point));
        set1.setLineWidth(2f);
        set1.setCircleSize(4f);
        set1.setFillAlpha(65);
        set1.setFillColor(getResources().getColor(R.color.bg_chart_point));
        set1.setHighLightColor(getResources().getColor(R.color.bg_chart_point));
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);
        // One data set is built per call, and setData replaces whatever the chart held before.
        mChart.setData(new LineData(dates, dataSets));
    }

    public void onEventMainThread(GetServiceAddEditEvent event) {
        // Only a true result queues a reload; a failure or a null result keeps the list and chart
        // as they are.
        if (event != null && event.getResult() != null && event.getResult()) {
            addJob();
        }
    }

    public void onEventMainThread(GetProductDelEvent event) {
        if (event != null && event.getResult() != null && event.getResult()) {
            addJob();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startProduct(ServiceInputType.VIEW, productAdapter.getItem(position));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        startProduct(ServiceInputType.EDIT, productAdapter.getItem(position));
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    private void startProduct(ServiceInputType inputType, Service service) {
        Intent intent = new Intent(this, ProductActivity.class);
        // ProductActivity gets the mode as an int under "service_input_type" and, when there is
        // one, the row under "service". ADD passes no row.
        intent.putExtra("service_input_type", inputType.getType());
        if (service != null) {
            intent.putExtra("service", service);
        }
        startActivityForResult(intent, 1);
    }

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
                headerBar.setTitle(getString(R.string.my_product));
                headerBar.setLeftBarText("返回");
                headerBar.setRightBarText(getString(R.string.business_published_products));
            }
        }

        @Override
        public void leftButton(View v) {
            finish();
        }

        @Override
        public void rightButton(View v) {
            // Opens ProductActivity in ADD mode with no service, to publish a new product.
            startProduct(ServiceInputType.ADD, null);
        }

        @Override
        public void search(View v) {
        }
    }
}
