package com.lorreto.audio.activity.mine;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.DeviceInfoUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastCompat;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_feedback_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.et_feedback_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.btn_feedback_Commit)
    Button mBtnCommit;
    InputFilter emojiFilter = new InputFilter() {
        Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(FeedBackActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };
    private InputFilter[] inputFilters = {new InputFilter() {
        Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            LogUtils.logDebug("inputFilters : " + source + " dest: " + dest);
            if (emojiMatcher.find()) {
                Toast.makeText(FeedBackActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    },new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                LogUtils.logDebug("inputFilters2 : " + source + " type: " + type);
                if (type == Character.SURROGATE || type==Character.OTHER_SYMBOL) {
                    Toast.makeText(FeedBackActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
            return null;
        }
    },new InputFilter.LengthFilter(200) };
    InputFilter specialCharFilter = new InputFilter() {
        Pattern specialCharPattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher specialCharMatcher = specialCharPattern.matcher(source);
            if (specialCharMatcher.find()) {
                Toast.makeText(FeedBackActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

    public static boolean containsEmoji(String source) {
        String pattern = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[\\ud83e\\udd00-\\ud83e\\uddff]|[\\u2300-\\u23ff]|[\\u2500-\\u25ff]|[\\u2100-\\u21ff]|[\\u0000-\\u00ff]|[\\u2b00-\\u2bff]|[\\u2d06]|[\\u3030]";
        Pattern emoji = Pattern.compile(pattern);
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initViews() {

    }

    private boolean isPhoneValid() {
        String phone = mEtPhone.getText().toString().trim();
        if (phone.length() != 11) return false;
        String regex = "^(((13[0-9])|(14[579])|(15[0-3,5-9])|(16[6])|(17[0-8])|(18[0-9])|(19[89])))\\d{8}$";
        Pattern p = Pattern.compile(regex);
        boolean isMatch = p.matcher(phone).matches();
        if (!isMatch) {
            ToastCompat.showMessageToast("手机号格式不正确");
        }
        return isMatch;
    }

    @Override
    public void initData() {
        title.setText(getResources().getString(R.string.feedback));
        setViewHeightToStatusBar(mTvStatusBar);
        mEtContent.setFilters(inputFilters);
    }

    @OnClick({R.id.back, R.id.btn_feedback_Commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_feedback_Commit:
                try {
                    String content = mEtContent.getText().toString().trim();
                    if (content.isEmpty()) {
                        ToastCompat.showMessageToast("反馈内容不能为空");
                        return;
                    }
                    String deviceName = DeviceInfoUtils.getBrand() + "_" + DeviceInfoUtils.getModel();
                    String systemVersion = DeviceInfoUtils.getOsRelease();
                    String softVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    String phone = mEtPhone.getText().toString().trim();
                    if (!phone.isEmpty()) {
                        if (phone.length() != 11) {
                            ToastCompat.showMessageToast("手机号码少于11位");
                            return;
                        }
                        if (!isPhoneValid()) {
                            return;
                        }
                        LogUtils.logDebug("反馈信息：" + phone + " " + deviceName + " " + systemVersion + " " + softVersion + " " + content + " ");
                    }
                    submitFeedback(content, phone, deviceName, systemVersion, softVersion);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void submitFeedback(String problem, String linkTell, String deviceName, String systemVersion, String softVersion) {
        ApiClient.getInstance().getApiService().feedback(LorretoApplication.getInstance().getToken(),problem, linkTell, deviceName, systemVersion, softVersion)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(FeedBackActivity.this, true) {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resultStr = response.string();
                            LogUtils.logError("反馈信息" + resultStr);
                            JSONObject jsonObject = new JSONObject(resultStr);
                            String message = jsonObject.getString("message");
                            if (message.equals("ok")) {
                                mEtContent.setText("");
                                mEtPhone.setText("");
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SVProgressHUD svProgressHUD = new SVProgressHUD(FeedBackActivity.this);
                                        svProgressHUD.showSuccessWithStatus("反馈成功");
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1500);
                                    }
                                }, 500);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }


                });
    }
}
