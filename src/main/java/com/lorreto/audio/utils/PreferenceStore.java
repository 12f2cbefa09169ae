/*
 * Keeps the app's settings and sound-effect data in persistent storage under fixed string keys,
 * using two styles of access. Plain values such as flags, ids and indices go through SpUtils.put
 * and SpUtils.get, and each getter supplies its own default and casts the returned Object to its
 * primitive type. Beans (preset lists, sound effects, device info) go through SpUtils.saveObject
 * and readObject inside try/catch, so a failed write is only logged and a failed read comes back
 * as null. Preset sound slots are chosen by a genre id and a keynote index that pick a key from
 * one of two four-entry arrays. The class keeps no state of its own; each call looks up the
 * context from the application singleton again.
 */
package com.lorreto.audio.utils;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bluetooth.DeviceInfoBean;

/**
 * Static facade over SpUtils storage bound to the application context from LorretoApplication.getInstance().
 * Every call depends on that application instance already existing.
 */
public class PreferenceStore {

    // 自定义1
    public static final String DIY1_KEY = "sava_diy1";
    // 自定义2
    public static final String DIY2_KEY = "sava_diy2";
    // 自定义3
    public static final String DIY3_KEY = "sava_diy3";

    // 自定义1-boba
    public static final String DIY1_BOBA_KEY = "sava_diy1_boba";
    // 自定义2-boba
    public static final String DIY2_BOBA_KEY = "sava_diy2_boba";
    // 自定义3-boba
    public static final String DIY3_BOBA_KEY = "sava_diy3_boba";

    // 自定义1-boba2
    public static final String DIY1_BOBA2_KEY = "sava_diy1_boba2";
    // 自定义2-boba2
    public static final String DIY2_BOBA2_KEY = "sava_diy2_boba2";
    // 自定义3-boba2
    public static final String DIY3_BOBA2_KEY = "sava_diy3_boba2";

    // 蓝牙信息
    public static final String BLUE_DEVICE_INFO_KEY = "blue_device_info";

    public static final String FIRST_RUN_V2_KEY = "first_run_local_v2.0.0";

    /**
     * Backs saveFirstRunLocal and isFirstRunLocal. The reader's default is true, so the app counts
     * as on its first run until false has been written here.
     */
    public static final String FIRST_RUN_KEY = "first_run_local";

    public static final String INIT_SOUND_DATE_KEY = "initSoundDate_Modi_v2.0.0";
    /**
     * Backs saveSoundDataBoba2 and isSoundDataBoba2. An absent value reads as true.
     */
    public static final String SOUND_DATA_BOBA2_KEY = "soundData_boba2_v2.0.0";

    // boba首次运行
    public static final String FIRST_RUN_BOBA_KEY = "first_run_local_boba";
    // 首次运行自定义音效
    public static final String FIRST_RUN_CUSTOM_KEY = "first_run_local_custom";

    // 无音效状态
    public static final String NO_SOUND_STATE_KEY = "is_no_sound_state";

    /**
     * Private, so only saveDianYinKeynote and getDianYinKeynote touch this key. An unset value
     * reads as 0.
     */
    private static final String DIAN_YIN_KEYNOTE_KEY = "dian_yin_keynote";
    /**
     * Private, so only saveWawaPreItem and getWawaPreItem use this key. An unset value reads as 0.
     */
    private static final String WAWA_PRE_ITEM_KEY = "wawa_pre_item";

    // 当前应用音效
    public static final String APPLICATION_SOUND_KEY = "application_soun_sava";
    // 当前应用底座音效
    public static final String BASE_APPLICATION_SOUND_KEY = "base_application_soun_sava";

    // 2代预设值列表
    public static final String[] PREINSTALL_2_SOUND_KEYS = {"preinstall_2_1_sava", "preinstall_2_2_sava", "preinstall_2_3_sava", "preinstall_2_4_sava"};
    // 3代预设值列表
    public static final String[] PREINSTALL_3_SOUND_KEYS = {"preinstall_3_1_sava", "preinstall_3_2_sava", "preinstall_3_3_sava", "preinstall_3_4_sava"};

