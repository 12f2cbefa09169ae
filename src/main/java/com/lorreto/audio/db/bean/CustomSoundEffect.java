package com.lorreto.audio.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已定制列表
 */
@Entity
public class CustomSoundEffect {
    @Id(autoincrement = true)

    private Long id;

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

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSoundEffectBeanString() {
        return this.soundEffectBeanString;
    }

    public void setSoundEffectBeanString(String soundEffectBeanString) {
        this.soundEffectBeanString = soundEffectBeanString;
    }

    @Override
    public String toString() {
        return "CustomSoundEffect{" +
                "id=" + id +
                ", deviceType='" + deviceType + '\'' +
                ", soundEffectBeanString='" + soundEffectBeanString + '\'' +
                '}';
    }

    public CustomSoundEffect(Long id, String deviceType, String soundEffectBeanString) {
        this.id = id;
        this.deviceType = deviceType;
        this.soundEffectBeanString = soundEffectBeanString;
    }

    public CustomSoundEffect(String deviceType, String soundEffectBeanString) {
        this.deviceType = deviceType;
        this.soundEffectBeanString = soundEffectBeanString;
    }

    @Generated(hash = 663477264)
    public CustomSoundEffect() {
    }

}
