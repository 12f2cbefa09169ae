/*
 * Fetches a device's rule data from the given URL, sending the app version code, and stores it as
 * cache type 3. Both subscription and observation use the io scheduler, so the database write and
 * the callback run off the main thread. A request error sets the failed flag and falls back to the
 * bundled asset localData/<sessionKey>/Rule.txt. Either source passes through saveRuleCache, which
 * needs a device entry in the data before it saves.
 */
package com.lorreto.audio.viewauto.cache;

import android.content.Context;

import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.DeviceRuleBean;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.db.bean.ProductCacheDataBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.AssetBeanLoader;
import com.lorreto.audio.utils.DeviceInfoUtils;
import com.lorreto.audio.viewauto.listener.ToggleListener;
import com.google.gson.Gson;

public class RuleCacheLoader {
    /**
     * Reflects only the last network request: false until it returns, and true after an error even
     * if the local fallback then succeeds.
     */
    private boolean failed;
    private ToggleListener callback;

    private void saveRuleCache(String key, long time, BaseBean<DeviceRuleBean> bean) {
        // Data without an app device is rejected; the rule lookups in SoundRuleParser all go
        // through that object.
        if (bean == null || bean.getData() == null || bean.getData().getAppDevice() == null) {
            if (callback != null) {
                callback.onToggle(false);
            }
        } else {
            ProductCacheDataBean cache = new ProductCacheDataBean();
            cache.setDeviceType(key);
            cache.setCacheType(3);
            cache.setCacheBeanJson(new Gson().toJson(bean.getData()));
            // The stored time is the caller's, which CacheUpdateUtil compares with the device's
            // update time.
            cache.setUpdateTime(time);
            ProductCacheDao.getInstance().saveOrUpdate(cache);

            if (callback != null) {
                callback.onToggle(true);
            }
        }

    }


    /**
     * 调用接口获取新的规则
     */
    public void fetchRule(Context context, String sessionKey, long time, String url, ToggleListener callback) {
        this.callback = callback;
        ApiClient.getInstance().getApiService().getDeviceRule(url, 1, String.valueOf(DeviceInfoUtils.getVersionCode(context)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ProgressSubscriber<BaseBean<DeviceRuleBean>>(context, false) {


                    @Override
                    public void onSuccess(BaseBean<DeviceRuleBean> lightGroupBaseBean) {
                        failed = false;
                        saveRuleCache(sessionKey, time, lightGroupBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        failed = true;
                        loadLocalRule(sessionKey, time);

                    }

                    @Override
                    public void onCompleted() {

                    }


                });
    }

    /**
     * 读取本地资源文件
     */
    public void loadLocalRule(String sessionKey, long time) {
        String filePath = "localData" + "/" + sessionKey + "/" + "Rule.txt";
        BaseBean<DeviceRuleBean> bean = AssetBeanLoader.loadBean(filePath, DeviceRuleBean.class);
        // This check repeats the one in saveRuleCache, so an incomplete asset reports false either
        // way.
        if (bean == null || bean.getData() == null || bean.getData().getAppDevice() == null) {
            if (callback != null) {
                callback.onToggle(false);
            }
        } else {
            saveRuleCache(sessionKey, time, bean);
        }

    }

    public boolean isFailed() {
        return failed;
    }
}
