/*
 * Carries numbered int parameters, five boba4 values, two boolean flags, a serial number, a
 * sound-effect bean and a list of parameter models in one mutable object. Every int except the
 * serial starts at -1, so -1 shows that no setter changed the field, unless a setter was passed
 * -1. The class has only the default constructor, so every field is filled through its setter.
 */
package com.lorreto.audio.event;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;

import java.util.List;

public class RemoteControlEvent {
    /**
     * Both flags start false, so a fresh instance reports false for both until setSoundNum or
     * setParamNum is called.
     */
    private boolean isSoundNum = false;
    private boolean isParamNum = false;
    /**
     * Starts at 0, not -1 like the other ints, so an unset serial cannot be told apart from an
     * explicit 0.
     */
    private int paramSerial = 0;

    /**
     * Each paramN field stands alone. The suffix numbers are not contiguous, and no method relates
     * one field to another.
     */
    private int param4 = -1;
    private int param11 = -1;

    private int param5 = -1;
    private int param6 = -1;
    private int param0 = -1;
    private int param1 = -1;
    private int param18 = -1;
    private int param19 = -1;
    private int param10 = -1;
    private int param15 = -1;
    /**
     * Stays null until setSoundEffectBean is called, and toString then prints "null" for it.
     */
    private SoundEffectBean soundEffectBean;

    /**
     * These five values also start at -1 and appear in toString after the paramN fields.
     */
    private int boba4_0 = -1;
    private int boba4_1 = -1;
    private int boba4_6 = -1;
    private int boba4_35 = -1;
    private int boba4_29 = -1;
    /**
     * Stays null until setParamsList is called. It is the only field toString leaves out, so its
     * contents never appear in the printed form.
     */
    private List<ParamsModelBean> paramsList;

    public void setParam0(int param0) {
        this.param0 = param0;
    }

    public void setParam1(int param1) {
        this.param1 = param1;
    }

    public void setParam10(int param10) {
        this.param10 = param10;
    }

    public void setParam11(int param11) {
        this.param11 = param11;
    }

    public void setParam15(int param15) {
        this.param15 = param15;
    }

    public void setParam18(int param18) {
        this.param18 = param18;
    }

    public void setParam19(int param19) {
        this.param19 = param19;
    }

    public void setParam4(int param4) {
        this.param4 = param4;
    }

    public void setParam5(int param5) {
        this.param5 = param5;
    }

    public void setParam6(int param6) {
        this.param6 = param6;
    }

    public void setParamNum(boolean paramNum) {
        isParamNum = paramNum;
    }

    public void setParamSerial(int paramSerial) {
        this.paramSerial = paramSerial;
    }

    public void setSoundEffectBean(SoundEffectBean soundEffectBean) {
        this.soundEffectBean = soundEffectBean;
    }

    public void setSoundNum(boolean soundNum) {
        isSoundNum = soundNum;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by every
     * holder of this event.
     */
    public List<ParamsModelBean> getParamsList() {
        return paramsList;
    }

    public int getBoba4_0() {
        return boba4_0;
    }

    public int getBoba4_1() {
        return boba4_1;
    }

    public int getBoba4_29() {
        return boba4_29;
    }

    public int getBoba4_35() {
        return boba4_35;
    }

    public int getBoba4_6() {
        return boba4_6;
    }

    public int getParam0() {
        return param0;
    }

    public int getParam1() {
        return param1;
    }

    public int getParam10() {
        return param10;
    }

    public int getParam11() {
        return param11;
    }

    public int getParam15() {
        return param15;
    }

    public int getParam18() {
        return param18;
    }

    public int getParam19() {
        return param19;
    }

    public int getParam4() {
        return param4;
    }

    public int getParam5() {
        return param5;
    }

    public int getParam6() {
        return param6;
    }

    public int getParamSerial() {
        return paramSerial;
    }

    public SoundEffectBean getSoundEffectBean() {
        return soundEffectBean;
    }

    public boolean isParamNum() {
        return isParamNum;
    }

    public boolean isSoundNum() {
        return isSoundNum;
    }

    @Override
    public String toString() {
        // Follows declaration order, except that soundEffectBean comes after the boba4 values. The
        // paramSerial entry is labelled paramSeri.
        return "RemoteControlEvent{" +
                "isSoundNum=" + isSoundNum +
                ", isParamNum=" + isParamNum +
                ", paramSeri=" + paramSerial +
                ", param4=" + param4 +
                ", param11=" + param11 +
                ", param5=" + param5 +
                ", param6=" + param6 +
                ", param0=" + param0 +
                ", param1=" + param1 +
                ", param18=" + param18 +
                ", param19=" + param19 +
                ", param10=" + param10 +
                ", param15=" + param15 +
                ", boba4_0=" + boba4_0 +
                ", boba4_1=" + boba4_1 +
                ", boba4_6=" + boba4_6 +
                ", boba4_35=" + boba4_35 +
                ", boba4_29=" + boba4_29 +
                ", soundEffectBean=" + soundEffectBean +
                '}';
    }

    /**
     * Stores the caller's list without copying, so later edits to that list show through
     * getParamsList.
     */
    public void setParamsList(List<ParamsModelBean> paramsList) {
        this.paramsList = paramsList;
    }

    public void setBoba4_0(int boba4_0) {
        this.boba4_0 = boba4_0;
    }

    public void setBoba4_1(int boba4_1) {
        this.boba4_1 = boba4_1;
    }

    public void setBoba4_29(int boba4_29) {
        this.boba4_29 = boba4_29;
    }

    public void setBoba4_35(int boba4_35) {
        this.boba4_35 = boba4_35;
    }

    public void setBoba4_6(int boba4_6) {
        this.boba4_6 = boba4_6;
    }
}
