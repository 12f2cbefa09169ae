/*
 * Connects CollectSpecialFragment's list and empty-state view to the inflated layout in the
 * constructor. unbind sets them back to null, which the fragment's mLinerNull checks in network
 * callbacks depend on.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class CollectSpecialFragment_ViewBinding implements Unbinder {
  private CollectSpecialFragment target;

  @UiThread
  public CollectSpecialFragment_ViewBinding(CollectSpecialFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLinerNull = Utils.findRequiredViewAsType(source, R.id.ll_collect_null, "field 'mLinerNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSpecialFragment target = this.target;
    // A second call throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    // Once this is null, loadCollectList's callbacks skip their view updates instead of touching a
    // released layout.
    target.mLinerNull = null;
  }
}