    // 预设值列表
    public static final String APPLICATION_PREINSTALL_KEY = "application_preinstall_sava";
    // boba4预设值列表
    public static final String APPLICATION_PREINSTALL_BOBA4_KEY = "application_preinstall_sava_boba4";
    // boba2预设值列表
    public static final String APPLICATION_PREINSTALL_BOBA2_KEY = "application_preinstall_sava_boba2";

    // 当前应用系列
    public static final String CURRENT_PRODUCT_KEY = "currentProduct";

    // 判断原先是什么系列
    public static final String GENRE_ID_KEY = "genreid";

    // 当前调音台状态
    public static final String TIAOYIN_STATE_KEY = "tiaoYinState";

    // 当前点击了第几个diy按钮
    private static final String DIY_ITEM_CLICK_KEY = "diy_item_click";

    // 忽略时间
    private static final String HULUE_TIME_KEY = "hulueshijian";
    // 忽略版本
    private static final String HULUE_VERSION_KEY = "hulueVersion";

    /**
     * These strings equal the four entries of PREINSTALL_2_SOUND_KEYS, so both name the same
     * stored slots. Editing one set without the other would make them point at different entries.
     */
    private static final String PREINSTALL_2_1_SAVA_KEY = "preinstall_2_1_sava";
    private static final String PREINSTALL_2_2_SAVA_KEY = "preinstall_2_2_sava";
    private static final String PREINSTALL_2_3_SAVA_KEY = "preinstall_2_3_sava";
    private static final String PREINSTALL_2_4_SAVA_KEY = "preinstall_2_4_sava";

    /**
     * Same numbering as the plain 2-series keys with "_boba2" appended, so these name slots apart
     * from the plain ones.
     */
    private static final String PREINSTALL_2_1_SAVA_BOBA2_KEY = "preinstall_2_1_sava_boba2";
    private static final String PREINSTALL_2_2_SAVA_BOBA2_KEY = "preinstall_2_2_sava_boba2";
    private static final String PREINSTALL_2_3_SAVA_BOBA2_KEY = "preinstall_2_3_sava_boba2";
    private static final String PREINSTALL_2_4_SAVA_BOBA2_KEY = "preinstall_2_4_sava_boba2";

    /**
     * These strings equal the entries of PREINSTALL_3_SOUND_KEYS, the array savePreinstallSound
     * and getPreinstallSound index when genreid is 2.
     */
    private static final String PREINSTALL_3_1_SAVA_KEY = "preinstall_3_1_sava";
    private static final String PREINSTALL_3_2_SAVA_KEY = "preinstall_3_2_sava";
    private static final String PREINSTALL_3_3_SAVA_KEY = "preinstall_3_3_sava";
    private static final String PREINSTALL_3_4_SAVA_KEY = "preinstall_3_4_sava";

    /**
     * The 3-series counterparts with "_boba2" appended, stored apart from the plain 3-series
     * slots.
     */
    private static final String PREINSTALL_3_1_SAVA_BOBA2_KEY = "preinstall_3_1_sava_boba2";
    private static final String PREINSTALL_3_2_SAVA_BOBA2_KEY = "preinstall_3_2_sava_boba2";
    private static final String PREINSTALL_3_3_SAVA_BOBA2_KEY = "preinstall_3_3_sava_boba2";
    private static final String PREINSTALL_3_4_SAVA_BOBA2_KEY = "preinstall_3_4_sava_boba2";

