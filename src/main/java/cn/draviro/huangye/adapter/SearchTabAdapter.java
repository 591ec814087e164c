/*
 * Pager adapter that builds one search-result fragment per tab title: business cards, products, or
 * supply and demand. Each fragment gets the keyword current at its creation, copied into its
 * argument Bundle, so setKeyword affects only fragments created afterwards. Page titles are the
 * list entries in upper case.
 */
package cn.draviro.huangye.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.ui.common.search.SearchBusinessCardFragment;
import cn.draviro.huangye.ui.common.search.SearchProductFragment;
import cn.draviro.huangye.ui.common.search.SearchSerivceFragment;

import java.util.ArrayList;

/**
 * 搜索选项
 */
public class SearchTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Tab titles; its size is the page count, and each position is matched to a fragment through
     * the SearchTabIndicator constants.
     */
    private ArrayList<String> list = new ArrayList<String>();
    // 搜索关键字
    private String keyword;

    public SearchTabAdapter(FragmentManager fm, ArrayList<String> list) {
        super(fm);
        this.list = list;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount is list.size(), so position is already below the size and the modulo leaves it
        // unchanged; e.g. 2 with 3 tabs stays 2.
        int pos = position % list.size();
        Fragment fragment = null;
        switch (pos) {
            case Constants.SearchTabIndicator.BUSSINESS_CARD_TAB_FRAGMENT: // 找企业
                fragment = new SearchBusinessCardFragment();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                fragment.setArguments(bundle);
                break;
            // Product and supply-demand searches add a "search" argument naming the search type
            // alongside the keyword.
            case Constants.SearchTabIndicator.PRODUCT_TAB_FRAGMENT: // 找产品
                fragment = new SearchProductFragment();
                bundle = new Bundle();
                // 搜索类型
                bundle.putString("search", "product");
                bundle.putString("keyword", keyword);
                fragment.setArguments(bundle);
                break;
            case Constants.SearchTabIndicator.SUPPLY_AND_DEMAND_TAB_FRAGMENT: // 找供求
                fragment = new SearchSerivceFragment();
                bundle = new Bundle();
                // 搜索类型
                bundle.putString("search", "supply_demand");
                bundle.putString("keyword", keyword);
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // toUpperCase here uses the default locale.
        return list.get(position % list.size()).toUpperCase();
    }

    @Override
    public int getCount() {
        return list.size();
    }

}
