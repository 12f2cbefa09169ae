/*
 * Runs in the background to own the Bluetooth command channel to the audio device, reacting to
 * system Bluetooth broadcasts and to EventBus MessageEvents that are dispatched by their code.
 * Every outgoing frame is wrapped in a MessageEvent tagged with a code and put on the shared
 * CommandQueue under queueLock. A frame is handed to the WriteThread straight away only when it is
 * the sole queued item; otherwise the write callback (code 107) removes the head and sends the
 * next, so frames go out one at a time. After a handshake, a heartbeat thread checks lastRecvTime
 * every second, disconnects after seven silent seconds and sends a keep-alive frame every fourth
 * tick. On creation the service also reports app launch details to the server and refreshes the
 * cached product list, falling back to a bundled asset when the request fails.
 */
package com.lorreto.audio.bluetooth;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.OpenAppBean;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.AssetBeanLoader;
import com.lorreto.audio.utils.ChannelHelper;
import com.lorreto.audio.utils.DeviceInfoUtils;
import com.lorreto.audio.utils.DeviceUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.viewauto.cache.ProductCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *后台蓝牙连接服务
 */
public class BleService extends Service {

    /**
     * Devices found in the current discovery, with bonded devices at the front; cleared when a
     * scan starts and again after discovery finishes.
     */
    private List<BluetoothDevice> scanResults;
    /**
     * Set by startScan and dropped once discovery finishes, so each scan reports its finish to the
     * callback once.
     */
    private ScanCallback scanCallback;
    private BleService.LocalBinder binder = new BleService.LocalBinder();
    private static final String TAG = "BleService";
    /**
     * Guards the CommandQueue in enqueueData and in the code 107 handler, so the "only item, send
     * now" check and the "poll head, send next" step never interleave.
     */
    private static final Object queueLock = new Object();
    /**
     * The running service, for senders that hold no binding; null while none runs.
     */
    private static BleService instance;

    /**
     * Set true by the HeartbeatThread constructor and false when its loop ends; onEvent reads it
     * so a second handshake does not start a second heartbeat thread.
     */
    private boolean heartbeatRunning; // 标记新的heartbeatThread线程启动/停止状态
    /**
     * Incremented on each sendCurrentDevice call.
     */
    public static int pollCount = 0;
    /**
     * Heartbeat loop ticks since the last keep-alive; reset to 0 when a keep-alive is sent and
     * when a new heartbeat thread starts.
     */
    private static int heartbeatCount = 0;
    /**
     * Not assigned in this class. The heartbeat loop treats it as epoch milliseconds, so while it
     * is still 0 the gap is huge and the first tick disconnects.
     */
    public static long lastRecvTime;
    /**
     * With the one-second sleep per tick, a keep-alive goes out about every 4 seconds.
     */
    public static final int HEARTBEAT_LIMIT = 4;

    /**
     * 蓝牙适配器
     */
    BluetoothAdapter bluetoothAdapter = BluetoothConnectionManager.getInstance().getAdapter();

    public static BleService getInstance() {
        return instance;
    }

