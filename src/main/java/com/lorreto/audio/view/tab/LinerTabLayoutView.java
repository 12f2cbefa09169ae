package com.lorreto.audio.view.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Tab strip over a ViewPager, one tab per page title. Child 0 is the LinearLayout that holds the
 * tab views.
 */
public class LinerTabLayoutView extends TabLayout {

    private TabLayoutItemSelectListener itemSelectListener;

    public LinerTabLayoutView(Context context) {
        this(context, null);
    }

    public LinerTabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Called only when the selection changes; reselecting the current tab is ignored.
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelect(tab.getPosition(), tab.view);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setTabWithVP(ViewPager viewPager) {
        // Builds the tabs from the adapter's page titles and keeps tab and page selection in step.
        setupWithViewPager(viewPager);
    }

    public int getCurrentPosition() {
        // -1 when no tab is selected.
        return getSelectedTabPosition();
    }

    /**
     * Selects the tab from code: the pager follows, the item-select listener (a user's tab switch)
     * is not told.
     */
    public void setItemSelect(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            // onTabSelected runs inside select(), so it sees no listener. If the tab is already
            // selected, nothing fires.
            TabLayoutItemSelectListener listener = itemSelectListener;
            itemSelectListener = null;
            tab.select();
            itemSelectListener = listener;
        }
    }

    public void setTabLayoutItemSelectListener(TabLayoutItemSelectListener listener) {
        this.itemSelectListener = listener;
    }
}
