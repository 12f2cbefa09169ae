/*
 * Both fields are static, so every instance's getters and setters read and write the same shared
 * id and num.
 */
package com.lorreto.audio.bean;

public class CommentItemBean {
    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public static int num;
    public static int id;
}
