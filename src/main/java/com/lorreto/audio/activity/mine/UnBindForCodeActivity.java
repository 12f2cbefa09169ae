/*
 * Screen where the user types a six-character verification code to remove the phone number or
 * email tied to the account. initData reads the account type, the account and the area code from
 * the launching intent. The type (1 phone, 2 email) decides which code-sending request a tap on
 * tvTimer makes, and which unbind request the confirm button makes. Six one-character boxes are
 * chained by text watchers and delete-key listeners, so focus steps forward as the user types and
 * back as they delete. Requests run on the io scheduler and report on the main thread, and a
 * successful unbind opens the matching bind screen and closes this one.
 */
package com.lorreto.audio.activity.mine;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.CountDownTimerTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 解绑 验证码填写页面
 */
public class UnBindForCodeActivity extends BaseActivity implements CountDownTimerTextView.OnCountDownFinishListener {

    /**
     * First of the six code boxes; it gets no delete-key listener, so Delete here keeps the
     * platform's default handling.
     */
    @BindView(R.id.edit1)
    AppCompatEditText edit1;
    @BindView(R.id.edit2)
    AppCompatEditText edit2;
    @BindView(R.id.edit3)
    AppCompatEditText edit3;
    @BindView(R.id.edit4)
    AppCompatEditText edit4;
    @BindView(R.id.edit5)
    AppCompatEditText edit5;
    /**
     * Last code box; it has no text watcher, so focus stays here after the sixth character is
     * typed.
     */
    @BindView(R.id.edit6)
    AppCompatEditText edit6;
    @BindView(R.id.title)
    TextView title;
    /**
     * Acts as the send-code button; initData registers this activity as its finish listener.
     */
    @BindView(R.id.tvTimer)
    CountDownTimerTextView tvTimer;
    @BindView(R.id.btnChangePhone)
    Button btnChangePhone;
    /**
     * Account the code is sent to, read from the intent extra currentAccount; it is null when that
     * extra is absent.
     */
    private String currentAccount;
    private int accountType;//1手机2邮箱
    /**
     * Dialing area code, sent as a string with the phone requests; initData overwrites it from the
     * intent and falls back to the same 86.
     */
    private int areaCode = 86;
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;


    @Override
    public int getLayoutId() {
        return R.layout.ac_bindphoneforcode;
    }

    /**
     * 解绑手机号
     */

