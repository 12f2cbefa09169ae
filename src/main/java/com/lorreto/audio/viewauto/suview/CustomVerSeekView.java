/*
 * Wraps a VerticalSeekBar between two labels. The bottom label shows the parameter title, and the
 * top label shows the bar position converted from its raw range into a display range. bindParam
 * loads the parameter number, title and both ranges from a ParamListBean. Every progress change
 * updates the top label and is forwarded raw to the ProgressChangedListener. The end of a thumb
 * drag reports the parameter number and final progress to the ProgressListener.
 */
package com.lorreto.audio.viewauto.suview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.viewauto.listener.ParamControl;
import com.lorreto.audio.viewauto.listener.ProgressChangedListener;
import com.lorreto.audio.viewauto.listener.ProgressListener;

public class CustomVerSeekView extends LinearLayout implements ParamControl {
   private VerticalSeekBar seekbar;
   private TextView topLabel;
   private TextView buttonLabel;

    private ProgressListener touchListener;
    private ProgressChangedListener progressChangedListener;
    //一些参数
    private int paramNo = 0;
    private int minValue = 0;
    private int maxValue = 24;
    private int showMinValue = -12;
    private int showMaxValue = 12;
    private String title = "31";

    public CustomVerSeekView(Context context) {
        this(context, null);
    }

    public CustomVerSeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //初始化界面
        View view = LayoutInflater.from(context).inflate(R.layout.custom_vertical_seek, this, true);
        topLabel = (TextView) view.findViewById(R.id.tvTop_vertical);
        seekbar = (VerticalSeekBar) view.findViewById(R.id.seekbar_vertical);
        buttonLabel = (TextView) view.findViewById(R.id.tvButton_vertical);
        seekbar.setMax(maxValue);
        buttonLabel.setText(title);
        //滚动条滚动事件处理
        seekbar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
                //progress  转化为设置的分区
                int value = (int) (((progress - minValue) / (float) (maxValue - minValue)) * (showMaxValue - showMinValue)) + showMinValue;
                topLabel.setText("" + value);
                if (progressChangedListener != null) {
                    // The listener receives the raw progress, not the value shown in the label.
                    progressChangedListener.onProgressChanged(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(VerticalSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(VerticalSeekBar seekBar) {
                if (touchListener != null) {
                    // This runs only when VerticalSeekBar calls stopDrag, which it does only after
                    // a drag that started on the thumb, so each such gesture commits once.
                    touchListener.onProgressCommitted(paramNo, seekBar.getProgress());
                }
            }
        });
    }

    private void setParamInfo(String title, int minValue, int maxValue, int showMinValue, int showMaxValue) {
        this.title = title;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.showMinValue = showMinValue;
        this.showMaxValue = showMaxValue;
        buttonLabel.setText(title);
        // setMin exists only from API 26. On older devices the bar's lower bound stays 0, while
        // minValue still enters the label formula.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekbar.setMin(minValue);
        }
        seekbar.setMax(maxValue);
    }

    @Override
    public void bindParam(LayoutBean.GroupListBean.ParamArrayBean.ParamListBean paramData) {
        this.paramNo = paramData.getParamNo();
        setParamInfo(paramData.getParamName(), paramData.getMinValue(),
                paramData.getMaxValue(), paramData.getShowMinValue(), paramData.getShowMaxValue());
    }
    public VerticalSeekBar getSeekbar() {
        return seekbar;
    }

    @Override
    public int getParmNo() {
        return paramNo;
    }

    @Override
    public void setCurrentValue(int v) {
        // VerticalSeekBar.setProgress also calls the seek listener above, which writes the label
        // from the bar's progress. The next lines then write it again from v with the same
        // formula.
        this.seekbar.setProgress(v);
        int showValue = (int) (((v - minValue) / (float) (maxValue - minValue)) * (showMaxValue - showMinValue)) + showMinValue;
        topLabel.setText("" + showValue);
    }

    @Override
    public void setListener(ProgressListener listener) {
        // This listener receives only committed values at the end of a drag, not each intermediate
        // step.
        this.touchListener = listener;
    }

    public void setProgressChangedListener(ProgressChangedListener progressChangedListener) {
        this.progressChangedListener = progressChangedListener;
    }
}
