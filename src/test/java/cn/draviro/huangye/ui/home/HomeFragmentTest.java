package cn.draviro.huangye.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;

import cn.draviro.huangye.AppTestBase;
import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.Service;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubs.api.Store;
import zrc.widget.ZrcListView;

public class HomeFragmentTest extends AppTestBase {

    private FragmentActivity host;
    private HomeFragment fragment;

    private ZrcListView openHome() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return (ZrcListView) fragment.getView().findViewById(R.id.listview);
    }

    private static List<String> contents(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((Service) adapter.getItem(i)).getSContent());
        }
        return out;
    }

    @Test
    public void feedShowsServicesAndPagesOn() {
        Store.User me = signIn("13980100001", "123456", "首页甲");
        for (int i = 1; i <= 12; i++) {
            server.addService(me.id, "6", "首页动态" + i);
        }
        final ZrcListView list = openHome();
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(contents(list.getAdapter()).contains("首页动态12"));
        list.setSelection(9);
        waitFor("second page", () -> list.getAdapter().getCount() > 10);
        assertTrue(contents(list.getAdapter()).contains("首页动态1"));
    }
}
