package com.lorreto.audio.viewauto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.viewauto.listener.ParamControl;
import com.lorreto.audio.viewauto.listener.ProgressListener;

public class CustomRotateSwitchView extends View implements ParamControl {
    private Bitmap dialBitmap;
    private float stepWidth;
    private float sweepAngle;
    private int diameter, viewHeight, viewWidth, sweepRange, arcStart;
    private float lastAngle;
    private ProgressListener listener;
    private Bitmap pointerBitmap, scaleBitmap;
    private Drawable backgroundDrawable;
    private int iconSize;
    private int paramNo = 0;
    private String unit = "";
    private int minValue = 0;
    private int maxValue = 8;
    private int currentStep;
    private int showMinValue = 0;
    private int showMaxValue = 8;
    private boolean dragging;
    private boolean valueChanged;
    private Paint titlePaint, labelPaint, valuePaint, bitmapPaint;
    private String title = "我是标题";
    private int rectSize;


    public CustomRotateSwitchView(Context context) {
        this(context, null);
    }

    public CustomRotateSwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRotateSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconSize = dpToPx(14);
        sweepRange = 245;
        arcStart = 145;
        initValues();
        initPaints();
    }

    public int getCurScaleValue() {
        return currentStep;
    }

    @Override
    public int getParmNo() {
        return paramNo;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawDial(canvas); // 刻度盘
        if (sweepAngle > 1) {
            drawProgressArc(canvas); // 进度
        }
        drawLabels(canvas);  // 标题和数值
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureDimension(dpToPx(150), widthMeasureSpec);
        viewHeight = measureDimension(dpToPx(175), heightMeasureSpec);
        // The dial is a square fitting the smaller side; with the 150 x 175 dp defaults it is 150
        // dp.
        diameter = Math.min(viewWidth, viewHeight);
        rectSize = diameter;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over the gesture, so the whole drag stays with this
        // dial.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastAngle = angleAt(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_MOVE:
                float angle = angleAt(event.getX(), event.getY());
                float delta = angle - lastAngle;
                // Moves of under one degree rotate the pointer and count as a change only once the
                // step changes, so a tap without a real drag commits nothing on release.
                if (Math.abs(delta) >= 1) {
                    valueChanged = true;
                }
                // angleAt wraps at 0/360, so crossing that line gives a jump near ±360; shifting
                // by 360 turns it back into the small real rotation.
                if (delta < -300) {
                    delta = delta + 360;
                } else if (delta > 300) {
                    delta = delta - 360;
                }
                int lastStep = currentStep;
                rotateBy(delta);
                if (currentStep != lastStep) {
                    valueChanged = true;
                }
                lastAngle = angle;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (valueChanged) {
                        if (listener != null) {
                            listener.onProgressCommitted(paramNo, currentStep);
                        }
                        valueChanged = false;
                    }
                    dragging = false;
                }
                break;

            default:
                break;
        }
        return true;
    }

    private void rotateBy(float delta) {
        sweepAngle += delta;
        if (sweepAngle < 1) {
            sweepAngle = 1;
        } else if (sweepAngle > sweepRange) {
            sweepAngle = sweepRange;
        }
        // 滑至特定刻度的时候,对齐刻度
        if (sweepAngle == 1) {
            currentStep = minValue;
        } else if (sweepAngle == sweepRange) {
            currentStep = maxValue;
        } else {
            // Between the ends the step is the count of whole stepWidth spans covered plus one,
            // offset by minValue; with min 0, max 8 and stepWidth 245/7 = 35, an angle of 100
            // gives 100/35 = 2, so step 3.
            currentStep = (int) (sweepAngle / stepWidth) + minValue + 1;
        }
    }

    /**
     * Returns the touch angle in degrees around the view centre, clockwise from the right because
     * screen y grows downward, in the range 0 to 360. Points on the vertical centre line return 90
     * or -90.
     */
    private float angleAt(float x, float y) {
        float relativeX = x - viewWidth / 2;
        float relativeY = y - viewHeight / 2;
        double angle;
        if (relativeX != 0) {
            float temp = Math.abs(relativeY / relativeX);
            if (relativeX > 0) {
                if (relativeY >= 0) {
                    angle = Math.atan(temp);
                } else {
                    angle = 2 * Math.PI - Math.atan(temp);
                }
            } else {
                if (relativeY >= 0) {
                    angle = Math.PI - Math.atan(temp);
                } else {
                    angle = Math.PI + Math.atan(temp);
                }
            }
        } else {
            if (relativeY > 0) {
                angle = Math.PI / 2.0;
            } else {
                angle = -Math.PI / 2.0;
            }
        }
        return (float) (angle * 180 / Math.PI);
    }

    /**
     * 设置背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {

        canvas.save();
        // Dial content is drawn in a square of side rectSize placed at the bottom of the view; any
        // extra height stays above it for the title line.
        canvas.translate(0, viewHeight - rectSize);

        RectF rectF = new RectF(dpToPx(1), dpToPx(1), diameter - dpToPx(1), rectSize - dpToPx(1));
        valuePaint.setColor(Color.parseColor("#000000"));
        canvas.drawRect(rectF, valuePaint);

        canvas.restore();
    }

    /**
     * 画滚轮和指针
     *
     * @param canvas
     */
    private void drawDial(Canvas canvas) {
        canvas.save();
        canvas.translate(0, viewHeight - rectSize);
        //对图片进行按viewWidth压缩
        Rect rect = new Rect(0, 0, dialBitmap.getWidth(), dialBitmap.getHeight());

        Rect rect1 = new Rect(0, 0, diameter, rectSize);

        canvas.drawBitmap(dialBitmap, rect, rect1, bitmapPaint);
        canvas.restore();

        canvas.save();
        Rect rect2 = new Rect(0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight());

        Rect rect3 = new Rect(viewWidth * 2 / 9, viewHeight / 2 - pointerBitmap.getHeight() / 2, viewWidth * 2 / 9 + pointerBitmap.getWidth(), viewHeight / 2 + pointerBitmap.getHeight() / 2);

        // Shifts down half the unused height to centre the pointer over the dial, which is drawn
        // at the bottom of the view.
        canvas.translate(0, (viewHeight - rectSize) / 2);
        // The pointer image lies along the 180 degree direction at the left; the 35 degree offset
        // and sweepAngle turn it onto the dial's current position.
        canvas.rotate(sweepAngle - 35, viewWidth / 2, viewHeight / 2);
        canvas.drawBitmap(pointerBitmap, rect2, rect3, bitmapPaint);
        canvas.restore();

        if (null != scaleBitmap) {
            canvas.save();
            Rect rect4 = new Rect(0, 0, scaleBitmap.getWidth(), scaleBitmap.getHeight());
            Rect rect5 = new Rect(viewWidth / 2 - iconSize, viewHeight - rectSize / 2 - iconSize, viewWidth / 2 + iconSize, viewHeight - rectSize / 2 + iconSize);
            canvas.drawBitmap(scaleBitmap, rect4, rect5, bitmapPaint);
            canvas.restore();
        }
    }


    /**
     * 画进度
     */
    private void drawProgressArc(Canvas canvas) {
        canvas.save();
        canvas.translate(0, viewHeight - rectSize);

        RectF rectF1 = new RectF(dpToPx(4), dpToPx(6), diameter - dpToPx(4), rectSize - dpToPx(6));
        float strokeWidth1 = dpToPx(2);
        //画圆弧
        Paint paint1 = new Paint();
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setAntiAlias(true);
        paint1.setStrokeWidth(strokeWidth1);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        int[] colors2 = new int[]{Color.WHITE, ContextCompat.getColor(this.getContext(), R.color.colorPrimary_light)};
        // The gradient ends at the swept fraction of a full turn, so the colour runs from white to
        // the light primary colour along the visible arc only.
        float[] pos2 = new float[]{0, sweepAngle / 360};
        SweepGradient sweepGradient = new SweepGradient(viewWidth / 2, viewHeight / 2, colors2, pos2);
        Matrix matrix = new Matrix();
        // Rotating the gradient lines its start up near the arc start, which is drawn at arcStart
        // + 3.
        matrix.setRotate(arcStart + 11, viewWidth / 2, viewHeight / 2);
        sweepGradient.setLocalMatrix(matrix);
        paint1.setShader(sweepGradient);

        RectF rectF = new RectF(dpToPx(4), dpToPx(4), diameter - dpToPx(4), rectSize - dpToPx(4));

        canvas.drawArc(rectF, arcStart + 3, sweepAngle, false, paint1);

        canvas.restore();
    }


    /**
     * 画 左右两边显示属性值
     */
    private void drawLabels(Canvas canvas) {

        float stringWidth = titlePaint.measureText(title);
        titlePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.text_BA));

        canvas.drawText(title, viewWidth / 2 - stringWidth / 4, spToPx(15), titlePaint);
        titlePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimary_light));
        // Maps the step linearly onto the display range; with min 0, max 8, display 0 to 100 and
        // step 4 it shows 4/8*100 = 50. The formula subtracts minValue from currentStep first.
        int mValue = (int) ((float) (currentStep - minValue) / (maxValue - minValue) * (showMaxValue - showMinValue)) + showMinValue;
        float w2 = valuePaint.measureText(String.valueOf(mValue));

        canvas.drawText(mValue + unit, viewWidth / 2 + stringWidth / 2 + w2 * 2, spToPx(15), titlePaint);


        canvas.drawText(showMinValue + unit, viewWidth / 2 - diameter / 3, viewHeight - diameter / 8, labelPaint);
        canvas.drawText(showMaxValue + unit, viewWidth / 2 + diameter / 3, viewHeight - diameter / 8, labelPaint);
    }

    private int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(specSize, result);
        }
        return result;
    }

    /**
     * 初始化数据
     */
    private void initValues() {

        currentStep = 0;
        // stepWidth divides the 245 degree sweep into (max - min - 1) spans; with the defaults 0
        // and 8 that is 245/7 = 35 degrees. A range of exactly one makes the divisor zero.
        stepWidth = sweepRange / (float) (maxValue - minValue - 1);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        //盘转图片
        dialBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.rotary_view);
        //指针图片
        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pointer);
        //刻度图标
        scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v5);
        valuePaint = new Paint();
        valuePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimary_light));
        valuePaint.setStyle(Paint.Style.FILL);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        titlePaint = new Paint();

        titlePaint.setTextSize(spToPx(13));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.text_BA));
        labelPaint = new Paint();
        labelPaint.setTextSize(spToPx(10));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.text_66));
    }

    @Override
    public void bindParam(LayoutBean.GroupListBean.ParamArrayBean.ParamListBean bean) {
        this.paramNo = bean.getParamNo();
        applyParam(bean.getParamName(), bean.getMinValue(), bean.getMaxValue(), bean.getShowMinValue(),
                bean.getShowMaxValue(), bean.getUnit(), bean.getImageType());
    }

    private void applyParam(String name, int minValue, int maxValue, int showMinValue, int showMaxValue, String unit, int imageType) {
        this.title = name;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.showMinValue = showMinValue;
        this.showMaxValue = showMaxValue;

        if (unit == null) {
            this.unit = "";
        } else {
            this.unit = unit;
        }

        // imageType values outside 0 to 9 leave the previous scale icon in place.
        if (imageType == 0) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v1);
        } else if (imageType == 1) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v2);
        } else if (imageType == 2) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v3);
        } else if (imageType == 3) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v8);
        } else if (imageType == 4) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v4);
        } else if (imageType == 5) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v5);
        } else if (imageType == 6) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v6);
        } else if (imageType == 7) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v7);
        } else if (imageType == 8) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v9);
        } else if (imageType == 9) {
            scaleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scal_v10);
        }

        // Must be recomputed whenever minValue or maxValue change, since rotateBy and setDiaScale
        // both depend on it.
        stepWidth = sweepRange / (float) (maxValue - minValue - 1);
        // Rebinding always puts the dial at maxValue; the real value has to come later through
        // setCurrentValue.
        setDiaScale(maxValue);
    }

    /**
     * 根据传进来的值设置显示刻度
     *
     * @param value
     */
    private void setDiaScale(int value) {
        if (value > maxValue) {
            value = maxValue;
        } else if (value < minValue) {
            value = minValue;
        }
        this.currentStep = value;
        if (value == minValue) {
            // The minimum uses angle 1, the same lower clamp rotateBy applies, so onDraw skips the
            // progress arc at the minimum.
            sweepAngle = 1;
        } else if (value == maxValue) {
            sweepAngle = sweepRange;
        } else {
            // Inner values sit half a span before their boundary, so rotateBy maps the angle back
            // to the same step; value 3 with stepWidth 35 gives 2*35 - 17.5 = 52.5, and 52.5/35 =
            // 1, plus 1, gives 3.
            sweepAngle = (value - minValue) * stepWidth - stepWidth / 2;
        }

        invalidate();
    }

    @Override
    public void setCurrentValue(int value) {
        setDiaScale(value);
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, this.getResources().getDisplayMetrics());
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,this.getResources().getDisplayMetrics());
    }

}
