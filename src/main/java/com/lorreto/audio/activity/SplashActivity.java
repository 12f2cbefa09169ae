/*
 * Runs the launch screen: the first launch shows a privacy dialog, and later launches go straight
 * to the usual startup work. initViews does nothing until initReady is set. Once it runs, it
 * checks permissions, stores a device id and seeds the local sound-effect tables in a fixed order.
 * It then either fetches a splash ad or schedules a jump to the main screen. A single Handler
 * carries the delayed steps, and goToMain's navigated flag makes sure only one exit ever happens.
 * Each resume on later launches also uploads any stored play-time records.
 */
package com.lorreto.audio.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.ProtocolActivity;
import com.lorreto.audio.activity.mine.TermActivity;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bean.UsedTimeBean;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba2;
import com.lorreto.audio.db.ObjListBean;
import com.lorreto.audio.db.bean.CustomSoundEffect;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.defaultdata.SoundEffectPresetBuilder;
import com.lorreto.audio.preset.Boba2PresetInit;
import com.lorreto.audio.preset.Boba4PresetInit;
import com.lorreto.audio.preset.BobaMiniProPresetInit;
import com.lorreto.audio.preset.DatabaseSeeder;
import com.lorreto.audio.pageview.PageViewReporter;
import com.lorreto.audio.utils.DensityUtils;
import com.lorreto.audio.utils.ImageLoader;
import com.lorreto.audio.utils.InstallationIdHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.NetworkUtils;
import com.lorreto.audio.utils.PermissionUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.view.PrivacyPolicyDialog;
import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.ivAd)
    GifImageView ivAd;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    /**
     * Value shown on the skip label. Ticks are one second apart: it shows 2, then 1, then 0. The
     * tick after showing 0 drops it to -1 and leaves, about three seconds after showAd.
     */
    private int skipCountdown = 2;
    /**
     * Gate for initViews. initData sets it directly on later launches, and onAgree sets it after
     * the user accepts the policy.
     */
    Boolean initReady = false;
    private String picUrl;
    private String jumpUrl;
    /**
     * Set once when the screen leaves. A late ad response is then ignored, and repeated goToMain
     * calls start nothing.
     */
    private boolean navigated;
    /**
     * True on the first-launch dialog path. In that case no ad is requested and no play times are
     * reported, so a timed jump happens instead.
     */
    private Boolean showPolicy = false;
    /**
     * Ends as 1 only when the server enabled the ad and sent a non-empty picture. Any other
     * outcome, including a parse failure, leaves 0, so message 1 navigates.
     */
    private int adEnabled;

    public SplashActivity() {

    }


    private void requestAd() {
        // Fallback: in 1.5 s, message 1 opens the main screen unless an ad became active. This
        // covers no network, errors and a disabled ad. showAd removes this message.
        handler.sendEmptyMessageDelayed(1, 1500);
        if (NetworkUtils.isNetworkAvailable()) {
            ApiClient.getInstance().getApiService().getAdvertisement(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ResponseBody>(this, false) {
                @Override
                public void onSuccess(ResponseBody response) {
                    // The user may already have skipped or tapped through before the response
                    // arrives.
                    if (navigated) return;
                    try {
                        String string = response.string();
                        // Reads data.enable. Missing keys or bad JSON throw into the catch below,
                        // which forces 0 so the fallback still fires.
                        adEnabled = new JSONObject(string).getJSONObject("data").getInt("enable");
                        if (adEnabled == 1) {
                            LogUtils.logDebug("downAdvertisement success : " + string);
                            picUrl = new JSONObject(string).getJSONObject("data").getString("pic");
                            jumpUrl = new JSONObject(string).getJSONObject("data").getString("url");
                            // The picture and link are saved to preferences under "startPage" and
                            // "startPageJumpUrl".
                            SpUtils.put(SplashActivity.this, "startPage", picUrl);
                            SpUtils.put(SplashActivity.this, "startPageJumpUrl", jumpUrl);
                            // adEnabled is already 1 here, so only an empty picture URL takes the
                            // first branch. That branch cancels the ad.
                            if (!(adEnabled == 1 && !picUrl.isEmpty())) {
                                adEnabled = 0;
                            } else {
                                showAd();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        adEnabled = 0;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logDebug("downAdvertisement onError : " + e);
                    // Error handling is left to ProgressSubscriber. adEnabled keeps its default 0,
                    // so the pending message 1 opens the main screen.
                    super.onError(e);
                }
            });

        }

    }


    /**
     * mac 地址处理：去掉分隔符
     */

    public static String formatMac(String mac) {

        // Accepts six hex pairs joined by ':' or '-', in any letter case. A mismatch is only
        // logged, and the value is still stripped and returned.
        if ((!Pattern.compile("(([a-f0-9]{2}:)|([a-f0-9]{2}-)){5}[a-f0-9]{2}", Pattern.CASE_INSENSITIVE).matcher(mac).matches())) {
            LogUtils.logError("=============");
        }
        // For example, "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
        return mac.replaceAll("[:-]", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_splash;
    }

    @Override
    public void initViews() {
        // On the dialog path this runs a second time from onAgree, after initReady has become
        // true.
        if (initReady) {
            checkPermissions();

            initDeviceId();

            initLocalData();

            // The application is told that the policy was accepted only after permissions, the
            // device id and local data are handled.
            LorretoApplication.getInstance().onPrivacyAccepted();

            // A launch URI is only logged here, with its key1 and key2 query values. It does not
            // change where the screen goes.
            Intent intent = getIntent();
            if (intent == null || intent.getData() == null) {
                return;
            }
            Uri uri = intent.getData();
            LogUtils.logDebug("MainActivity uri=" + uri);
            String key1 = uri.getQueryParameter("key1");
            String key2 = uri.getQueryParameter("key2");
            LogUtils.logDebug("MainActivity scheme=" + uri.getScheme() + ",host=" + uri.getHost() + "," +
                    "port=" + uri.getPort() + ",path=" + uri.getPath() + ",query=" + uri.getQuery() + ",key1=" + key1 + "，key2=" + key2);
        }
    }

    private void initDeviceId() {
        // Runs whenever this preference flag is set. The flag is not cleared here.
        if (PreferenceStore.isFlagSet("first_run_local_v2.0.0")) {
            //初始mac地址
            String macValue = InstallationIdHelper.getInstallationId(this);
            LogUtils.logError("========mac:" + macValue);
            String replaceMax = formatMac(macValue);
            // An empty string is skipped because Long.valueOf("", 16) would throw.
            if (!replaceMax.isEmpty()) {
                // Parses as base 16. For example, "aabbccddeeff" gives 187723572702975, since
                // twelve hex digits fit well within a long.
                long macTransl = Long.valueOf(replaceMax, 16);
                LogUtils.logError("========mac formatMac long :" + macTransl);
                SpUtils.put(this, "deviceId", macTransl);
            }
        }

    }

    private void initLocalData() {
        LogUtils.logError("================initFirstDate");
        // One-time database seed: the flag is cleared right after the seed runs.
        if (PreferenceStore.isFlagSet("initSoundDate_Modi_v2.0.0")) {
            DatabaseSeeder.seed();
            PreferenceStore.saveValue("initSoundDate_Modi_v2.0.0", false);
        }
        // On the first run the Boba II presets are built. Otherwise the stored entry with id "7"
        // is checked, and a non-zero first parameter in its group 3 rebuilds the whole Boba II
        // table.
        if (PreferenceStore.isSoundDataBoba2()) {
            Boba2PresetInit.initPresets();
            PreferenceStore.saveSoundDataBoba2(false);
        } else {
            try {
                LocalSoundEffectBeanForBoba2 localById = DatabaseManager.getInstance().selectLocalByIDForBoba2("7");
                if (localById != null) {
                    Gson gson = new Gson();
                    SoundEffectBean soundEffectBean = gson.fromJson(localById.getSoundEffectStr(), SoundEffectBean.class);
                    if (soundEffectBean != null) {
                        LogUtils.logDebug("boba2本地音效" + soundEffectBean.getGroupList().get(3).getParamList().get(0).getParamNo() + " _ "
                                + soundEffectBean.getGroupList().get(3).getParamList().get(0).getParamValue());
                        if (soundEffectBean.getGroupList().get(3).getParamList().get(0).getParamValue() != 0) {
                            DatabaseManager.getInstance().deleteAllForBoba2();
                            DatabaseManager manager = DatabaseManager.getInstance();
                            // The table is rebuilt with one row per preset name, and each row's id
                            // is its index j.
                            for (int j = 0; j < com.lorreto.audio.preset.data.boba2.SoundEffectFactory.soundNames.length; j++) {
                                SoundEffectBean presetBean = new com.lorreto.audio.preset.data.boba2.SoundEffectFactory().buildSoundEffect(j);
                                String data = gson.toJson(presetBean);
                                LocalSoundEffectBeanForBoba2 bean = new LocalSoundEffectBeanForBoba2(Long.valueOf(j), true,
                                        data);
                                manager.insertLocalForBoba2(bean);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (PreferenceStore.isFirstRunBoba()) {
            Boba4PresetInit.initPresets();
            PreferenceStore.saveFirstRunBoba(false);
        } else {
            // Entry 0 is the sample for the Boba sup4 presets. A group 5 with fewer than 16
            // parameters marks the stored presets as stale.
            LocalSoundEffectBeanForBoba localById = DatabaseManager.getInstance().selectLocalByIDForBoba4(String.valueOf(0));
            Gson gson = new Gson();
            SoundEffectBean soundEffectBean = gson.fromJson(localById.getSoundEffectStr(), SoundEffectBean.class);
            LogUtils.logTrace("getIsFirstLocalForCustom" + soundEffectBean.getGroupList().get(5).getParamList().size());
            if (soundEffectBean.getGroupList().get(5).getParamList().size() < 16) {//小于16则删除 所有预设音 重新赋值
                LogUtils.logDebug("getIsFirstLocalForCustom" + soundEffectBean.getGroupList().get(5).getParamList().size());
                DatabaseManager.getInstance().deleteAllLocalForBoba4();
                Boba4PresetInit.initPresets();
                PreferenceStore.saveFirstRunBoba(false);
            }
        }

        if (PreferenceStore.isFirstRunCustom()) {
            seedCustomSoundEffects();
            PreferenceStore.saveFirstRunCustom(false);
        } else {
            // A complete seed stores 8 "Modi" rows. Fewer than that means the whole custom table
            // is cleared and all 24 rows are inserted again.
            List<CustomSoundEffect> boba4List1 = CustomSoundEffectDao2.getInstance().findByName("Modi");
            if (boba4List1.size() < 8) {
                CustomSoundEffectDao2.getInstance().deleteAll();
                seedCustomSoundEffects();
                PreferenceStore.saveFirstRunCustom(false);
            }
        }

        // Called on every launch, but seedDiySoundEffects checks its own first-run flag.
        seedDiySoundEffects();

        // The application is told local data is ready after the custom and DIY seeding, but before
        // the Boba mini pro presets below.
        LorretoApplication.getInstance().onLocalDataReady();

        // This flag has the opposite sense to the others: false, the default, means the presets
        // have not been built yet.
        boolean bobaMiniProFristRun = (boolean) SpUtils.get(this, "boba_mini_pro_frist_run", false);
        if (!bobaMiniProFristRun) {
            BobaMiniProPresetInit.initPresets();
            SpUtils.put(this, "boba_mini_pro_frist_run", true);
        }

    }

    // 1：无广告时进入主页；2：跳过倒计时；3：直接进入主页
    private Handler handler = new Handler() {
        // Each message branch can end in goToMain, and the navigated flag makes a second arrival
        // harmless.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // When an ad is showing, the countdown in message 2 leaves instead.
                if (adEnabled != 1) {
                    goToMain();
                }
            } else if (msg.what == 2) {
                // If the views are already unbound, there is no label to update, so the screen
                // leaves at once.
                if (tvSkip == null) {
                    goToMain();
                    return;
                }
                tvSkip.setText("跳过(" + skipCountdown + ")");
                skipCountdown--;
                // Worked trace: label 2 leaves the value 1, label 1 leaves 0, and label 0 leaves
                // -1, which goes to the main screen.
                if (skipCountdown >= 0) {
                    handler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    goToMain();
                }
            } else if (msg.what == 3) {
                goToMain();
            }

        }
    };

    /**
     * Finishing removes the splash screen from the back stack, so Back from the main screen does
     * not return here.
     */
    private void goToMain() {
        if (navigated) return;
        navigated = true;
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending messages 1, 2 and 3 would otherwise fire after the activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void initData() {
        // "firstLogin" defaults to true, so the policy dialog shows until the user agrees.
        showPolicy = (Boolean) SpUtils.get(this, "firstLogin", true);
        if (showPolicy) {
            PrivacyPolicyDialog.newInstance().setContent(getString(R.string.private_txt)).setConfirmText("同意").setCancelText("退出应用").setListener(new PrivacyPolicyDialog.OnPolicyClickListener() {
                @Override
                public void onDisagree() {
                    // The refusal is reported to UMConfigure, then every activity in the task is
                    // closed.
                    UMConfigure.submitPolicyGrantResult(getApplicationContext(), false);
                    finishAffinity();
                }

                @Override
                public void onAgree() {
                    // initViews is rerun with the gate open. Because showPolicy is still true
                    // there, it schedules message 3 instead of an ad.
                    initReady = true;
                    initViews();
                    SpUtils.put(SplashActivity.this, "firstLogin", false);

                    // The main screen opens right away, so the message 3 scheduled by initViews
                    // finds navigated already set.
                    goToMain();
                }

                @Override
                public void onTermsClick() {
                    openActivity(TermActivity.class);
                }

                @Override
                public void onProtocolClick() {
                    openActivity(ProtocolActivity.class);
                }
            }).show(this);
        } else {
            // The dialog is skipped on later launches, and initViews can now do its work.
            initReady = true;
        }
    }

    private void checkPermissions() {
        String[] PERMISSIONS = {

                Manifest.permission.BLUETOOTH,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
        };
        // If both permissions are held, the screen continues at once. Otherwise it waits for
        // onRequestPermissionsResult, which continues the same way.
        if (PermissionUtils.hasPermissions(this, PERMISSIONS)) {
            if (!showPolicy) {
                requestAd();
            } else {
                handler.sendEmptyMessageDelayed(3, 500);
            }
        } else {
            // Request code 1 is what onRequestPermissionsResult looks for.
            PermissionUtils.requestPermissions(this, PERMISSIONS, 1);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The screen continues whether or not the permissions were granted. grantResults is not
        // read.
        if (requestCode == 1) {
            if (!showPolicy) {
                requestAd();
            } else {
                handler.sendEmptyMessageDelayed(3, 500);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Play-time reporting happens only on later launches.
        if (!showPolicy) {
            reportPlayTimes();
        }
    }

    /**
     * The local play-time records are cleared after any outcome: a success, an unreadable reply,
     * or a network error. They are never sent a second time.
     */
    private void uploadPlayTimes(String params) {
        ApiClient.getInstance().getApiService().uploadUsedTime(LorretoApplication.getInstance().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(SplashActivity.this, false) {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String string = response.string();
                            // "ok" in the message field only changes what is logged. The finally
                            // block clears the records either way.
                            if (new JSONObject(string).getString("message").equals("ok")) {
                                LogUtils.logDebug("记录使用次数发送_接收删除成功");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            com.lorreto.audio.db.DatabaseManager.getInstance().clearPlayTimeDate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("记录使用次数发送_发送数据失败了。。。。。。。" + e);
                        com.lorreto.audio.db.DatabaseManager.getInstance().clearPlayTimeDate();
                    }
                });
    }

    /**
     * Inserts 24 rows: 8 under "Modi", then 8 under "Boba sup4", then 8 under "Boba II". Each
     * row's effect is stored as JSON.
     */
    private void seedCustomSoundEffects() {
        SoundEffectPresetBuilder soundEffectPresetBuilder;
        com.lorreto.audio.preset.data.boba4.SoundEffectFactory boba4Factory;
        com.lorreto.audio.preset.data.boba2.SoundEffectFactory boba2Factory;
        CustomSoundEffect localSoundEffectBean;
        Gson gson = new Gson();
        for (int i = 0; i < 8; i++) {
            soundEffectPresetBuilder = new SoundEffectPresetBuilder();
            SoundEffectBean soundEffectBean = soundEffectPresetBuilder.buildSoundEffect(i);
            String data = gson.toJson(soundEffectBean);
            localSoundEffectBean = new CustomSoundEffect("Modi", data);
            CustomSoundEffectDao2.getInstance().insert(localSoundEffectBean);
        }

        for (int i = 0; i < 8; i++) {
            boba4Factory = new com.lorreto.audio.preset.data.boba4.SoundEffectFactory();
            SoundEffectBean soundEffectBean = boba4Factory.createSoundEffect(i);
            String data = gson.toJson(soundEffectBean);
            localSoundEffectBean = new CustomSoundEffect("Boba sup4", data);
            CustomSoundEffectDao2.getInstance().insert(localSoundEffectBean);
        }


        for (int i = 0; i < 8; i++) {
            boba2Factory = new com.lorreto.audio.preset.data.boba2.SoundEffectFactory();
            SoundEffectBean soundEffectBean = boba2Factory.buildSoundEffect(i);
            String data = gson.toJson(soundEffectBean);
            localSoundEffectBean = new CustomSoundEffect("Boba II", data);
            CustomSoundEffectDao2.getInstance().insert(localSoundEffectBean);
        }

    }

    /**
     * Runs only while "diy_frist_run" is true. For each of the three names it fills DIY slots 1 to
     * 3 from the PreferenceStore defaults.
     */
    private void seedDiySoundEffects() {
        Gson gson = new Gson();
        Boolean diyFristRun = (Boolean) SpUtils.get(SplashActivity.this, "diy_frist_run", true);
        if (diyFristRun) {
            // A slot is filled only when it is empty, so rows that already exist are kept.
            if (DiySoundEffectDao.getInstance().getSoundEffect("Modi", 1) == null) {
                SoundEffectBean bean = PreferenceStore.getDiy1();
                String data = gson.toJson(bean);
                DiySoundEffectBean effect = new DiySoundEffectBean(null, 1, bean.getSoundName(), "Modi",
                        data);
                DiySoundEffectDao.getInstance().insert(effect);
            }

            if (DiySoundEffectDao.getInstance().getSoundEffect("Modi", 2) == null) {
                SoundEffectBean bean = PreferenceStore.getDiy2();
                String data = gson.toJson(bean);
                DiySoundEffectBean effect = new DiySoundEffectBean(null, 2, bean.getSoundName(), "Modi",
                        data);
                DiySoundEffectDao.getInstance().insert(effect);
            }

            if (DiySoundEffectDao.getInstance().getSoundEffect("Modi", 3) == null) {
                SoundEffectBean bean = PreferenceStore.getDiy3();
                String data = gson.toJson(bean);
                DiySoundEffectBean effect = new DiySoundEffectBean(null, 3, bean.getSoundName(), "Modi",
                        data);
                DiySoundEffectDao.getInstance().insert(effect);
            }

            if (DiySoundEffectDao.getInstance().getSoundEffect("Boba II", 1) == null) {
                SoundEffectBean bean = PreferenceStore.getDiy1Boba2();
                String data = gson.toJson(bean);
                DiySoundEffectBean effect = new DiySoundEffectBean(null, 1, bean.getSoundName(), "Boba II",
                        data);
                DiySoundEffectDao.getInstance().insert(effect);
            }

            if (DiySoundEffectDao.getInstance().getSoundEffect("Boba II", 2) == null) {
                SoundEffectBean bean = PreferenceStore.getDiy2Boba2();
                String data = gson.toJson(bean);
                DiySoundEffectBean effect = new DiySoundEffectBean(null, 2, bean.getSoundName(), "Boba II",
                        data);
                DiySoundEffectDao.getInstance().insert(effect);
            }

            if (DiySoundEffectDao.getInstance().getSoundEffect("Boba II", 3) == null) {
                SoundEffectBean bean = PreferenceStore.getDiy3Boba2();
                String data = gson.toJson(bean);
                DiySoundEffectBean effect = new DiySoundEffectBean(null, 3, bean.getSoundName(), "Boba II",
                        data);
                DiySoundEffectDao.getInstance().insert(effect);
            }

            if (DiySoundEffectDao.getInstance().getSoundEffect("Boba sup4", 1) == null) {
                SoundEffectBean bean = PreferenceStore.getDiy1Boba();
                String data = gson.toJson(bean);
                DiySoundEffectBean effect = new DiySoundEffectBean(null, 1, bean.getSoundName(), "Boba sup4",
                        data);
                DiySoundEffectDao.getInstance().insert(effect);
            }

            if (DiySoundEffectDao.getInstance().getSoundEffect("Boba sup4", 2) == null) {
                SoundEffectBean bean = PreferenceStore.getDiy2Boba();
                String data = gson.toJson(bean);
                DiySoundEffectBean effect = new DiySoundEffectBean(null, 2, bean.getSoundName(), "Boba sup4",
                        data);
                DiySoundEffectDao.getInstance().insert(effect);
            }

            if (DiySoundEffectDao.getInstance().getSoundEffect("Boba sup4", 3) == null) {
                SoundEffectBean bean = PreferenceStore.getDiy3Boba();
                String data = gson.toJson(bean);
                DiySoundEffectBean effect = new DiySoundEffectBean(null, 3, bean.getSoundName(), "Boba sup4",
                        data);
                DiySoundEffectDao.getInstance().insert(effect);
            }
            // The flag is cleared after all nine checks, so this runs once.
            SpUtils.put(SplashActivity.this, "diy_frist_run", false);
        }

    }

    /**
     * The page-view upload always starts first. Play-time records are sent only when some exist
     * and a token is present.
     */
    private void reportPlayTimes() {
        PageViewReporter.upload(this);

        List<ObjListBean> objListBeans = com.lorreto.audio.db.DatabaseManager.getInstance().selectPalyTimes();
        LogUtils.logError("记录使用次数发送 size :" + objListBeans.size());
        if (objListBeans.size() > 0) {
            for (int i = 0; i < objListBeans.size(); i++) {
                LogUtils.logDebug("记录使用次数发送——objListBeans:" + objListBeans.get(i).getId() + "_" + objListBeans.get(i).getType() + "_" + objListBeans.get(i).getUsedTime() + "_");
            }
            UsedTimeBean usedTimeBean = new UsedTimeBean();
            UsedTimeBean.DataBean dataBean = new UsedTimeBean.DataBean();
            // The records are wrapped as data.objList inside a UsedTimeBean before being
            // serialized.
            dataBean.setObjList(objListBeans);
            usedTimeBean.setData(dataBean);
            Gson gson = new Gson();
            // The JSON is encoded with the default charset and decoded as UTF-8. On Android both
            // are UTF-8, so the text comes back unchanged.
            byte[] bytes = gson.toJson(usedTimeBean).getBytes();
            String params = null;
            try {
                params = new String(bytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If decoding fails, the records are dropped rather than kept.
                com.lorreto.audio.db.DatabaseManager.getInstance().clearPlayTimeDate();
                return;
            }
            LogUtils.logError("记录使用次数发送:" + params);
            // With an empty token nothing is sent, and the records stay stored for a later resume.
            if (!LorretoApplication.getInstance().getToken().isEmpty()) {
                uploadPlayTimes(params);
            }

        }

    }

    @OnClick({R.id.ivAd, R.id.tvSkip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAd:
                // Tapping the ad does nothing until a link is known. Setting navigated first stops
                // the countdown from also opening the main screen.
                if (jumpUrl != null && !jumpUrl.isEmpty()) {
                    navigated = true;
                    Uri uri = Uri.parse(jumpUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The link opens in its own task. This screen finishes without starting the
                    // main screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tvSkip:
                goToMain();
                break;
        }
    }

    private void showAd() {
        // The skip label appears before the picture starts loading.
        tvSkip.setVisibility(View.VISIBLE);
        if (adEnabled == 0) {
            return;
        }
        // Cancels the 1.5 s fallback and starts the one-second countdown.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(2, 1000);
        // 判断图片是不是 gif 格式
        if (picUrl.contains("gif")) {
            ImageLoader.loadImageAsIs(SplashActivity.this, picUrl, ivAd);
        } else {
            ImageLoader.loadSplashBackground(SplashActivity.this, picUrl, ivAd);
        }

        ivAd.setVisibility(View.VISIBLE);
    }
}
