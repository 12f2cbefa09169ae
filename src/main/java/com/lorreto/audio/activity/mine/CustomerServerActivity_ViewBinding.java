/*
 * Fills CustomerServerActivity's three view fields from a view tree and connects the back button
 * to onViewClicked. unbind nulls those fields, detaches the listener, and may run only once.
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
import com.lorreto.audio.view.webview.DWebView;

public class CustomerServerActivity_ViewBinding implements Unbinder {
  private CustomerServerActivity target;

  private View viewBack;

  @UiThread
  public CustomerServerActivity_ViewBinding(CustomerServerActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServerActivity_ViewBinding(final CustomerServerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'webView'", DWebView.class);
    // findRequiredView throws, naming the described method, if the layout has no back view.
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
    CustomerServerActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.webView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
