/*
 * Shows the signed-in user's profile and lets them edit it: nickname and sex through in-place
 * dialogs, the signature, email, phone and password through other screens, binding and unbinding
 * of QQ, WeChat and Weibo through the share SDK, and account cancellation. The shared `user`
 * object starts as the application's cached copy, and `loadUserInfo` overwrites it with server
 * fields. `refreshUserViews` then paints every row, writes `user` back to the application and
 * posts `UserInfoChangedEvent`. A bind runs in this order: row tap, SDK authorization,
 * `authListener.onComplete` filling a platform bean and `openId`, `loginThirdParty`, then
 * `BindResultCallback`. That callback either finishes the bind or opens a merge dialog that
 * resends through `bindThirdParty`.
 */
package com.lorreto.audio.activity.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.LoginsBean;
import com.lorreto.audio.bean.QQBean;
import com.lorreto.audio.bean.UserBean;
import com.lorreto.audio.bean.WechatBean;
import com.lorreto.audio.bean.WeiBoBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.SavaLocalSoundEffectDb;
import com.lorreto.audio.event.CodeTextHolder;
import com.lorreto.audio.event.PasswordModifiedEvent;
import com.lorreto.audio.event.TextHolder;
import com.lorreto.audio.event.UserInfoChangedEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.ImageLoader;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.CircleImageView;
import com.lorreto.audio.view.GroupMineItem;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息页面
 */

