/*
 * Draggable floating container driven by raw screen coordinates. A drag starts only once the
 * finger leaves the touch-slop square around downX/downY, and each move then shifts the view by
 * the step from lastX/lastY. On release, moved chooses between two outcomes: a dragged view
 * animates to the nearer side edge, and an undragged tap is reported to the listener.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating container (the sign-in button on the main screen): it can be dragged, snaps to the
 * nearer side of its parent when let go, and reports a tap to the listener.
 */
public class AdsorbentViews extends FrameLayout {
    private OnAdsorbentClickListener listener;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean moved;

    public AdsorbentViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnAdsorbentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down claims the gesture, so the following move and up events
                // arrive here.
                downX = lastX = rawX;
                downY = lastY = rawY;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(rawX - downX) < touchSlop && Math.abs(rawY - downY) < touchSlop) {
                    return true;
                }
                moved = true;
                setX(getX() + rawX - lastX);
                setY(getY() + rawY - lastY);
                lastX = rawX;
                lastY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    View parent = (View) getParent();
                    // Snaps by the view's centre. In a 1080 px parent, a 200 px view at x 300 has
                    // its centre at 400, which is less than 540, so it goes to 0; at x 500 its
                    // centre is 600, so it goes to 880. y is only clamped so the view stays inside
                    // the parent.
                    float x = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    float y = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
                    animate().x(x).y(y).setDuration(200).start();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onAdsorbentClick(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnAdsorbentClickListener {
        void onAdsorbentClick(View view);
    }
}
