/*
 * A labelled seek-bar row for a tuning screen. The two-argument constructor inflates a top name, a
 * live number, a left label, the bar and a right label or icon, fills them from styled attributes
 * and wires the bar. While the bar moves, the top number shows the raw progress, and the slide
 * listener hears the final value only when a drag ends. setMaxValue and setSeekbarValue change the
 * bar directly: they can update the top number through the same change callback but never reach
 * the slide listener.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.utils.LogUtils;

/**
 * 调音自定义空间1
 * 名字 调节控件 单位控件
 */
public class CustomGroupViewAttunement1_1 extends LinearLayout {


    TextView tvTopName, tvTopNumber;
    private AppCompatSeekBar seekBar;
    private TextView tvLeft;
    private TextView tvRight;

    /**
     * Read from styled attribute index 3, defaulting to 1 when the attribute is absent.
     */
    private int scale = 1;

    private OnSeekBarSlideListener onSeekBarSlideListener;

    public void reset() {

    }

    boolean flag;

    /**
     * The flag constructors skip inflation, so seekBar and the text views stay null. setMaxValue
     * and setSeekbarValue(int) then do nothing, and setSeekbarValue(ParamsModelBean) only logs an
     * error.
     */
    public CustomGroupViewAttunement1_1(Context context, boolean flag) {
        super(context);
        this.flag = flag;

    }

    public CustomGroupViewAttunement1_1(Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean flag) {
        super(context, attrs, defStyleAttr);
        this.flag = flag;
    }

    public CustomGroupViewAttunement1_1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View v = LayoutInflater.from(context).inflate(R.layout.custom_groups_1, this, true);
        tvTopName = v.findViewById(R.id.tvTopName);
        tvTopNumber = v.findViewById(R.id.tvTopNumber);
        tvLeft = v.findViewById(R.id.tvLeft);
        seekBar = v.findViewById(R.id.seekbar);
        tvRight = v.findViewById(R.id.tvRight);

        // Attributes are read by their position in the CustomGroupViewAttunement1 styleable: 6 is
        // the top name, 4 the left label, 2 chooses icon or text, 5 is the right icon or text, 0
        // makes the right label clickable and 3 is the scale.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomGroupViewAttunement1);
        if (a != null) {
            tvTopName.setText(a.getString(6));
            tvLeft.setText(a.getString(4));
            // Defaults to true, so a layout that leaves it unset shows a drawable on the right,
            // the unmute mipmap unless index 5 names another.
            boolean isIcon = a.getBoolean(2, true);
            tvRight.setSelected(true);
            if (isIcon) {
                int id = a.getResourceId(5, R.mipmap.unmute);
                Drawable drawable = this.getResources().getDrawable(id);
                tvRight.setBackground(drawable);
            } else {
                tvRight.setText(a.getString(5));
            }
              tvRight.setClickable(a.getBoolean(0, false));
            scale = a.getInteger(3, 1);
            // Recycling must come after the last read, because a recycled TypedArray cannot be
            // read again.
            a.recycle();

            try {
                // The range is fixed at 0..100 until setMaxValue replaces it.
                seekBar.setMax(100);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("右边不是数字，是图标");
            }

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // This also fires for progress set from code, so setSeekbarValue(30) shows
                    // "30" on top.
                    tvTopNumber.setText(String.valueOf(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The listener may still be unset, and it hears only the value at the end of a
                    // drag, never the intermediate steps.
                    if (onSeekBarSlideListener != null) {
                        onSeekBarSlideListener.onSlide(seekBar.getProgress());
                    }
                }
            });
        }
    }


    /**
     * 设置最大值
     */
    public void setMaxValue(int maxValue) {
        // Besides the range, the maximum is written as the right label's text, so setMaxValue(24)
        // shows "24".
        if (seekBar != null) {
            seekBar.setMax(maxValue);
            tvRight.setText(maxValue + "");
        }
    }


    /**
     * 设置滑动监听
     */
    public void setOnSeekBarSlideListener(OnSeekBarSlideListener onSeekBarSlideListener) {
        this.onSeekBarSlideListener = onSeekBarSlideListener;
    }

    /**
     * 设置进度
     */
    public void setSeekbarValue(ParamsModelBean bean) {
        // The bean must be non-null; its param value becomes the progress, and SeekBar keeps it
        // within 0..max.
        if (seekBar != null) {
            seekBar.setProgress(bean.getParamValue());
        } else {
            LogUtils.logError("seekbar为空");
        }
    }

    public void setSeekbarValue(int bean) {
        if (seekBar != null) {
            seekBar.setProgress(bean);
        }
    }


    /**
     * 滚动监听
     */
    public interface OnSeekBarSlideListener {
        /**
         * Receives the bar's progress at the moment the user lifts off.
         */
        void onSlide(int value);
    }
}
