/*
 * Shows toasts through the application context. showToast and showMessageToast share lastToast and
 * cancel the previous toast first, so repeated calls replace the message instead of queuing long
 * toasts. showCustomToast is not tracked, so its toasts can stack with them.
 */
package com.lorreto.audio.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;

public class ToastCompat {
    public static Toast lastToast;

    public static void showToast(String text) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(LorretoApplication.getInstance().getApplicationContext(), text, Toast.LENGTH_LONG);
        lastToast.show();
    }

    public static void showCustomToast(Context context, String message) {
        // The toast is created with the application context, but the layout is inflated with the
        // caller's context, so that context's theme applies to the view. It is shown centered for
        // a short duration.
        Toast toast = new Toast(LorretoApplication.getInstance().getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);

        View root = LayoutInflater.from(context).inflate(R.layout.eplay_toast, null);
        TextView textView = root.findViewById(R.id.tv_toast_msg);
        textView.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.setView(root);
        toast.show();
    }

    public static void showMessageToast(String msg) {
        if (lastToast != null) {
            lastToast.cancel();
        }

        lastToast = Toast.makeText(LorretoApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG);
        lastToast.show();
    }
}
