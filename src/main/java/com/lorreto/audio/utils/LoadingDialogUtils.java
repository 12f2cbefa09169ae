package com.lorreto.audio.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds a single static dialog; each create call replaces the reference without dismissing the old
 * one, while a show call dismisses it first.
 */
public class LoadingDialogUtils {

    private static LoadingDialogUtils instance;
    private static ProgressDialog progressDialog;

    private LoadingDialogUtils() {
    }

    public static ProgressDialog createLoadingDialog(Context context) {
        // Only the most recent dialog can be dismissed by dismissDialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");// 设置ProgressDialog提示信息；
        return progressDialog;
    }

    public static ProgressDialog createDialogWithMessage(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);// 设置ProgressDialog 提示信息；
        return progressDialog;
    }

    public static void dismissDialog() {
        // Safe to call repeatedly; the reference is cleared so the dialog's context is not held.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * 显示对话框
     *
     * @param strMessage 消息
     */
    public static void showDialog(Context context, String strMessage) {
        // Any dialog already showing is dismissed before the reference is overwritten below.
        if (null != progressDialog) {
            //置空
            dismissDialog();
        }
        //创建对象
        progressDialog = new ProgressDialog(context);
        //不可取消
        progressDialog.setCancelable(false);
        //创建其内容
        progressDialog.setMessage(strMessage);
        // A freshly built dialog is never showing, so this check does not dismiss anything.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

}
