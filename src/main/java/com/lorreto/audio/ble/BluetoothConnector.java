package com.lorreto.audio.ble;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.lorreto.audio.LorretoApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothConnector {
    private BluetoothA2dp a2dpProfile = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private DiscoveryListener listener = null;
    List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

    public interface DiscoveryListener {
        //搜索开始回调
        public void onScanStarted();

    }

    /**
     * Returns silently unless enableBluetooth has set the adapter and Android has handed over the
     * A2DP profile.
     * Bonding and connecting both go through reflection, and any failure only prints a stack
     * trace.
     */
    public void connectDevice(BluetoothDevice device) {
        if (a2dpProfile == null) {
            return;
        }
        if (bluetoothAdapter == null) {
            return;
        }
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            try {
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                createBondMethod.invoke(device);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // 忙等待直到配对完成
        // A pairing that is declined or fails goes from bonding back to none: nothing connects.
        boolean bonding = false;
        while (true) {
            int bondState = device.getBondState();
            if (bondState == BluetoothDevice.BOND_BONDED) {
                break;
            }
            if (bondState == BluetoothDevice.BOND_BONDING) {
                bonding = true;
            } else if (bonding) {
                return;
            }
        }
        try {
            Method connectMethod = a2dpProfile.getClass().getDeclaredMethod("connect", BluetoothDevice.class);
            connectMethod.setAccessible(true);
            connectMethod.invoke(a2dpProfile, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableBluetooth() {

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
        bluetoothAdapter.getProfileProxy(LorretoApplication.getInstance(), new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                a2dpProfile = (BluetoothA2dp) proxy;
            }

            @Override
            public void onServiceDisconnected(int profile) {
                a2dpProfile = null;
            }
        }, BluetoothProfile.A2DP);

    }

    /**
     * Needs enableBluetooth and setListener to have been called first, or the adapter or listener
     * is null here. Blocks until discovery stops.
     */
    public void startScan() {
        devices.clear();
        bluetoothAdapter.startDiscovery();
        listener.onScanStarted();
        // 忙等待直到搜索结束
        while (true) {
            if (!bluetoothAdapter.isDiscovering()) {
                break;
            }
        }

        bluetoothAdapter.cancelDiscovery();
    }

    public void setListener(DiscoveryListener listener) {
        this.listener = listener;
    }

    public void setDevices(List<BluetoothDevice> devices) {
        this.devices = devices;
    }
}
