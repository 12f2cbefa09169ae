/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ZoomImageView extends ImageView
        implements ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * The only transform for the image; every gesture and the animator post changes onto it, then
     * pass it to setImageMatrix.
     */
    private Matrix matrix;

    private boolean initialFitDone = false;

    /**
     * These defaults hold only until the first fit in onGlobalLayout, which replaces them with the
     * fit scale and 2x and 4x that scale.
     */
    private float maxScale = 4, minScale = 1, mediumScale = 2;

    /**
     * Anchor for drag deltas: the average pointer position, reset when the pointer count changes
     * and moved only while dragging.
     */
    private float lastFocusX;
    private float lastFocusY;
    /**
     * Pointer count of the previous event; 0 after an up or cancel, so the next touch always
     * resets the anchor.
     */
    private int pointerCount;
    private int touchSlop;
    private boolean dragging;

    /**
     * True while a ZoomAnimator is queued or running; further double taps are ignored until it
     * clears.
     */
    private boolean animating;

    private ScaleGestureDetector scaleDetector;

    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // MATRIX scale type is required for setImageMatrix to take effect; other scale types apply
        // their own fit.
        this.setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, this);
        // The view is its own touch listener, so every event goes through onTouch.
        setOnTouchListener(this);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            // 双击时的接口
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();

                // Consumes the tap without posting a second animator, which would otherwise work
                // on the same matrix in parallel.
                if (animating) {
                    return true;
                }

                // Below medium zoom a double tap zooms to medium at the tap point; at or above it,
                // it zooms back out to the fit scale.
                if (getScale() < mediumScale) {
                    postDelayed(new ZoomAnimator(mediumScale, x, y), 16);
                    animating = true;
                } else {
                    postDelayed(new ZoomAnimator(minScale, x, y), 16);
                    animating = true;
                }
                return true;
            }
        });

    }

    // 获取图片矩阵
    private RectF getMatrixRectF() {
        // Maps the drawable's intrinsic bounds through the current matrix to get the image's
        // on-screen rect; with no drawable the rect stays all zeros.
        Matrix matrix = this.matrix;
        RectF rectF = new RectF();

        Drawable drawable = getDrawable();
        if (drawable != null) {
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    // 获取图片放大的倍数
    private float getScale() {
        // Only the X scale is read; all scaling in this class uses equal X and Y factors, so it
        // stands for both.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 平移边界控制
     */
    private void constrainToBounds() {
        RectF rectF = getMatrixRectF();
        // 控件的宽高
        float vWidth = getWidth();
        float vHeight = getHeight();

        // Example, view 1000 wide, image rect from 100 to 700: width 600 is narrower, so deltaX =
        // 500 - 700 + 300 = 100, giving 200 to 800, centered. A rect wider than the view with left
        // at 50 gets deltaX = -50 to close the gap.
        float deltaX = 0, deltaY = 0;
        // 一旦图片的宽度大于物理坐标系的宽度，图片就可以展示完整，不需要居中
        if (rectF.width() >= vWidth) {
            // 左右留空了
            // 向左移
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }

            // 向右移
            if (rectF.right < vWidth) {
                deltaX = vWidth - rectF.right;
            }
        }
        if (rectF.height() >= vHeight) {
            // 上下留空了

            // 向上移
            if (rectF.top > 0) {
                deltaY = -rectF.top;
            }

            // 向下移
            if (rectF.bottom < vHeight) {
                deltaY = vHeight - rectF.bottom;
            }
        }

        // 居中处理
        if (rectF.width() < vWidth) {
            // 水平方向上居中显示
            deltaX = vWidth / 2 - rectF.right + rectF.width() / 2;
        }
        // Centering runs after the edge checks and overrides them on any axis where the image is
        // smaller than the view.
        if (rectF.height() < vHeight) {
            deltaY = vHeight / 2 - rectF.bottom + rectF.height() / 2;
        }

        // 平移
        matrix.postTranslate(deltaX, deltaY);
        setImageMatrix(matrix);
    }

    private boolean exceedsTouchSlop(float dx, float dy) {
        // Euclidean distance, so dx 3 and dy 4 give 5, which counts as a drag only if it exceeds
        // the system touch slop.
        double pull = Math.sqrt(dx * dx + dy * dy);
        return pull > touchSlop;
    }

    private void setImage(Bitmap bitmap) {
        // The animator is created and its direction fixed before the new bitmap is set, and
        // animating blocks double taps until it reaches minScale.
        this.postDelayed(new ZoomAnimator(minScale, 0, 0), 16);
        animating = true;
        this.setImageBitmap(bitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered on every attach, since a drawable may be set later; detach removes it
        // likewise.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getViewTreeObserver().removeGlobalOnLayoutListener(this);

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
    }

    // 当View树的内部发生改变时，或View的可视状态发生改变时，或View中的某个View的可见性发生改变时，ViewTreeObserver将调用OnGlobalLayoutListener的OnGlobalLayout()方法
    @Override
    public void onGlobalLayout() {
        // The fit runs once, on the first layout that has a drawable; later layouts leave the
        // user's zoom alone.
        if (!initialFitDone) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }

            final int intrinsicWidth = drawable.getIntrinsicWidth();
            final int intrinsicHeight = drawable.getIntrinsicHeight();
            final int viewWidth = this.getWidth();
            final int viewHeight = this.getHeight();

            // If either image side equals the view's side exactly, no branch below matches and the
            // scale stays 1.
            float scale = 1;

            if (intrinsicWidth > viewWidth && intrinsicHeight < viewHeight) {
                // 图片太宽了
                scale = viewWidth * 1.0f / intrinsicWidth;
            }

            if (intrinsicWidth < viewWidth && intrinsicHeight > viewHeight) {
                // 图片太长了
                scale = viewHeight * 1.0f / intrinsicHeight;
            }

            // 宽高都太大
            if (intrinsicWidth > viewWidth && intrinsicHeight > viewHeight) {
                scale = Math.min(viewWidth * 1.0f / intrinsicWidth, viewHeight * 1.0f / intrinsicHeight);
            }

            if (intrinsicWidth < viewWidth && intrinsicHeight < viewHeight) {
                // 图片资源很小
                scale = Math.min(viewWidth * 1.0f / intrinsicWidth, viewHeight * 1.0f / intrinsicHeight);
            }

            // Example, a 2000x1000 image in a 1000x1500 view is too wide only, so scale = 1000 /
            // 2000 = 0.5, giving min 0.5, medium 1 and max 2.
            minScale = scale;
            mediumScale = scale * 2;
            maxScale = scale * 4;

            // Moves the image center onto the view center, then scales about that center, so the
            // fitted image stays centered.
            matrix.postTranslate((viewWidth / 2.0f) - (intrinsicWidth / 2.0f), (viewHeight / 2.0f) - (intrinsicHeight / 2.0f));
            matrix.postScale(minScale, minScale, viewWidth / 2, viewHeight / 2);
            this.setImageMatrix(matrix);

            initialFitDone = true;
        }
    }

    // 缩放开始时的回调
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    // 缩放进行时的回调
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The scale is read before the factor is applied, so the range check below uses the zoom
        // from before this step.
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return true;
        }
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();

        // 缩放
        // scale 当前的缩放因子
        // scaleFactor 给进来的  一旦放大 这个值就是大于1
        if ((scale < maxScale && scaleFactor > 1) || (scale > minScale && scaleFactor < 1)) {
            // 判断值，防止过大、过小

            if ((scale * scaleFactor) < minScale) {
                // Clamps the factor so the result lands exactly on a limit, e.g. scale 3.5, max 4,
                // factor 1.2 becomes 4 / 3.5, about 1.143.
                scaleFactor = minScale / scale;
            }
            if ((scale * scaleFactor) > maxScale) {
                scaleFactor = maxScale / scale;
            }

            matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            // 缩放过程中的边界处理

            constrainToBounds();
            setImageMatrix(matrix);
        }

        return true;
    }

    // 缩放结束时的回调
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The gesture detector runs first; when it handles a double tap, the scale detector and
        // drag logic skip that event.
        if (gestureDetector.onTouchEvent(event)) {
            // 判断正在执行双击事件
            return true;
        }

        // 回调顺序：onScaleBegin  onScale onScale ... onScaleEnd
        scaleDetector.onTouchEvent(event);

        // Dragging follows the average of all pointers, so a pinch with two fingers moving
        // together also pans.
        final int pointerCount = event.getPointerCount();
        float focusX = 0;
        float focusY = 0;
        for (int i = 0; i < pointerCount; i++) {
            focusX += event.getX(i);
            focusY += event.getY(i);
        }

        focusX /= pointerCount;
        focusY /= pointerCount;

        // A change in finger count moves the average point; resetting the anchor here stops the
        // image from jumping.
        if (this.pointerCount != pointerCount) {
            // 手指数量变化时重置拖动起点
            dragging = false;
            this.lastFocusX = focusX;
            this.lastFocusY = focusY;
        }

        this.pointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to 0 makes the next event's count differ, so the next touch starts
                // from a fresh anchor.
                this.pointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float detalX = focusX - lastFocusX;
                float detalY = focusY - lastFocusY;
                // 判断是否为拖动状态
                if (!dragging) {
                    // Once the slop is exceeded, dragging stays true until the pointer count
                    // changes.
                    dragging = exceedsTouchSlop(detalX, detalY);
                }
                if (dragging) {
                    // 可以进行拖动
                    RectF imageRectF = getMatrixRectF();
                    if (null != getDrawable()) {
                        // On an axis where the image is smaller than the view, movement is
                        // dropped, since constrainToBounds would recenter it anyway.
                        if (imageRectF.width() < getWidth()) {
                            detalX = 0f;
                        }

                        if (imageRectF.height() < getHeight()) {
                            detalY = 0f;
                        }

                        matrix.postTranslate(detalX, detalY);
                        // 边界处理
                        constrainToBounds();
                        setImageMatrix(matrix);
                    }
                }
                // Updated only while dragging, so the slop is measured from the anchor, not
                // between consecutive events.
                if (dragging) {
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                }
                break;
        }
        return true;
    }

    private class ZoomAnimator implements Runnable {
        /**
         * Each frame multiplies the scale by one of these, about 7% per step in or out.
         */
        private final float zoomInFactor = 1.07f;
        private final float zoomOutFactor = 0.93f;
        private float targetScale;
        private float focusX, focusY;
        private float scaleStep;

        private ZoomAnimator(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;

            // The direction is fixed once, from the scale when the animator is built, not from the
            // scale when it first runs.
            if (getScale() < targetScale) {
                scaleStep = zoomInFactor;
            }

            if (getScale() >= targetScale) {
                scaleStep = zoomOutFactor;
            }
        }

        @Override
        public void run() {
            matrix.postScale(scaleStep, scaleStep, focusX, focusY);
            constrainToBounds();
            setImageMatrix(matrix);

            float currentScale = getScale();

            // Posts itself again after 15 ms until the scale passes the target in the chosen
            // direction.
            if ((scaleStep > 1f && currentScale < targetScale) || (scaleStep < 1f && currentScale > targetScale)) {
                ZoomImageView.this.postDelayed(this, 15);
                animating = true;
            } else {
                // Fixes the overshoot in one step: from 1 to 2, ten steps give about 1.967, the
                // eleventh about 2.105, then 2 / 2.105 scales it back to exactly 2.
                float deltaScale = targetScale / currentScale;
                matrix.postScale(deltaScale, deltaScale, focusX, focusY);
                constrainToBounds();
                setImageMatrix(matrix);
                animating = false;
            }
        }
    }
}
