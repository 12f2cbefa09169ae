/*
 * Plain data holder for a banner entry with six fields, each with a getter and setter, plus a
 * toString.
 */
package com.lorreto.audio.bean;

public class BannerBean {
    private String href;
    private int id;
    /**
     * jump and sort are plain ints that no code here validates; they read 0 until set.
     */
    private int jump;
    private String name;
    private int sort;
    private String url;

    public String getHref() {
        return href;
    }

    public int getId() {
        return id;
    }

    public int getJump() {
        return jump;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DataBean{" +
                "href='" + href + '\'' +
                ", id=" + id +
                ", jump=" + jump +
                ", sort=" + sort +
                ", url='" + url + '\'' +
                '}';
    }
}
