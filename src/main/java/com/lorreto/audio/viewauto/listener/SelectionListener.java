/*
 * Callback receiving a view id and an integer list when the selection changes.
 */
package com.lorreto.audio.viewauto.listener;

import java.util.List;

public interface SelectionListener {
    void onSelectionChanged(int viewId, List<Integer> testOrder);
}
