/*
 * Wraps one text string; the no-argument constructor leaves it null until setText is called.
 */
package com.lorreto.audio.event;

public class TextHolder {
    String text;

    public TextHolder(){

    }
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextHolder(String text) {
        this.text = text;
    }
}
