/*
 * Named list of Integer values: preName plus preNums, both held by reference and null until set.
 * toString prints the list through the list's own toString.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class PreParamBean {

    private String preName;
    private List<Integer> preNums;

    public String getPreName() {
        return preName;
    }

    public List<Integer> getPreNums() {
        return preNums;
    }

    public void setPreName(String preName) {
        this.preName = preName;
    }

    public void setPreNums(List<Integer> preNums) {
        this.preNums = preNums;
    }

    @Override
    public String toString() {
        return "PreParamBean{" +
                "preName='" + preName + '\'' +
                ", preNums=" + preNums +
                '}';
    }
}
