package com.lorreto.audio.utils;

/**
 * Text from raw device bytes.
 */
public class AsciiUtils {

    /**
     * Keeps only the bytes that are ASCII letters or digits, in order.
     */
    public static String extractAlphanumeric(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Java bytes are signed, so every byte from 0x80 up is negative and matches no range. An
        // empty array gives "".
        for (byte b : bytes) {
            if ((b >= '0' && b <= '9') || (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z')) {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }
}
