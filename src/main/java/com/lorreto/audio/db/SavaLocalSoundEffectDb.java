package com.lorreto.audio.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SavaLocalSoundEffectDb {

    @Id(autoincrement = true)
    private Long id;
    private String soundString;
    /**
     * 上传类型
     */
    private int categpryId;
    private String remark;
    private String soundName;
    private int soundId;
    private String soundEffectBeanString;
    private int usedStatus = 1;    // 使用状态
    private boolean isSendCloud;
    private int genreId = 0; // 本地音效系列id，未设置时按1处理
    private boolean isChecked; // 用户标记是否勾选 默认不勾选

    @Generated(hash = 1200811444)
    public SavaLocalSoundEffectDb(Long id, String soundString, int categpryId,
            String remark, String soundName, int soundId,
            String soundEffectBeanString, int usedStatus, boolean isSendCloud,
            int genreId, boolean isChecked) {
        this.id = id;
        this.soundString = soundString;
        this.categpryId = categpryId;
        this.remark = remark;
        this.soundName = soundName;
        this.soundId = soundId;
        this.soundEffectBeanString = soundEffectBeanString;
        this.usedStatus = usedStatus;
        this.isSendCloud = isSendCloud;
        this.genreId = genreId;
        this.isChecked = isChecked;
    }

    @Generated(hash = 1364652349)
    public SavaLocalSoundEffectDb() {
    }

    public int getCategpryId() {
        return categpryId;
    }

    public int getGenreId() {
        if(genreId == 0) return 1;
        return genreId;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public boolean getIsSendCloud() {
        return isSendCloud;
    }

    public String getRemark() {
        return remark;
    }

    public String getSoundEffectBeanString() {
        return soundEffectBeanString;
    }

    public int getSoundId() {
        return soundId;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getSoundString() {
        return soundString;
    }

    public int getUsedStatus() {
        return usedStatus;
    }

    public void setCategpryId(int categpryId) {
        this.categpryId = categpryId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsSendCloud(boolean isSendCloud) {
        this.isSendCloud = isSendCloud;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSoundEffectBeanString(String soundEffectBeanString) {
        this.soundEffectBeanString = soundEffectBeanString;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSoundString(String soundString) {
        this.soundString = soundString;
    }

    public void setUsedStatus(int usedStatus) {
        this.usedStatus = usedStatus;
    }

    @Override
    public String toString() {
        return "SavaLocalSoundEffectDb{" +
                "id=" + id +
                ", soundString='" + soundString + '\'' +
                ", categpryId=" + categpryId +
                ", remark='" + remark + '\'' +
                ", soundName='" + soundName + '\'' +
                ", soundId=" + soundId +
                ", soundEffectBeanString='" + soundEffectBeanString + '\'' +
                ", usedStatus=" + usedStatus +
                ", isSendCloud=" + isSendCloud +
                ", genreId=" + genreId +
                ", isChecked=" + isChecked +
                '}';
    }
}
