/*
 * Reads preinstall tab rows addressed by device type, page index and parameter number, either as a
 * whole page or as one parameter on a page.
 */
package com.lorreto.audio.dao2;

import com.lorreto.audio.dao.BaseBeanDao;
import com.lorreto.audio.db.bean.PreinstallTabBean;
import com.lorreto.audio.greendao.PreinstallTabBeanDao;

import java.util.List;

public class PreinstallTabDao extends BaseBeanDao<PreinstallTabBean, Long> {

    private static PreinstallTabDao instance = null;

    public static PreinstallTabDao getInstance() {
        if (instance == null) {
            synchronized (PreinstallTabDao.class) {
                instance = new PreinstallTabDao();
            }
        }
        return instance;
    }

    /**
     * Device type and page index must both match; the result is every such row, or an empty list.
     */
    public List<PreinstallTabBean> findAllByDeviceAndPage(String deviceType, int pageIndex) {
        return dao.queryBuilder()
                .where(dao.queryBuilder()
                        .and(PreinstallTabBeanDao.Properties.DeviceType.eq(deviceType),
                                PreinstallTabBeanDao.Properties.PageIndex.eq(pageIndex)))
                .list();
    }

    /**
     * Adds the parameter number as a third condition to narrow the page to a single row; unique()
     * returns it, or null when nothing matches.
     */
    public PreinstallTabBean findByDeviceAndPageAndNo(String deviceType, int pageIndex, int paramNo) {
        return dao.queryBuilder()
                .where(dao.queryBuilder()
                        .and(PreinstallTabBeanDao.Properties.DeviceType.eq(deviceType),
                                PreinstallTabBeanDao.Properties.PageIndex.eq(pageIndex),
                                PreinstallTabBeanDao.Properties.ParamNo.eq(paramNo)))
                .unique();
    }
}
