/*
 * Binds three views of the upload fragment's layout to its fields by id, and clears them again on
 * unbind.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

public class UpLoadFragment_ViewBinding implements Unbinder {
  private UpLoadFragment target;

  @UiThread
  public UpLoadFragment_ViewBinding(UpLoadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view with the id is missing or has another type, and
    // names the field in the message.
    target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.mLlLocalNull = Utils.findRequiredViewAsType(source, R.id.ll_local_null, "field 'mLlLocalNull'", LinearLayout.class);
    target.mTvNullTip = Utils.findRequiredViewAsType(source, R.id.tv_null_tip, "field 'mTvNullTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeMenuRecyclerView = null;
    target.mLlLocalNull = null;
    target.mTvNullTip = null;
  }
}
