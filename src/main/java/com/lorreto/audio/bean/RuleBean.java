/*
 * Describes one parameter rule in numeric fields: bit position, count and length, default, minimum
 * and maximum value, parameter number and type, a send code, a sort key and a merge number. Each
 * field is read and written through plain getters and setters, with no checks between fields.
 */
package com.lorreto.audio.bean;

public class RuleBean {
    private int bitLength;
    private int bitNum;
    private int defaultValue;
    private int id;
    /**
     * minValue and maxValue are set separately and never compared here, so a caller that needs min
     * <= max must keep that rule itself.
     */
    private int maxValue;
    private int minValue;
    private String paramName;
    private int paramNo;
    private int paramType;
    private int sendDevice;
    private int sort;
    /**
     * startBit, bitLength and bitNum are plain ints with no range check; any bit arithmetic built
     * on them depends on the caller setting consistent values.
     */
    private int startBit;
    /**
     * Starts at -1 while every other int field starts at 0, so -1 is what a caller reads until
     * setMergeNo is called.
     */
    private int mergeNo = -1;

    public RuleBean(int paramNo, int startBit) {
    }

    public int getBitLength() {
        return bitLength;
    }

    public int getBitNum() {
        return bitNum;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getId() {
        return id;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMergeNo() {
        return mergeNo;
    }

    public int getMinValue() {
        return minValue;
    }

    public String getParamName() {
        return paramName;
    }

    public int getParamNo() {
        return paramNo;
    }

    public int getParamType() {
        return paramType;
    }

    public int getSendDevice() {
        return sendDevice;
    }

    public int getSort() {
        return sort;
    }

    public int getStartBit() {
        return startBit;
    }

    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
    }

    public void setBitNum(int bitNum) {
        this.bitNum = bitNum;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMergeNo(int mergeNo) {
        this.mergeNo = mergeNo;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamNo(int paramNo) {
        this.paramNo = paramNo;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public void setSendDevice(int sendDevice) {
        this.sendDevice = sendDevice;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartBit(int startBit) {
        this.startBit = startBit;
    }
}
