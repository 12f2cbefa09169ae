/*
 * Shows Bluetooth devices by name, each with a coloured status label derived from the device's
 * bond state.
 */
package com.lorreto.audio.adapter;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.audio.R;

import java.util.List;

public class BlueDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    public BlueDeviceAdapter(int layoutResId, @Nullable List<BluetoothDevice> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        TextView tv_scan_status = helper.getView(R.id.tv_scan_status);
        //判断该设备是否绑定
        if (item.getBondState() == BluetoothDevice.BOND_NONE) {
            tv_scan_status.setTextColor(Color.parseColor("#FF56C5FF"));
            tv_scan_status.setText("未配对");
        }else if (item.getBondState() == BluetoothDevice.BOND_BONDED) {
            tv_scan_status.setTextColor(Color.parseColor("#FF56C5FF"));
            tv_scan_status.setText("已配对");
        }else if (item.getBondState() == BluetoothDevice.BOND_BONDING) {
            tv_scan_status.setTextColor(Color.parseColor("#FFFFB60F"));
            tv_scan_status.setText("已连接");
        }
        // Concatenating with an empty string turns a null device name into the text "null" rather
        // than passing null to setText.
        helper.setText(R.id.tv_scan_name,""+item.getName());
    }
}
