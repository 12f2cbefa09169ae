/*
 * Builds a fresh map from parameter number to device rule for the current product by flattening
 * the param lists of all genre groups; returns null when the cache has no rule for the product.
 */
package com.lorreto.audio.viewauto.params;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.DeviceRuleBean;
import com.lorreto.audio.dao2.ProductCacheDao;

import java.util.HashMap;

public class DeviceParamMap {
    public static HashMap<Integer, DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean> loadParamMap() {
        DeviceRuleBean deviceRuleBean = ProductCacheDao.getInstance().getDeviceRule(LorretoApplication.getInstance().getProductName());
        if (deviceRuleBean == null) return null;
        
        HashMap<Integer, DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean> paramMap = new HashMap<>();
        
        for (DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean appGenreGroupListBean : deviceRuleBean.getAppDevice().getAppGenre().getAppGenreGroupList()) {
            for (DeviceRuleBean.AppDeviceBean.AppGenreBean.AppGenreGroupListBean.ParamListBean paramListBean : appGenreGroupListBean.getParamList()) {
                // A paramNo present in several groups keeps the rule from the last of those
                // groups.
                paramMap.put(paramListBean.getParamNo(), paramListBean);
            }
        }
        return paramMap;
    }
}
