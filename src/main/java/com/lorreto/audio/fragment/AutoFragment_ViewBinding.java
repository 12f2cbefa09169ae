/*
 * Binds the fragment's LinearLayout field to the view with id ll_auto_frag when constructed;
 * unbind nulls both that field and its own target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class AutoFragment_ViewBinding implements Unbinder {
    private AutoFragment target;

    @UiThread
    public AutoFragment_ViewBinding(AutoFragment target, View source) {
        this.target = target;

        target.mLlaAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto_frag, "field 'mLlaAuto'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoFragment target = this.target;
        // The binding is cleared once; later calls fail rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlaAuto = null;
    }
}
