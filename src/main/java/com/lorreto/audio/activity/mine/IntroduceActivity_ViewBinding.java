/*
 * Binds an IntroduceActivity to its layout. The constructor stores the status bar, title and
 * DWebView in the activity, and sends clicks on the back view to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener, and it is allowed only once.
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

@SuppressWarnings("ALL")
public class IntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private IntroduceActivity target;

  private View viewBack;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws if wv_introduce is missing or is not a DWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'webView'", DWebView.class);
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
    IntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.webView = null;

    // Detaching the listener drops its captured activity reference from the back view.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
