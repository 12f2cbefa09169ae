/*
 * Broadcast receiver whose onReceive ignores every intent, so deliveries to it have no effect.
 */
package com.lorreto.audio.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SearchBlueToothReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
