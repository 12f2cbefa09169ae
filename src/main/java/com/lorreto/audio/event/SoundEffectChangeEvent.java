/*
 * Carries a sound-effect bean with three options: diySet defaulting to 0, needSendParam defaulting
 * to true, and flag defaulting to false. Each constructor sets the bean plus at most one option.
 * In the two boolean constructors, the argument order decides which flag is set.
 */
package com.lorreto.audio.event;

import com.lorreto.audio.bean.SoundEffectBean;

public class SoundEffectChangeEvent {
    private SoundEffectBean soundEffectBean;
    private int diySet = 0;

    private boolean needSendParam = true;
    private boolean flag;

    public SoundEffectChangeEvent(SoundEffectBean soundEffectBean) {
        this.soundEffectBean = soundEffectBean;
    }

    public SoundEffectChangeEvent(SoundEffectBean soundEffectBean, int diySet) {
        this.soundEffectBean = soundEffectBean;
        this.diySet = diySet;
    }

    /**
     * With the bean first, this constructor is chosen and the boolean goes to needSendParam; new
     * SoundEffectChangeEvent(bean, false) turns sending off.
     */
    public SoundEffectChangeEvent(SoundEffectBean soundEffectBean, boolean isNeedSendParam) {
        this.soundEffectBean = soundEffectBean;
        needSendParam = isNeedSendParam;
    }
    /**
     * With the boolean first, this constructor is chosen, so the boolean goes to flag and
     * needSendParam stays true.
     */
    public SoundEffectChangeEvent(boolean flag, SoundEffectBean soundEffectBean) {
        this.soundEffectBean = soundEffectBean;
        this.flag = flag;
    }

    public int getDiySet() {
        return diySet;
    }

    public SoundEffectBean getSoundEffectBean() {
        return soundEffectBean;
    }

    public boolean isNeedSendParam() {
        return needSendParam;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setDiySet(int diySet) {
        this.diySet = diySet;
    }

    public void setNeedSendParam(boolean needSendParam) {
        this.needSendParam = needSendParam;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setSoundEffectBean(SoundEffectBean soundEffectBean) {
        this.soundEffectBean = soundEffectBean;
    }

    /**
     * Leaves out flag, so two events that differ only in it print the same.
     */
    @Override
    public String toString() {
        return "SoundEffectChangeEvent{" +
                "soundEffectBean=" + soundEffectBean +
                ", diySet=" + diySet +
                ", isNeedSendParam=" + needSendParam +
                '}';
    }
}
