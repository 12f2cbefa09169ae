/*
 * Holds two URL strings, a general one and an Android one, each with a getter and setter, and a
 * toString that prints both.
 */
package com.lorreto.audio.base;

import java.util.ArrayList;
import java.util.List;

public class CustomServerImUrlBean {
    private String url;
    private String urlAndroid;

    public String getUrl() {
        return url;
    }

    public String getUrlAndroid() {
        return urlAndroid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlAndroid(String urlAndroid) {
        this.urlAndroid = urlAndroid;
        List<Integer> iLlist = new ArrayList<>();
        iLlist.add(0, 0);
    }

    @Override
    public String toString() {
        return "CustomServerImUrlBean{" +
                "url='" + url + '\'' +
                ", urlAndroid='" + urlAndroid + '\'' +
                '}';
    }
}
