/*
 * Wraps one special-effect entry that can be read, swapped through setBean and printed by
 * toString, which uses the entry's own string form.
 */
package com.lorreto.audio.event;

import com.lorreto.audio.bean.SpecialEffectLiveListBean;

public class ReplaceCustomSpecialEffect {
    private SpecialEffectLiveListBean bean;

    public ReplaceCustomSpecialEffect(SpecialEffectLiveListBean bean) {
        this.bean = bean;
    }

    public SpecialEffectLiveListBean getBean() {
        return bean;
    }

    public void setBean(SpecialEffectLiveListBean bean) {
        this.bean = bean;
    }

    @Override
    public String toString() {
        return "ReplaceCustomSpecialEffect{" +
                "bean=" + bean +
                '}';
    }
}
