/*
 * Reads the channel name stored under the UMENG_CHANNEL meta-data key in the app's manifest, and
 * returns null when the package lookup fails.
 */
package com.lorreto.audio.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.socialize.utils.ContextUtil;

public class ChannelHelper {
    /**
     * 获取渠道名称
     * @param context 上下文
     * @return         渠道名称
     */
    public String getChannelName(Context context){
        LogUtils.logDebug("渠道名称为______________");
        try {
            PackageManager packageManager = context.getPackageManager();

            // GET_META_DATA is needed here, or the returned ApplicationInfo carries no metaData
            // bundle.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ContextUtil.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return null;
            }
            String channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
            LogUtils.logDebug("渠道名称为： "+channelName);
            return channelName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
