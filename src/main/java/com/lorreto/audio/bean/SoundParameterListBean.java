/*
 * One numbered parameter entry: paramNo selects the parameter, paramValue holds its setting, and
 * id identifies the entry. It has no logic beyond accessors and toString.
 */
package com.lorreto.audio.bean;

import java.io.Serializable;

/**
 * function:音效编号实体类
 */
public class SoundParameterListBean implements Serializable {
    /*
                        "id": 1499,
                        "paramNo": 2,
                        "paramValue": 1
     */
    private int id;
    private int paramNo;
    private int paramValue;

    public SoundParameterListBean() {
    }

    /**
     * Leaves id at its default of 0, so only paramNo and paramValue are set.
     */
    public SoundParameterListBean(int paramNo, int paramValue) {
        this.paramNo = paramNo;
        this.paramValue = paramValue;
    }

    public int getId() {
        return id;
    }

    public int getParamNo() {
        return paramNo;
    }

    public int getParamValue() {
        return paramValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParamNo(int paramNo) {
        this.paramNo = paramNo;
    }

    public void setParamValue(int paramValue) {
        this.paramValue = paramValue;
    }

    @Override
    public String toString() {
        // Prints all three fields.
        return "SoundParameterListBean{" +
                "id=" + id +
                ", paramNo=" + paramNo +
                ", paramValue=" + paramValue +
                '}';
    }
}
