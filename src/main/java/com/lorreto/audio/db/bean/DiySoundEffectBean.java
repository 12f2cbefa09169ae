package com.lorreto.audio.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 保存自定义的音效
 */
@Entity
public class DiySoundEffectBean {
    @Id(autoincrement = true)

    private Long id;

    // idType类型  diy自定义，通过idType分类时有用，用来分类diy类型
    private int idType;

    // diy名称
    private String diyName;

    // 设备类型
    private String deviceType;

    // 列表数据
    private String soundEffectBeanString;

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDiyName() {
        return this.diyName;
    }

    public void setDiyName(String diyName) {
        this.diyName = diyName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIdType() {
        return this.idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getSoundEffectBeanString() {
        return this.soundEffectBeanString;
    }

    public void setSoundEffectBeanString(String soundEffectBeanString) {
        this.soundEffectBeanString = soundEffectBeanString;
    }

    @Override
    public String toString() {
        return "DiySoundEffectBean{" +
                "id=" + id +
                ", idType=" + idType +
                ", diyName='" + diyName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", soundEffectBeanString='" + soundEffectBeanString + '\'' +
                '}';
    }

    public DiySoundEffectBean(Long id, int idType, String diyName, String deviceType, String soundEffectBeanString) {
        this.id = id;
        this.idType = idType;
        this.diyName = diyName;
        this.deviceType = deviceType;
        this.soundEffectBeanString = soundEffectBeanString;
    }

    @Generated(hash = 662029200)
    public DiySoundEffectBean() {
    }
}
