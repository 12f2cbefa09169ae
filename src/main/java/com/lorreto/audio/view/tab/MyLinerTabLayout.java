package com.lorreto.audio.view.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip of the live page (Fragment2_1); behaves as LinerTabLayoutView.
 */
public class MyLinerTabLayout extends LinerTabLayoutView {

    /**
     * Adds nothing; both constructors pass straight to LinerTabLayoutView.
     */
    public MyLinerTabLayout(Context context) {
        super(context);
    }

    public MyLinerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
