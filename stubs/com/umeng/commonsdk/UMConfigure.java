/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk), which is not rebuilt: it lets the app's code run.
 * Nothing is collected, so the privacy-policy answer needs no action.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }
}
