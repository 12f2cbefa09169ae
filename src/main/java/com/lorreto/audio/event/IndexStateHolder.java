/*
 * Holds an index and an enabled flag, which default to -1 and false. Each constructor sets one
 * field and leaves the other at its default.
 */
package com.lorreto.audio.event;

public class IndexStateHolder {
    private int index = -1;
    private boolean enabled = false;

    public IndexStateHolder(int index) {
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

    public IndexStateHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
