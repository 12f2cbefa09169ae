/*
 * Pages a ViewPager over a fixed list of fragments, one per position. There are no page titles.
 * destroyItem is overridden to do nothing and never calls super, so pages that leave the offscreen
 * range are not removed and keep their views.
 */
package com.lorreto.audio.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyTabPagerAdapter(FragmentManager fm, List<Fragment> fragments ) {
        super(fm);
        this.fragments = fragments;
    }

    // 页面个数
    @Override
    public int getCount() {
        // The count comes straight from the list, so the list must not change size unless
        // notifyDataSetChanged is called.
        return fragments.size();
    }
    // 每个页面对应的Fragment
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The superclass default is used, which gives no title.
        return super.getPageTitle(position);

    }

    // 不销毁页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
