/*
 * Callback receiving the progress value each time it changes.
 */
package com.lorreto.audio.viewauto.listener;

public interface ProgressChangedListener {
    void onProgressChanged(int progres);
}
