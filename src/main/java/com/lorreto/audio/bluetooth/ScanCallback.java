/*
 * Scan callbacks: scan start, each found device together with a device list, and the final device
 * list.
 */
package com.lorreto.audio.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface ScanCallback {

    void onScanStarted();

    void onDeviceFound(List<BluetoothDevice> deviceList, BluetoothDevice device);

    void onScanFinished(List<BluetoothDevice> deviceList);

}
