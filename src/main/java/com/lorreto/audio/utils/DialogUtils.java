/*
 * Builds the app's dialogs and popup: a photo-choice popup that restores the activity's window
 * alpha when it is dismissed, a connection-status notice, a save-preset dialog and a generic
 * confirm dialog. The two static methods need no instance. The two instance dialogs report back
 * through listeners set on the same DialogUtils object, and the save dialog keeps its current
 * choice in a field of that object. Each dialog is shown first, then has its window flags, content
 * view and width adjusted, with the width taken as a fraction of the default display's width.
 */
package com.lorreto.audio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorreto.audio.R;
import com.lorreto.audio.bean.PresuppositionValueBean;

import java.util.List;

public class DialogUtils {

    /**
     * Index 0 to 3 of the preset tile the user picked in the save dialog, or -1 for none; the
     * confirm handler refuses to save while it is -1.
     */
    private int selectedIndex = -1;

    /**
     * Receives the chosen index and title; if it stays null, confirming only closes the dialog.
     */
    private OnSaveListener saveListener;

    /**
     * Called by the confirm button of showTipDialog before that dialog closes.
     */
    private OnConfirmListener confirmListener;

    /**
     * Sets the alpha of the activity's whole window, from 0 (fully transparent) to 1 (opaque); the
     * popup's dismiss handler calls it with 1.0 to undo any dimming.
     */
    public static void setBackgroundAlpha(Activity activity, float backgroundAlpha) {
        LogUtils.logError("backgroundAlpha==:" + backgroundAlpha);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = backgroundAlpha;
        activity.getWindow().setAttributes(lp);
    }


