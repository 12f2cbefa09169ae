/*
 * Receives the rule fetch result and posts an UpdateResultTask to the UI thread, keeping the
 * RuleCacheLoader so the task can ask whether that loader failed.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.viewauto.cache.RuleCacheLoader;
import com.lorreto.audio.viewauto.listener.ToggleListener;

class UpdateResultCallback implements ToggleListener {
    final RuleCacheLoader loader;
    final String deviceName;
    final ScanDeviceActivity activity;

    UpdateResultCallback(ScanDeviceActivity activity, RuleCacheLoader loader, String deviceName) {
        this.activity = activity;
        this.loader = loader;
        this.deviceName = deviceName;
    }

    @Override
    public void onToggle(boolean success) {
        activity.runOnUiThread(new UpdateResultTask(this, success));
    }
}
