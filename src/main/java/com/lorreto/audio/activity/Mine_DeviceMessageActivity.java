/*
 * Shows details of the connected audio device (name, hardware and firmware versions, type and
 * serial), or a no-device label with a connect prompt. Each onResume checks the Bluetooth
 * connection manager's pairing flag. If it is set, the views are filled from the device info kept
 * in PreferenceStore; otherwise they are cleared. Tapping the switch label starts a device scan
 * through the base class. Returning to the screen runs the check again, so the shown state follows
 * the latest connection.
 */
package com.lorreto.audio.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.DeviceInfoBean;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;

public class Mine_DeviceMessageActivity extends BaseActivity {


    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.hardwareVersion)
    TextView hardwareVersion;
    @BindView(R.id.firmVersion)
    TextView firmVersion;

    @BindView(R.id.tvSwitchDevice)
    TextView tvSwitchDevice;
    @BindView(R.id.deviceType)
    TextView deviceType;
    @BindView(R.id.serialNumber)
    TextView serialNumber;
    @BindView(R.id.tvNoDevice)
    TextView tvNoDevice;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;


    /**
     * Clears every info field and swaps the details layout for the no-device label, so values from
     * an earlier connection do not linger; the switch label becomes a connect prompt.
     */
    private void showNoDevice() {
        LogUtils.logError("设备未连接");
        deviceName.setText("");
        tvSwitchDevice.setText("连接设备");
        hardwareVersion.setText("");
        firmVersion.setText("");
        deviceType.setText("");
        serialNumber.setText("");
        constraintLayout.setVisibility(View.GONE);
        tvNoDevice.setVisibility(View.VISIBLE);
    }

    private void showDeviceInfo(DeviceInfoBean deviceInfoBean) {
        try {
            // A null bean leaves the views as they were. An exception from a getter, such as a
            // null device name reaching equals, is caught below and printed, and fields set before
            // it keep their new values.
            if (deviceInfoBean != null) {
                LogUtils.logError("设备已经连接-DeviceInfoBean:" + deviceInfoBean.toString());
                deviceName.setText(deviceInfoBean.getDeviceName());

                // One specific reported name is replaced by a longer display name; every other
                // name is shown as reported.
                if (deviceInfoBean.getDeviceName().equals("Boba II")){
                    deviceName.setText("Boba II Pro");
                }
                hardwareVersion.setText(deviceInfoBean.getHardwareVersion());
                firmVersion.setText(deviceInfoBean.getFirmwareVersion());
                deviceType.setText(deviceInfoBean.getDeviceType());

                constraintLayout.setVisibility(View.VISIBLE);
                tvNoDevice.setVisibility(View.GONE);
                try {
                    // A serial made of 32 zero characters is shown as blank rather than as digits.
                    // A null serial throws at equals and is caught here.
                    if (deviceInfoBean.getDeviceSerial().equals("00000000000000000000000000000000")) {
                        serialNumber.setText("");
                    } else {
                        serialNumber.setText(deviceInfoBean.getDeviceSerial());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_message;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText("设备信息");
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only on creation, so coming back from the scan flow refreshes
        // the screen.
        if (BluetoothConnectionManager.getInstance().isPairing()) {
            showDeviceInfo(PreferenceStore.getBlueDeviceInfo());
        } else {
            showNoDevice();
        }
        super.onResume();

    }


    @OnClick({R.id.back, R.id.tvSwitchDevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSwitchDevice:
                startScanDevice();
                break;
        }
    }

}
