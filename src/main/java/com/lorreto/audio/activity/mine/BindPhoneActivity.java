/*
 * Lets a signed-in user attach a phone number. A country prefix is picked on a separate screen and
 * comes back through onActivityResult. The resend label asks for an SMS code through sendCode, and
 * confirm sends the six-character code with the phone through bindPhone. Both requests run on the
 * io scheduler and deliver to the main thread through ProgressSubscriber, which only overrides
 * onSuccess here. countryCode is the shared state both requests send as text, and the countdown
 * view blocks repeat code requests; after a successful bind the cached user and the event bus are
 * updated before control moves to BindSuccessActivity.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.CountrysActivity;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.UserBean;
import com.lorreto.audio.event.CodeTextHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.CountDownTimerTextView;

import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {
    /**
     * Used as this screen's title and also passed as the "title" extra; BindSuccessActivity
     * compares against this same constant to choose its branch, so changing it affects both
     * screens.
     */
    public static final String TITLE_BIND_PHONE = "绑定手机号";
    /**
     * Request code used when launching the country picker; onActivityResult ignores results that
     * carry any other request code.
     */
    public static final int REQUEST_COUNTRY_CODE = 102;
    /**
     * Calling prefix sent with both requests; it starts at 86 and changes only when the picker
     * returns a code that parses.
     */
    private int countryCode = 86;

    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.editPhone)
    AppCompatEditText editPhone;
    @BindView(R.id.tvResend)
    TextView tvResend;
    @BindView(R.id.line3)
    TextView line3;
    @BindView(R.id.editCode)
    AppCompatEditText editCode;
    @BindView(R.id.tvTimer)
    CountDownTimerTextView tvTimer;
    @BindView(R.id.btncomfirm)
    Button btncomfirm;
    @BindView(R.id.tv_country_code)
    TextView mtVCountry;
    @BindView(R.id.ll_country_code)
    LinearLayout mLlCountryCode;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText(TITLE_BIND_PHONE);
        // Highlights the divider under the code field while the field has focus and turns it back
        // to grey when focus leaves.
        editCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line3.setBackgroundColor(Color.parseColor("#ffb60f"));
                } else {
                    line3.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });
        // When the countdown ends, the resend label goes back to white, undoing the grey set in
        // sendCode's success handler.
        tvTimer.setListener(new CountDownTimerTextView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                tvResend.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.white));
            }
        });
        // Cleared at setup so the first tap on the resend label passes the isReceivingCode check
        // in onViewClicked.
        tvTimer.setReceivingCode(false);

        mLlCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindPhoneActivity.this, CountrysActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
            }
        });
    }

    /**
     * Requests a verification code using the current token, a fixed argument 2, the given phone
     * and countryCode as text; phone is not checked before the call.
     */
    private void sendCode(String phone) {
        ApiClient.getInstance().getApiService().sendPhoneCode(LorretoApplication.getInstance().getToken(), 2, phone, String.valueOf(countryCode))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The timer is shown, the resend label greyed and the countdown started
                        // only after the server accepts the request; a failed request leaves the
                        // label as it was.
                        tvTimer.setVisibility(View.VISIBLE);
                        tvResend.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.text_99));
                        tvTimer.startCountDown();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts the picker result only for REQUEST_COUNTRY_CODE with result code 12; any other
        // result, including a cancelled pick, leaves countryCode unchanged.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == 12) {
            // A missing "code" extra throws on trim, and a non-numeric one throws in parseInt.
            // Both are caught and printed, leaving countryCode and the label unchanged. Example: "
            // 44" parses to 44, but the label shows "+ 44" because it uses the untrimmed extra.
            try {
                countryCode = Integer.parseInt(data.getStringExtra("code").trim());
                mtVCountry.setText("+" + data.getStringExtra("code"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the entered code and phone together with the token and the current countryCode.
     */
    private void bindPhone(String code, String phone) {
        ApiClient.getInstance().getApiService().bindPhone(LorretoApplication.getInstance().getToken(), code, phone, String.valueOf(countryCode))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        Intent intent = new Intent(BindPhoneActivity.this, BindSuccessActivity.class);
                        intent.putExtra("title", TITLE_BIND_PHONE);
                        intent.putExtra("tipTitle", "绑定成功");
                        // Stores the new phone as the cached user's username so screens reading
                        // getUserInfo see it, then posts it in a CodeTextHolder tagged 1 for
                        // subscribers.
                        UserBean userBean = LorretoApplication.getInstance().getUserInfo();
                        userBean.setUsername(phone);
                        LorretoApplication.getInstance().setUser(userBean);
                        EventBus.getDefault().post(new CodeTextHolder(1, phone));
                        // The success screen starts before this one finishes, so pressing back
                        // from it does not return here.
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Calls setFinish(true) on the countdown view before the base teardown runs, while this
        // activity still holds tvTimer.
        tvTimer.setFinish(true);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_bindphone;
    }


    @OnClick({R.id.back, R.id.btncomfirm, R.id.tvResend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btncomfirm:
                String code = editCode.getText().toString();
                // Only the length is checked: exactly six characters of any kind proceed, while
                // "12345" or "1234567" shows the format toast. The phone text goes to bindPhone
                // exactly as typed.
                if (code.length() == 6) {
                    bindPhone(code, editPhone.getText().toString());
                } else {
                    ToastCompat.showMessageToast("验证码格式不正确");
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tvResend:
                // While the countdown view reports it is receiving a code, taps on the resend
                // label do nothing.
                if (!tvTimer.isReceivingCode()) {
                    sendCode(editPhone.getText().toString());
                }
                break;
        }
    }
}
