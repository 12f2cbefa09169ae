/*
 * Pairs a label string with a selected flag in one mutable object.
 */
package com.lorreto.audio.event;

public class LabelSelectedHolder {
    private String label;
    private boolean selected;

    /**
     * Assigns selected before label, but neither assignment depends on the other, so the order has
     * no effect.
     */
    public LabelSelectedHolder(String label, boolean selected) {
        this.selected = selected;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
