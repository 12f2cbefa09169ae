/*
 * Draws a rotary knob: a white pie wedge whose sweep is the current angle, a dial image over it,
 * and text for the current, minimum and maximum values plus a bottom title. Dragging a finger
 * around the centre turns the angle by the change in touch angle, clamped to 0 to 300 degrees, and
 * maps it to an integer value. The listener gets that value once the finger lifts after movement,
 * and setDiaScale moves the knob from code. The fixed size set in onMeasure supplies the centre
 * used by both the drawing and the touch maths.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.utils.LogUtils;

public class MyDialScaleView extends View {

    //图片资源
    private Bitmap pointerBitmap;//指针图片
    private int dialWidth;//表盘内径
    private Bitmap dialBitmap;//表盘图片
    private int dialHeight;
    //角度设置
    /** 起始角度 */
    private int startAngle;
    /** 延伸角度 */
    private int sweepAngle;
    /** 每个大格代表的角度 */
    private float degreesPerUnit;
    /**
     * Sweep of the progress wedge in degrees from startAngle, kept within 0 to 300 by rotateBy.
     */
    private float currentAngle;

    //画笔
    private Paint arcPaint;
    private Paint mainTextPaint;//主文案
    private Paint scaleTextPaint;//相邻大格数
    private Paint titlePaint;

    //属性
    /** 底部标题 */
    private String unitText;
    /** 刻度值基础值 */
    private int minValue;
    /** 刻度值最大值 */
    private int maxValue;
    /** 是否展示百分比 */
    private boolean showPercent;
    /** 当前值 */
    private int currentValue;

    //控件尺寸
    private int viewWidth;
    private int viewHeight;

    // 触摸逻辑
    /** 触摸状态:是否响应  */
    private boolean touchActive;
    /**
     * Set by any non-zero move and cleared on release, so a plain tap never reaches the listener.
     */
    private boolean touchMoved;
    /** 上次触点角度（用于计算旋转  */
    private float lastTouchAngle;
    /** 点击事件监听 */
    private OnScaleChangeListener scaleListener;
    /** 属性传递bean */
    private ParamsModelBean paramsModel;


    public interface OnScaleChangeListener {
        /** 点击 抬起 */
        void onScaleChanged(int currentValue);
    }



    public MyDialScaleView(Context context) {
        this(context, null);
    }


    public MyDialScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDialScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyDialScaleView);
        initPaints();
        readAttributes(ta);
    }

    /** 处理角度旋转 */
    private void rotateBy(float delta) {
        currentAngle += delta;

        if (currentAngle < 0) {
            currentAngle = 0;
        } else if (currentAngle > 300) {
            currentAngle = 300;
        }
        // Truncates the angle into whole units: with min 0 and max 20 each unit is 15 degrees, so
        // 100 degrees gives 6 and 300 gives 20.
        currentValue = (int) (currentAngle / degreesPerUnit) + minValue;
        // On a scale from 0, any non-zero angle shows at least 1, so a small turn off the start
        // never reads 0.
        if (currentValue == 0 && minValue == 0 && currentAngle != 0) {
            currentValue = 1;
        }
    }

    /** 计算触点角度 */
    private float touchAngle(float x, float y) {
        // Returns the touch angle in degrees, clockwise from the positive x axis around the view
        // centre, because screen y grows downward: right of centre is 0, below is 90, left is 180,
        // above is about 270.
        double a;
        x -= viewWidth / 2;
        y -= viewHeight / 2;
        if (x != 0) {
            float arc = (float) Math.abs(y / x);
            if (x > 0) { // 1, 4象限
                if (y >= 0) { // 4象限
                    a = Math.atan(arc);
                } else { // 1象限
                    a = Math.PI * 2 - Math.atan(arc);
                }
            } else { // 2, 3象限
                if (y >= 0) { // 3象限
                    a = Math.PI - Math.atan(arc);
                } else { // 2象限
                    a = Math.PI + Math.atan(arc);
                }
            }
        } else {
            // Straight above the centre this yields -90 rather than 270; the wrap in onTouchEvent
            // for jumps over 300 absorbs that, so 265 to -90 is a delta of -355, corrected to +5.
            a = (y > 0) ? Math.PI / 2 : -Math.PI / 2;
        }
        return (float) (a * 180 / Math.PI);
    }


    /** 绘制刻度表盘 */
    private void drawDial(Canvas canvas) {
        // 刻度表盘
        canvas.save();
        // Centres the dial image, scaled to dialWidth by dialHeight, inside the view.
        canvas.translate((viewWidth - dialWidth) / 2, (viewHeight - dialHeight) / 2);
        Rect src = new Rect(0, 0, dialBitmap.getWidth(), dialBitmap.getHeight());
        Rect dest = new Rect(0, 0, dialWidth, dialHeight);
        canvas.drawBitmap(dialBitmap, src, dest, null);
        canvas.restore();
        // 指示圆点
        if (pointerBitmap != null) {
            canvas.save();
            canvas.translate((viewWidth - pointerBitmap.getWidth()) / 2, (viewHeight - pointerBitmap.getHeight()) / 2);
            canvas.drawBitmap(pointerBitmap, 0, 0, null);
            canvas.restore();
        }
    }

    private void drawProgressArc(Canvas canvas) {
        // 背景&进度弧
        canvas.save();
        canvas.translate((viewWidth - dialWidth) / 2, (viewHeight - dialHeight) / 2);
        RectF rectF = new RectF(dpToPx(5), dpToPx(5), dialWidth - dpToPx(5), dialHeight - dpToPx(5));
        // With useCenter true this draws a filled wedge rather than a stroke. It starts at 120
        // degrees, lower left counted clockwise from 3 o'clock, and grows with currentAngle, so a
        // sweep of 300 ends at 60 degrees, lower right.
        canvas.drawArc(rectF, startAngle, currentAngle, true, arcPaint);
        canvas.restore();
    }

    /** 绘制文案 */
    private void drawLabels(Canvas canvas) {
        // 刻度数值
        float w = arcPaint.measureText(String.valueOf(currentValue));
        mainTextPaint.setTextAlign(Paint.Align.CENTER);
        if (showPercent) {
            canvas.drawText(String.valueOf(currentValue) + "%",   (viewWidth - w) / 2, (viewHeight - dialHeight) / 2 - dpToPx(3), mainTextPaint);
        } else {
            canvas.drawText(String.valueOf(currentValue),  (viewWidth - w) / 2, (viewHeight - dialHeight) / 2 - dpToPx(3), mainTextPaint);
        }

        // The minimum and maximum labels sit just below the dial, left and right of centre.
        canvas.drawText(String.valueOf(minValue), viewWidth / 2 - dialWidth / 3, (viewHeight + dialHeight) / 2 + dpToPx(1), scaleTextPaint);
        if (showPercent) {
            canvas.drawText(String.valueOf(maxValue) + "%", viewWidth / 2 + dialWidth / 4, (viewHeight + dialHeight) / 2 + dpToPx(1), scaleTextPaint);
        } else {
            canvas.drawText(String.valueOf(maxValue), viewWidth / 2 + dialWidth / 4, (viewHeight + dialHeight) / 2 + dpToPx(1), scaleTextPaint);
        }
        // 底部标题
        canvas.save();
        canvas.translate(0, (viewHeight + dialHeight) / 2);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        if (unitText != null) {
            canvas.drawText(unitText, viewWidth / 2, dpToPx(15) + scaleTextPaint.measureText(String.valueOf(0)), titlePaint);
        }
        canvas.restore();
    }

    /** 解析配置属性 */
    private void readAttributes(TypedArray ta) {
        // Attribute indices are positions in the MyDialScaleView styleable; the defaults are no
        // title, minimum 0, maximum 20, the ic_scal_v1 pointer and no percent sign.
        unitText = ta.getString(5);
        // 刻度值最小值
        minValue = ta.getInteger(2, 0);
        // 刻度值最大值
        maxValue = ta.getInteger(1, 20);
        // 资源
        int resourceId = ta.getResourceId(0, R.mipmap.ic_scal_v1);
        pointerBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        // 是否绘制中心百分比数值
        showPercent = ta.getBoolean(4, false);

        ta.recycle();

        currentValue = 0;
        startAngle = 120;
        sweepAngle = 300;
        // Spreads the 300-degree sweep over the range, so min 0 and max 20 give 15 degrees per
        // unit.
        degreesPerUnit = (float) sweepAngle / (maxValue - minValue);
    }

    /** 初始化画笔和绘制辅助数据 */
    private void initPaints() {
        // The dial is drawn at a fixed 100 by 100 dp, whatever the bitmap's own size.
        dialBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.anniu_13);
        dialWidth = dpToPx(100);
        dialHeight = dpToPx(100);

        arcPaint = new Paint();
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.FILL);

        mainTextPaint = new Paint();
        mainTextPaint.setTextSize(spToPx(17));
        mainTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary_light));

        scaleTextPaint = new Paint();
        scaleTextPaint.setTextSize(spToPx(10));
        scaleTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_66));

        titlePaint = new Paint();
        titlePaint.setTextSize(spToPx(13));
        titlePaint.setColor(ContextCompat.getColor(getContext(), R.color.text_BA));
    }

    private int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    public OnScaleChangeListener getOnScaleChangeListener() {
        return scaleListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The wedge is painted first so the dial image covers it, and the labels go on top.
        drawProgressArc(canvas);
        drawDial(canvas);
        drawLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are overridden, so the view always takes 120 by 150 dp; these
        // fields also give the centre used by touchAngle.
        viewWidth = dpToPx(120);
        viewHeight = dpToPx(150);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over the gesture, so circular drags are not read as
        // scrolls.
        getParent().requestDisallowInterceptTouchEvent(true);
        float lastTouchAngle;
        float touchAngle;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                lastTouchAngle = touchAngle(event.getX(), event.getY());
                this.lastTouchAngle = lastTouchAngle;
                break;
            case MotionEvent.ACTION_MOVE:

                touchAngle = touchAngle(event.getX(), event.getY());
                float delta = touchAngle - this.lastTouchAngle;
                if (delta != 0)
                    touchMoved = true;
                // A jump over 300 degrees means the finger crossed the 0/360 line; for example 350
                // to 10 gives -340, corrected to +20.
                if (delta < -300) { // 跨0点顺时针旋转
                    delta += 360;
                } else if (delta > 300) { // 跨0点逆时针旋转
                    delta -= 360;
                }
                rotateBy(delta);
                this.lastTouchAngle = touchAngle;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL share this path, so a cancelled drag still reports the value it
                // reached.
                if (touchActive) {
                    if (touchMoved) {
                        LogUtils.logError("回调事件:旋转按钮改变");
                        if(scaleListener!=null){
                            scaleListener.onScaleChanged(currentValue);
                        }
                        touchMoved = false;
                    } else {
                        LogUtils.logError("回调事件：点击");
                    }
                    touchActive = false;
                }
                break;
        }
        // Every event is consumed, including actions with no case here.
        return true;
    }

    public void setDiaScale(ParamsModelBean paramsModel) {
        this.paramsModel = paramsModel;
        int paramValue = paramsModel.getParamValue();
        // paramValue is an offset from minValue: with min 0 and max 20, a value of 4 gives value 4
        // and angle 60, and it is not clamped to the range.
        currentValue = paramValue + minValue;
        currentAngle = paramValue * degreesPerUnit;
        invalidate();
    }

    public void setDiaScale(int paramValue) {
        // Same mapping as the bean overload, without keeping a bean.
        currentValue = paramValue + minValue;
        currentAngle = paramValue * degreesPerUnit;
        invalidate();
    }

    public void setOnScaleChangeListener(OnScaleChangeListener scaleListener) {
        this.scaleListener = scaleListener;
    }
}
