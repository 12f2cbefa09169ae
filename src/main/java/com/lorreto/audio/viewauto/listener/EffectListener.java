/*
 * Callback for a special effect item being checked, unchecked or clicked.
 */
package com.lorreto.audio.viewauto.listener;

import com.lorreto.audio.bean.SpecialEffectLiveListBean;

public interface EffectListener {
    void onEffectChecked(SpecialEffectLiveListBean item, boolean isChecked);

    void onEffectClicked(SpecialEffectLiveListBean item);
}
