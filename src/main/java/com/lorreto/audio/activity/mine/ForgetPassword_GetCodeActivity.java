/*
 * Runs the first step of a password reset. It reads an account from an AccountEditText and asks
 * that input to classify it as a phone number (1) or an email (2). It then requests a verification
 * code from the matching service call, on the io scheduler with results on the main thread. On
 * success it shows a toast, opens ForgetPasswordActivity with the extras "type" and
 * "registerAccount", and finishes itself, so back from the next screen skips this one.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
import android.view.View;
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

public class ForgetPassword_GetCodeActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    AccountEditText edit;

    /**
     * Written only by sendCodeByPhone. sendCodeByEmail uses a local variable of the same name, so
     * this field holds the last phone account.
     */
    private String account;
    /**
     * Code type passed to both send calls; the email path also uses it as the "type" extra, so the
     * next screen gets 2.
     */
    public static final int CODE_TYPE = 2;
    private int countdownSeconds = 86;

    @Override
    public int getLayoutId() {
        return R.layout.ac_forgetpassword_inputcode;
    }

    /**
     * The local account shadows the field and is captured by the subscriber, so the next screen
     * receives the email exactly as it was typed at click time.
     */
    private void sendCodeByEmail() {
        String account = edit.getText().toString();
        ApiClient.getInstance().getApiService().sendEmailCode(account, CODE_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean responseBody) {

                        Intent intent = new Intent(ForgetPassword_GetCodeActivity.this, ForgetPasswordActivity.class);
                        intent.putExtra("type", CODE_TYPE);
                        intent.putExtra("registerAccount", account);
                        ToastCompat.showMessageToast("验证码已经发送");
                        startActivity(intent);
                        finish();
                    }
                });


    }

    private void sendCodeByPhone() {
        // Stored in the field, which the subscriber reads when the response arrives.
        account = edit.getText().toString();
        ApiClient.getInstance().getApiService().sendPhoneCode(account, CODE_TYPE, String.valueOf(countdownSeconds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(ForgetPassword_GetCodeActivity.this) {
                    @Override
                    public void onSuccess(BaseBean responseBody) {

                        Intent intent = new Intent(ForgetPassword_GetCodeActivity.this, ForgetPasswordActivity.class);
                        // Type 1 makes ForgetPasswordActivity take its branches that call the
                        // phone endpoints for resend and reset.
                        intent.putExtra("type", 1);
                        intent.putExtra("registerAccount", account);
                        ToastCompat.showMessageToast("验证码已经发送");
                        startActivity(intent);
                        finish();
                    }
                });

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText("忘记密码");
    }

    @OnClick({R.id.back, R.id.btnGetCode, R.id.tvGoLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnGetCode:
                // Values other than 1 and 2 match no case, so the click does nothing.
                int type = edit.checkInputType();
                switch (type) {
                    case 1://手机号
                        sendCodeByPhone();
                        break;
                    case 2://邮箱
                        sendCodeByEmail();
                        break;

                }

                break;
            case R.id.tvGoLogin:
                finish();
                break;
        }
    }
}
