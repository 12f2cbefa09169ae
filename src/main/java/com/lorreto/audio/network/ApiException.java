/*
 * Runtime exception for failed API results whose constructors also log the message and show a
 * toast on the main thread; the coded constructor first handles an expired-account code by opening
 * the login screen and clearing the stored login flag.
 */
package com.lorreto.audio.network;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.LogUtils;

public class ApiException extends RuntimeException {
    public static final int CODE_TOKEN_ERROR = 100;

    public static final int CODE_PARAM_ERROR = 101;

    public static final int CODE_ACCOUNT_EXPIRED = 5100002;

    public ApiException(String message) {
        super(message);
        LogUtils.logDebug("=============throws error:" + message);
        // Posting to the main looper lets the toast appear even when the exception is built on a
        // background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastCompat.showMessageToast(message);
            }
        });
    }

    private static void handleErrorCode(int code){
        if(code  == CODE_ACCOUNT_EXPIRED){
            new Handler(Looper.getMainLooper()).post(() -> ToastCompat.showMessageToast("账号已过期"));
            Intent intent = new Intent(LorretoApplication.getInstance().getApplicationContext(), LoginActivity.class);
            // Required because the activity is started from the application context rather than
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LorretoApplication.getInstance().getApplicationContext().startActivity(intent);
            SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), "loginStatus", false);
        }
    }

    public ApiException(int code, String message) {
        super(message);

        LogUtils.logDebug("=============throws error:" + message);

        // Runs synchronously on the constructing thread, before the toast is posted; only code
        // 5100002 triggers any action.
        handleErrorCode(code);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null message shows the literal text null.
                if(message == null){
                    ToastCompat.showToast("null");
                    return;
                }
                if(message.equals("system error")){
                }else if(message.equals("用户暂未登录")){
                }
            }
        });
    }
}
