package com.lorreto.audio.event;

/**
 * Volume of one player changed: type picks the player, volume is the new value.
 */
public class VolumeChangedEvent {
    private int type;
    private int volume;

    /**
     * Both values are fixed at construction; the event cannot be changed afterwards.
     */
    public VolumeChangedEvent(int type, int volume) {
        this.type = type;
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