    //获取预设值列表保存数据
    public static PresuppositionValueBean getPreinstallValue() {
        // The cast sits inside the try, so a stored object of the wrong type is caught along with
        // any read error. Callers then get null and must check for it.
        try {
            return (PresuppositionValueBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    APPLICATION_PREINSTALL_KEY, PresuppositionValueBean.class);
        } catch (Exception e) {
            LogUtils.logDebug("\u9884\u8bbe\u503c\u5217\u8868\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
            // The catch does not remove the stored entry, so a value that fails to load will fail
            // again on the next call.
            return null;
        }
    }

    //获取boba4预设值列表保存数据
    public static PresuppositionValueBean getPreinstallBoba4() {
        try {
            // Same contract as getPreinstallValue but keyed by APPLICATION_PREINSTALL_BOBA4_KEY,
            // so the boba4 list is read apart from the default list.
            return (PresuppositionValueBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    APPLICATION_PREINSTALL_BOBA4_KEY, PresuppositionValueBean.class);
        } catch (Exception e) {
            LogUtils.logDebug("\u9884\u8bbe\u503c\u5217\u8868\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
            return null;
        }
    }

    //获取boba2预设值列表保存数据
    public static PresuppositionValueBean getPreinstallBoba2() {
        try {
            // Reads the boba2 list from its own key; it returns null on any exception, as the
            // other preset getters do.
            return (PresuppositionValueBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    APPLICATION_PREINSTALL_BOBA2_KEY, PresuppositionValueBean.class);
        } catch (Exception e) {
            LogUtils.logDebug("\u9884\u8bbe\u503c\u5217\u8868\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
            return null;
        }
    }

    //保存预设值列表
    public static void savePreinstall(PresuppositionValueBean presuppositionValueBean) {
        try {
            // A failure is only logged and printed and the method returns normally. The caller
            // cannot tell whether the list was saved.
            SpUtils.saveObject(presuppositionValueBean, LorretoApplication.getInstance().getApplicationContext(),
                    APPLICATION_PREINSTALL_KEY);
        } catch (Exception e) {
            LogUtils.logDebug("\u9884\u8bbe\u503c\u5217\u8868\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
        }
    }

    //保存boba4预设值列表
    public static void savePreinstallBoba4(PresuppositionValueBean presuppositionValueBean) {
        try {
            // Writes the boba4 list under its own key, so it never overwrites the list saved by
            // savePreinstall.
            SpUtils.saveObject(presuppositionValueBean, LorretoApplication.getInstance().getApplicationContext(),
                    APPLICATION_PREINSTALL_BOBA4_KEY);
        } catch (Exception e) {
            LogUtils.logDebug("\u9884\u8bbe\u503c\u5217\u8868\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
        }
    }

    //保存boba2预设值列表
    public static void savePreinstallBoba2(PresuppositionValueBean presuppositionValueBean) {
        try {
            // Writes the boba2 list. As in the other savers, exceptions stop here and do not reach
            // the caller.
            SpUtils.saveObject(presuppositionValueBean, LorretoApplication.getInstance().getApplicationContext(),
                    APPLICATION_PREINSTALL_BOBA2_KEY);
        } catch (Exception e) {
            LogUtils.logDebug("\u9884\u8bbe\u503c\u5217\u8868\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
        }
    }

    //保存当前应用音效
    public static void saveApplicationSound(SoundEffectBean soundEffectBean) {
        try {
            // saveObject runs before the debug log, so that message appears only if no exception
            // was thrown.
            SpUtils.saveObject(soundEffectBean, LorretoApplication.getInstance().getApplicationContext(),
                    APPLICATION_SOUND_KEY);
            LogUtils.logDebug("\u4fdd\u5b58\u8bb0\u5f55\u5f53\u524d\u5207\u6362\u7684\u97f3\u6548\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u6210\u529f\u3002\u3002");
        } catch (Exception e) {
            LogUtils.logDebug("\u4fdd\u5b58\u8bb0\u5f55\u5f53\u524d\u5207\u6362\u7684\u97f3\u6548\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
        }
    }

    //保存当前应用底座音效
    public static void saveBaseSoundEffect(SoundEffectBean soundEffectBean) {
        try {
            // Writes under BASE_APPLICATION_SOUND_KEY, not the slot saveApplicationSound uses.
            // Both methods log the same messages, so the log alone does not show which slot was
            // written.
            SpUtils.saveObject(soundEffectBean, LorretoApplication.getInstance().getApplicationContext(),
                    BASE_APPLICATION_SOUND_KEY);
            LogUtils.logDebug("\u4fdd\u5b58\u8bb0\u5f55\u5f53\u524d\u5207\u6362\u7684\u97f3\u6548\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u6210\u529f\u3002\u3002");
        } catch (Exception e) {
            LogUtils.logDebug("\u4fdd\u5b58\u8bb0\u5f55\u5f53\u524d\u5207\u6362\u7684\u97f3\u6548\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
        }
    }

    //获取当前应用音效
    public static SoundEffectBean getApplicationSound() {
        try {
            // Pairs with saveApplicationSound through APPLICATION_SOUND_KEY. Any read or cast
            // failure gives null.
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    APPLICATION_SOUND_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            LogUtils.logDebug("\u53d6\u8bbe\u5907\u4fe1\u606f\u5f02\u5e38\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
            return null;
        }
    }

    //获取当前应用底座音效
    public static SoundEffectBean getBaseApplicationSound() {
        try {
            // Pairs with saveBaseSoundEffect. It reads a separate slot, so the base effect and the
            // application effect can differ.
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    BASE_APPLICATION_SOUND_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            LogUtils.logDebug("\u53d6\u8bbe\u5907\u4fe1\u606f\u5f02\u5e38\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
            return null;
        }
    }

    //保存当前应用的产品
    public static void saveCurrentProduct(String name) {
        // This logs at error level on every call, including successful ones.
        LogUtils.logError("保存当前产品类型----name:" + name);
        // Stored as a String, which getCurrentProduct casts back. Another type put under
        // CURRENT_PRODUCT_KEY through saveValue would make that cast throw.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), CURRENT_PRODUCT_KEY, name);
    }

    //保存当前应用的产品id
    public static void saveGenreId(int genreId) {
        LogUtils.logError("保存当前产品id----genreid:" + genreId);
        // Stored as an Integer that getGenreId unboxes. savePreinstallSound and getPreinstallSound
        // act only on 1 and 2, so any other id makes them write nothing or return null.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), GENRE_ID_KEY, genreId);
    }

    //保存当前调音台的状态
    public static void saveTiaoYinState(boolean isChange) {
        LogUtils.logError("保存当前调音台的状态----isChange:" + isChange);
        // Read back by isTiaoYinState, which returns true when nothing has been stored.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), TIAOYIN_STATE_KEY, isChange);
    }

    //按指定key保存任意值
    public static void saveValue(String key, Object value) {
        // Any key and value type is accepted. The typed getters here cast whatever SpUtils.get
        // returns, so a value of another type under one of their keys can make that getter throw
        // ClassCastException; for example, an Integer put under TIAOYIN_STATE_KEY would break the
        // boolean cast in isTiaoYinState.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), key, value);
    }

    //保存当前点击了第几个diy按钮
    public static void saveDiyItemClick(int item) {
        // getDiyItemClick returns 0 when unset, so a stored 0 cannot be told apart from "never
        // saved".
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), DIY_ITEM_CLICK_KEY, item);
    }

    //保存忽略时间
    public static void saveHulueTime(Long hulueTime) {
        // Takes a boxed Long. getHulueTime reads it back with a 0L default.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), HULUE_TIME_KEY, hulueTime);
    }

    //保存忽略版本
    public static void saveHulueVersion(int hulueVersion) {
        // getHulueVersion returns 0 when nothing was saved.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), HULUE_VERSION_KEY, hulueVersion);
    }

    //保存应用是否第一次启动
    public static void saveFirstRunLocal(boolean isFirst) {
        // isFirstRunLocal treats a missing value as true, so only writing false ends the first-run
        // state.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), FIRST_RUN_KEY, isFirst);
    }

    //记录音效是否修改
    public static void saveSoundDataBoba2(boolean isRun) {
        // Read by isSoundDataBoba2, whose default is true.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), SOUND_DATA_BOBA2_KEY, isRun);
    }

    //记录是否第一次运行（boba系列）
    public static void saveFirstRunBoba(boolean isFirst) {
        // Read by isFirstRunBoba, which defaults to true until false is stored.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), FIRST_RUN_BOBA_KEY, isFirst);
    }

    //记录是否第一次运行（diy系列）
    public static void saveFirstRunCustom(boolean isFirst) {
        // Read by isFirstRunCustom, which also defaults to true.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), FIRST_RUN_CUSTOM_KEY, isFirst);
    }

    //保存无音效状态
    public static void saveNoSoundState(boolean isNoSound) {
        // isNoSoundState defaults to false, unlike the first-run flags, which default to true.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), NO_SOUND_STATE_KEY, isNoSound);
    }

    //保存dianYin keynote
    public static void saveDianYinKeynote(int dianYinKeynote) {
        // Stored as an Integer and read back by getDianYinKeynote with a default of 0.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), DIAN_YIN_KEYNOTE_KEY, dianYinKeynote);
    }

    //保存wawa预设选中项
    public static void saveWawaPreItem(int wawaPreItem) {
        // Stored as an Integer and read back by getWawaPreItem with a default of 0.
        SpUtils.put(LorretoApplication.getInstance().getApplicationContext(), WAWA_PRE_ITEM_KEY, wawaPreItem);
    }

    //保存自定义Item音效
    public static void saveDiy1Boba(SoundEffectBean diy1) {
        try {
            // Only the stack trace records a failure here; unlike the preset and sound savers,
            // nothing is logged through LogUtils.
            SpUtils.saveObject(diy1, LorretoApplication.getInstance().getApplicationContext(), DIY1_BOBA_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as saveDiy1Boba but under DIY1_BOBA2_KEY, so the boba and boba2 slots for the first DIY
     * item never overwrite each other.
     */
    public static void saveDiy1Boba2(SoundEffectBean diy1) {
        try {
            SpUtils.saveObject(diy1, LorretoApplication.getInstance().getApplicationContext(), DIY1_BOBA2_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the second DIY item's boba slot, which getDiy2Boba reads back.
     */
    public static void saveDiy2Boba(SoundEffectBean diy2) {
        try {
            SpUtils.saveObject(diy2, LorretoApplication.getInstance().getApplicationContext(), DIY2_BOBA_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the second DIY item's boba2 slot, which getDiy2Boba2 reads back.
     */
    public static void saveDiy2Boba2(SoundEffectBean diy2) {
        try {
            SpUtils.saveObject(diy2, LorretoApplication.getInstance().getApplicationContext(), DIY2_BOBA2_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the third DIY item's boba slot. Failures only print a stack trace.
     */
    public static void saveDiy3Boba(SoundEffectBean diy3) {
        try {
            SpUtils.saveObject(diy3, LorretoApplication.getInstance().getApplicationContext(), DIY3_BOBA_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the third DIY item's boba2 slot, which is kept apart from the boba slot.
     */
    public static void saveDiy3Boba2(SoundEffectBean diy3) {
        try {
            SpUtils.saveObject(diy3, LorretoApplication.getInstance().getApplicationContext(), DIY3_BOBA2_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存预设音效数据
    private static void saveSoundDto(PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean,
                                     String key) {
        // The key comes from savePreinstallSound, already chosen from one of the preset key
        // arrays. A failed write only prints a stack trace.
        try {
            SpUtils.saveObject(appSoundDtoListBean, LorretoApplication.getInstance().getApplicationContext(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存设备信息
    public static void saveBlueDeviceInfo(DeviceInfoBean deviceInfoBean) {
        try {
            // getBlueDeviceInfo reads this back. A failed save is logged but not reported to the
            // caller.
            SpUtils.saveObject(deviceInfoBean, LorretoApplication.getInstance().getApplicationContext(),
                    BLUE_DEVICE_INFO_KEY);
        } catch (Exception e) {
            LogUtils.logDebug("\u4fdd\u5b58\u8bbe\u5907\u4fe1\u606f\u5f02\u5e38\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
        }
    }

    //获取自定义Item音效
    public static SoundEffectBean getDiy1() {
        try {
            // Reads the plain DIY1_KEY slot, separate from the _boba and _boba2 slots read below.
            // A read or cast failure gives null.
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    DIY1_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //获取自定义Item音效
    public static SoundEffectBean getDiy1Boba() {
        try {
            // Reads the slot written by saveDiy1Boba.
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    DIY1_BOBA_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //获取自定义Item音效
    public static SoundEffectBean getDiy1Boba2() {
        try {
            // Reads the slot written by saveDiy1Boba2.
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    DIY1_BOBA2_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plain slot for the second DIY item. It returns null on failure, as the first item's getter
     * does.
     */
    public static SoundEffectBean getDiy2() {
        try {
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    DIY2_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the slot written by saveDiy2Boba.
     */
    public static SoundEffectBean getDiy2Boba() {
        try {
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    DIY2_BOBA_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the slot written by saveDiy2Boba2.
     */
    public static SoundEffectBean getDiy2Boba2() {
        try {
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    DIY2_BOBA2_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plain slot for the third DIY item.
     */
    public static SoundEffectBean getDiy3() {
        try {
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    DIY3_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the slot written by saveDiy3Boba.
     */
    public static SoundEffectBean getDiy3Boba() {
        try {
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    DIY3_BOBA_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the slot written by saveDiy3Boba2.
     */
    public static SoundEffectBean getDiy3Boba2() {
        try {
            return (SoundEffectBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    DIY3_BOBA2_KEY, SoundEffectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //获取预设音效数据
    private static PresuppositionValueBean.DataBean.AppSoundDtoListBean readSoundDto(String key) {
        try {
            // The cast targets the nested AppSoundDtoListBean type. Any failure gives null, and
            // getPreinstallSound passes that null on unchanged.
            return (PresuppositionValueBean.DataBean.AppSoundDtoListBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    key, PresuppositionValueBean.DataBean.AppSoundDtoListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //保存预设音效数据
    public static void savePreinstallSound(int genreid, int keynote, PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean) {
        // genreid 1 picks PREINSTALL_2_SOUND_KEYS, 2 picks PREINSTALL_3_SOUND_KEYS, and any other
        // id writes nothing. keynote indexes the four-entry array directly, so only 0 to 3 work.
        // Genreid 2 with keynote 3 writes under "preinstall_3_4_sava", while keynote 4 throws
        // ArrayIndexOutOfBoundsException here, outside the try/catch in saveSoundDto.
        if (genreid == 1) {//2代
            saveSoundDto(appSoundDtoListBean, PREINSTALL_2_SOUND_KEYS[keynote]);
        } else if (genreid == 2) {
            saveSoundDto(appSoundDtoListBean, PREINSTALL_3_SOUND_KEYS[keynote]);
        }
    }

    //获取预设音效数据(genreid为1或2)
    public static PresuppositionValueBean.DataBean.AppSoundDtoListBean getPreinstallSound(int genreid, int keynote) {
        // Mirrors savePreinstallSound: genreid 1 with keynote 0 reads "preinstall_2_1_sava". A
        // genreid other than 1 or 2 returns null without touching storage or the arrays. For 1 or
        // 2, a keynote outside 0 to 3 still throws, because the index is evaluated before
        // readSoundDto is called.
        return genreid == 1 ? readSoundDto(PREINSTALL_2_SOUND_KEYS[keynote]) :
                genreid == 2 ? readSoundDto(PREINSTALL_3_SOUND_KEYS[keynote]) : null;
    }

    //获取当前应用的产品
    public static String getCurrentProduct() {
        // Falls back to "LorretoAudio" when nothing has been saved. The cast fails if a non-String
        // was stored under this key.
        return (String) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                CURRENT_PRODUCT_KEY, "LorretoAudio");
    }

    //获取当前应用的产品id
    public static int getGenreId() {
        // The default of 1 means an unset id selects the 2-series preset keys in
        // getPreinstallSound. The (int) cast unboxes through Integer, so a stored Long or String
        // would throw.
        return (int) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                GENRE_ID_KEY, 1);
    }

    /**
     * Returns true when nothing has been saved through saveTiaoYinState.
     */
    public static boolean isTiaoYinState() {
        return (boolean) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                TIAOYIN_STATE_KEY, true);
    }

    //获取当前点击了第几个diy按钮
    public static int getDiyItemClick() {
        // The (int) cast needs an Integer. saveDiyItemClick always stores one, but saveValue under
        // this key with another type would break it.
        return (int) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                DIY_ITEM_CLICK_KEY, 0);
    }

    //获取忽略时间
    public static long getHulueTime() {
        // The (long) cast on the returned Object unboxes through Long, which is why the default is
        // written as 0L. An Integer default would fail that cast whenever it was returned.
        return (long) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                HULUE_TIME_KEY, 0L);
    }

    //获取忽略版本
    public static int getHulueVersion() {
        // Defaults to 0 when saveHulueVersion has never run.
        return (int) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                HULUE_VERSION_KEY, 0);
    }

    //获取应用是否第一次启动
    public static boolean isFirstRunLocal() {
        // Defaults to true, so only an explicit saveFirstRunLocal(false) changes the result.
        return (boolean) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                FIRST_RUN_KEY, true);
    }

    //判断音效是否修改
    public static boolean isSoundDataBoba2() {
        // Defaults to true, as the first-run flags do.
        return (boolean) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                SOUND_DATA_BOBA2_KEY, true);
    }

    //获取是否第一次运行（boba系列）
    public static boolean isFirstRunBoba() {
        // Defaults to true until saveFirstRunBoba(false) is stored.
        return (boolean) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                FIRST_RUN_BOBA_KEY, true);
    }

    //获取是否第一次运行（diy系列）
    public static boolean isFirstRunCustom() {
        // Defaults to true until saveFirstRunCustom(false) is stored.
        return (boolean) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                FIRST_RUN_CUSTOM_KEY, true);
    }

    //获取dianYin keynote
    public static int getDianYinKeynote() {
        // Returns 0 when unset. The (int) cast requires an Integer to be stored.
        return (int) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                DIAN_YIN_KEYNOTE_KEY, 0);
    }

    //获取无音效状态
    public static boolean isNoSoundState() {
        // Returns false when unset, so the no-sound state is off by default.
        return (boolean) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                NO_SOUND_STATE_KEY, false);
    }

    //获取wawa预设选中项
    public static int getWawaPreItem() {
        // Returns 0 when unset, which matches a stored choice of 0.
        return (int) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                WAWA_PRE_ITEM_KEY, 0);
    }

    //获取设备信息
    public static DeviceInfoBean getBlueDeviceInfo() {
        try {
            // Follows the same null-on-failure contract as the other object readers, so callers
            // must null-check the device info.
            return (DeviceInfoBean) SpUtils.readObject(LorretoApplication.getInstance().getApplicationContext(),
                    BLUE_DEVICE_INFO_KEY, DeviceInfoBean.class);
        } catch (Exception e) {
            LogUtils.logDebug("\u53d6\u8bbe\u5907\u4fe1\u606f\u5f02\u5e38\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002IOException\u3002");
            e.printStackTrace();
            return null;
        }
    }

    //Boolean类型-true
    public static boolean isFlagSet(String key) {
        // Reads any key as a flag. Unset keys count as true, and a non-Boolean result makes the
        // cast throw instead of returning a value.
        return (boolean) SpUtils.get(LorretoApplication.getInstance().getApplicationContext(),
                key, true);
    }

}
