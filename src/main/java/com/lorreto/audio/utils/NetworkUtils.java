/*
 * Checks connectivity through ConnectivityManager. isNetworkAvailable reports whether the active
 * network is connected and shows a toast when it is not, and isWifiConnected tests whether the
 * active network is Wi-Fi. A private helper runs ping against a public host and reports its exit
 * status.
 */
package com.lorreto.audio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lorreto.audio.LorretoApplication;

import java.io.IOException;

public class NetworkUtils {

    /**
     * 检测网络可用性
     *
     * @return 是否可用
     */
    public static boolean isNetworkAvailable() {
        //判断系统网络状态
        if (isNetworkConnected()) {
            return true;
        }
        // The toast appears on every failed check, so callers that poll this method repeat the
        // message.
        ToastCompat.showMessageToast("请检查您的网络连接！");
        return false;
    }

    /**
     * 判断网络是否连接
     *
     * @return 是否连接
     */
    private static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) LorretoApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service is treated as no connection.
        if (cm == null) {
            LogUtils.logError("请检查您的网络连接");
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, for example in airplane
        // mode, which gives false.
        return netInfo != null && netInfo.isConnected();

    }

    /**
     * ping百度服务器查看网络连接
     *
     * @return 是否连接
     */
    private static boolean pingBaidu() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // Sends three echo requests; waitFor blocks the calling thread until ping finishes, so
            // this must not run on the main thread.
            Process ipProcess = runtime.exec("ping -c 3 www.baidu.com");
            int exitValue = ipProcess.waitFor();
            Log.i("Avalible", "Process:" + exitValue);
            // Exit code 0 means ping received a reply; an exec failure or interruption falls
            // through to false.
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean isWifiConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) LorretoApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = mConnectivityManager.getActiveNetworkInfo();
        // Only the type of the active network is compared, so mobile data or no network gives
        // false.
        return mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI;

    }

}
