/*
 * Defines the greenDAO entity stored in the DefaultSound table. Each row holds one default
 * sound-effect entry for a device type, with a sort position, a local-use flag and a string
 * payload. It is a plain data holder with accessors only.
 */
package com.lorreto.audio.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 默认音效列表
 */
@Entity(
    nameInDb = "DefaultSound",
    indexes = {
        @Index(value = "id", unique = true)
})
public class DefaultSoundBean {
    // Primary key filled by the database on insert when left null; the entity's unique index also
    // covers this field.
    @Id(autoincrement = true)
    private Long id;
    private String deviceType;
    private int sortId;
    private boolean isUseLocal;
    private String soundEffectStr;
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
    public int getSortId() {
        return this.sortId;
    }
    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
    // Getter named getIsUseLocal to match the isUseLocal field name.
    public boolean getIsUseLocal() {
        return this.isUseLocal;
    }
    public void setIsUseLocal(boolean isUseLocal) {
        this.isUseLocal = isUseLocal;
    }
    public String getSoundEffectStr() {
        return this.soundEffectStr;
    }
    public void setSoundEffectStr(String soundEffectStr) {
        this.soundEffectStr = soundEffectStr;
    }

    @Override
    public String toString() {
        return "DefaultSoundBean{" +
                "id=" + id +
                ", deviceType='" + deviceType + '\'' +
                ", sortId=" + sortId +
                ", isUseLocal=" + isUseLocal +
                ", soundEffectStr='" + soundEffectStr + '\'' +
                '}';
    }

    // Sets every column, including id; pass null as id to let the database assign one.
    public DefaultSoundBean(Long id, String deviceType, int sortId, boolean isUseLocal, String soundEffectStr) {
        this.id = id;
        this.deviceType = deviceType;
        this.sortId = sortId;
        this.isUseLocal = isUseLocal;
        this.soundEffectStr = soundEffectStr;
    }

    // @Keep stops the greenDAO generator from rewriting this no-argument constructor.
    @Keep
    public DefaultSoundBean() {
    }
}
