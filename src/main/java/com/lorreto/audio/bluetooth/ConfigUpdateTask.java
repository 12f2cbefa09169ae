/*
 * Handles a layout fetch result on the UI thread. Success either starts the next outdated stage
 * through prepareDevice or closes the progress dialog; failure closes it, drops the link and shows
 * a toast.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.viewauto.cache.CacheUpdateUtil;

class ConfigUpdateTask implements Runnable {
    final ConfigUpdateCallback callback;
    final boolean success;

    ConfigUpdateTask(ConfigUpdateCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            // needsUpdate is checked again so that a device with another stage still outdated
            // continues the chain instead of stopping here.
            if (CacheUpdateUtil.needsUpdate(callback.deviceName)) {
                ConfigUpdateCallback current = callback;
                current.activity.prepareDevice(current.deviceName);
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
