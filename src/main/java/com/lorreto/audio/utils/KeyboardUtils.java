/*
 * Wraps InputMethodManager, fetched from the given context on every call, to query, toggle and
 * hide the soft keyboard.
 */
package com.lorreto.audio.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static boolean isSoftInputActive(Context ctx) {
        InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        return im.isActive();
    }

    public static void toggleSoftInput2(Context ctx) {
        InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown; HIDE_NOT_ALWAYS keeps a
        // keyboard opened with SHOW_FORCED on screen.
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftInputFromActivity(Context ctx, Activity activity) {
        InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // nothing is focused, so there is no window token to hide the keyboard from
        if (focus == null) {
            return;
        }
        // HIDE_NOT_ALWAYS leaves a force-shown keyboard open.
        im.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftInputFromView(Context ctx, View view) {
        InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flag of 0 hides the keyboard however it was shown; the view must be attached for its
        // window token to be valid.
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
