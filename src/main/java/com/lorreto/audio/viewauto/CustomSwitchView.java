/*
 * Shows a titled on/off toggle that uses a text view's selected state as its checkbox. Each click
 * flips the state and reports 1 for on or 0 for off to the listener, along with the bound
 * parameter number. setCurrentValue sets the state from outside without reporting it.
 */
package com.lorreto.audio.viewauto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.viewauto.listener.ParamControl;
import com.lorreto.audio.viewauto.listener.ProgressListener;

public class CustomSwitchView extends RelativeLayout implements ParamControl {
    private ProgressListener listener;
    private int paramNo = 0;
    TextView titleView ;
    TextView checkBox;


    public CustomSwitchView(Context context) {
        this(context, null);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_switch, this, true);
        titleView = view.findViewById(R.id.tvLeft_check);
        checkBox = view.findViewById(R.id.iv_checkbox);
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read before flipping, so the value sent is the new state.
                if (checkBox.isSelected()) {
                    checkBox.setSelected(false);
                    if (listener != null) {
                        listener.onProgressCommitted(paramNo, 0);
                    }
                } else {
                    checkBox.setSelected(true);
                    if (listener != null) {
                        listener.onProgressCommitted(paramNo, 1);
                    }
                }
            }
        });
    }


    @Override
    public void bindParam(LayoutBean.GroupListBean.ParamArrayBean.ParamListBean bean) {
        this.paramNo = bean.getParamNo();
        if (titleView != null) {
            titleView.setText(bean.getParamName()) ;
        }
    }

    @Override
    public int getParmNo() {
        return paramNo;
    }





    @Override
    public void setCurrentValue(int value) {
        // Only 1 selects; 0 and any other value clear the selection.
        if (value == 1) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
