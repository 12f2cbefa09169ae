/*
 * Runs the sign-in screen. A phone number plus a 6-character SMS code logs in directly, while a
 * QQ, WeChat or Weibo authorisation through UMShareAPI is passed to the server. If the server
 * reports a social account with no phone, the same screen switches to bind mode, and the button
 * then sends a bind request handled by BindPhoneCallback, which may in turn relink through
 * relinkPhoneAccount. Each successful path stores the token and login flags with SpUtils, sets the
 * application token, saves the phone, posts the login events, refreshes the local database and
 * finishes. A background thread and a main-thread Handler share countdownSeconds to run the resend
 * timer on the code button.
 */
package com.lorreto.audio.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import android.text.TextUtils;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.CountrysActivity;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.LoginBean;
import com.lorreto.audio.bean.LoginsBean;
import com.lorreto.audio.bean.QQBean;
import com.lorreto.audio.bean.WechatBean;
import com.lorreto.audio.bean.WeiBoBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.event.LoginChangeEvent;
import com.lorreto.audio.event.LoginSuccessEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.ChannelHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.ToastHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 描述:  登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.editPhone)
    AppCompatEditText editPhone;
    @BindView(R.id.editCode)
    AppCompatEditText editCode;
    @BindView(R.id.btnLogin)
    Button mBtnLogin;
    @BindView(R.id.ivLogin1)
    AppCompatImageButton ivLogin1;
    @BindView(R.id.ivLogin2)
    AppCompatImageButton ivLogin2;
    @BindView(R.id.ivLogin3)
    AppCompatImageButton ivLogin3;
    @BindView(R.id.other_login)
    ConstraintLayout mConsLayout;
    @BindView(R.id.phone_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_country_code)
    TextView mtVCountry;
    @BindView(R.id.ll_country_code)
    LinearLayout mLlCountryCode;
    @BindView(R.id.btnGetCode)
    TextView mTvGetCode;
    @BindView(R.id.cb_login)
    AppCompatCheckBox mCbLogin;
    @BindView(R.id.iv_phone_baseline)
    AppCompatImageView mIvPhoneBaseLine;
    @BindView(R.id.iv_code_baseline)
    AppCompatImageView mIvCodeBaseLine;
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.bind_point)
    TextView mTvBindPoint;
    @BindView(R.id.ll_user_agreement)
    LinearLayout mLlAgreement;

    /**
     * Profile beans filled by authListener.onComplete for the matching platform. All three are
     * serialized into every social login, bind and relink request, so values from an earlier
     * attempt on this screen stay in them.
     */
    private WechatBean wechatInfo;
    private QQBean qqInfo;
    private WeiBoBean weiboInfo;
    /**
     * Channel name read once in initData and sent with the phone login, social login and bind
     * requests.
     */
    private String channelInfo;
    private int areaCode = 86;//区号，中国大陆默认86

    //手机登录模式，为true时点按钮发送“手机登陆”请求，否则发送“绑定手机”请求
    private boolean phoneLoginMode = true;
    /**
     * Set only when socialLogin finds the account has no bound phone. The bind button reads these,
     * and relinkPhoneAccount also reads pendingUnionId.
     */
    private String pendingOpenId;
    private String pendingUnionId;
    private int pendingShareType;
    /**
     * Written by the countdown thread and read by countdownHandler on the main thread; a value
     * below zero marks the countdown as finished or stopped.
     */
    private int countdownSeconds = 60;//60秒再次获取
    /**
     * Cleared when a code is sent successfully, and set again by countdownHandler once the
     * countdown drops below zero.
     */
    private boolean canRequestCode = true;//true 可以获取验证码  false 不能获取验证码
    /**
     * Request code for the country picker; onActivityResult reads the area code only when the
     * picker returns with result code 12.
     */
    public static final int REQUEST_COUNTRY_CODE = 102;


    /**
     * Creates empty profile beans, so the Gson serialization in the request methods has objects
     * even when no platform has filled them; these fields are never reassigned.
     */
    public LoginActivity() {
        wechatInfo = new WechatBean();
        qqInfo = new QQBean();
        weiboInfo = new WeiBoBean();
    }

    @Override
    public void initViews() {
        // The button stays unclickable until the text watchers see both a phone and a code.
        mBtnLogin.setClickable(false);
        EventBus.getDefault().post(new LoginChangeEvent());
        // The share config is installed here, before any social button can call getPlatformInfo,
        // so the authorisation also returns the profile map that onComplete reads.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true); // 获得授权后是否拉取用户信息
        UMShareAPI.get(this).setShareConfig(config);
    }

    @Override
    public void initData() {
        title.setText("ACME音频");
        setViewHeightToStatusBar(mTvStatusBar);
        channelInfo = new ChannelHelper().getChannelName(getApplicationContext());
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled only when the phone is non-empty and the code field has
                // text. The code watcher checks the same pair from its side, so a change in either
                // field updates the button.
                if (charSequence.toString().length() > 0 && !TextUtils.isEmpty(editCode.getText())) {
                    mIvDelete.setVisibility(View.VISIBLE);
                    mBtnLogin.setAlpha(1);
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.shap_list_black_bg_alpha16));
                    mBtnLogin.setClickable(true);
                } else {
                    mIvDelete.setVisibility(View.INVISIBLE);
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.selector_reset_bg));
                    mBtnLogin.setAlpha(.5f);
                    mBtnLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged and sets the delete icon on its own. The icon therefore
                // shows for any non-blank phone, even while the code is empty and the button stays
                // disabled.
                if (editable.toString().trim().length() > 0) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The code is trimmed, so a code made only of spaces keeps the button disabled;
                // the phone is only checked for being non-empty.
                if (charSequence.toString().trim().length() > 0 && !TextUtils.isEmpty(editPhone.getText())) {
                    mBtnLogin.setAlpha(1);
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.shap_list_black_bg_alpha16));
                    mBtnLogin.setClickable(true);
                } else {
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.selector_reset_bg));
                    mBtnLogin.setAlpha(.5f);
                    mBtnLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Highlights the underline while the field has focus.
                if (b) {
                    mIvPhoneBaseLine.setBackgroundResource(R.mipmap.input_box_p);
                } else {
                    mIvPhoneBaseLine.setBackgroundResource(R.mipmap.input_box);
                }
            }
        });
        editCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mIvCodeBaseLine.setBackgroundResource(R.mipmap.input_box_p);
                } else {
                    mIvCodeBaseLine.setBackgroundResource(R.mipmap.input_box);
                }
            }
        });

        mLlCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's answer comes back through onActivityResult with
                // REQUEST_COUNTRY_CODE.
                Intent intent = new Intent(LoginActivity.this, CountrysActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
            }
        });

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("aop setOnClickListener.........");
                // Checks run in order: exactly 6 characters after trimming, then the agreement
                // box, then the mode. For example, a 5-digit code only shows the toast and sends
                // nothing.
                if (editCode.getText().toString().trim().length() == 6) {
                    if (mCbLogin.isChecked()) {
                        // Only socialLogin's bind branch sets phoneLoginMode to false, and nothing
                        // sets it back on this screen, so from then on the button always sends the
                        // bind request.
                        if (phoneLoginMode) {
                            phoneLogin();
                        } else {
                            //第三方账号未关联手机，需要发送“绑定手机”请求
                            if (pendingOpenId != null) {
                                submitSocialPhoneBind(pendingOpenId, pendingShareType, pendingUnionId);
                            } else {
                                // Reached in bind mode when the saved open id is null, for example
                                // when the platform map had no openid entry.
                                ToastHelper.showLongToast(LoginActivity.this, "登录状态有误，请重新登录。");
                            }
                        }
                    } else {//显示提示
                        showAgreementHint();
                    }
                } else {
                    ToastCompat.showMessageToast("请输入正确验证码");
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a country-picker result with code 12 updates the area code. Every other result,
        // including a cancelled picker, is passed to UMShareAPI so the social SDK can finish its
        // authorisation.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == 12) {
            try {
                // The label is set only after the parse succeeds, so a missing or non-numeric code
                // leaves both areaCode and the label unchanged. For example, "852" parses to 852
                // and the label shows "+852".
                areaCode = Integer.parseInt(data.getStringExtra("code").trim());
                mtVCountry.setText("+" + data.getStringExtra("code"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown thread: its loop tests countdownSeconds >= 0, so the thread ends
        // after its current sleep, about one second at most.
        countdownSeconds = -1;
    }

    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.back, R.id.ivLogin1, R.id.ivLogin2, R.id.ivLogin3, R.id.tvTerms, R.id.tvProtocol, R.id.phone_delete, R.id.btnGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnGetCode:
                // Taps are ignored while a countdown runs. A code is requested only for a
                // non-blank phone, with type 2 passed to the server as is.
                if (canRequestCode) {
                    LogUtils.logDebug("btnGetCode : " + editPhone.getText().toString().trim());
                    LogUtils.logInfo("btnGetCode : " + editPhone.getText().toString().trim().length());
                    if (editPhone.getText().toString().trim().length() > 0) {
                        sendVerifyCode(2);
                    } else {
                        ToastCompat.showMessageToast("号码输入不能为空");
                    }
                }
                break;
            case R.id.ivLogin1://qq
                LogUtils.logDebugWithTag("QQ登录", "点击了QQ登录");
                // Each social button needs the agreement box ticked, and the result arrives in
                // authListener.
                if (mCbLogin.isChecked()) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                } else {//显示提示
                    showAgreementHint();
                }
                break;
            case R.id.ivLogin2://wx
                LogUtils.logDebugWithTag("微信登录", "点击了微信登录");
                if (mCbLogin.isChecked()) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {//显示提示
                    showAgreementHint();
                }
                break;
            case R.id.ivLogin3://weibo
                LogUtils.logDebugWithTag("微博登录", "点击了微博登录");
                if (mCbLogin.isChecked()) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                } else {//显示提示
                    showAgreementHint();
                }
                break;
            case R.id.phone_delete:
                // Clearing the phone fires its text watcher, which hides the delete icon and
                // disables the login button.
                editPhone.setText("");
                break;
            case R.id.tvProtocol:
                openActivity(ProtocolActivity.class);
                break;
            case R.id.tvTerms:
                openActivity(TermActivity.class);
                break;
        }
    }

    /**
     * Receives the outcome of each getPlatformInfo call. onComplete copies the platform's profile
     * map into the matching bean and hands the ids to socialLogin.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            setLoadingCancelable(true);
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.logError("第三方登录获取数据:" + data.toString());
            // loginTType follows socialLogin's codes: 1 for QQ, 2 for WeChat, 3 for Weibo. A
            // platform name outside these three leaves it at 0 with empty ids, and socialLogin is
            // still called.
            int loginTType = 0;
            String unionid = "";
            String openid = "";
            String nickname = "";
            String profileImageUrl = "";
            int gender = 0;
            if (platform.toString().equals("QQ")) {
                LogUtils.logError("第三方登录:QQ登录成功");
                MobclickAgent.onEvent(LoginActivity.this, "userLoginByQQ");
                loginTType = 1;
                openid = data.get("openid");
                unionid = data.get("unionid");
                nickname = data.get("screen_name");
                profileImageUrl = data.get("profile_image_url");
                String malle = data.get("gender");
                // Gender maps "男" to 2 and any other value to 1, so "女" becomes 1.
                gender = malle.equals("男") ? 2 : 1;
                qqInfo.setUnionid(unionid);
                qqInfo.setSex(gender);
                qqInfo.setNickname(nickname);
                qqInfo.setFigureurl_qq_1(profileImageUrl);
            } else if (platform.toString().equals("WEIXIN")) {
                LogUtils.logError("第三方登录:微信登录成功");
                MobclickAgent.onEvent(LoginActivity.this, "userLoginByWebchat");
                loginTType = 2;
                openid = data.get("openid");
                unionid = data.get("unionid");
                nickname = data.get("screen_name");
                profileImageUrl = data.get("profile_image_url");
                String malle = data.get("gender");
                gender = malle.equals("男") ? 2 : 1;
                wechatInfo.setCity(data.get("city"));
                wechatInfo.setCountry(data.get("country"));
                wechatInfo.setNickname(nickname);
                wechatInfo.setHeadimgurl(profileImageUrl);
                wechatInfo.setPrivilege(data.get("province"));
                wechatInfo.setSex(gender);
                wechatInfo.setUnionid(unionid);
            } else if (platform.toString().equals("SINA")) {
                LogUtils.logError("第三方登录:微博登录成功");
                MobclickAgent.onEvent(LoginActivity.this, "userLoginByWeibo");
                loginTType = 3;
                // The Weibo uid is sent as both the open id and the union id.
                openid = data.get("uid");
                unionid = data.get("uid");
                nickname = data.get("screen_name");
                profileImageUrl = data.get("profile_image_url");
                String malle = data.get("gender");
                gender = malle.equals("男") ? 2 : 1;
                // Integer.valueOf throws on a missing or non-numeric count, which stops filling
                // the later fields but keeps those already set; the login still goes on to
                // socialLogin.
                try {
                    weiboInfo.setOpenid(openid);
                    weiboInfo.setScreen_name(nickname);
                    weiboInfo.setName(data.get("name"));
                    weiboInfo.setProfile_image_url(profileImageUrl);
                    weiboInfo.setLocation(data.get("location"));
                    weiboInfo.setWeihao(data.get("weihao"));
                    weiboInfo.setSex(gender);
                    weiboInfo.setFollowers_count(Integer.valueOf(data.get("followers_count")));
                    weiboInfo.setStatuses_count(Integer.valueOf(data.get("statuses_count")));
                    weiboInfo.setBi_followers_count(Integer.valueOf(data.get("bi_followers_count")));
                    weiboInfo.setCreated_at(data.get("created_at"));
                    weiboInfo.setFriends_count(Integer.valueOf(data.get("friends_count")));
                    weiboInfo.setFavourites_count(Integer.valueOf(data.get("favourites_count")));
                    weiboInfo.setVerified(Integer.valueOf(data.get("verified_type")));
                    weiboInfo.setProvince(data.get("province"));
                    weiboInfo.setCity(data.get("city"));
                } catch (Exception e) {
                }
            }
            socialLogin(openid, unionid, loginTType);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.logError("登录异常" + t.getMessage());
            Toast.makeText(LoginActivity.this, "登录异常:" + t.getMessage(), Toast.LENGTH_LONG).show();
            // Error and cancel both dismiss the loading state, and no request is sent.
            dismissLoadingDelayed();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.logError("登录取消" + platform);
            dismissLoadingDelayed();
        }
    };

    /**
     * Called from RelinkConfirmCallback after the bind reply said the phone is registered and the
     * user chose to link it. It sends the typed phone, the saved union id and the area code, with
     * no verification code. On success it stores the same login state as the other paths and
     * finishes; any other reply leaves the screen open.
     */
    final void relinkPhoneAccount(final String openId, final int shareType) {
        Gson gson = new Gson();
        String wechatInfoJson = gson.toJson(wechatInfo);
        String qqInfoJson = gson.toJson(qqInfo);
        String weiboInfoJson = gson.toJson(weiboInfo);
        ApiClient.getInstance().getApiService().bindThirdWithPhone(openId, shareType, editPhone.getText().toString().trim(), pendingUnionId, wechatInfoJson, qqInfoJson, weiboInfoJson, String.valueOf(areaCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<LoginsBean>>(this, false) {

                    @Override
                    public void onSuccess(BaseBean<LoginsBean> baseBean) {
                        LogUtils.logError("LoginActivity setPhone " + baseBean.toString());
                        String token = baseBean.getData().getToken();
                        String status = baseBean.getData().getStatus();
                        // The status is compared by value, so a non-null token logs in unless the
                        // status is 5000001.
                        if (token != null && !"5000001".equals(status)) {
                            SpUtils.put(LoginActivity.this, "loginStatus", true);
                            SpUtils.put(LoginActivity.this, "share_media_type", shareType);
                            SpUtils.put(LoginActivity.this, "token", token);
                            LorretoApplication.getInstance().setToken(token);
                            notifySignRefresh();
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            EventBus.getDefault().post(new LoginChangeEvent());
                            DatabaseManager.getInstance().updateLocalAll();
                            finish();
                        }
                    }
                });
    }

    /**
     * Each successful login path calls this before posting its login events, so the phone and area
     * code typed on this screen are saved alongside the token.
     */
    final void notifySignRefresh() {
        saveLoginPhone();
        EventBus.getDefault().post("LoginActivity_refershSign");
    }

    private void showAgreementHint() {
        // Shakes the agreement row and shows a toast; used wherever the agreement box is unticked.
        mLlAgreement.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake));
        ToastCompat.showMessageToast("请勾选ACME服务协议和隐私条款");
    }

    /**
     * 第三方登录
     *
     * @param type 1 QQ 2 微信 3 微博
     */
    private void socialLogin(String openId, String unionid, int type) {
        // All three profile beans are serialized here, not only the one for this platform.
        Gson gson = new Gson();
        String wechatInfoJson = gson.toJson(wechatInfo);
        String qqInfoJson = gson.toJson(qqInfo);
        String weiboInfoJson = gson.toJson(weiboInfo);
        LogUtils.logError("LoginActivity newSocialLogin openId " + openId);
        LogUtils.logError("LoginActivity newSocialLogin type " + type);
        LogUtils.logError("LoginActivity newSocialLogin unionid " + unionid);
        LogUtils.logError("LoginActivity newSocialLogin wechatJson " + wechatInfoJson);
        LogUtils.logError("LoginActivity newSocialLogin qqJson " + qqInfoJson);
        LogUtils.logError("LoginActivity newSocialLogin weiboJson " + weiboInfoJson);
        LogUtils.logError("LoginActivity newSocialLogin channelInfo " + channelInfo);

        ApiClient.getInstance().getApiService().newSocialLogin(openId, type, unionid, wechatInfoJson, qqInfoJson, weiboInfoJson, channelInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<LoginsBean>>(this, false) {// 显不显示进度条对话框
                    @Override
                    public void onSuccess(BaseBean<LoginsBean> baseBean) {
                        LogUtils.logError("LoginActivity newSocialLogin " + baseBean.toString());
                        // The loading started by the social sign-in is dismissed before either
                        // branch runs.
                        dismissLoadingDelayed();
                        String token = baseBean.getData().getToken();
                        String status = baseBean.getData().getStatus();
                        // No token or status 5000001 means the account has no bound phone. The
                        // screen switches to bind mode: both fields are cleared, the social buttons
                        // are hidden and the ids are kept for submitSocialPhoneBind.
                        if (token == null || "5000001".equals(status)) {//手机号未绑定
                            phoneLoginMode = false;
                            title.setText("关联手机号");
                            mTvBindPoint.setText("绑定手机");
                            mBtnLogin.setText("绑定");
                            editPhone.setText("");
                            editCode.setText("");
                            mConsLayout.setVisibility(View.INVISIBLE);
                            //保存以下参数，提供给“绑定手机”请求使用
                            pendingOpenId = openId;
                            pendingUnionId = unionid;
                            pendingShareType = type;
                        } else {//已绑定,登陆成功
                            // Unlike phoneLogin and BindPhoneCallback, this path does not store
                            // user_login_data.
                            SpUtils.put(LoginActivity.this, "loginStatus", true);
                            SpUtils.put(LoginActivity.this, "share_media_type", type);
                            SpUtils.put(LoginActivity.this, "token", token);
                            LorretoApplication.getInstance().setToken(token);
                            notifySignRefresh();
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            EventBus.getDefault().post(new LoginChangeEvent());
                            DatabaseManager.getInstance().updateLocalAll();
                            finish();
                        }
                    }
                });


    }

    /**
     * Reads the phone from the field at the moment of the call, so it has to run before anything
     * clears editPhone.
     */
    private void saveLoginPhone() {
        SpUtils.put(this, "LOGIN_USER_PHONE", editPhone.getText().toString().trim());
        SpUtils.put(this, "LOGIN_USER_AREA_CODE", String.valueOf(areaCode));
    }


    /**
     * 描述:  发送短信
     */
    private void sendVerifyCode(int type) {

        // Sends the trimmed phone and the current area code. The resend countdown starts only when
        // the reply status is 2000000.
        ApiClient.getInstance().getApiService().sendPhoneCode(editPhone.getText().toString().trim(), type, String.valueOf(areaCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this) {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        LogUtils.logDebug("验证码" + baseBean.toString());
                        if (baseBean.getStatus() == 2000000) {
                            //提示成功，发送验证码成功
                            Toast.makeText(LoginActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show();
                            // Resets to 60 before the thread starts, so each countdown begins from
                            // the full value. The label first reads 重新获取60, then counts from 59
                            // down to 0 about once a second, and resets after about 61 seconds.
                            countdownSeconds = 60;
                            canRequestCode = false;
                            mTvGetCode.setBackgroundResource(R.mipmap.regain_bg);
                            mTvGetCode.setText("重新获取" + countdownSeconds);
                            // A new thread starts on each success; canRequestCode blocks the
                            // button until the previous countdown has ended.
                            new Thread(countdownTask).start();
                        }
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 手机号登录
     */
    private void phoneLogin() {
        // Sends the trimmed phone and code with the channel and area code. Any reply that reaches
        // onSuccess is treated as a login, with no status check.
        ApiClient.getInstance().getApiService().phoneLogin(editPhone.getText().toString().trim(), editCode.getText().toString().trim(), channelInfo, String.valueOf(areaCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<LoginBean>>(this) {
                    @Override
                    public void onSuccess(BaseBean<LoginBean> baseBean) {
                        LogUtils.logError("phoneLogin " + baseBean.toString());
                        MobclickAgent.onEvent(LoginActivity.this, "userLoginByName");
                        String token = baseBean.getData().getToken();
                        SpUtils.put(LoginActivity.this, "loginStatus", true);
                        SpUtils.put(LoginActivity.this, "share_media_type", 0);// 0表示手机号登录,没有第三方
                        SpUtils.put(LoginActivity.this, "token", token);
                        LorretoApplication.getInstance().setToken(token);
                        if (baseBean.getData().getDate() != null) {
                            SpUtils.put(LoginActivity.this, "user_login_data", baseBean.getData().getDate());
                        }
                        notifySignRefresh();
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        EventBus.getDefault().post(new LoginChangeEvent());
                        DatabaseManager.getInstance().updateLocalAll();
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Clearing the code after a failure fires its text watcher, which disables
                        // the login button until a new code is typed.
                        editCode.setText("");

                    }
                });
    }

    /**
     * 描述:  社交账号绑定手机号
     */
    private void submitSocialPhoneBind(String openId, final int type, String unionid) {
        // Sends the ids saved by socialLogin, the typed phone and code, and all three profile
        // beans in one bind request. BindPhoneCallback handles the reply, with this activity as
        // both its owner and its Context.
        Gson gson = new Gson();
        String wechatInfoJson = gson.toJson(wechatInfo);
        String qqInfoJson = gson.toJson(qqInfo);
        String weiboInfoJson = gson.toJson(weiboInfo);

        ApiClient.getInstance().getApiService().bindPhone(openId, type, unionid, editPhone.getText().toString().trim(), editCode.getText().toString().trim(), channelInfo, wechatInfoJson, qqInfoJson, weiboInfoJson, String.valueOf(areaCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindPhoneCallback(this, this, false, openId, type));
    }

    //60秒再次获取
    private Runnable countdownTask = new Runnable() {
        public void run() {
            // Each pass sleeps a second, decrements the count and asks the main thread to redraw.
            // The loop ends once the count is below zero, whether it got there by counting down or
            // because onDestroy set it to -1.
            while (countdownSeconds >= 0) {
                SystemClock.sleep(1000);// 休眠1秒
                countdownSeconds--;
                countdownHandler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity, which is the main thread, and can update views.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips the update when the code button view is null.
            if (null != mTvGetCode) {
                mTvGetCode.setText("重新获取" + countdownSeconds);

                // Below zero the countdown is over: the button gets its normal background back,
                // taps are allowed again, and the label is cleared, replacing the 重新获取-1 text set
                // just above.
                if (countdownSeconds < 0) {
                    mTvGetCode.setBackgroundResource(R.mipmap.verification_code);
                    //可以获取验证码
                    canRequestCode = true;
                    mTvGetCode.setText("");
                }
            }
        }
    };

    //检查手机号是否正确
    public boolean isValidPhone() {
        // Returns true only for a trimmed value of 11 characters that matches one of the listed
        // prefixes. For example, a number starting 138 passes, while one starting 120 fails
        // because 12 is not a listed prefix. A failed match also shows a toast; a wrong length
        // returns false with no toast.
        String mobiles = editPhone.getText().toString().trim();

        LogUtils.logDebug("isPhoneNumber " + mobiles);
        if (mobiles.length() != 11) {
            return false;
        } else {
            String regExp = "^(((13[0-9])|(14[579])|(15[0-3,5-9])|(16[6])|(17[0-8])|(18[0-9])|(19[89])))\\d{8}$";
            LogUtils.logInfo("isPhoneNumber " + mobiles.matches(regExp));
            boolean flag = Pattern.matches(regExp, mobiles);
            LogUtils.logInfo("isPhoneNumber22 " + flag);
            if (!flag) {
                ToastCompat.showToast("手机号格式不正确");
            }
            return flag;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_login;
    }


}
