/*
 * Static helpers for the Bluetooth byte packets: bit masks, 16-bit little-endian packing and
 * unpacking, hex text for logs and ids, and float formatting.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.utils.LogUtils;

import java.text.DecimalFormat;

public class ByteUtils {

    public static int getBit0(int value) {
        return value & 0x01;
    }

    public static int low7Bits(int value) {
        return value & 0x7F;
    }

     /**
      * Masks the bit in place, so this returns 0 or 2 and getBit2 returns 0 or 4, while getBit7
      * shifts first and returns 0 or 1.
      */
     public static int getBit1(int value) {
        return value & 0x02;
    }
    public static int getBit2(int value) {
        return value & 0x04;
    }
    public static int getBit7(int value) {
        return (value >> 7) & 0x01;
    }

    /**
     * Both bytes are masked, so the result is always between 0 and 65535.
     * For example, 0x34,0x12 gives 0x1234.
     */
    public static int toUnsignedShort(byte lo, byte hi) {
        return (lo & 0xFF) | ((hi & 0xFF) << 8);
    }

    /**
     * When bit 7 of toneFlag is set, returns toneFlag plus 128 (0x80 gives 256) instead of value;
     * otherwise returns value unchanged.
     */
    public static int applyToneFlag(int value, int toneFlag) {
        LogUtils.logError("data2:变声开关:"+toneFlag);
        if (ByteUtils.getBit7(toneFlag) == 1) {
            return toneFlag + 128;
        } else {
            return value;
        }
    }

    public static String toHexByte(byte value) {
        StringBuilder sb = new StringBuilder();
        String ss = java.lang.Integer.toHexString(value & 0xFF);
        if (ss.length() < 2) {
            sb.append(0);
        }
        sb.append(ss);
        return sb.toString();
    }

    /**
     * Returns null, not an empty string, for a null or empty array; otherwise each byte becomes
     * two lowercase digits and a space, trailing one included, so {1, -1} gives "01 ff ".
     */
    public static String toHexString(byte[] values) {
        StringBuilder sb = new StringBuilder("");
        if (values == null || values.length <= 0) {
            return null;
        }
        for (int v : values) {
            String ss = java.lang.Integer.toHexString(v & 0xFF);
            if (ss.length() < 2) {
                sb.append(0);
            }
            sb.append(ss);
            sb.append(' ');
        }
        return sb.toString();
    }

    public static String formatFloat(float f, String format) {
        DecimalFormat dFormat = new DecimalFormat(format);
        return dFormat.format(f);
    }

    public static String toHexNoPad(byte value) {
        return Integer.toHexString(value & 0xFF);
    }

    /**
     * Keeps only the low 16 bits, low byte first: 0x1234 gives {0x34, 0x12}, matching what
     * toUnsignedShort reads back.
     */
    public static byte[] toLittleEndianBytes(int paramValue) {
        byte[] arrayOfByte = new byte[2];

        arrayOfByte[0] = (byte) paramValue;
        arrayOfByte[1] = (byte) (paramValue >> 8);

        return arrayOfByte;
    }
}
