/*
 * Pairs an int code with a text string in one mutable object. The fields are package-private, so
 * classes in this package can also read them directly.
 */
package com.lorreto.audio.event;

public class CodeTextHolder {
    int code;
    String text;

    public CodeTextHolder(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
