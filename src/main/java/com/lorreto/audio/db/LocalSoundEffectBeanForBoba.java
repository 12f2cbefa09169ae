package com.lorreto.audio.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class LocalSoundEffectBeanForBoba {

    @Id(autoincrement = true)
    private Long id;

    private boolean isUseLocal;

    @Unique
    private String SoundEffectStr;

    @Generated(hash = 569416281)
    public LocalSoundEffectBeanForBoba(Long id, boolean isUseLocal,
            String SoundEffectStr) {
        this.id = id;
        this.isUseLocal = isUseLocal;
        this.SoundEffectStr = SoundEffectStr;
    }

    @Generated(hash = 1796074878)
    public LocalSoundEffectBeanForBoba() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsUseLocal() {
        return this.isUseLocal;
    }

    public void setIsUseLocal(boolean isUseLocal) {
        this.isUseLocal = isUseLocal;
    }

    public String getSoundEffectStr() {
        return this.SoundEffectStr;
    }

    public void setSoundEffectStr(String SoundEffectStr) {
        this.SoundEffectStr = SoundEffectStr;
    }

    @Override
    public String toString() {
        return "LocalSoundEffectBeanForBoba{" +
                "id=" + id +
                ", isUseLocal=" + isUseLocal +
                ", SoundEffectStr='" + SoundEffectStr + '\'' +
                '}';
    }
}
