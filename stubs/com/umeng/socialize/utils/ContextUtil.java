/*
 * Stand-in for the Umeng share SDK's ContextUtil (com.umeng.socialize.utils), which is not rebuilt: it gives
 * the package name of the running application.
 */
package com.umeng.socialize.utils;

import android.app.ActivityThread;

public class ContextUtil {
    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
