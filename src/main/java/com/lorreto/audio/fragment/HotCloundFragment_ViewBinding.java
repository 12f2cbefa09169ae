/*
 * Connects HotCloundFragment's list view to an inflated layout and releases it again. The
 * constructor sets recyclerView2 from the view with that id, requiring it to be present and of
 * that type, and unbind clears the field.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

public class HotCloundFragment_ViewBinding implements Unbinder {
  private HotCloundFragment target;

  @UiThread
  public HotCloundFragment_ViewBinding(HotCloundFragment target, View source) {
    this.target = target;

    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCloundFragment target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView2 = null;
  }
}
