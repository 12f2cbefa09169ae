package com.lorreto.audio.view.tab;

import android.view.View;

/**
 * Called when a tab of a LinerTabLayoutView becomes selected (by a tap or by setItemSelect).
 */
public interface TabLayoutItemSelectListener {
    /**
     * Not called for a reselected tab, nor for setItemSelect, which holds the listener back.
     */
    void onItemSelect(int position, View view);
}
