/*
 * Carries deviceUpdateTime and uuid as Strings, plus a sign-in flag that is also held as a String.
 */
package com.lorreto.audio.bean;

public class OpenAppBean {

    private String deviceUpdateTime;
    private String uuid;
    private String signIn;
    /**
     * Returns true only when signIn equals "1" exactly, so "0", "true" or " 1" give false. signIn
     * has no setter here, and a null value makes this call throw NullPointerException.
     */
    public boolean isSign(){
        return signIn.equals("1");
    }

    public String getDeviceUpdateTime() {
        return deviceUpdateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDeviceUpdateTime(String deviceUpdateTime) {
        this.deviceUpdateTime = deviceUpdateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "OpenAppBean{" +
                "deviceUpdateTime='" + deviceUpdateTime + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
