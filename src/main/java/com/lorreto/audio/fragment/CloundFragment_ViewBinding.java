/*
 * Connects CloundFragment's annotated fields to views found in the inflated layout, and routes
 * clicks on the search view and the Bluetooth icon to onViewClicked. The constructor does all
 * lookups and listener setup. unbind reverses it by nulling the fields and removing both
 * listeners, and it may be called only once.
 */
package com.lorreto.audio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.tab.LinerTabLayoutView;

public class CloundFragment_ViewBinding implements Unbinder {
  private CloundFragment target;

  /**
   * Kept so unbind can remove the click listeners; the search view is held only for this, since
   * the fragment has no field for it.
   */
  private View bluetoothIconView;
  private View searchView;

  @UiThread
  public CloundFragment_ViewBinding(final CloundFragment target, View source) {
    this.target = target;

    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.mTabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'mTabTop'", LinerTabLayoutView.class);
    View view;
    // The Bluetooth icon is both a bound field and a click source, so it is found once as a plain
    // View and then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.bluetoothIcon, "field 'bluetoothIcon' and method 'onViewClicked'");
    target.bluetoothIcon = Utils.castView(view, R.id.bluetoothIcon, "field 'bluetoothIcon'", AppCompatImageView.class);
    bluetoothIconView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentProduct = Utils.findRequiredViewAsType(source, R.id.tvCurrentProduct, "field 'tvCurrentProduct'", TextView.class);
    target.mVpClound = Utils.findRequiredViewAsType(source, R.id.vp_clound, "field 'mVpClound'", ViewPager.class);
    target.mLlTopItem = Utils.findRequiredViewAsType(source, R.id.ll_top_item, "field 'mLlTopItem'", ConstraintLayout.class);
    target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvTopName'", TextView.class);
    target.mTvTopAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mTvTopAuthor'", TextView.class);
    // Found only for its click listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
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
    CloundFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as the one on tvCurrentProduct,
    // skip events that arrive after unbinding.
    target.mTvStatusBar = null;
    target.mTabTop = null;
    target.bluetoothIcon = null;
    target.tvCurrentProduct = null;
    target.mVpClound = null;
    target.mLlTopItem = null;
    target.mTvTopName = null;
    target.mTvTopAuthor = null;

    // Removing the listeners stops released views from calling back into the fragment.
    bluetoothIconView.setOnClickListener(null);
    bluetoothIconView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
