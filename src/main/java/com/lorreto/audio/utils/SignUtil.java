package com.lorreto.audio.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signature of the customer-service page parameters.
 */
public class SignUtil {

    /**
     * SHA-1 of the UTF-8 bytes of body, as lower-case hex.
     */
    public static String generateSign(String body) {
        try {
            // SHA-1 gives 20 bytes, so the result is always 40 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(body.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0 to 255, so each byte is exactly two digits: -1 gives "ff" and
                // 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must support SHA-1 and UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
