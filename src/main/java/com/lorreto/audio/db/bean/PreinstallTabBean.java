package com.lorreto.audio.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 预设功能 数据 库
 */
@Entity
public class PreinstallTabBean {

    @Id(autoincrement = true)
    private Long id;
    private String deviceType;          //设备类型
    private long updateTime;        //更新的时间
    private int groupType;          //组的类型
    private int sort;               //显示顺序
    private String preParamJson ;   // 预设参数
     
    public String getDeviceType() {
        return this.deviceType;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    public long getUpdateTime() {
        return this.updateTime;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public int getSort() {
        return this.sort;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }
    public String getPreParamJson() {
        return this.preParamJson;
    }
    public void setPreParamJson(String preParamJson) {
        this.preParamJson = preParamJson;
    }
    public int getGroupType() {
        return this.groupType;
    }
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    @Override
    public String toString() {
        return "PreinstallTabBean{" +
                "id=" + id +
                ", deviceType='" + deviceType + '\'' +
                ", updateTime=" + updateTime +
                ", groupType=" + groupType +
                ", sort=" + sort +
                ", preParamJson='" + preParamJson + '\'' +
                '}';
    }
    @Generated(hash = 798319439)
    public PreinstallTabBean(Long id, String deviceType, long updateTime,
            int groupType, int sort, String preParamJson) {
        this.id = id;
        this.deviceType = deviceType;
        this.updateTime = updateTime;
        this.groupType = groupType;
        this.sort = sort;
        this.preParamJson = preParamJson;
    }
    @Generated(hash = 1036744657)
    public PreinstallTabBean() {
    }
 
    

}
