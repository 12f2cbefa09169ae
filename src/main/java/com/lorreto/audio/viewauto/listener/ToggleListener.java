/*
 * Callback receiving the new checked state after a toggle.
 */
package com.lorreto.audio.viewauto.listener;

public interface ToggleListener {
    void onToggle(boolean isCheck);
}
