/*
 * Seek bar that is drawn and measured as a rotated horizontal bar so it runs from bottom to top,
 * with its own touch handling. A press within 90 px of the thumb enables dragging, and moves then
 * map the touch Y to progress, with the top giving max and the bottom zero. Tracking start,
 * tracking stop and every progress change are reported through ProgressListener. After touches and
 * progress changes it re-runs onSizeChanged so the superclass lays out its drawables against the
 * swapped dimensions.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class VerticalSeekBar extends AppCompatSeekBar {
    float touchOffset;
    private ProgressListener listener;
    /**
     * True from ACTION_DOWN until ACTION_UP; MOVE changes progress only while it is set.
     */
    private boolean tracking;

    /**
     * Default true; when false, ACTION_DOWN does nothing, so touchOnThumb stays false and moves
     * never change progress.
     */
    private boolean inScrollingContainer = true;
    private int touchSlop;
    private float touchStartY;
    /**
     * Set on ACTION_DOWN when the press lands near the thumb, and cleared on ACTION_UP.
     */
    private boolean touchOnThumb = false;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps parents such as a scrolling list or pager from taking the drag away once it has
     * started.
     */
    private void disallowParentIntercept() {
        ViewParent parent = getParent();

        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Inverts Y because progress rises upward: with max 100 and height 400, a touch at y 100 gives
     * 100 - 25 = 75.
     */
    private void setProgressFromTouch(MotionEvent mv) {
        float mY = mv.getY();
        int mRealMax = getMax();

        setProgress(mRealMax - (int) (mRealMax * mY / getHeight()));
    }

    public boolean isInScrollingContainer() {
        return inScrollingContainer;
    }

    public void startTracking() {
        tracking = true;
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    public void stopTracking() {
        tracking = false;
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    /**
     * Rotating by -90 degrees turns the horizontal drawing upright, and the translate by -height,
     * applied in rotated coordinates, moves it back inside the view's bounds.
     */
    @Override
    protected synchronized void onDraw(Canvas c) {
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    /**
     * Measures with the width and height specs swapped, then swaps the result back, so the bar's
     * length follows the view's height.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * Swaps width and height so the superclass sizes the track as if the bar were horizontal; the
     * later calls with 0 old sizes just repeat this layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                if (isInScrollingContainer()) {
                    touchStartY = event.getY();
                    float mRealMax = getMax();

                    // Thumb position in view Y, measured from the top: with max 100, progress 25
                    // and height 400 it is 75 / 100 * 400 = 300, so a press at y 250 (50 px away)
                    // counts as on the thumb.
                    float progressY = (mRealMax - getProgress()) / mRealMax * getHeight();
                    if (Math.abs(progressY - touchStartY) > 90) {
                        touchOnThumb = false;
                    } else {
                        touchOnThumb = true;
                    }
                    setPressed(true);
                    invalidate();
                    // Start is reported for every press in a scrolling container, even one off the
                    // thumb.
                    startTracking();
                    disallowParentIntercept();
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchOnThumb) {
                    if (tracking) {
                        setProgressFromTouch(event); // 根据触摸位置设置进度
                    }
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (tracking) {
                    // onStopTrackingTouch fires only when the press began on the thumb; otherwise
                    // tracking is just cleared.
                    if (touchOnThumb) {
                        stopTracking();
                    } else {
                        tracking = false;
                    }
                    setPressed(false);
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                invalidate();

                touchOnThumb = false;
                break;
        }
        return true;
    }

    public void setInScrollingContainer(boolean isInScrollingContainer) {
        inScrollingContainer = isInScrollingContainer;
    }

    /**
     * 设置滑块改变时调用的监听事件
     *
     * @param listener 监听器
     */
    public void setOnSeekBarChangeListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Every progress change, whether from code or from dragging, lays out the thumb again and
     * notifies the listener; the third argument is isPressed(), which is true while a press is
     * held.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), isPressed());
        }
    }


    /**
     * Callbacks for progress changes and for the start and end of a drag, registered through
     * setOnSeekBarChangeListener.
     */
    public interface ProgressListener {
        /**
         * 滑块改变时
         *
         * @param verticalSeekBar VerticalSeekBar
         * @param progress        当前进度值
         * @param isChanged       滑块是否正在滑动
         */
        void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress, boolean isChanged);

        /**
         * 滑块移动开始
         *
         * @param verticalSeekBar VerticalSeekBar
         */
        void onStartTrackingTouch(VerticalSeekBar verticalSeekBar);

        /**
         * 滑块移动结束
         *
         * @param verticalSeekBar VerticalSeekBar
         */
        void onStopTrackingTouch(VerticalSeekBar verticalSeekBar);
    }

}
