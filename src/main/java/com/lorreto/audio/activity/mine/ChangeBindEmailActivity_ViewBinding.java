/*
 * Binds ChangeBindEmailActivity's status bar, title and current-account views, and routes back and
 * change-button clicks into onViewClicked. Neither clickable view has a field on the activity, so
 * both are kept here. unbind nulls the three fields, detaches the listeners and throws if called
 * again.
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

public class ChangeBindEmailActivity_ViewBinding implements Unbinder {
  private ChangeBindEmailActivity target;

  private View viewBack;

  private View viewChangePhone;

  @UiThread
  public ChangeBindEmailActivity_ViewBinding(ChangeBindEmailActivity target) {
    // Looks up views starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindEmailActivity_ViewBinding(final ChangeBindEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view type does not match, naming the
    // field.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tvCurrentPhone, "field 'tvCurrentPhone'", TextView.class);
    // Back and the change button are bound only for clicks. Debouncing keeps a quick second tap
    // from starting UnBindForCodeActivity twice.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePhone, "method 'onViewClicked'");
    viewChangePhone = view;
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
    ChangeBindEmailActivity target = this.target;
    // Target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.tvCurrentPhone = null;

    // Removing the listeners keeps the held views from calling back into the released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
  }
}
