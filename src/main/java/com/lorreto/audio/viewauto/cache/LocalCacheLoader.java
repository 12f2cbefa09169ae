/*
 * Rebuilds the home cache for a device from bundled assets without using the network.
 * loadLocalHome reads localData/<deviceType>/HomeList.txt and queues one FileCacheTask per default
 * sound and per custom sound, each reading home/<soundName>.txt under the same folder. It runs
 * them in queue order on the calling thread. Each task stores its parsed effect through
 * SoundEffectStore, and the batch stops at the first task that fails. When all succeed, the home
 * data is written as cache type 1 with the caller's update time.
 */
package com.lorreto.audio.viewauto.cache;

import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.db.bean.ProductCacheDataBean;
import com.lorreto.audio.utils.AssetBeanLoader;
import com.lorreto.audio.viewauto.listener.ToggleListener;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalCacheLoader {
    public void loadLocalHome(String deviceType, long updateTime, ToggleListener callback) {
        CacheTaskBatch queue = new CacheTaskBatch();
        String filePath = "localData" + "/" + deviceType + "/" + "HomeList.txt";
        BaseBean<HomeData> bean = AssetBeanLoader.loadBean(filePath, HomeData.class);
        if (bean == null || bean.getData() == null || bean.getData().getSoundList() == null) {
            if (callback != null) {
                callback.onToggle(false);
            }
            return;
        }
        List<HomeData.SoundListBean> soundListBean = bean.getData().getSoundList();
        for (int i = 0; i < soundListBean.size(); i++) {
            // For deviceType X and sound name Bass this reads localData/X/home/Bass.txt, with
            // File.separator being a slash as on Android.
            String filePathSound = "localData" + "/" + deviceType + File.separator + "home" + File.separator + soundListBean.get(i).getSoundName() + ".txt";
            // Default sounds go in with type 1 and custom sounds with type 2, each indexed by its
            // zero-based position in its own list.
            queue.addTask(new FileCacheTask(filePathSound, deviceType, 1, i));
        }
        List<HomeData.DefinedListBean> definedListBean = bean.getData().getDefinedList();
        for (int i = 0; i < definedListBean.size(); i++) {
            String filePathSound = "localData" + "/" + deviceType + File.separator + "home" + File.separator + definedListBean.get(i).getSoundName() + ".txt";
            queue.addTask(new FileCacheTask(filePathSound, deviceType, 2, i));
        }
        // Tasks that ran before a failure have already stored their effects, and those writes are
        // kept.
        boolean state = queue.runAll();
        // The home row is written only inside this block, so a call with a null callback stores
        // the sound records but no home cache row.
        if (callback != null) {
            callback.onToggle(state);
            if (state && deviceType != null && bean.getData() != null) {
                ProductCacheDataBean cache = new ProductCacheDataBean();
                cache.setDeviceType(deviceType);
                cache.setCacheType(1);
                cache.setCacheBeanJson(new Gson().toJson(bean.getData()));
                cache.setUpdateTime(updateTime);
                ProductCacheDao.getInstance().saveOrUpdate(cache);
            }
        }
    }

    interface CacheTaskQueue {
        void addTask(CacheTask task);

        boolean runAll();
    }

    /**
     * Keeps tasks in insertion order, so default sounds run before custom ones.
     */
    class CacheTaskBatch implements CacheTaskQueue {

        private List<CacheTask> tasks = new ArrayList<>();

        public CacheTaskBatch() {
        }

        @Override
        public void addTask(CacheTask task) {
            tasks.add(task);
        }

        @Override
        public boolean runAll() {
            for (CacheTask task : tasks) {
                if (!task.execute()) {
                    return false; // 只要任一失败即整体失败
                }
            }
            return true;
        }
    }

    /**
     * cacheType selects the store, 1 for default and 2 for custom; index is the position passed to
     * SoundEffectStore.
     */
    abstract class CacheTask {
        protected String filePath;
        protected String sessionKey;
        protected int cacheType;
        protected int index;

        public CacheTask(String filePath, String sessionKey, int cacheType, int index) {
            this.filePath = filePath;
            this.sessionKey = sessionKey;
            this.cacheType = cacheType;
            this.index = index;
        }

        abstract boolean execute();
    }

    class FileCacheTask extends CacheTask {

        public FileCacheTask(String filePath, String sessionKey, int cacheType, int index) {
            super(filePath, sessionKey, cacheType, index);
        }

        @Override
        boolean execute() {
            BaseBean<SoundEffectBean> bean = AssetBeanLoader.loadBean(filePath, SoundEffectBean.class);
            // A sound file without a group list counts as a failed task.
            if (bean == null || bean.getData() == null || bean.getData().getGroupList() == null) {
                return false;
            } else {
                if (cacheType == 1) {
                    SoundEffectStore.insertOrUpdateDefault(sessionKey, bean.getData(), index);
                } else if (cacheType == 2) {
                    SoundEffectStore.insertOrUpdateDiy(sessionKey, bean.getData(), index);
                }
                return true;
            }
        }
    }
}
