/*
 * Delegates packet building to whichever ParamsBuilder it was constructed with, so callers can
 * swap the build rules.
 */
package com.lorreto.audio.params.build.wrap;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;

import java.util.ArrayList;

public class ParamsBuilderHolder {
    private ParamsBuilder paramsBuilder;

    public ParamsBuilderHolder(ParamsBuilder paramsBuilder) {
        this.paramsBuilder = paramsBuilder;
    }

    /**
     * Passes all three arguments through unchanged; a null builder makes this call throw.
     */
    public ArrayList<ArrayList<ParamsModelBean>> buildParams(SoundEffectBean soundEffectBean, boolean isSwitchMode, boolean isDiyUpdate) {
        return paramsBuilder.buildParams(soundEffectBean, isSwitchMode, isDiyUpdate);
    }
}
