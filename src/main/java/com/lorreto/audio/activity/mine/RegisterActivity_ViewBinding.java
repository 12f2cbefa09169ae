/*
 * Links RegisterActivity's annotated fields to views found under a source view. It routes clicks
 * on tvResend, btncomfirm and back into onViewClicked, and unbind reverses all of it. Every lookup
 * is required, so a missing id or a view of the wrong type throws during binding. Clicks pass
 * through DebouncingOnClickListener, which suppresses rapid repeat clicks. The three View fields
 * keep the clickable views so unbind can detach their listeners.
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
import com.lorreto.audio.view.AccountEditText;
import com.lorreto.audio.view.CountDownTimerTextView;
import com.lorreto.audio.view.PasswordEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; null afterwards means the bindings are already cleared.
   */
  private RegisterActivity target;

  /**
   * Holds the tvResend view so its listener can be removed in unbind.
   */
  private View view2131296858;

  /**
   * Holds the btncomfirm view so its listener can be removed in unbind.
   */
  private View view2131296357;

  /**
   * Holds the back view, which has a click binding but no field on the activity.
   */
  private View view2131296337;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so this constructor must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Keeps the untyped view for the listener, then castView checks and stores the TextView in the
    // field.
    view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", AccountEditText.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", CountDownTimerTextView.class);
    view = Utils.findRequiredView(source, R.id.btncomfirm, "field 'btncomfirm' and method 'onViewClicked'");
    target.btncomfirm = Utils.castView(view, R.id.btncomfirm, "field 'btncomfirm'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", PasswordEditText.class);
    target.editPassword2 = Utils.findRequiredViewAsType(source, R.id.editPassword2, "field 'editPassword2'", PasswordEditText.class);
    // The back view is looked up only for its click handler, so nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296337 = view;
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
    RegisterActivity target = this.target;
    // A second unbind fails fast instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds view references after unbinding.
    target.mTvStatusBar = null;
    target.title = null;
    target.tvResend = null;
    target.editCode = null;
    target.tvTimer = null;
    target.btncomfirm = null;
    target.editPassword = null;
    target.editPassword2 = null;

    // Removing the listeners drops each anonymous listener's captured reference to the target
    // activity.
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
