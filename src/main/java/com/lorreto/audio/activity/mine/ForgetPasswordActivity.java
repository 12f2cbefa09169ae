/*
 * Runs the second step of a password reset. It receives an account and a type (1 or 2) from the
 * intent, then lets the user resend a verification code and submit a new password twice. Clicks go
 * through onViewClicked, which picks a service call from type. Each call runs on the io scheduler
 * and reports on the main thread through ProgressSubscriber. On success it either restarts the
 * countdown view or shows a toast and finishes. The countdown view gates resending, and its finish
 * listener recolours the resend text.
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
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.AccountEditText;
import com.lorreto.audio.view.CountDownTimerTextView;
import com.lorreto.audio.view.PasswordEditText;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.editCode)
    AccountEditText editCode;
    @BindView(R.id.editPassword)
    PasswordEditText editPassword;
    @BindView(R.id.editPassword2)
    PasswordEditText editPassword2;
    @BindView(R.id.tvGoLogin)
    TextView tvGoLogin;
    @BindView(R.id.btnResetPwd)
    Button btnResetPwd;
    @BindView(R.id.tvTimer)
    CountDownTimerTextView tvTimer;
    @BindView(R.id.tvResend)
    TextView tvResend;

    /**
     * Set in initData from the intent extra "type", defaulting to 1. Only 1 and 2 lead to network
     * calls; any other value makes resend and reset clicks do nothing.
     */
    private int type;
    private String registerAccount;
    /**
     * Sent to sendPhoneCode as a string, so 86 goes out as "86".
     */
    private int countdownSeconds = 86;

    @Override
    public int getLayoutId() {
        return R.layout.ac_forgetpassword;
    }


    /**
     * Calls the service's resetPasswordByEmail with the account, the typed code and the second
     * password entry, and is reached when type is 2. On success it shows a toast and closes the
     * screen.
     */
    private void resetPasswordByPhone() {
        ApiClient.getInstance().getApiService().resetPasswordByEmail(registerAccount, editCode.getText().toString(), editPassword2.getEditText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean responseBody) {
                        ToastCompat.showMessageToast("密码已经重置");
                        finish();
                    }
                });
    }

    /**
     * Calls the service's resetPasswordByPhone with the same three values, and is reached when
     * type is 1. The password sent is the second entry, which onViewClicked has already checked
     * equals the first.
     */
    private void resetPasswordByEmail() {
        ApiClient.getInstance().getApiService().resetPasswordByPhone(registerAccount, editCode.getText().toString(), editPassword2.getEditText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean responseBody) {
                        ToastCompat.showMessageToast(" 密码已经重置");
                        finish();
                    }
                });
    }


    /**
     * Requests an email code with code type 2 for the stored account. On success it shows the
     * timer, greys the resend link and restarts the countdown.
     */
    private void sendVerifyCode() {
        ApiClient.getInstance().getApiService().sendEmailCode(registerAccount, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean responseBody) {
                        tvTimer.setVisibility(View.VISIBLE);
                        tvResend.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.text_99));
                        tvTimer.startCountDown();
                    }
                });
    }

    /**
     * Same success handling as sendVerifyCode, but calls sendPhoneCode and also passes
     * countdownSeconds.
     */
    private void sendVerifyCodeWithCountdown() {
        ApiClient.getInstance().getApiService().sendPhoneCode(registerAccount, 2, String.valueOf(countdownSeconds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean responseBody) {
                        tvTimer.setVisibility(View.VISIBLE);
                        tvResend.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.text_99));

                        tvTimer.startCountDown();
                    }
                });
    }

    @Override
    public void initViews() {
        // The previous screen opens this one only after a code request succeeds, so the countdown
        // starts at once.
        tvTimer.startCountDown();
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);

        type = getIntent().getIntExtra("type", 1);
        registerAccount = getIntent().getStringExtra("registerAccount");

        title.setText("忘记密码");

        // When the countdown ends, the resend link goes back to the primary colour.
        tvTimer.setListener(new CountDownTimerTextView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                tvResend.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.colorPrimary_light));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Tells the timer view it is finished before the activity is torn down.
        tvTimer.setFinish(true);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.tvGoLogin, R.id.tvResend, R.id.btnResetPwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvResend:
                // Resend only goes ahead when the timer view reports that no code is being
                // received, so taps during a countdown send nothing.
                if (!tvTimer.isReceivingCode()) {
                    if (type == 1)
                        sendVerifyCodeWithCountdown();
                    else if (type == 2)
                        sendVerifyCode();
                }
                break;
            case R.id.tvGoLogin:
                finish();
                break;
            case R.id.btnResetPwd:
                // The code field and the password rules are checked first; if either check fails,
                // the click ends with no request.
                if (editCode.checkVerifyCode() && editPassword.validatePassword()) {

                    // If the two entries differ, a toast is shown and nothing is sent.
                    if (editPassword.getEditText().equals(editPassword2.getEditText())) {
                        // Type 1 runs resetPasswordByEmail, which uses the service's phone reset
                        // call. Type 2 runs resetPasswordByPhone, which uses the email reset call.
                        if (type == 1)
                            resetPasswordByEmail();
                        else if (type == 2)
                            resetPasswordByPhone();
                    } else {
                        ToastCompat.showMessageToast("两次密码输入不一致");
                    }
                }
                break;
        }
    }
}
