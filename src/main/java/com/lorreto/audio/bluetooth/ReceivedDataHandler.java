/*
 * Dispatches each incoming Bluetooth packet by its first byte to a handler and turns it into state
 * changes and EventBus posts. Two packet types are only forwarded inside events together with bt.
 * The status packet updates BluetoothConnectionManager.retryCount and may raise tip dialogs, and
 * the device-information reply builds a DeviceInfoBean that is saved and sets the application's
 * product id. The adjust reply clears AppConfig.paramBlocked, the level reply checks data[10]
 * against the saved lock status, and remote-control reports become one RemoteControlEvent shaped
 * by the current product name.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.event.CustomParamSync;
import com.lorreto.audio.event.DeviceConnectedEvent;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.IndexFlagHolder;
import com.lorreto.audio.event.RemoteControlEvent;
import com.lorreto.audio.event.SaveSpecialEvent;
import com.lorreto.audio.event.TipDialogEvent;
import com.lorreto.audio.event.ShowConnectStatusTipDialogEvent;
import com.lorreto.audio.utils.AsciiUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ReceivedDataHandler {

    private static ReceivedDataHandler instance;

    public static int pendingCommand = -1;
    public static int pendingParam   = -1;

    private ReceivedDataHandler() {}

    /**
     * Creates the handler on first use; the second null check inside the class lock stops a thread
     * that waited for the lock from building another instance.
     */
    public static ReceivedDataHandler getInstance() {
        if (instance == null) {
            synchronized (ReceivedDataHandler.class) {
                if (instance == null) {
                    instance = new ReceivedDataHandler();
                }
            }
        }
        return instance;
    }

    /**
     * data[0] is the packet type, compared as a signed byte so 0xB5 matches -75, and unknown types
     * are dropped. Each handler reads fixed offsets, so data must be long enough for its type;
     * length reaches only handleDeviceInfo.
     */
    public void onPacketReceived(byte[] bt, byte[] data, int length) {
        switch (data[0]) {

            case -75: // 0xB5
                forwardPacket(bt, data);
                break;

            case 99: // 0x63
                handleLevelReply(bt, data);
                break;

            case 97: // 0x61
                handleEventNotify(bt, data);
                break;

            case -111: // 0x91
                handleStatusPacket(bt, data);
                break;

            case -109: // 0x93
                handleDeviceInfo(data, length);
                break;

            case -107: // 0x95
                handleAdjustReply(data);
                break;

            case -103: // 0x99
                forwardRawPacket(bt, data);
                break;

            case -98: // 0x9E
                handleRemoteParams(data);
                break;

            default:
                break;
        }
    }

    /**
     * data[5] is copied into retryCount when it is 0, 1 or 2, and other values leave it unchanged.
     * State 1 also posts TipDialogEvent while the application is resumed and
     * ShowConnectStatusTipDialogEvent(0) otherwise.
     */
    private void handleStatusPacket(byte[] bt, byte[] data) {
        byte newState = data[5];
        switch (newState) {
            case 0: {
                BluetoothConnectionManager.retryCount = 0;
                break;
            }
            case 1: {
                BluetoothConnectionManager.retryCount = 1;
                if (LorretoApplication.getInstance().resumed) {
                    LogUtils.logError("ScanDeviceActivity在前台显示");
                    EventBus.getDefault().post(new TipDialogEvent());
                } else {
                    LogUtils.logError("ScanDeviceActivity不在前台显示");
                    EventBus.getDefault().post(new ShowConnectStatusTipDialogEvent(0));
                }
                break;
            }
            case 2: {
                BluetoothConnectionManager.retryCount = 2;
                break;
            }
        }

        // At most once per 90 seconds while not resumed, this posts
        // ShowConnectStatusTipDialogEvent(1) when data[6] is 1 to 5, or when data[6] is zero or
        // negative and data[7] is 1. For example, data[6]=7 posts nothing and does not check
        // data[7]. The timestamp updates even when nothing is posted.
        if (!LorretoApplication.getInstance().resumed
                && System.currentTimeMillis() - AppConfig.lastConnectTipTime > 90 * 1000) {
            if (data[6] > 0) {
                if (data[6] <= 5) {
                    EventBus.getDefault().post(new ShowConnectStatusTipDialogEvent(1));
                }
            } else if (data[7] > 0) {
                if (data[7] <= 1) {
                    EventBus.getDefault().post(new ShowConnectStatusTipDialogEvent(1));
                }
            }
            AppConfig.lastConnectTipTime = System.currentTimeMillis();
        }
    }

