/*
 * Vertically centred icon above a 10 sp caption, both built in code. setSelect sets the selected
 * state only on this container, but a ViewGroup passes that state down to its children, so the
 * icon's state-list drawable switches with it.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 主界面底部tab: icon above text, used as a TabLayout.Tab custom view. The icon is a state list
 * that follows the selected state.
 */
public class CustomBottomTabView extends LinearLayout {

    private AppCompatImageView ivIcon;
    private AppCompatTextView tvText;

    public CustomBottomTabView(Context context) {
        // Passes null attrs so that both constructors share a single child setup.
        this(context, null);
    }

    public CustomBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ivIcon = new AppCompatImageView(context);
        tvText = new AppCompatTextView(context);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvText.setGravity(Gravity.CENTER);
        addView(ivIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIvReccouce(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setTvText(String text) {
        tvText.setText(text);
    }

    public void setSelect(boolean isSelected) {
        setSelected(isSelected);
    }
}
