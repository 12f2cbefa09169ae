/*
 * Pairs a sent byte array with a received one; both references are stored and returned as given,
 * without copying.
 */
package com.lorreto.audio.event;

import java.util.Arrays;

public class SaveSpecialEvent {
    private byte[] sendData;
    private byte[] recvData;

    public SaveSpecialEvent(byte[] sendData, byte[] recvData) {
        this.sendData = sendData;
        this.recvData = recvData;
    }

    public byte[] getRecvData() {
        return recvData;
    }

    public byte[] getSendData() {
        return sendData;
    }

    public void setRecvData(byte[] recvData) {
        this.recvData = recvData;
    }

    public void setSendData(byte[] sendData) {
        this.sendData = sendData;
    }

    /**
     * Arrays.toString prints each byte as a signed decimal, so values above 0x7F appear negative,
     * and a null array prints as "null".
     */
    @Override
    public String toString() {
        return "SaveSpecialEvent{" +
                "sendData=" + Arrays.toString(sendData) +
                ", recvData=" + Arrays.toString(recvData) +
                '}';
    }
}
