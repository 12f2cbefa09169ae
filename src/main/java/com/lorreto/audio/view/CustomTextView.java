/*
 * A text view that can be dimmed to the text_dim colour through setTabClickable.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorreto.audio.R;

public class CustomTextView extends AppCompatTextView {

    /**
     * isTabEnabled reports this value, which starts as true.
     */
    boolean tabEnabled = true;

    public CustomTextView(Context context) {
        super(context);
    }

    public boolean isTabEnabled() {
        return tabEnabled;
    }


    /**
     * Only false does anything: true leaves the current colour, so it does not bring back the
     * colour from before the dimming.
     */
    public void setTabClickable(boolean tabClickable) {
        if (!tabClickable) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.text_dim));
        }
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
