/*
 * Connects LoginActivity to its layout. The constructor finds eighteen views by id and stores them
 * in the activity's fields. It attaches debouncing click listeners to eight views, and every one
 * of them forwards to the single onViewClicked. Some views are both a field and a click target,
 * while back, tvProtocol and tvTerms are only click targets. unbind nulls all eighteen fields and
 * removes all eight listeners. A second unbind throws, because target is already null.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each click view is held in its own field so that unbind can remove exactly the listeners set
   * here.
   */
  private View viewIvLogin1;

  private View viewIvLogin2;

  private View viewIvLogin3;

  private View viewPhoneDelete;

  private View viewBtnGetCode;

  private View viewBack;

  private View viewTvProtocol;

  private View viewTvTerms;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is absent or the view is of
    // another type.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", AppCompatEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", AppCompatEditText.class);
    // A view that is both a field and a click target is found once, cast with a type check into
    // the field, then given its listener.
    view = Utils.findRequiredView(source, R.id.ivLogin1, "field 'ivLogin1' and method 'onViewClicked'");
    target.ivLogin1 = Utils.castView(view, R.id.ivLogin1, "field 'ivLogin1'", AppCompatImageButton.class);
    viewIvLogin1 = view;
    // All eight listeners call the same onViewClicked, so the activity has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are stored for the activity to use and get no listener here.
    target.mIvPhoneBaseLine = Utils.findRequiredViewAsType(source, R.id.iv_phone_baseline, "field 'mIvPhoneBaseLine'", AppCompatImageView.class);
    target.mIvCodeBaseLine = Utils.findRequiredViewAsType(source, R.id.iv_code_baseline, "field 'mIvCodeBaseLine'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivLogin2, "field 'ivLogin2' and method 'onViewClicked'");
    target.ivLogin2 = Utils.castView(view, R.id.ivLogin2, "field 'ivLogin2'", AppCompatImageButton.class);
    viewIvLogin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLogin3, "field 'ivLogin3' and method 'onViewClicked'");
    target.ivLogin3 = Utils.castView(view, R.id.ivLogin3, "field 'ivLogin3'", AppCompatImageButton.class);
    viewIvLogin3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.phone_delete, "field 'mIvDelete'", ImageView.class);
    viewPhoneDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.btnGetCode, "field 'mTvGetCode'", TextView.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBindPoint = Utils.findRequiredViewAsType(source, R.id.bind_point, "field 'mTvBindPoint'", TextView.class);
    target.mConsLayout = Utils.findRequiredViewAsType(source, R.id.other_login, "field 'mConsLayout'", ConstraintLayout.class);
    target.mCbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'mCbLogin'", AppCompatCheckBox.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'mLlAgreement'", LinearLayout.class);
    target.mtVCountry = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mtVCountry'", TextView.class);
    target.mLlCountryCode = Utils.findRequiredViewAsType(source, R.id.ll_country_code, "field 'mLlCountryCode'", LinearLayout.class);
    // Back, protocol and terms are bound only for clicks, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'onViewClicked'");
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerms, "method 'onViewClicked'");
    viewTvTerms = view;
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
    LoginActivity target = this.target;
    // Nulling target first makes any later call fail at this check instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so the activity no longer points at views after
    // unbinding.
    target.mTvStatusBar = null;
    target.title = null;
    target.editPhone = null;
    target.editCode = null;
    target.ivLogin1 = null;
    target.mIvPhoneBaseLine = null;
    target.mIvCodeBaseLine = null;
    target.ivLogin2 = null;
    target.ivLogin3 = null;
    target.mIvDelete = null;
    target.mTvGetCode = null;
    target.mTvBindPoint = null;
    target.mConsLayout = null;
    target.mCbLogin = null;
    target.mBtnLogin = null;
    target.mLlAgreement = null;
    target.mtVCountry = null;
    target.mLlCountryCode = null;

    // Each listener holds the activity, so all eight are detached before their views are released.
    viewIvLogin1.setOnClickListener(null);
    viewIvLogin1 = null;
    viewIvLogin2.setOnClickListener(null);
    viewIvLogin2 = null;
    viewIvLogin3.setOnClickListener(null);
    viewIvLogin3 = null;
    viewPhoneDelete.setOnClickListener(null);
    viewPhoneDelete = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewTvTerms.setOnClickListener(null);
    viewTvTerms = null;
  }
}
