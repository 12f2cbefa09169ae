/*
 * Connects Mine_AboutActivity to its layout. Six TextView fields are looked up by id, and five
 * clickable views are wired to onViewClicked; unbind reverses both. Each clickable view is kept in
 * a field here because the activity holds no reference to it, yet unbind must still remove its
 * listener. A missing id or a wrong view type makes Utils throw during construction, naming the
 * field or method from the description string.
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

public class Mine_AboutActivity_ViewBinding implements Unbinder {
  private Mine_AboutActivity target;

  private View backView;
  private View protocolView;
  private View termsView;
  private View serverPhoneView;
  private View companyWebView;

  @UiThread
  public Mine_AboutActivity_ViewBinding(Mine_AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mine_AboutActivity_ViewBinding(final Mine_AboutActivity target, View source) {
    this.target = target;

    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    // The id R.id.tvVersion fills the field tvVersion2, while R.id.version fills tvVersion, so
    // check both places before renaming either.
    target.tvVersion2 = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion2'", TextView.class);
    target.tvWchat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'tvWchat'", TextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.weibo, "field 'tvWeibo'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Every clickable view gets its own debouncing listener. All of them forward to the same
    // onViewClicked, which tells them apart by view id.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    protocolView = Utils.findRequiredView(source, R.id.tvProtocol, "method 'onViewClicked'");
    protocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    termsView = Utils.findRequiredView(source, R.id.tvTerms, "method 'onViewClicked'");
    termsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    serverPhoneView = Utils.findRequiredView(source, R.id.serverPhone, "method 'onViewClicked'");
    serverPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    companyWebView = Utils.findRequiredView(source, R.id.companyWeb, "method 'onViewClicked'");
    companyWebView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_AboutActivity target = this.target;
    // Nulling target first means a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.tvVersion = null;
    target.tvVersion2 = null;
    target.tvWchat = null;
    target.tvWeibo = null;

    // Listeners are cleared before the references are dropped so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    serverPhoneView.setOnClickListener(null);
    serverPhoneView = null;
    companyWebView.setOnClickListener(null);
    companyWebView = null;
  }
}
