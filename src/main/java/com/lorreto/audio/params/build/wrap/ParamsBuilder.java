/*
 * Contract for turning a sound effect, plus switch-mode and DIY-update flags, into packet lists of
 * params.
 */
package com.lorreto.audio.params.build.wrap;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;

import java.util.ArrayList;

public interface ParamsBuilder {
    ArrayList<ArrayList<ParamsModelBean>> buildParams(SoundEffectBean soundEffectBean, boolean isSwitchMode, boolean isDiyUpdate);
}
