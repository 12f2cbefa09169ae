/*
 * Reads per-device rows of parameter number and value, such as the defaults the preset loaders
 * insert, either all rows for a device or one row by number.
 */
package com.lorreto.audio.dao2;

import com.lorreto.audio.dao.BaseBeanDao;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.greendao.TiaoParamBeanDao;

import java.util.List;

public class TiaoParamDao extends BaseBeanDao<TiaoParamBean, Long> {

    private static TiaoParamDao instance = null;

    public static TiaoParamDao getInstance() {
        if (instance == null) {
            synchronized (TiaoParamDao.class) {
                instance = new TiaoParamDao();
            }
        }
        return instance;
    }

    public List<TiaoParamBean> findAllByDevice(String deviceType){
        // Returns every row for the device, or an empty list.
        return dao.queryBuilder()
                .where(TiaoParamBeanDao.Properties.Device.eq(deviceType))
                .list();
    }

    public TiaoParamBean findByDeviceAndParamNo(String deviceType, int paramNo){
        // Device and parameter number must both match; unique() returns the row, or null.
        return dao.queryBuilder()
                .where(dao.queryBuilder()
                .and(TiaoParamBeanDao.Properties.Device.eq(deviceType),
                        TiaoParamBeanDao.Properties.ParamNo.eq(paramNo))).unique();
    }
}
