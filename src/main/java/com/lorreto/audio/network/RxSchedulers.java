package com.lorreto.audio.network;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 线程调度器
 *
 */
public class RxSchedulers {
    /**
     * Public and mutable, and created lazily without locking.
     */
    public static RxSchedulers instance;

    private RxSchedulers() { }

    public static RxSchedulers getInstance(){
        if(instance == null){
            instance = new RxSchedulers();
        }
        return instance;
    }

    /**
     * Subscribes on the io scheduler and delivers results on the Android main thread.
     */
    public <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
