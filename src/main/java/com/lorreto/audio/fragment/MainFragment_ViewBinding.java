/*
 * Binds a MainFragment's views to its fields and wires two of them, the Bluetooth icon and the
 * save text, to the fragment's onViewClicked. The constructor looks up each view by id inside the
 * given source view and assigns it to the target. unbind later clears those fields and detaches
 * both click listeners, so each binding is unbound at most once.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.tab.LinerTabLayoutView;

/**
 * Holds the target and the two clickable views between construction and unbind, which are the only
 * state the two methods share.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view after the target field has
   * been cleared.
   */
  private View bluetoothIconView;

  private View saveView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    // The description string appears in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bluetoothIcon, "field 'bluetoothIcon' and method 'onViewClicked'");
    target.bluetoothIcon = Utils.castView(view, R.id.bluetoothIcon, "field 'bluetoothIcon'", AppCompatImageView.class);
    bluetoothIconView = view;
    // Both clickable views call the same onViewClicked, so that method must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'mTvSaveAs' and method 'onViewClicked'");
    target.mTvSaveAs = Utils.castView(view, R.id.save, "field 'mTvSaveAs'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentProduct = Utils.findRequiredViewAsType(source, R.id.tvCurrentProduct, "field 'tvCurrentProduct'", TextView.class);
    target.fr1Recycle = Utils.findRequiredViewAsType(source, R.id.fr1_recycle, "field 'fr1Recycle'", RecyclerView.class);
    target.frag1Tab = Utils.findRequiredViewAsType(source, R.id.frag1_tab, "field 'frag1Tab'", LinerTabLayoutView.class);
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after unbind.
    target.mTvStatusBar = null;
    target.bluetoothIcon = null;
    target.toolbar = null;
    target.title = null;
    target.mTvSaveAs = null;
    target.tvCurrentProduct = null;
    target.fr1Recycle = null;
    target.frag1Tab = null;
    target.mVpMain = null;

    bluetoothIconView.setOnClickListener(null);
    bluetoothIconView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
