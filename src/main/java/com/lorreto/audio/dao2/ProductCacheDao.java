/*
 * Keeps one cached JSON document per device and cache type and turns it back into typed beans.
 * saveOrUpdate upserts by first looking up the existing row for the pair. Each getter reads a
 * fixed cache type (1 for HomeData, 2 for LayoutBean, 3 for DeviceRuleBean) and parses it with
 * Gson. A getter returns null both when the row is missing and when parsing throws, so callers
 * cannot tell the two cases apart.
 */
package com.lorreto.audio.dao2;

import com.lorreto.audio.bean.DeviceRuleBean;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.dao.BaseBeanDao;
import com.lorreto.audio.db.bean.ProductCacheDataBean;
import com.lorreto.audio.greendao.ProductCacheDataBeanDao;
import com.google.gson.Gson;

public class ProductCacheDao extends BaseBeanDao<ProductCacheDataBean, Long> {

    private static ProductCacheDao instance = null;

    public static ProductCacheDao getInstance() {
        if (instance == null) {
            synchronized (ProductCacheDao.class) {
                instance = new ProductCacheDao();
            }
        }
        return instance;
    }

    /**
     * An existing row for the same device and cache type is updated in place so that its primary
     * key is kept; the passed bean is inserted only when no such row exists. Device and type are
     * copied back unchanged because they were the lookup key.
     */
    public void saveOrUpdate(ProductCacheDataBean cacheDataBean){
        ProductCacheDataBean petrifactionBean = findByDeviceAndCacheType(cacheDataBean.getDeviceType(),cacheDataBean.getCacheType());
        if(petrifactionBean==null){
            insert(cacheDataBean);
        }else{
            petrifactionBean.setDeviceType(cacheDataBean.getDeviceType());
            petrifactionBean.setCacheType(cacheDataBean.getCacheType());
            petrifactionBean.setUpdateTime(cacheDataBean.getUpdateTime());
            petrifactionBean.setCacheBeanJson(cacheDataBean.getCacheBeanJson());
            update(petrifactionBean);
        }
    }

    /**
     * Both columns must match; unique() returns that row, or null.
     */
    public ProductCacheDataBean findByDeviceAndCacheType(String deviceType, int cacheType){
        return dao.queryBuilder()
                .where(dao.queryBuilder()
                        .and(ProductCacheDataBeanDao.Properties.DeviceType.eq(deviceType),
                                ProductCacheDataBeanDao.Properties.CacheType.eq(cacheType)))
                .unique();
    }

    /**
     * Cache type 1 holds HomeData; any exception while reading or parsing the JSON is printed and
     * ends in null.
     */
    public HomeData getHomeData(String deviceType){
        ProductCacheDataBean cacheBean = findByDeviceAndCacheType(deviceType,1);
        String string;
        if(cacheBean==null){
            return null;
        }else{
            try {
                string = cacheBean.getCacheBeanJson();
                return new Gson().fromJson(string,HomeData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Follows the same flow as getHomeData, using cache type 2 and LayoutBean.
     */
    public LayoutBean getLayoutData(String deviceType){
        ProductCacheDataBean cacheBean = findByDeviceAndCacheType(deviceType,2);
        if(cacheBean==null){
            return null;
        }else{
            try {
                String string = cacheBean.getCacheBeanJson();
                return new Gson().fromJson(string,LayoutBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Follows the same flow, using cache type 3 and DeviceRuleBean.
     */
    public DeviceRuleBean getDeviceRule(String deviceType){
        ProductCacheDataBean cacheBean = findByDeviceAndCacheType(deviceType,3);
        if(cacheBean==null){
            return null;
        }else{
            try {
                String string = cacheBean.getCacheBeanJson();
                return new Gson().fromJson(string,DeviceRuleBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
