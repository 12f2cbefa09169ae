/*
 * Carries one special-effect entry and an int position as a single object. The position is set
 * only by the two-argument constructor or by setPosition.
 */
package com.lorreto.audio.event;

import com.lorreto.audio.bean.SpecialEffectLiveListBean;

public class AddSpecialsEvent {
    private SpecialEffectLiveListBean effectBean;
    private int position;

    /**
     * Leaves position at the int default of 0, so this cannot be told apart from an explicit
     * position 0.
     */
    public AddSpecialsEvent(SpecialEffectLiveListBean effectBean) {
        this.effectBean = effectBean;
    }

    public AddSpecialsEvent(SpecialEffectLiveListBean effectBean, int position) {
        this.effectBean = effectBean;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public SpecialEffectLiveListBean getEffect() {
        return effectBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEffectBean(SpecialEffectLiveListBean effectBean) {
        this.effectBean = effectBean;
    }

    @Override
    public String toString() {
        return "AddSpecialsEvent{" +
                "specialEffectLiveListBean=" + effectBean +
                ", position=" + position +
                '}';
    }
}
