/*
 * Reads device identity values: the Wi-Fi MAC address either from the wlan0 sysfs file or from
 * WifiManager, the serial number from a system property, and the model and OS release from Build.
 * The file, connection-info and reflection lookups print any caught exception's stack trace and
 * return null, so callers must handle a null result.
 */
package com.lorreto.audio.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.lorreto.audio.LorretoApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceUtils {

    /**
     * 从配置文件获取wifi mac 地址
     *
     * @return wifi mac
     */
    public static String getWlanMacFromSys() {
        Process process;
        String result = null;
        try {
            String cmd;
            cmd = "cat /sys/class/net/wlan0/address";
            // Runs cat as a child process and reads its standard output; if the file is absent,
            // nothing arrives on stdout and result stays null.
            process = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String str = "";
            // The loop stops at the first line that exists, so only that line is kept and any
            // later lines are ignored.
            while (str != null) {
                str = input.readLine();
                if (str != null) {
                    //取出mac地址并去除首尾空白
                    result = str.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getWifiMacAddress() {
        WifiManager wifiManager = (WifiManager) LorretoApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        try {
            // If this call throws, info stays null and the method returns null.
            info = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (info == null) {
            return null;
        } else {
            String mac = info.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                // A fixed English locale keeps the uppercasing independent of the device language;
                // a null or empty MAC is returned unchanged.
                mac = mac.toUpperCase(Locale.ENGLISH);
            }
            return mac;
        }
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备序列号
     */
    public static String getSerialNumber() {

        String serial = null;

        try {
            // SystemProperties is reached by reflection because it is hidden from the public SDK;
            // any failure here leaves serial null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // get is static, so the Class passed as receiver is ignored.
            serial = (String) get.invoke(c, "ro.serialnocustom");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return serial;
    }

    /**
     * 获取系统版本信息
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE; //设备的软件版本号；
    }

}
