/*
 * Drives the user profile tab: it switches the header between a logged-in and a logged-out layout,
 * fetches the account from the server, and routes taps on its items to other screens. Login state
 * is read from LorretoApplication. getUserMessage runs on resume or when the tab is shown; it then
 * either stores the user and calls showLoggedInUi, or, for an id of 0, clears the saved token and
 * posts LoginChangeEvent. loginChange, an event subscriber, redraws the header for either state
 * and revokes third-party authorization when logged out. Several actions, such as the message,
 * edit and web items, open LoginActivity instead when the user is not logged in.
 */
package com.lorreto.audio.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.Mine_AboutActivity;
import com.lorreto.audio.activity.Mine_DeviceMessageActivity;
import com.lorreto.audio.activity.SenWebActivity;
import com.lorreto.audio.activity.mine.BigHeadImgActivity;
import com.lorreto.audio.activity.mine.CustomerServerActivity;
import com.lorreto.audio.activity.mine.EditUserMessageActivity;
import com.lorreto.audio.activity.mine.IntroduceActivity;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.activity.mine.MyMessageActivity;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.NewUserBean;
import com.lorreto.audio.bean.SenWebInfo;
import com.lorreto.audio.bean.UserBean;
import com.lorreto.audio.event.LoginChangeEvent;
import com.lorreto.audio.event.RefreshUserEvent;
import com.lorreto.audio.event.TextHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.ImageLoader;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.NetworkUtils;
import com.lorreto.audio.utils.PermissionUtils;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.view.GroupMineItem;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The header has two states: viewLogin, ivMyMsg, editUserMsg and logOff are shown when logged in,
 * and tvPleaseLogin and mLlNoLogin are shown otherwise.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.ll_login)
    LinearLayout mLlNoLogin;
    @BindView(R.id.item_invite)
    GroupMineItem mItemInvite;
    @BindView(R.id.title)
    TextView title;
    /**
     * Despite the field name, this is the points item, and its tip text shows the balance produced
     * by formatPoints.
     */
    @BindView(R.id.item_points)
    GroupMineItem mMallEntry;
    @BindView(R.id.item_safety_setting)
    GroupMineItem mSafeSetting;
    @BindView(R.id.item_record)
    GroupMineItem mTradeRecord;
    @BindView(R.id.item_support)
    GroupMineItem mDeviceSupport;
    @BindView(R.id.item_introduce)
    GroupMineItem mIntroduction;
    @BindView(R.id.userHeadImg)
    AppCompatImageView userHeadImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userSign)
    TextView userSign;
    @BindView(R.id.logOff)
    TextView logOff;//退出登录
    @BindView(R.id.editUserMsg)
    ImageButton editUserMsg;//编辑用户信息
    @BindView(R.id.viewLogin)
    LinearLayout viewLogin;//已登录界面
    @BindView(R.id.tvPleaseLogin)
    TextView tvPleaseLogin;//请登陆
    @BindView(R.id.iv_my_msg)
    ImageButton ivMyMsg;//消息按钮

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setStatusBarPlaceholder(mTvStatusBar);

        // This is placeholder text; showLoggedInUi or loginChange overwrites it once the login
        // state is known.
        userName.setText("请登陆");
        userSign.setText("");

        // Of these six items only the introduction stays visible, though onViewClicked still has
        // branches for the hidden ones.
        mItemInvite.setVisibility(View.GONE);
        mMallEntry.setVisibility(View.GONE);
        mSafeSetting.setVisibility(View.GONE);
        mTradeRecord.setVisibility(View.GONE);
        mDeviceSupport.setVisibility(View.GONE);
        mIntroduction.setVisibility(View.VISIBLE);

        //点击请登陆
        tvPleaseLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is already logged in, a tap here does nothing.
                if (!LorretoApplication.getInstance().isLogin()) {
                    startActivityClass(LoginActivity.class);
                }
            }
        });
    }

    /*获取用户信息*/
    @Subscribe
    public void getUserMessage(RefreshUserEvent refreshUserEvent) {
        LogUtils.logDebug("获取用户账户信息" + LorretoApplication.getInstance().getToken());
        // The request runs on the io scheduler, and the result is delivered on the main thread
        // because onSuccess updates views.
        ApiClient.getInstance().getApiService().getNewUserInfo(LorretoApplication.getInstance().getToken()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<BaseBean<NewUserBean>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseBean<NewUserBean> newUserBean) {
                LogUtils.logDebug("获取用户账户信息" + LorretoApplication.getInstance().getToken() + " 成功了。。。。。");
                LogUtils.logDebug("获取用户账户信息" + newUserBean.toString());
                if (newUserBean != null) {
                    // The saved preferences and the in-memory token are cleared before
                    // LoginChangeEvent is posted, so loginChange runs after the token is already
                    // empty.
                    if (newUserBean.getData().getId() == 0) {
                        //账号已过期,则不允许登陆
                        SpUtils.put(MineFragment.this.activity, "loginStatus", false);
                        SpUtils.put(MineFragment.this.activity, "token", "");
                        LorretoApplication.getInstance().setToken("");
                        EventBus.getDefault().post(new LoginChangeEvent());//展示 login界面
                        ToastCompat.showToast("账号已过期");
                    } else {
                        // The response fields are copied into a UserBean, which is stored through
                        // setUser before the header is drawn from it.
                        UserBean userBean = new UserBean();
                        userBean.setHeadImg(newUserBean.getData().getHeadImg());
                        userBean.setId(newUserBean.getData().getId());
                        userBean.setMsgCount(newUserBean.getData().getMsgCount());
                        userBean.setNickname(newUserBean.getData().getNickname());
                        userBean.setPersonalNote(newUserBean.getData().getPersonalNote());
                        userBean.setPointsBalance(newUserBean.getData().getPointsBalance());
                        userBean.setSetPayPass(newUserBean.getData().isSetPayPassword());

                        // A count of 0 selects my_message_btn_1 and any other count selects
                        // my_message_btn_2; showLoggedInUi applies the same rule.
                        if (newUserBean.getData().getMsgCount() == 0) {
                            ivMyMsg.setBackgroundResource(R.mipmap.my_message_btn_1);
                        } else {
                            ivMyMsg.setBackgroundResource(R.mipmap.my_message_btn_2);
                        }
                        LorretoApplication.getInstance().setUser(userBean);//保存用户信息

                        showLoggedInUi(userBean);
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The refresh runs only when the fragment is marked visible and has just been shown, not
        // when it is hidden.
        if (getUserVisibleHint() && !hidden) {
            if (LorretoApplication.getInstance().isLogin()) {
                getUserMessage(null);
            } else {
                // When logged out, only the edit button is hidden here; the rest of the logged-out
                // header is set by loginChange.
                editUserMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * ThreadMode.MAIN delivers this on the main thread whatever thread posted the event, which the
     * view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginChange(LoginChangeEvent loginChangeEvent) {
        if (LorretoApplication.getInstance().isLogin()) {
            UserBean userBean = LorretoApplication.getInstance().getUserInfo();
            showLoggedInUi(userBean);
        } else {
            // The logged-out branch resets the header: it clears the name and signature, shows the
            // default avatar and sets the points tip to "0积分".
            ivMyMsg.setVisibility(View.INVISIBLE);
            editUserMsg.setVisibility(View.INVISIBLE);
            viewLogin.setVisibility(View.GONE);
            tvPleaseLogin.setVisibility(View.VISIBLE);
            mLlNoLogin.setVisibility(View.VISIBLE);
            userName.setText("");
            userSign.setText("");
            mMallEntry.setTvTip("0积分");
            userHeadImg.setImageResource(R.mipmap.morentouxiang);

            logOff.setVisibility(View.GONE);
            try {
                // The stored value is cast to int, and the default 0 means no third-party
                // authorization is revoked. The try block keeps a failed cast or SDK error from
                // escaping, after the header reset above has already run.
                int mSharedType = (int) SpUtils.get(activity, "share_media_type", 0);//0,默认；1，qq；2，微信；3,微博
                LogUtils.logError("=====解除第三方授权share_media_type：" + mSharedType);
                switch (mSharedType) {
                    case 1:
                        // A null listener means the outcome of the revocation is not observed.
                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);//解除授权
                        break;
                    case 2:
                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);//解除授权
                        break;
                    case 3:
                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.SINA, null);//解除授权
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onSuccess and from loginChange. userBean and its head image path must be
     * non-null, because getNickname and isEmpty are called on them.
     */
    private void showLoggedInUi(UserBean userBean) {
        viewLogin.setVisibility(View.VISIBLE);
        tvPleaseLogin.setVisibility(View.GONE);
        mLlNoLogin.setVisibility(View.GONE);
        ivMyMsg.setVisibility(View.VISIBLE);

        userName.setText(userBean.getNickname());
        userSign.setText(userBean.getPersonalNote());
        editUserMsg.setVisibility(View.VISIBLE);

        // For example, a balance of 123456 becomes "12.3" and the tip reads "12.3万积分".
        StringBuffer tempStr = formatPoints(userBean.getPointsBalance());
        mMallEntry.setTvTip(tempStr.toString() + "积分");

        if (userBean.getMsgCount() > 0) {
            ivMyMsg.setBackgroundResource(R.mipmap.my_message_btn_2);
        } else {
            ivMyMsg.setBackgroundResource(R.mipmap.my_message_btn_1);
        }

        String userHeadImgPath = userBean.getHeadImg();
        // An empty path falls back to the bundled default avatar instead of loading over the
        // network.
        if (!userHeadImgPath.isEmpty()) {
            ImageLoader.loadImageWithPlaceholder(activity, userHeadImgPath, userHeadImg);
        } else {
            userHeadImg.setImageResource(R.mipmap.morentouxiang);
        }
        logOff.setVisibility(View.VISIBLE);
    }

    private ArrayList<String> getMsgTargetNames(List<NewUserBean.MsgListBean> msgListBeans, List<NewUserBean.OfficialMsgListBean> officialMsgListBeans) {
        ArrayList<String> msgList = new ArrayList<>();
        String MSActivi = "云帆官方";
        if (officialMsgListBeans.size() > 0) {
            msgList.add(MSActivi);
        }
        for (int i = 0; i < msgListBeans.size(); i++) {
            msgList.add(msgListBeans.get(i).getTargetName());
        }
        HashSet<String> singMsgList = new HashSet<String>(msgList);
        msgList.clear();
        msgList.addAll(singMsgList);

        LogUtils.logDebug("msgList 3 " + msgList.toString());
        return msgList;
    }


    /**
     * Handles all thirteen listed ids. The network check comes first, so every tap, including
     * About and the introduction page, does nothing while offline.
     */
    @OnClick({R.id.iv_my_msg, R.id.editUserMsg, R.id.item_invite,
            R.id.item_points, R.id.item_safety_setting, R.id.item_record,
            R.id.item_support, R.id.item_introduce, R.id.item2, R.id.item4, R.id.logOff, R.id.item_live_reception, R.id.userHeadImg})
    public void onViewClicked(View view) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        switch (view.getId()) {
            case R.id.logOff:      //退出登录
                // Logging out only happens after the user confirms in this dialog; cancelling
                // leaves everything as it was.
                TipDialog.getInstance().setMessage("您确定退出登录？")
                        .setConfirmText("退出登录")
                        .setCancelText(getString(R.string.cancel))
                        .setListener(new TipDialog.OnTipClickListener() {
                            @Override
                            public void onConfirm() {
                                //点击退出登录 之后清楚 缓存
                                MobclickAgent.onEvent(activity, "userLogout");
                                logout();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show(getActivity());
                break;

            case R.id.item_live_reception:
                if (LorretoApplication.getInstance().isLogin()) { //如果 已经登录，跳转
                    // All three permissions must be held to open live customer service. Otherwise
                    // they are requested with code 1, and onRequestPermissionsResult handles the
                    // answer.
                    String[] perms = {
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.MODIFY_AUDIO_SETTINGS
                    };
                    if (PermissionUtils.hasPermissions(getActivity(), perms)) {
                        Intent intent = new Intent(getActivity(), CustomerServerActivity.class);
                        startActivity(intent);
                    } else {
                        requestPermissions(perms, 1);
                    }
                } else {
                    startActivityClass(LoginActivity.class);
                }
                break;

            case R.id.item2:        //设备管理
                if (LorretoApplication.getInstance().isLogin()) {
                    startActivityClass(Mine_DeviceMessageActivity.class);
                } else {
                    startActivityClass(LoginActivity.class);
                }
                break;

            case R.id.item4://关于
                startActivityClass(Mine_AboutActivity.class);
                break;

            case R.id.userHeadImg:
                if (LorretoApplication.getInstance().isLogin()) {
                    // Tapping the avatar while logged out does nothing; it does not open the login
                    // screen.
                    activity.startActivity(new Intent(getActivity(), BigHeadImgActivity.class));
                }
                break;

            case R.id.iv_my_msg:    //跳转到我的消息界面
                if (LorretoApplication.getInstance().isLogin()) {
                    startActivityClass(MyMessageActivity.class);
                } else {
                    startActivityClass(LoginActivity.class);
                }
                break;

            case R.id.editUserMsg:    //跳转到修改用户信息界面
                if (LorretoApplication.getInstance().isLogin()) {
                    startActivityClass(EditUserMessageActivity.class);
                } else {
                    startActivityClass(LoginActivity.class);
                }
                break;

            case R.id.item_invite:      //邀请好友
                //跳转到邀请好友界面
                SenWebInfo inviteFriend = new SenWebInfo(
                        SenWebInfo.SenWebType.Invite_Friends, false, true);
                // The second argument true means the web page opens only when logged in, otherwise
                // LoginActivity opens.
                openSenWeb(inviteFriend, true);
                break;

            case R.id.item_points://积分兑换
                SenWebInfo pointMall = new SenWebInfo(
                        SenWebInfo.SenWebType.Points_Mall, false, false);
                openSenWeb(pointMall, true);
                break;

            case R.id.item_safety_setting://安全设置
                SenWebInfo safetySetting = new SenWebInfo(
                        SenWebInfo.SenWebType.Security_Settings, false, false);
                openSenWeb(safetySetting, true);
                break;

            case R.id.item_record://交易记录
                SenWebInfo tradeRecord = new SenWebInfo(
                        SenWebInfo.SenWebType.Exchange_Record, false, false);
                openSenWeb(tradeRecord, true);
                break;

            case R.id.item_support://设备支持
                SenWebInfo supportingDevice = new SenWebInfo(
                        SenWebInfo.SenWebType.Supporting_Device, true, true);
                // The device support page is the one web entry opened without requiring login.
                openSenWeb(supportingDevice, false);
                break;
            case R.id.item_introduce:
                Intent intent = new Intent(getActivity(), IntroduceActivity.class);
                // The base address comes from the lorreto.vendorUrl system property, with a
                // built-in default, and "/index" is appended.
                intent.putExtra("url", System.getProperty("lorreto.vendorUrl", "http://app.audio-vendor.example") + "/index");
                intent.putExtra("title", "功能介绍");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Every result is checked. If one is denied and the system will no longer show
            // its own prompt, a tip dialog is shown instead.
            int denied = grantResults.length > 0 ? -1 : 0;
            // The loop stops at the first denied index, because denied is no longer negative once
            // it is set.
            for (int i = 0; i < grantResults.length && denied < 0; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denied = i;
                }
            }
            if (denied >= 0) {
                // For example, results of GRANTED, DENIED, GRANTED set denied to 1, so the check
                // uses permissions[1], RECORD_AUDIO.
                if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[denied])) {
                    DialogHelper.showPermissionTip(getActivity(), "录音");
                }
            } else {
                // Reached only when every result was granted.
                Intent intent = new Intent(getActivity(), CustomerServerActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The token is what gets sent as the user id to notifyLogout.
        String userId = LorretoApplication.getInstance().getToken();
        // The server is notified first, using the token read before the local state is cleared
        // below.
        notifyServerLogout(userId);

        // These are the same keys cleared for an expired account in getUserMessage; a normal
        // logout also clears the account.
        SpUtils.put(activity, "loginStatus", false);
        SpUtils.put(activity, "token", "");
        LorretoApplication.getInstance().setToken("");
        LorretoApplication.getInstance().setAccount("");

        // LoginChangeEvent makes loginChange draw the logged-out header, and the string event is
        // the same one onResume posts.
        EventBus.getDefault().post(new LoginChangeEvent());
        EventBus.getDefault().post("LoginActivity_refershSign");
    }

    private void notifyServerLogout(String userId) {
        // The request does not block logout: the local state is cleared whether or not it
        // succeeds, and only success is logged.
        ApiClient.getInstance().getApiService().notifyLogout(userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(getActivity(), false) {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        LogUtils.logDebug("已通知服务器我退出登录成功了。。");
                    }
                });
    }

    /**
     * With isNeedLogin true and no login, LoginActivity opens and the web intent is dropped. With
     * false, the page always opens.
     */
    private void openSenWeb(SenWebInfo senWebInfo, boolean isNeedLogin) {
        Intent intent = new Intent(activity, SenWebActivity.class);
        intent.putExtra("WEB_INFO_KEY", senWebInfo);
        if (isNeedLogin) {
            if (LorretoApplication.getInstance().isLogin()) {//登录了,跳转
                startActivityIntent(intent);
            } else {
                startActivityClass(LoginActivity.class);
            }
        } else {
            startActivityIntent(intent);
        }
    }

    @Override
    public void onResume() {
        // 如果已经登录了，就获取用户信息
        if (LorretoApplication.getInstance().isLogin()) {
            // Refreshes the account on every resume. This work runs before super.onResume is
            // called.
            getUserMessage(null);
        } else {    //如果 没登录，编辑 按钮隐藏
            editUserMsg.setVisibility(View.GONE);
        }
        EventBus.getDefault().post("LoginActivity_refershSign");// 向 LoginActivity 发送 通知 更新 个性签名

        super.onResume();
    }

    @Subscribe
    public void updateUserHeadImg(TextHolder textHolder) {
        // The event text is a file path to a new head image, and it is applied only while logged
        // in.
        if (LorretoApplication.getInstance().isLogin() && textHolder.getText() != null) {
            String pathFileName = textHolder.getText();
            // The file is decoded in full on the posting thread, since this subscriber uses the
            // default thread mode.
            Bitmap bm1 = BitmapFactory.decodeFile(pathFileName);
            userHeadImg.setImageBitmap(bm1);
        }
    }

    //积分换算
    public StringBuffer formatPoints(long itams) {
        StringBuffer result = new StringBuffer();
        BigDecimal currentItems = new BigDecimal("100");
        BigDecimal tenThousands = new BigDecimal("10000");
        BigDecimal oneHundrawMillions = new BigDecimal("100000000");
        BigDecimal vItemsDecimal = new BigDecimal(itams);
        String tempStr = "";
        String tempStrUnit = "";
        // BigDecimal.compareTo returns exactly -1, 0 or 1. Values below 10000, including 0 and
        // negatives, stay unscaled, so 9999 gives "9999".
        if (vItemsDecimal.compareTo(tenThousands) == -1) {  //入参 小于 万 ，不换算
            tempStr = vItemsDecimal.toString();
        } else if (vItemsDecimal.compareTo(tenThousands) == 0 && vItemsDecimal.compareTo(tenThousands) == 1 || vItemsDecimal.compareTo(oneHundrawMillions) == -1) {
            // -1 表示 该对象小于参数。 0表示 等于。 1表示 大于
            tempStr = vItemsDecimal.divide(tenThousands).toString();
            // This branch is reached from 10000 up to 99999999, since smaller values took the
            // first branch. Dividing by a power of ten always terminates, so divide without a
            // MathContext does not throw; for example, 12345 gives 1.2345.
            tempStrUnit = "万";
        } else if (vItemsDecimal.compareTo(oneHundrawMillions) == 0 || vItemsDecimal.compareTo(oneHundrawMillions) == 1) {
            // For example, 250000000 divided by 100000000 gives 2.5, which becomes "2.5亿".
            tempStr = vItemsDecimal.divide(oneHundrawMillions).toString();
            tempStrUnit = "亿";
        }
        if (!"".equals(tempStr)) {
            // A whole quotient has no decimal point: 10000 gives "1", which becomes "1万".
            if (tempStr.indexOf(".") == -1) {
                result.append(tempStr);
                result.append(tempStrUnit);
            } else {
                // Keeps exactly one digit after the point without rounding, so 1.2999 gives
                // "1.2万".
                int d_pos = tempStr.indexOf(".");
                if (!tempStr.substring(d_pos + 1, d_pos + 2).equals("0")) { //如果小数后面是0,不显示
                    result.append(tempStr.substring(0, d_pos + 2));
                    result.append(tempStrUnit);
                } else {
                    // Here the end index equals d_pos, so only the integer part is kept: 10500
                    // gives 1.05, whose first decimal is 0, and the result is "1万".
                    result.append(tempStr.substring(0, d_pos + 1 - 1));
                    result.append(tempStrUnit);
                }

            }
        }
        if (result.length() == 0) {   //如果 result 为空
            result.append("0");
        }
        return result;
    }
}