// ---------- 各功能逻辑方法 ----------

    /** 解析设备信息回复 (0x93) */
    private void handleDeviceInfo(byte[] data, int length) {
        // data[3] equal to 0xFF marks a good reply; any other value saves null in place of the
        // stored device info.
        if (data[3] == (byte) 0xFF) {
            LogUtils.logError("设备信息recvData:" + ByteUtils.toHexString(data));
            DeviceInfoBean deviceInfo = new DeviceInfoBean();
            String name = BluetoothConnectionManager.getInstance().getDeviceName();
            deviceInfo.setDeviceName(name);

            // Versions are little-endian 16-bit counts of tenths: bytes 0x0B,0x00 give 11 and
            // "v1.1", and zero leaves the field empty.
            if (ByteUtils.toUnsignedShort(data[4], data[5]) != 0) {
                deviceInfo.setHardwareVersion("v" + (ByteUtils.toUnsignedShort(data[4], data[5]) / 10.0f));
            }
            if (ByteUtils.toUnsignedShort(data[6], data[7]) != 0) {
                deviceInfo.setFirmwareVersion("v" + (ByteUtils.toUnsignedShort(data[6], data[7]) / 10.0f));
            }
            // Ids are printed high byte first from little-endian pairs: data[10]=0x64 and
            // data[11]=0x00 give productId "0x0064" and productLong 100.
            deviceInfo.setFirmId("0x" + ByteUtils.toHexByte(data[9]) + ByteUtils.toHexByte(data[8]));
            deviceInfo.setProductId("0x" + ByteUtils.toHexByte(data[11]) + ByteUtils.toHexByte(data[10]));
            deviceInfo.setProductLong(ByteUtils.toUnsignedShort(data[10], data[11]));
            // For one specific device name, product 0x0064 is replaced by 0x0068, with productLong
            // kept in step at 104.
            if (BluetoothConnectionManager.getInstance().getDeviceName().equals("森然 ST10 mini") && deviceInfo.getProductId().equals(("0x0064"))) {
                deviceInfo.setProductId("0x0068");
                deviceInfo.setProductLong(104);
            }
            // The serial occupies data[18] through data[37]; both the raw 20 bytes and the text
            // AsciiUtils.extractAlphanumeric builds from them are kept.
            byte[] serialBytes = new byte[20];
            for (int i = 0; i < 20; i++) {
                serialBytes[i] = data[18 + i];
            }
            deviceInfo.setDeviceSerial(AsciiUtils.extractAlphanumeric(serialBytes));
            deviceInfo.setBytes(serialBytes);

            // data[38] is stored signed, so bytes above 127 become negative statuses; data[14]
            // from 1 to 6 picks a type label, other values leave it empty.
            deviceInfo.setLockStatus(data[38]);
            if (data[14] == 1) {
                deviceInfo.setDeviceType("声卡");
            } else if (data[14] == 2) {
                deviceInfo.setDeviceType("话筒");
            } else if (data[14] == 3) {
                deviceInfo.setDeviceType("耳机");
            } else if (data[14] == 4) {
                deviceInfo.setDeviceType("音箱");
            } else if (data[14] == 5) {
                deviceInfo.setDeviceType("效果器");
            } else if (data[14] == 6) {
                deviceInfo.setDeviceType("其他");
            }
            LogUtils.logError("设备信息的处理结果 bindDevice ："+deviceInfo.toString());
            PreferenceStore.saveBlueDeviceInfo(deviceInfo);
            //全局productId设置
            LorretoApplication.getInstance().setProductId(deviceInfo.getProductId());

            // If DeviceUtils reports the name as duplicated, only a DEVICE_BOUND event is posted,
            // with success true when productId is non-empty; otherwise connected and
            // product-change events follow. The bean is saved before either.
            if (DeviceUtils.hasDuplicateBluetoothName(BluetoothConnectionManager.getInstance().getDeviceName())) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.success= deviceInfo.getProductId().isEmpty() ? false : true;
                messageEvent.setCode(MessageEvent.DEVICE_BOUND);
                EventBus.getDefault().post(messageEvent);
            } else {
                EventBus.getDefault().post(new DeviceConnectedEvent());
                EventBus.getDefault().post(new ProductChangeEvent());
            }
        } else {
            PreferenceStore.saveBlueDeviceInfo(null);
            LogUtils.logDebug("数据应答失败" + data[3]);
        }
    }

    /** 解析调节参数应答 (0x95) */
    private void handleAdjustReply(byte[] data) {
        // Only data[62] equal to 1 clears AppConfig.paramBlocked, so data must hold at least 63
        // bytes; other values leave it set.
        int flag = data[62] & 0xFF;
        if (flag == 1) {
            LogUtils.logError("应答调节参数========:" + ByteUtils.toHexString(data));
            AppConfig.paramBlocked = false;
        }
    }

    /** 处理 0x61 回复 */
    private void handleEventNotify(byte[] bt, byte[] data) {
        // Any data[10] other than 0xFF posts CODE_29, which setCode maps to busy and notifying
        // both false.
        if (data[10] != (byte) 0xFF) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setCode(MessageEvent.CODE_29);
            EventBus.getDefault().post(messageEvent);
        }
    }

    /** 转发 0xB5 数据包 */
    private void forwardPacket(byte[] bt, byte[] data) {
        EventBus.getDefault().post(new SaveSpecialEvent(bt, data));
    }

    /** 转发 0x99 数据包 */
    private void forwardRawPacket(byte[] bt, byte[] data) {
        EventBus.getDefault().post(new CustomParamSync(bt, data));
    }

    /** 处理 0x63 应答 */
    private void handleLevelReply(byte[] bt, byte[] data) {
        // A saved status below 10 that equals data[10] posts IndexFlagHolder with that status. A
        // status above 10 with data[10] zero posts CODE_30 with success true. Anything else,
        // including a status of exactly 10, posts CODE_30 with success false unless
        // BleService.pollCount exceeds 10. For example, status 3 with data[10]=3 posts
        // IndexFlagHolder(3), while data[10]=2 posts a failure.
        DeviceInfoBean deviceInfoBean = PreferenceStore.getBlueDeviceInfo();
        if (deviceInfoBean.getLockStatus() < 10 && deviceInfoBean.getLockStatus() == data[10]) {
            EventBus.getDefault().post(new IndexFlagHolder(deviceInfoBean.getLockStatus()));
        } else if (deviceInfoBean.getLockStatus() > 10 && data[10] == 0) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.success = true;
            messageEvent.setCode(MessageEvent.CODE_30);
            EventBus.getDefault().post(messageEvent);
        } else {
            if (BleService.pollCount > 10) {
                return;
            }
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.success = false;
            messageEvent.setCode(MessageEvent.CODE_30);
            EventBus.getDefault().post(messageEvent);
        }
    }

    /** 解析遥控参数上报 (0x9E) */
    private void handleRemoteParams(byte[] data) {
        // Locks the handler so reports are parsed one at a time; each builds a fresh
        // RemoteControlEvent and posts it inside the lock.
        synchronized (this) {
            RemoteControlEvent params = new RemoteControlEvent();
            // data[4] is the entry count, and entries are 3 bytes from data[5], so entry i spans
            // data[5+3i] to data[7+3i]. data must be at least 5+3*count bytes long.
            int byteNum = data[4] & 0xFF;
            LogUtils.logDebug("64字节byteNum收到遥控数据:" + byteNum);

            switch (LorretoApplication.getInstance().getProductName()) {
                case "":
                case "Modi": {
                    for (int i = 0; i < byteNum; i++) {
                        byte bianhao = data[5 + i * 3];
                        byte shuju1 = data[5 + i * 3 + 1];
                        byte shuju2 = data[5 + i * 3 + 2];
                        // The value is the low 4 bits of the second byte placed above the third
                        // byte: 0x21,0x34 give 0x134 = 308, with the top nibble 2 only logged. An
                        // empty product name shares this case.
                        int canshu = ((shuju1 & 0x0F) << 8) | (shuju2 & 0xFF);
                        int bianhao1 = bianhao & 0xFF;
                        int zhijie = (shuju1 & 0xF0) >> 4;
                        LogUtils.logDebug("遥控器64字节bianhao:" + bianhao1 + " zhijie:" + zhijie + " canshu:" + canshu);
                        // Numbers 11, 4 and 5 raise the sound-number flag. Number 5 also saves
                        // whether the value is 1, and 19 saves the value through PreferenceStore;
                        // unlisted numbers are ignored.
                        if (bianhao1 == 11) {
                            params.setParam11(canshu);
                            params.setSoundNum(true);
                        } else if (bianhao1 == 4) {
                            params.setParam4(canshu);
                            params.setSoundNum(true);
                        } else if (bianhao1 == 5) {
                            PreferenceStore.saveNoSoundState(canshu == 1);
                            params.setParam5(canshu);
                            params.setSoundNum(true);
                        } else if (bianhao1 == 0) {
                            params.setParam0(canshu);
                        } else if (bianhao1 == 1) {
                            params.setParam1(canshu);
                        } else if (bianhao1 == 18) {
                            params.setParam18(canshu);
                        } else if (bianhao1 == 19) {
                            PreferenceStore.saveDianYinKeynote(canshu);
                            params.setParam19(canshu);
                        } else if (bianhao1 == 6) {
                            params.setParam6(canshu);
                        }
                    }
                    break;
                }
                // Same decoding, but number 4 raises the flag only when it differs from the
                // current sound effect's number, and 5 is not handled.
                case "Boba II":
                    for (int i = 0; i < byteNum; i++) {
                        byte bianhao = data[5 + i * 3];
                        byte shuju1 = data[5 + i * 3 + 1];
                        byte shuju2 = data[5 + i * 3 + 2];
                        int canshu = ((shuju1 & 0x0F) << 8) | (shuju2 & 0xFF);
                        int bianhao1 = bianhao & 0xFF;
                        int zhijie = (shuju1 & 0xF0) >> 4;
                        LogUtils.logDebug("遥控器64字节bianhao:" + bianhao1 + " zhijie:" + zhijie + " canshu:" + canshu);
                        if (bianhao1 == 11) {
                            params.setParam11(canshu);
                        } else if (bianhao1 == 4) {
                            params.setParam4(canshu);
                            if (LorretoApplication.getInstance().getCurrentSoundEffect().getSounEffectNum().getParamValue() != canshu) {
                                params.setSoundNum(true);
                            }
                        } else if (bianhao1 == 0) {
                            params.setParam0(canshu);
                        } else if (bianhao1 == 1) {
                            params.setParam1(canshu);
                        } else if (bianhao1 == 18) {
                            params.setParam18(canshu);
                        } else if (bianhao1 == 19) {
                            PreferenceStore.saveDianYinKeynote(canshu);
                            params.setParam19(canshu);
                        } else if (bianhao1 == 6) {
                            params.setParam6(canshu);
                        }
                    }
                    break;
                // Uses its own setters for numbers 0, 1, 6, 29 and 35; here number 6 is compared
                // with the current sound effect's number.
                case "Boba sup4":
                    for (int i = 0; i < byteNum; i++) {
                        byte bianhao = data[5 + i * 3];
                        byte shuju1 = data[5 + i * 3 + 1];
                        byte shuju2 = data[5 + i * 3 + 2];
                        int canshu = ((shuju1 & 0x0F) << 8) | (shuju2 & 0xFF);
                        int bianhao1 = bianhao & 0xFF;
                        int zhijie = (shuju1 & 0xF0) >> 4;
                        LogUtils.logDebug("遥控器64字节bianhao:" + bianhao1 + " zhijie:" + zhijie + " canshu:" + canshu);
                        if (bianhao1 == 0) {
                            params.setBoba4_0(canshu);
                        } else if (bianhao1 == 1) {
                            params.setBoba4_1(canshu);
                        } else if (bianhao1 == 6) {
                            if (LorretoApplication.getInstance().getCurrentSoundEffect().getSounEffectNum().getParamValue() != canshu) {
                                params.setSoundNum(true);
                            }
                            params.setBoba4_6(canshu);
                        } else if (bianhao1 == 29) {
                            params.setBoba4_29(canshu);
                        } else if (bianhao1 == 35) {
                            params.setBoba4_35(canshu);
                        }
                    }
                    break;
                case "Boba Mini Pro":
                    for (int i = 0; i < byteNum; i++) {
                        byte bianhao = data[5 + i * 3];
                        byte shuju1 = data[5 + i * 3 + 1];
                        byte shuju2 = data[5 + i * 3 + 2];
                        int canshu = ((shuju1 & 0x0F) << 8) | (shuju2 & 0xFF);
                        int bianhao1 = bianhao & 0xFF;
                        int zhijie = (shuju1 & 0xF0) >> 4;

                        LogUtils.logDebug("遥控器64字节bianhao:" + bianhao1 + " zhijie:" + zhijie + " canshu:" + canshu);
                        if (bianhao1 == 0) {
                            params.setParam0(canshu);
                        } else if (bianhao1 == 1) {
                            params.setParam1(canshu);
                        } else if (bianhao1 == 4) {
                            params.setSoundNum(true);
                            params.setParam4(canshu);
                        } else if (bianhao1 == 10) {
                            params.setParam10(canshu);
                        } else if (bianhao1 == 15) {
                            params.setParam15(canshu);
                        }
                    }
                    break;
                // Other products use 3 flag bits and a 13-bit value: 0x41,0x02 give flag 2 and
                // value 0x102 = 258. Entries with flag 0 are dropped, so the list may end up
                // empty.
                default: {
                    // 其他机型：高3位非0的项逐项组成参数列表
                    ArrayList<ParamsModelBean> list = new ArrayList<>();
                    for (int i = 0; i < byteNum; i++) {
                        byte bianhao = data[5 + i * 3];
                        byte shuju1 = data[5 + i * 3 + 1];
                        byte shuju2 = data[5 + i * 3 + 2];
                        int bianhao1 = bianhao & 0xFF;
                        int zhijie = (shuju1 & 0xE0) >> 5;
                        int high = shuju1 & 0x1F;
                        int low = shuju2 & 0xFF;
                        if (zhijie > 0) {
                            int canshu = low | high << 8;
                            ParamsModelBean bean = new ParamsModelBean();
                            bean.setParamNo(bianhao1);
                            bean.setParamValue(canshu);
                            list.add(bean);
                            LogUtils.logDebug("遥控器64字节bianhao:" + bianhao1 + " zhijie:" + zhijie + " canshu:" + canshu);
                        }
                    }
                    params.setParamsList(list);
                    break;
                }
            }
            EventBus.getDefault().post(params);
        }
    }
}
