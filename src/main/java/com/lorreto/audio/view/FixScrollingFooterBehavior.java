/*
 * Extends the standard scrolling-view behavior: each time the app bar moves, the dependent child's
 * bottom padding is set to the distance the app bar can still scroll.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 让依赖 AppBarLayout 的视图底部 padding 跟随 AppBarLayout 的剩余滚动距离
 */
public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
        super();
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取AppBarLayout当前剩余的可滚动距离
     */
    private int getAppBarOffset(AppBarLayout layout) {

        // getTop runs from 0 when fully expanded to minus the range when collapsed, so a range of
        // 300 with a top of -120 gives 180.
        return layout.getTotalScrollRange() + layout.getTop();
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {

        // The first dependency is cached, and later calls use it even if another dependency is
        // passed.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        // Super runs first so the child's position is updated before its padding.
        boolean isChanged = super.onDependentViewChanged(parent, child, dependency);

        int offsets = getAppBarOffset(appBarLayout);
        boolean wantChange = (offsets != child.getPaddingBottom());
        if (wantChange) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
                    child.getPaddingRight(), offsets);
            child.requestLayout();
        }
        // Reports a change if either the padding was rewritten or the base behavior moved the
        // child.
        return wantChange ? true : isChanged;
    }
}
