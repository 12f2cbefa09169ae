/*
 * Collects app and device details from the package manager, Build constants, the default locale
 * and the telephony service, and launches the system installer for a downloaded APK.
 * getVersionCode turns the dotted version name into a single integer. installApk relies on the
 * private getPackageName to build the file provider authority.
 */
package com.lorreto.audio.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;

public class DeviceInfoUtils {
    public static int getVersionCode(Context context) {
        int versionCode = 0;

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            String[] versionNames = pinfo.versionName.split("\\.");
            String newVersionName = "";
            for (int i = 0; i < versionNames.length; i++) {
                String version = "000" + versionNames[i];
                newVersionName = newVersionName + version.substring(version.length() - 3, version.length());
            }

            versionCode = Integer.parseInt(newVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取设备的厂商，如Xiaomi
     *
     * @return 设备厂商
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备的唯一标识，deviceId
     *
     * @return 设备标识
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null both when the telephony service is unavailable and when READ_PHONE_STATE
        // has not been granted, so callers must handle null.
        if (tm != null) {
            //检查权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            return tm.getDeviceId();
        }

        return null;
    }

    /**
     * Looks up the package name through PackageManager. Any exception is printed and yields null.
     */
    private static String getPackageName(Context context) {
        String packageName = null;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = null;
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 获取系统的SDK版本号，如19
     *
     * @return SDK版本号
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns only the language code of the default locale, without country or variant.
     */
    public static String getLanguage2() {
        Locale language = Locale.getDefault();

        return language.getLanguage();
    }

    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取当前设备型号，如Nexus 4
     *
     * @return 当前设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统的Android版本号，如4.4.4
     *
     * @return 系统版本号
     */
    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * displayName is used as a full file path, not just a file name.
     */
    public static void installApk(Context context, String displayName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(displayName);
        LogUtils.logError("安装路径==" + displayName);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            // From API 24 the file is shared through a content URI whose authority is the package
            // name plus ".fileprovider", with temporary read permission for the installer. Older
            // versions pass a plain file URI and start the activity in a new task.
            Uri apkUri = FileProvider.getUriForFile(context, getPackageName(context) + ".fileprovider", file);

            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

}
