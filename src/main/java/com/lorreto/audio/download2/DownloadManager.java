/*
 * Keeps download tasks in memory, keyed by URL, and runs each as an RxJava subscription. addTask
 * either resumes a known task or builds a new Retrofit service whose OkHttp client counts bytes
 * through TaskProgressInterceptor. startTask then requests the file from readLength onward, writes
 * it on an IO thread and delivers the result on the main thread to a DownloadSubscriber. A URL in
 * subscriptions is running; one found only in tasks is paused. deleteTask finishes a task by
 * renaming its file and removing both entries.
 */
package com.lorreto.audio.download2;

import android.content.Context;

import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.utils.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadManager {

    /**
     * One entry per running task; addTask ignores any URL that already has one.
     */
    private HashMap<String, rx.Subscription> subscriptions;
    /**
     * Each task that was added and not yet cancelled or finished, together with its service and
     * progress.
     */
    private HashMap<String, DownInfoBean> tasks;

    private DownloadManager() {
        tasks = new HashMap<>();
        subscriptions = new HashMap<>();
    }

    //双重校验锁单例
    private static DownloadManager instance;

    public void saveDownInfo(DownInfoBean info) {
        // Persists only the URL and bytes read, which is enough to resume from that offset later.
        DatabaseManager.getInstance().insertOrUpdateDownInfo(info.getUrl(), info.getReadLength());
    }

    /**
     * The instance is created lazily once; the lock is taken only while it is still null.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public HashMap<String, DownInfoBean> getTasks() {
        return tasks;
    }

    public HashMap<String, rx.Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void addTask(DownInfoBean info, Context context) {
        if (info == null || subscriptions.get(info.getUrl()) != null) {
            LogUtils.logError("任务列表里面有，不处理");
            return;
        }
        DownloadSubscriber<DownInfoBean> subscriber;
        // A known URL is resumed with the stored bean, not the one passed in, because the stored
        // bean keeps the service and the readLength from earlier progress.
        if (tasks.containsKey(info.getUrl())) {
            LogUtils.logDebug("继续下载任务");
            info.getService();
            info = tasks.get(info.getUrl());
            subscriber = new DownloadSubscriber<>(context, info);
        } else {
            LogUtils.logDebug("新建下载任务");
            // A trailing "-" marks the file as incomplete. deleteTask strips that last character
            // when the download ends, so "a.mp3-" becomes "a.mp3".
            info.setSavePath(info.getSavePath() + "-");
            subscriber = new DownloadSubscriber<>(context, info);
            // The interceptor reports byte progress to this subscriber, which is why the OkHttp
            // client and Retrofit service are built per task.
            TaskProgressInterceptor interceptor = new TaskProgressInterceptor(subscriber);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.addInterceptor(interceptor);
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(System.getProperty("lorreto.downloadUrl", "http://v.juhe.cn/boxoffice/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            info.setService(retrofit.create(com.lorreto.audio.network.ApiService.class));
            tasks.put(info.getUrl(), info);
        }
        // The subscription is registered before starting, so a second addTask for the same URL
        // returns early.
        subscriptions.put(info.getUrl(), subscriber);
        startTask(info, subscriber);
    }

    private void startTask(DownInfoBean info, DownloadSubscriber<DownInfoBean> subscriber) {
        LogUtils.logDebug("启动下载：" + info.toString());
        // The range starts at readLength; for example, 400 bytes already read gives "bytes=400-".
        info.getService().downloadFile(info.getUrl(), "bytes=" + info.getReadLength() + "-")
                //指定订阅的线程为ioScheduler
                .subscribeOn(rx.schedulers.Schedulers.io())
                //指定取消订阅(unsubscribe)时发生回调的线程，为io线程
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                //设置出错重新请求
                .retryWhen(new RetryWithDelay())
                .map(new Func1<ResponseBody, DownInfoBean>() {
                    @Override
                    public DownInfoBean call(ResponseBody emptyResponse) {
                        LogUtils.logDebug("下载中：写入文件");
                        //写入文件
                        FileUtils.writeFile(emptyResponse, info);
                        return info;
                    }
                })
                //指定在主线程中回调
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void cancelAll() {
        // The keys are copied because cancelTask removes entries from tasks, and removing from a
        // HashMap while iterating its own key set throws ConcurrentModificationException.
        for (String key : new ArrayList<>(tasks.keySet())) {
            cancelTask(key);
        }
        subscriptions.clear();
        tasks.clear();
    }

    public void deleteTask(DownInfoBean info) {
        // Drops the trailing "-" added in addTask, then forgets the task in both maps.
        FileUtils.renameFile(info.getSavePath(), info.getSavePath().substring(0, info.getSavePath().length() - 1));
        getInstance().getSubscriptions().remove(info.getUrl());
        getInstance().getTasks().remove(info.getUrl());
    }

    public void cancelTask(String tag) {
        if (tag == null || tag.isEmpty()) return;
        if (tasks.containsKey(tag)) {
            DownInfoBean info = tasks.get(tag);
            if (subscriptions.containsKey(tag)) {
                rx.Subscription subs = subscriptions.get(tag);
                subs.unsubscribe();
                subscriptions.remove(tag);
            }
            //停掉网络请求
            info.getCall().onStop();
            // With the task removed, a later addTask for this URL starts a new task.
            tasks.remove(tag);
        }
    }

    public void pauseTask(String tag) {
        if (tag == null || tag.isEmpty()) return;
        if (tasks.containsKey(tag)) {
            DownInfoBean info = tasks.get(tag);
            if (subscriptions.containsKey(tag)) {
                rx.Subscription subs = subscriptions.get(tag);
                subs.unsubscribe();
                subscriptions.remove(tag);
            }
            // The task stays in tasks, so the next addTask for this URL resumes from its stored
            // readLength.
            info.getCall().onPause();
        }
    }

    public void pauseAll() {
        // Iterating the key set directly works here because pauseTask never removes entries from
        // tasks.
        for (String key : tasks.keySet()) {
            pauseTask(key);
        }
        subscriptions.clear();
    }
}
