/*
 * Shows a non-cancelable dialog listing the configured options as radio buttons, and reports the
 * chosen one to an ItemSelectListener. Callers chain setOptions and setListener on the shared
 * instance, then call show, which rebuilds the whole view each time. Confirm reports the 1-based
 * position of the checked option, and cancel reports a reset. The instance keeps the current
 * dialog so that dismiss, or the next show, can close it.
 */
package com.lorreto.audio.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.viewauto.listener.ItemSelectListener;

import java.util.ArrayList;

public class DiyOptionDialog {
    /**
     * Lazily created single instance, guarded by double-checked locking in getInstance. Options,
     * listener and the current dialog live on it between calls, so settings from one show carry
     * into the next.
     */
    private static DiyOptionDialog instance;
    private AlertDialog dialog;
    /**
     * Starts empty so that buildDialog can run before setOptions. setOptions replaces it with the
     * caller's own list.
     */
    private ArrayList<String> options = new ArrayList<>();
    private ItemSelectListener listener;

    public static DiyOptionDialog getInstance() {
        if (instance == null) {
            synchronized (DiyOptionDialog.class) {
                if (instance == null) {
                    instance = new DiyOptionDialog();
                }
            }
        }

        return instance;
    }

    public DiyOptionDialog setOptions(ArrayList<String> options) {
        this.options = options;
        return this;
    }

    public void show(Context context) {
        buildDialog(context);
    }

    /**
     * Closes the window if it is visible and clears the reference, so a later call or buildDialog
     * finds nothing left to close.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public DiyOptionDialog setListener(ItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void buildDialog(Context context) {
        // Dismisses any earlier dialog before replacing the reference, so only one window is shown.
        dismiss();
        dialog = new AlertDialog.Builder(context).create();

        //加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.diy_dialog_tip_attunu, null, false);

        //添加选项卡
        RadioGroup main_radioGroup = view.findViewById(R.id.rg_main_sava_diy);
        main_radioGroup.removeAllViews();
        // Button ids are the 1-based position (i + 1), so 0 stays free to mean nothing chosen. The
        // first option starts checked: options [A, B, C] give ids 1, 2, 3 with A selected.
        for (int i = 0; i < options.size(); i++) {
            RadioButton mRadioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.custom_sava_diy_radio_button, main_radioGroup, false);
            mRadioButton.setId(i + 1);
            mRadioButton.setText(options.get(i));
            if (i == 0) {
                mRadioButton.setChecked(true);
            }
            main_radioGroup.addView(mRadioButton);
        }


        view.findViewById(R.id.tv_sava_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the window and reports onReset rather than a selection.
                dialog.dismiss();
                if (listener != null) {
                    listener.onReset();
                }
            }
        });
        view.findViewById(R.id.tv_sava_dialog_confirg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the checked button and takes its id, which is its 1-based position.
                // Picking the third option reports 3.
                int itemSelected = 0;
                int childCount = main_radioGroup.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) main_radioGroup.getChildAt(i);
                    if (radioButton.isChecked()) {
                        itemSelected = radioButton.getId();
                        break;
                    }
                }

                // Only reachable when no button is checked, as with an empty options list. The
                // dialog then stays open and a toast is shown.
                if (itemSelected <= 0) {
                    ToastHelper.showShortToast(LorretoApplication.getInstance().getApplicationContext(), "请选择一项自定义选项");
                    return;
                }

                dialog.dismiss();
                if (listener != null) {
                    listener.onItemSelected(itemSelected);
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The content is set on the window after show(), replacing the builder's layout. Because
        // the dialog is not cancelable, back or an outside touch won't close it, leaving only the
        // two buttons.
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(view);

        //处理提示框宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width is 80 percent of the display width, truncated to an int; for example, 1080 px
        // gives 864 px.
        Display display = windowManager.getDefaultDisplay();
        // 取得窗口属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 窗口的宽度
        params.width = (int) (display.getWidth() * 0.8);
        // 应用窗口属性
        dialog.getWindow().setAttributes(params);
    }

}
