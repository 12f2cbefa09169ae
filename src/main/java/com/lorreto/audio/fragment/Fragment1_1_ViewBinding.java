/*
 * Connects Fragment1_1 to its inflated layout. The constructor looks up each required view, casts
 * it into the fragment's fields and wires the reset button to onViewClicked. unbind clears all of
 * these and can run only once.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.CustomGroupViewAttunement1_1;
import com.lorreto.audio.view.MyCheckBoxTextView;
import com.lorreto.audio.view.RotarySwitchView;

public class Fragment1_1_ViewBinding implements Unbinder {
  private Fragment1_1 target;

  /**
   * The button view is kept separately so unbind can remove its click listener.
   */
  private View tvRecoverView;

  @UiThread
  public Fragment1_1_ViewBinding(final Fragment1_1 target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws an IllegalStateException naming the
    // field and method, so the failure shows at bind time.
    view = Utils.findRequiredView(source, R.id.tvRecover, "field 'tvRecover' and method 'onViewClicked'");
    target.tvRecover = Utils.castView(view, R.id.tvRecover, "field 'tvRecover'", Button.class);
    tvRecoverView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.diaScaleView1 = Utils.findRequiredViewAsType(source, R.id.diaScaleView1, "field 'diaScaleView1'", RotarySwitchView.class);
    target.diaScaleView2 = Utils.findRequiredViewAsType(source, R.id.diaScaleView2, "field 'diaScaleView2'", RotarySwitchView.class);
    target.diaScaleView3 = Utils.findRequiredViewAsType(source, R.id.diaScaleView3, "field 'diaScaleView3'", RotarySwitchView.class);
    target.diaScaleView4 = Utils.findRequiredViewAsType(source, R.id.diaScaleView4, "field 'diaScaleView4'", RotarySwitchView.class);
    target.noiseMax = Utils.findRequiredViewAsType(source, R.id.noiseMax, "field 'noiseMax'", CustomGroupViewAttunement1_1.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", MyCheckBoxTextView.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", MyCheckBoxTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment1_1 target = this.target;
    // A second unbind throws instead of doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecover = null;
    target.diaScaleView1 = null;
    target.diaScaleView2 = null;
    target.diaScaleView3 = null;
    target.diaScaleView4 = null;
    target.noiseMax = null;
    target.checkbox1 = null;
    target.checkbox2 = null;

    // Removing the listener drops the button's reference to the fragment through the click
    // handler.
    tvRecoverView.setOnClickListener(null);
    tvRecoverView = null;
  }
}
