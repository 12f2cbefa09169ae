/*
 * Handles the server's reply to a social account's bind-phone request sent by LoginActivity. If
 * the phone is already bound to another social account, it only shows a toast. If the phone is
 * already registered, it opens a confirm dialog, and RelinkConfirmCallback then calls
 * relinkPhoneAccount with the open id and share type kept here. A returned token completes the
 * login and closes the activity.
 */
package com.lorreto.audio.activity.mine;

import android.content.Context;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.LoginBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.event.LoginChangeEvent;
import com.lorreto.audio.event.LoginSuccessEvent;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

class BindPhoneCallback extends ProgressSubscriber<BaseBean<LoginBean>> {
    /**
     * Kept so that RelinkConfirmCallback can start the relink request with the same account data.
     */
    final LoginActivity activity;
    final String openId;
    final int shareType;

    BindPhoneCallback(LoginActivity activity, Context context, boolean showHud, String openId, int shareType) {
        super(context, showHud);
        this.activity = activity;
        this.openId = openId;
        this.shareType = shareType;
    }

    @Override
    public void onSuccess(BaseBean<LoginBean> baseBean) {
        LogUtils.logError("LoginActivity bindPhone " + baseBean.toString());
        String token = baseBean.getData().getToken();
        String status = baseBean.getData().getStatus();
        // The token is masked in the log; the log shows only whether it is null.
        LogUtils.logError("LoginActivity  token " + (token == null ? null : "***") + "  token " + status + " " + (token == null) + " " + ("5000003".equals(status)));
        // Both dialog cases need a null token, so any non-null token reaches the login branch
        // whatever the status is.
        if (token == null && status.equals("5000001")) {//手机号已经注册
            ToastHelper.showShortToast(activity, "该手机号已经绑定其他第三方账户，无法再进行绑定,请先解绑第三方，或者更换手机号。");
        } else if (token == null && status.equals("5000002")) {//手机号已注册，询问是否关联
            TipDialog.getInstance()
                    .setMessage("该手机号已注册，是否关联该手机号？")
                    .setConfirmText("关联帐号")
                    .setCancelText(activity.getResources().getString(R.string.cancel))
                    .setListener(new RelinkConfirmCallback(this))
                    .show(activity);
        } else {
            // A null token with any other status does nothing, and the bind screen stays open.
            if (token != null) {
                SpUtils.put(activity, "loginStatus", true);
                SpUtils.put(activity, "share_media_type", shareType);
                SpUtils.put(activity, "token", token);
                LorretoApplication.getInstance().setToken(token);
                if (baseBean.getData().getDate() != null) {
                    SpUtils.put(activity, "user_login_data", baseBean.getData().getDate());
                }
                // notifySignRefresh saves the typed phone and area code before the login events
                // are posted.
                activity.notifySignRefresh();
                EventBus.getDefault().post(new LoginSuccessEvent());
                EventBus.getDefault().post(new LoginChangeEvent());
                DatabaseManager.getInstance().updateLocalAll();
                activity.finish();
            }
        }
    }
}
