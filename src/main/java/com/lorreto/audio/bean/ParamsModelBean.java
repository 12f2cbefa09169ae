/*
 * Serializable parameter entry that pairs a paramNo with a value, along with an id, a name, a byte
 * width and a type tag. Its getter clamps negative values to 0.
 */
package com.lorreto.audio.bean;

import java.io.Serializable;

public class ParamsModelBean implements Serializable {

    private int id;
    private int paramNo;
    private int paramValue;
    /**
     * Field initializers run for both constructors, so paramByte starts at 1 and type at "int"
     * unless a setter changes them.
     */
    private int paramByte = 1;
    private String type = "int";
    private String name;

    public ParamsModelBean() {
    }

    public ParamsModelBean(int paramNo, int paramValue) {
        this.paramNo = paramNo;
        this.paramValue = paramValue;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParamByte() {
        return paramByte;
    }

    public int getParamNo() {
        return paramNo;
    }

    public int getParamValue() {
        // Negative stored values read as 0: after setParamValue(-5), getParamValue() returns 0,
        // while a stored 7 returns 7. toString prints the raw field, so it can still show -5.
        if (paramValue < 0) {
            return 0;
        }
        return paramValue;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParamByte(int paramByte) {
        this.paramByte = paramByte;
    }

    public void setParamNo(int paramNo) {
        this.paramNo = paramNo;
    }

    public void setParamValue(int paramValue) {
        this.paramValue = paramValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * paramByte is not printed.
     */
    @Override
    public String toString() {
        return "ParamsModelBean{" +
                "id=" + id +
                ", paramNo=" + paramNo +
                ", paramValue=" + paramValue +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
