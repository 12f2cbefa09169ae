/*
 * Singleton tip dialog with a title, a message and cancel/confirm buttons, configured through
 * chained setters and shown with show or buildAndShow. Texts and the listener stay on the single
 * instance, so values set for one tip remain for the next unless overwritten. Clicking cancel
 * records the time, and a new show within 500 ms of that is skipped.
 */
package com.lorreto.audio.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorreto.audio.R;

public class TipDialog {
    private static TipDialog instance;
    private Dialog dialog;
    private OnTipClickListener listener;
    /**
     * Time of the last cancel click, taken from SystemClock.elapsedRealtime. It stays 0 until the
     * first cancel.
     */
    private float lastClickTime = 0;
    private String title = "温馨提示";
    /**
     * message, cancelText and confirmText have no default and are read with isEmpty, so each must
     * be set before the first show. An empty string keeps the layout's own text.
     */
    private String message;
    private String cancelText;
    private String confirmText;

    public static TipDialog getInstance() {
        if (instance == null) {
            synchronized (TipDialog.class) {
                if (instance == null) {
                    instance = new TipDialog();
                }
            }
        }

        return instance;
    }

    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public TipDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TipDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public TipDialog setListener(OnTipClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(Context context) {
        buildAndShow(context);
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void buildAndShow(Context context) {
        // Any open tip is closed first, even when the 500 ms check below then returns without
        // showing a new one.
        dismiss();

        // 取消后500ms内不再弹出
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }

        dialog = new AlertDialog.Builder(context).create();

        //加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.sava_dialog_tip_attunu, null, false);

        //获取文本控件
        TextView txt_title = view.findViewById(R.id.tv_sava_dialog_title);
        TextView txt_msg = view.findViewById(R.id.tv_sava_dialog_message);
        TextView txt_cancel = view.findViewById(R.id.tv_sava_dialog_cancel);
        TextView txt_confirm = view.findViewById(R.id.tv_sava_dialog_confirg);

        //处理文案
        if (!title.isEmpty()) {
            txt_title.setText(title);
        }
        if (!message.isEmpty()) {
            txt_msg.setText(message);
        }
        if (!cancelText.isEmpty()) {
            txt_cancel.setText(cancelText);
        }
        if (!confirmText.isEmpty()) {
            txt_confirm.setText(confirmText);
        }

        view.findViewById(R.id.tv_sava_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancel updates lastClickTime, so confirming never delays the next tip.
                lastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        view.findViewById(R.id.tv_sava_dialog_confirg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Unlike the option dialog, this one is cancelable. Closing it with back or an outside
        // touch calls neither listener method.
        dialog.setCancelable(true);
        dialog.getWindow().setContentView(view);

        //处理提示框宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Same width rule as the option dialog: 80 percent of the display width.
        Display display = windowManager.getDefaultDisplay();
        // 取得窗口属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 窗口的宽度
        params.width = (int) (display.getWidth() * 0.8);
        // 应用窗口属性
        dialog.getWindow().setAttributes(params);
    }

    public interface OnTipClickListener {
        void onCancel();

        void onConfirm();
    }

}
