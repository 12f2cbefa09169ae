/*
 * Turns an integer count into a short display string through a lazily created shared instance:
 * values below 10000 print unchanged, and larger ones are divided by 10000 and printed with one
 * decimal and a "w" suffix.
 */
package com.lorreto.audio.utils;

import java.text.DecimalFormat;

public class CountFormatter {

    private static CountFormatter instance;

    public static CountFormatter getInstance() {
        if (instance == null) {
            synchronized (CountFormatter.class) {
                // Checked again inside the lock so that two threads passing the first check
                // together still create only one instance.
                if (instance == null) {
                    instance = new CountFormatter();
                }
            }
        }
        return instance;
    }

    public String formatCount(int count) {

        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            // For example, 12345 gives 1.2345 and prints as "1.2w", while 19999 rounds up to
            // "2.0w".
            String format = decimalFormat.format(count / 10000f);
            return format + "w";
        }
        return count + "";
    }
}
