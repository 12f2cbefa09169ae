/*
 * Pairs a name string with an active flag, both set at construction and replaceable by setters.
 * Neither value is checked.
 */
package com.lorreto.audio.event;

public class NameActiveHolder {
    private String name;
    private boolean active;

    public NameActiveHolder(String name, boolean active) {
        this.name = name;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
