/*
 * Single shared access point for custom sound-effect rows, filtered by device type through the dao
 * supplied by the base class.
 */
package com.lorreto.audio.dao2;

import com.lorreto.audio.dao.BaseBeanDao;
import com.lorreto.audio.db.bean.CustomSoundEffect;
import com.lorreto.audio.greendao.CustomSoundEffectDao;

import java.util.List;

public class CustomSoundEffectDao2 extends BaseBeanDao<CustomSoundEffect, Long> {

    private static CustomSoundEffectDao2 instance = null;

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static CustomSoundEffectDao2 getInstance() {
        if (instance == null) {
            synchronized (CustomSoundEffectDao2.class) {
                instance = new CustomSoundEffectDao2();
            }
        }
        return instance;
    }

    /**
     * Returns every row whose device-type column equals the argument, or an empty list when none
     * match.
     */
    public List<CustomSoundEffect> findByName(String deviceType){
        return dao.queryBuilder()
                .where(CustomSoundEffectDao.Properties.DeviceType.eq(deviceType))
                .list();
    }

}
