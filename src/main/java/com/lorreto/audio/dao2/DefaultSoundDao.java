/*
 * Reads default sound rows by device type, either one row for a device and array index or every
 * row for a device.
 */
package com.lorreto.audio.dao2;

import com.lorreto.audio.dao.BaseBeanDao;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.greendao.DefaultSoundBeanDao;

import java.util.List;

public class DefaultSoundDao extends BaseBeanDao<DefaultSoundBean, Long> {

    private static DefaultSoundDao instance = null;

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static DefaultSoundDao getInstance() {
        if (instance == null) {
            synchronized (DefaultSoundDao.class) {
                instance = new DefaultSoundDao();
            }
        }
        return instance;
    }

    /**
     * The nested and() requires both the device type and the array index to match; unique() then
     * gives the single matching row, or null when there is none.
     */
    public DefaultSoundBean findByNameAndIndex(String deviceType, int arrayIndex) {
        return dao.queryBuilder()
                .where(dao.queryBuilder()
                        .and(DefaultSoundBeanDao.Properties.DeviceType.eq(deviceType),
                                DefaultSoundBeanDao.Properties.ArrayIndex.eq(arrayIndex)))
                .unique();
    }

    /**
     * Filters on device type alone and returns an empty list when the device has no rows.
     */
    public List<DefaultSoundBean> findAllByName(String deviceType) {
        return dao.queryBuilder()
                .where(DefaultSoundBeanDao.Properties.DeviceType.eq(deviceType))
                .list();
    }
}
