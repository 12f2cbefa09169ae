/*
 * Observable subclass whose withTimeout returns another TimeoutObservable that subscribes on the
 * io scheduler, delivers on the main thread and errors when two seconds pass without a next item.
 */
package com.lorreto.audio.network;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 切换调度器并带2秒时限的Observable
 */

public class TimeoutObservable<T> extends Observable<T> {
	protected TimeoutObservable(OnSubscribe<T> onSubscribe) {
		super(onSubscribe);
	}

	/**
	 * Wraps the chained result in a new TimeoutObservable.
	 */
	public TimeoutObservable withTimeout() {
		final Observable<T> chained = this.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.timeout(2, TimeUnit.SECONDS);
		return new TimeoutObservable<T>(new OnSubscribe<T>() {
			@Override
			public void call(Subscriber<? super T> subscriber) {
				// unsafeSubscribe hands the subscriber straight to the chain without an extra safe
				// wrapper.
				chained.unsafeSubscribe(subscriber);
			}
		});
	}
}
