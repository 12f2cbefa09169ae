package com.lorreto.audio.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地的Boba2音效
 */
@Entity
public class LocalSoundEffectBeanForBoba2 {
    @Id(autoincrement = true)
    private Long id;
    private boolean isUseLocal;
    private String SoundEffectStr;

    @Generated(hash = 1344484546)
    public LocalSoundEffectBeanForBoba2(Long id, boolean isUseLocal,
            String SoundEffectStr) {
        this.id = id;
        this.isUseLocal = isUseLocal;
        this.SoundEffectStr = SoundEffectStr;
    }

    @Generated(hash = 707426269)
    public LocalSoundEffectBeanForBoba2() {
    }

    public Long getId() {
        return id;
    }

    public boolean getIsUseLocal() {
        return isUseLocal;
    }

    public String getSoundEffectStr() {
        return SoundEffectStr;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsUseLocal(boolean isUseLocal) {
        this.isUseLocal = isUseLocal;
    }

    public void setSoundEffectStr(String SoundEffectStr) {
        this.SoundEffectStr = SoundEffectStr;
    }
}
