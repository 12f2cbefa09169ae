/*
 * Vertical slider with a title above showing the signed value and a label below, wrapping a
 * VerticalSeekBar inflated from a layout. Only the (Context, AttributeSet) constructor inflates
 * the layout, reads the range attributes and installs the seek bar listener; the two constructors
 * taking enabled leave every child view null. Progress runs from 0 to maxValue − minValue and is
 * shown as minValue + progress. Listeners get the raw progress and this view's id on each change
 * and again when the drag ends.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.utils.LogUtils;

public class MyVerticalSeekBarView extends LinearLayout {
    private TextView topText;
    private VerticalSeekBar seekBar;
    private TextView bottomText;
    private int maxValue;
    private int minValue;
    private int lastProgress;
    private OnSeekBarSlideListener slideListener;
    boolean enabled;

    public MyVerticalSeekBarView(Context context, boolean enabled) {
        super(context);
        this.enabled = enabled;
    }

    // 定义接口
    public interface OnSeekBarSlideListener {
        /**
         * Receives raw progress, from 0 up to maxValue − minValue, not the signed value shown in
         * the title.
         */
        void onProgressChanged(int progress,int id);

        void onSeekEnd(int progress,int id);
    }
    public void setOnSeekBarSlideListener(OnSeekBarSlideListener listener) {
        this.slideListener = listener;
    }
    public MyVerticalSeekBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean enabled) {
        super(context, attrs, defStyleAttr);
        this.enabled = enabled;
    }

    /**
     * For Boba sup4 the value is divided by ten with integer division, so 125 gives progress 12;
     * every other product name, Modi included, passes the value unchanged. If that branch throws,
     * the error is logged and progress falls back to 0. The null check covers views built by the
     * constructors that do not inflate the layout.
     */
    public void setSeekbarValue(ParamsModelBean paramsModelBean) {
        if (seekBar != null) {
            switch (LorretoApplication.getInstance().getProductName()){
                case "":
                case "Modi":
                    seekBar.setProgress(paramsModelBean.getParamValue());
                    break;
                case "Boba sup4":
                    try {
                        seekBar.setProgress(paramsModelBean.getParamValue()/10);
                    }catch (Exception e){
                        LogUtils.logError("均衡竖直进度条参数设置：paramsModelBean.getParamValue()为0");
                        seekBar.setProgress(0);
                        e.printStackTrace();
                    }
                    break;
                default:
                    seekBar.setProgress(paramsModelBean.getParamValue());

            }

        }
    }
    /**
     * Needs the inflating constructor; with the other two, bottomText is null.
     */
    public void setTvButtomText(String inText) {
        bottomText.setText(inText);
    }

    public MyVerticalSeekBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获得根视图
        View view = LayoutInflater.from(context).inflate(R.layout.my_vertical_seek_bar, this, true);
        //获得各个控件
        topText = view.findViewById(R.id.tvTop_vertical);
        seekBar = view.findViewById(R.id.seekbar_vertical);
        bottomText = view.findViewById(R.id.tvButton_vertical);
        // 获得自定义属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekbar);
        if (attributes != null) {
            topText.setText(attributes.getString(3));
            bottomText.setText(attributes.getString(0));
            // The defaults give a −12..12 range.
            maxValue = attributes.getInteger(1, 12); // 默认值12
            minValue = attributes.getInteger(2, -12); // 默认值-12
            // Every attribute is read into fields before recycling, since the TypedArray must not
            // be used afterwards.
            attributes.recycle(); // 释放资源
            // The bar cannot go below 0, so the range is shifted: with the defaults, max is 24 and
            // progress 0 stands for −12.
            seekBar.setMax(maxValue - minValue);
            seekBar.setOnSeekBarChangeListener(new VerticalSeekBar.ProgressListener() {
                @Override
                public void onStartTrackingTouch(VerticalSeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
                    {
                        // The plus sign is tied to a fixed 12, the midpoint of the default range:
                        // progress 15 shows +3, 12 shows 0 and 3 shows −9.
                        if (progress >12) {

                            topText.setText("+"+ String.valueOf(minValue + progress));
                        }else {
                            topText.setText(String.valueOf(minValue + progress));
                        }

                        if (slideListener != null) {
                            // view is this layout itself, because inflate attached the layout to
                            // this root and returned the root, so the id reported is this view's
                            // id.
                            slideListener.onProgressChanged(progress,view.getId());
                        }
                        lastProgress = progress; // 更新上一次的进度值
                    }
                }
                @Override
                public void onStopTrackingTouch(VerticalSeekBar seekBar) {
                    // 在滑动结束时更新参数

                    if (slideListener != null) {
                        // Fires once per drag on release, with the final raw progress.
                        slideListener.onSeekEnd(seekBar.getProgress(),view.getId());
                    }
                }
            });

        }
    }
    //设置音效数值
    public void setSeekbarValue(int seekbarValue) {
        // Sets raw progress directly, without the per-product scaling done by
        // setSeekbarValue(ParamsModelBean).
        if (seekBar != null) {
            seekBar.setProgress(seekbarValue);
        }
    }

    public void reset() {

    }
}
