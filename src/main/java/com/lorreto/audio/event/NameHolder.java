/*
 * Wraps one mutable name string; the constructor stores it unchecked, so null is allowed.
 */
package com.lorreto.audio.event;

public class NameHolder {
    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
