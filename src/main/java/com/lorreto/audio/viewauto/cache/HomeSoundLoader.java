/*
 * Loads a device's home data and the sound effects it lists, then records the home data as cache
 * type 1. With onlyLocal, or when the home request fails, the work goes to LocalCacheLoader, which
 * reads bundled asset files. Otherwise a successful response stores the device type, update time
 * and home data in fields. It then starts a loop on TaskExecutor that downloads default sounds and
 * then custom sounds, one request at a time. The loop takes the single semaphore permit before
 * each request, and that request's subscriber gives it back in onCompleted or onError. When the
 * request flagged as last completes, the callback receives true and the home cache row is written.
 */
package com.lorreto.audio.viewauto.cache;

import android.content.Context;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.db.bean.ProductCacheDataBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.TaskExecutor;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.viewauto.listener.ToggleListener;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Semaphore;

public class HomeSoundLoader {
    /**
     * Set by loadHome and read by the download subscribers; a later loadHome on the same instance
     * replaces it for any requests still in flight.
     */
    private ToggleListener callback;
    /**
     * Written by download onError on the main thread and read by the loop on the executor thread
     * before each request.
     */
    boolean downloadFailed;
    /**
     * One fair permit, so at most one sound download is in flight and requests go out in list
     * order.
     */
    Semaphore downloadPermits = new Semaphore(1, true);
    String deviceType;
    long updateTime;
    HomeData homeData;

    /**
     * what selects the store, 1 for default sounds and 2 for custom ones; index is the sound's
     * position in its list; isLast marks the request whose completion finishes the whole load.
     */
    final void downloadSound(Context context, String deviceType, int id, int what, int index, boolean isLast) {

        ApiClient.getInstance().getApiService().getSoundEffect(LorretoApplication.getInstance().getToken(), id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<SoundEffectBean>>(context, false) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Sets a shared flag that stops the download loop from issuing more
                        // requests; the permit is released here as well as in onCompleted.
                        downloadFailed = true;
                        downloadPermits.release();
                        ToastHelper.showLongToast(context, "下载失败");
                    }

                    @Override
                    public void onSuccess(BaseBean<SoundEffectBean> soundEffectBeanBaseBean) {
                        // Any other what value downloads the effect but stores nothing.
                        if (what == 1) {
                            SoundEffectStore.insertOrUpdateDefault(deviceType, soundEffectBeanBaseBean.getData(), index);
                        } else if (what == 2) {
                            SoundEffectStore.insertOrUpdateDiy(deviceType, soundEffectBeanBaseBean.getData(), index);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        downloadPermits.release();
                        // Only the request marked last reports success and writes the home cache,
                        // so the row is written once per load.
                        if (isLast && callback != null) {
                            callback.onToggle(true);

                            // These fields were filled by loadHome before the loop started; the
                            // row takes the update time given by the caller, which CacheUpdateUtil
                            // compares with the device's genre time.
                            if (HomeSoundLoader.this.deviceType != null && homeData != null) {
                                ProductCacheDataBean cache = new ProductCacheDataBean();
                                cache.setDeviceType(HomeSoundLoader.this.deviceType);
                                cache.setCacheType(1);
                                cache.setCacheBeanJson(new Gson().toJson(homeData));
                                cache.setUpdateTime(updateTime);
                                ProductCacheDao.getInstance().saveOrUpdate(cache);
                            }
                        }
                    }
                });
    }

    /**
     * 加载主页数据，通过信号量逐个下载音效
     */
    public void loadHome(boolean onlyLocal, Context context, int productId, String deviceType, long updateTime, ToggleListener callback) {
        this.callback = callback;
        // The local path makes no network request and leaves deviceType, updateTime and homeData
        // unset.
        if (onlyLocal) {
            LocalCacheLoader cacheRefiller = new LocalCacheLoader();
            cacheRefiller.loadLocalHome(deviceType, updateTime, callback);
        } else {
            ApiClient.getInstance().getApiService()
                    .getHomeData(LorretoApplication.getInstance().getToken(), productId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<BaseBean<HomeData>>(context, false) {
                        @Override
                        public void onSuccess(BaseBean<HomeData> bean) {
                            // A response without data or a sound list reports failure and does not
                            // use the local fallback that request errors get.
                            if (bean.getData() == null || bean.getData().getSoundList() == null) {
                                if (callback != null) {
                                    callback.onToggle(false);
                                }
                            } else {
                                HomeSoundLoader.this.deviceType = deviceType;
                                HomeSoundLoader.this.updateTime = updateTime;
                                HomeSoundLoader.this.homeData = bean.getData();
                                // The loop must not run on the main thread: acquire blocks, and
                                // the permits are released by subscribers observed on the main
                                // thread, so blocking there would never return.
                                TaskExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<HomeData.SoundListBean> soundListBeans = bean.getData().getSoundList();
                                        for (int i = 0; i < soundListBeans.size(); i++) {
                                            // The flag is read before acquire, so a failure of
                                            // download i that arrives while the loop waits in
                                            // acquire for i + 1 does not stop that request; the
                                            // stop takes effect at the next check.
                                            if (!downloadFailed) {
                                                try {
                                                    int id = soundListBeans.get(i).getId();
                                                    // Waits until the previous download frees the permit.
                                                    downloadPermits.acquire();
                                                    // The last default sound ends the load only when the
                                                    // custom list exists and is empty; with three
                                                    // default and two custom sounds, for example, the
                                                    // custom sound at index 1 is the last one instead.
                                                    if (i == soundListBeans.size() - 1 && bean.getData().getDefinedList() != null && bean.getData().getDefinedList().size() == 0) {
                                                        downloadSound(context, deviceType, id, 1, i, true);
                                                    } else {
                                                        downloadSound(context, deviceType, id, 1, i, false);
                                                    }
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.onToggle(false);
                                                }
                                                break;
                                            }
                                        }

                                        List<HomeData.DefinedListBean> definedListBeans = bean.getData().getDefinedList();
                                        for (int i = 0; i < definedListBeans.size(); i++) {
                                            if (!downloadFailed) {
                                                try {
                                                    int id = definedListBeans.get(i).getId();
                                                    downloadPermits.acquire();
                                                    if (i == definedListBeans.size() - 1) {
                                                        downloadSound(context, deviceType, id, 2, i, true);
                                                    } else {
                                                        downloadSound(context, deviceType, id, 2, i, false);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.onToggle(false);
                                                }
                                                return;
                                            }
                                        }

                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            //请求失败则读取本地文件
                            LocalCacheLoader cacheRefiller = new LocalCacheLoader();
                            cacheRefiller.loadLocalHome(deviceType, updateTime, callback);
                        }
                    });
        }
    }

}
