/*
 * Connects `Fragment1_5` to its inflated layout: it looks up the toggle, grid, major and ditty
 * views, puts them into the fragment's fields and sends clicks on four of them to `onViewClicked`.
 * Each clickable view is also kept in a field so that `unbind` can detach its listener and clear
 * the fragment's references.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.CustomGroupViewAttunement2;

public class Fragment1_5_ViewBinding implements Unbinder {
  private Fragment1_5 target;

  /**
   * Kept only so that `unbind` can remove this view's click listener.
   */
  private View view2131296806;

  private View view2131296612;

  private View view2131296421;

  private View view2131296856;

  @UiThread
  public Fragment1_5_ViewBinding(final Fragment1_5 target, View source) {
    this.target = target;

    View view;
    // ButterKnife's `findRequiredView` throws if the id is missing from the layout, naming the
    // field and method in its message.
    view = Utils.findRequiredView(source, R.id.toggle1, "field 'toggle1' and method 'onViewClicked'");
    target.toggle1 = Utils.castView(view, R.id.toggle1, "field 'toggle1'", CustomGroupViewAttunement2.class);
    view2131296806 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not send a command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.major, "field 'major' and method 'onViewClicked'");
    target.major = Utils.castView(view, R.id.major, "field 'major'", TextView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ditty, "field 'ditty' and method 'onViewClicked'");
    target.ditty = Utils.castView(view, R.id.ditty, "field 'ditty'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The restore view is not stored in a fragment field; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tvRecover, "method 'onViewClicked'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment1_5 target = this.target;
    // A second call to `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggle1 = null;
    target.recyclerView = null;
    target.major = null;
    target.ditty = null;

    // Removing the listeners stops their references to `target` from keeping the fragment alive
    // after unbinding.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
  }
}
