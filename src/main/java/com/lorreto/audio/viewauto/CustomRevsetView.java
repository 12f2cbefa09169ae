/*
 * Reset button whose background shows whether there is anything to restore. A tap sends 0 to the
 * ValueListener only while changed is true, and setBack sets both the background and that flag.
 */
package com.lorreto.audio.viewauto;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorreto.audio.R;
import com.lorreto.audio.viewauto.listener.ValueListener;

/**
 * 自定义控件 还原
 */
public class CustomRevsetView extends RelativeLayout {
    AppCompatButton recoverButton;
    private ValueListener recoverListener;
    private String title;
    /**
     * Starts false, so taps do nothing until setBack(false) is called.
     */
    private boolean changed = false;

    public CustomRevsetView(Context context) {
        this(context, null);
    }

    public CustomRevsetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View parent = inflater.inflate(R.layout.custom_revset_layout, this, true);

        recoverButton = parent.findViewById(R.id.tvRecover);
        recoverButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recoverListener != null && changed) {
                    recoverListener.onValueChanged(0);
                }
            }
        });
    }

    public boolean getChange() {
        return changed;
    }

    /**
     * The argument is inverted relative to the flag. true stores changed as false and shows
     * selector_reset_bg2. false stores changed as true and shows reset_p, which makes taps reach
     * the listener.
     */
    public void setBack(boolean change) {
        if (change) {
            recoverButton.setBackgroundResource(R.drawable.selector_reset_bg2);
            changed = false;
        } else {
            recoverButton.setBackgroundResource(R.mipmap.reset_p);
            changed = true;
        }
    }

    public void setRecoverClickListener(ValueListener listener) {
        this.recoverListener = listener;
    }

    /**
     * Sets the button's label text; the title field is left as it was.
     */
    public void setTitle(String title) {
        recoverButton.setText(title);
    }

}
