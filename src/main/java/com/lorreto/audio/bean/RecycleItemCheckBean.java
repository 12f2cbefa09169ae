/*
 * Holds one row's text together with a checked state and an int sort value; both can be given at
 * construction or changed later through setters.
 */
package com.lorreto.audio.bean;

public class RecycleItemCheckBean {
    private String text;

    /**
     * Starts unchecked, with a sort value of 0, when the one-argument constructor is used; the
     * two-argument constructor sets only the check state.
     */
    private boolean isCheck = false;
    private int diySort = 0;


    public RecycleItemCheckBean(String text) {
        this.text = text;
    }


    public RecycleItemCheckBean(String text, boolean isCheck) {
        this.text = text;
        this.isCheck = isCheck;
    }

    public int getDiySort() {
        return diySort;
    }

    public void setDiySort(int diySort) {
        this.diySort = diySort;
    }
    /**
     * The only constructor that sets all three fields; the other two leave diySort at 0.
     */
    public RecycleItemCheckBean(String text, boolean isCheck,int diySort) {
        this.text = text;
        this.isCheck = isCheck;
        this.diySort = diySort;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    @Override
    public String toString() {
        return "RecycleItemCheckBean{" +
                "text='" + text + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
