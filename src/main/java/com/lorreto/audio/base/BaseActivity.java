/*
 * Holds the lifecycle and device plumbing shared by the app's screens. onCreate sets the layout,
 * keeps its root view, binds views, registers on EventBus, starts binding BleService and only then
 * calls initData and initViews, so subclasses find their views bound but bleService still null.
 * Once the binder arrives, bleService is set and onBleServiceConnected runs. The send methods then
 * choose a parameter builder or frame layout from the product name held by LorretoApplication and
 * call bleService.
 */
package com.lorreto.audio.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.ReplaceEffectActivity;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bluetooth.BleService;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.ScanDeviceActivity;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.event.StubEvent;
import com.lorreto.audio.network.LoadingDialog;
import com.lorreto.audio.params.build.BobaIiParamBuilder;
import com.lorreto.audio.params.build.BobaMiniProParamBuilder;
import com.lorreto.audio.params.build.DiyParamsBuilder;
import com.lorreto.audio.params.build.GroupParamsBuilder;
import com.lorreto.audio.params.build.SoundEffectSender;
import com.lorreto.audio.params.build.wrap.ParamsBuilder;
import com.lorreto.audio.params.build.wrap.ParamsBuilderHolder;
import com.lorreto.audio.utils.DialogUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.viewauto.cache.SoundEffectStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base for the app's activities: sets getLayoutId(), binds views, registers on the default
 * EventBus, runs initData() then initViews(), binds BleService and wraps its senders.
 */
public abstract class BaseActivity extends AppCompatActivity {
    // 页面的根视图
    protected View contentView;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; the send methods call
     * it directly, so they need the service connected first.
     */
    protected BleService bleService;
    /**
     * Carries this activity's delayed work; onDestroy clears it, so a pending
     * dismissLoadingDelayed never runs after the screen is gone.
     */
    private Handler handler = new Handler();

