/*
 * Feeds a view pager with one new fragment per tab title. The title list sets the page count, and
 * each position maps to the moments or contacts fragment by its index.
 */
package cn.draviro.huangye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.ui.group.ContactsFragment;
import cn.draviro.huangye.ui.group.MomentsFragment;

import java.util.ArrayList;

/**
 * 人脉选项: the moments tab and the contacts tab, in the order of Constants.ContactsTabIndicator.
 */
public class ContactsTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Tab titles. Their count decides the page count and the position-to-fragment mapping.
     */
    private ArrayList<String> list = new ArrayList<String>();

    /**
     * The given list replaces the empty default list and is kept by reference.
     */
    public ContactsTabAdapter(FragmentManager fm, ArrayList<String> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo keeps the index within the title count. With two titles, position 3 maps to
        // 1. An empty list makes the modulo throw ArithmeticException.
        int pos = position % list.size();
        Fragment fragment = null;
        // A position that matches neither tab constant leaves the fragment null, and null is what
        // gets returned.
        switch (pos) {
            case Constants.ContactsTabIndicator.MOMENTS_TAB_FRAGMENT: // 动态
                fragment = new MomentsFragment();
                break;
            case Constants.ContactsTabIndicator.CONTACTS_TAB_FRAGMENT: // 通讯录
                fragment = new ContactsFragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This uses the same modulo mapping as getItem, so each title lines up with its page.
        return list.get(position % list.size());
    }

    @Override
    public int getCount() {
        return list.size();
    }

}
