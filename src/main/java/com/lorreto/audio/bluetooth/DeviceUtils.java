/*
 * Maps Bluetooth names of connected devices to product names. It first checks a fixed set of
 * built-in names, then the product list cached in ProductCache. Each call rescans the cached list,
 * and failures during a scan are caught and treated as no match.
 */
package com.lorreto.audio.bluetooth;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.viewauto.cache.ProductCache;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {
    public static final String ST10_MINI_NAME = "森然 ST10 mini";
    public static final String BRAND_NAME = "LorretoAudio";
    public static final String MODI_NAME = "Modi";
    public static final String BOBA_SUP4_NAME = "Boba sup4";
    public static final String BOBA_II_NAME = "Boba II";
    public static final String BOBA_II_PRO_NAME = "Boba II Pro";
    public static final String BOBA_II_PRO_SOUND_CARD_NAME = "Boba II Pro_声卡";
    public static final String BOBA_MINI_PRO_NAME = "Boba Mini Pro";
    public static final String BOBA_MINI_PRO_SOUND_CARD_NAME = "Boba Mini Pro_声卡";

    /**
     * Matches display names, not Bluetooth names. Returns null when the cache is empty or nothing
     * matches.
     */
    public static ProductListBean.AppDeviceListBean findAppDevice(String name) {
        ProductListBean appList = ProductCache.getAppList();
        if (null != appList) {
            for (ProductListBean.AppDeviceListBean bean : appList.getAppDeviceList()) {
                if (bean.getName().equals(name)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Keeps list order, including duplicate names. A failure partway returns the names gathered so
     * far.
     */
    private static List<String> getBluetoothNames() {
        List<String> list = new ArrayList<>();

        try {
            ProductListBean appList = ProductCache.getAppList();
            if (null != appList) {
                for (ProductListBean.AppDeviceListBean bean : appList.getAppDeviceList()) {
                    list.add(bean.getBlueToothName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 将连接设备的蓝牙名称转换成设备列表中的设备名称
     */
    public static String resolveDeviceName(String name) {
        String s = "";
        if (name.equals(MODI_NAME)) {
            s = MODI_NAME;
        } else if (name.equals(BOBA_SUP4_NAME)) {
            s = BOBA_SUP4_NAME;
        } else if (name.equals(BOBA_II_NAME) || name.equals(BOBA_II_PRO_NAME) || name.equals(BOBA_II_PRO_SOUND_CARD_NAME)) {
            s = BOBA_II_NAME;
        } else if (name.equals(BOBA_MINI_PRO_NAME) || name.equals(BOBA_MINI_PRO_SOUND_CARD_NAME)) {
            s = BOBA_MINI_PRO_NAME;
        } else {
            try {
                ProductListBean appList = ProductCache.getAppList();
                if (null != appList) {
                    for (ProductListBean.AppDeviceListBean bean : appList.getAppDeviceList()) {
                        if (name.equals(bean.getBlueToothName())) {
                            /*

                            如果有多个同名字设备，
                            则按照记录下来的选中设备id来区分

                             */
                            if (hasDuplicateBluetoothName(name)) {

                                if (!LorretoApplication.getInstance().getProductId().isEmpty()) {
                                    if (LorretoApplication.getInstance().getProductId().equals(bean.getProductId())) {

                                        s = bean.getName();
                                        break;
                                    }
                                }

                            } else {
                                s = bean.getName();
                                break;
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return s;
    }

    /**
     * True for the seven built-in names or for any Bluetooth name in the product list. A null name
     * ends in the catch and gives false.
     */
    public static boolean isKnownDevice(String name) {
        try {
            boolean b = false;
            if (name != null && !name.isEmpty()) {
                b = name.equals(MODI_NAME) ||
                        name.equals(BOBA_II_NAME) ||
                        name.equals(BOBA_II_PRO_NAME) ||
                        name.equals(BOBA_II_PRO_SOUND_CARD_NAME) ||
                        name.equals(BOBA_SUP4_NAME) ||
                        name.equals(BOBA_MINI_PRO_NAME) ||
                        name.equals(BOBA_MINI_PRO_SOUND_CARD_NAME);
            }

            if (b) {
                return true;
            }

            for (String s : getBluetoothNames()) {
                if (name.equals(s)) {
                    b = true;
                    break;
                }
            }
            return b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 判断蓝牙名称是否有重复
     */
    public static boolean hasDuplicateBluetoothName(String name) {
        boolean flag = false;
        int num = 0;
        try {
            ProductListBean appList = ProductCache.getAppList();
            if (null != appList) {
                for (ProductListBean.AppDeviceListBean bean : appList.getAppDeviceList()) {
                    if (name.equals(bean.getBlueToothName())) {
                        num += 1;
                    }
                }
                if (num > 1) {
                    flag = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 是否为产品列表中的设备名称（内置设备名称除外）
     */
    public static boolean containsDeviceName(String name) {
        boolean b = false;
        if (!name.equals(DeviceUtils.MODI_NAME) &&
                !name.equals(DeviceUtils.BOBA_II_NAME) &&
                !name.equals(DeviceUtils.BOBA_SUP4_NAME) &&
                !name.equals(DeviceUtils.BOBA_MINI_PRO_NAME) &&
                !name.equals("")) {
            try {
                ProductListBean appList = ProductCache.getAppList();
                if (null != appList) {
                    for (ProductListBean.AppDeviceListBean bean : appList.getAppDeviceList()) {
                        if (name.equals(bean.getName())) {
                            b = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return b;
    }
}
