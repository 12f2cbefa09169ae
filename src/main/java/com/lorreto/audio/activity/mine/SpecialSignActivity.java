/*
 * Edits the user's personal signature. initViews fills the field with the stored note, puts the
 * cursor at the end and dims or enables the commit button as the trimmed text becomes empty or
 * not. Commit sends the trimmed text with the user token. On success it posts a SignUpdateEvent,
 * hands the new text back to the caller under the "sign" extra with result code 6, and closes.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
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
import com.lorreto.audio.event.SignUpdateEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 个性签名
 */

public class SpecialSignActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    AppCompatEditText edit;
    @BindView(R.id.btnCommit)
    Button mBtnCommit;
    /**
     * Result code the calling screen checks in onActivityResult before reading the "sign" extra.
     */
    public static final int RESULT_CODE_SIGN = 6;



    @OnClick({ R.id.back, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.btnCommit:
                String trim = edit.getText().toString().trim();
                // A second check besides the button state: text that is empty after trimming shows
                // a toast instead of being sent.
                if (!trim.isEmpty()) {
                    saveSign(trim);
                } else {
                    ToastHelper.showLongToast(this, "签名输入不能为空");
                }
                break;
        }
    }

    private void saveSign(String sign) {
        ApiClient.getInstance().getApiService().updateSign(
                LorretoApplication.getInstance().getToken(),
                sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastCompat.showMessageToast("设置成功");
                        // Posting the event before finishing lets listeners other than the calling
                        // screen refresh the shown signature as well.
                        EventBus.getDefault().post(new SignUpdateEvent());
                        Intent intent = new Intent();
                        intent.putExtra("sign", sign);
                        setResult(RESULT_CODE_SIGN, intent);
                        finish();
                    }
                });
    }


    @Override
    public void initViews() {
        edit.setText(LorretoApplication.getInstance().getUserInfo().getPersonalNote());
        // Moves the cursor past the prefilled text so typing continues at the end.
        edit.setSelection(edit.getText().toString().length());
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event marks the action as handled; a null event
                // or any other key falls through to the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)//如果按下的是回车键
                    return true;
                return false;

            }
        });
        // The watcher is added after the prefilled setText, so it does not run for that text; the
        // button keeps its layout state until the first edit.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text is trimmed, so a field of only spaces counts as empty and leaves the button
                // at half alpha and not clickable.
                if (s.toString().trim().length() > 0) {
                    mBtnCommit.setAlpha(1.0f);
                    mBtnCommit.setBackground(getResources().getDrawable(R.drawable.shap_list_black_bg_alpha16));
                    mBtnCommit.setClickable(true);
                } else {
                    mBtnCommit.setBackground(getResources().getDrawable(R.drawable.selector_reset_bg));
                    mBtnCommit.setAlpha(0.5f);
                    mBtnCommit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText("个性签名");
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_editspecailsign;
    }



}
