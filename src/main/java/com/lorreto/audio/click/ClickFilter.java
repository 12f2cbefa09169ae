/*
 * Reports whether a click on a view repeats the last recorded view id within the given interval in
 * milliseconds. One pair of static fields is shared by every view.
 */
package com.lorreto.audio.click;

import android.view.View;

public class ClickFilter {

    //防止快速点击
    public static int lastViewId = 0;
    private static long lastClickTime = 0;

    public static boolean isFastClick(View view, long interval ) {
        int viewId = view.getId();
        long timecurrent = System.currentTimeMillis();
        if (Math.abs(timecurrent - lastClickTime) < interval && viewId == lastViewId) {
            return true;
        }
        lastClickTime = timecurrent;
        lastViewId = viewId;
        return false;
    }
}
