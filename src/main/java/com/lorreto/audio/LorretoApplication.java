package com.lorreto.audio;

import android.app.Application;

import com.google.gson.Gson;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bean.UserBean;
import com.lorreto.audio.bluetooth.DeviceUtils;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.MySQLiteOpenhelper;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.greendao.DaoMaster;
import com.lorreto.audio.greendao.DaoSession;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.SpUtils;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application: the database session, the login session, the connected device and the
 * current sound effect.
 */
public class LorretoApplication extends Application {
    private static LorretoApplication instance;

    private DaoSession daoSession;

    // 登录信息 (the token and "loginStatus" are kept in SpUtils by the login screens)
    private String token = "";
    private UserBean user;
    private boolean signed;
    private String account = "";
    private String password = "";

    // 当前连接的设备 ("" = none, handled as Modi)
    private String productName = "";
    private String productId = "";
    // -1 = no device type known yet
    private int genreId = -1;

    private SoundEffectBean currentSoundEffect;
    /**
     * Copy of the effect last applied, compared with the (edited) current one by
     * SoundEffectChecker; null = nothing unsaved.
     */
    private SoundEffectBean selectedSoundEffect;
    private PresuppositionValueBean presetValues;

    public boolean autoConnectDisabled;
    /**
     * True while ScanDeviceActivity is in front.
     */
    public boolean resumed;

    public static LorretoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that anything reached from the database setup below can already use
        // getInstance() (AppConfig's directories among them).
        instance = this;
        // Opens lorreto.db writable on the main thread at every start. The session is created once
        // and shared through getDaoSession().
        daoSession = new DaoMaster(new MySQLiteOpenhelper(this, "lorreto.db", null).getWritableDb()).newSession();
        token = (String) SpUtils.get(this, "token", "");
        // Without a stored value this stays -1, meaning no device type is known yet.
        genreId = (int) SpUtils.get(this, PreferenceStore.GENRE_ID_KEY, -1);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Read from SpUtils on every call rather than cached, so the login screens' writes are seen at
     * once.
     */
    public boolean isLogin() {
        return (Boolean) SpUtils.get(this, "loginStatus", false);
    }

    public UserBean getUserInfo() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProductName() {
        return productName;
    }

    public void saveLastDevice(String productName) {
        this.productName = DeviceUtils.resolveDeviceName(productName);
        // The product starts on its first effect (a catalogue model's first home preset, a built-in
        // product's first local effect, as the home grid looks them up) when the current effect is not
        // made of its groups (the built-in default, another product's effect): the group ids differ,
        // or, for the built-in products whose groups all have id 0, the groups' parameter numbers.
        String firstStr = currentSoundEffect == null ? null : firstEffectOf(this.productName);
        SoundEffectBean first = firstStr == null ? null : new Gson().fromJson(firstStr, SoundEffectBean.class);
        // Both effects need at least one group. Built-in products give every group id 0, so equal
        // ids fall through to the parameter-number check.
        if (first != null && (first.getGroupList().get(0).getId() != currentSoundEffect.getGroupList().get(0).getId()
                || !paramNos(first).equals(paramNos(currentSoundEffect)))) {
            // Applied without sending, then saved so that resetPreset restores this effect at the
            // next start.
            applySoundEffect(first, false);
            PreferenceStore.saveApplicationSound(first);
        }
    }

    /** The product's first effect (JSON), from the lookups MainFragment.applyBaseEffect(0, ...) uses; null if none. */
    private static String firstEffectOf(String productName) {
        // Matches the resolved name, with "" handled as Modi. The built-in lookups expect local
        // row "0" to exist. A catalogue model without a home preset yields null, and the current
        // effect is kept.
        switch (productName) {
            case "Modi":
            case "":
                return DatabaseManager.getInstance().selectLocalByID("0").getSoundEffectStr();
            case "Boba II":
                return DatabaseManager.getInstance().selectLocalByIDForBoba2("0").getSoundEffectStr();
            case "Boba sup4":
                return DatabaseManager.getInstance().selectLocalByIDForBoba4("0").getSoundEffectStr();
            default:
                DefaultSoundBean home = DefaultSoundDao.getInstance().findByNameAndIndex(productName, 0);
                return home == null ? null : home.getSoundEffectStr();
        }
    }

