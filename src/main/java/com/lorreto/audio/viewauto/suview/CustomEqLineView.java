/*
 * Draws an EQ-style graph: a dashed horizontal baseline through the middle of the plot area, then
 * a smooth curve through the values passed to setValues. onSizeChanged takes the plot area from
 * the view size minus the padding fields. onDraw rebuilds the point array from the current values
 * on every pass, and drawCurve joins neighbouring points with cubic Bézier segments. A value of 1
 * maps to the top of the plot and 0 to the bottom. Both ends of the curve are pinned to the
 * baseline.
 */
package com.lorreto.audio.viewauto.suview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.lorreto.audio.R;

import java.util.ArrayList;

public class CustomEqLineView extends View {

    //绘制图
    private Paint antiAliasPaint, linePaint;
    private int viewWidth, viewHeight;
    /**
     * Plot area in pixels. It stays 0 until onSizeChanged runs, and both the baseline and
     * computePoints read it.
     */
    private int plotHeight = 0, plotWidth = 0;

    /**
     * Plain pixel offsets kept by this view, separate from the View padding set through
     * setPadding; they shrink the plot area inside the view bounds.
     */
    private int paddingTop = 20, paddingBottom = 20;
    private int paddingLeft = 0, paddingRight = 0;
    private Context context;


    public CustomEqLineView(Context context) {
        this(context, null);
    }

    /**
     * Starts empty, so drawCurve returns early until computePoints has filled it from a non-empty
     * value list.
     */
    private Point[] points = new Point[0];
    private ArrayList<Float> values =new ArrayList<>();

    /**
     * The list is kept by reference, so later changes to it show up on the next draw. invalidate
     * schedules onDraw, which recomputes the points.
     */
    public void setValues(ArrayList<Float> values) {
        this.values = values;
        Log.w("rqLine", "updateView<<<<<<<<<<<<<<<<<<,,,,,,,,,");
        //重新绘制数据线段
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("rqLine", "onDraw  width :" + plotWidth + " _height: " + plotHeight);
        // A new dashed Paint is built on each draw. The interval array gives 5px dashes with 5px
        // gaps, offset by a phase of 1.
        Paint baseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baseLinePaint.reset();
        baseLinePaint.setColor(context.getResources().getColor(R.color.black_line));
        baseLinePaint.setStrokeWidth(dpToPx(2));
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setStyle(Paint.Style.STROKE);
        baseLinePaint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));
        Path path = new Path();
        // Baseline y is the middle of the plot plus the top offset: a 200px-tall view gives
        // plotHeight 160 and a baseline at 80 + 20 = 100.
        path.moveTo(paddingLeft, plotHeight / 2 + paddingTop);
        path.lineTo(plotWidth + paddingLeft, plotHeight / 2 + paddingTop);
        canvas.drawPath(path, baseLinePaint);

        // linePaint's colour and stroke are set here, so they are in place before drawCurve uses
        // it.
        linePaint.setColor(context.getResources().getColor(R.color.eq_line));
        linePaint.setStrokeWidth(dpToPx(2));
        linePaint.setStyle(Paint.Style.STROKE);

        // Points are recomputed on every draw, so the curve follows both the latest values and the
        // current plot size.
        computePoints();
        drawCurve(canvas);
    }

    //画基本的线
    private void drawBaseLine(Canvas canvas) {
        // Draws a solid baseline with linePaint at the same height as the dashed baseline drawn in
        // onDraw.
        canvas.drawLine(paddingLeft, plotHeight / 2 + paddingTop, plotWidth + paddingLeft, plotHeight / 2 + paddingTop, linePaint);
    }

    //绘制eq曲线
    private void drawCurve(Canvas canvas) {
        if (points == null || points.length == 0) {
            return;
        }
        Log.w("rqLine", "drawScrollLine<<<<<<<<<<<<<<<<<<,,,,,,,,,");
        // The two control points are reused and overwritten on every loop pass, since each
        // segment's path is built before the next pass changes them.
        Point controlPoint1 = new Point();
        Point controlPoint2 = new Point();
        Point startPoint;
        Point toPoint;
        // Each pair of neighbouring points becomes one cubic segment. Both control points sit at
        // the horizontal midpoint, one at the start's height and one at the end's, so every
        // segment leaves and enters its points horizontally. From (0,100) to (40,60) the control
        // points are (20,100) and (20,60).
        for (int i = 0; i < points.length - 1; i++) {
            startPoint = points[i];
            toPoint = points[i + 1];
            int mindPointX = (startPoint.x + toPoint.x) / 2;
            controlPoint1.y = startPoint.y;
            controlPoint1.x = mindPointX;

            controlPoint2.y = toPoint.y;
            controlPoint2.x = mindPointX;

            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y,
                    toPoint.x, toPoint.y);
            canvas.drawPath(path, linePaint);
        }
    }

    private void initPaints() {
        //绘制字符画笔
        antiAliasPaint = new Paint();
        antiAliasPaint.setAntiAlias(true);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    }

    private void computePoints() {
        if (values == null || values.size() == 0) {
            return;
        }
        // One fixed point is added on each side. With 10 values, count is 12 and there are 11
        // gaps; plotWidth 330 gives perWidth 30, placing value i at x = 30 * (i + 1). Integer
        // division drops the remainder, so with plotWidth 335 the last gap runs from 300 to 335.
        final int count = values.size() + 2;//左右加粘两个边界值点
        final int perWidth = plotWidth / (count - 1);
        points = new Point[count];
        Point startPoint = new Point(paddingLeft, plotHeight / 2 + paddingTop);
        points[0] = startPoint;
        for (int i = 0; i < values.size(); i++) {
            int x = paddingLeft + perWidth * (i + 1);
            // y is plotHeight * (1 - value) + paddingTop. With plotHeight 160, 0.75 gives 40 + 20
            // = 60, 0.5 lands on the baseline, and values outside 0 to 1 fall outside the plot
            // area.
            int y = (int) (plotHeight * (1 - values.get(i))) + paddingTop;
            Point point = new Point(x, y);
            points[i + 1] = point;
        }
        Point endPoint = new Point(paddingLeft + plotWidth, plotHeight / 2 + paddingTop);
        points[count - 1] = endPoint;
    }

    /**
     * dp转为px
     */
    public int dpToPx(float dpValue) {
        // The cast truncates the scaled value toward zero.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * sp转为px
     */
    private int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("rqLine", "onMeasure");
        Log.e("rqLine", "onMeasure _ wsize: " + MeasureSpec.getSize(widthMeasureSpec) +
                " hsize: " + MeasureSpec.getSize(heightMeasureSpec) +
                " wmode: " + MeasureSpec.getMode(widthMeasureSpec) +
                " hmode:" + MeasureSpec.getMode(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.e("rqLine", "onSizeChanged");

        viewHeight = getHeight();
        viewWidth = getWidth();
        Log.w("rqLine", "onSizeChanged : " + viewWidth + " _ " + viewHeight);
        //初始化宽高
        plotWidth = viewWidth - paddingLeft - paddingRight;
        plotHeight = viewHeight - paddingTop - paddingBottom;

        Log.w("rqLine", "onSizeChanged width :" + plotWidth + " _height: " + plotHeight);
    }

    public CustomEqLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

}
