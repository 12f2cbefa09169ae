/*
 * Runs the first sign-up step. AccountEditText classifies the single account field as TYPE_PHONE
 * or 2, and the screen then asks the server to send a matching code. On success it opens
 * RegisterActivity with the type and the account, then finishes itself. Back and the login link
 * both just close the screen, and the terms and protocol links each open their own screen.
 * Requests run on an IO thread and deliver results on the main thread through ProgressSubscriber.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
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
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.AccountEditText;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Register_GetCodeActivity extends BaseActivity {
	@BindView(R.id.status_bar)
	TextView mTvStatusBar;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.tvGoLogin)
	TextView tvGoLogin;
	@BindView(R.id.tvTerms)
	TextView tvTerms;
	@BindView(R.id.tvProtocol)
	TextView tvProtocol;
	@BindView(R.id.btnGetCode)
	Button btnGetCode;
	@BindView(R.id.edit)
	AccountEditText edit;
	private AppBarLayout toolbar;
	/**
	 * Serves both as the "type" extra value and as RegisterActivity's default, so the two screens
	 * must agree on it.
	 */
	public static final int TYPE_PHONE = 1;
	/**
	 * Sent as the string "86" with the SMS request and not editable on this screen.
	 */
	private int countryCode = 86;
	
	@Override
	public void initViews() {
		toolbar = findViewById(R.id.toolbar);
	}
	@Override
	public void initData() {
		setViewHeightToStatusBar(mTvStatusBar);
		title.setText("注册");
	}
	
	@OnClick({R.id.back, R.id.tvGoLogin, R.id.btnGetCode, R.id.tvTerms, R.id.tvProtocol})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.tvGoLogin:
				finish();
				break;
			case R.id.btnGetCode:
				// Any result other than TYPE_PHONE or 2 hits the default branch, so no request is
				// sent and no message is shown here.
				int verifyType = edit.checkInputType();
				switch(verifyType){
					case TYPE_PHONE:
						requestSmsCodeAndGo();
						break;
					case 2:
						requestEmailCodeAndGo();
						break;
					default:
						break;
				}
				
				break;
			case R.id.tvTerms:
				openActivity(TermActivity.class);
				break;
			case R.id.tvProtocol:
				openActivity(ProtocolActivity.class);
				break;
			default:
				break;
		}
	}
	
	private void requestSmsCodeAndGo() {
		// Read at click time and captured by the callback. The same text becomes the
		// "registerAccount" extra, so RegisterActivity registers exactly the account that received
		// the code.
		String account = edit.getText().toString();
		ApiClient.getInstance().getApiService().sendPhoneCode(account, 1,String.valueOf(countryCode))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<BaseBean>(this) {
					@Override
					public void onSuccess(BaseBean bean) {
						Intent intent = new Intent(Register_GetCodeActivity.this, RegisterActivity.class);
						intent.putExtra("type", TYPE_PHONE);
						intent.putExtra("registerAccount", account);
						ToastCompat.showToast("验证码已经发送");
						startActivity(intent);
						// Finishing after startActivity removes this screen from the back stack,
						// so back from the next step does not return here.
						finish();
					}
				});
	}

	private void requestEmailCodeAndGo() {
		String account = edit.getText().toString();
		ApiClient.getInstance().getApiService().sendEmailCode(account, 1)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<BaseBean>(this) {
					@Override
					public void onSuccess(BaseBean bean) {
						Intent intent = new Intent(Register_GetCodeActivity.this, RegisterActivity.class);
						// The value 2 must match the email branch checked in RegisterActivity.
						intent.putExtra("type", 2);
						intent.putExtra("registerAccount", account);
						ToastCompat.showToast("验证码已经发送");
						startActivity(intent);
						finish();
					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.ac_register_inputcode;
	}
}
