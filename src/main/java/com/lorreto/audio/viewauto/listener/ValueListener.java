/*
 * Callback receiving a changed integer value.
 */
package com.lorreto.audio.viewauto.listener;

public interface ValueListener {
    void onValueChanged(int v);
}
