/*
 * Bundles a sent and a received byte array with a boolean read-page flag. Each constructor fills a
 * different subset of these and leaves the rest at null or false.
 */
package com.lorreto.audio.event;

import java.util.Arrays;

public class CustomParamSync {
    private byte[] sendData;
    private byte[] recvData;
    private boolean isEnabledReadPage;

    public CustomParamSync(byte[] sendData, byte[] recvData) {
        this.sendData = sendData;
        this.recvData = recvData;
    }

    /**
     * Leaves both arrays null, so Arrays.toString prints "null" for them in toString.
     */
    public CustomParamSync(boolean isEnabledReadPage) {
        this.isEnabledReadPage = isEnabledReadPage;
    }

    public CustomParamSync(boolean isEnabledReadPage, byte[] sendData, byte[] recvData) {
        this.isEnabledReadPage = isEnabledReadPage;
        this.sendData = sendData;
        this.recvData = recvData;
    }

    public byte[] getRecvData() {
        return recvData;
    }

    public byte[] getSendData() {
        return sendData;
    }

    public boolean isEnabled() {
        return isEnabledReadPage;
    }

    public void setEnabled(boolean enabled) {
        isEnabledReadPage = enabled;
    }

    public void setRecvData(byte[] recvData) {
        this.recvData = recvData;
    }

    public void setSendData(byte[] sendData) {
        this.sendData = sendData;
    }

    /**
     * Omits the read-page flag, so two instances that differ only in that flag print the same.
     */
    @Override
    public String toString() {
        return "CustomParamSync{" +
                "sendData=" + Arrays.toString(sendData) +
                ", recvData=" + Arrays.toString(recvData) +
                '}';
    }
}