    private ServiceConnection bleConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs BleService to run in this process and return its LocalBinder.
            bleService = ((BleService.LocalBinder) service).getService();
            onBleServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleService = null;
        }
    };

    public abstract int getLayoutId();

    public abstract void initData();

    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The first child of the content frame is the root of the layout that was just inflated.
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ButterKnife.bind(this);
        // EventBus rejects a subscriber with no @Subscribe method; emptyEvent gives every subclass
        // at least one.
        EventBus.getDefault().register(this);
        // bindService only starts the connection; the binder arrives later on the main thread
        // through bleConnection, after onCreate has returned.
        bindService(new Intent(this, BleService.class), bleConnection, Context.BIND_AUTO_CREATE);
        bindBleService();
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed work is removed first, then the service binding and EventBus
        // registration made in onCreate are undone.
        handler.removeCallbacksAndMessages(null);
        unbindService(bleConnection);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void emptyEvent(StubEvent bean) {
        //防止局部EventBus一片红
    }

    protected void onBleServiceConnected() {
    }

    public void bindBleService() {
    }

    /**
     * Runs periodically on the main screen and when a web page asks for a refresh.
     */
    public void refreshLoopData() {
    }

    public void setViewHeightToStatusBar(TextView textView) {
        if (textView == null) {
            return;
        }
        // Below Lollipop the height stays 0, so the status-bar placeholder takes no space; it is
        // sized with LinearLayout params at full width.
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            height = BaseFragment.getStatusBarHeight(this);
        }
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void openActivityForResult(int requestCode, Class<?> clazz) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void setBackgroundAlpha(float alpha) {
        DialogUtils.setBackgroundAlpha(this, alpha);
    }

    /**
     * Shows the loading dialog.
     */
    public void setLoadingCancelable(boolean cancelable) {
        LoadingDialog.getInstance(this).showLoading(cancelable);
    }

    /**
     * Closes the loading dialog that is showing, whoever showed it: the app shares one.
     */
    public void dismissLoading() {
        LoadingDialog.getInstance(this).dismiss();
    }

    public void dismissLoadingDelayed() {
        // Closes the shared loading dialog 500 ms later, through the handler that onDestroy
        // clears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        }, 500);
    }

    /**
     * The device reports a connection problem.
     */
    public void showLoading() {
        DialogUtils.showConnectStatusDialog(this);
    }

    public void showConnectDialog() {
        TipDialog.getInstance().setMessage(getString(R.string.tips))
                .setConfirmText("现在连接")
                .setCancelText(getString(R.string.cancel))
                .setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() {
                        startScanDevice();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(this);
    }

    public void startScanDevice() {
        //打开蓝牙页面
        if (BluetoothConnectionManager.getInstance().getAdapter() == null) {
            ToastHelper.showLongToast(this, "设备不支持蓝牙，无法使用");
            return;
        }
        if (!BluetoothConnectionManager.getInstance().isBluetoothEnabled()) {
            // enable() only asks the adapter to turn on and returns before it is on; the scan
            // screen opens at once either way.
            BluetoothConnectionManager.getInstance().getAdapter().enable();
        }
        startActivity(new Intent(this, ScanDeviceActivity.class));
    }

    /**
     * Adds the effect to the device's custom effects and opens the screen that arranges them.
     */
    public void addCustomSoundEffect(SoundEffectBean soundEffectBean, String deviceName) {
        // The new index is the count of custom effects already stored for deviceName, so with 2
        // saved the new one goes to index 2, right after them.
        SoundEffectStore.saveCustomEffect(deviceName, CustomSoundEffectDao2.getInstance().findByName(deviceName).size(), new Gson().toJson(soundEffectBean));
        openActivity(ReplaceEffectActivity.class);
    }

    /**
     * Writes the effect into the device's custom slot (0x96 frames); BleService toasts the device's
     * answer.
     */
    public void setSoundEffect(int slot, SoundEffectBean soundEffectBean) {
        // buildParams splits the effect into packets (isSwitchMode false, isDiyUpdate true); each
        // packet is written to the slot with its own parameter count.
        for (ArrayList<ParamsModelBean> params : new ParamsBuilderHolder(getParamsBuilder()).buildParams(soundEffectBean, false, true)) {
            bleService.sendDeviceSettings(slot, params.size(), true, true, params, true);
        }
    }

    /**
     * Sends the whole effect, built for the connected product.
     */
    public void sendSoundEffectParams(SoundEffectBean soundEffectBean, boolean isSwitchMode, boolean isDiyUpdate) {
        // The connected product's builder splits the effect into one or more parameter lists, and
        // each list goes out in order as its own frame to address 0.
        ArrayList<ArrayList<ParamsModelBean>> paramsList = new ParamsBuilderHolder(getParamsBuilder())
                .buildParams(soundEffectBean, isSwitchMode, isDiyUpdate);
        for (ArrayList<ParamsModelBean> params : paramsList) {
            sendParamPacketV2(0, true, true, params, true);
        }
    }

    protected ParamsBuilder getParamsBuilder() {
        // An empty product name means no device is known and is handled like Modi; any name not
        // listed here falls to the group builder.
        switch (LorretoApplication.getInstance().getProductName()) {
            case "Boba sup4":
                return new SoundEffectSender();
            case "Boba II":
                return new BobaIiParamBuilder();
            case "Boba Mini Pro":
                return new BobaMiniProParamBuilder();
            case "Modi":
            case "":
                return new DiyParamsBuilder();
            default:
                return new GroupParamsBuilder();
        }
    }

    /**
     * These products take a parameter as [no, byte << 4, value]; the others as
     * [no, byte << 5 | value >> 8, value] (the layouts ReceivedDataHandler reads back).
     */
    private boolean isNibbleProduct() {
        // For paramByte 2 and value 300, the second byte is 2 << 4 = 32 in the first layout and 2
        // << 5 | 300 >> 8 = 65 in the second, which carries the value's high bits in that byte.
        switch (LorretoApplication.getInstance().getProductName()) {
            case "":
            case "Modi":
            case "Boba II":
            case "Boba sup4":
            case "Boba Mini Pro":
                return true;
            default:
                return false;
        }
    }

    /**
     * One parameter (0x94 frame).
     */
    public void setBleMode(int paramNo, int paramByte, int value) {
        // Uses the same product split as sendParamPacketV2, so single parameters and parameter
        // lists go out in the same layout.
        if (isNibbleProduct()) {
            bleService.sendLightSetting(paramNo, paramByte, value);
        } else {
            bleService.sendLightParams(paramNo, paramByte, value);
        }
    }

    /**
     * A list of at most 19 parameters (0x94 frame).
     */
    public void sendParamPacketV2(int addr, boolean notify, boolean busy, List<ParamsModelBean> params, boolean flag) {
        if (isNibbleProduct()) {
            // The list's own size is sent as the count, so callers must keep each list within the
            // 19 parameters the frame holds.
            bleService.sendSceneSettings(addr, params.size(), notify, busy, params, flag);
        } else {
            bleService.sendGroupSettings(addr, params.size(), notify, busy, params, flag);
        }
    }

    /**
     * Special-effect download/play step (0xB4 frame).
     */
    public void setBleValue(int step, int index, int value) {
        bleService.sendByteParams(step, index, value);
    }

    /**
     * Custom parameter page request (0x98 frame).
     */
    public void writeCommand(int page, byte group, int flag) {
        bleService.sendByteCommand(page, group, flag);
    }

    public void writeBytes(byte[] data, int code) {
        bleService.sendRaw(data, code);
    }

    /**
     * Sends the stored lock status to the device.
     */
    public void resetBle() {
        bleService.sendCurrentDevice();
    }
}
