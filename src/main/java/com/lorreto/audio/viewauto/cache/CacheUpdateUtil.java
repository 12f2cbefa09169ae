/*
 * Decides whether a device's cached home, layout and rule data must be fetched again. Each check
 * looks up the device record by sessionKey through DeviceUtils and loads the cache row of its type
 * from ProductCacheDao: 1 for home, 2 for layout, 3 for rule. A check reports stale when the row
 * is missing, its stored update time differs from the device's, its JSON is empty, or the parsed
 * content lacks required parts. needsUpdate runs the home, rule and layout checks in that order
 * and stops at the first stale one. The per-type checks return false for an unknown device, while
 * needsUpdate returns true for it.
 */
package com.lorreto.audio.viewauto.cache;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.DeviceRuleBean;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.db.bean.ProductCacheDataBean;
import com.lorreto.audio.bluetooth.DeviceUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastHelper;
import com.google.gson.Gson;

public class CacheUpdateUtil {

    /**
     * Besides the cache row, the home check inspects every per-sound record stored for the device,
     * so a partly filled sound table counts as stale even when the row itself is current.
     */
    public static boolean isHomeOutdated(String sessionKey) {
        ProductListBean.AppDeviceListBean device = DeviceUtils.findAppDevice(sessionKey);
        if (device != null) {
            ProductCacheDataBean cache = ProductCacheDao.getInstance().findByDeviceAndCacheType(sessionKey, 1);
            if (cache != null) {
                if (device.getAppGenre() != null) {
                    // Any difference counts, not only an older cache: a row stored with 1000
                    // against a device time of 2000, or of 500, returns true either way.
                    if (cache.getUpdateTime() != device.getAppGenre().getUpdateTime().getTime()) {
                        return true;
                    }
                    if (cache.getCacheBeanJson().isEmpty()) {
                        return true;
                    }
                    // The cached home data gives the list lengths that the per-sound lookups below
                    // must cover.
                    HomeData data = ProductCacheDao.getInstance().getHomeData(sessionKey);
                    if (data != null) {
                        if (data.getSoundList() != null) {
                            for (int i = 0; i < data.getSoundList().size(); i++) {
                                // Default sounds are looked up by their zero-based position, so a
                                // list of three needs records at 0, 1 and 2.
                                DefaultSoundBean bean = DefaultSoundDao.getInstance().findByNameAndIndex(sessionKey, i);
                                if (bean == null) {
                                    return true;
                                }
                                if (bean.getSoundEffectStr() == null) {
                                    return true;
                                }
                                SoundEffectBean effectBean = new Gson().fromJson(bean.getSoundEffectStr(), SoundEffectBean.class);
                                // A record whose effect JSON lacks the new effect number is
                                // treated as stale, so the whole home set is fetched again.
                                if (effectBean.getNewSoundEffectNum() == null) {
                                    return true;
                                }
                            }
                        }
                        if (data.getDefinedList() != null) {
                            for (int i = 0; i < data.getDefinedList().size(); i++) {
                                // Custom sounds are looked up with i + 1, so a list of two entries
                                // queries 1 and 2.
                                DiySoundEffectBean diySoundEffectBean = DiySoundEffectDao.getInstance().findByNameAndType(sessionKey, i + 1);

                                if (diySoundEffectBean == null) {
                                    return true;
                                }
                                if (diySoundEffectBean.getSoundEffectBeanString() == null) {
                                    return true;
                                }
                                SoundEffectBean effectBean = new Gson().fromJson(diySoundEffectBean.getSoundEffectBeanString(), SoundEffectBean.class);

                                if (effectBean.getNewSoundEffectNum() == null) {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    ToastHelper.showLongToast(LorretoApplication.getInstance().getApplicationContext(), "主页数据为空");
                    return true;
                }

            } else {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Layout staleness depends only on the cache row and on the stored layout parsing with a group
     * list; no per-item records are checked.
     */
    public static boolean isLayoutOutdated(String sessionKey) {

        ProductListBean.AppDeviceListBean device = DeviceUtils.findAppDevice(sessionKey);
        if (device != null) {
            ProductCacheDataBean cache = ProductCacheDao.getInstance().findByDeviceAndCacheType(sessionKey, 2);
            if (cache != null) {
                // A layout with an empty URL is handled like a missing layout: the check shows a
                // toast and reports stale.
                if (device.getAppDeviceLayout() != null && !device.getAppDeviceLayout().getUrl().isEmpty()) {
                    if (cache.getUpdateTime() != device.getAppDeviceLayout().getUpdateTime().getTime()) {
                        return true;
                    }

                    if (cache.getCacheBeanJson().isEmpty()) {
                        return true;
                    }

                    LayoutBean layoutBean = ProductCacheDao.getInstance().getLayoutData(sessionKey);
                    if (layoutBean == null) {
                        return true;
                    }
                    if (layoutBean.getGroupList() == null) {
                        return true;
                    }
                } else {
                    ToastHelper.showLongToast(LorretoApplication.getInstance().getApplicationContext(), "布局数据为空");
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
        return false;

    }

    /**
     * The rule check compares against the device's own update time rather than a time on a
     * sub-object.
     */
    public static boolean isRuleOutdated(String sessionKey) {
        ProductListBean.AppDeviceListBean device = DeviceUtils.findAppDevice(sessionKey);
        if (device != null) {
            ProductCacheDataBean cache = ProductCacheDao.getInstance().findByDeviceAndCacheType(sessionKey, 3);
            if (cache != null) {
                if (device.getUpdateTime() != null) {
                    if (cache.getUpdateTime() != device.getUpdateTime().getTime()) {
                        return true;
                    }

                    if (cache.getCacheBeanJson().isEmpty()) {
                        return true;
                    }

                    DeviceRuleBean ruleBean = ProductCacheDao.getInstance().getDeviceRule(sessionKey);
                    if (ruleBean == null) {
                        return true;
                    }
                    // A stored rule whose device has no genre is treated as incomplete.
                    if (ruleBean.getAppDevice().getAppGenre() == null) {
                        return true;
                    }
                } else {
                    ToastHelper.showLongToast(LorretoApplication.getInstance().getApplicationContext(), "规则数据为空");
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    public static boolean needsUpdate(String sessionKey) {
        ProductListBean.AppDeviceListBean appDevice = DeviceUtils.findAppDevice(sessionKey);
        // Each check repeats this lookup; here it only chooses between the missing-device result
        // and running the checks.
        if (appDevice != null) {
            if (isHomeOutdated(sessionKey)) {
                LogUtils.logDebug("CheckUpdataCacheUtil checkHome  " + sessionKey);
                return true;
            }

            if (isRuleOutdated(sessionKey)) {
                LogUtils.logDebug("CheckUpdataCacheUtil checkRule  " + sessionKey);
                return true;
            }

            if (isLayoutOutdated(sessionKey)) {
                LogUtils.logDebug("CheckUpdataCacheUtil checkLayout  " + sessionKey);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }
}
