package com.lorreto.audio.bean;

/**
 * Sound-effect category shown in the save-as popup. Categories built from a name alone have id 0.
 */
public class CategoryListForPopBean {

    private int id;
    private String categoryName;
    /**
     * Local selection flag of the popup list.
     */
    private boolean isSelected = false;

    public CategoryListForPopBean() {
    }

    /**
     * id stays 0, so entries made this way all share one id and differ only by name.
     */
    public CategoryListForPopBean(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only the local flag; nothing is sent or stored from here.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
