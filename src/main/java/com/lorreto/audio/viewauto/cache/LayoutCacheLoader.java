package com.lorreto.audio.viewauto.cache;

import android.content.Context;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.db.bean.ProductCacheDataBean;
import com.lorreto.audio.event.LayoutChangeEvent;
import com.lorreto.audio.download2.DownInfoBean;
import com.lorreto.audio.download2.DownloadCallback;
import com.lorreto.audio.download2.TextFileReader;
import com.lorreto.audio.download2.DownloadManager;
import com.lorreto.audio.utils.AssetBeanLoader;
import com.lorreto.audio.viewauto.listener.ToggleListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Loads layout JSON from a download or asset and stores it as cache type 2, then posts
 * LayoutChangeEvent.
 */
public class LayoutCacheLoader {

    private ToggleListener callback;

    /**
     * 解析布局json并保存为缓存数据
     */
    private void saveLayoutCache(String key, long time, String jsonStr) {
        try {
            Gson gson = new Gson();
            // Parse errors are caught below and reported as failure.
            LayoutBean bean = gson.fromJson(jsonStr, LayoutBean.class);
            if (bean == null || bean.getGroupList() == null) {
                if (callback != null) {
                    callback.onToggle(false);
                }
            } else {
                // The parsed bean is re-serialized so the cache holds Gson's normalized form, not
                // the raw file text.
                jsonStr = gson.toJson(bean);
                ProductCacheDataBean cache = new ProductCacheDataBean();
                cache.setDeviceType(key);
                cache.setCacheType(2);
                cache.setCacheBeanJson(jsonStr);
                cache.setUpdateTime(time);
                ProductCacheDao.getInstance().saveOrUpdate(cache);

                //保存缓存后发送事件
                EventBus.getDefault().post(new LayoutChangeEvent());
                if (callback != null) {
                    callback.onToggle(true);
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onToggle(false);
            }
        }
    }

    /**
     * 读取本地布局文件
     */
    private void loadLocalLayout(String sessionKey, long time) {
        String filePath = "localData" + "/" + sessionKey + "/" + "Layout.txt";
        String data = AssetBeanLoader.readAssetText(filePath);
        // An empty asset text is reported as failure without parsing.
        if (data.isEmpty()) {
            if (callback != null) {
                callback.onToggle(false);
            }
        } else {
            saveLayoutCache(sessionKey, time, data);
        }
    }

    public void fetchLayout(boolean onlyLocal, String url, String sessionKey, long time, Context context, ToggleListener callback) {
        this.callback = callback;
        if (onlyLocal) {
            loadLocalLayout(sessionKey, time);
        } else {
            String saveDir = AppConfig.DOWNLOAD_DIR;
            // The download is saved under the session key, so a later download for the same device
            // replaces the file.
            String fileName = sessionKey + ".txt";
            String savePath = saveDir + File.separator + fileName;
            DownInfoBean downInfoBean = new DownInfoBean();
            downInfoBean.setSavePath(savePath);
            downInfoBean.setUrl(url);
            downInfoBean.setCall(new DownloadCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(long progress, long total, boolean isChunked) {

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    //下载失败则读取本地文件
                    loadLocalLayout(sessionKey, time);
                }

                @Override
                public void onSuccess(Object object) {

                }

                @Override
                public void onComplete() {
                    // The download has ended and its file has its final name: it is read and cached.
                    String layoutContent = TextFileReader.readFile(savePath);
                    saveLayoutCache(sessionKey, time, layoutContent);
                }

                @Override
                public void onStop() {
                    super.onStop();
                }
            });

            DownloadManager.getInstance().addTask(downInfoBean, context);
        }
    }

}
