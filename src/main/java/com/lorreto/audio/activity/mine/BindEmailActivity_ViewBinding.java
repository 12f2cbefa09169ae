/*
 * Binds BindEmailActivity's eight view fields from a view tree and sends clicks on the resend
 * text, confirm button and back view to onViewClicked through debouncing listeners. tvResend and
 * btncomfirm are both fields and click targets, so each is looked up once, cast for its field and
 * kept for its listener; back is kept only for its listener. unbind clears every field and
 * listener and may run only once.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.AccountEditText;
import com.lorreto.audio.view.CountDownTimerTextView;

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  private View viewResend;

  private View viewConfirm;

  private View viewBack;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // Binds against the window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", AccountEditText.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    viewResend = view;
    // The debouncing listener drops a click that comes right after another handled one, so a fast
    // double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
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
    BindEmailActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.edit1 = null;
    target.tvResend = null;
    target.editCode = null;
    target.tvTimer = null;
    target.btncomfirm = null;
    target.line3 = null;

    // Listeners are removed from the stored views so they no longer hold the activity.
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
