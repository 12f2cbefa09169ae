/*
 * Binds an email address to the signed-in account in two steps: the resend link asks for a
 * verification code for the typed email, and the confirm button submits that code with the email.
 * A countdown view starts after a code is sent, and resend taps are ignored while it reports
 * receiving; when it finishes, the resend text turns back to white. A successful bind posts a
 * CodeTextHolder with the email over EventBus, opens BindSuccessActivity and closes this screen.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.event.CodeTextHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.AccountEditText;
import com.lorreto.audio.view.CountDownTimerTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class BindEmailActivity extends BaseActivity {

    /**
     * Used both as this screen's title and as the title extra passed to the success screen.
     */
    public static final String BIND_EMAIL_TITLE = "绑定邮箱";
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit1)
    AccountEditText edit1;
    @BindView(R.id.tvResend)
    TextView tvResend;
    @BindView(R.id.editCode)
    AppCompatEditText editCode;
    @BindView(R.id.tvTimer)
    CountDownTimerTextView tvTimer;
    @BindView(R.id.btncomfirm)
    Button btncomfirm;
    @BindView(R.id.line3)
    TextView line3;


    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_bindemail;
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText(BIND_EMAIL_TITLE);
        edit1.setHint("请输入邮箱");
        editCode.setHint("请输入邮箱验证码");

        // Highlights the line under the code field while it has focus and greys it when focus
        // leaves.
        editCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line3.setBackgroundColor(Color
                            .parseColor("#ffb60f"));
                } else {
                    line3.setBackgroundColor(Color
                            .parseColor("#999999"));
                }
            }
        });
        tvTimer.setListener(new CountDownTimerTextView.OnCountDownFinishListener() {

            @Override
            public void onFinish() {
                // 底部text变色
                tvResend.setTextColor(ContextCompat.getColor(BindEmailActivity.this, R.color.white));

            }
        });
        // Starts out not receiving, so the first resend tap is allowed.
        tvTimer.setReceivingCode(false);
    }

    @OnClick({R.id.back, R.id.tvResend, R.id.btncomfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvResend:
                // Ignores the tap when checkEmail rejects the email or the timer still reports
                // receiving a code.
                if (!edit1.checkEmail() || tvTimer.isReceivingCode()) {
                    return;
                }
                // 重新获取验证码
                sendVerifyCode(edit1.getText().toString());

                break;
            case R.id.btncomfirm:
                String code = editCode.getText().toString();
                // Only the code's length is checked here, so "12345" is rejected with a toast
                // while any six characters go to the server.
                if (edit1.checkEmail() && code.length() == 6) {
                    bindEmail(code, edit1.getText().toString());
                } else {
                    ToastCompat.showMessageToast("邮箱或者验证码格式不正确");
                }
                break;
            default:
                break;
        }
    }

    private void bindEmail(final String code, final String email) {
        ApiClient.getInstance().getApiService().bindEmail(
                LorretoApplication
                .getInstance().getToken(), code, email)
                .subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<BaseBean>(
                                BindEmailActivity.this) {

                            @Override
                            public void onSuccess(BaseBean response) {
                                // The extras give the success screen its title and tip text. The
                                // event, with the number 2 and the bound email, is posted before
                                // that screen starts, and finish removes this screen so back does
                                // not return to it.
                                Intent intent = new Intent(
                                        BindEmailActivity.this,
                                        BindSuccessActivity.class);
                                intent.putExtra("title", BIND_EMAIL_TITLE);
                                intent.putExtra("tipTitle", "绑定成功");
                                EventBus.getDefault()
                                        .post(new CodeTextHolder(
                                                2, email));
                                startActivity(intent);
                                finish();
                            }
                        });
    }

    /**
     * 获取邮箱验证码
     */
    private void sendVerifyCode(String email) {
        // The 2 sent with the token and email is the same number this screen later puts in its
        // CodeTextHolder.
        ApiClient.getInstance().getApiService().sendEmailCode(
                LorretoApplication
                .getInstance().getToken(), 2, email)
                .subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<BaseBean>(BindEmailActivity.this) {

                            // Only after the server accepts the request does the resend text turn
                            // grey and the countdown show and start; a failed request leaves the
                            // timer untouched.
                            @Override
                            public void onSuccess(BaseBean response) {

                                // 底部text变色
                                tvResend
                                        .setTextColor(ContextCompat.getColor(BindEmailActivity.this, R.color.text_99));
                                tvTimer.setVisibility(View.VISIBLE);
                                tvTimer.startCountDown();
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        // Marks the timer finished before the base teardown runs.
        tvTimer.setFinish(true);
        super.onDestroy();
    }
}
