/*
 * Pages a ViewPager over fragments, taking each tab title from a parallel list by the same index.
 * Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged rebuilds every page
 * instead of keeping existing ones. As a FragmentStatePagerAdapter, it saves and destroys the
 * state of pages that leave the offscreen range.
 */
package com.lorreto.audio.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyTablayoutPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;

    public MyTablayoutPagerAdapter(FragmentManager fm, List<Fragment> fragments , List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs at least as many entries as fragments, or this throws
        // IndexOutOfBoundsException for the extra pages.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 数据刷新时重建所有页面
        return POSITION_NONE;
    }
}
