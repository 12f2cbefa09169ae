/*
 * Binds TermActivity's status bar, back, title and web view fields to their layout views, with the
 * web view looked up by the wv_protol ID. The back view is stored in the back field as a
 * FrameLayout and also gets a debouncing click listener that calls onViewClicked. unbind nulls the
 * fields, drops that listener and throws if it is called twice.
 */
package com.lorreto.audio.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.webview.DWebView;

public class TermActivity_ViewBinding implements Unbinder {
  private TermActivity target;

  private View backView;

  @UiThread
  public TermActivity_ViewBinding(TermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermActivity_ViewBinding(final TermActivity target, View source) {
    this.target = target;

    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // The cast fails with the given description if the back view is not a FrameLayout.
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_protol, "field 'webView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.back = null;
    target.title = null;
    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