    /** The parameter numbers of the effect's groups, group by group. */
    private static String paramNos(SoundEffectBean effect) {
        StringBuilder nos = new StringBuilder();
        for (SoundEffectBean.GroupListBean group : effect.getGroupList()) {
            for (ParamsModelBean param : group.getParamList()) {
                nos.append(param.getParamNo()).append(',');
            }
            nos.append(';');
        }
        return nos.toString();
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    /**
     * The connected device has sent its info (product id).
     */
    public boolean isDeviceReady() {
        return !productId.isEmpty();
    }

    /**
     * Drops the device info of the last connection before a new one is made.
     */
    public void clearSession() {
        // Clears only the product id; isDeviceReady() turns false until the next device sends its
        // info. Name and genre are kept.
        productId = "";
    }

    public SoundEffectBean getCurrentSoundEffect() {
        return currentSoundEffect;
    }

    public SoundEffectBean getSelectedSoundEffect() {
        return selectedSoundEffect;
    }

    public void setUnsavedSoundEffect(SoundEffectBean soundEffectBean) {
        selectedSoundEffect = soundEffectBean;
    }

    public void applySoundEffect(SoundEffectBean soundEffectBean) {
        applySoundEffect(soundEffectBean, true);
    }

    /**
     * Makes the effect current; the screens (MainActivity sends it to the device) follow the
     * SoundEffectChangeEvent.
     */
    public void applySoundEffect(SoundEffectBean soundEffectBean, boolean sendParam) {
        // The effect is made current before posting, so subscribers that read
        // getCurrentSoundEffect() see the new one.
        select(soundEffectBean);
        EventBus.getDefault().post(new SoundEffectChangeEvent(soundEffectBean, sendParam));
    }

    public void applyDiySoundEffect(SoundEffectBean soundEffectBean) {
        select(soundEffectBean);
        EventBus.getDefault().post(new SoundEffectChangeEvent(true, soundEffectBean));
    }

    /**
     * The Gson round trip makes selectedSoundEffect a separate object, so later edits to the
     * current effect do not reach it.
     */
    private void select(SoundEffectBean soundEffectBean) {
        currentSoundEffect = soundEffectBean;
        Gson gson = new Gson();
        selectedSoundEffect = gson.fromJson(gson.toJson(soundEffectBean), SoundEffectBean.class);
    }

    public PresuppositionValueBean getPresuppositionValue() {
        return presetValues;
    }

    public void setPresetValues(PresuppositionValueBean presetValues) {
        this.presetValues = presetValues;
    }

    /**
     * True until resetPreset or setPresetValues supplies values.
     */
    public boolean isPresetInvalid() {
        return presetValues == null;
    }

    /**
     * 重新设置对应设备的本地音效和预设: the saved current effect (else the first local one) and the
     * stored preset values.
     */
    public void resetPreset() {
        // Neither selectedSoundEffect nor any event is touched here; only the stored values are
        // loaded.
        presetValues = PreferenceStore.getPreinstallValue();
        currentSoundEffect = PreferenceStore.getApplicationSound();
        if (currentSoundEffect == null) {
            // Falls back to local row "0" and saves it, so the next start finds a saved effect.
            currentSoundEffect = new Gson().fromJson(DatabaseManager.getInstance().selectLocalByID("0").getSoundEffectStr(), SoundEffectBean.class);
            PreferenceStore.saveApplicationSound(currentSoundEffect);
        }
    }

    public void onPrivacyAccepted() {
        UMConfigure.submitPolicyGrantResult(this, true);
    }

    /**
     * Called by the splash screen once the local database is seeded.
     */
    public void onLocalDataReady() {
        resetPreset();
    }

    /**
     * The device link's reader ended: keeps the effect the device had.
     */
    public void onConnectionClosed() {
        PreferenceStore.saveApplicationSound(currentSoundEffect);
    }
}
