/*
 * Wires the device-info screen to its layout. It looks up each view by id in the given root,
 * assigns it to the activity's field, and routes taps on the back button and the switch label to
 * onViewClicked. The two clickable views are kept so unbind can detach their listeners. unbind
 * then clears the target and every view field, and can succeed only once.
 */
package com.lorreto.audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.audio.R;

public class Mine_DeviceMessageActivity_ViewBinding implements Unbinder {
  private Mine_DeviceMessageActivity target;

  private View switchDeviceView;

  private View backView;

  @UiThread
  public Mine_DeviceMessageActivity_ViewBinding(Mine_DeviceMessageActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mine_DeviceMessageActivity_ViewBinding(final Mine_DeviceMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so the layout and the field types must stay in step.
    target.mTvStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'mTvStatusBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.hardwareVersion = Utils.findRequiredViewAsType(source, R.id.hardwareVersion, "field 'hardwareVersion'", TextView.class);
    target.firmVersion = Utils.findRequiredViewAsType(source, R.id.firmVersion, "field 'firmVersion'", TextView.class);
    // The switch label is both a field and a click target, so it is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvSwitchDevice, "field 'tvSwitchDevice' and method 'onViewClicked'");
    target.tvSwitchDevice = Utils.castView(view, R.id.tvSwitchDevice, "field 'tvSwitchDevice'", TextView.class);
    switchDeviceView = view;
    // The debouncing listener ignores further taps until the first is handled, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.deviceType, "field 'deviceType'", TextView.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serialNumber, "field 'serialNumber'", TextView.class);
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tvNoDevice, "field 'tvNoDevice'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    Mine_DeviceMessageActivity target = this.target;
    // Nulling target first makes a second call fail at once instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusBar = null;
    target.title = null;
    target.deviceName = null;
    target.hardwareVersion = null;
    target.firmVersion = null;
    target.tvSwitchDevice = null;
    target.deviceType = null;
    target.serialNumber = null;
    target.tvNoDevice = null;
    target.constraintLayout = null;

    switchDeviceView.setOnClickListener(null);
    switchDeviceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
