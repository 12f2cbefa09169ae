/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which is not rebuilt: it lets the app's code
 * run and only writes each event to the log; nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
