/*
 * Serializable holder for the fields of a device-information reply: name, version strings, hex
 * ids, numeric product id, type label, serial text with its raw bytes, and lock status.
 * ReceivedDataHandler fills it in handleDeviceInfo and saves it through PreferenceStore. Its
 * handleLevelReply then reads the lock status from the bean that PreferenceStore returns.
 */
package com.lorreto.audio.bluetooth;

import java.io.Serializable;
import java.util.Arrays;

public class DeviceInfoBean implements Serializable {

    /**
     * String fields start empty rather than null, so version fields that handleDeviceInfo skips
     * for a zero value stay empty.
     */
    private String deviceName = "";
    private String firmwareVersion = "";
    private String hardwareVersion = "";
    private String firmId = "";
    private String productId = "";
    /**
     * Numeric form of productId, read from the same two reply bytes little-endian, so "0x0064"
     * goes with 100.
     */
    private long productLong;
    private String deviceType = "";
    private String deviceSerial = "";
    /**
     * Raw signed reply byte; handleLevelReply treats values below 10 and above 10 differently.
     */
    private int lockStatus;
    /**
     * The 20 raw serial bytes before alphanumeric filtering; getBytes returns this same array, not
     * a copy.
     */
    private byte[] bytes;

    public byte[] getBytes() {
        return bytes;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFirmId() {
        return firmId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public String getProductId() {
        return productId;
    }

    public long getProductLong() { return productLong; }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setDeviceName(String deviceName)

    {
        this.deviceName = deviceName;
    }

    public void setDeviceSerial(String deviceSerial)

    {
        this.deviceSerial = deviceSerial;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public void setFirmwareVersion(String firmwareVersion)

    {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion)

    {
        this.hardwareVersion = hardwareVersion;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductLong(long productLong) {
        this.productLong = productLong;
    }

    /**
     * Lists every field, with the serial bytes shown through Arrays.toString; handleDeviceInfo
     * logs this text.
     */
    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                "deviceName='" + deviceName + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", firmId='" + firmId + '\'' +
                ", productId='" + productId + '\'' +
                ", productLong=" + productLong +
                ", deviceType='" + deviceType + '\'' +
                ", deviceSeri='" + deviceSerial + '\'' +
                ", lockStatus=" + lockStatus +
                ", bytes=" + Arrays.toString(bytes) +
                '}';
    }
}
