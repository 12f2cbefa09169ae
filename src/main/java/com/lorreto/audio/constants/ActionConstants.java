/*
 * Defines string identifiers for user actions as public static final String constants, with no
 * methods or state, so other code reads them directly through the class name. The values follow
 * the camelCase naming rule stated in the comment at the top of the class. Blank lines and a
 * divider group the constants: account and home-page actions first, then Bluetooth, base and cloud
 * effects, mixer and preset actions, and user comments.
 */
package com.lorreto.audio.constants;

/**
 * Nothing here is computed at run time: each value is a compile-time constant, so code that uses
 * one gets the literal copied into it and must be rebuilt if a value changes.
 */
public class ActionConstants {
    //遵循驼峰规范，即第一个单词全小写，后面的单词首字母大写，注意是行为的命名
    public static final String SEARCH_EFFECT = "searchEffect";
    public static final String UPLOAD_EFFECT = "uploadEffect";
    public static final String EDIT_USER_EFFECT_ON_HOME_PAGE = "editUserEffectOnHomePage";
    public static final String USER_EFFECT_ON_HOME_PAGE = "userEffectOnHomePage";
    public static final String PLAY_SOUND_ON_HOME_PAGE = "playSoundOnHomePage";
    public static final String EDIT_USER_SOUND_ON_HOME_PAGE = "editUserSoundOnHomePag";
    public static final String PLAY_SOUND = "playSound";
    public static final String MODIFY_USER_SOUND = "modifyUserSound";
    public static final String USER_LOGIN_BY_NAME = "userLoginByName";
    public static final String USER_LOGIN_BY_QQ = "userLoginByQQ";
    public static final String USER_LOGIN_BY_WECHAT = "userLoginByWebchat";
    public static final String USER_LOGIN_BY_WEIBO = "userLoginByWeibo";
    public static final String USER_LOGOUT = "userLogout";
    public static final String USER_REGISTER = "userRegist";

    //////////////////////////////////////////////

    public static final String CONNECT_BLUETOOTH = "connectBluetooth";

    /**
     * Nine base-effect actions share one pattern and differ only in the trailing digit, 1 through
     * 9.
     */
    public static final String USE_BASE_EFFECT_1 = "useBaseEffect_1";
    public static final String USE_BASE_EFFECT_2 = "useBaseEffect_2";
    public static final String USE_BASE_EFFECT_3 = "useBaseEffect_3";
    public static final String USE_BASE_EFFECT_4 = "useBaseEffect_4";
    public static final String USE_BASE_EFFECT_5 = "useBaseEffect_5";
    public static final String USE_BASE_EFFECT_6 = "useBaseEffect_6";
    public static final String USE_BASE_EFFECT_7 = "useBaseEffect_7";
    public static final String USE_BASE_EFFECT_8 = "useBaseEffect_8";
    public static final String USE_BASE_EFFECT_9 = "useBaseEffect_9";

    public static final String SAVE_USER_EFFECT = "saveUserEffect";

    public static final String DISCONNECT_BLUETOOTH="disconnectBluetooth";


    /**
     * Mixer actions; the volume names carry their step in the identifier itself, as in addMic10dB.
     */
    public static final String ADD_MIC_10DB = "addMic10dB";
    public static final String ADD_MUSIC_10DB = "addMusic10dB";
    public static final String SET_MIXER_OFF = "setMixerOff";
    public static final String SET_MONITOR_OFF = "setMonitorOff";
    public static final String RESTORE_PRESET_MIXER = "restorePresetMixer";

    public static final String RESTORE_PRESET_EQ = "restorePresetEQ";
    public static final String RESTORE_PRESET_REVERB = "restorePresetReverb";
    public static final String RESTORE_PRESET_PITCH = "restorePresetPitch";
    public static final String RESTORE_PRESET_ELECTRIC = "restorePresetElectric";

    public static final String SAVE_PRESET_EQ = "savePresetEQ";
    public static final String SAVE_PRESET_REVERB = "savePresetReverb";

    public static final String DOWNLOAD_CLOUD_EFFECT="downloadCloudEffect";
    public static final String USE_CLOUD_EFFECT="useCloudEffect";

    public static final String SEND_USER_COMMENTS = "sendUserComments";




}
