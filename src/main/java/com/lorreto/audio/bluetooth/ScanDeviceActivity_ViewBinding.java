/*
 * Binds ScanDeviceActivity's views by finding eight views by id under a root view and assigning
 * them to the activity's fields, then sets them back to null on unbind. The one-argument
 * constructor uses the window's decor view as the root. Each lookup is required and checks the
 * view's type, so a missing or mismatched view fails the binding.
 */
package com.lorreto.audio.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class ScanDeviceActivity_ViewBinding implements Unbinder {
  private ScanDeviceActivity target;

  @UiThread
  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target) {
    // The decor view holds the content only after the layout is set, so binding must come after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target, View source) {
    this.target = target;

    // The quoted field description is what the required lookup names in its error when this id is
    // missing.
    target.mTvDisconnect = Utils.findRequiredViewAsType(source, R.id.tv_scan_Disconnect, "field 'mTvDisconnect'", TextView.class);
    target.mTvDevList = Utils.findRequiredViewAsType(source, R.id.tv_scan_DevicesList, "field 'mTvDevList'", TextView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    target.mRlConnected = Utils.findRequiredViewAsType(source, R.id.rl_connected, "field 'mRlConnected'", RelativeLayout.class);
    target.mTvConnectDev = Utils.findRequiredViewAsType(source, R.id.tv_scan_connectDevice, "field 'mTvConnectDev'", TextView.class);
    target.mTvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_scan_connectStatus, "field 'mTvConnectStatus'", TextView.class);
    target.mRecyScan = Utils.findRequiredViewAsType(source, R.id.recyclerView_scan, "field 'mRecyScan'", RecyclerView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.close_scan_pop, "field 'mIvClose'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDeviceActivity target = this.target;
    // unbind can run once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is detached before the fields are cleared, so later unbind calls fail fast
    // instead of touching the activity.
    this.target = null;

    target.mTvDisconnect = null;
    target.mTvDevList = null;
    target.mTvScan = null;
    target.mRlConnected = null;
    target.mTvConnectDev = null;
    target.mTvConnectStatus = null;
    target.mRecyScan = null;
    target.mIvClose = null;
  }
}
