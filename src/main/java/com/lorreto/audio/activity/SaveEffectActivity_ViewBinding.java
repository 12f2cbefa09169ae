/*
 * Uses the same binding scheme for SaveEffectActivity. The status bar, fragment container, tab
 * strip and save layout are looked up by id from the given root and assigned to the activity's
 * fields, and the back view forwards debounced clicks to onViewClicked.
 */
package com.lorreto.audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class SaveEffectActivity_ViewBinding implements Unbinder {
  private SaveEffectActivity target;

  private View backView;

  @UiThread
  public SaveEffectActivity_ViewBinding(SaveEffectActivity target) {
    // Because the root is the decor view, this must run after setContentView, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveEffectActivity_ViewBinding(final SaveEffectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.fragmentsContainer = Utils.findRequiredViewAsType(source, R.id.fragmentsContainer, "field 'fragmentsContainer'", FrameLayout.class);
    target.frag1Tab = Utils.findRequiredViewAsType(source, R.id.frag1_tab, "field 'frag1Tab'", TabLayout.class);
    target.mLlSava = Utils.findRequiredViewAsType(source, R.id.ll_sava_frag, "field 'mLlSava'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveEffectActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.fragmentsContainer = null;
    target.frag1Tab = null;
    target.mLlSava = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
