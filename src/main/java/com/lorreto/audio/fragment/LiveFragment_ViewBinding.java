/*
 * Connects LiveFragment's annotated fields to views in an inflated layout and routes clicks on
 * three of those views to onViewClicked. The constructor looks up each view by id and stores it on
 * the fragment, and unbind later clears those fields and the click listeners; unbind may run only
 * once.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.SlideShowView;
import com.lorreto.audio.view.tab.LinerTabLayoutView;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  private View bluetoothIconView;
  private View playerView;
  private View replaceView;


  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    // Kept so that unbind can clear the fields of the same fragment.
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the quoted field name
    // in the message.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    View view;
    // The view is also kept in bluetoothIconView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bluetoothIcon, "field 'bluetoothIcon' and method 'onViewClicked'");
    target.bluetoothIcon = Utils.castView(view, R.id.bluetoothIcon, "field 'bluetoothIcon'", AppCompatImageView.class);
    bluetoothIconView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding a
    // click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentProduct = Utils.findRequiredViewAsType(source, R.id.tvCurrentProduct, "field 'tvCurrentProduct'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The player and replace views are wired the same way, each with its own stored view.
    view = Utils.findRequiredView(source, R.id.player, "field 'tvPlayer' and method 'onViewClicked'");
    target.tvPlayer = Utils.castView(view, R.id.player, "field 'tvPlayer'", TextView.class);
    playerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slideShowView = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'slideShowView'", SlideShowView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_f2_top, "field 'mLlTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_replace, "field 'mTvReplace' and method 'onViewClicked'");
    target.mTvReplace = Utils.castView(view, R.id.tv_replace, "field 'mTvReplace'", TextView.class);
    replaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_f5, "field 'tabLayout'", LinerTabLayoutView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_f5, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Because these fields are nulled here, LiveFragment checks tvCurrentProduct and slideShowView
    // for null before using them.
    target.mTvStatusBar = null;
    target.bluetoothIcon = null;
    target.tvCurrentProduct = null;
    target.title = null;
    target.tvPlayer = null;
    target.slideShowView = null;
    target.mLlTop = null;
    target.mTvReplace = null;
    target.recycler1 = null;
    target.tabLayout = null;
    target.mViewPager = null;

    // Listeners are removed so the views no longer call back into the fragment.
    bluetoothIconView.setOnClickListener(null);
    bluetoothIconView = null;
    playerView.setOnClickListener(null);
    playerView = null;
    replaceView.setOnClickListener(null);
    replaceView = null;
  }
}
