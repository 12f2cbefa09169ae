/*
 * Wraps one mutable int value that same-package code can also read directly.
 */
package com.lorreto.audio.event;

public class IntHolder {
    int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
