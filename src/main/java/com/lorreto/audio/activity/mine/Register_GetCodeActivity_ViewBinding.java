/*
 * Connects Register_GetCodeActivity's annotated fields to views under a source view. It routes
 * clicks on btnGetCode, tvGoLogin, tvProtocol, tvTerms and back to the single onViewClicked
 * handler, and unbind undoes the work. Each lookup is required, so a missing id or a mismatched
 * view type throws during binding. DebouncingOnClickListener suppresses rapid repeat clicks. Five
 * View fields keep the clickable views so their listeners can be cleared later.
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

public class Register_GetCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind to mark the bindings as cleared.
   */
  private Register_GetCodeActivity target;

  /**
   * Holds the btnGetCode view for listener removal.
   */
  private View view2131296351;

  /**
   * Holds the tvGoLogin view for listener removal.
   */
  private View view2131296839;

  /**
   * Holds the tvProtocol view for listener removal.
   */
  private View view2131296854;

  /**
   * Holds the tvTerms view for listener removal.
   */
  private View view2131296864;

  /**
   * Holds the back view, which has a click binding but no activity field.
   */
  private View view2131296337;

  @UiThread
  public Register_GetCodeActivity_ViewBinding(Register_GetCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_GetCodeActivity_ViewBinding(final Register_GetCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", AccountEditText.class);
    // Uses findRequiredView for the listener and castView for the typed field, so a wrong view
    // type throws with the field name in the message.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoLogin, "field 'tvGoLogin' and method 'onViewClicked'");
    target.tvGoLogin = Utils.castView(view, R.id.tvGoLogin, "field 'tvGoLogin'", TextView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerms, "field 'tvTerms' and method 'onViewClicked'");
    target.tvTerms = Utils.castView(view, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only to the click handler; nothing is assigned on the target.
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
    Register_GetCodeActivity target = this.target;
    // Calling unbind twice throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity stops referencing its views.
    target.mTvStatusBar = null;
    target.title = null;
    target.edit = null;
    target.btnGetCode = null;
    target.tvGoLogin = null;
    target.tvProtocol = null;
    target.tvTerms = null;

    // Detaching each listener drops the captured target reference held by the anonymous listener
    // objects.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
