/*
 * A text view that paints download progress behind its text. setProgress stores a percentage and
 * requests a redraw. onDraw fills the left part of the view in the light primary colour, then lets
 * the normal text drawing run on top of it.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorreto.audio.R;

public class DownloadTextView extends AppCompatTextView {

    /**
     * Created by initPaint in every constructor; onDraw relies on it being non-null.
     */
    private Paint paint;
    /**
     * 测量得出的控件宽度
     */
    private int measuredWidth;
    /**
     * 测量得出的控件高度
     */
    private int measuredHeight;

    /**
     * 下载进度
     */
    private int progress = 0;

    public DownloadTextView(Context context) {
        super(context,null);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary_light));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Progress 0 draws no fill; other values are used unclamped, so 150 puts the right edge at
        // one and a half widths.
        if (progress != 0) {
            // The right edge is scaled by progress out of 100, e.g. progress 50 with width 400
            // draws to 200; it uses the view's local bounds, so its position in the parent
            // does not shift the drawing.
            Rect r = new Rect(0, 0, getWidth() * progress / 100, getHeight());
            canvas.drawRect(r, paint);
        }
        // Calling super after the fill draws the text over the bar.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These take sizes from the incoming specs, which can differ from the size finally set;
        // onDraw uses getWidth and getHeight instead.
        this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * 设置下载进度
     */
    public void setProgress(int progress) {
        // invalidate schedules onDraw and must be called on the UI thread; postInvalidate is the
        // variant for other threads.
        this.progress = progress;
        invalidate();
    }

    public DownloadTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs,0);
        initPaint();
    }

    public DownloadTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
