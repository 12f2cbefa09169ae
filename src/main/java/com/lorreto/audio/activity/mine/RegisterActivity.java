/*
 * Runs the second sign-up step. It takes the account and a type from the launching intent, checks
 * the typed code and the two password fields, then submits a phone or email registration. The
 * resend countdown starts as soon as the screen opens. When the countdown ends, the resend link is
 * recoloured; a successful resend restarts the countdown. Each request runs on an IO thread and
 * reports back on the main thread through ProgressSubscriber, and onSuccess is the only callback
 * overridden here.
 */
package com.lorreto.audio.activity.mine;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.AccountEditText;
import com.lorreto.audio.view.CountDownTimerTextView;
import com.lorreto.audio.view.PasswordEditText;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {
	@BindView(R.id.status_bar)
	TextView mTvStatusBar;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.tvResend)
	TextView tvResend;
	@BindView(R.id.editCode)
	AccountEditText editCode;
	@BindView(R.id.tvTimer)
	CountDownTimerTextView tvTimer;
	@BindView(R.id.btncomfirm)
	Button btncomfirm;
	@BindView(R.id.editPassword)
	PasswordEditText editPassword;
	@BindView(R.id.editPassword2)
	PasswordEditText editPassword2;
	
	/**
	 * Holds the "registerAccount" extra. getStringExtra returns null when the extra is absent, and
	 * this value is passed unchanged to every request below.
	 */
	private String account;
	/**
	 * Holds TYPE_PHONE (1) or 2. Any other value makes both the confirm click and the resend click
	 * do nothing.
	 */
	private int registerType;
	/**
	 * Sent as the string "86" with an SMS resend and never changed in this class.
	 */
	private int countryCode = 86;
	
	@Override
	public void initViews() {
		// Register_GetCodeActivity opens this screen only after a code was sent, so the resend
		// wait starts immediately.
		tvTimer.startCountDown();
	}
	@Override
	public void initData() {
		setViewHeightToStatusBar(mTvStatusBar);
		
		// Falls back to TYPE_PHONE when the launching intent carries no "type" extra.
		registerType = getIntent().getIntExtra("type", Register_GetCodeActivity.TYPE_PHONE);
		account = getIntent().getStringExtra("registerAccount");
		
		LogUtils.logError("registerAccount:" + account);
		
		title.setText("注册");
		// Only the link colour changes here; whether a resend click is accepted depends on
		// tvTimer.isReceivingCode().
		tvTimer.setListener(new CountDownTimerTextView.OnCountDownFinishListener() {
			@Override
			public void onFinish() {
				tvResend.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorPrimary_light));
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Marks the timer finished before the activity itself is torn down.
		tvTimer.setFinish(true);
		super.onDestroy();
	}
	
	@OnClick({R.id.back, R.id.btncomfirm, R.id.tvResend})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btncomfirm:
				// The && short-circuits, so the password is not validated when the code check
				// fails. The two password texts are compared with equals, which is case-sensitive
				// and exact.
				if(editCode.checkVerifyCode() && editPassword.validatePassword()) {
					if(editPassword.getEditText().equals(editPassword2.getEditText())) {
						if(registerType == Register_GetCodeActivity.TYPE_PHONE) {
							registerByPhone();
						} else if(registerType == 2) {
							registerByEmail();
						}
					}else
						ToastCompat.showToast("两次密码输入不一致");
				}
				break;
			case R.id.tvResend:
				// Ignores the click while the timer still reports that it is receiving a code, so
				// repeated taps do not send extra requests.
				if(tvTimer.isReceivingCode()) {
					break;
				}
				if(registerType == Register_GetCodeActivity.TYPE_PHONE) {
					//获取短信验证码
					resendSmsCode();
				} else if(registerType == 2) {
					//获取邮箱验证码
					resendEmailCode();
				}
				break;
			default:
				break;
		}
	}
	
	private void registerByPhone() {
		// Sends the account, the code text, the second password field's text and an empty fourth
		// argument. On success it shows a toast, records the "userRegist" analytics event and
		// closes the screen. Any failure is left to ProgressSubscriber.
		ApiClient.getInstance().getApiService().phoneRegister(account, editCode.getText().toString(), editPassword2.getEditText(),"")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<BaseBean>(this) {
					@Override
					public void onSuccess(BaseBean bean) {
						ToastCompat.showToast(" 手机注册成功");
						MobclickAgent.onEvent(RegisterActivity.this,"userRegist");
						finish();
					}
				});
	}
	
	private void registerByEmail() {
		// Works like registerByPhone but calls emailRegister, which takes three arguments and has
		// no empty fourth one.
		ApiClient.getInstance().getApiService().emailRegister(account, editCode.getText().toString(), editPassword2.getEditText())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<BaseBean>(this) {
					@Override
					public void onSuccess(BaseBean bean) {
						ToastCompat.showToast("邮箱注册成功");
						MobclickAgent.onEvent(RegisterActivity.this,"userRegist");
						finish();
					}
				});
	}
	
	private void resendSmsCode() {
		// Makes the same sendPhoneCode call as Register_GetCodeActivity, with request type 1 and
		// the country code as a string. Only a successful reply greys the link and restarts the
		// countdown.
		ApiClient.getInstance().getApiService().sendPhoneCode(account, 1,String.valueOf(countryCode))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<BaseBean>(this) {
					@Override
					public void onSuccess(BaseBean bean) {
						tvTimer.setVisibility(View.VISIBLE);
						tvResend.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.text_99));
						tvTimer.startCountDown();
					}
				});
	}
	
	private void resendEmailCode() {
		// Mirrors resendSmsCode for email. sendEmailCode takes no country code.
		ApiClient.getInstance().getApiService().sendEmailCode(account, 1)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<BaseBean>(this) {
					@Override
					public void onSuccess(BaseBean bean) {
						tvTimer.setVisibility(View.VISIBLE);
						tvResend.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.text_99));
						tvTimer.startCountDown();
					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.ac_register;
	}
}
