/*
 * Binds the fragment's recyclerView field to the view with id recyclerView in the given layout,
 * and fails if that view is absent or is not a RecyclerView. unbind clears the field again.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class SpecialLocalFragment_ViewBinding implements Unbinder {
  private SpecialLocalFragment target;

  @UiThread
  public SpecialLocalFragment_ViewBinding(SpecialLocalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialLocalFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
