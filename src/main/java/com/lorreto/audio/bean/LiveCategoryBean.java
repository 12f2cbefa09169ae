package com.lorreto.audio.bean;

/**
 * Special-effect category: its id and the name shown as the page title.
 */
public class LiveCategoryBean {

    /**
     * A long, unlike the int id of CategoryListForPopBean.
     */
    private long id;
    private String categoryName;

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
