package com.lorreto.audio.download2;

/**
 * A download task's callback, set on DownInfoBean and called on the main thread by
 * DownloadSubscriber and DownloadManager.
 */
public abstract class DownloadCallback {

    public abstract void onStart();

    public abstract void onProgress(long readLength, long contentLength, boolean done);

    public abstract void onSuccess(Object object);

    public abstract void onComplete();

    /**
     * Optional hooks: empty by default, so subclasses override only the ones they need.
     */
    public void onError(Throwable e) {
    }

    public void onStop() {
    }

    public void onPause() {
    }
}
