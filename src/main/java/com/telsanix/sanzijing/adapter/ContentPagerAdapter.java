/*
 * Supplies a ViewPager with pages taken from one fragment list. setData replaces the whole list
 * and tells the pager to refresh, and getItem and getCount both read that same list.
 */
package com.telsanix.sanzijing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so getCount returns 0 and no page is requested until setData is called.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public ContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
