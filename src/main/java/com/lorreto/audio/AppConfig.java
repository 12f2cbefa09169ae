package com.lorreto.audio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * App-wide directories, page codes and state flags.
 */
public class AppConfig {
    // 应用更新安装包
    public static final String APK_DIR = dir("apk");
    // 下载的产品布局文件
    public static final String DOWNLOAD_DIR = dir("product");
    // 下载的背景音乐
    public static final String DOWNLOAD_PATH = dir("music");
    // 下载的特效音
    public static final String SPECIAL_EFFECT_DIR = dir("specialEffects");
    /**
     * Special effects bundled under assets/specialEffects: effect name to asset file name.
     */
    public static final Map<String, String> SPECIAL_EFFECT_ASSETS = new HashMap<>();

    // 退出应用的页面编号
    public static final String EXIT_PAGE_ID = "1102";
    public static String currentPageCode;

    public static int bleState;
    /**
     * Cleared when the device answers a parameter write; remote-control values are dropped while
     * it is set.
     */
    public static boolean paramBlocked;
    public static long lastConnectTipTime;
    /**
     * Device custom slot (1..3) on "Boba sup4"; 0 = none.
     */
    public static int diyIndex;
    public static int effectSourceType;
    public static int mode;

    /**
     * Built from the slot number: diyIndex 2 gives "设备自定义2", and 0 gives "设备自定义0".
     */
    public static String getDiyTitle() {
        return "设备自定义" + diyIndex;
    }

    /**
     * Runs while AppConfig is first initialised, so AppConfig must not be touched before
     * LorretoApplication.onCreate has set the instance. The path is returned whatever mkdirs
     * reports.
     */
    private static String dir(String name) {
        File dir = new File(LorretoApplication.getInstance().getFilesDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }
}
