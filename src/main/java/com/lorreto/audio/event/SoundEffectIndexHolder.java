/*
 * Pairs a sound-effect bean with an int index; both fields are package-private.
 */
package com.lorreto.audio.event;

import com.lorreto.audio.bean.SoundEffectBean;

public class SoundEffectIndexHolder {
    SoundEffectBean soundEffectBean;
    int index;

    /**
     * Sets index to 0 explicitly, which matches the int default.
     */
    public SoundEffectIndexHolder(SoundEffectBean soundEffectBean) {
        this.soundEffectBean = soundEffectBean;
        index = 0;
    }

    public SoundEffectBean getSoundEffectBean() {
        return soundEffectBean;
    }

    public int getIndex() {
        return index;
    }

    public void setSoundEffectBean(SoundEffectBean soundEffectBean) {
        this.soundEffectBean = soundEffectBean;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Leaves the bean null, so getSoundEffectBean returns null until setSoundEffectBean is called.
     */
    public SoundEffectIndexHolder(int index) {
        this.index = index;
    }
}
