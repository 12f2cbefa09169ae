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
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.utils.LogUtils;

/**
 * Rotary knob drawn from bitmaps. rotateAngle (1..sweepAngle degrees) maps linearly to curScale in
 * minScale..maxScale. Drag rotates it, and a tap below the dial toggles the optional add button.
 */
public class RotarySwitchView extends View {

    private Bitmap dialBitmap;
    private Bitmap pointerBitmap;
    private Paint bitmapPaint;
    private Paint arcPaint; // 用于绘制扇形

    private float rotateAngle;
    private float stepAngle; // 用于计算每一步的角度
    private int dialWidth;
    private int dialHeight;
    private float lastAngle;
    private boolean isDown;
    private boolean isMove;

    private int minScale;
    private int maxScale;
    private int curScale;

    private String title="\u8bdd\u7b52\u97f3\u91cf";
    private int viewWidth;
    private int viewHeight;

    private OnDialScaleChangeListener listener;
    private Paint titlePaint;
    private Paint valuePaint;
    private Paint labelPaint;
    private Paint scalePaint;
    private Bitmap scaleBitmap;
    private Bitmap addBitmap ;
    private Paint shadowPaint ;

    private boolean showAddButton;
    private boolean showPercent;
    ParamsModelBean lastBean;
    private int startArc;
    private int sweepAngle;
    private Drawable drawable;
    private  boolean addButtonChecked;

    public RotarySwitchView(Context context) {
        this(context, null);
    }


    /**
     * The angle is clamped to at least 1 rather than 0, so the minimum angle still yields curScale
     * == minScale.
     */
    private void updateRotation(float angleIncrease) {
        // 更新旋转角度
        rotateAngle += angleIncrease;

        // 确保旋转角度在 1 到 sweepAngle 之间
        if (rotateAngle < 1) {
            rotateAngle = 1;
        } else if (rotateAngle > sweepAngle) {
            rotateAngle = sweepAngle;
        }

        // 计算当前刻度
        curScale = (int) (rotateAngle / stepAngle) + minScale;

        // When minScale is 0, any angle above the floor reports at least 1, so 0 appears only at
        // the clamped minimum.
        if(curScale==0 && minScale==0){
            if(rotateAngle !=1){
                curScale=1;
            }else{
                curScale=0;
            }
        }
    }

    /**
     * Returns the angle in degrees from the view centre, 0..360 going clockwise in screen
     * coordinates (y points down). Straight up comes out as -90 instead of 270, and the wrap
     * correction in onTouchEvent absorbs that jump.
     */
    private float calculateAngle(float x, float y) {
        // 计算以圆心为原点的坐标系中的x, y值
        x = x - viewWidth / 2;
        y = y - viewHeight / 2;

        // 计算角度（弧度）
        double angle;
        if (x != 0) {
            float absY;
            absY = Math.abs(y / x);
            if (x > 0) { // 第一、四象限
                if (y >= 0) { // 第一象限
                    angle = Math.atan(absY);
                } else { // 第四象限
                    angle = 2 * Math.PI - Math.atan(absY);
                }
            } else { // 第二、三象限
                if (y >= 0) { // 第二象限
                    angle = Math.PI - Math.atan(absY);
                } else { // 第三象限
                    angle = Math.PI + Math.atan(absY);
                }
            }
        } else { // 特殊情况，当x为0时
            if (y > 0) {
                angle = Math.PI / 2;
            } else {
                angle = -Math.PI / 2;
            }
        }

        // 将弧度转换为角度
        return (float) (angle * 180 / Math.PI);
    }

