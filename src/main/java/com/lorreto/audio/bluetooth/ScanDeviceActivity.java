/*
 * Lists devices found by a Bluetooth scan, shows a row for the connected known device, and drives
 * connecting, disconnecting and per-device config updates. initBluetooth runs
 * ProfileConnectRunnable on a worker thread, which reads connected devices from a profile proxy
 * and posts a message so messageHandler fills or hides that row on the main thread. Tapping the
 * row with a non-shared name runs checkDeviceAndConnect, which checks app version limits and, when
 * cached data is outdated, starts prepareDevice, whose loader callbacks re-enter it stage by
 * stage. EventBus events close the progress dialog, finish the screen or start the delayed
 * 101-then-102 disconnect sequence.
 */
package com.lorreto.audio.bluetooth;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.BlueDeviceAdapter;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.TipDialogEvent;
import com.lorreto.audio.utils.DeviceInfoUtils;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.LoadingDialogUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.NetworkUtils;
import com.lorreto.audio.utils.PermissionUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.viewauto.cache.CacheUpdateUtil;
import com.lorreto.audio.viewauto.cache.HomeSoundLoader;
import com.lorreto.audio.viewauto.cache.LayoutCacheLoader;
import com.lorreto.audio.viewauto.cache.RuleCacheLoader;
import com.lorreto.audio.viewauto.listener.ToggleListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanDeviceActivity extends BaseActivity {
    /**
     * Package-visible because ConfigUpdateTask and UpdateResultTask call disconnect on it;
     * onCreate assigns the shared BluetoothConnectionManager instance, and initBluetooth fetches
     * it again if it is null.
     */
    BluetoothConnectionManager connectManager;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    private ProgressDialog progressDialog;
    @BindView(R.id.recyclerView_scan)
    RecyclerView mRecyScan;
    /**
     * Backing list of the RecyclerView adapter, created in initData and replaced wholesale by each
     * scan result, so a clicked position indexes this list.
     */
    private List<BluetoothDevice> devices;
    private BluetoothAdapter bluetoothAdapter;
    private BlueDeviceAdapter deviceAdapter;
    @BindView(R.id.tv_scan_Disconnect)
    TextView mTvDisconnect;
    @BindView(R.id.tv_scan_DevicesList)
    TextView mTvDevList;
    @BindView(R.id.rl_connected)
    RelativeLayout mRlConnected;
    @BindView(R.id.tv_scan_connectDevice)
    TextView mTvConnectDev;
    @BindView(R.id.tv_scan_connectStatus)
    TextView mTvConnectStatus;

    @BindView(R.id.close_scan_pop)
    AppCompatImageView mIvClose;
    /**
     * Set true by prepareDevice when the network is unavailable, reset on the update dialog's
     * confirm, and overwritten by UpdateResultTask with the rule loader's failure flag; passed as
     * the first argument to the layout and home loaders.
     */
    boolean updatePending;

    /**
     * Main-thread handler for three message kinds: 0 refreshes the connected-device row, 101
     * disconnects and schedules 102, and 102 posts event 502, closes the progress dialog and
     * re-reads the connected device.
     */
    Handler messageHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LogUtils.logTrace("getConnectedDevice mHandler: ");
                    try {
                        // arg1 is 0 only when ProfileConnectRunnable matched a device; arg1 1 (an
                        // empty proxy list or a failed 109 event) or an unknown name hides the row
                        // and clears its texts.
                        if (msg.arg1 == 0 && DeviceUtils.isKnownDevice(connectManager.getDeviceName())) {
                            mRlConnected.setVisibility(View.VISIBLE);
                            // The same device name is shown either way; only the status text and
                            // its color follow isPairing.
                            if (connectManager.isPairing()) {
                                mTvConnectDev.setText(connectManager.getDeviceName());
                                mTvConnectStatus.setTextColor(Color.parseColor("#FFFFB60F"));
                                mTvConnectStatus.setText("已连接");
                            } else {
                                mTvConnectDev.setText(connectManager.getDeviceName());
                                mTvConnectStatus.setTextColor(Color.parseColor("#FF56C5FF"));
                                mTvConnectStatus.setText("未连接");
                            }
                        } else {
                            mTvConnectDev.setText("");
                            mTvConnectStatus.setText("");
                            mRlConnected.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception from the manager or the views is printed, leaving the row
                        // as it was.
                        e.printStackTrace();
                    }
                    break;
                case 101:
                    if (connectManager != null) {
                        // Reconnection is turned off before disconnecting; 102 is queued even when
                        // connectManager is null, so the follow-up runs in both cases.
                        BluetoothConnectionManager.getInstance().setReconnectEnabled(false);
                        connectManager.disconnect();
                    }
                    // Case 102 runs 500 ms later; event 501 takes this same path without the
                    // one-second wait of the disconnect button.
                    messageHandler.sendEmptyMessageDelayed(102, 500);
                    break;
                case 102:
                    LogUtils.logDebug("socket 102 断开成功  ");
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(502);
                    EventBus.getDefault().post(messageEvent);
                    dismissProgress();
                    // Queuing the profile query again lets the row be refreshed once the link has
                    // been dropped.
                    initBluetooth();
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_device;
    }

    /**
     * Package-visible so ConfigUpdateTask and UpdateResultTask can close the loading dialog; this
     * and showProgress both go through LoadingDialogUtils.
     */
    final void dismissProgress() {
        LoadingDialogUtils.dismissDialog();
    }

    @Override
    public void initViews() {

    }

    /**
     * Opens the socket link to the manager's current device. A null device or one already pairing
     * only gets a toast. Otherwise a progress dialog opens and an analytics event is logged before
     * connectSocket; a false return closes the dialog at once, while on true it stays open for a
     * later event, such as code 5 with success false, to close it.
     */
    private void connectCurrentDevice() {
        if (connectManager.getDevice() == null) {
            ToastHelper.showLongToast(this, "请先连接设备");
        } else if (connectManager.isPairing()) {
            ToastHelper.showLongToast(this, "当前设备处于连接状态");
        } else {
            if (connectManager.getDevice() != null) {
                showProgress(this, "蓝牙通讯建立中...");
                MobclickAgent.onEvent(this, "connectBluetooth");
                if (!connectManager.connectSocket()) {
                    dismissProgress();
                }
            } else {
                ToastHelper.showLongToast(this, "先连接设备");
            }
        }
    }

    /**
     * Decides whether a device may connect, in this order: app version limits, then outdated
     * cached config, then shared-name handling. Names that containsDeviceName does not find skip
     * every check and connect directly unless their Bluetooth name is shared, in which case
     * nothing happens.
     */
    private void checkDeviceAndConnect() {
        final String nameFinal = DeviceUtils.resolveDeviceName(connectManager.getDeviceName());
        if (DeviceUtils.containsDeviceName(nameFinal)) {
            try {
                int localVersionCode = DeviceInfoUtils.getVersionCode(this);
                ProductListBean.AppDeviceListBean appDeviceList = DeviceUtils.findAppDevice(nameFinal);
                if (appDeviceList != null && appDeviceList.getAppDeviceLayout() != null) {
                    // Worked check: with minSupportVersion 30 and maxSupportVersion 40, a local
                    // version code of 25 or 41 disconnects with a toast and returns, while 30
                    // through 40 passes on.
                    if (appDeviceList.getAppDeviceLayout().getMinSupportVersion() > localVersionCode) {
                        connectManager.disconnect();
                        ToastHelper.showShortToast(this, "当前App版本暂时不支持此设备，请升级版本");
                        return;
                    } else if (appDeviceList.getAppDeviceLayout().getMaxSupportVersion() < localVersionCode) {
                        connectManager.disconnect();

                        ToastHelper.showShortToast(this, "当前App版本更新太快，设备支持马上跟进。");
                        return;
                    }
                } else {
                    // A device with no entry or no layout is rejected the same way.
                    connectManager.disconnect();
                    ToastHelper.showShortToast(this, "当前App暂时不支持此设备,等待更新。");
                    return;
                }
            } catch (Exception e) {
                // Exceptions in the version check are printed and flow continues to the update
                // check, so they never reject the device.
                e.printStackTrace();
            }


            // Outdated data has to be refreshed before connecting: the dialog's cancel
            // disconnects, and confirm opens a progress dialog and starts the prepareDevice chain
            // with updatePending cleared.
            if (CacheUpdateUtil.needsUpdate(nameFinal)) {
                String[] permission = new String[0];
                if (PermissionUtils.hasPermissions(this, permission)) {
                    TipDialog.getInstance().setMessage("当前使用设备有参数需要更新，需要更新之后才能正常连接使用。")
                            .setConfirmText("现在更新")
                            .setCancelText("稍后更新")
                            .setListener(new TipDialog.OnTipClickListener() {
                                @Override
                                public void onCancel() {
                                    connectManager.disconnect();
                                }

                                @Override
                                public void onConfirm() {
                                    showProgress(ScanDeviceActivity.this, "获取当前设备配置信息，请稍候进行连接...");
                                    updatePending = false;
                                    prepareDevice(nameFinal);
                                }
                            })
                            .show(this);
                } else {
                    // Request code 1 is the one onRequestPermissionsResult checks.
                    PermissionUtils.requestPermissions(this, permission, 1);
                }
            } else {
                // For a shared Bluetooth name this screen does not connect itself: it saves the
                // name as the last device, posts ProductChangeEvent and event 1012, and closes.
                if (DeviceUtils.hasDuplicateBluetoothName(connectManager.getDeviceName())) {
                    LorretoApplication.getInstance().saveLastDevice(connectManager.getDeviceName());
                    EventBus.getDefault().post(new ProductChangeEvent());
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(1012);
                    EventBus.getDefault().post(messageEvent);
                    finish();
                } else {
                    connectCurrentDevice();
                }
            }
        } else {
            // 无特定配置，常规连接
            if (!DeviceUtils.hasDuplicateBluetoothName(connectManager.getDeviceName())) {
                connectCurrentDevice();
            }
        }
    }

    /**
     * Worker-thread task that finds the connected known device. After a 100 ms pause it reads the
     * state of A2DP, then headset, then health; 2 is BluetoothProfile.STATE_CONNECTED, so
     * connectState stays 2 if any of them is connected and becomes -1 otherwise. With -1 no proxy
     * is requested and the row is left unchanged.
     */
    @SuppressLint("MissingPermission")
    private class ProfileConnectRunnable implements Runnable {
        @Override
        public void run() {
            SystemClock.sleep(100);
            int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            int connectState = a2dp;
            if (a2dp != 2) {
                if (headset == 2) {
                    connectState = headset;
                } else if (health == 2) {
                    connectState = health;
                } else {
                    connectState = -1;
                }
            }
            if (connectState != -1) {
                BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceDisconnected(int profile) {
                    }

                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        // Every known device in the proxy list is tested and a later match
                        // overwrites an earlier one. While the manager is connected, only a device
                        // with the same address as the manager's device can match, so an existing
                        // link is never swapped for another device.
                        BluetoothDevice device = null;
                        List<BluetoothDevice> devices = proxy.getConnectedDevices();
                        if (devices != null && devices.size() > 0) {
                            for (BluetoothDevice dev : devices) {
                                if (DeviceUtils.isKnownDevice(dev.getName())) {
                                    if (!connectManager.isConnected() || (connectManager.getDevice() != null
                                            && connectManager.getDevice().getAddress().equals(dev.getAddress()))) {
                                        device = dev;
                                    }
                                }

                            }
                            // If devices exist but none matches, no message is posted and the row
                            // keeps its current state.
                            if (device != null) {
                                connectManager.setDevice(device);
                                Message message = messageHandler.obtainMessage();
                                message.what = 0;
                                message.arg1 = 0;
                                messageHandler.sendMessageDelayed(message, 300);
                            }

                        } else {
                            // A null or empty list hides the row through arg1 1.
                            Message message = messageHandler.obtainMessage();
                            message.what = 0;
                            message.arg1 = 1;
                            messageHandler.sendMessage(message);
                        }

                        try {
                            // The proxy is closed once the list has been read, whatever the
                            // outcome.
                            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, proxy);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                try {
                    bluetoothAdapter.getProfileProxy(ScanDeviceActivity.this, listener, connectState);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Refreshes one outdated cached stage per call, checked in the order rule, layout, home, and
     * hands the loader a callback that re-enters this method while CacheUpdateUtil.needsUpdate
     * still reports true. For example, with rule and home outdated, this call fetches the rule and
     * UpdateResultTask calls back here to start on whichever stage is still outdated. A device
     * missing the data a stage needs gets a toast, the dialog closed and a disconnect. If no stage
     * is outdated the call does nothing.
     */
    final void prepareDevice(String targetName) {
        ProductListBean.AppDeviceListBean findAppDevice = DeviceUtils.findAppDevice(targetName);
        if (findAppDevice == null) {
            ToastHelper.showShortToast(this, "暂时不支持此设备");
            dismissProgress();
            connectManager.disconnect();
            return;
        }
        // Only the flag is set; the fetch still runs when offline, and the value reaches the
        // layout and home loaders as their first argument.
        if (!NetworkUtils.isNetworkAvailable()) {
            updatePending = true;
        }


        if (CacheUpdateUtil.isRuleOutdated(targetName)) {
            if (findAppDevice.getProductId().isEmpty() || findAppDevice.getUpdateTime() == null) {
                ToastHelper.showShortToast(this, "暂时不支持此设备");
                dismissProgress();
                connectManager.disconnect();
                return;
            }

            RuleCacheLoader loader = new RuleCacheLoader();
            // UpdateResultCallback keeps the loader so UpdateResultTask can copy its failure flag
            // into updatePending.
            loader.fetchRule(this, targetName, findAppDevice.getUpdateTime().getTime(), findAppDevice.getProductId(), new UpdateResultCallback(this, loader, targetName));
        } else if (CacheUpdateUtil.isLayoutOutdated(targetName)) {
            if (findAppDevice.getAppDeviceLayout() == null) {
                ToastHelper.showShortToast(this, "暂时不支持此设备");
                dismissProgress();
                connectManager.disconnect();
                return;
            }
            if (findAppDevice.getAppDeviceLayout().getUrl().isEmpty()) {
                ToastHelper.showShortToast(this, "暂时不支持此设备");
                dismissProgress();
                connectManager.disconnect();
                return;
            }
            // ConfigUpdateCallback routes the result to ConfigUpdateTask, which continues the
            // chain or only closes the dialog; this stage starts no connect.
            new LayoutCacheLoader().fetchLayout(updatePending, findAppDevice.getAppDeviceLayout().getUrl(), targetName, findAppDevice.getAppDeviceLayout().getUpdateTime().getTime(), this, new ConfigUpdateCallback(this, targetName));
        } else if (CacheUpdateUtil.isHomeOutdated(targetName)) {
            if (findAppDevice.getAppGenre() == null) {
                ToastHelper.showShortToast(this, "3暂时不支持此设备");
                dismissProgress();
                connectManager.disconnect();
                return;
            }
            HomeSoundLoader homeSoundLoader = new HomeSoundLoader();
            // Only the home stage connects on success, through connectCurrentDevice when a device
            // is still set, and shows a toast when none is.
            homeSoundLoader.loadHome(updatePending, this, findAppDevice.getGenreId(), targetName, findAppDevice.getAppGenre().getUpdateTime().getTime(), new ToggleListener() {
                @Override
                public void onToggle(boolean flag) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flag) {
                                if (connectManager.getDevice() == null) {
                                    ToastHelper.showLongToast(ScanDeviceActivity.this, "蓝牙设备断开");
                                } else {
                                    // The link was closed for the update (MainActivity, event
                                    // 1011), so a shared Bluetooth name reconnects too; its next
                                    // device info runs the no-update branch of checkDeviceAndConnect.
                                    connectCurrentDevice();
                                }
                                dismissProgress();
                            } else {
                                ToastHelper.showShortToast(ScanDeviceActivity.this, "设备数据更新失败，请重试");
                                dismissProgress();
                                connectManager.disconnect();
                            }
                        }
                    });

                }
            });
        }
    }

    private void showProgress(Context context, String message) {
        LoadingDialogUtils.showDialog(context,message);
    }

    /**
     * Each found-device callback replaces the whole list with the given one instead of appending,
     * so the adapter shows the scanner's latest set; the mTvScan null checks skip view updates
     * when the view is not bound.
     */
    private void startScan() {
        bleService.startScan(new ScanCallback() {
            @Override
            public void onScanStarted() {
                if (mTvScan != null) {
                    devices.clear();
                    deviceAdapter.notifyDataSetChanged();
                    mTvScan.setText("扫描中...");
                }
            }

            @Override
            public void onDeviceFound(List<BluetoothDevice> list, BluetoothDevice devicess) {
                devices.clear();
                devices.addAll(list);
                deviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanFinished(List<BluetoothDevice> bluetoothDevices) {
                if (mTvScan != null) {
                    mTvScan.setText("重新搜索");
                }
            }
        });
    }

    /**
     * Also called from message 102 and event 109 to re-run the profile query; the null branch
     * fetches the manager and adapter in case they are not set yet.
     */
    public void initBluetooth() {
        if (connectManager == null) {
            connectManager = BluetoothConnectionManager.getInstance();
            bluetoothAdapter = connectManager.getAdapter();
        }

        //当前已连接设备
        ProfileConnectRunnable profileConnectRunnable = new ProfileConnectRunnable();
        // The query runs on TaskExecutor because ProfileConnectRunnable sleeps and makes Bluetooth
        // calls.
        TaskExecutor.getInstance().execute(profileConnectRunnable);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android O the requested orientation is set to unspecified; from O on it is left as
        // it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        connectManager = BluetoothConnectionManager.getInstance();
        bluetoothAdapter = connectManager.getAdapter();
        // The manager is assigned first, so initBluetooth's null branch is skipped here.
        initBluetooth();
    }

    @Override
    public void initData() {
        // The list and adapter are created here, so scan callbacks and events that touch devices
        // depend on initData having run.
        devices = new ArrayList<>();
        deviceAdapter = new BlueDeviceAdapter(R.layout.item_test, devices);
        mRecyScan.setLayoutManager(new LinearLayoutManager(this));
        mRecyScan.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bleService.stopScan();
                if (bluetoothAdapter == null)
                    return;
                BluetoothDevice device = devices.get(position);
                showProgress(ScanDeviceActivity.this, device.getName() + "配对中...");
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The old link is torn down with reconnection off and the stored device
                        // cleared before connectProfile; either outcome closes the progress
                        // dialog.
                        BluetoothConnectionManager.getInstance().setReconnectEnabled(false);
                        BluetoothConnectionManager.getInstance().disconnect();
                        BluetoothConnectionManager.getInstance().setDevice(null);
                        if (connectManager != null) {
                            connectManager.connectProfile(device, new ConnectionListener() {
                                @Override
                                public void onConnected() {
                                    dismissProgress();
                                }

                                @Override
                                public void onDisconnected() {
                                    dismissProgress();
                                }
                            });
                        }
                    }
                });
            }
        });
        mTvScan.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // When Bluetooth is off the tap only asks to enable it and returns, so a second
                // tap is needed to scan; while discovery runs, a tap cancels it instead.
                if (!bluetoothAdapter.isEnabled()) {
                    ToastHelper.showLongToast(ScanDeviceActivity.this, "蓝牙功能尚未打开，请打开蓝牙");
                    bluetoothAdapter.enable();
                    return;
                }
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                } else {
                    startScan();
                }
            }
        });
        mTvDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an active connection starts the disconnect: event 1101 is posted at once,
                // and message 101 follows one second later unless event 501 arrives first and
                // removes it.
                if (BluetoothConnectionManager.getInstance().isConnected()) {
                    MessageEvent busEvent = new MessageEvent();
                    busEvent.success = true;
                    busEvent.setCode(1101);
                    EventBus.getDefault().post(busEvent);
                    showProgress(ScanDeviceActivity.this, "通讯断开中...");
                    messageHandler.sendEmptyMessageDelayed(101, 1000);
                }
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRlConnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is cleared before either path; shared Bluetooth names connect
                // directly and skip the version and update checks of checkDeviceAndConnect.
                LorretoApplication.getInstance().clearSession();
                if (DeviceUtils.hasDuplicateBluetoothName(connectManager.getDeviceName())) {
                    connectCurrentDevice();
                } else {
                    checkDeviceAndConnect();
                }
            }
        });
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onDestroy() {
        super.onDestroy();
        bleService.stopScan();
        dismissProgress();
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // Dropping every queued message keeps a pending 0, 101 or 102 from touching views or the
        // manager after destruction.
        messageHandler.removeCallbacksAndMessages(null);
        // resumed is set in onResume and cleared only here, so it stays true while this screen is
        // paused but not yet destroyed.
        LorretoApplication.getInstance().resumed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Codes not listed below are ignored.
        switch (messageEvent.getCode()) {
            case 5:
                if (!messageEvent.success) {
                    dismissProgress();
                }
                break;
            case 101:
                // Event 101 closes this screen only for devices whose Bluetooth name is not
                // shared.
                if (!DeviceUtils.hasDuplicateBluetoothName(connectManager.getDeviceName())) {
                    dismissProgress();
                    finish();

                }
                break;
            case 109:
                // On success the connected row is re-queried and the scan list emptied; on failure
                // the row is hidden. The dialog closes in both cases.
                if (messageEvent.success) {

                    initBluetooth();
                    devices.clear();
                    deviceAdapter.notifyDataSetChanged();
                } else {
                    Message message = messageHandler.obtainMessage();
                    message.what = 0;
                    message.arg1 = 1;
                    messageHandler.sendMessage(message);
                }
                dismissProgress();
                break;
            case 501:
                if (connectManager != null) {
                    // Removing a queued 101 keeps the disconnect button's delayed path from
                    // disconnecting and scheduling 102 a second time.
                    messageHandler.removeMessages(101);
                    BluetoothConnectionManager.getInstance().setReconnectEnabled(false);
                    connectManager.disconnect();
                    messageHandler.sendEmptyMessageDelayed(102, 500);
                }

                break;
            case MessageEvent.DEVICE_BOUND:

                // Only shared Bluetooth names are handled: success runs the full connect checks
                // while resumed is set, and failure disconnects with a toast. The dialog closes
                // for every DEVICE_BOUND event.
                if (DeviceUtils.hasDuplicateBluetoothName(connectManager.getDeviceName())) {
                    if (messageEvent.success) {
                        if (LorretoApplication.getInstance().resumed) {
                            checkDeviceAndConnect();
                        }

                    } else {
                        connectManager.disconnect();
                        ToastHelper.showLongToast(this, "设备产品ID为空，连接出现问题");

                    }
                }
                dismissProgress();
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request in checkDeviceAndConnect; the tip dialog appears only after a
        // denial for which the system will no longer show a rationale, and permissions[0] is read
        // only once grantResults is known to be non-empty.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            DialogHelper.showPermissionTip(this, "存储");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LorretoApplication.getInstance().resumed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTipDialog(TipDialogEvent event) {
        dismissProgress();
        showLoading();
        BluetoothConnectionManager.getInstance().setReconnectEnabled(false);
        BluetoothConnectionManager.getInstance().disconnect();

    }
}
