package com.lorreto.audio.bean;

/**
 * A local sound, listed by name.
 */
public class LocalSoundBean {

    private String name;

    /**
     * The only field of the bean; null until it is filled.
     */
    public String getName() {
        return name;
    }
}
