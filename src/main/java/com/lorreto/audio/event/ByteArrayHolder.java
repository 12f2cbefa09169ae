/*
 * Wraps one byte array reference; getData returns that same array, not a copy.
 */
package com.lorreto.audio.event;

/**
 * 字节数组容器对象
 */
public class ByteArrayHolder {
    private byte[] data;

    public ByteArrayHolder(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {return data;}

    public void setData(byte[] data) {this.data = data;}
}
