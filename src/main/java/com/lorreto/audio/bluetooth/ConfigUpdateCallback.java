/*
 * Receives the layout fetch result started by ScanDeviceActivity.prepareDevice and passes it to a
 * ConfigUpdateTask on the UI thread, where the activity's dialogs and views may be touched.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.viewauto.listener.ToggleListener;

class ConfigUpdateCallback implements ToggleListener {
    final String deviceName;
    final ScanDeviceActivity activity;

    ConfigUpdateCallback(ScanDeviceActivity activity, String deviceName) {
        this.activity = activity;
        this.deviceName = deviceName;
    }

    @Override
    public void onToggle(boolean success) {
        activity.runOnUiThread(new ConfigUpdateTask(this, success));
    }
}
