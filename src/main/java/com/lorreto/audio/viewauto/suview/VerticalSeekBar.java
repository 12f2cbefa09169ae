/*
 * Makes AppCompatSeekBar vertical by swapping width and height in its measure and size callbacks
 * and rotating the canvas before the base class draws, so max is at the top and min at the bottom.
 * It handles touches itself: a press counts as a thumb grab only within 90px of the thumb's
 * computed y. Moves then seek to the touch, and lifting ends the drag. Changes reach its own
 * OnSeekBarChangeListener: setProgress notifies on every call, and start and stop tracking come
 * from startDrag and stopDrag.
 */
package com.lorreto.audio.viewauto.suview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * This extension of SeekBar uses vertical seek bar.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    // ------------------------------------------------------------------ //
    // # Public Interfaces
    // ------------------------------------------------------------------ //
    public interface OnSeekBarChangeListener {
        /**
         * fromUser carries isPressed() at the moment of the call, so it is also true for
         * setProgress calls made during a press.
         */
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }
    // ------------------------------------------------------------------ //
    // # Public Constructors
    // ------------------------------------------------------------------ //

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    // ------------------------------------------------------------------ //
    // # Overridden Methods
    // ------------------------------------------------------------------ //

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then translating by -height draws the base bar's horizontal
        // start at the view's bottom edge and its end at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measures with the two specs swapped and then swaps the result, so the base bar lays out
        // its long side along the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(),getMeasuredWidth());

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the swapped size so the base class sizes its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }



    private OnSeekBarChangeListener seekListener;
    private boolean dragging;
    float touchX;
    /**
     * While true, ACTION_DOWN starts a drag. setInScrollingContainer(false) makes presses do
     * nothing, so no drag can begin.
     */
    private boolean inScrollingContainer = true;
    //记录一下初次下按坐标，看是否连击位置已经移动很远
    private float touchStartY;
    private int touchSlop;
    private boolean thumbTouched = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInScrollingContainer()) {

                    touchStartY = event.getY();
                    // Thumb y from the top: full progress is at 0 and minimum progress at the bottom
                    // edge.
                    float thumbYPostion = (getMax() - getProgress()) / (float) (getMax() - minProgress()) * getHeight();
                    // With max 24, min 0, progress 18 and height 480, the thumb sits at 6 / 24 *
                    // 480 = 120. A press at y 200 is 80 away and grabs the thumb; one at 250 does
                    // not.
                    float delta = Math.abs(thumbYPostion - touchStartY);
                    if (delta > 90) {
                        thumbTouched = false;
                    } else {
                        thumbTouched = true;
                    }
                    setPressed(true);
                    invalidate();
                    // startDrag runs even when the thumb was missed, so onStartTrackingTouch still
                    // fires. In that case ACTION_UP clears dragging without calling stopDrag, and
                    // onStopTrackingTouch is not sent.
                    startDrag();
                    // Stops scrolling parents from taking over the gesture once the press has
                    // begun.
                    requestParentNoIntercept();
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (thumbTouched) {
                    if (dragging) {
                        seekToTouch(event);
                    }
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (thumbTouched) {
                        stopDrag();
                    } else {
                        dragging = false;
                    }
                    setPressed(false);
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                invalidate();
                thumbTouched = false;
                break;
        }

        // Every event is consumed while the view is enabled, so the rest of the gesture keeps
        // arriving here.
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Overriding this means every call, from touch or from code, reaches seekListener with the
        // progress the base class actually stored.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if (seekListener != null) {
            seekListener.onProgressChanged(this, getProgress(), isPressed());
        }
    }

    // ------------------------------------------------------------------ //
    // # Setters
    // ------------------------------------------------------------------ //

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.seekListener = listener;
    }

    public void setInScrollingContainer(boolean inScrollingContainer) {
        this.inScrollingContainer = inScrollingContainer;
    }
    // ------------------------------------------------------------------ //
    // # Getters
    // ------------------------------------------------------------------ //

    public boolean isInScrollingContainer() {
        return inScrollingContainer;
    }

    // ------------------------------------------------------------------ //
    // # Drag Methods
    // ------------------------------------------------------------------ //
    public void startDrag() {
        dragging = true;
        if (seekListener != null) {
            seekListener.onStartTrackingTouch(this);
        }
    }

    public void stopDrag() {
        dragging = false;
        if (seekListener != null) {
            seekListener.onStopTrackingTouch(this);
        }
    }


    private void requestParentNoIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            //强制不拦截
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void seekToTouch(MotionEvent event) {
        float y = event.getY();
        // Touch y maps top to max and bottom to min; the base class bounds the result.
        int progress = getMax() - (int) ((getMax() - minProgress()) * y / getHeight());
        setProgress(progress);
    }

    private int minProgress() {
        // getMin exists only from API 26; on earlier versions the lower bound is taken as 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getMin() : 0;
    }

}
