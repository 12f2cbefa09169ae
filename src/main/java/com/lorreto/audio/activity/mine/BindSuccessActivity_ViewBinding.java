/*
 * Binds BindSuccessActivity's status bar, title, tip text and confirm button from its layout, and
 * sends confirm and back clicks into onViewClicked through debouncing listeners. Both clickable
 * views are kept so unbind can detach them after clearing the activity's fields. unbind works once
 * and throws if called again.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class BindSuccessActivity_ViewBinding implements Unbinder {
  private BindSuccessActivity target;

  /**
   * Back has no field on the activity, so only this reference lets unbind clear its listener.
   */
  private View viewBack;

  private View viewComfirm;

  @UiThread
  public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
    // Searches from the decor view, which covers the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw on a missing id or a wrong view type, with the field name in the
    // message.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tvTipTitle, "field 'tvTipTitle'", TextView.class);
    // Confirm is both a field and a click target: it is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.comfirm, "field 'comfirm' and method 'onViewClicked'");
    target.comfirm = Utils.castView(view, R.id.comfirm, "field 'comfirm'", Button.class);
    viewComfirm = view;
    // Debouncing drops a rapid second tap, so the logout branch in onViewClicked runs once per
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    BindSuccessActivity target = this.target;
    // Because target is cleared just below, any repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.tvTipTitle = null;
    target.comfirm = null;

    // Detaches the listeners so these views stop calling the released activity.
    viewComfirm.setOnClickListener(null);
    viewComfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
