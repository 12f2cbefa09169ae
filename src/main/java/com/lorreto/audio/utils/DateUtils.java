/*
 * Parses and formats date-time text in the pattern yyyy-MM-dd HH:mm:ss. A new SimpleDateFormat is
 * built on each call, since that class is not thread-safe.
 */
package com.lorreto.audio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the server's "yyyy-MM-dd HH:mm:ss" form.
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Text that does not match the pattern throws ParseException.
     */
    public static Date parseDate(String date) throws ParseException {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date);
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }
}
