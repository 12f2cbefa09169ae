/*
 * Base RxJava subscriber for requests that may drive the activity's loading dialog. Subclasses
 * implement onSuccess, which onNext calls only while the page is still alive, and onCompleted and
 * onError hide the dialog through BaseActivity. When showProgress is true the Context must be a
 * BaseActivity, since those methods cast it without checking.
 */
package com.lorreto.audio.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.NetworkUtils;

import rx.Subscriber;

/**
 * 自定义Subscriber
 */

public abstract class ProgressSubscriber<T> extends Subscriber<T> {

	private Context context;

	//是否显示加载框
	private boolean showProgress = true;

	/**
	 * 加载框可以消失在，一种是成功后加载框可以消失，一种是成功加载完数据后由业务代码控制的
	 */
	private boolean hideOnComplete = true;

	private ProgressDialog progressDialog;

	public ProgressSubscriber(Context context) {
		this.context = context;
	}

	public ProgressSubscriber(Context context, boolean showProgress) {
		this.showProgress = showProgress;
		this.context = context;
	}

	public ProgressSubscriber(Context context, boolean showProgress, boolean hideOnComplete) {
		this.showProgress = showProgress;
		this.context = context;
		this.hideOnComplete = hideOnComplete;
	}

	/**
	 * 手动停止网络请求
	 */
	public void cancelRequest() {
		//如果未取消订阅，则进行取消订阅
		if (!isUnsubscribed()) {
			unsubscribe();
		}
	}

	/**
	 * 成功后的回调方法
	 */
	public abstract void onSuccess(T t);

	@Override
	public void onCompleted() {
		// Both flags must be set; with hideOnComplete false the business code hides the dialog
		// itself, though onError still hides it.
		if (hideOnComplete && showProgress) {
			//隐藏加载框
			((BaseActivity) context).dismissLoadingDelayed();
		}
	}

	@Override
	public void onError(Throwable e) {
		Log.e("=========", "custom subscriber:onError: " + e.getMessage());
		e.printStackTrace();
		//销毁加载框
		if (showProgress) {
			((BaseActivity) context).dismissLoadingDelayed();
		}
	}

	@Override
	public void onNext(T t) {
		if (context != null) {
			// Results that arrive after the activity starts finishing, or with no Context, are
			// logged and dropped, so onSuccess never runs for them.
			if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
				LogUtils.logError("页面销毁了,网络请求不处理结果");
				return;
			}
			onSuccess(t);
		} else {
			LogUtils.logError("页面销毁了,网络请求不处理结果");
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// With no network, onCompleted runs at once and the cancelable setup below is skipped.
		if(!NetworkUtils.isNetworkAvailable()) {
			onCompleted();
			return;
		}
		if (showProgress) {
			((BaseActivity)context).setLoadingCancelable(true);
		}
	}
}
