/*
 * Horizontal pager that logs each touch stage and takes over a gesture from its children when the
 * finger drags left. ACTION_DOWN in onInterceptTouchEvent records the start point and clears the
 * intercept flag. Each later ACTION_MOVE recomputes the flag from the distance to that start
 * point. A set flag makes the pager claim the gesture; otherwise the ViewPager's own logic
 * decides. setScroll writes the same flag directly.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorreto.audio.utils.LogUtils;

public class TopViewPager  extends ViewPager {
    /**
     * Shared by onInterceptTouchEvent and setScroll; reset to false on every ACTION_DOWN and
     * ACTION_UP, and left unchanged on ACTION_CANCEL.
     */
    private boolean intercepting = false;
    /**
     * Start point of the current gesture, set only on ACTION_DOWN; MOVE offsets are measured from
     * it.
     */
    private float downX = 0;
    private float downY = 0;

    public TopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopViewPager(Context context) {
        super(context);
    }

    /**
     * Logs the stage and x position of each event before the normal ViewPager dispatch; it does
     * not change how events are routed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();     //触摸屏上的点的横坐标
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                LogUtils.logTrace("topViewPager move : " + x);
                break;
            case MotionEvent.ACTION_DOWN:
                LogUtils.logTrace("topViewPager down : " + x);
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.logTrace("topViewPager up : " + x);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float x = ev.getX();     //触摸屏上的点的横坐标
        float y = ev.getY();     //触摸屏上的点的竖坐标

        int action = ev.getActionMasked();

        // 判断是否允许拦截
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                LogUtils.logDebug("topViewPager onInterceptTouchEvent move : " + x);

                // Only a leftward drag of more than 10 px that is also more horizontal than
                // vertical sets the flag. Example: down at (100, 50) and a move to (80, 55) give
                // 20 > 10 and 20 > 5, so the pager intercepts; a move to (120, 50) gives -20 and
                // leaves the decision to ViewPager.
                float offsetX = Math.abs(x - downX);
                float offsetY = Math.abs(y - downY);
                if ((downX - x) > 10) {
                    if (offsetX > offsetY) {//横向拖动
                        intercepting = true;
                    } else//纵向拖动
                    {
                        intercepting = false;
                    }
                } else {
                    intercepting = false;
                }

                break;
            case MotionEvent.ACTION_DOWN:
                LogUtils.logDebug("topViewPager onInterceptTouchEvent down : " + x);

                downX = x;
                downY = y;
                intercepting = false;
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.logDebug("topViewPager onInterceptTouchEvent  up : " + x);
                intercepting = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Returning true makes Android cancel the child's gesture and send the rest of the events
        // to this pager's onTouchEvent.
        if (intercepting) { // 根据条件拦截
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Only logs the event; paging itself is left to ViewPager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();     //触摸屏上的点的横坐标

        int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                LogUtils.logDebug("topViewPager onTouchEvent move : " + x);

                break;
            case MotionEvent.ACTION_DOWN:

                LogUtils.logDebug("topViewPager onTouchEvent down : " + x);
                break;
            case MotionEvent.ACTION_UP:

                LogUtils.logDebug("topViewPager onTouchEvent  up : " + x);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置是否可滚动
     *
     * @param onScroll 是否可滚动
     */
    public void setScroll(boolean onScroll) {
        // A value set here lasts only until the next ACTION_DOWN or ACTION_UP in
        // onInterceptTouchEvent, which overwrite it.
        this.intercepting = onScroll;
    }
}
