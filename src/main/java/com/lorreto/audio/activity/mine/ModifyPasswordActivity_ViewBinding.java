/*
 * Connects ModifyPasswordActivity to its layout. The constructor stores the status bar, title and
 * three password inputs in the activity's fields. It routes clicks on back and the reset button to
 * onViewClicked through debouncing listeners. unbind nulls those five fields and removes both
 * listeners. A second unbind throws, because target is already null.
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
import com.lorreto.audio.view.PasswordEditText;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Both click views are kept so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewResetPwd;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups fail, and the error names the
    // field.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", PasswordEditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", PasswordEditText.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reset button is bound only for clicks, so the activity reads the inputs from the fields
    // above when it is tapped.
    view = Utils.findRequiredView(source, R.id.btnResetPwd, "method 'onViewClicked'");
    viewResetPwd = view;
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
    ModifyPasswordActivity target = this.target;
    // Nulling target before clearing means a repeated unbind fails here instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;

    // Each listener holds the activity, so both are removed before their views are released.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
  }
}
