/*
 * Holds the name of the current special effect together with a list of effects, both kept as plain
 * references with no copying or checks. toString prints the name in quotes, followed by each list
 * element's own toString.
 */
package com.lorreto.audio.bean;

import java.util.List;

public class LiveCategoryListBean {

    private String currentSpecialEffectName;
    /**
     * Unlike several other beans in this package, this class is not Serializable.
     */
    private List<SpecialEffectLiveListBean> specialEffectNowList;

    public String getCurrentSpecialEffectName() {
        return currentSpecialEffectName;
    }

    public List<SpecialEffectLiveListBean> getSpecialEffectNowList() {
        return specialEffectNowList;
    }

    public void setCurrentSpecialEffectName(String currentSpecialEffectName) {
        this.currentSpecialEffectName = currentSpecialEffectName;
    }

    public void setSpecialEffectNowList(List<SpecialEffectLiveListBean> specialEffectNowList) {
        this.specialEffectNowList = specialEffectNowList;
    }

    @Override
    public String toString() {
        return "LiveCategoryListBean{" +
                "currentSpecialEffectName='" + currentSpecialEffectName + '\'' +
                ", specialEffectNowList=" + specialEffectNowList +
                '}';
    }

}
