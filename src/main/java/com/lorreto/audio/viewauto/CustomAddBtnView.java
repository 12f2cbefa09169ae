/*
 * Toggle control that flips its selected state on each tap and reports the new state, 1 for
 * selected and 0 for cleared, to a ProgressListener under the bound parameter number.
 * setCurrentValue sets the same state from outside without going through the click handler, so an
 * external update does not produce a commit.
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

/**
 * 自定义控件 添加btn
 */
public class CustomAddBtnView extends RelativeLayout implements ParamControl {
    TextView button;
    private ProgressListener listener;
    /**
     * Stays 0 until bindParam runs, so a tap before binding commits under parameter 0.
     */
    private int paramNo = 0;

    public CustomAddBtnView(Context context) {
        this(context, null);
    }

    public CustomAddBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View parent = inflater.inflate(R.layout.custom_add_btn, this, true);
        button = parent.findViewById(R.id.iv_add_btn);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is flipped before the listener is called, so the reported value always
                // matches what the button now shows.
                if (button.isSelected()) {
                    button.setSelected(false);
                    if (listener != null)
                        listener.onProgressCommitted(paramNo, 0);
                } else {
                    button.setSelected(true);
                    if (listener != null)
                        listener.onProgressCommitted(paramNo, 1);
                }
            }
        });

    }

    @Override
    public void bindParam(LayoutBean.GroupListBean.ParamArrayBean.ParamListBean bean) {
        paramNo = bean.getParamNo();
    }

    @Override
    public int getParmNo() {
        return paramNo;
    }

    @Override
    public void setCurrentValue(final int value) {
        // Any value other than 1, including negatives and 2, clears the selection.
        if (value == 1) {
            button.setSelected(true);
        } else {
            button.setSelected(false);
        }
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }


}
