/*
 * Static helpers that test, set, clear and flip single bits and bit ranges in the low byte of a
 * value; ParamLookup packs merged parameters with setBits.
 */
package com.lorreto.audio.viewauto.layout;

public class BitUtils {
    //判断 offset 位是否为 1
    public static boolean testBit(byte b, int offset) {
        return ((byte) (b >>> offset) & 0x01) == 0x01;
    }

    public static byte getBit(byte b, int offset) {
        return (byte) (b >> offset & 0x01);
    }

    /**
     * Returns bits right..left shifted down to bit 0, with the bounds accepted in either order.
     * E.g. 0b10110100, left 5, right 2: shifting gives 0b101101, and the mask 0xFF>>4 keeps
     * 0b1101.
     */
    public static int getBits(int b, int left, int right) {
        int v = b & 0xFF;
        if (right > left) {
            int o = right;
            right = left;
            left = o;
        }
        if (left > 7) left = 7;
        if (right > 7) return v;
        if (left == 7 && right == 0) return v;
        return (0xFF & (
          //先让数右移
          v >> right)
          //然后将高位全部置零
          & (0xFF >> 7 - (left - right)));
    }

    public static byte flipBit(byte value, int offset) {
        byte v = (byte) (0x01 << offset);
        return (byte) (value ^ v);
    }

    /**
     * Any tag above 0 sets the bit; zero or a negative tag clears it.
     */
    public static byte setBit(byte value, int offset, byte tag) {
        byte v = (byte) (0x01 << offset);
        return tag > 0 ? (byte) (value | v) : (byte) (value & ~v);
    }

    /**
     * Clears bits right..left and ORs in v shifted up by right, so v must fit the field width.
     * E.g. 0xFF, bits 3..1, v 0b010: clearing 0x0E gives 0xF1, and the result is 0xF5.
     */
    public static int setBits(int value, int left, int right, int v) {
        int ov = value & 0xFF;
        if (right > left) {
            int i = left;
            left = right;
            right = i;
        }
        if (left > 7) left = 7;
        if (right > 7) return ov;
        if (left == 7 && right == 0) return v;

        int mask = 0xFF >> 7 - (left - right);
        ov = ov & ~(mask << right);
        v = v << right;
        return ov | v;
    }

    public static void demo(String[] args) {
        byte v = (byte) 0b00001011;
        for (byte i = 7; i >= 0; i--)
            System.out.printf("%d ", BitUtils.getBit(v, i));
        System.out.println();
        System.out.println(BitUtils.setBit(v, 6, (byte) 0b00000001));
        System.out.println(BitUtils.flipBit(v, 6));
        System.out.println(BitUtils.testBit(v, 6));
        for (byte i = 0; i < 8; i++)
            if (BitUtils.testBit(v, i))
                System.out.printf("%d ", i);
    }
}
