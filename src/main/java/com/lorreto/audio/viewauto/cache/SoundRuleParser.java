/*
 * Answers feature questions for a device from its cached rule data. Each method loads the rule
 * through ProductCacheDao.getDeviceRule on every call, walks the app device's rule relation list
 * for one rule id and maps that rule's param to a result. Any exception on the way, such as no
 * cached rule, a null list or a null param, is caught and printed, and the method returns its
 * default. The defaults are false for the close prompt and custom sync, true for the save-as tip,
 * and tabs 1 to 5 for the cloud tab counts.
 */
package com.lorreto.audio.viewauto.cache;

import com.lorreto.audio.bean.DeviceRuleBean;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.utils.LogUtils;

import java.util.List;

public class SoundRuleParser {
    //‘1’提示保存；‘2’不提示
    public static final String KEY_CLOSE_DEV_EFFECT_SAVE = "close_dev_efffect_sava";
    //‘1’提示；‘2’不提示
    public static final String KEY_SHOW_SAVE_AS_TIP = "show_sava_as_tip";
    //云音效tab显示项，以;分隔
    public static final String KEY_CLOUD_TAB_ITEM_SHOW = "clound_tab_item_show";

    //是否支持制作自定义同步，‘1’为是
    public static final String KEY_SUPPORT_CUSTOM_SYNC = "support_custom_sync";

    /**
     * 关闭设备效果时的保存提示规则
     *
     * @return true：提示保存 false：不提示 默认为 false
     */
    public static boolean promptSaveOnClose(String sessionKey) {
        try {
            ProductCacheDao productCacheDao = ProductCacheDao.getInstance();
            DeviceRuleBean ruleBean = productCacheDao.getDeviceRule(sessionKey);
            List<DeviceRuleBean.AppDeviceBean.AppDeviceRuleRelateListBean> ruleList = ruleBean.getAppDevice().getAppDeviceRuleRelateList();
            // Only the params 1 and 2 decide; a matching rule with any other param lets the scan
            // go on, so a later rule with the same id can still decide.
            for (DeviceRuleBean.AppDeviceBean.AppDeviceRuleRelateListBean rule : ruleList) {
                if (rule.getRuleId().equals(KEY_CLOSE_DEV_EFFECT_SAVE)) {
                    String param = rule.getParam();
                    // A null param makes the switch throw, and the catch turns that into the
                    // default false.
                    switch (param) {
                        case "1":
                            LogUtils.logDebug("规则解析 " + KEY_CLOSE_DEV_EFFECT_SAVE + " 提示保存 ");
                            return true;
                        case "2":
                            return false;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 解析规则
     *
     * @return 云音效tab显示项
     */
    public static int[] getCloudTabCounts(String sessionKey) {
        try {
            ProductCacheDao productCacheDao = ProductCacheDao.getInstance();
            DeviceRuleBean ruleBean = productCacheDao.getDeviceRule(sessionKey);
            List<DeviceRuleBean.AppDeviceBean.AppDeviceRuleRelateListBean> ruleList = ruleBean.getAppDevice().getAppDeviceRuleRelateList();
            for (DeviceRuleBean.AppDeviceBean.AppDeviceRuleRelateListBean rule : ruleList) {
                if (rule.getRuleId().equals(KEY_CLOUD_TAB_ITEM_SHOW)) {
                    // An empty param stops the scan and the default tabs are returned.
                    if (!rule.getParam().isEmpty()) {
                        LogUtils.logDebug("规则解析 " + KEY_CLOUD_TAB_ITEM_SHOW + " 云音效tab显示个数 " + rule.getParam());
                        // For example, "1;3;5" gives [1, 3, 5]; split drops trailing empty parts,
                        // so "1;2;" gives [1, 2], while "1;;3" fails to parse and the catch
                        // returns the default.
                        String[] params = rule.getParam().split(";");
                        int[] counts = new int[params.length];
                        for (int i = 0; i < params.length; i++) {
                            counts[i] = Integer.parseInt(params[i]);
                        }
                        return counts;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default applies when no rule matches, the param is empty or anything throws.
        return new int[]{1, 2, 3, 4, 5};
    }

    /**
     * 解析规则
     *
     * @return 设备是否支持制作自定义同步
     */
    public static boolean isCustomSyncSupported(String sessionKey) {
        try {
            ProductCacheDao productCacheDao = ProductCacheDao.getInstance();
            DeviceRuleBean ruleBean = productCacheDao.getDeviceRule(sessionKey);
            List<DeviceRuleBean.AppDeviceBean.AppDeviceRuleRelateListBean> ruleList = ruleBean.getAppDevice().getAppDeviceRuleRelateList();
            // Unlike the save prompts, the first rule with this id decides, and any param other
            // than 1 gives false.
            for (DeviceRuleBean.AppDeviceBean.AppDeviceRuleRelateListBean rule : ruleList) {
                if (rule.getRuleId().equals(KEY_SUPPORT_CUSTOM_SYNC)) {
                    if (!rule.getParam().isEmpty()) {
                        LogUtils.logDebug("规则解析 " + KEY_SUPPORT_CUSTOM_SYNC + " 是否制作自定义同步 " + rule.getParam());
                        if (rule.getParam().equals("1")) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 规则解析
     *
     * @return 是否显示另存为提示，默认为 true
     */
    public static boolean showSaveAsTip(String sessionKey) {
        try {
            ProductCacheDao productCacheDao = ProductCacheDao.getInstance();
            DeviceRuleBean ruleBean = productCacheDao.getDeviceRule(sessionKey);
            List<DeviceRuleBean.AppDeviceBean.AppDeviceRuleRelateListBean> ruleList = ruleBean.getAppDevice().getAppDeviceRuleRelateList();
            for (DeviceRuleBean.AppDeviceBean.AppDeviceRuleRelateListBean rule : ruleList) {
                if (rule.getRuleId().equals(KEY_SHOW_SAVE_AS_TIP)) {
                    String param = rule.getParam();
                    // Works like promptSaveOnClose, except that the default when nothing decides
                    // is true.
                    switch (param) {
                        case "1":
                            LogUtils.logDebug("规则解析 " + KEY_SHOW_SAVE_AS_TIP + " 提示保存 ");
                            return true;
                        case "2":
                            return false;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