    private void drawDial(Canvas canvas) {
        // 绘制旋转表盘
        canvas.save();
        // Centres the dial. With a 150x200dp view and a 147dp dial, that is about 1.5dp across and
        // 26.5dp down.
        canvas.translate((viewWidth - dialWidth) / 2, (viewHeight - dialHeight) / 2);
        Rect srcRect = new Rect(0, 0, dialBitmap.getWidth(), dialBitmap.getHeight());
        Rect dstRect = new Rect(0, 0, dialWidth, dialHeight);
        canvas.drawBitmap(dialBitmap, srcRect, dstRect, bitmapPaint);
        canvas.restore();

        // 绘制指针
        canvas.save();
        srcRect = new Rect(0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight());
        dstRect = new Rect(viewWidth * 2 / 9, viewHeight / 2 - pointerBitmap.getHeight() / 2, viewWidth * 2 / 9 + pointerBitmap.getWidth(), viewHeight / 2 + pointerBitmap.getHeight() / 2);
        // The pointer bitmap sits at the left of centre, so the -35 offset aligns it with the
        // start of the sector.
        canvas.rotate(rotateAngle - 35, viewWidth / 2, viewHeight / 2); // 根据rotateAngle旋转
        canvas.drawBitmap(pointerBitmap, srcRect, dstRect, bitmapPaint);
        canvas.restore();

        if (scaleBitmap != null) {
            canvas.save();
            canvas.translate((viewWidth - scaleBitmap.getWidth()) / 2, (viewHeight - scaleBitmap.getHeight()) / 2);
            canvas.drawBitmap(scaleBitmap, 0, 0, bitmapPaint);
            canvas.restore();
        }
        if (showAddButton) {
            if (addButtonChecked){
                // Decodes a new bitmap on every frame while the button is shown.
                addBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add_soun_sle);
            }else{
                addBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add_soun_nomal);
            }


