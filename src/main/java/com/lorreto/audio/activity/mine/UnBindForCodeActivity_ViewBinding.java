/*
 * Binds the annotated fields of UnBindForCodeActivity to views found under a source view, and
 * routes clicks on back, btnChangePhone and tvTimer to its onViewClicked. The constructor does all
 * lookups at once and keeps the three clicked views. unbind later uses them to detach their
 * listeners, and it clears every field the constructor set.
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
import com.lorreto.audio.view.CountDownTimerTextView;

public class UnBindForCodeActivity_ViewBinding implements Unbinder {
  private UnBindForCodeActivity target;

  private View tvTimerView;

  private View btnChangePhoneView;

  private View backView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public UnBindForCodeActivity_ViewBinding(UnBindForCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindForCodeActivity_ViewBinding(final UnBindForCodeActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type, so the layout must match these fields.
    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", AppCompatEditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", AppCompatEditText.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", AppCompatEditText.class);
    target.edit4 = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'edit4'", AppCompatEditText.class);
    target.edit5 = Utils.findRequiredViewAsType(source, R.id.edit5, "field 'edit5'", AppCompatEditText.class);
    target.edit6 = Utils.findRequiredViewAsType(source, R.id.edit6, "field 'edit6'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvTimer, "field 'tvTimer' and method 'onViewClicked'");
    target.tvTimer = Utils.castView(view, R.id.tvTimer, "field 'tvTimer'", CountDownTimerTextView.class);
    tvTimerView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after an accepted click, so a fast double tap on the timer sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePhone, "field 'btnChangePhone' and method 'onViewClicked'");
    target.btnChangePhone = Utils.castView(view, R.id.btnChangePhone, "field 'btnChangePhone'", Button.class);
    btnChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Back has no field; it is looked up only to attach the click handler, and it is kept so
    // unbind can remove that handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindForCodeActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.edit5 = null;
    target.edit6 = null;
    target.tvTimer = null;
    target.btnChangePhone = null;

    // Removing the listeners drops their captured reference to the activity from views that may
    // outlive the binding.
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    btnChangePhoneView.setOnClickListener(null);
    btnChangePhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
