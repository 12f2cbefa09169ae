package com.lorreto.audio.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.SystemClock;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.event.ByteArrayHolder;
import com.lorreto.audio.event.CustomParamSync;
import com.lorreto.audio.event.NameHolder;
import com.lorreto.audio.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Semaphore;

public class BluetoothConnectionManager {

    private Context context;// 获取 A2DP 代理时使用

    public static int retryCount = 0;

    public static final int FLAG_CODE = 111;
    private static BluetoothConnectionManager instance;


    private BluetoothConnectionManager() {
        // Takes the only permit so the first wait on sendSemaphore blocks until a valid reply
        // releases it.
        sendSemaphore.tryAcquire();
        context = LorretoApplication.getInstance().getApplicationContext();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    private ReaderThread receiveThread = null;


    public class ReaderThread extends Thread {
        private final BluetoothSocket socket;

        public ReaderThread(BluetoothSocket socket) {
            // The write thread starts before the streams are assigned, so it must not write until
            // the constructor has finished.
            startSendThread();

            this.socket = socket;
            connected = true;
            reconnectEnabled = true;

            MessageEvent iMessage = new MessageEvent();
            iMessage.success = true;
            iMessage.setCode(110);
            EventBus.getDefault().post(iMessage);


            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // 获取 接收 和 发送 的 流
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }


            inputStream = tmpIn;
            outputStream = tmpOut;

        }

        public boolean sendBytes(byte[] bytes) {

            if (socket != null) {
                try {
                    // The ack permit is released on both success and failure, so a waiting sender
                    // never blocks on a failed write.
                    outputStream.write(bytes);
                    outputStream.flush();

                    ackSemaphore.release();
                    return true;
                } catch (IOException e) {
                    disconnect();
                    e.printStackTrace();
                    ackSemaphore.release();
                }

            }

            return false;
        }


        @Override
        public void run() {
            while (running) {
                try {


                    // Each packet is 19 bytes: a 3-byte header and 16 payload bytes. A read may
                    // return part of one, so it is filled up before it is parsed.
                    byte[] buffer20 = new byte[19];

                    int bytesRead = 0;

                    while ((bytesRead = inputStream.read(buffer20)) != -1) {
                        int more;
                        while (bytesRead < buffer20.length && (more = inputStream.read(buffer20, bytesRead, buffer20.length - bytesRead)) != -1) {
                            bytesRead += more;
                        }
                        byte[] data = new byte[bytesRead];
                        System.arraycopy(buffer20, 0, data, 0, bytesRead);
                        LogUtils.logDebug("【接收到的19字节数据包: data:" + ByteUtils.toHexString(data));
                        parseReceivedData(data);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A reconnect runs on this reader thread; the finally block below still closes
                    // the streams and disconnects afterwards.
                    if (reconnectEnabled) {
                        SystemClock.sleep(200);
                        connectSocket();
                    }
                } finally {
                    try {

                        LorretoApplication.getInstance().onConnectionClosed();


                        inputStream.close();
                        outputStream.close();

                        disconnect();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public BluetoothSocket getSocket() {
        return socket;
    }

    public BluetoothAdapter getAdapter() {
        return bluetoothAdapter;
    }

    /**
     * 最后一次设置的设备
     */
    public BluetoothDevice getDevice() {
        return selectedDevice;
    }

    public String getDeviceName() {
        if (selectedDevice == null)
            return "";

        return selectedDevice.getName();
    }

    public MsgEntity getReceivedPacket() {
        return receivedPacket;
    }

    public boolean isA2dpConnected() {
        return a2dpConnected;
    }

    public boolean isPairing() {
        return pairing;
    }

    public boolean isConnected() {
        return connected;
    }

    public void destroy() {

        if (instance != null) {
            stopSendThread();

            reconnectEnabled = false;
            disconnect();
            instance = null;
        }
    }

    /**
     * 解除所有已配对设备的配对
     */
    public void removeAllBonds() {


        if (null != bluetoothAdapter) {
            Set<BluetoothDevice> bondDevices = bluetoothAdapter.getBondedDevices();
            LogUtils.logDebug("取消设备的配对" + bondDevices.toString());
            for (BluetoothDevice device : bondDevices) {
                removeBond(device);
            }
        }
    }

    /**
     * 解除设备的配对
     *
     * @param device 配对的设备
     */
    private void removeBond(BluetoothDevice device) {
        try {
            Method removeBondMethod = BluetoothDevice.class.getMethod(
                    "removeBond");
            removeBondMethod.invoke(device);
        } catch (Exception e) {


            LogUtils.logDebug("取消设备的配对" + e.getMessage());
        }
    }

    public static void initInstance() {

        if (instance == null) {
            instance = new BluetoothConnectionManager();
        }
    }

    /**
     * The null check inside initInstance repeats under the class lock, so racing callers make only
     * one instance.
     */
    public static BluetoothConnectionManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothConnectionManager.class) {
                initInstance();
            }
        }


        return instance;
    }

    public void setA2dpConnected(boolean a2dpConnected) {
        this.a2dpConnected = a2dpConnected;
    }

    public void setPairing(boolean pairing) {
        this.pairing = pairing;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setReconnectEnabled(boolean value) {
        reconnectEnabled = value;
    }

    public void setSocket(BluetoothSocket socket) {
        this.socket = socket;
    }

    public void setDevice(BluetoothDevice device) {
        this.selectedDevice = device;
    }

    public void setReceivedPacket(MsgEntity entity) {
        receivedPacket = entity;
    }


    private WriteThread sendThread;

    public ReaderThread getReceiveThread() {
        return receiveThread;
    }

    public Semaphore getSendSemaphore() {
        return sendSemaphore;
    }

    public Semaphore getAckSemaphore() {
        return ackSemaphore;
    }

    public WriteThread getSendThread() {
        return sendThread;
    }


    public void startReceiveThread() {
        if (socket != null) {
            running = true;
            // 开启数据读线程
            CommandQueue.getInstance().getQueue().clear();


            receiveThread = new ReaderThread(socket);
            receiveThread.start();
        }
    }


    private void startSendThread() {

        LogUtils.logError("=======将要启动发送线程=======");
        stopSendThread();
        sendThread = new WriteThread();
        sendThread.setRunning(true);
        sendThread.setPriority(Thread.MAX_PRIORITY);
        sendThread.start();
    }

    public void stopSendThread() {

        LogUtils.logError("=======将要停止发送线程=======");
        if (sendThread != null) {
            sendThread.setRunning(false);
            sendThread = null;
        }
    }


    public boolean isBluetoothEnabled() {
        return bluetoothAdapter.isEnabled();
    }


    /**
     * 断开 socket 连接
     */
    public void disconnect() {

        // Clearing reconnectEnabled first keeps the reader's IOException path from reconnecting
        // after an intended disconnect.
        try {
            reconnectEnabled = false;
            connected = false;
            running = false;
            pairing = false;
            if (socket != null) {
                socket.close();
                socket = null;
                stopSendThread();
            }

            // An empty name tells subscribers that no device is connected.
            EventBus.getDefault().post(new NameHolder(""));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 连接手机自带的蓝牙 a2dp
     */
    public void connectA2dp(final BluetoothDevice device, ConnectionListener connectionListener) {
        // Without a proxy or adapter onConnected is called, and the same call is used for every
        // failure path below.
        if (a2dpProfile == null) {
            connectionListener.onConnected();
            return;
        }
        if (bluetoothAdapter == null) {
            connectionListener.onConnected();
            return;
        }

        // 未配对时先发起配对
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            try {
                Class<?> btClass = Class.forName("android.bluetooth.BluetoothDevice");
                Method connectMethod = btClass.getMethod("createBond");

                Boolean bondSuccess = (Boolean) connectMethod.invoke(device);

            } catch (Exception e1) {
                e1.printStackTrace();
                connectionListener.onConnected();
            }
        }


        // Waits up to about 10 seconds, 51 polls of 200 ms, for bonding to finish.
        int boostTime = 0;
        while (device.getBondState() != BluetoothDevice.BOND_BONDED) {

            if (boostTime > 50) {

                break;
            }
            boostTime++;
            SystemClock.sleep(200);
        }

        if (boostTime > 50) {
            connectionListener.onConnected();
            return;
        }
        try {
            // 设置优先级
            setA2dpPriority(device, BluetoothProfile.PRIORITY_ON);
            // 通过反射连接 A2DP
            Method connectB2DMethod = a2dpProfile.getClass().getDeclaredMethod("connect", BluetoothDevice.class);
            connectB2DMethod.setAccessible(true);
            connectB2DMethod.invoke(a2dpProfile, device);
            a2dpConnected = true;
            // onDisconnected is the success callback here, the reverse of its name.
            connectionListener.onDisconnected();
        } catch (Exception e) {
            e.printStackTrace();
            connectionListener.onConnected();
        }
    }

    /**
     * 连接手机自带的蓝牙设备
     *
     * @param device 需要连接的蓝牙设备
     */
    public void connectProfile(final BluetoothDevice device, ConnectionListener connectionListener) {
        if (bluetoothAdapter == null)
            return;

        // 使用getProfileProxy连接A2DP
        bluetoothAdapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {

            @Override
            public void onServiceDisconnected(int profile) {
                // 连接关闭
                a2dpProfile = null;
                connectionListener.onConnected();
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // 连接开启的时候进行状态的判断
                if (profile == BluetoothProfile.A2DP) {
                    a2dpProfile = (BluetoothA2dp) proxy;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            connectA2dp(device, connectionListener);
                        }
                    }).start();
                }
            }

        }, BluetoothProfile.A2DP);
    }


    @SuppressLint("MissingPermission")
    public boolean connectSocket() {
        try {

            if (selectedDevice == null)
                return false;

            // Uses the standard Serial Port Profile UUID for RFCOMM.
            socket = selectedDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (selectedDevice == null || selectedDevice.getName() == null || selectedDevice.getName().isEmpty())
            return false;

        LorretoApplication.getInstance().saveLastDevice("" + selectedDevice.getName());

        // connect() blocks, so it runs on its own thread, and true only means the attempt was
        // started.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    if (!socket.isConnected()) {
                        socket.connect();

                        startReceiveThread();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 失败后再尝试连接一次
                    try {
                        socket.connect();
                        startReceiveThread();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }).start();


        return true;

    }

    /**
     * 计算校验值
     */
    public byte crc8(byte buffer[], int length) {
        // Table-driven CRC-8 starting at 0, with the result inverted at the end.
        byte crc = 0;
        for (int i = 0; i < length; i++) {
            crc = SubstitutionTable.substitutionTable[(buffer[i] ^ crc) & 0xFF];
        }
        return (byte) (crc ^ 0xff);
    }

    /**
     * 断开A2DP
     */
    public void disconnectA2dp(BluetoothDevice device) {
        if (device == null)
            return;
        setA2dpPriority(device, BluetoothProfile.PRIORITY_OFF);

        try {
            Method connectB2DMethod = BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class);
            connectB2DMethod.invoke(a2dpProfile, device);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断设备是否已连接
     */
    public boolean isDeviceConnected(BluetoothDevice device) {
        if (device == null)
            return false;

        boolean pairStatus = false;

        int profileConnectionState;
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
            method.setAccessible(true);
            profileConnectionState = (int) method.invoke(bluetoothAdapter);

            // 0x02 is the adapter-wide connected state; only then are the bonded devices checked
            // by address.
            if (profileConnectionState == 0x02) { //BluetoothAdapter.STATE_CONNECTED


                Class<?> btClass;
                Method connectMethod;
                Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

                for (BluetoothDevice bd : pairedDevices) {

                    btClass = Class.forName("android.bluetooth.BluetoothDevice");
                    connectMethod = btClass.getMethod("isConnected");
                    method.setAccessible(true);
                    Boolean treu = (Boolean) connectMethod.invoke(bd);
                    if (treu && bd.getAddress().equals(device.getAddress())) {

                        pairStatus = true;
                        break;
                    }

                }

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return pairStatus;
    }

    /**
     * 设置A2DP设备优先级
     */
    private void setA2dpPriority(BluetoothDevice device, int priority) {
        if (a2dpProfile == null)
            return;

        try {
            Method connectB2DMethod = BluetoothA2dp.class.getMethod("setPriority", BluetoothDevice.class, int.class);
            connectB2DMethod.invoke(a2dpProfile, device, priority);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /*****************传递数据相关********************************************************************/


    // Bluetooth Adapter
    private BluetoothAdapter bluetoothAdapter;

    private BluetoothSocket socket;
    private BluetoothDevice selectedDevice;

    // A2DP 代理
    private BluetoothA2dp a2dpProfile;

    private volatile boolean running = true;

    private boolean a2dpConnected = false;
    private boolean pairing;
    private boolean connected;

    private boolean reconnectEnabled;

    private MsgEntity receivedPacket;

    private InputStream inputStream = null;
    private OutputStream outputStream = null;

    /**
     * Counts the bytes of the current 64-byte reply; it is reset to 0 when a frame header has
     * second byte 0x01 and after each full reply.
     */
    private int receiveIndex = 0;//当前数据包已接收的字节数
    private byte[] receiveBuffer = new byte[64];//用来存放接收到的64字节的数据

    /*
     * 信号量，收到对应的应答数据包后释放
     * */
    private Semaphore sendSemaphore = new Semaphore(1, true);
    private Semaphore ackSemaphore;

    {

        ackSemaphore = new Semaphore(1, true);


    }

    /**
     * 解析接收到的数据
     */
    private void parseReceivedData(byte[] buffer) {


        if (buffer == null || buffer.length < 3) {
            return;
        }

        int i;


        // The first 3 bytes are the header: byte 0 must be 0xAA and byte 1 equal to 0x01 marks the
        // start of a new reply.
        int realLen = buffer.length - 3;
        byte[] realBuffer = new byte[realLen];

        if (buffer[0] != (byte) 0xAA) {

            LogUtils.logError("【接收到数据】数据接收错误");
            return;
        }

        if (buffer[1] == 0x01) {
            receiveIndex = 0;
        }

        for (i = 0; i < realLen; i++) {
            realBuffer[i] = buffer[i + 3];
        }

        for (i = 0; i < realLen; i++) {

            // A reply can only begin with one of these command codes; bytes coming before one are
            // logged and skipped.
            if (receiveIndex == 0 && (realBuffer[i] == (byte) 0x91 ||
                    realBuffer[i] == (byte) 0x93 || realBuffer[i] == (byte) 0x97 ||
                    realBuffer[i] == (byte) 0x95 ||
                    realBuffer[i] == (byte) 0x9e || realBuffer[i] == (byte) 0xb5 ||
                    realBuffer[i] == (byte) 0x9a ||
                    realBuffer[i] == (byte) 0x99 || realBuffer[i] == (byte) 0x61 ||
                    realBuffer[i] == (byte) 0x63)) {
                receiveIndex = 0;
                receiveBuffer[receiveIndex++] = realBuffer[i];
            } else if ((receiveIndex > 0 && receiveIndex < receiveBuffer.length)) {
                receiveBuffer[receiveIndex++] = realBuffer[i];
            } else {
                LogUtils.logDebug("【接收到数据】数据错误_应答域不对" + i + ":" + Integer.toHexString(buffer[i]));
                continue;
            }
            if (receiveIndex < receiveBuffer.length) {
                continue;
            }// 收满64个字节
            BleService.lastRecvTime = System.currentTimeMillis();
            LogUtils.logError("【接收或者发出的64字节数据包 blem】 Len:" + receiveBuffer.length + " dataRecv:" + ByteUtils.toHexString(receiveBuffer));
            receiveIndex = 0;
            // 0x9a packets are passed on without a CRC check.
            if (receiveBuffer[0] == (byte) 0x9a) {

                CustomParamSync custom = new CustomParamSync(true, null, receiveBuffer);
                EventBus.getDefault().post(custom);
            } else if (receiveBuffer[0] == (byte) 0x9e) {


                if (crc8(receiveBuffer, 63) == receiveBuffer[63]) {

                    byte[] bytes = CommandFrames.buildDeviceDataFrame(receiveBuffer);
                    ByteArrayHolder byteArrayHolder = new ByteArrayHolder(bytes);
                    EventBus.getDefault().post(byteArrayHolder);

                    ReceivedDataHandler.getInstance().onPacketReceived(null, receiveBuffer, 64);
                }
            } else {
                if (crc8(receiveBuffer, 63) == receiveBuffer[63]) {

                    // A reply counts only when its code is the last sent command code plus one;
                    // unmatched replies leave the sender waiting.
                    if ((sendThread.getLastCommandCode() + 1) == receiveBuffer[0]) {
                        receivedPacket = new MsgEntity(receiveBuffer);
                        sendSemaphore.release();
                    } else {
                        LogUtils.logDebug("【接收或者发出的64字节数据包 blem】 接收的数据不是我要的数据，，， ，"
                                + sendThread.getLastCommandCode() + receiveBuffer[0]);
                    }
                } else {
                    // On CRC failure the sender is still released, with a null-data packet so it
                    // can tell the reply was bad.
                    receivedPacket = new MsgEntity(null);
                    sendSemaphore.release();
                    LogUtils.logError(receiveBuffer[63] + "【接收到的64字节数据包】 CRC8 检验失败" + crc8(receiveBuffer, 63));
                }
            }
        }
    }

}