            canvas.save();
            canvas.translate((viewWidth - addBitmap.getWidth()) / 2, (viewHeight + dialHeight) / 2 - dpToPx(7));
            canvas.drawBitmap(addBitmap, 0, 0, bitmapPaint);
            canvas.restore();
        }

    }

    private void drawSector(Canvas canvas) {
        canvas.save();
        // 应用与绘制表盘相同的平移
        canvas.translate((viewWidth - dialWidth) / 2, (viewHeight - dialHeight) / 2);

        // 定义矩形区域
        Rect rect = new Rect(0, 0, dialWidth, dialHeight);
        canvas.drawRect(rect, shadowPaint);

        RectF oval = new RectF(dpToPx(0), dpToPx(0), dialWidth- dpToPx(0), dialHeight- dpToPx(0));

        LogUtils.logError("回调事件_MotionEvent_ACTION_UP   startArc"+ startArc+"  rotateAngle: "+rotateAngle);
        // The sector starts at 145 degrees (lower left) and sweeps rotateAngle, so its edge
        // follows the pointer.
        canvas.drawArc(oval, startArc, rotateAngle, true, arcPaint); // 绘制扇形

        // 恢复画布状态
        canvas.restore();
    }

    private void drawTexts(Canvas canvas) {
        float titleWidth = arcPaint.measureText(String.valueOf(title));
        // Uses arcPaint, which has the default text size, so this is only a rough width for the
        // offset below.
        float textSize = arcPaint.measureText(String.valueOf(curScale));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, viewWidth / 2 - 3*titleWidth/4, spToPx(15), titlePaint);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        if (showPercent) {
            canvas.drawText(String.valueOf(curScale) + "%", viewWidth / 2 + titlePaint.measureText(title) / 2 + textSize * 2, spToPx(17), valuePaint);
        } else {
            canvas.drawText(String.valueOf(curScale), viewWidth / 2 + titlePaint.measureText(title) / 2 + textSize * 2, spToPx(17), valuePaint);
        }
        canvas.drawText(String.valueOf(minScale), viewWidth / 2- dialWidth/3, (viewHeight + dialHeight) / 2-dialWidth/8, scalePaint);
        if (showPercent) {
            canvas.drawText(String.valueOf(maxScale) + "%", viewWidth / 2+dialWidth/3, (viewHeight + dialHeight) / 2-dialWidth/8, scalePaint);
        } else {
            // 如果minScale小于0，添加正号
            canvas.drawText(String.valueOf(minScale < 0 ? "+" + maxScale : String.valueOf(maxScale)), viewWidth / 2+dialWidth/3, (viewHeight + dialHeight) / 2-dialWidth/8, scalePaint);
        }

    }

    /**
     * Indexes follow the MyDialScaleView styleable order: 5 title, 2 min, 1 max, 0 scale image, 4
     * percent and 3 add button. Recycles the array, so it must not be used afterwards.
     */
    private void readAttributes(TypedArray attributes) {
        String titleAttr = attributes.getString(5);
        // 未设置标题属性时保留默认标题
        if (titleAttr != null) {
            title = titleAttr;
        }
        minScale = attributes.getInteger(2, 0);
        maxScale = attributes.getInteger(1, 20);
        int resourceId = attributes.getResourceId(0, R.mipmap.ic_scal_v1);
        scaleBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        showPercent = attributes.getBoolean(4, false);
        showAddButton = attributes.getBoolean(3, false);
        attributes.recycle();
        curScale = 0;
        startArc = 145;
         sweepAngle = 250;
        // Hard-codes 250, which matches sweepAngle. maxScale equal to minScale gives an infinite
        // step.
        stepAngle = (float) 250 / (maxScale - minScale);

    }

    private void initResources() {
        dialBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.rotary_view);
        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pointer);

        dialWidth = dpToPx(147);
        dialHeight = dpToPx(147);

        arcPaint = new Paint();
        arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary_light)); // 设置颜色
        arcPaint.setStyle(Paint.Style.FILL); // 设置样式为填充

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#000000"));

        // 初始化其他Paint对象
        valuePaint = new Paint();
        valuePaint.setTextSize(spToPx(17));
        valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary_light));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setTextSize(spToPx(10));
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary_light));

        scalePaint = new Paint();
        scalePaint.setTextSize(spToPx(10));
        scalePaint.setTextAlign(Paint.Align.CENTER);
        scalePaint.setColor(ContextCompat.getColor(getContext(), R.color.text_66));

        titlePaint = new Paint();
        titlePaint.setTextSize(spToPx(13));
        titlePaint.setColor(ContextCompat.getColor(getContext(), R.color.text_BA));
    }


    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int getCurScaleValue() {
        return curScale;
    }

    public OnDialScaleChangeListener getOnScaleChangeListener() {
        return listener;
    }

    public boolean isAddButtonChecked() {
        return addButtonChecked;
    }


    /**
     * Only the upper bound is enforced on curScale, and rotateAngle is not recomputed, so the
     * pointer can disagree with the value until the next set.
     */
    public void setScaleRange(int min, int max) {
        this.minScale = min;
        this.maxScale = max;
        if (curScale > max) {
            curScale = max;
        }
        stepAngle = (float) sweepAngle / (maxScale - minScale);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制扇形
        drawSector(canvas);
        drawDial(canvas);
        drawTexts(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and always takes 150x200dp. These fields also feed touch
        // hit-testing.
        viewWidth = dpToPx(150);
        viewHeight = dpToPx(200);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent scrollers from stealing the drag for the whole gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //回调操作放在up事件，借用边变量实现区别down和up的功能
                isDown = true;
                float currentX = event.getX();
                float currentY = event.getY();
                LogUtils.logError("回调事件：ACTION_DOWN"+event.getX()+"_"+event.getY());
                lastAngle = calculateAngle(currentX, currentY);
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.logError("回调事件：ACTION_MOVE"+event.getX()+"_"+event.getY());
                currentX = event.getX();
                currentY = event.getY();
                float currentAngle = calculateAngle(currentX, currentY);
                float angleIncreased = currentAngle - lastAngle;
                // A move counts as a drag if the angle changed by at least 1 degree, the touch is
                // in the upper area or the value changed. Otherwise the gesture can still be a tap
                // on the add button.
                if (Math.abs(angleIncreased)>=1){
                    isMove=true;
                }else if (event.getY()<((viewWidth*3)/4)){
                    isMove=true;
                }

                LogUtils.logError("回调事件_MotionEvent_ACTION_UP  angleIncreased:"+angleIncreased);
                // Crossing the 0/360 seam produces a jump of about ±360, which is folded back into
                // a small step.
                if (angleIncreased < -300) {
                    // 从360度变为0度或附近
                    angleIncreased += 360;
                } else if (angleIncreased > 300) {
                    // 从0度或附近变为360度
                    angleIncreased -= 360;
                }
                int lastScale = curScale;
                updateRotation(angleIncreased);
                if (curScale != lastScale) {
                    isMove = true;
                }
                lastAngle = currentAngle;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtils.logError("回调事件_MotionEvent_ACTION_UP isDown:"+isDown+"_isMove:"+isMove);
                // Callbacks fire on UP or CANCEL. A drag reports the value once, and a tap in the
                // lower band between 1/6 and 5/6 of the width toggles the add button.
                if (isDown) {

                    if (isMove) {
                        LogUtils.logError("回调事件_MotionEvent_ACTION_UP isDown:"+"回调事件:旋转按钮改变");
                        if (listener != null) {
                            listener.onScaleChanged(curScale);
                        }
                        isMove = false;
                    } else {
                        if (showAddButton) {
                            //范围
                            if (event.getY()>((viewWidth*3)/4)){
                                if (event.getX()>viewWidth/6&&event.getX()<(viewWidth*5)/6) {
                                    //普通按钮改变状态并且回调
                                    if (addButtonChecked) {
                                        addButtonChecked = false;
                                        if (listener != null) {
                                            listener.onAddButtonToggled(false);
                                        }

                                    } else {
                                        addButtonChecked = true;
                                        if (listener != null) {
                                            listener.onAddButtonToggled(true);
                                        }
                                    }
                                }
                            }

                        }
                        invalidate(); // 确保视图被重新绘制
                        LogUtils.logError("回调事件_MotionEvent_ACTION_UP isDown:"+"回调事件：点击");
                    }
                    isDown = false;
                }

                break;
        }
        return true; // 标记事件已处理
    }


    public void setAddButChecked(boolean isChecked) {
        this.addButtonChecked = isChecked;
        invalidate();
    }

    /**
     * Treats the param value as an offset from minScale and clamps it to the span. Angle is offset
     * × step, with a floor of 1.
     */
    public void setDiaScale(ParamsModelBean paramsModelBean) {
        this.lastBean = paramsModelBean;
        int value = paramsModelBean.getParamValue();
        LogUtils.logError("maxValue;"+maxScale);
        LogUtils.logError("value;"+value);
        value = value>this.maxScale-this.minScale?this.maxScale-this.minScale:value;
        curScale = minScale + value;
        LogUtils.logError("value;"+value);
        LogUtils.logError("scalevalueNeedAngle:"+stepAngle);
        rotateAngle = (stepAngle * (float) value)<1?1:(stepAngle * (float) value);

        LogUtils.logError("rotateAngle:"+rotateAngle);
        invalidate();
    }


    public void setDiaScaleForBoba2(ParamsModelBean paramsModelBean) {
        this.lastBean = paramsModelBean;
        int value = paramsModelBean.getParamValue();
        value = value>this.maxScale-this.minScale?this.maxScale-this.minScale:value;
        curScale = minScale + value;
        LogUtils.logError("value;"+value);
        LogUtils.logError("scalevalueNeedAngle:"+stepAngle);
        rotateAngle = (stepAngle * (float) value)<1?1:(stepAngle * (float) value);
        LogUtils.logError("rotateAngle:"+rotateAngle);
        invalidate();
    }

    public void setOnScaleChangeListener(OnDialScaleChangeListener listener){
        this.listener=listener;
    }

    public interface OnDialScaleChangeListener {
        void onScaleChanged(int newValue);
        void onAddButtonToggled(boolean isChecked);
    }

    public RotarySwitchView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RotarySwitchView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.MyDialScaleView);
        initResources();
        readAttributes(attributes);
    }

    /**
     * Treats the value as an offset from minScale and clamps it to the span. updateRotation clamps
     * only on the next drag.
     */
    public void setDiaScale(int value) {
        value = value>this.maxScale-this.minScale?this.maxScale-this.minScale:value;
        curScale = minScale + value;

        LogUtils.logError("\u64ad\u54274\u8f6c\u6362:\u53d8\u58f0\u7b49\u7ea7"+value+" _ "+this.maxScale+"  "+this.minScale);
        rotateAngle = (stepAngle * (float) value)<1?1:(stepAngle * (float) value);
        invalidate();
    }
}
