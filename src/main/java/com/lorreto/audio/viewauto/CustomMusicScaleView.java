/*
 * Two-choice mode control with a title and a radio group, where majorScaleButton stands for value
 * 0 and dittyScaleButton for value 1. A click commits to the listener only when the value differs
 * from selectedIndex, so tapping the button already in use sends nothing. setCurrentValue checks
 * the matching button and updates selectedIndex without committing.
 */
package com.lorreto.audio.viewauto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.viewauto.listener.ParamControl;
import com.lorreto.audio.viewauto.listener.ProgressListener;

/**
 * 自定义控件 调式
 */
public class CustomMusicScaleView extends RelativeLayout implements ParamControl {

    private TextView titleView;
    private RadioGroup radioGroup;
    private RadioButton majorScaleButton, dittyScaleButton;
    private ProgressListener listener;
    private int paramNo = 0;
    /**
     * Last value committed or set from outside. It starts at 0, so a first tap on majorScaleButton
     * commits nothing.
     */
    private int selectedIndex = 0;

    public CustomMusicScaleView(Context context) {
        this(context, null);
    }

    public CustomMusicScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View parent = inflater.inflate(R.layout.custom_music_scale, this, true);
        titleView = parent.findViewById(R.id.title);
        radioGroup = parent.findViewById(R.id.rg_scale);
        majorScaleButton = parent.findViewById(R.id.major_scale);
        dittyScaleButton = parent.findViewById(R.id.ditty_scale);

        majorScaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, selectedIndex is not updated either, so once a listener is
                // attached the same tap still counts as a change.
                if (listener != null && selectedIndex != 0) {
                    selectedIndex = 0;
                    listener.onProgressCommitted(paramNo, 0);
                }
            }
        });
        dittyScaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && selectedIndex != 1) {
                    selectedIndex = 1;
                    listener.onProgressCommitted(paramNo, 1);
                }
            }
        });
    }


    @Override
    public void bindParam(LayoutBean.GroupListBean.ParamArrayBean.ParamListBean bean) {
        paramNo = bean.getParamNo();
        titleView.setText(bean.getParamName());
    }

    @Override
    public int getParmNo() {
        return paramNo;
    }

    @Override
    public void setCurrentValue(final int value) {
        // Any nonzero value, including negatives, selects dittyScaleButton.
        if (value == 0) {
            selectedIndex = 0;
            majorScaleButton.setChecked(true);
        } else {
            selectedIndex = 1;
            dittyScaleButton.setChecked(true);
        }

    }


    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
