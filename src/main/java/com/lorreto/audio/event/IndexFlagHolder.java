/*
 * Holds an index with an enabled flag that starts true. The constructor takes only the index, so
 * only setEnabled changes the flag.
 */
package com.lorreto.audio.event;

public class IndexFlagHolder {
    private int index = 0;
    private boolean enabled = true;

    public IndexFlagHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
