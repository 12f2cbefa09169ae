/*
 * Wraps a raw packet byte array, stored as given, with a MessageEvent that can be attached later
 * through setMessage.
 */
package com.lorreto.audio.bluetooth;

public class MsgEntity {
    private byte[] data;
    private MessageEvent message;


    public MsgEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public MessageEvent getMessage() {
        return message;
    }

    public void setMessage(MessageEvent message) {
        this.message = message;
    }
}