    /**
     * Returned from onBind, so clients bound in the same process can call this service's methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logTrace("==========service onCreate==========");
        // Published before the receiver and the network call start, so getInstance works for
        // anything those trigger.
        instance = this;
        // Paired with the unregister in onDestroy; onEvent is then called on the main thread for
        // every MessageEvent posted.
        EventBus.getDefault().register(this);
        scanResults = new ArrayList<>();
        registerBluetoothReceiver();
        // Runs on every service creation, so each start reports app launch and may refresh the
        // device list.
        uploadAppInfo();
    }

    /**
     * If the link is still up, writes a close frame on the socket before the connection manager is
     * destroyed; destroy() stops the write thread, so the queue could not carry it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so senders using getInstance stop reaching a service that is shutting
        // down.
        instance = null;
        unregisterReceiver(bluetoothReceiver);
        // Cancels any pending stopScanTask; the scan timeout is the only thing posted to this
        // handler.
        handler.removeCallbacksAndMessages(null);
        //service销毁时 仍连接则通知发送关闭指令
        BluetoothConnectionManager manager = BluetoothConnectionManager.getInstance();
        if (manager.isConnected() && manager.getReceiveThread() != null) {
            // Command byte 0 is the same frame that code 1101 sends through the queue.
            WriteThread.writeFrame(CommandFrames.buildCommandFrame((byte) 0));
            AppConfig.bleState = 0;
        }
        BluetoothConnectionManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created on the thread that constructs the service, so stopScanTask runs on that thread's
     * looper.
     */
    Handler handler = new Handler();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        LogUtils.logError("BleService onEvent ThreadId：" + Thread.currentThread().getId() + " msg=" + event.getCode());
        switch (event.getCode()) {
            case 5:
            case 6://  握手是否成功回调
                // On success the handshake frame goes out, and a heartbeat starts only if none is
                // running. On failure, pairing is cleared and the data link is dropped.
                if (event.success) {
                    sendHandshake();//发送握手
                    if (!heartbeatRunning) {//保活
                        new HeartbeatThread().start();
                        // Reset after start(); the constructor has already set heartbeatRunning,
                        // so a handshake that follows quickly sees it as true.
                        heartbeatCount = 0;

                    }
                } else {//握手失败 断开数据连接
                    BluetoothConnectionManager.getInstance().setPairing(false);
                    /*断开数据连接*/
                    BluetoothConnectionManager.getInstance().disconnect();
                    ToastHelper.showLongToast(this, "设备尝试连接失败！");
                }
                break;
            case 29:
                // sendCurrentDevice tags its frame 29 and queryDeviceStatus tags its frame 30, so
                // event 29 leads to a status query. A failed 30 goes back to sendCurrentDevice
                // after 150 ms, and only a successful 30 ends the loop with the unlock toast.
                queryDeviceStatus();
                break;
            case 30:
                if (!event.success) {
                    // The delay runs on the executor so the main thread is not blocked.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(150);
                            sendCurrentDevice();//查询当前设备状态
                        }
                    });
                } else {
                    ToastHelper.showLongToast(LorretoApplication.getInstance().getApplicationContext(), "设备锁定状态解除");
                }
                break;
            case 1041:
                if (event.success) {
                    ToastHelper.showLongToast(this, "设备自定义保存成功");
                } else {
                    ToastHelper.showLongToast(this, "设备自定义保存失败");
                }
                break;
            case 107://写数据回调
                // The head of the queue is the frame just written, so it is polled whether the
                // write worked or failed, and the new head is sent next. Example: with queue [A,
                // B], A's callback polls A and sends B. When the queue is empty nothing is sent,
                // and the next enqueueData call finds a size of 1 and sends at once.
                synchronized (queueLock) {
                if (event.success) {
                    if (!CommandQueue.getInstance().getQueue().isEmpty()) {
                        MsgAndNotifyBean msgAndNotifyBean = CommandQueue.getInstance().getQueue().poll();
                        // These 10 ms sleeps run on the main thread while queueLock is held.
                        SystemClock.sleep(10);
                        LogUtils.logDebug("从队列中移除第一个:" + msgAndNotifyBean + " 队列个数:" + CommandQueue.getInstance().getQueue().size());
                    }
                } else {
                    if (!CommandQueue.getInstance().getQueue().isEmpty()) {
                        /*移除第一个（写失败的）*/
                        MsgAndNotifyBean msgAndNotifyBean = CommandQueue.getInstance().getQueue().poll();
                        SystemClock.sleep(10);
                        LogUtils.logDebug("前一个发送失败 从队列中移除第一个:" + msgAndNotifyBean + " 队列个数:" + CommandQueue.getInstance().getQueue().size());
                    }
                }
                if (!CommandQueue.getInstance().getQueue().isEmpty()) {//当发送数据失败和成功的时候发送下一个
                    sendNext(CommandQueue.getInstance().getQueue().peek());
                }
                }
                break;
            case 110://延迟发送指令
                // Command byte 1 is sent after 150 ms, tagged 5, which is the same code onEvent
                // treats as a handshake result.
                sendDelayedBytes(CommandFrames.buildCommandFrame((byte) 1));
                AppConfig.bleState = 0;
                break;
            case 1101://延迟关闭指令
                // Command byte 0 is sent after 50 ms, tagged 501.
                sendDisconnectBytes(CommandFrames.buildCommandFrame((byte) 0));
                AppConfig.bleState = 0;
                break;
            case 1013://手机端 工具连接 灯成功
                // Marks pairing and stores the current device address under
                // "last_connect_blue_addr"; nothing is stored when the manager has no device.
                BluetoothConnectionManager.getInstance().setPairing(true);
                if (BluetoothConnectionManager.getInstance().getDevice() != null) {
                    SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), "last_connect_blue_addr", BluetoothConnectionManager.getInstance().getDevice().getAddress());
                }
                break;


        }
    }

    /**
     * The random frame is tagged 30, so its result lands in case 30 of onEvent.
     */
    public void queryDeviceStatus() {
        byte[] query = CommandFrames.buildRandomFrame();
        sendPacket(query, 30, true);
    }

    /**
     * Waits 50 ms on the executor, then queues the heartbeat-builder frame tagged 101.
     */
    private void sendHandshake() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(50);
                byte[] handshake = CommandFrames.buildHeartbeatFrame();
                sendPacket(handshake, 101, true);
            }
        });

    }

    /**
     * Sends model, OS version, versionName, a fixed 1, an empty string and the channel name. On
     * success, the device list is fetched again when the cached update time is missing or differs
     * from the server's, and an anonymous uuid is saved when no user info is held. On error the
     * list is fetched anyway.
     */
    private void uploadAppInfo() {
        try {
            String deviceModel = DeviceUtils.getDeviceModel();
            String deviceVersion = DeviceUtils.getOsVersion();
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            String versionName = "";
            // Throws NameNotFoundException if the package is not found; the outer catch then
            // prints it and nothing is uploaded.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            ApiClient.getInstance().getApiService().openApp(
                    LorretoApplication.getInstance().getToken(), deviceModel, deviceVersion,
                    versionName, 1,
                    "", new ChannelHelper().getChannelName(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<BaseBean<OpenAppBean>>(this, false) {
                        @Override
                        public void onSuccess(BaseBean<OpenAppBean> baseBean) {
                            try {
                                //设备列表更新时间有变化时重新拉取设备列表
                                if (ProductCache.getUpdateTime() == null || !ProductCache.getUpdateTime().equals(baseBean.getData().getDeviceUpdateTime())) {
                                    // fetchDeviceList returns before its request completes, so the
                                    // new update time is stored even if that fetch later fails and
                                    // falls back to the asset.
                                    fetchDeviceList();
                                    ProductCache.saveUpdateTime(baseBean.getData().getDeviceUpdateTime());
                                }
                                //userName是空，uuid有值
                                if (LorretoApplication.getInstance().getUserInfo() == null
                                        && baseBean.getData().getUuid() != null) {
                                    SpUtils.put(BleService.this, "no_login_user_uuid",
                                            baseBean.getData().getUuid());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.logError("上传软件打开信息成功  错误信息 ：" + e);
                            fetchDeviceList();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the device list with the token, environment 1 and the version code as a string, and
     * caches the result on success. On failure it loads the bundled asset instead, and caches it
     * only when the bean, its data and its list are all non-null.
     */
    private void fetchDeviceList() {
        try {
            String userToken = LorretoApplication.getInstance().getToken();
            int getDevelopEnvironment = 1;
            int appVersionCode = DeviceInfoUtils.getVersionCode(this);
            ApiClient.getInstance().getApiService().queryDeviceList(userToken, getDevelopEnvironment, String.valueOf(appVersionCode))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<BaseBean<ProductListBean>>(this, false) {
                        @Override
                        public void onSuccess(BaseBean<ProductListBean> baseBean) {
                            LogUtils.logDebug("getDeviceList 上传软件打开信息成功 下载文件 ***************************** : " + baseBean.getData().toString());
                            ProductCache.saveAppList(baseBean.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            //请求失败时使用内置的本地数据
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    BaseBean<ProductListBean> productListBeanBaseBean = AssetBeanLoader.loadBean("localData/DeviceList.txt", ProductListBean.class);
                                    //防止localData文件 读取为null 时无法通过json转实体
                                    if (productListBeanBaseBean != null && productListBeanBaseBean.getData() != null
                                            && productListBeanBaseBean.getData().getAppDeviceList() != null)
                                        ProductCache.saveAppList(productListBeanBaseBean.getData());
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册相关广播
     */
    private void registerBluetoothReceiver() {
        LogUtils.logDebug("绑定后台服务....广播...........................");
        IntentFilter mReceiverIntentFilter = new IntentFilter();
        //监听设备的连接状态
        mReceiverIntentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        //监听设备媒体播放的状态
        mReceiverIntentFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        //监听设备state连接成功
        mReceiverIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        //监听设备state连接断开
        mReceiverIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        //蓝牙状态改变
        mReceiverIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //开始扫描
        mReceiverIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        //扫描到设备广播
        mReceiverIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        //扫描结束
        mReceiverIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        //设置优先级
        mReceiverIntentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(bluetoothReceiver, mReceiverIntentFilter);
    }

    /**
     * Turns system Bluetooth broadcasts into manager state, EventBus code 109 posts (true for
     * adapter on or A2DP connected, false for A2DP disconnected) and scan callbacks.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙打开关闭状态
                    // A missing extra defaults to 0, which matches no handled state, so nothing
                    // happens.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    LogUtils.logTrace("ConnectedThread____socket ACTION_STATE_CHANGED ----- 555555555555555555555 : " + blueState);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON: //蓝牙已开启
                            MessageEvent event = new MessageEvent();
                            event.success = true;
                            event.setCode(109);
                            EventBus.getDefault().post(event);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF://蓝牙正在关闭
                            ToastCompat.showToast("蓝牙已断开");
                            break;
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:// 设备已连接广播
                    LogUtils.logError("ConnectedThread____socket ACTION_ACL_CONNECTED ----- 111");
                    BluetoothConnectionManager.getInstance().setA2dpConnected(true);
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:// 设备断开广播
                    LogUtils.logError("ConnectedThread____socket ACTION_ACL_CONNECTED ----- 222");
                    BluetoothConnectionManager.getInstance().setA2dpConnected(false);
                    break;
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED://设备连接断开广播
                    int connected = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, 0);
                    if (BluetoothA2dp.STATE_CONNECTED == connected) {//设备连接成功状态
                        LogUtils.logDebug("ConnectedThread____socket ACTION_CONNECTION_STATE_CHANGED ----- 333333333333333");
                        MessageEvent event1 = new MessageEvent();
                        event1.success = true;
                        event1.setCode(109);
                        EventBus.getDefault().post(event1);
                    } else if (BluetoothA2dp.STATE_DISCONNECTED == connected) {//设备连接断开状态
                        LogUtils.logDebug("ConnectedThread____socket ACTION_CONNECTION_STATE_CHANGED ----- 444444444444444");
                        // An A2DP disconnect is ignored while the data link is still up and the
                        // manager reports its device as connected. Otherwise the link is dropped
                        // and the device cleared before code 109 is posted with false.
                        if (BluetoothConnectionManager.getInstance().isConnected()
                                && BluetoothConnectionManager.getInstance().isDeviceConnected(BluetoothConnectionManager.getInstance().getDevice()))
                            return;
                        /*断开数据连接*/
                        BluetoothConnectionManager.getInstance().disconnect();
                        BluetoothConnectionManager.getInstance().setDevice(null);
                        MessageEvent event = new MessageEvent();
                        event.success = false;//已断开
                        event.setCode(109);
                        EventBus.getDefault().post(event);
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    LogUtils.logTrace("ScanSpp Server 扫描开始");
                    if (scanCallback != null) {
                        scanCallback.onScanStarted();
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    LogUtils.logDebug("ScanSpp Server 扫描结束");
                    if (scanCallback != null) {
                        // The callback receives the live list, which is cleared straight after, so
                        // a callback that keeps the results must copy them.
                        scanCallback.onScanFinished(scanResults);
                        scanCallback = null;
                    }
                    scanResults.clear();
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // A device is kept only if it is named, has a known name and is not LE-only. A
                    // repeat returns before the callback, and BluetoothDevice equality is by
                    // address. Example: unbonded X found, then bonded Y, gives [Y, X].
                    if (device != null && device.getName() != null) {
                        LogUtils.logError("ScanSpp Server name:" + device.getName() + " address" + device.getAddress() + "设备类型:" + device.getBluetoothClass().getDeviceClass() + "绑定状态：" + device.getBondState());
                        if (!com.lorreto.audio.bluetooth.DeviceUtils.isKnownDevice(device.getName())) return;
                        if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) return;
                        if (!scanResults.contains(device)) {//去掉设备重复的
                            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                                scanResults.add(device);//添加到蓝牙 列表
                            } else {
                                scanResults.add(0, device);//已绑定的设备放在列表最前
                            }
                        } else {
                            return;
                        }
                        if (scanCallback != null) {
                            scanCallback.onDeviceFound(scanResults, device);
                        }
                    }
                    break;
            }
        }
    };

    //write--------------------------------------------------------------蓝牙数据发送----------------------------------------------------

    /**
     * 蓝牙写数据统一调用方法
     *
     * @param msg  byte类型数据
     * @param code 发送数据类型标记(用于接收回调分辨是哪个接口发送的数据)
     */
    private void sendPacket(byte[] msg, int code, boolean add) {//==================================蓝牙write------------------------------------------------
        // add is stored in MsgAndNotifyBean and later passed to WriteThread.send as its second
        // argument; every caller in this class passes true.
        MessageEvent event = new MessageEvent();
        event.setCode(code);
        enqueueData(msg, event, add);
    }


    /**
     * 入队方法
     *
     * @param msg   发送数据
     * @param event 发送数据tag标记
     * @param add
     */
    private void enqueueData(byte[] msg, MessageEvent event, boolean add) {
        // The frame is dropped without notice when the socket is down or there is no send thread,
        // and nothing reaches the queue.
        LogUtils.logDebug("services发送数据.....");
        BluetoothConnectionManager bluetoothConnectionManager = BluetoothConnectionManager.getInstance();
        if (!bluetoothConnectionManager.isConnected()) {
            LogUtils.logDebug("services发送数据.....Socket 未连接不发送.....");
            return;
        }
        WriteThread mSendThread = bluetoothConnectionManager.getSendThread();
        if (mSendThread == null) {
            LogUtils.logDebug("services发送数据.....发送线程未开启-- 未连接不发送.....");
            return;
        }
        MsgEntity msgEntity = new MsgEntity(msg);
        msgEntity.setMessage(event);
        synchronized (queueLock) {
            CommandQueue.getInstance().enqueue(new MsgAndNotifyBean(msgEntity, add));
            // The frame is sent immediately only when it is now the sole queued item and the write
            // thread has nothing pending. Example: an empty queue plus this frame gives size 1, so
            // it is sent; if two are already queued, the size is 3 and this frame waits for the
            // code 107 callbacks.
            if (CommandQueue.getInstance().getQueue().size() == 1) {
                if (mSendThread.getPendingItems().size() <= 0) {//队列初次初始化 线程无排队的item
                    MsgAndNotifyBean first = CommandQueue.getInstance().getQueue().peek();
                    sendNext(first);
                }
            }
        }
    }

    /**
     * Does not remove the item; the code 107 handler polls it once the write result arrives.
     */
    private void sendNext(MsgAndNotifyBean msgEntity) {
        BluetoothConnectionManager bluetoothConnectionManager = BluetoothConnectionManager.getInstance();
        if (!bluetoothConnectionManager.isConnected()) {
            return;
        }
        WriteThread mSendThread = bluetoothConnectionManager.getSendThread();
        if (mSendThread == null) {
            return;
        }
        // Connection state is checked again because it can drop between enqueueing and the write
        // callback.
        mSendThread.send(msgEntity.getMsgEntity(), msgEntity.isNotify());
    }

    public void sendRaw(byte[] rawData, int eventCode) {
        sendPacket(rawData, eventCode, true);
    }

    public void sendDeviceSettings(int modelCode, int modelIndex, boolean flagA, boolean flagB, List byteStrings, boolean add) {
        // Tagged 1041, the code whose result onEvent reports as a save toast. flagA becomes the
        // event's notifying flag and flagB its busy flag.
        this.sendPacketWithFlags(CommandFrames.buildParamListFrameA(modelCode, modelIndex, byteStrings, add), 1041, flagA, flagB, true);
    }

    public void sendLightSetting(int modelCode, int modelIndex, int fileVersion) {
        // Tagged 103 like sendLightParams, but built by a different frame builder, so the result
        // code alone does not tell the two apart.
        this.sendPacket(CommandFrames.buildSingleParamFrameC(modelCode, modelIndex, fileVersion), 103, true);
    }

    public void sendByteParams(int modelCode, int modelIndex, int value) {
        this.sendPacket(CommandFrames.buildByteParamFrame((byte) modelCode, (byte) modelIndex, (byte) value), 115, true);
    }

    public void sendGroupSettings(int modelCode, int modelIndex, boolean flagA, boolean flagB, List byteStrings, boolean add) {
        // Tagged 104, which sendSceneSettings also uses.
        this.sendPacketWithFlags(CommandFrames.buildParamListFrameB(modelCode, modelIndex, byteStrings, add), 104, flagA, flagB, true);
    }

    public void sendLightParams(int modelCode, int modelIndex, int fileVersion) {
        this.sendPacket(CommandFrames.buildSingleParamFrameA(modelCode, modelIndex, fileVersion), 103, true);
    }

    public void sendSceneSettings(int modelCode, int modelIndex, boolean flagA, boolean flagB, List saveMaxList, boolean saveNaturals) {
        this.sendPacketWithFlags(CommandFrames.buildParamListFrameD(modelCode, modelIndex, saveMaxList, saveNaturals), 104, flagA, flagB, true);
    }

    private void sendPacketWithFlags(byte[] message, int eventCode, boolean flagA, boolean flagB, boolean enqueue) {
        MessageEvent event = new MessageEvent();
        event.setCode(eventCode);
        // Note the crossover: flagB sets busy and flagA sets notifying.
        event.setBusy(flagB);
        event.setNotifying(flagA);
        this.enqueueData(message, event, enqueue);
    }

    /**
     * 查询当前设备 状态发送socket
     */
    public void sendCurrentDevice() {
        pollCount++;
        // Nothing is sent when no device info is stored, although pollCount has already been
        // incremented.
        DeviceInfoBean deviceInfoBean = PreferenceStore.getBlueDeviceInfo();
        if (deviceInfoBean != null) {
            this.sendPacket(CommandFrames.buildRandomPayloadFrame(deviceInfoBean.getLockStatus(), deviceInfoBean.getBytes()), 29, true);
        }
    }

    /**
     * 发送byte类型
     *
     * @param modelCode  model启
     * @param modelIndex model控
     * @param byteString byte类型
     */
    public void sendByteCommand(int modelCode, byte modelIndex, int byteString) {
        // Tagged 28.
        this.sendPacket(CommandFrames.buildValueFrame(modelCode, modelIndex, byteString), 28, true);
    }

    /**
     * 发送延迟情况数据
     *
     * @param message 发码数据
     */
    public void sendDelayedBytes(byte[] message) {
        // sendPacket runs on the executor thread after the delay, taking queueLock there.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(150);
                sendPacket(message, 5, true);
            }
        });
    }

    /**
     * 发送延迟情况数据
     *
     * @param message 发码数据
     */
    public void sendDisconnectBytes(byte[] message) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(50);
                sendPacket(message, 501, true);
            }
        });
    }


    /**
     * 蓝牙扫描
     *
     * @param callback
     */
    @SuppressLint("MissingPermission")
    public void startScan(ScanCallback callback) {
        // If discovery is already running, only the 10 s timeout is restarted and onScanStarted is
        // signalled again; the results gathered so far are kept. Otherwise the list is cleared and
        // a new discovery starts.
        this.scanCallback = callback;
        if (bluetoothAdapter.isDiscovering()) {//当扫描途中点击重新扫描的健壮性
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(stopScanTask, 10000);
            if (scanCallback != null) {//只修改结束等待时间、让UI回调重新开启
                scanCallback.onScanStarted();
            }
            return;
        }
        handler.postDelayed(stopScanTask, 10000);
        scanResults.clear();
        bluetoothAdapter.startDiscovery();//开始并重启扫描
    }

    @SuppressLint("MissingPermission")
    public void stopScan() {//暂停扫描
        // Cancelling discovery makes the system send the discovery-finished broadcast, which
        // delivers the results and drops the callback; when not discovering, nothing happens.
        if (null != bluetoothAdapter && bluetoothAdapter.isDiscovering()) {
            handler.removeCallbacksAndMessages(null);
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Posted by startScan as a 10 s limit on each discovery.
     */
    private Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private class HeartbeatThread extends Thread {
        public HeartbeatThread() {
            heartbeatRunning = true;
        }

        @Override
        public void run() {
            // The loop runs until the manager reports the link down, so one thread lasts one
            // connection.
            while (BluetoothConnectionManager.getInstance().isConnected()) {
                heartbeatCount++;
                SystemClock.sleep(1000);
                long scaTime = System.currentTimeMillis() - lastRecvTime;
                LogUtils.logDebug("recv_blue_data_time :" + scaTime);
                //超过7秒未收到数据 就断开连接
                if (scaTime / 1000 >= 7) {
                    LogUtils.logDebug("recv_blue_data_time 关闭通讯。。。。。。");
                    /*断开数据连接*/
                    BluetoothConnectionManager.getInstance().disconnect();
                }
                // The isConnected check stops a keep-alive from being queued right after a
                // disconnect on the same tick.
                if (heartbeatCount >= HEARTBEAT_LIMIT && BluetoothConnectionManager.getInstance().isConnected()) {
                    heartbeatCount = 0;
                    SystemClock.sleep(50);
                    //发送心跳
                    sendPacket(CommandFrames.buildCommandFrame((byte) 1), 112, true);
                    PreferenceStore.saveValue("token", LorretoApplication.getInstance().getToken());
                }
            }
            // Cleared so that the next successful handshake can start a fresh heartbeat thread.
            heartbeatRunning = false;
        }
    }


}
