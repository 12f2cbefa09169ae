/*
 * Finds the fragment's list and empty-state views by id when constructed and stores them in its
 * fields. unbind clears those fields; a second call throws IllegalStateException.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

public class LocalFragment_ViewBinding implements Unbinder {
    private LocalFragment target;

    @UiThread
    public LocalFragment_ViewBinding(LocalFragment target, View source) {
        this.target = target;

        // The field description is used in the error raised when the view is missing or has
        // another type.
        target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
        target.mLlLocalNull = Utils.findRequiredViewAsType(source, R.id.ll_local_null, "field 'mLlLocalNull'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind fails the null check above.
        this.target = null;

        target.swipeMenuRecyclerView = null;
        target.mLlLocalNull = null;
    }
}