public class EditUserMessageActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.modifyPassword)
    GroupMineItem modifyPassword;
    @BindView(R.id.qq)
    GroupMineItem qq;
    @BindView(R.id.wechat)
    GroupMineItem wechat;
    @BindView(R.id.weibo)
    GroupMineItem weibo;
    @BindView(R.id.userSign)
    GroupMineItem userSign;
    @BindView(R.id.nikcName)
    GroupMineItem nikcName;
    @BindView(R.id.sex)
    GroupMineItem sex;
    @BindView(R.id.email)
    GroupMineItem email;
    @BindView(R.id.headImg)
    RelativeLayout headImg;
    @BindView(R.id.ivHeadImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.phoneNumber)
    GroupMineItem phoneNumber;
    @BindView(R.id.title)
    TextView title;
    /**
     * Mutated in place by every handler in this class, including `BindResultCallback` through its
     * `activity` reference, and pushed back with `setUser` after each change.
     */
    UserBean user;
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.ac_editusermsg;
    }

    @Override
    public void initViews() {
        // Must be assigned before `loadUserInfo`, because that response handler copies server
        // values into this same object instead of replacing it.
        user = LorretoApplication.getInstance().getUserInfo();
        //查询用户信息
        loadUserInfo();
    }

    @Override
    public void initData() {
        title.setText("编辑");
        setViewHeightToStatusBar(mTvStatusBar);
    }

    /**
     * Dispatches every bound row by view id. Rows whose state depends on the profile (email,
     * phone, the three platforms) read `user`, so their behaviour follows whatever `loadUserInfo`
     * or the event handlers last stored there.
     */
    @OnClick({R.id.back,
            R.id.nikcName,
            R.id.sex,
            R.id.userSign,
            R.id.email,
            R.id.phoneNumber,
            R.id.modifyPassword,
            R.id.headImg,
            R.id.weibo,
            R.id.qq,
            R.id.wechat,
            R.id.accountOff
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.headImg:
                startActivity(new Intent(this, BigHeadImgActivity.class));
                break;
            case R.id.nikcName:
                showEditDialog(1, nikcName.getTvTip());
                break;
            case R.id.sex:
                showEditDialog(2, sex.getTvTip());
                break;
            case R.id.userSign:
                openActivityForResult(requestCodeSign, SpecialSignActivity.class);
                break;
            case R.id.email:
                // Null and the empty string both count as no email, so either opens the bind
                // screen; any other value opens the change screen.
                if (user.getEmail() == null || user.getEmail().isEmpty()) {
                    openActivity(BindEmailActivity.class);
                } else {
                    openActivity(ChangeBindEmailActivity.class);
                }
                break;
            case R.id.phoneNumber:
                if (user.getUsername() == null || user.getUsername().isEmpty()) {
                    openActivity(BindPhoneActivity.class);
                } else {
                    // Passes the country code as an int extra; it is 86 unless `loadUserInfo` has
                    // already parsed a server value.
                    Intent intent = new Intent(EditUserMessageActivity.this, ChangeBindPhoneActivity.class);
                    intent.putExtra("areaCode", areaCode);
                    startActivity(intent);
                }
                break;
            case R.id.modifyPassword:
                openActivity(ModifyPasswordActivity.class);
                break;
            case R.id.qq:
                // An empty QQ name means unbound, so the tap starts SDK authorization and the
                // result arrives in `authListener`. A non-empty name offers unbinding, but only
                // when `hasOtherBoundLogin` returns true; otherwise the tap has no visible effect.
                if (user.getQqName() == null || user.getQqName().isEmpty()) {
                    UMShareAPI.get(EditUserMessageActivity.this).getPlatformInfo(EditUserMessageActivity.this, SHARE_MEDIA.QQ, authListener);
                } else {
                    if (hasOtherBoundLogin()) {
                        TipDialog.getInstance()
                                .setMessage("确定要解除绑定吗？") //message
                                .setConfirmText("确定")
                                .setCancelText(getResources().getString(R.string.cancel))
                                .setListener(new TipDialog.OnTipClickListener() {
                                    @Override
                                    public void onConfirm() { //确定回调
                                        // 1 is the QQ code that `unbindThirdParty` switches on.
                                        unbindThirdParty(1);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .show(this);
                    }
                }
                break;
            case R.id.wechat:
                // Same flow as the QQ row, with the WeChat name and code 2.
                if (user.getWxName() == null || user.getWxName().isEmpty()) {
                    UMShareAPI.get(EditUserMessageActivity.this).getPlatformInfo(EditUserMessageActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    if (hasOtherBoundLogin()) {
                        TipDialog.getInstance()
                                .setMessage("确定要解除绑定吗？") //message
                                .setConfirmText("确定")
                                .setCancelText(getResources().getString(R.string.cancel))
                                .setListener(new TipDialog.OnTipClickListener() {
                                    @Override
                                    public void onConfirm() { //确定回调
                                        unbindThirdParty(2);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .show(this);
                    }
                }
                break;
            case R.id.weibo:
                // Same flow as the QQ row, with the Weibo name and code 3.
                if (user.getWbName() == null || user.getWbName().isEmpty()) {
                    UMShareAPI.get(EditUserMessageActivity.this).getPlatformInfo(EditUserMessageActivity.this, SHARE_MEDIA.SINA, authListener);
                } else {
                    if (hasOtherBoundLogin()) {
                        TipDialog.getInstance()
                                .setMessage("确定要解除绑定吗？") //message
                                .setConfirmText("确定")
                                .setCancelText(getResources().getString(R.string.cancel))
                                .setListener(new TipDialog.OnTipClickListener() {
                                    @Override
                                    public void onConfirm() { //确定回调
                                        unbindThirdParty(3);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .show(this);
                    }
                }
                break;
            case R.id.accountOff:
                // First of two confirmations; confirming here only opens the second dialog in
                // `deleteAccount`.
                TipDialog.getInstance()
                        .setMessage(getString(R.string.confirm_accountOff)) //message
                        .setConfirmText(getString(R.string.confirm))
                        .setCancelText(getString(R.string.cancel))
                        .setListener(new TipDialog.OnTipClickListener() {
                            @Override
                            public void onConfirm() { //确定回调
                                deleteAccount();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show(this);
                break;
            default:
                break;
        }
    }

    /**
     * These must be compile-time constants because they serve as case labels. The same numbers are
     * sent to the server as the login type and stored as `share_media_type`, which
     * `hasOtherBoundLogin` compares against the literals 1, 2 and 3.
     */
    private final int loginTypeQq = 1;//    1qq;2微信;3微博
    private final int loginTypeWechat = 2;
    private final int loginTypeWeibo = 3;
    private final int loginTypeAccount = 4;

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>绑定注销>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    // 注明:  1qq.2微信;3微博
    private void unbindThirdParty(final int type) {
        // The server is asked first, and local state changes only in `onSuccess`, so a failed
        // request leaves the row still showing the bound name. On success the matching name
        // becomes "", the form every `isEmpty` check here reads as unbound, and the SDK's stored
        // authorization for that platform is deleted.
        ApiClient.getInstance().getApiService().unbindThirdAccount(LorretoApplication.getInstance().getToken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(EditUserMessageActivity.this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        switch (type) {
                            case loginTypeQq:
                                user.setQqName("");
                                LorretoApplication.getInstance().setUser(user);
                                UMShareAPI.get(EditUserMessageActivity.this).deleteOauth(EditUserMessageActivity.this, SHARE_MEDIA.QQ, null);
                                qq.setTvTip("未绑定");
                                break;
                            case loginTypeWechat:
                                user.setWxName("");
                                LorretoApplication.getInstance().setUser(user);
                                UMShareAPI.get(EditUserMessageActivity.this).deleteOauth(EditUserMessageActivity.this, SHARE_MEDIA.WEIXIN, null);
                                wechat.setTvTip("未绑定");
                                break;
                            case loginTypeWeibo:
                                user.setWbName("");
                                LorretoApplication.getInstance().setUser(user);
                                UMShareAPI.get(EditUserMessageActivity.this).deleteOauth(EditUserMessageActivity.this, SHARE_MEDIA.SINA, null);
                                weibo.setTvTip("未绑定");
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    //U-Share第三方登录要传递的信息
    private WechatBean wechatInfo = new WechatBean();
    private QQBean qqInfo = new QQBean();
    private WeiBoBean weiboInfo = new WeiBoBean();
    /**
     * Receives the result of `getPlatformInfo` started from the QQ, WeChat and Weibo rows, and of
     * any SDK flow forwarded through `onActivityResult`.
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
            // Defaults used when the platform name matches no branch. In that case `loginType`
            // stays 0 and the activity's `openId` keeps whatever an earlier authorization left in
            // it.
            String screen_name = "";
            String profile_image_url;
            String unionid = "";
            int sex = 2;
            int loginType = 0;
            if (platform.toString().equals("QQ")) {
                loginType = loginTypeQq;
                LogUtils.logError("第三方登录:QQ登录成功");
                // Assigns the activity field, not a local, so the value outlives this callback.
                openId = data.get("openid");
                screen_name = data.get("screen_name");
                profile_image_url = data.get("profile_image_url");
                unionid = data.get("unionid");
                // "男" maps to 2 and any other value to 1, matching `refreshUserViews`, where 2
                // shows 男 and 1 shows 女.
                sex = data.get("gender").equals("男") ? 2 : 1;

                qqInfo.setUnionid(unionid);
                qqInfo.setSex(sex);
                qqInfo.setNickname(screen_name);
                qqInfo.setFigureurl_qq_1(profile_image_url);
            } else if (platform.toString().equals("WEIXIN")) {//微信
                loginType = loginTypeWechat;
                LogUtils.logError("第三方登录:微信登录成功");

                openId = data.get("openid");
                screen_name = data.get("screen_name");
                profile_image_url = data.get("profile_image_url");
                unionid = data.get("unionid");
                sex = data.get("gender").equals("男") ? 2 : 1;

                wechatInfo.setCity(data.get("city"));
                wechatInfo.setCountry(data.get("country"));
                wechatInfo.setNickname(screen_name);
                wechatInfo.setHeadimgurl(profile_image_url);
                wechatInfo.setPrivilege(data.get("province"));
                wechatInfo.setSex(sex);
                wechatInfo.setUnionid(unionid);

            } else if (platform.toString().equals("SINA")) {
                loginType = loginTypeWeibo;
                LogUtils.logError("第三方登录:微博登录成功");

                // Weibo supplies a uid and no union id, so the uid fills both.
                openId = data.get("uid");
                unionid = data.get("uid");
                screen_name = data.get("screen_name");
                profile_image_url = data.get("profile_image_url");
                sex = data.get("gender").equals("男") ? 2 : 1;

                // `Integer.valueOf` throws on a missing or non-numeric value, and the catch
                // silently stops the block there. For example, if `followers_count` is absent, no
                // setter from that line on runs, those bean fields keep their earlier values, and
                // the bind below still goes ahead.
                try {
                    weiboInfo.setOpenid(openId);
                    weiboInfo.setScreen_name(screen_name);
                    weiboInfo.setName(data.get("name"));
                    weiboInfo.setProfile_image_url(profile_image_url);
                    weiboInfo.setLocation(data.get("location"));
                    weiboInfo.setWeihao(data.get("weihao"));
                    weiboInfo.setSex(sex);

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
            // Runs for every platform, including the unmatched case with `loginType` 0.
            loginThirdParty(openId, loginType, unionid, screen_name);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The loading indicator is dismissed here and in `onCancel`, but not in `onComplete`,
            // where the bind request's own subscriber takes over.
            LogUtils.logError("登录异常" + t.getMessage());
            Toast.makeText(EditUserMessageActivity.this, "登录异常:" + t.getMessage(), Toast.LENGTH_LONG).show();
            dismissLoading();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.logError("登录取消" + platform);
            dismissLoading();
        }
    };

    /**
     * Sends the current token, the new identity and all three beans as JSON strings. The identity
     * is also handed to `BindResultCallback` so that a merge can resend it without a second
     * authorization.
     */
    private void loginThirdParty(final String openId, final int loginType, final String unionId, final String nickname) {
        Gson gson = new Gson();
        String wechat = gson.toJson(wechatInfo);
        String qq = gson.toJson(qqInfo);
        String weibo = gson.toJson(weiboInfo);


        ApiClient.getInstance().getApiService().bindThirdAccount(LorretoApplication.getInstance().getToken(), openId, loginType, unionId, wechat, qq, weibo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindResultCallback(this, EditUserMessageActivity.this, openId, loginType, unionId, nickname));
    }

    /**
     * Holds the identity in its own fields because `MergeConfirmListener` is static and can reach
     * the activity and the identity only through this object.
     */
    class BindResultCallback extends ProgressSubscriber<BaseBean<LoginsBean>> {
        final EditUserMessageActivity activity;
        final String openId;
        final int loginType;
        final String unionId;
        final String nickname;

        BindResultCallback(EditUserMessageActivity activity, Context context, String openId, int loginType, String unionId, String nickname) {
            super(context);
            this.activity = activity;
            this.openId = openId;
            this.loginType = loginType;
            this.unionId = unionId;
            this.nickname = nickname;
        }

        @Override
        public void onSuccess(BaseBean<LoginsBean> response) {
            // A data status of "5000001" opens a dialog announcing a merge with the phone-number
            // account. The checks short-circuit left to right, so null data or a null status falls
            // to the else branch.
            if (response.getData() != null && response.getData().getStatus() != null && response.getData().getStatus().equals("5000001")) {
                TipDialog.getInstance()
                        .setMessage("即将与该手机号账户数据进行合并") //message
                        .setConfirmText(activity.getResources().getString(R.string.confirm))
                        .setCancelText(activity.getResources().getString(R.string.cancel))
                        .setListener(new MergeConfirmListener(this))
                        .show(activity);
            } else {
                // Every other response, including one with null data, is treated as a completed
                // bind: the nickname from authorization becomes the platform's display name
                // locally and in the application.
                switch (loginType) {
                    case loginTypeQq:
                        activity.user.setQqName(nickname);
                        LorretoApplication.getInstance().setUser(activity.user);
                        activity.qq.setTvTip(nickname);
                        break;
                    case loginTypeWechat:
                        activity.user.setWxName(nickname);
                        LorretoApplication.getInstance().setUser(activity.user);
                        activity.wechat.setTvTip(nickname);
                        break;
                    case loginTypeWeibo:
                        activity.user.setWbName(nickname);
                        LorretoApplication.getInstance().setUser(activity.user);
                        activity.weibo.setTvTip(nickname);
                        break;
                    default:
                        break;
                }
                ToastCompat.showCustomToast(activity, "绑定成功");
            }
        }
    }

    /**
     * Static, so it keeps only the callback, and through it the activity and identity.
     */
    static class MergeConfirmListener implements TipDialog.OnTipClickListener {
        final BindResultCallback callback;

        MergeConfirmListener(BindResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onConfirm() {
            // Resends the same identity through the phone-based endpoint.
            callback.activity.bindThirdParty(callback.openId, callback.loginType, callback.unionId, callback.nickname);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Unlike `loginThirdParty`, sends no token; it identifies the account by the user's username
     * and the country code as a string. The beans are serialized again here, so they reflect the
     * latest authorization at the moment the merge is confirmed.
     */
    final void bindThirdParty(String openId, final int loginType, String unionId, final String nickname) {
        Gson gson = new Gson();
        String wechat = gson.toJson(wechatInfo);
        String qq = gson.toJson(qqInfo);
        String weibo = gson.toJson(weiboInfo);

        ApiClient.getInstance().getApiService().bindThirdWithPhone(openId, loginType, user.getUsername(), unionId, wechat, qq, weibo, String.valueOf(areaCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<LoginsBean>>(EditUserMessageActivity.this, false) {
                    @Override
                    public void onSuccess(BaseBean<LoginsBean> response) {
                        LogUtils.logError("LoginActivity setPhone " + response.toString());
                        String token = response.getData().getToken();
                        String status = response.getData().getStatus();
                        // Only a token together with a status other than "5000001" counts as
                        // success. In that case the login flag, the login type and the token are
                        // persisted, and the token replaces the application's current one. Any
                        // other response leaves the screen unchanged with no message.
                        if (token != null && !"5000001".equals(status)) {
                            SpUtils.put(EditUserMessageActivity.this, "loginStatus", true);
                            // This stored type is what `hasOtherBoundLogin` later uses to decide
                            // which platform the session depends on.
                            SpUtils.put(EditUserMessageActivity.this, "share_media_type", loginType);
                            SpUtils.put(EditUserMessageActivity.this, "token", token);
                            LorretoApplication.getInstance().setToken(token);
                            //弹出提示，保存token到本地
                            switch (loginType) {
                                case loginTypeQq:
                                    user.setQqName(nickname);
                                    LorretoApplication.getInstance().setUser(user);
                                    EditUserMessageActivity.this.qq.setTvTip(nickname);
                                    break;
                                case loginTypeWechat:
                                    user.setWxName(nickname);
                                    LorretoApplication.getInstance().setUser(user);
                                    EditUserMessageActivity.this.wechat.setTvTip(nickname);
                                    break;
                                case loginTypeWeibo:
                                    user.setWbName(nickname);
                                    LorretoApplication.getInstance().setUser(user);
                                    EditUserMessageActivity.this.weibo.setTvTip(nickname);
                                    break;
                                default:
                                    break;
                            }
                            ToastCompat.showCustomToast(EditUserMessageActivity.this, "绑定成功");
                        }
                    }
                });
    }

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>绑定注销>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>注销账号>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private void deleteAccount() {
        // The confirm button carries the cancel label and the cancel button carries the confirm
        // label. The cancellation request therefore runs from `onCancel`, the button labelled
        // confirm, while `onConfirm` only closes the dialog.
        TipDialog.getInstance()
                .setMessage(getString(R.string.confirm_again_account_off)) //message
                .setConfirmText(getString(R.string.cancel))
                .setCancelText(getString(R.string.confirm))
                .setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() { //确定回调
                    }

                    @Override
                    public void onCancel() {
                        ApiClient.getInstance().getApiService().cancelAccount(LorretoApplication.getInstance().getToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProgressSubscriber<ResponseBody>(EditUserMessageActivity.this, true) {
                                    @Override
                                    public void onSuccess(ResponseBody response) {
                                        try {
                                            // Reading the body can throw `IOException`; the catch
                                            // then skips the analytics event and `logout`, leaving
                                            // the user signed in on this device.
                                            Log.i("user", "注销账号成功!!!!" + response.string());
                                            MobclickAgent.onEvent(EditUserMessageActivity.this, "userLogout");
                                            // Local sign-out happens only after the server reports
                                            // success.
                                            logout();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                })
                .show(this);
    }

    /**
     * Clears the persisted login flag and token and the application's token, account and password,
     * then notifies subscribers before closing the screen.
     */
    private void logout() {
        SpUtils.put(EditUserMessageActivity.this, "loginStatus", false);
        SpUtils.put(EditUserMessageActivity.this, "token", "");
        LorretoApplication.getInstance().setToken("");
        LorretoApplication.getInstance().setAccount("");
        LorretoApplication.getInstance().setPassword("");
        EventBus.getDefault().post(new UserInfoChangedEvent());
        // The genre id comes from the application state, not from the session.
        int userId = LorretoApplication.getInstance().getGenreId();
        // Only the first matching record is changed; an empty list skips the update.
        List<SavaLocalSoundEffectDb> list = DatabaseManager.getInstance().selectGenreIdSaveLocalSound(userId);
        if (list.size() > 0 && list.get(0) != null) {
            SavaLocalSoundEffectDb menuSound = list.get(0);
            // Marks the record as not yet sent to the cloud.
            menuSound.setIsSendCloud(false);
            DatabaseManager.getInstance().updataLocalSound(menuSound);
        }
        // A plain string event, so subscribers must match on this exact text.
        EventBus.getDefault().post("LoginActivity_refershSign");
        ToastCompat.showToast("注销成功");
        finish();
    }

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>注销账号>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    private void showEditDialog(final int type, String s) {
        // `type` 1 builds the nickname editor and 2 the sex picker. `s` is the row's current text,
        // used to prefill the editor and to reject an unchanged nickname.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = null;
        if (type == 1) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_modify_usermsg, null, false);
            final TextView title = (TextView) dialogView.findViewById(R.id.title);
            final EditText edit = (EditText) dialogView.findViewById(R.id.edit);
            edit.setText(s);
            // Puts the cursor after the prefilled text.
            edit.setSelection(edit.getText().toString().length());
            title.setText("昵称");
            edit.setHint("请输入要修改的昵称");
            edit.requestFocus();

            dialogView.findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The emptiness check uses the raw text, and the length rule uses the trimmed
                    // text. For example, "   " passes the first check, trims to "" and gets the
                    // 2-16 message; " ab " trims to "ab" and is accepted if it differs from `s`.
                    if (!edit.getText().toString().isEmpty()) {
                        final String nickname = edit.getText().toString().trim();
                        if (TextUtils.isEmpty(nickname) || nickname.length() < 2 || nickname.length() > 16) {
                            ToastCompat.showToast("昵称个数为2-16个字符");
                        } else {
                            if (!nickname.equals(s)) {
                                // The dialog stays open here; `updateNickname` dismisses it only
                                // after the server accepts the change.
                                updateNickname(nickname, dialog);
                            } else {
                                ToastCompat.showToast("请输入新的昵称进行修改");
                            }
                        }
                    } else {
                        ToastCompat.showToast("昵称不能为空");
                    }
                }
            });
        } else if (type == 2) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_modify_sex, null, false);
            TextView title = (TextView) dialogView.findViewById(R.id.title);
            final RelativeLayout manLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_sex_man);
            final RelativeLayout womanLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_sex_woman);
            final TextView manSelected = (TextView) dialogView.findViewById(R.id.tv_sex_man);
            final TextView womanSelected = (TextView) dialogView.findViewById(R.id.tv_sex_woman);
            final TextView manText = (TextView) dialogView.findViewById(R.id.tv_tit_man);
            final TextView womanText = (TextView) dialogView.findViewById(R.id.tv_tit_woman);

            // Highlights the saved sex. If the value is neither 1 nor 2, nothing is highlighted
            // and `selectedSex` keeps the value from its initializer or from an earlier dialog.
            if (user.getSex() == 1) {
                womanLayout.setBackgroundResource(R.mipmap.fill);
                manLayout.setBackgroundResource(R.mipmap.sound_bg_pre);
                womanSelected.setVisibility(View.VISIBLE);
                manSelected.setVisibility(View.GONE);
                manText.setTextColor(getResources().getColor(R.color.text_99));
                womanText.setTextColor(getResources().getColor(R.color.main_color));
                selectedSex = "女";
            } else if (user.getSex() == 2) {
                womanLayout.setBackgroundResource(R.mipmap.sound_bg_pre);
                manLayout.setBackgroundResource(R.mipmap.fill);
                womanSelected.setVisibility(View.GONE);
                manSelected.setVisibility(View.VISIBLE);
                manText.setTextColor(getResources().getColor(R.color.main_color));
                womanText.setTextColor(getResources().getColor(R.color.text_99));
                selectedSex = "男";
            }

            // Taps only change the highlight and `selectedSex`; nothing is sent until the right
            // button is pressed.
            manLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedSex = "男";
                    womanLayout.setBackgroundResource(R.mipmap.sound_bg_pre);
                    manLayout.setBackgroundResource(R.mipmap.fill);
                    womanSelected.setVisibility(View.GONE);
                    manSelected.setVisibility(View.VISIBLE);
                    manText.setTextColor(getResources().getColor(R.color.main_color));
                    womanText.setTextColor(getResources().getColor(R.color.text_99));
                }
            });

            womanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedSex = "女";
                    womanLayout.setBackgroundResource(R.mipmap.fill);
                    manLayout.setBackgroundResource(R.mipmap.sound_bg_pre);
                    womanSelected.setVisibility(View.VISIBLE);
                    manSelected.setVisibility(View.GONE);
                    manText.setTextColor(getResources().getColor(R.color.text_99));
                    womanText.setTextColor(getResources().getColor(R.color.main_color));
                }
            });

            title.setText("性别");

            dialogView.findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the label back to the codes used everywhere else: 男 to 2, 女 to 1.
                    if (selectedSex.equals("男"))
                        updateSex(2, dialog);
                    else if (selectedSex.equals("女"))
                        updateSex(1, dialog);
                }
            });

        }

        // The transparent background lets the inflated layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(true);
        // The content is set after `show()`, onto the window directly.
        dialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);
        // Clearing these flags lets the window take focus and show the soft keyboard for the
        // nickname `EditText`; the next line asks for the keyboard to open.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The dialog is 80 percent of the display width; for example, a 1080-pixel-wide display
        // gives 864. The attributes are applied again so the width takes effect.
        params.width = (int) (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8);
        dialog.getWindow().setAttributes(params);

    }

    /**
     * Replaced by `loadUserInfo` from the server's area code; read when opening the phone change
     * screen and by `bindThirdParty`.
     */
    private int areaCode = 86;//国家代码


    /**
     * 页面跳转回调码
     */
    private final int requestCodeSign = 5;//签名页请求码
    private final int requestCodeSpecial = 5;

    /**
     * Code 1 carries a new username (the phone row) and code 2 a new email. An empty text shows
     * the row as unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(CodeTextHolder holder) {
        if (holder.getCode() == 1) {
            user.setUsername(holder.getText());
            phoneNumber.setTvTip(user.getUsername().isEmpty() ? "未绑定" : user.getUsername());
            LorretoApplication.getInstance().setUser(user);
        } else if (holder.getCode() == 2) {
            user.setEmail(holder.getText());
            email.setTvTip(user.getEmail().isEmpty() ? "未绑定" : user.getEmail());
        }
    }

    /**
     * Closes this screen whenever a password change is reported.
     */
    @Subscribe
    public void modifyPwdSuccess(PasswordModifiedEvent event) {
        finish();
    }

    /**
     * Reloads the profile from the server on this event, but only while logged in.
     */
    @Subscribe
    public void update(TextHolder event) {
        if (LorretoApplication.getInstance().isLogin())
            loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(EditUserMessageActivity.this).onActivityResult(requestCode, resultCode, data);
        // `data` is read without a null check, so this branch relies on the signature screen
        // always returning an intent with result code 6.
        if (requestCode == requestCodeSign && resultCode == requestCodeSign + 1) {
            String sign = data.getStringExtra("sign");
            user.setPersonalNote(sign);
            refreshUserViews();
        }
    }

    /**
     * 判断是否有其他登录方式
     */
    private boolean hasOtherBoundLogin() {
        int type = (int) SpUtils.get(this, "share_media_type", 0);
        if (type == 0)
            return true;
        if (user.getUsername() != null && !user.getUsername().isEmpty())
            return true;
        if (user.getEmail() != null && !user.getEmail().isEmpty())
            return true;
        switch (type) {
            case 1: {
                if (user.getWxName().isEmpty() && user.getWbName().isEmpty()) return false;
                else return true;
            }
            case 2: {
                if (user.getQqName().isEmpty() && user.getWbName().isEmpty()) return false;
                else return true;
            }
            case 3: {
                if (user.getQqName().isEmpty() && user.getWxName().isEmpty()) return false;
                else return true;
            }
            default:
                break;
        }
        return false;
    }

    private void updateNickname(final String nickname, final Dialog dialog) {
        // Local state and the row change only after the server accepts the change;
        // `refreshUserViews` then writes `user` back to the application.
        ApiClient.getInstance().getApiService().updateNickname(LorretoApplication.getInstance().getToken(), nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<UserBean>>(EditUserMessageActivity.this) {
                    @Override
                    public void onSuccess(BaseBean<UserBean> response) {
                        ToastCompat.showCustomToast(EditUserMessageActivity.this, "修改成功");
                        user.setNickname(nickname);
                        refreshUserViews();
                        dialog.dismiss();
                    }
                });
    }

    private void updateSex(final int sex, final Dialog dialog) {
        // Same pattern as `updateNickname`, with the numeric sex code (1 or 2).
        ApiClient.getInstance().getApiService().updateSex(LorretoApplication.getInstance().getToken(), sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<UserBean>>(EditUserMessageActivity.this) {
                    @Override
                    public void onSuccess(BaseBean<UserBean> response) {
                        ToastCompat.showCustomToast(EditUserMessageActivity.this, "修改成功");
                        user.setSex(sex);
                        refreshUserViews();
                        dialog.dismiss();
                    }
                });
    }

    private void loadUserInfo() {
        // Copies field by field into the existing `user`, so fields not listed here keep their
        // cached values. The catch covers null data and a failing `parseInt`. For example, an area
        // code of "" throws before `refreshUserViews`, so the fields already copied stay set but
        // the rows are not redrawn.
        ApiClient.getInstance().getApiService().getUserInfo(LorretoApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<UserBean>>(this) {
                    @Override
                    public void onSuccess(BaseBean<UserBean> response) {
                        try {
                            user.setEmail(response.getData().getEmail());
                            user.setSex(response.getData().getSex());
                            user.setHeadImg(response.getData().getHeadImg());
                            user.setId(response.getData().getId());
                            user.setNickname(response.getData().getNickname());
                            user.setPersonalNote(response.getData().getPersonalNote());
                            user.setQqName(response.getData().getQqName());
                            user.setUsername(response.getData().getUsername());
                            user.setWbName(response.getData().getWbName());
                            user.setWxName(response.getData().getWxName());
                            user.setIsHasPwd(response.getData().getIsHasPwd());
                            areaCode = Integer.parseInt(response.getData().getAreaCode());
                            refreshUserViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A field rather than a local, so it persists between openings of the sex dialog.
     */
    private String selectedSex = "男";

    /**
     * Calls `isEmpty` or `equals` on each string, so the nickname-independent fields must be
     * non-null when this runs. Empty values show as 未绑定, or 请编辑 for the signature. A sex other
     * than 1 or 2 leaves that row's text unchanged.
     */
    private void refreshUserViews() {
        nikcName.setTvTip(user.getNickname());
        if (user.getSex() == 1) {
            sex.setTvTip("女");
        } else if (user.getSex() == 2) {
            sex.setTvTip("男");
        }
        phoneNumber.setTvTip(user.getUsername().isEmpty() ? "未绑定" : user.getUsername());
        qq.setTvTip(user.getQqName().isEmpty() ? "未绑定" : user.getQqName());
        wechat.setTvTip(user.getWxName().isEmpty() ? "未绑定" : user.getWxName());
        weibo.setTvTip(user.getWbName().isEmpty() ? "未绑定" : user.getWbName());
        email.setTvTip(user.getEmail().isEmpty() ? "未绑定" : user.getEmail());
        userSign.setTvTip(user.getPersonalNote().equals("") ? "请编辑" : user.getPersonalNote());
        ImageLoader.loadAvatar(this, user.getHeadImg(), ivHeadImg);
        if (user.getIsHasPwd() == 1) {
            modifyPassword.setVisibility(View.GONE);
        } else {
            modifyPassword.setVisibility(View.GONE);
        }
        // Every redraw also republishes the profile, so other screens subscribed to
        // `UserInfoChangedEvent` stay in step with edits made here.
        LorretoApplication.getInstance().setUser(user);
        EventBus.getDefault().post(new UserInfoChangedEvent());
    }

    /**
     * Written by `authListener.onComplete` and read when that same callback calls
     * `loginThirdParty`; it keeps the last authorized identity until the next authorization.
     */
    String openId = "";


}
