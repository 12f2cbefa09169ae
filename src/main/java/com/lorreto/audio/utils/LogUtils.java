/*
 * Offers logging entry points whose bodies are all empty, so every call does nothing regardless of
 * the DEBUG flag.
 */
package com.lorreto.audio.utils;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;

public class LogUtils {

    public final static boolean DEBUG = false;
    /**
     * Computed when the class first loads, so the application instance must already exist by then;
     * otherwise that load fails.
     */
    public final static String TAG = LorretoApplication.getInstance().getString(R.string.app_name) + "=======";

    public static void logInfo(String msg) {
    }

    public static void logInfoWithTag(String tag, String msg) {
    }

    public static void logDebug(String msg) {
    }

    public static void logDebugWithTag(String tag, String msg) {
    }

    public static void logError(String msg) {
    }

    public static void logWarn(String msg) {
    }

    public static void logException(Throwable e) {
    }

    public static void logVerbose(String msg) {
    }

    public static void logTrace(String msg) {
    }

    public static void logTraceWithTag(String tag, String msg) {
    }
}
