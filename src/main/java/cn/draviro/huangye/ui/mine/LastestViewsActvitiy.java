/*
 * Shows how many times per day the user's products, or their card and supply/demand posts, were
 * viewed, together with the total over all days. An int extra picks the kind. After the list is
 * built, it queues the matching fetch job. The matching bus event's read list is copied in reverse
 * into readList, which the inner adapter reads directly. Each row and the total use the same
 * parsing through count, so the row figures add up to the total.
 */
package cn.draviro.huangye.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.entity.Read;
import cn.draviro.huangye.event.service.GetMyProductEvent;
import cn.draviro.huangye.event.service.GetMyServiceEvent;
import cn.draviro.huangye.jobs.FetchMyProductJob;
import cn.draviro.huangye.jobs.FetchMyServiceJob;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新浏览: 我的产品 (extra "lastest" = LASTEST_PRODUCT) 或我的名片和供求信息 (LASTEST_SERVICE)
 * 每天被浏览的次数, 最近的一天在前.
 */
public class LastestViewsActvitiy extends BaseActivity {

    /**
     * Holds LASTEST_SERVICE or LASTEST_PRODUCT; a missing extra falls back to LASTEST_PRODUCT. It
     * also sets the header title.
     */
    private int lastest;
    private ListView lvLastest;
    private TextView tvTotal;
    private ReadAdapter readAdapter;
    /**
     * Owned by this activity and read by ReadAdapter on every getView; it is only changed in
     * showReads, which then calls notifyDataSetChanged.
     */
    private List<Read> readList = new ArrayList<Read>();

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_lastest_views);
        lastest = getIntent().getIntExtra(Constants.Extra.EXTRA_LASTEST, Constants.MyInfo.LASTEST_PRODUCT);
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        // Queued after initView so that tvTotal and the adapter exist before any result can reach
        // showReads.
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

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        tvTotal = (TextView) findViewById(R.id.tv_lastest_total);
        lvLastest = (ListView) findViewById(R.id.lv_lastest);
        readAdapter = new ReadAdapter();
        lvLastest.setAdapter(readAdapter);
    }

    private void addJob() {
        if (lastest == Constants.MyInfo.LASTEST_SERVICE) {
            jobManager.addJobInBackground(new FetchMyServiceJob());
        } else {
            jobManager.addJobInBackground(new FetchMyProductJob());
        }
    }

    public void onEventMainThread(GetMyProductEvent event) {
        // The activity receives both event types. The mode check drops the kind it is not showing;
        // for example, a GetMyProductEvent is ignored when lastest is LASTEST_SERVICE.
        if (lastest == Constants.MyInfo.LASTEST_PRODUCT && event != null && event.getMyProductVo() != null) {
            showReads(event.getMyProductVo().getReadList());
        }
    }

    public void onEventMainThread(GetMyServiceEvent event) {
        if (lastest == Constants.MyInfo.LASTEST_SERVICE && event != null && event.getMyServiceVo() != null) {
            showReads(event.getMyServiceVo().getReadList());
        }
    }

    /**
     * Shows the days newest first, with the total of their views. A null list keeps what is
     * shown.
     */
    private void showReads(List<Read> list) {
        if (list == null) {
            return;
        }
        // The old rows are dropped only once a non-null list has arrived, so a failed or empty
        // reply does not blank a list already shown.
        readList.clear();
        int total = 0;
        // The list is walked from its end, so the server's last element becomes the first row.
        // Example: [a=3, b="", c=5] gives rows c, b, a with counts 5, 0, 3 and a total of 8.
        for (int i = list.size() - 1; i >= 0; i--) {
            Read read = list.get(i);
            readList.add(read);
            total += count(read);
        }
        tvTotal.setText(getString(R.string.lastest_total, total));
        readAdapter.notifyDataSetChanged();
    }

    private static int count(Read read) {
        try {
            // The value is parsed as a float and truncated, so "12.7" counts 12. An empty value
            // counts 0, and text that is not a number also counts 0 through the catch.
            return Strings.notEmpty(read.getVal()) ? (int) Float.parseFloat(read.getVal()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private class ReadAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return readList.size();
        }

        @Override
        public Read getItem(int position) {
            return readList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row is inflated only when the ListView has none to reuse, and
            // both texts are set again every time.
            if (convertView == null) {
                convertView = LayoutInflater.from(LastestViewsActvitiy.this)
                        .inflate(R.layout.item_lastest_view, parent, false);
            }
            Read read = readList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_lastest_day)).setText(read.getMonthDay());
            ((TextView) convertView.findViewById(R.id.tv_lastest_count))
                    .setText(getString(R.string.lastest_count, count(read)));
            return convertView;
        }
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
                // The title follows the mode, so the same screen reads as product views or service
                // views.
                headerBar.setTitle(getString(lastest == Constants.MyInfo.LASTEST_SERVICE
                        ? R.string.mine_lastest_service : R.string.mine_lastest_product));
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
}
