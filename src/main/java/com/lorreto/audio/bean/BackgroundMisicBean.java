package com.lorreto.audio.bean;

/**
 * Background-music item. id is a numeric string (it is parsed as a long for the download).
 */
public class BackgroundMisicBean {

    /**
     * Not checked here; a non-numeric value only shows up when it is parsed as a long.
     */
    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
