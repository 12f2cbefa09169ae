/*
 * Wraps one mutable string value that same-package code can also read through the field.
 */
package com.lorreto.audio.event;

/**
 * 字符串容器对象
 */
public class StringHolder {
    String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
