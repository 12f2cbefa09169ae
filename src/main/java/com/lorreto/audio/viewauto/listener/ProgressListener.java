/*
 * Callback receiving a parameter number together with its committed progress.
 */
package com.lorreto.audio.viewauto.listener;

public interface ProgressListener {
    void onProgressCommitted(int parmNo, int progress);
}