    private void unbindPhone(String code) {
        // Sends the joined code with the session token and the area code. On success it opens
        // BindPhoneActivity and finishes this screen, so Back does not return here.
        LogUtils.logError("code:" + code);
        ApiClient.getInstance()
                .getApiService()
                .unbindPhone(LorretoApplication.getInstance().getToken(), code, String.valueOf(areaCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        openActivity(BindPhoneActivity.class);
                        finish();
                    }
                });
    }

    /**
     * Email counterpart of unbindPhone: the flow is the same, but no area code is sent and success
     * opens BindEmailActivity.
     */
    private void unbindEmail(String code) {
        LogUtils.logError("code:" + code);
        ApiClient.getInstance()
                .getApiService()
                .unbindEmail(LorretoApplication.getInstance().getToken(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        openActivity(BindEmailActivity.class);
                        finish();
                    }
                });
    }

    /**
     * Requests a code for the email account. The countdown and the toast come only after the call
     * succeeds, so a failed request leaves the timer idle.
     */
    private void sendEmailCode() {
        ApiClient.getInstance()
                .getApiService()
                .sendEmailCode(LorretoApplication.getInstance().getToken(), 1, currentAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        tvTimer.startCountDown();
                        ToastCompat.showMessageToast("验证码已发送");
                    }
                });
    }

    /**
     * Phone variant of sendEmailCode; it also sends areaCode as a string, so 86 becomes "86".
     */
    private void sendPhoneCode() {
        ApiClient.getInstance()
                .getApiService()
                .sendPhoneCode(LorretoApplication.getInstance().getToken(), 1, currentAccount, String.valueOf(areaCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        tvTimer.startCountDown();
                        ToastCompat.showMessageToast("验证码已发送");
                    }
                });
    }


    /**
     * Called by tvTimer when its countdown ends; restoring the label invites the user to request a
     * new code.
     */
    @Override
    public void onFinish() {
        tvTimer.setVisibility(View.VISIBLE);
        tvTimer.setText("获取验证码");
    }

    @Override
    public void initViews() {
        // Each watcher moves focus to the next box once its own box holds exactly one character.
        // For example, typing 1, 2 and 3 fills edit1 to edit3 and leaves edit4 focused.
        edit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit1.getText().toString().length() == 1)     //size为1
                    edit2.requestFocus();
            }
        });
        edit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit2.getText().toString().length() == 1)     //size为1
                    edit3.requestFocus();
            }
        });
        edit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit3.getText().toString().length() == 1)     //size为1
                    edit4.requestFocus();
            }
        });
        edit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit4.getText().toString().length() == 1)     //size为1
                    edit5.requestFocus();
            }
        });
        edit5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit5.getText().toString().length() == 1)     //size为1
                    edit6.requestFocus();
            }
        });

        // Delete-key listeners for edit2 to edit6. A non-empty box is cleared, and an empty box
        // hands focus to the box before it. For example, pressing Delete twice in a filled edit3
        // first clears it, then focuses edit2.
        edit2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Delete is consumed. The key-up and all other keys return
                // false, so normal typing still reaches the box.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //这里需要判断是否删除完毕  如果删除完毕需要通知上一个控件获取焦点 如果没有删除完毕则不需要
                    if (!edit2.getText().toString().isEmpty()) {
                        // Clearing also fires edit2's own watcher, but a length of 0 does not move
                        // focus.
                        edit2.setText("");
                    } else {
                            edit1.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });

        edit3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //这里需要判断是否删除完毕  如果删除完毕需要通知上一个控件获取焦点 如果没有删除完毕则不需要
                    if (!edit3.getText().toString().isEmpty()) {
                        edit3.setText("");
                    } else {
                        edit2.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });

        edit4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //这里需要判断是否删除完毕  如果删除完毕需要通知上一个控件获取焦点 如果没有删除完毕则不需要
                    if (!edit4.getText().toString().isEmpty()) {
                        edit4.setText("");
                    } else {
                        edit3.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });
        edit5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //这里需要判断是否删除完毕  如果删除完毕需要通知上一个控件获取焦点 如果没有删除完毕则不需要
                    if (!edit5.getText().toString().isEmpty()) {
                        edit5.setText("");
                    } else {
                        edit4.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });
        // The same rule applies to the last box: the first Delete clears edit6 and keeps focus
        // there, and a second Delete moves focus to edit5.
        edit6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //这里需要判断是否删除完毕  如果删除完毕需要通知上一个控件获取焦点 如果没有删除完毕则不需要
                    if (!edit6.getText().toString().isEmpty()) {
                        edit6.setText("");
                    } else {
                        edit5.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);

        // Missing extras fall back to phone mode (type 1) and area code 86. A type other than 1 or
        // 2 leaves the title unchanged, and then neither the send tap nor the confirm tap makes a
        // request.
        accountType = getIntent().getIntExtra("type", 1);
        currentAccount = getIntent().getStringExtra("currentAccount");
        areaCode = getIntent().getIntExtra("areaCode", 86);
        if (accountType == 1) {
            title.setText("解除绑定手机号");
        } else if (accountType == 2) {
            title.setText("解除绑定邮箱");
        }
        // Registering here means onFinish runs whenever a countdown started by either send method
        // ends.
        tvTimer.setListener(this);
    }


    @Override
    protected void onDestroy() {
        // Marks the timer as finished before the base class teardown runs, while the bound view is
        // still set.
        tvTimer.setFinish(true);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.btnChangePhone, R.id.tvTimer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            // A code is requested only while isReceivingCode returns false; taps made while it
            // returns true send nothing.
            case R.id.tvTimer:
                // 点击获取验证码
                if (!tvTimer.isReceivingCode()) {
                    if (accountType == 1) {
                        sendPhoneCode();
                    } else if (accountType == 2) {
                        sendEmailCode();

                    }

                }
                break;

            case R.id.btnChangePhone:
                // The code is the six boxes joined in order, so 1,2,3,4,5,6 gives "123456". The
                // check uses the joined length, and any length other than 6 shows an error toast
                // and sends no request.
                StringBuilder pwd = new StringBuilder();
                pwd.append(edit1.getText().toString());
                pwd.append(edit2.getText().toString());
                pwd.append(edit3.getText().toString());
                pwd.append(edit4.getText().toString());
                pwd.append(edit5.getText().toString());
                pwd.append(edit6.getText().toString());
                if (pwd.length() == 6) {
                    if (accountType == 1) {
                        unbindPhone(pwd.toString());
                    }else if(accountType ==2){
                        unbindEmail(pwd.toString());
                    }
                } else {
                    ToastCompat.showMessageToast("请输入正确的验证码");
                }
                break;
        }
    }
}
