/*
 * Maps each SenWebType to a page title, a web address and a JavaScript call that hands login data
 * to the page, and shares a link to one of two share targets. getWebUrl and getWebTitle return an
 * empty string for any type they do not list. getNativeCallScript reads the current user and token
 * from LorretoApplication. It turns them into a "javascript:" URL through buildJsCall.
 * shareToWechat hands the link to ShareUtils with a listener that reports failure or cancellation
 * by toast.
 */
package com.lorreto.audio;

import android.app.Activity;
import android.widget.Toast;

import com.lorreto.audio.bean.SenWebInfo;
import com.lorreto.audio.bean.UserBean;
import com.lorreto.audio.utils.ShareUtils;
import com.lorreto.audio.utils.SpUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebShareHelper {
    public static final int requestCode = 100;
    public static final String webInfoKey = "WEB_INFO_KEY";
    /**
     * Name of the page-side function that every script from getNativeCallScript invokes.
     */
    private static final String jsMethodName = "getDataFromNative";
    public static final String shareWxCircle = "wx_circle";
    public static final String shareWx = "wx";

    public static String recordListPath = "/pages/recordList/recordList";
    public static String supportEquipmentListPath = "/pages/SupportEquipmentList/SupportEquipmentList";
    public static String inviteFriendsPath = "/pages/inviteFriends/inviteFirends";
    public static String securitySettingsPath = "/pages/setSecurity/setSecurity";
    // The web app's host; the system property lorreto.webUrl replaces it.
    private static final String webUrl = System.getProperty("lorreto.webUrl", "https://webapp.example");

    // Builds a "javascript:" URL calling the function with its String and Integer arguments
    private static String buildJsCall(String methodname, Object... params) {
        String jsCall = methodname + "(";
        for (int i = 0; i < params.length; ++i) {
            Object param = params[i];
            // Strings are wrapped in single quotes and Integers are written bare, while any other
            // type adds nothing. A comma goes before every parameter except index 0, so ("f", "a",
            // 3) gives "javascript:f('a',3)".
            if (param instanceof String) {
                jsCall += (i != 0 ? "," : "") + "'" + param + "'";
            } else if (param instanceof Integer) {
                jsCall += (i != 0 ? "," : "") + param;
            }
        }
        jsCall = "javascript:" + jsCall + ")";
        return jsCall;
    }

    /**
     * User and token are read on each call, so the script reflects the login at call time. For
     * example, Invite_Friends with token "abc" yields "javascript:getDataFromNative('abc')".
     */
    public static String getNativeCallScript(SenWebInfo.SenWebType webType) {
        UserBean userBean = LorretoApplication.getInstance().getUserInfo();
        switch (webType) {
            case Points_Mall:
            case Security_Settings:
                // Points_Mall and Security_Settings also pass 1 if a payment password is set and 2
                // if not. The stored phone and area code follow, each read with "" as its default.
                return buildJsCall(jsMethodName, LorretoApplication.getInstance().getToken(), userBean.isSetPayPass() ? 1 : 2,
                        SpUtils.get(LorretoApplication.getInstance(), "LOGIN_USER_PHONE", ""), SpUtils.get(LorretoApplication.getInstance(), "LOGIN_USER_AREA_CODE", ""));
            case Invite_Friends:
            case Exchange_Record:
            case Features:
            case Supporting_Device:
            // The explicitly listed cases and any unlisted type all send the token alone.
            default:
                return buildJsCall(jsMethodName, LorretoApplication.getInstance().getToken());
        }
    }

    /**
     * Only "wx_circle" and "wx" start a share, and any other type string does nothing. A null type
     * throws NullPointerException because equals is called on it.
     */
    public static void shareToWechat(Activity activity, String shareToWeChatType, String shareUrl) {
        // The listener stays silent on start and on success. It shows a long toast on error,
        // including the throwable's message, and on cancel.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(activity, "失败，" + throwable.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();
            }
        };
        if (shareToWeChatType.equals(WebShareHelper.shareWxCircle)) {
            ShareUtils.shareTextWithCallback(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, umShareListener);
        } else if (shareToWeChatType.equals(WebShareHelper.shareWx)) {
            ShareUtils.shareTextWithCallback(activity, SHARE_MEDIA.WEIXIN, shareUrl, umShareListener);
        }
    }

    /**
     * Unlisted types get an empty title, matching the empty address from getWebUrl.
     */
    public static String getWebTitle(SenWebInfo.SenWebType webType) {
        switch (webType) {
            case Points_Mall:
                return "积分商城";
            case Invite_Friends:
                return "邀请好友";
            case Exchange_Record:
                return "兑换记录";
            case Supporting_Device:
                return "支持设备";
            case Security_Settings:
                return "安全设置";
            case Features:
                return "功能介绍";
            default:
                return "";
        }
    }

    public static String getWebUrl(SenWebInfo.SenWebType webType) {
        switch (webType) {
            case Points_Mall:
                return webUrl + "/h5";
            case Invite_Friends:
                return webUrl + "/h5" + inviteFriendsPath;
            case Exchange_Record:
                return webUrl + "/h5" + recordListPath;
            case Supporting_Device:
                return webUrl + "/h5" + supportEquipmentListPath;
            case Security_Settings:
                return webUrl + "/h5" + securitySettingsPath;
            case Features:
                return webUrl + "/index";
            default:
                return "";
        }
    }
}
