/*
 * Connects BindPhoneActivity's annotated fields to the views of its layout and sends clicks on the
 * resend label, the confirm button and the back control into onViewClicked. The constructor looks
 * up each view once and keeps the three clickable views so unbind can detach their listeners.
 * unbind then nulls every field on the activity and can run only once.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.CountDownTimerTextView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BindPhoneActivity target;

  /**
   * Back has no field on the activity, so this reference is the only way unbind can reach it.
   */
  private View viewBack;

  private View viewResend;

  private View viewConfirm;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // field in the message. A layout missing one of these ids therefore fails here rather than
    // later.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", AppCompatEditText.class);
    // The resend label is both a field and a click target, so it is found once as a plain View,
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    viewResend = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has re-enabled clicks after the current one, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", AppCompatEditText.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", CountDownTimerTextView.class);
    view = Utils.findRequiredView(source, R.id.btncomfirm, "field 'btncomfirm' and method 'onViewClicked'");
    target.btncomfirm = Utils.castView(view, R.id.btncomfirm, "field 'btncomfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mtVCountry = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mtVCountry'", TextView.class);
    target.mLlCountryCode = Utils.findRequiredViewAsType(source, R.id.ll_country_code, "field 'mLlCountryCode'", LinearLayout.class);
    // Back is bound only for its click and is not stored on the activity.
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
    BindPhoneActivity target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.editPhone = null;
    target.tvResend = null;
    target.line3 = null;
    target.editCode = null;
    target.tvTimer = null;
    target.btncomfirm = null;
    target.mtVCountry = null;
    target.mLlCountryCode = null;

    // Removes the listeners so the views still held here no longer call into the released
    // activity.
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
