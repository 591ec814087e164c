/*
 * Hosts two tabs, moments and contacts, in a ViewPager filled by ContactsTabAdapter and labelled
 * by a TabPageIndicator, under a search-style HeaderBar. onCreateView builds the header, the tab
 * titles and the pager. ComeBackFactory hands the header a ComeBackMain, which sets the search
 * hint and opens SearchActivity. Its left and right buttons do nothing. On each resume the
 * contacts tab is selected when AppStatic.userFriendCount is non-zero.
 */
package cn.draviro.huangye.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.ContactsTabAdapter;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.ui.common.SearchActivity;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class GroupFragment extends BaseFragment {
    private HeaderBar headerBar;
    private ArrayList<String> list;
    private TabPageIndicator indicator;

    public GroupFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_group, null);
        headerBar = (HeaderBar) view.findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.SEARCH);
        // The header calls the factory's create() and drives the returned ComeBackMain for hint
        // text and button actions.
        headerBar.handleStatus(new ComeBackFactory());
        list = new ArrayList<String>();
        list.add(getString(R.string.moments));
        list.add(getString(R.string.constant));
        // The child fragment manager makes the tab fragments nested in this fragment rather than
        // in the activity.
        FragmentStatePagerAdapter adapter = new ContactsTabAdapter(
                getChildFragmentManager(), list);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // With only two pages, a limit of 4 keeps both tab fragments alive while swiping, so
        // neither is rebuilt.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The indicator is null until onCreateView has run. A non-zero friend count switches to
        // the contacts tab on every resume.
        if (indicator != null && AppStatic.userFriendCount != 0) {
            indicator.setCurrentItem(Constants.ContactsTabIndicator.CONTACTS_TAB_FRAGMENT);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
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
            // show() can run before headerBar is assigned, so the hint is only set once the header
            // exists.
            if (headerBar != null) {
                headerBar
                        .setSearchTip(getString(R.string.search_home_sea_businesscard_value));
            }
        }

        @Override
        public void leftButton(View v) {
        }

        @Override
        public void rightButton(View v) {
        }

        @Override
        public void search(View v) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        }
    }
}
