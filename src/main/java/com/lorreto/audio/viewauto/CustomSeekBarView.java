/*
 * Wraps a seek bar in a row with a title, the current value and the range ends, inflated from a
 * layout. Progress runs from 0 to the bound maxValue and is shown mapped linearly onto the display
 * range. The listener gets the raw progress when the finger lifts; bindParam sets the parameter
 * number and range, and setCurrentValue moves the bar without notifying the listener.
 */
package com.lorreto.audio.viewauto;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.viewauto.listener.ParamControl;
import com.lorreto.audio.viewauto.listener.ProgressListener;

public class CustomSeekBarView extends LinearLayout implements ParamControl {
    Context context;
    private ProgressListener listener;
    private int paramNo = 0;
    private int minValue = 0;
    private int maxValue = 100;
    private int showMinValue = 0;
    private int showMaxValue = 100;
    TextView valueView;
    TextView titleView;
    private TextView minValueView ;
    private AppCompatSeekBar seekBar ;
    private TextView maxValueView ;

    public CustomSeekBarView(Context context) {
        this(context, null);
        this.context = context;
        Log.e("CustomSeekBarView ","1");
    }




    public CustomSeekBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Log.e("CustomSeekBarView ","2");
        // attachToRoot true adds the inflated views to this layout, so the lookups below search
        // its children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_seekbar, this, true);
        titleView = view.findViewById(R.id.tvTopName);
        valueView = view.findViewById(R.id.tvTopNumber);
        minValueView = view.findViewById(R.id.tvLeft);
        seekBar = view.findViewById(R.id.seekbar);
        maxValueView = view.findViewById(R.id.tvRight);

        maxValueView.setText(showMaxValue+"");
        minValueView.setText(showMinValue+"");

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Runs for programmatic changes too. minValue stays 0 here, as applyParam never
                // sets it; with max 20 and display -10 to 10, progress 5 shows (5 / 20) * 20 - 10
                // = -5.
                int mValue = (int) ((float) i / (maxValue - minValue) * (showMaxValue - showMinValue)) + showMinValue;
                valueView.setText(String.valueOf(mValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the raw progress, not the mapped value shown in the text.
                if (listener != null) {
                    listener.onProgressCommitted(paramNo, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * The bar's own limit is maxValue, while the label and mapping use showMaxRange as the
     * displayed top.
     */
    private void applyParam(String name, int maxValue, int showMinValue, int showMaxRange) {
        titleView.setText(name);
        if (seekBar != null) {
            this.maxValue = maxValue;
            this.showMaxValue = showMaxRange;
            this.showMinValue = showMinValue;
            seekBar.setMax(maxValue);
            minValueView.setText(showMinValue + "");
            maxValueView.setText(showMaxRange + "");
        }
    }

    @Override
    public void bindParam(LayoutBean.GroupListBean.ParamArrayBean.ParamListBean bean) {
        this.paramNo = bean.getParamNo();
        applyParam(bean.getParamName(), bean.getMaxValue(), bean.getShowMinValue(), bean.getShowMaxValue());
    }

    @Override
    public int getParmNo() {
        return paramNo;
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setCurrentValue(int value) {
        if (seekBar != null) {
            // The text is set here as well, since the change callback does not run when the
            // progress stays the same; no commit is sent.
            seekBar.setProgress(value);
            int mValue = (int) ((float) value / (maxValue - minValue) * (showMaxValue - showMinValue)) + showMinValue;
            valueView.setText(String.valueOf(mValue));
        }
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
