package com.lorreto.audio.bean;

/**
 * A date as the server serialises it; only time (milliseconds since the epoch) is read.
 */
public class UpdateTimeBean {

    /**
     * Milliseconds since the epoch; 0 when the value was never set.
     */
    private long time;

    public long getTime() {
        return time;
    }
}
