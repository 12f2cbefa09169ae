/*
 * Connects SplashActivity's two views to the layout: it finds each required view under a root
 * view, casts it and stores it in the activity's field. Each view gets a debouncing click listener
 * that forwards to onViewClicked. unbind reverses this by clearing the fields and listeners, and a
 * second unbind call throws.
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

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivAdView;

  private View tvSkipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root to search in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method that need this view, and is used in the error thrown if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.ivAd, "field 'ivAd'", GifImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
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
    SplashActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvSkip = null;

    ivAdView.setOnClickListener(null);
    ivAdView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
