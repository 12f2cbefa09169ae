package com.lorreto.audio.network;

import java.util.concurrent.TimeUnit;

import rx.Observable;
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
	 * Casts the chained result back to this type; this holds only if those operators return a
	 * TimeoutObservable, otherwise the cast throws.
	 */
	public TimeoutObservable withTimeout() {
		return (TimeoutObservable) this.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.timeout(2, TimeUnit.SECONDS);
	}
}
