/*
 * Binds the official-message screen. It finds the status bar, title, message title, time and
 * WebView by id in the given root and assigns them to the activity, and routes back-button taps to
 * onViewClicked through a debouncing listener. unbind detaches that listener and nulls every bound
 * field; a second call throws.
 */
package com.lorreto.audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class OfficialMessageActivity_ViewBinding implements Unbinder {
  private OfficialMessageActivity target;

  private View backView;

  @UiThread
  public OfficialMessageActivity_ViewBinding(OfficialMessageActivity target) {
    // Binds against the whole window, so this works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialMessageActivity_ViewBinding(final OfficialMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msgTitle, "field 'msgTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.webView, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener; the back view has no field in the activity.
    backView = view;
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
    OfficialMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.msgTitle = null;
    target.time = null;
    target.web = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
