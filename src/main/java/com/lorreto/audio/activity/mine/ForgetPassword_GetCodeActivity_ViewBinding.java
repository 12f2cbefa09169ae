/*
 * Binds a ForgetPassword_GetCodeActivity to its views. The constructor stores the status bar,
 * title and account input in the activity. It attaches debouncing click listeners to the back,
 * get-code and go-to-login views, all routed to onViewClicked. Those three views have no activity
 * field and are kept here only so unbind can detach them.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.AccountEditText;

@SuppressWarnings("ALL")
public class ForgetPassword_GetCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private ForgetPassword_GetCodeActivity target;

  private View viewBack;

  private View viewGetCode;

  private View viewGoLogin;

  @UiThread
  public ForgetPassword_GetCodeActivity_ViewBinding(ForgetPassword_GetCodeActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassword_GetCodeActivity_ViewBinding(final ForgetPassword_GetCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws if the id is absent or the view is not an AccountEditText, naming the field in the
    // message.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", AccountEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetCode, "method 'onViewClicked'");
    viewGetCode = view;
    // Debouncing drops a click that arrives before the previous one is re-enabled, so
    // near-simultaneous taps on get-code reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoLogin, "method 'onViewClicked'");
    viewGoLogin = view;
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
    ForgetPassword_GetCodeActivity target = this.target;
    // A second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.edit = null;

    // Removing the listeners releases their captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewGoLogin.setOnClickListener(null);
    viewGoLogin = null;
  }
}
