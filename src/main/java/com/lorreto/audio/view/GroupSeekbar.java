/*
 * A seek bar flanked by minimum and maximum labels. The labels are plain text set separately from
 * the bar's own range, which starts at 0..60. The row also keeps ancestors from taking over touch
 * gestures that begin inside it.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorreto.audio.R;

/**
 * 带最小值、最大值标签的seekbar
 */
public class GroupSeekbar extends LinearLayout {

    AppCompatSeekBar seekbar;
    TextView minText, maxText;

    /**
     * Like the three-argument constructor, this one does not inflate, so getSeekbar returns null
     * and the label setters need views that do not exist here.
     */
    public GroupSeekbar(Context context) {
        super(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event, including the first down, asks the parent not to intercept, so a drag
        // inside a scrolling container stays with the bar.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public AppCompatSeekBar getSeekbar() {
        // Callers attach listeners and set progress on the returned bar directly.
        return seekbar;
    }

    /**
     * 设置最大值文字
     */
    public void setSeekMax(int value) {
        // Changes only the label; setSeekMax(100) shows 100 while the bar still ends at 60.
        maxText.setText(String.valueOf(value));
    }

    /**
     * 设置最小值文字
     */
    public void setSeekMin(int value) {
        minText.setText(String.valueOf(value));
    }

    public GroupSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.view_groupseekbar, this, true);
        seekbar = v.findViewById(R.id.groupSeekbar);
        // The bar's range is fixed at 0..60 here and is changed only through getSeekbar.
        seekbar.setMax(60);
        minText = v.findViewById(R.id.groupSeekMin);
        maxText = v.findViewById(R.id.groupSeekMax);
    }


    public GroupSeekbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
