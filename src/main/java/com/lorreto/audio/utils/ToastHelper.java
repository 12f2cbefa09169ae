/*
 * Thin wrappers that show a plain system toast with the given context, short or long, without
 * cancelling earlier ones.
 */
package com.lorreto.audio.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
