/*
 * Groups page statistics under a date held as a String, together with a newUser count and a list
 * of PageViewBean entries. The list is stored and returned by reference, and toString prints each
 * entry through PageViewBean.toString.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class PageViewInfo {

    private String date;
    private int newUser;
    private List<PageViewBean> pageInfos;

    public String getDate() {
        return date;
    }

    public int getNewUser() {
        return newUser;
    }

    public List<PageViewBean> getPageInfos() {
        return pageInfos;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public void setPageInfos(List<PageViewBean> pageInfos) {
        this.pageInfos = pageInfos;
    }

    @Override
    public String toString() {
        return "PageViewInfo{" +
                "date='" + date + '\'' +
                ", newUser=" + newUser +
                ", pageInfos=" + pageInfos +
                '}';
    }
}
