/*
 * Looks up MainActivity's tab bar, play bar, progress bar, floating view and related views by id
 * and stores them in the activity's fields; unbind sets them back to null. The one-argument
 * constructor uses the window's decor view as the search root, so the content layout must already
 * be in place. No listeners are attached here, so unbind has nothing to detach. A missing id or a
 * view of another type makes Utils throw, naming the field from its description string.
 */
package com.lorreto.audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;
import com.lorreto.audio.view.AdsorbentViews;
import com.lorreto.audio.view.MyBt;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", TabLayout.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", FrameLayout.class);
    target.mLlPalyBar = Utils.findRequiredViewAsType(source, R.id.ll_play_bar, "field 'mLlPalyBar'", LinearLayout.class);
    target.mTvPlayName = Utils.findRequiredViewAsType(source, R.id.play_name, "field 'mTvPlayName'", TextView.class);
    target.mPlayProbar = Utils.findRequiredViewAsType(source, R.id.playProgress, "field 'mPlayProbar'", ProgressBar.class);
    target.mTvPlayBtn = Utils.findRequiredViewAsType(source, R.id.player_btn, "field 'mTvPlayBtn'", TextView.class);
    target.mFloatPoints = Utils.findRequiredViewAsType(source, R.id.float_points, "field 'mFloatPoints'", AdsorbentViews.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_sign_close, "field 'mBtnClose'", Button.class);
    // MyBt and AdsorbentViews come from the app's view package, so R.id.btn_bg and
    // R.id.float_points must be declared as those types in the layout.
    target.mMyBtBg = Utils.findRequiredViewAsType(source, R.id.btn_bg, "field 'mMyBtBg'", MyBt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, and a second call throws IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.model = null;
    target.mLlPalyBar = null;
    target.mTvPlayName = null;
    target.mPlayProbar = null;
    target.mTvPlayBtn = null;
    target.mFloatPoints = null;
    target.mBtnClose = null;
    target.mMyBtBg = null;
  }
}
