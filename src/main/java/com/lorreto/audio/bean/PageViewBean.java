/*
 * Records one page name with two int counts, jump and num. All three are set together by the only
 * constructor and can be changed later through setters.
 */
package com.lorreto.audio.bean;

public class PageViewBean {

    private int jump;
    private int num;
    private String page;

    /**
     * No no-arg constructor exists, so every instance starts with all three values supplied,
     * although page may still be null.
     */
    public PageViewBean(int jump, int num, String page) {
        this.jump = jump;
        this.num = num;
        this.page = page;
    }

    public int getJump() {
        return jump;
    }

    public int getNum() {
        return num;
    }

    public String getPage() {
        return page;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return "PageViewBean{" +
                "jump=" + jump +
                ", num=" + num +
                ", page='" + page + '\'' +
                '}';
    }
}
