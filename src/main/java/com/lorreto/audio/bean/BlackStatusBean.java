/*
 * Wraps a single integer blacklist status, set at construction or later through the setter, with a
 * toString that prints it.
 */
package com.lorreto.audio.bean;

public class BlackStatusBean {
    private int blacklistStatus;

    /**
     * The only constructor, so a status value must be supplied whenever an instance is created.
     */
    public BlackStatusBean(int blacklistStatus) {
        this.blacklistStatus = blacklistStatus;
    }

    public int getBlacklistStatus() {
        return blacklistStatus;
    }

    public void setBlacklistStatus(int blacklistStatus) {
        this.blacklistStatus = blacklistStatus;
    }

    @Override
    public String toString() {
        return "BlackStatusBean{" +
                "blacklistStatus=" + blacklistStatus +
                '}';
    }
}
