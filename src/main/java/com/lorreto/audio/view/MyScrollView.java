/*
 * Adds an elastic pull to a NestedScrollView. When it is scrolled to the top or bottom, finger
 * movement shifts the first child's layout by a quarter of the drag. On release the child animates
 * and snaps back to its saved bounds, and the emptiness of originalRect marks whether a pull is
 * under way.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class MyScrollView extends NestedScrollView {

    /**
     * Scales finger travel down into content shift; a larger value makes the pull stiffer.
     */
    private static final int DRAG_DIVISOR = 4;

    private View contentView;

    private Rect originalRect = new Rect();

    private float lastY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 还原到原来的位置
     */
    public void restorePosition() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        // 动画时间
        animation.setDuration(200);
        // 开始动画
        contentView.startAnimation(animation);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // Emptying the rect ends the pull, so isMoved turns false and the next pull records fresh
        // bounds.
        originalRect.setEmpty();
    }

    public void handleDrag(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                float deltaY = (lastY - nowY);
                // The cast binds before the division, so a 23.6 px move gives 23 / 4 = 5; moving
                // the finger down 20 px gives -5, which pushes the content 5 px down.
                int offset = (int) deltaY / DRAG_DIVISOR;
                lastY = nowY;
                if (canDrag()) {
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                                contentView.getBottom());
                        // The first move at an edge only records the bounds without shifting, so
                        // later offsets start from the untouched layout.
                        return;
                    }
                    int top = contentView.getTop() - offset;
                    contentView.layout(contentView.getLeft(), top, contentView.getRight(),
                            contentView.getBottom() - offset);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isMoved()) {
                    // 将内容移回到原位置
                    restorePosition();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 是否移动了矢量
     */
    public boolean isMoved() {
        return !originalRect.isEmpty();
    }

    /**
     * 是否滚动到顶部或底部
     */
    public boolean canDrag() {
        // Maximum scroll distance: the child's height minus the viewport's height.
        int offset = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        // 0是顶部，后面那个是底部
        return scrollY == 0 || scrollY == offset;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        handleDrag(ev);
        return super.onTouchEvent(ev);
    }
}
