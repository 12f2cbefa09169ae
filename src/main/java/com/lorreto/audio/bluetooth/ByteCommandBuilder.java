/*
 * Packs a parameter number, a selector and a value into a 3-byte command fragment, in one of two
 * bit layouts. Every method writes into the same shared array and returns it, so a returned array
 * changes on the next call or after setData.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.bean.ParamsModelBean;

public class ByteCommandBuilder {
    private static ByteCommandBuilder sSinglePattern;

    private byte[] mByData = new byte[3];

    public static ByteCommandBuilder getInstance() {
        if (sSinglePattern == null) {
            synchronized (ByteCommandBuilder.class) {
                sSinglePattern = new ByteCommandBuilder();
            }
        }
        return sSinglePattern;

    }


    /**
     * The selector goes in the high nibble of byte 1; the cast drops bits above 8. For example,
     * paramByte 0x1F gives 0x1F0, which becomes 0xF0. Only the value's low 8 bits are kept.
     */
    public byte[] packParams(int paramNo, int paramByte, int paramValue) {
        mByData[0] = (byte) (paramNo & 0xFF);
        mByData[1] = (byte) ((paramByte & 0xFF) << 4);
        mByData[2] = (byte) (paramValue & 0xFF);
        return mByData;
    }

    public byte[] packParamsBean(ParamsModelBean me) {
        mByData[0] = (byte) (me.getParamNo() & 0xFF);
        mByData[1] = (byte) ((me.getParamByte() & 0xFF) << 4);
        mByData[2] = (byte) (me.getParamValue() & 0xFF);
        return mByData;
    }

    // 参数值的高5位放在第二个字节的低位
    public byte[] packParamsShifted(int paramNo, int paramByte, int paramValue) {
        mByData[0] = (byte) (paramNo & 0xFF);
        mByData[1] = (byte) ((paramByte & 0xFF) << 5 | paramValue >> 8 & 0x1F);
        mByData[2] = (byte) (paramValue & 0xFF);
        return mByData;
    }

    public byte[] packParamsShiftedBean(ParamsModelBean me) {
        mByData[0] = (byte) (me.getParamNo() & 0xFF);
        mByData[1] = (byte) ((me.getParamByte() & 0xFF) << 5 | me.getParamValue() >> 8 & 0x1F);
        mByData[2] = (byte) (me.getParamValue() & 0xFF);
        return mByData;
    }

    /**
     * Later packs write into the given array, which needs at least 3 bytes.
     */
    public void setData(byte[] data) {
        mByData = data;
    }


}
