package com.lorreto.audio.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px conversion and screen sizes. dp2px uses the system display metrics, so it needs no
 * context.
 */
public class DensityUtils {

    public static int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        // There is no rounding here, and this uses the context's metrics, not the system ones
        // dp2px uses.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
