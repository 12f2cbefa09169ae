/*
 * Binds SenWebActivity's title and WebView fields to their layout views and routes clicks on the
 * back and web_back views to onViewClicked. The two click views are kept in fields so unbind can
 * remove their listeners. The listeners are debouncing, so a second click in the same frame is
 * dropped. unbind may run only once: it clears the target first, so a repeat call throws
 * IllegalStateException, then nulls both fields and detaches both listeners.
 */
package com.lorreto.audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.webview.DWebView;

public class SenWebActivity_ViewBinding implements Unbinder {
  private SenWebActivity target;

  private View backView;

  private View webBackView;

  @UiThread
  public SenWebActivity_ViewBinding(SenWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenWebActivity_ViewBinding(final SenWebActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", DWebView.class);
    // Both click views are required, so a layout lacking back or web_back fails here rather than
    // leaving a button silently unbound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_back, "method 'onViewClicked'");
    webBackView = view;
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
    SenWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mWebView = null;

    backView.setOnClickListener(null);
    backView = null;
    webBackView.setOnClickListener(null);
    webBackView = null;
  }
}
