/*
 * Binds a ForgetPasswordActivity to its view tree. The two-argument constructor finds each
 * required view by id, casts it to the field's type and stores it in the activity. It then
 * attaches debouncing click listeners to the resend link, reset button, go-to-login link and back
 * view, and all four call onViewClicked. The click views are also kept here so unbind can detach
 * their listeners; unbind clears every activity field and can run only once.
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

@SuppressWarnings("ALL")
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and checked there to reject a second call.
   */
  private ForgetPasswordActivity target;

  /**
   * This and the three view fields below exist only so unbind can remove their listeners.
   */
  private View viewResend;

  private View viewResetPwd;

  private View viewGoLogin;

  private View viewBack;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the decor view, so the whole window content is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up once as a View and then cast, so the field and the listener share one reference. A
    // missing id or a wrong type throws, with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups: these views get a field but no listener.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", AccountEditText.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", CountDownTimerTextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", PasswordEditText.class);
    target.editPassword2 = Utils.findRequiredViewAsType(source, R.id.editPassword2, "field 'editPassword2'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btnResetPwd, "field 'btnResetPwd' and method 'onViewClicked'");
    target.btnResetPwd = Utils.castView(view, R.id.btnResetPwd, "field 'btnResetPwd'", Button.class);
    viewResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoLogin, "field 'tvGoLogin' and method 'onViewClicked'");
    target.tvGoLogin = Utils.castView(view, R.id.tvGoLogin, "field 'tvGoLogin'", TextView.class);
    viewGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view has no field on the activity; it only gets a click listener.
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
    ForgetPasswordActivity target = this.target;
    // Fails on a second call instead of dereferencing listener views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later access to these fields in the activity gets null.
    target.mTvStatusBar = null;
    target.title = null;
    target.tvResend = null;
    target.editCode = null;
    target.tvTimer = null;
    target.editPassword = null;
    target.editPassword2 = null;
    target.btnResetPwd = null;
    target.tvGoLogin = null;

    // Each listener is removed before the reference is dropped, because the listeners capture the
    // activity.
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewGoLogin.setOnClickListener(null);
    viewGoLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
