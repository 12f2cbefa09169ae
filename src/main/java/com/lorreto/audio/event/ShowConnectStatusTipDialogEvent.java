/*
 * Carries one int show type. The class gives its values no meaning, so any int is accepted and
 * printed by toString.
 */
package com.lorreto.audio.event;

public class ShowConnectStatusTipDialogEvent {
    private int showType;

    public ShowConnectStatusTipDialogEvent(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        return "ShowConnectStatusTipDialogEvent{" +
                "showType=" + showType +
                '}';
    }
}
