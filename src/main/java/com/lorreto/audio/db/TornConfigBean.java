package com.lorreto.audio.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 该表保存旋钮的配置信息
 */
@Entity
public class TornConfigBean {
    static final long serialVersionUID = 42L;

    @Id(autoincrement = true)
    private Long id;
    //旋钮名称
    private String tornName;
    //旋钮对应的编号
    private int tornNumber;
    //下发指令的字节数
    private int byteNums;
    //最小值
    private int minValue;
    //范围
    private int rangeNum;
    //默认值
    private int defaultNum;
    //参数显示类型
    private int numType;
    private String numStatus;
    //当前参数值
    private int CurrentParam;
    private int isUpdate;
    //旋钮的显示类型
    private String classify;
    //二级弹窗内容
    private String popupItem;
    //0：不发送，1：发送
    private int isSendSound;
    private int chuValue;
    private int pianValue;
    //单位
    private String unit;

    @Generated(hash = 1588210089)
    public TornConfigBean(Long id, String tornName, int tornNumber, int byteNums,
            int minValue, int rangeNum, int defaultNum, int numType, String numStatus,
            int CurrentParam, int isUpdate, String classify, String popupItem,
            int isSendSound, int chuValue, int pianValue, String unit) {
        this.id = id;
        this.tornName = tornName;
        this.tornNumber = tornNumber;
        this.byteNums = byteNums;
        this.minValue = minValue;
        this.rangeNum = rangeNum;
        this.defaultNum = defaultNum;
        this.numType = numType;
        this.numStatus = numStatus;
        this.CurrentParam = CurrentParam;
        this.isUpdate = isUpdate;
        this.classify = classify;
        this.popupItem = popupItem;
        this.isSendSound = isSendSound;
        this.chuValue = chuValue;
        this.pianValue = pianValue;
        this.unit = unit;
    }

    @Generated(hash = 1654347988)
    public TornConfigBean() {
    }

    public int getByteNums() {
        return byteNums;
    }

    public int getChuValue() {
        return chuValue;
    }

    public String getClassify() {
        return classify;
    }

    public int getCurrentParam() {
        return CurrentParam;
    }

    public int getDefaultNum() {
        return defaultNum;
    }

    public Long getId() {
        return id;
    }

    public int getIsSendSound() {
        return isSendSound;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getMinValue() {
        return minValue;
    }

    public String getNumStatus() {
        return numStatus;
    }

    public int getNumType() {
        return numType;
    }

    public int getPianValue() {
        return pianValue;
    }

    public String getPopupItem() {
        return popupItem;
    }

    public int getRangeNum() {
        return rangeNum;
    }

    public String getTornName() {
        return tornName;
    }

    public int getTornNumber() {
        return tornNumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setByteNums(int byteNums) {
        this.byteNums = byteNums;
    }

    public void setChuValue(int chuValue) {
        this.chuValue = chuValue;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setCurrentParam(int CurrentParam) {
        this.CurrentParam = CurrentParam;
    }

    public void setDefaultNum(int defaultNum) {
        this.defaultNum = defaultNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSendSound(int isSendSound) {
        this.isSendSound = isSendSound;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setNumStatus(String numStatus) {
        this.numStatus = numStatus;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }

    public void setPianValue(int pianValue) {
        this.pianValue = pianValue;
    }

    public void setPopupItem(String popupItem) {
        this.popupItem = popupItem;
    }

    public void setRangeNum(int rangeNum) {
        this.rangeNum = rangeNum;
    }

    public void setTornName(String tornName) {
        this.tornName = tornName;
    }

    public void setTornNumber(int tornNumber) {
        this.tornNumber = tornNumber;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
