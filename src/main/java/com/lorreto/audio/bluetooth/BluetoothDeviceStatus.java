/*
 * Pairs a BluetoothDevice with an integer use status so device lists can be sorted by that status,
 * highest first. An instance made with the no-argument constructor starts at status 4 with no
 * device.
 */
package com.lorreto.audio.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;

public class BluetoothDeviceStatus implements Comparable<BluetoothDeviceStatus> {
    private int usestatus = 4;

    private BluetoothDevice bluetoothDevice;


    public BluetoothDeviceStatus() {
        super();
    }

    public BluetoothDeviceStatus(int useStatus, BluetoothDevice bluetoothDevice) {
        super();
        this.usestatus = useStatus;
        this.bluetoothDevice = bluetoothDevice;
    }


    /**
     * 排序
     */
    @Override
    public int compareTo(@NonNull BluetoothDeviceStatus another) {
        // Subtracts this status from the other's, so higher statuses sort first: comparing an
        // entry with status 1 to one with status 4 gives 4 - 1 = 3, which places the status-4
        // entry ahead.
        return another.getUseStatus() - getUseStatus();
    }


    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }


    public int getUseStatus() {
        return usestatus;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }


    public void setUseStatus(int useStatus) {
        this.usestatus = useStatus;
    }

    @Override
    public String toString() {
        return "BluetoothDeviceStatus{" +
                "usestatus=" + usestatus +
                ", bluetoothDevice=" + bluetoothDevice +
                '}';
    }

}
