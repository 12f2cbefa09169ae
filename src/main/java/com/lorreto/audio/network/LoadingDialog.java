/*
 * Shows a modal loading spinner with a tip line, kept as one static dialog per Context.
 * getInstance reuses the dialog while callers pass the same Context and replaces it otherwise; the
 * show methods start the rotate animation, set the text and show it; dismiss stops the animation
 * and clears the static reference so the next getInstance builds afresh.
 */
package com.lorreto.audio.network;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lorreto.audio.R;

public class LoadingDialog extends Dialog {
    private Context context;

    // UI
    private AppCompatImageView loadingImage;
    private AppCompatTextView tipText;

    /**
     * A static dialog holds the Context of its caller; getInstance with another Context dismisses
     * that dialog and builds a new one.
     */
    private static LoadingDialog instance = null;

    public static LoadingDialog getInstance(Context context) {
        // Contexts are compared by reference, so the same activity reuses the dialog while a
        // different one first has the old dialog dismissed.
        if(instance != null && instance.context != context) {
            instance.dismiss();
            instance = null;
        }
        if(instance == null) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.context = context;
        //loading rotate
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_layout_2, null);
        loadingImage = (AppCompatImageView) view.findViewById(R.id.ivLoading);
        tipText = (AppCompatTextView) view.findViewById(R.id.tv_tip);
        setContentView(view);
        // Touches outside never close it; whether the back key can is set on each show through
        // setCancelable.
        setCanceledOnTouchOutside(false);
    }

    public synchronized void showLoading(boolean cancelable) {
        try {
            setCancelable(cancelable);
            //start rotate
            loadingImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotate));
            // Fixed default tip; showLoadingWithTip differs only in taking the text from the
            // caller.
            tipText.setText("正在加载中...");
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void showLoadingWithTip(boolean cancelable, String tip) {
        try {
            setCancelable(cancelable);
            //start rotate
            loadingImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotate));
            tipText.setText(tip);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateTip(String tip) {
        if(isShowing()) {
            // Appending an empty string turns a null tip into the text "null" instead of passing
            // null, and nothing changes while the dialog is hidden.
            tipText.setText(tip + "");
        }
    }

    @Override
    public synchronized void dismiss() {
        try {
            loadingImage.clearAnimation();
            super.dismiss();
            // Only dismiss clears the static reference; hide leaves it set, so a hidden dialog is
            // reused by getInstance.
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }
}
