/*
 * Handles a rule fetch result on the UI thread in the same way as ConfigUpdateTask, except that on
 * success it first copies the loader's failure flag into the activity's updatePending.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.viewauto.cache.CacheUpdateUtil;

class UpdateResultTask implements Runnable {
    final UpdateResultCallback callback;
    final boolean success;

    UpdateResultTask(UpdateResultCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            UpdateResultCallback current = callback;
            // updatePending is overwritten, not combined, so a true set by the offline check in
            // prepareDevice becomes false whenever the loader reports no failure; the layout and
            // home loaders later read this value.
            current.activity.updatePending = current.loader.isFailed();
            if (CacheUpdateUtil.needsUpdate(current.deviceName)) {
                UpdateResultCallback next = callback;
                next.activity.prepareDevice(next.deviceName);
            } else {
                callback.activity.dismissProgress();
            }
        } else {
            callback.activity.dismissProgress();
            callback.activity.connectManager.disconnect();
            ToastHelper.showShortToast(callback.activity, "设备数据更新失败，请重试");
        }
    }
}
