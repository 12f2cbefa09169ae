/*
 * Callback pair signalling when a press starts and stops.
 */
package com.lorreto.audio.viewauto.listener;

public interface PressListener {
    void onStart();

    void onStop();
}
