/*
 * Callback pair called when a connection is made and when it ends.
 */
package com.lorreto.audio.bluetooth;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
}
