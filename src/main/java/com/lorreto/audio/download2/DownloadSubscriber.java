package com.lorreto.audio.download2;

import android.content.Context;

import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * Receives download progress and results and passes them to the task's callback on the main
 * thread.
 */
public class DownloadSubscriber<T> extends rx.Subscriber<T> implements TaskProgressListener {

    //为了防止内存泄漏对task持有WeakReference的引用
    private WeakReference<DownloadCallback> taskRef;
    private DownInfoBean info;
    private Context context;

    DownloadSubscriber(Context context, DownInfoBean info) {
        taskRef = new WeakReference<>(info.getCall());
        this.info = info;
        this.context = context;
    }

    private void unsubscribeIfNeeded() {
        if (!isUnsubscribed()) unsubscribe();
        // The task stays, as a paused one does: the url can be added again and resumes.
        DownloadManager.getInstance().getSubscriptions().remove(info.getUrl());
    }

    @Override
    public void onProgress(final long progress, final long total, final boolean done) {
        try {
            if (info == null) return;
            long readLength = progress;
            // A known length greater than this response's means a resumed download; the gap is the
            // part already on disk. With 10000 known and 6500 sent, progress 100 gives 3600.
            if (info.getContentLength() > total) {
                //存在下载过的可能
                //记录下目前的进度(开始的)+当前的进度
                readLength = progress + (info.getContentLength() - total);
            } else {
                info.setContentLength(total);
            }
            info.setReadLength(readLength);
            if (taskRef.get() != null) {
                //切换到UI线程回调进度
                rx.Observable.just(readLength)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                //页面已销毁则取消订阅
                                if (((BaseActivity) context).isFinishing()) {
                                    LogUtils.logError("页面销毁了取消注册,取消进度发送");
                                    unsubscribeIfNeeded();
                                    return;
                                }
                                taskRef.get().onProgress(aLong, info.getContentLength(), done);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //回调到Activity
    @Override
    public void onCompleted() {
        LogUtils.logDebug("downsubscriber:onCompleted");
        if (taskRef.get() != null) {
            taskRef.get().onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logDebug("downsubscriber:onError: " + e.getMessage());
        unsubscribeIfNeeded();
        if (taskRef.get() != null) {
            taskRef.get().onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        LogUtils.logDebug("downsubscriber:onNext");
        //下载完成，重命名文件并移除任务
        DownloadManager.getInstance().deleteTask(info);
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            LogUtils.logError("页面销毁了,网络请求不处理结果");
            return;
        }
        if (taskRef.get() != null) {
            taskRef.get().onSuccess(t);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtils.isNetworkAvailable()) {
            LogUtils.logDebug("没有网络，取消请求");
            // Without a network the subscriber completes and unsubscribes before any request is
            // made.
            onCompleted();
            unsubscribeIfNeeded();
        }
        if (taskRef.get() != null) {
            taskRef.get().onStart();
        }
    }
}
