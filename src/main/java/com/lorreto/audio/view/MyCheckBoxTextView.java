/*
 * Shows a title beside a TextView that acts as a check box through its selected state. A click
 * flips that state and reports the new value to the listener. setToggleCheck sets the state from
 * data without reporting it.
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

public class MyCheckBoxTextView extends RelativeLayout {
    TextView titleView;
    ParamsModelBean paramsModel;
    TextView checkBox;
    private OnCheckedListener checkListener;

    /**
     * Only the XML-inflation constructor is defined; the title is read from index 0 of the
     * CustomGroupViewAttunement2 attributes, and the array is recycled right after.
     */
    public MyCheckBoxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.my_check_box_text, this, true);
        titleView = rootView.findViewById(R.id.tvLeft_check);
        checkBox = rootView.findViewById(R.id.iv_checkbox);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomGroupViewAttunement2);
        String text = typedArray.getString(0);
        titleView.setText(text);
        typedArray.recycle();
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the state after the flip, for example true when an
                // unselected box is tapped.
                if (checkBox.isSelected()) {
                    checkBox.setSelected(false);
                    checkListener.onCheckedChanged(false);
                } else {
                    checkBox.setSelected(true);
                    checkListener.onCheckedChanged(true);
                }
            }
        });
    }

    public void setCheckListener(OnCheckedListener checkListener) {
        this.checkListener = checkListener;

    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }

    }

    /**
     * 设置bean 开关
     *
     * @param paramsModel
     */
    public void setToggleCheck(ParamsModelBean paramsModel) {
        this.paramsModel = paramsModel;
        // Only a value of exactly 1 selects the box; 0, 2 or a negative value all leave it
        // cleared.
        if (paramsModel.getParamValue() == 1) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
    }

    /**
     * 设置数据
     *
     * @param paramValue
     */
    public void setToggleCheck(int paramValue) {
        // This applies the same rule as the bean overload to a raw value, and it likewise says
        // nothing to the listener.
        if (paramValue == 1) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
    }

    public interface OnCheckedListener {
        //点击选中回调
        void onCheckedChanged(boolean isChecked);
    }
}