    public static PopupWindow showPhotoPopup(Context context) {

        // Inflated with a null parent, so the root layout's own layout params are dropped and the
        // popup's size given below applies instead.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_selephoto, null, false);

        // Full width and content height; the last argument makes the popup focusable, so it takes
        // touches and the back key.
        PopupWindow photoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        photoPopup.setAnimationStyle(R.style.popAnimation);

        Button btnTakePhoto = view.findViewById(R.id.photo_btn1);
        Button btnSelectPhoto = view.findViewById(R.id.photo_btn2);
        Button btnCancelPhoto = view.findViewById(R.id.photo_btn3);


        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        btnSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // 取消按钮
        btnCancelPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                photoPopup.dismiss();
            }
        });


        // pop消失时恢复背景透明度
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The cast requires the context passed to showPhotoPopup to be an Activity;
                // restoring alpha 1.0 here covers the cancel button and any other dismissal.
                setBackgroundAlpha((Activity) context,1.0f);

            }
        });

        // The popup is returned unshown, and the caller chooses where to show it.
        return photoPopup;

    }

    public static void showConnectStatusDialog(Context context) {
        // A plain Dialog themed by the update_dialog style; its content is attached only after
        // show().
        final Dialog dlg = new Dialog(context, R.style.update_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_connectstatus, null, false);

        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });


        // The window adjustments below come after show(), once the dialog's window has been set
        // up.
        dlg.show();
        // Clearing these flags lets the window take focus and lets the input method appear over
        // it.
        dlg.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be shown when the window gains focus.
        dlg.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dlg.setCancelable(true);
        // Replaces the dialog's content with the inflated layout, whose confirm view only
        // dismisses the dialog.
        dlg.getWindow().setContentView(view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Width is 90% of the display width in pixels, so 1080 becomes 972; only the width is
        // changed.
        lp.width = (int) (display.getWidth() * 0.9); //设置宽度
        dlg.getWindow().setAttributes(lp);

    }

    /**
     * The save handler reads this field at click time, so setting it while a save dialog is open
     * still takes effect.
     */
    public void setSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Also read at click time, so it may be set after the tip dialog is shown but before its
     * confirm button is tapped.
     */
    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Expects appSoundDtoList to hold at least four entries, whose names fill the four preset
     * tiles in order. Each call builds a fresh dialog and resets the shared selection.
     */
    public void showSaveSoundDialog(Context context, List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> appSoundDtoList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Dialog dlg = builder.create();
        // Reset so that a choice left over from an earlier showing of this dialog is not reused.
        selectedIndex = -1;
        View view = LayoutInflater.from(context).inflate(R.layout.preinstall_dialog_tip_attunu, null, false);

        RelativeLayout rlPre1 = view.findViewById(R.id.rl_pre1);
        RelativeLayout rlPre2 = view.findViewById(R.id.rl_pre2);
        RelativeLayout rlPre3 = view.findViewById(R.id.rl_pre3);
        RelativeLayout rlPre4 = view.findViewById(R.id.rl_pre4);

        TextView tvPre1Name = view.findViewById(R.id.tv_pre1_name);
        TextView tvPre2Name = view.findViewById(R.id.tv_pre2_name);
        TextView tvPre3Name = view.findViewById(R.id.tv_pre3_name);
        TextView tvPre4Name = view.findViewById(R.id.tv_pre4_name);

        TextView tvIndicatePre1 = view.findViewById(R.id.tv_pre1);
        TextView tvIndicatePre2 = view.findViewById(R.id.tv_pre2);
        TextView tvIndicatePre3 = view.findViewById(R.id.tv_pre3);
        TextView tvIndicatePre4 = view.findViewById(R.id.tv_pre4);

        // Entries 0 to 3 map to tiles 1 to 4, so each tile's selectedIndex equals its list index.
        tvPre1Name.setText(appSoundDtoList.get(0).getSoundName());
        tvPre2Name.setText(appSoundDtoList.get(1).getSoundName());
        tvPre3Name.setText(appSoundDtoList.get(2).getSoundName());
        tvPre4Name.setText(appSoundDtoList.get(3).getSoundName());

        // All four tile handlers follow one pattern. The tapped tile gets the fill background, a
        // visible indicator and its name in the highlight color. The other three are reset to the
        // plain background, a hidden indicator and the other color, and selectedIndex is set to
        // the tapped tile's position.
        rlPre1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPre1.setBackgroundResource(R.mipmap.fill);
                rlPre2.setBackgroundResource(R.mipmap.sound_bg_pre);
                rlPre3.setBackgroundResource(R.mipmap.sound_bg_pre);
                rlPre4.setBackgroundResource(R.mipmap.sound_bg_pre);
                tvIndicatePre1.setVisibility(View.VISIBLE);
                tvIndicatePre2.setVisibility(View.INVISIBLE);
                tvIndicatePre3.setVisibility(View.INVISIBLE);
                tvIndicatePre4.setVisibility(View.INVISIBLE);

                tvPre1Name.setTextColor(Color.parseColor("#FFFFB60F"));
                tvPre2Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvPre3Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvPre4Name.setTextColor(Color.parseColor("#FFFFFFFF"));

                // Stored on the instance, so the confirm handler reads whichever tile was tapped
                // last.
                selectedIndex = 0;
            }
        });

        rlPre2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPre1.setBackgroundResource(R.mipmap.sound_bg_pre);
                rlPre2.setBackgroundResource(R.mipmap.fill);
                rlPre3.setBackgroundResource(R.mipmap.sound_bg_pre);
                rlPre4.setBackgroundResource(R.mipmap.sound_bg_pre);
                tvIndicatePre1.setVisibility(View.INVISIBLE);
                tvIndicatePre2.setVisibility(View.VISIBLE);
                tvIndicatePre3.setVisibility(View.INVISIBLE);
                tvIndicatePre4.setVisibility(View.INVISIBLE);

                tvPre1Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvPre2Name.setTextColor(Color.parseColor("#FFFFB60F"));
                tvPre3Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvPre4Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                selectedIndex = 1;
            }
        });

        rlPre3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPre1.setBackgroundResource(R.mipmap.sound_bg_pre);
                rlPre2.setBackgroundResource(R.mipmap.sound_bg_pre);
                rlPre3.setBackgroundResource(R.mipmap.fill);
                rlPre4.setBackgroundResource(R.mipmap.sound_bg_pre);
                tvIndicatePre1.setVisibility(View.INVISIBLE);
                tvIndicatePre2.setVisibility(View.INVISIBLE);
                tvIndicatePre3.setVisibility(View.VISIBLE);
                tvIndicatePre4.setVisibility(View.INVISIBLE);

                tvPre1Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvPre2Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvPre3Name.setTextColor(Color.parseColor("#FFFFB60F"));
                tvPre4Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                selectedIndex = 2;
            }
        });

        rlPre4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPre1.setBackgroundResource(R.mipmap.sound_bg_pre);
                rlPre2.setBackgroundResource(R.mipmap.sound_bg_pre);
                rlPre3.setBackgroundResource(R.mipmap.sound_bg_pre);
                rlPre4.setBackgroundResource(R.mipmap.fill);
                tvIndicatePre1.setVisibility(View.INVISIBLE);
                tvIndicatePre2.setVisibility(View.INVISIBLE);
                tvIndicatePre3.setVisibility(View.INVISIBLE);
                tvIndicatePre4.setVisibility(View.VISIBLE);

                tvPre1Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvPre2Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvPre3Name.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvPre4Name.setTextColor(Color.parseColor("#FFFFB60F"));
                selectedIndex = 3;
            }
        });

        // Holds the name to save; it is read only when confirm is pressed.
        AppCompatEditText etTitle = view.findViewById(R.id.edit_name_sava_pre);
        view.findViewById(R.id.tv_sava_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        view.findViewById(R.id.tv_sava_dialog_confirg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty or whitespace-only title is rejected first, then a
                // missing selection. Each rejection shows a toast and leaves the dialog open.
                String title = etTitle.getText().toString().trim();
                if (title.isEmpty()) {
                    ToastHelper.showLongToast(context, "请输入音效名称");
                    return;
                }
                if (selectedIndex == -1) {
                    ToastHelper.showLongToast(context, "请至少选择一项内容");
                    return;
                }
                // The title is trimmed again from the field, which gives the same value as the
                // title already checked.
                if (saveListener != null) {
                    saveListener.onSave(selectedIndex, etTitle.getText().toString().trim());

                }
                // Reached only after both checks pass, whether or not a listener is set.
                dlg.dismiss();
            }
        });

        // A transparent window background lets only the inflated layout's own background show.
        dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dlg.show();
        dlg.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dlg.setCancelable(true);
        // Set after show(), because an AlertDialog from the builder installs its own content when
        // shown, and this call then replaces it.
        dlg.getWindow().setContentView(view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // 80% of the display width, so 1080 px gives 864.
        lp.width = (int) (display.getWidth() * 0.80); //设置宽度
        dlg.getWindow().setAttributes(lp);

    }

    /**
     * title fills the message view and operation labels the confirm button. Cancel only closes the
     * dialog; confirm calls confirmListener with the tapped view and then closes it.
     */
    public void showTipDialog(Context context, String title, String operation) {
        final Dialog dlg = new Dialog(context, R.style.update_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_attunu, null, false);
        TextView tvTitle = view.findViewById(R.id.tv_tip_title);
        TextView tvCancel = view.findViewById(R.id.tv_tip_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_tip_comfirm);
        tvTitle.setText(title);
        tvConfirm.setText(operation);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                confirmListener.onConfirm(v);
                dlg.dismiss();
            }
        });

        dlg.show();
        dlg.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dlg.setCancelable(true);
        dlg.getWindow().setContentView(view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Same 80% width rule as the save dialog.
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        dlg.getWindow().setAttributes(lp);
    }

    /**
     * index is 0 to 3, matching the list entry, and title is the trimmed, non-empty name.
     */
    public interface OnSaveListener {
        void onSave(int index, String title);
    }

    /**
     * Receives the confirm view of showTipDialog.
     */
    public interface OnConfirmListener {
        void onConfirm(View view);
    }
}
