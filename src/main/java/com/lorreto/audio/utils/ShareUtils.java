package com.lorreto.audio.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sharing through the Umeng share SDK.
 */
public class ShareUtils {

    /**
     * Shares text (here a link) to platform; the outcome comes back through listener.
     */
    public static void shareTextWithCallback(Activity activity, SHARE_MEDIA platform, String text, UMShareListener listener) {
        // share() returns at once. Success, failure or cancel is reported later through listener.
        new ShareAction(activity)
                .setPlatform(platform)
                .withText(text)
                .setCallback(listener)
                .share();
    }
}
