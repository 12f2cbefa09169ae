/*
 * A titled on/off row. The constructor inflates a label and a toggle, takes the title from the
 * first styled attribute, and forwards each toggle change to the registered listener.
 * setToggleCheck turns a parameter value into the toggle's state: only exactly 1 takes the first
 * branch, and any other number takes the second.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.ParamsModelBean;
import com.zcw.togglebutton.ToggleButton;

/**
 * 调音自定义控件2
 * 标题和开关
 */
public class CustomGroupViewAttunement2 extends RelativeLayout {
    TextView tvLeft;
    ToggleButton toggleButton;
    ParamsModelBean paramsModel;


    private OnToggleCheckListener onToggleCheckListener;

    public CustomGroupViewAttunement2(Context context, AttributeSet attrs) {
        super(context, attrs);

        View v = LayoutInflater.from(context).inflate(R.layout.custom_groups_2, this, true);
        tvLeft = v.findViewById(R.id.tvLeft);
        toggleButton = v.findViewById(R.id.toggleButton);

        // Index 0 of the CustomGroupViewAttunement2 styleable holds the title text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomGroupViewAttunement2);
        tvLeft.setText(a.getString(0));
        a.recycle();

        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Until a listener is set, toggle changes are dropped.
                if (onToggleCheckListener != null) {
                    onToggleCheckListener.onToggle(on);
                }
            }
        });
    }

    /**
     * 设置点击回调
     */
    public void setOnToggleCheckListener(OnToggleCheckListener onToggleCheckListener) {
        this.onToggleCheckListener = onToggleCheckListener;
    }

    /**
     * 设置是否选中
     */
    public void setToggleCheck(ParamsModelBean bean) {
        // The bean is kept and must be non-null; its value 1 takes one branch and everything else
        // the other, so 2 and 0 behave alike.
        paramsModel = bean;
        if (paramsModel.getParamValue() == 1) {
            toggleButton.g();
        } else {
            toggleButton.f();
        }
    }

    /**
     * Same mapping for a raw value, for example 1 takes the first call and -1 the second.
     */
    public void setToggleCheck(int bean) {
        if (bean == 1) {
            toggleButton.g();
        } else {
            toggleButton.f();
        }
    }

    /**
     * 开关点击回调接口  回调选中状态
     */
    public interface OnToggleCheckListener {
        void onToggle(boolean on);
    }
}
