package com.lorreto.audio.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.BlackStatusBean;
import com.lorreto.audio.bean.DeviceListBean;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.OpenAppBean;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.SenWebInfo;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;
import com.lorreto.audio.bean.TokenVerifyBean;
import com.lorreto.audio.bean.UpdateBean;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.dao2.TiaoParamDao;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.download2.DownInfoBean;
import com.lorreto.audio.download2.DownloadCallback;
import com.lorreto.audio.download2.DownloadManager;
import com.lorreto.audio.event.ByteArrayHolder;
import com.lorreto.audio.event.CustomParamSync;
import com.lorreto.audio.event.DeviceConnectedEvent;
import com.lorreto.audio.event.GenreIdChangeEvent;
import com.lorreto.audio.event.IndexFlagHolder;
import com.lorreto.audio.event.PlaybackFinishedEvent;
import com.lorreto.audio.event.RemoteControlEvent;
import com.lorreto.audio.event.ResetPresetEvent;
import com.lorreto.audio.event.SaveSpecialEvent;
import com.lorreto.audio.event.ShowConnectStatusTipDialogEvent;
import com.lorreto.audio.event.SignSuccessEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.DataUpdateEvent;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.fragment.CloundFragment;
import com.lorreto.audio.fragment.LiveFragment;
import com.lorreto.audio.fragment.MainFragment;
import com.lorreto.audio.fragment.MineFragment;
import com.lorreto.audio.fragment.dialog.SignDialog;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.LoadingDialog;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BleService;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.ByteUtils;
import com.lorreto.audio.bluetooth.ConnectionListener;
import com.lorreto.audio.bluetooth.DeviceInfoBean;
import com.lorreto.audio.bluetooth.MessageEvent;
import com.lorreto.audio.bluetooth.ScanCallback;
import com.lorreto.audio.bluetooth.ScanDeviceActivity;
import com.lorreto.audio.bluetooth.TaskExecutor;
import com.lorreto.audio.pageview.PageViewReporter;
import com.lorreto.audio.utils.ChannelHelper;
import com.lorreto.audio.utils.ClipboardUtils;
import com.lorreto.audio.utils.DeviceInfoUtils;
import com.lorreto.audio.utils.DeviceUtils;
import com.lorreto.audio.utils.DiyOptionDialog;
import com.lorreto.audio.utils.LoadingDialogUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.view.AdsorbentViews;
import com.lorreto.audio.view.CustomBottomTabView;
import com.lorreto.audio.view.MyBt;
import com.lorreto.audio.viewauto.cache.CacheUpdateUtil;
import com.lorreto.audio.viewauto.cache.ProductCache;
import com.lorreto.audio.viewauto.cache.SoundEffectStore;
import com.lorreto.audio.viewauto.cache.SoundRuleParser;
import com.lorreto.audio.viewauto.listener.ItemSelectListener;
import com.lorreto.audio.viewauto.layout.ParamLookup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tab)
    TabLayout mainTab;
    @BindView(R.id.model)
    FrameLayout model;

    public static final String LOGIN_REFRESH_SIGN = "LoginActivity_refershSign";

    ArrayList<Fragment> fragments;

    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    CustomBottomTabView soundTab;
    CustomBottomTabView cloudTab;
    CustomBottomTabView mineTab;
    CustomBottomTabView liveTab;
    private long lastBackPressTime = 0;


    @BindView(R.id.float_points)
    AdsorbentViews mFloatPoints;
    @BindView(R.id.btn_bg)
    MyBt mMyBtBg;
    @BindView(R.id.btn_sign_close)
    Button mBtnClose;


    // ================= 播放相关成员变量 =================
    private MediaPlayer mediaPlayer;
    private PlayTimerTask playTimerTask;
    private boolean isPlaying;
    private boolean isStopped = true;
    private boolean isDownloading = false;
    private int duration;
    private int playPercent = 0;
    long playPosition = 0;

    private SpecialEffectLiveListBean pendingEffect;
    private int downloadIndex = 0;
    private boolean specialDownloading;
    private int musicTime;
    private int downloadState;
    private int volume;
    @BindView(R.id.ll_play_bar)
    LinearLayout mLlPalyBar;
    @BindView(R.id.player_btn)
    TextView mTvPlayBtn;
    @BindView(R.id.play_name)
    TextView mTvPlayName;
    @BindView(R.id.playProgress)
    ProgressBar mPlayProbar;

    public long floatPointsInterval = 5 * 60 * 1000;// 5分钟

    private Runnable floatPointsRunnable = new Runnable() {
        @Override
        public void run() {
            refreshLoopData();
            if (mFloatPoints != null) {
                mFloatPoints.postDelayed(this, floatPointsInterval);// 控制间隔时间
            }
        }
    };

    /**
     * 获取设备列表，根据当前设备的产品ID查找genreId
     */
    private void requestDeviceList(int page, int pageSize) {

        int findGenreId = ProductCache.getGenreId(LorretoApplication.getInstance().getProductName());
        if (findGenreId >= 0) {
            //缓存中有直接取
            PreferenceStore.saveGenreId(findGenreId);
            LorretoApplication.getInstance().setGenreId(findGenreId);
            EventBus.getDefault().post(new GenreIdChangeEvent());
            checkBlacklistStatus();
        } else {
            ApiClient.getInstance().getApiService().getDeviceList(page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<BaseBean<ArrayList<DeviceListBean>>>(this, false) {
                @Override
                public void onSuccess(BaseBean<ArrayList<DeviceListBean>> o) {
                    try {
                        LogUtils.logError("设备列表" + o.toString());
                        ArrayList<DeviceListBean> deviceListBeans = o.getData();
                        if (deviceListBeans.size() > 0) {
                            String jsonString = new Gson().toJson(deviceListBeans);
                            SpUtils.put(MainActivity.this, "Genreid_device_list", jsonString);
                        }
                        for (DeviceListBean deviceListBean : deviceListBeans) {
                            if (PreferenceStore.getBlueDeviceInfo().getProductId().equalsIgnoreCase(deviceListBean.getProductId())) {
                                LogUtils.logDebug("设备列表" + "2222 " + deviceListBean.getGenreId());
                                PreferenceStore.saveGenreId(deviceListBean.getGenreId());
                                LorretoApplication.getInstance().setGenreId(deviceListBean.getGenreId());
                                EventBus.getDefault().post(new GenreIdChangeEvent());
                                break;
                            }
                        }
                        checkBlacklistStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    //通过本地缓存的Genreid_device_list 查找
                    String list = (String) SpUtils.get(MainActivity.this, "Genreid_device_list", "");
                    if (null != list) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<DeviceListBean> listBeans = gson.fromJson(list, new TypeToken<ArrayList<DeviceListBean>>() {
                            }.getType());
                            for (DeviceListBean deviceListBean : listBeans) {
                                if (PreferenceStore.getBlueDeviceInfo().getProductId().equalsIgnoreCase(deviceListBean.getProductId())) {
                                    LogUtils.logDebug("设备列表" + "111 " + deviceListBean.getGenreId());
                                    PreferenceStore.saveGenreId(deviceListBean.getGenreId());
                                    LorretoApplication.getInstance().setGenreId(deviceListBean.getGenreId());
                                    EventBus.getDefault().post(new GenreIdChangeEvent());
                                    break;
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * 查找特效时长
     */
    private long getEffectDuration(SpecialEffectLiveListBean effectBean) {
        for (Map.Entry<String, String> entry : AppConfig.SPECIAL_EFFECT_ASSETS.entrySet()) {
            if (entry.getValue().contains(effectBean.getName())) {
                return getAssetDuration(entry.getValue());
            }
        }
        String savePath = AppConfig.SPECIAL_EFFECT_DIR + File.separator + effectBean.getName() + ".mp3";
        File file = new File(savePath);
        if (file.exists() && file.length() != 0) {
            return getFileDuration(savePath);
        }
        return 0;
    }


    private void loadPresetValues() {
        final int productType = LorretoApplication.getInstance().getGenreId();
        if (productType == -1) {
            EventBus.getDefault().post(new StringHolder(getClass().getName()));
            return;
        }
        ApiClient.getInstance().getApiService().getPresetValues(productType, LorretoApplication.getInstance().getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<PresuppositionValueBean>(this, false) {
            @Override
            public void onSuccess(PresuppositionValueBean o) {
                try {
                    if (productType == 1) {
                        if (!o.getData().isEmpty()) {
                            if (!(o.getData().get(0).getAppSoundDtoList().isEmpty())) {
                                LorretoApplication.getInstance().setPresetValues(o);
                                LogUtils.logError("预设值列表Mainactivity接口请求" + o.toString());
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private long getAssetDuration(String assetname) {
        long mediaDuration = 0;
        try {
            AssetFileDescriptor afd = getAssets().openFd("specialEffects/" + assetname);
            if (mediaPlayer == null) {
                initMediaPlayer();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop(); //停止播放
            }

            mediaPlayer.reset(); //从播放状态变成空闲状态
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()); //设置数据源
            mediaPlayer.prepare(); //进入到准备状态
            mediaDuration = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            mediaDuration = 0;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            onPlaybackFinished();
        }
        return mediaDuration;
    }


    @Override
    public void refreshLoopData() {
        if (!LorretoApplication.getInstance().isLogin()) {//未登录
            mMyBtBg.setBackgroundResource(R.mipmap.sign_in1);
            if (LorretoApplication.getInstance().isSigned()) {
                mFloatPoints.setVisibility(View.GONE);
            }
            return;
        }

        try {
            String phoneModel = DeviceUtils.getDeviceModel();
            String systemVersion = DeviceUtils.getOsVersion();
            String versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            ApiClient.getInstance().getApiService().openApp(LorretoApplication.getInstance().getToken(), phoneModel, systemVersion, versionName, 1, "", new ChannelHelper().getChannelName(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<BaseBean<OpenAppBean>>(this, false) {
                @Override
                public void onSuccess(BaseBean<OpenAppBean> o) {
                    LogUtils.logError("上传软件打开信息成功");
                    LorretoApplication.getInstance().setSigned(o.getData().isSign());
                    if (LorretoApplication.getInstance().isSigned()) {
                        mFloatPoints.setVisibility(View.GONE);
                    }
                    mMyBtBg.setBackgroundResource(LorretoApplication.getInstance().isSigned() ? R.mipmap.sign_in2 : R.mipmap.sign_in1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class PlayTimerTask implements Runnable {
        @Override
        public void run() {
            Runnable updateThread = new Runnable() {
                @Override
                public void run() {
                    if (isDownloading) {
                        playPercent = (int) (playPosition / (float) duration * 100);
                        LoadingDialog.getInstance(MainActivity.this).updateTip((playPercent <= 100 ? playPercent : 100) + "%");
                    } else {
                        mPlayProbar.setProgress((int) playPosition);
                    }
                }
            };
            while (!isStopped) {
                if (playPosition > duration) {
                    LogUtils.logError("播放完成了");
                    LogUtils.logInfo("特效保存********PlayTimerThread*************播放结束**************************");
                    onPlaybackFinished();
                } else {
                    playPosition += 10;
                    runOnUiThread(updateThread);
                    SystemClock.sleep(10);

                }
            }
        }
    }

    /**
     * 播放本地文件
     *
     * @param fileName 文件地址
     */
    private void playLocalFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            ToastCompat.showToast("文件不存在");
            return;
        }
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop(); //停止播放
        }
        mediaPlayer.reset(); //从播放状态变成空闲状态
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            resetPlayState();
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 播放assets文件
     *
     * @param assetsName 文件地址
     */
    private void playAssetFile(String assetsName) {
        LogUtils.logError("assets特效文件地址：" + assetsName);
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop(); //停止播放
        }

        mediaPlayer.reset(); //从播放状态变成空闲状态
        try {
            AssetFileDescriptor afd = getAssets().openFd("specialEffects/" + assetsName);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()); //设置数据源
            resetPlayState();
            mediaPlayer.prepareAsync(); //进入到准备状态

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlaybackFinished() {
        LogUtils.logInfo("特效保存*********************播放结束**************************");
        if (musicTime > 0) {
            musicTime = 0;
            isDownloading = false;
            specialDownloading = false;
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logInfo("特效保存*********************播放结束*********延迟600毫秒*****************");
                    SystemClock.sleep(400);
                    setBleValue(4, 0, 0);
                }
            });

        }
        mediaPlayer.reset();
        resetPlayState();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPlayProbar.setProgress((int) duration);
                mPlayProbar.setProgress(0);
                mTvPlayBtn.setSelected(false);
                mLlPalyBar.setVisibility(View.GONE);
                EventBus.getDefault().post(new PlaybackFinishedEvent());
            }
        });
    }

    private void resetPlayState() {
        isPlaying = false;
        isStopped = true;
        playPosition = 0;
        duration = 0;


    }

    @Override
    public void initData() {
        initMediaPlayer();
        mTvPlayBtn.setOnClickListener(v -> {
            if (mediaPlayer != null) {
                if (isPlaying) {
                    mediaPlayer.pause(); //暂停数据
                    isPlaying = false;
                    isStopped = true;
                    mTvPlayBtn.setSelected(false);
                } else {
                    LogUtils.logError("又开始播放了!!!");
                    try {
                        mediaPlayer.start();
                        isPlaying = true;
                        isStopped = false;
                        new Thread(playTimerTask).start();
                        mTvPlayBtn.setSelected(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logError("player已经reset了");
                    }
                }
            }
        });
        mFloatPoints.setListener(new AdsorbentViews.OnAdsorbentClickListener() {
            @Override
            public void onAdsorbentClick(View view) {
                if (!LorretoApplication.getInstance().isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                } else { //已登录

                    if (LorretoApplication.getInstance().isSigned()) {
                        ToastCompat.showToast("请勿重复签到！");
                        return;
                    }

                    ApiClient.newInstance(false).getApiService().signIn(LorretoApplication.getInstance().getToken())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressSubscriber<BaseBean>(MainActivity.this, false) {
                                @Override
                                public void onSuccess(BaseBean data) {
                                    if (data.isOk()) {
                                        LorretoApplication.getInstance().setSigned(true);
                                        EventBus.getDefault().post(new SignSuccessEvent());
                                        mMyBtBg.setBackgroundResource(R.mipmap.sign_in2);

                                        SignDialog signDialog = new SignDialog();
                                        signDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.sign_dialog);
                                        signDialog.setListener(dialog -> {
                                            openWebPage(new SenWebInfo(SenWebInfo.SenWebType.Points_Mall, false, false), true);
                                            dialog.dismiss();
                                        });
                                        mFloatPoints.setVisibility(View.GONE);
                                        signDialog.show(getSupportFragmentManager(), "sign");

                                    } else if (data.getStatus() == 5001) {
                                        ToastCompat.showToast(data.getMessage());
                                        refreshLoopData();

                                    } else if (data.getStatus() == 5002) {
                                        ToastCompat.showToast(data.getMessage());
                                    }
                                }
                            });
                }
            }
        });
        mBtnClose.setOnClickListener(v -> mFloatPoints.setVisibility(View.GONE));

        if (mFloatPoints != null) {
            mFloatPoints.postDelayed(floatPointsRunnable, floatPointsInterval);
        }

    }

    private void initTabs(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag1 = "frag1";
        String tag3 = "frag3";
        String tag4 = "frag4";

        String tag5 = "frag5";
        if (savedInstanceState != null) {
            // These were previously added
            fragments.add(fragmentManager.findFragmentByTag(tag1));
            fragments.add(fragmentManager.findFragmentByTag(tag3));
            fragments.add(fragmentManager.findFragmentByTag(tag4));
            fragments.add(fragmentManager.findFragmentByTag(tag5));
        } else {
            // This is the first time through

            fragments.add(new LiveFragment());
            fragments.add(new MainFragment());

            fragments.add(new CloundFragment());
            fragments.add(new MineFragment());

        }
        // Add them to the FragmentManager
        if (!fragments.get(0).isAdded()) {
            transaction.add(R.id.model, fragments.get(0), tag1);
        }

        if (!fragments.get(1).isAdded()) {
            transaction.add(R.id.model, fragments.get(1), tag3);
        }

        if (!fragments.get(2).isAdded()) {
            transaction.add(R.id.model, fragments.get(2), tag4);
        }

        if (!fragments.get(3).isAdded()) {
            transaction.add(R.id.model, fragments.get(3), tag5);
        }
        // Hide all fragments, then show the first one
        transaction.hide(fragments.get(0));
        transaction.hide(fragments.get(1));
        transaction.hide(fragments.get(2));


        transaction.hide(fragments.get(3));
        transaction.show(fragments.get(0));
        // Commit the transaction
        transaction.commit();
        currentFragment = fragments.get(0);

        mainTab.setTabMode(TabLayout.MODE_FIXED);
        soundTab = new CustomBottomTabView(this);
        soundTab.setIvReccouce(R.drawable.tabdrawable1);
        soundTab.setTvText("音效调节");
        cloudTab = new CustomBottomTabView(this);
        cloudTab.setIvReccouce(R.drawable.tabdrawable3);
        cloudTab.setTvText("云音效");
        mineTab = new CustomBottomTabView(this);
        mineTab.setIvReccouce(R.drawable.tabdrawable4);
        mineTab.setTvText("我的");
        liveTab = new CustomBottomTabView(this);
        liveTab.setIvReccouce(R.drawable.tabdrawable5);
        liveTab.setTvText("一键直播");

        mainTab.addTab(mainTab.newTab().setCustomView(liveTab));
        mainTab.addTab(mainTab.newTab().setCustomView(soundTab));
        mainTab.addTab(mainTab.newTab().setCustomView(cloudTab));
        mainTab.addTab(mainTab.newTab().setCustomView(mineTab));


        mainTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.logError("tab点击:" + tab.getPosition());
                fragmentManager.beginTransaction().hide(currentFragment).show(fragments.get(tab.getPosition())).commitAllowingStateLoss();
                currentFragment = (Fragment) fragments.get(tab.getPosition());
                if (tab.getPosition() == 0) {
                    PageViewReporter.report(MainActivity.this, "1101", 2);
                } else if (tab.getPosition() == 1) {
                    PageViewReporter.report(MainActivity.this, "1103", 2);
                } else if (tab.getPosition() == 2) {
                    PageViewReporter.report(MainActivity.this, "1104", 2);
                } else if (tab.getPosition() == 3) {
                    PageViewReporter.report(MainActivity.this, "1105", 2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.logError("tabonTabUnselected:" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.logError("tabonTabReselected:" + tab.getPosition());
            }
        });
        liveTab.setSelect(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTabs(savedInstanceState);
        loadPresetValues();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug("pageView  mian onDestroy。。。。。。。 ");
        resetSpecialState();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != mFloatPoints) {
            mFloatPoints.removeCallbacks(floatPointsRunnable);
        }
        PreferenceStore.saveApplicationSound(LorretoApplication.getInstance().getCurrentSoundEffect());
        PreferenceStore.saveDiyItemClick(0);
        if (!isChangingConfigurations()) {
            System.exit(0);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.logDebug("TipDialogUtils_______showConnectDialog:" + (System.currentTimeMillis() - lastBackPressTime));
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次即将退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                if (!(boolean) SpUtils.get(this, "sendChannelData", false)) {
                    ApiClient.getInstance().getApiService().sendChannelInfo(new ChannelHelper().getChannelName(this), LorretoApplication.getInstance().getToken().isEmpty() ? 2 : 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ResponseBody>(this, false) {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            SpUtils.put(MainActivity.this, "sendChannelData", true);
                            LogUtils.logInfo("发送渠道信息。。。。。。。。。。。。。。。" + new ChannelHelper().getChannelName(MainActivity.this));
                        }
                    });
                }
                PageViewReporter.report(MainActivity.this, AppConfig.EXIT_PAGE_ID, 1);
                PreferenceStore.saveApplicationSound(LorretoApplication.getInstance().getCurrentSoundEffect());
                TipDialog.getInstance().setMessage("您确定退出？").setConfirmText("退出").setCancelText(getString(R.string.cancel)).setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bleService.stopScan();
        LogUtils.logDebug("pageView  mian onPause。。。。。。。 ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            playPosition = mediaPlayer.getCurrentPosition();
            LogUtils.logDebug("onVisible PlayTimerThread onResume" + playPosition);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logDebug("pageView  mian onStop。。。。。。。 ");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onBleServiceConnected() {
        super.onBleServiceConnected();
        TaskExecutor.getInstance().execute(new ReconnectTask());
    }

    @Override
    public void bindBleService() {
        ApiClient.getInstance().getApiService().verifyToken(LorretoApplication.getInstance().getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<BaseBean<TokenVerifyBean>>(this, false) {
            @Override
            public void onSuccess(BaseBean<TokenVerifyBean> baseBean) {
                if (baseBean.getData() != null) {
                    if (baseBean.getData().getLoseEfficacy() == 1) {
                        SpUtils.put(MainActivity.this, "loginStatus", false);
                        SpUtils.put(MainActivity.this, "token", "");
                        LorretoApplication.getInstance().setToken("");
                    }

                }

            }
        });
    }

    private class ReconnectTask implements Runnable {
        private BluetoothConnectionManager bleManager = BluetoothConnectionManager.getInstance();
        private BluetoothAdapter bluetoothAdapter = bleManager.getAdapter();

        @Override
        public void run() {
            SystemClock.sleep(200);


            if (LorretoApplication.getInstance().autoConnectDisabled)
                return;

            if (!bluetoothAdapter.isEnabled()) {//只有在手机蓝牙打开的情况下
                return;
            }

            if (bleManager.isConnected()) {//只有在没有连接的情况下
                return;
            }

            int obtainedState, HEADSET, HEALTH;
            obtainedState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            HEADSET = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            HEALTH = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            if (obtainedState == BluetoothProfile.STATE_CONNECTED) {
            } else if (HEADSET == BluetoothProfile.STATE_CONNECTED) {
                obtainedState = HEADSET;
            } else if (HEALTH == BluetoothProfile.STATE_CONNECTED) {
                obtainedState = HEALTH;
            } else {
                obtainedState = -1;
            }

            if (obtainedState != -1) {
                BluetoothProfile.ServiceListener mServiceListener = new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        List<BluetoothDevice> mDevices = proxy.getConnectedDevices();
                        if (mDevices != null && mDevices.size() > 0) {
                            BluetoothDevice device = null;
                            for (BluetoothDevice bluetoothDevice : mDevices) {
                                if (com.lorreto.audio.bluetooth.DeviceUtils.isKnownDevice(bluetoothDevice.getName()))
                                    device = bluetoothDevice;
                            }
                            if (device != null) {
                                if (LorretoApplication.getInstance().autoConnectDisabled)
                                    return;
                                //判断蓝牙名是否重复
                                if (com.lorreto.audio.bluetooth.DeviceUtils.hasDuplicateBluetoothName(device.getName())) {
                                    bleManager.setDevice(device);
                                    bleManager.connectSocket();
                                } else {
                                    //判断蓝牙名是否属于设备
                                    String currName = com.lorreto.audio.bluetooth.DeviceUtils.resolveDeviceName(device.getName());
                                    if (com.lorreto.audio.bluetooth.DeviceUtils.containsDeviceName(currName)) {
                                        //判断是否需要升级
                                        boolean need = CacheUpdateUtil.needsUpdate(currName);
                                        if (!need) {
                                            bleManager.setDevice(device);
                                            bleManager.connectSocket();
                                        } else {
                                            showPairingTip(null);
                                        }
                                    } else {
                                        bleManager.setDevice(device);
                                        bleManager.connectSocket();
                                    }
                                }
                            } else {
                                startBleScan();
                            }
                        } else {
                            startBleScan();
                        }
                        try {
                            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, proxy);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                    }
                };
                try {
                    bluetoothAdapter.getProfileProxy(LorretoApplication.getInstance().getApplicationContext(), mServiceListener, obtainedState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startBleScan();
            }

        }
    }

    private void showPairingTip(final BluetoothDevice device) {
        final WindowManager[] view = {(WindowManager) getSystemService(Context.WINDOW_SERVICE)};
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_tips, null);
        TextView tips = (TextView) inflate.findViewById(R.id.tv_tips);
        if (view[0] != null) {

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.y = (int) getResources().getDimension(R.dimen.y30);
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp65);

            layoutParams.windowAnimations = R.style.popwindowAnimStyle;
            view[0].addView(inflate, layoutParams);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view[0] != null) {
                        view[0].removeViewImmediate(inflate);
                        view[0] = null;
                    }
                }
            });
            tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view[0] != null) {
                        view[0].removeViewImmediate(inflate);
                        view[0] = null;
                    }
                    if (device != null) {
                        LoadingDialogUtils.showDialog(MainActivity.this, device.getName() + "配对中...");
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (BluetoothConnectionManager.getInstance() != null)
                                    BluetoothConnectionManager.getInstance().connectProfile(device, new ConnectionListener() {
                                        @Override
                                        public void onConnected() {
                                            LoadingDialogUtils.dismissDialog();
                                        }

                                        @Override
                                        public void onDisconnected() {
                                            LoadingDialogUtils.dismissDialog();
                                        }
                                    });
                            }
                        });
                    } else {
                        openActivity(ScanDeviceActivity.class);
                    }
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view[0] != null) {
                        view[0].removeViewImmediate(inflate);
                        view[0] = null;

                    }
                }
            }, 20 * 1000);
        }
    }

    @SuppressLint("MissingPermission")
    private void startBleScan() {
        if (bleService != null) {
            bleService.startScan(new ScanCallback() {
                @Override
                public void onDeviceFound(List<BluetoothDevice> devices, BluetoothDevice mDevice) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPairingTip(mDevice);
                        }
                    });
                }

                @Override
                public void onScanStarted() {

                }

                @Override
                public void onScanFinished(List<BluetoothDevice> devices) {

                }
            });
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case 28:
                if (!messageEvent.success) {
                    dismissLoadingDelayed();
                    ToastHelper.showLongToast(this, "自定义参数同步失败");
                }
                break;
            case 101:
                if (!com.lorreto.audio.bluetooth.DeviceUtils.hasDuplicateBluetoothName(BluetoothConnectionManager.getInstance().getDeviceName())) {
                    syncCustomParam();
                }
                break;
            case MessageEvent.DEVICE_BOUND: {
                if (LorretoApplication.getInstance().autoConnectDisabled)
                    return;
                if (messageEvent.success && BluetoothConnectionManager.getInstance().getDevice() != null) {
                    //判断是否属于设备
                    String deviceName = com.lorreto.audio.bluetooth.DeviceUtils.resolveDeviceName(BluetoothConnectionManager.getInstance().getDeviceName());
                    if (com.lorreto.audio.bluetooth.DeviceUtils.containsDeviceName(deviceName)) {
                        //判断是否需要升级
                        boolean need = CacheUpdateUtil.needsUpdate(deviceName);
                        if (need) {
                            showPairingTip(null);
                            BluetoothConnectionManager.getInstance().disconnect();
                            return;
                        }
                        LorretoApplication.getInstance().saveLastDevice(BluetoothConnectionManager.getInstance().getDeviceName());
                        EventBus.getDefault().post(new DeviceConnectedEvent());
                        // 连接后进行自定义参数同步
                        syncCustomParam();
                    }
                } else {
                    BluetoothConnectionManager.getInstance().disconnect();
                    ToastHelper.showLongToast(this, "设备产品ID为空，连接出现问题");
                }
                break;
            }
            case 109:
                if (messageEvent.success) {
                    TaskExecutor.getInstance().execute(new ReconnectTask());
                } else {
                    if (!BluetoothConnectionManager.getInstance().isConnected()) {
                        if (musicTime > 0) {
                            ToastHelper.showLongToast(this, "蓝牙断开，特效下载失败");
                            downloadState = 0;
                            musicTime = 0;
                            specialDownloading = false;
                            onPlaybackFinished();
                        }
                        resetSpecialState();
                    }
                }
                break;
            case 115:
                if (!messageEvent.success) {
                    ToastHelper.showLongToast(this, "下载失败");
                    downloadState = 0;
                    musicTime = 0;
                    specialDownloading = false;
                    resetSpecialState();
                }
                break;
            case 1012:
                syncCustomParam();
                break;
        }
    }


    private void applyCustomParams(final String mDeviceName, int group, byte[] data, boolean isEnd) {
        HomeData mHomeData = ProductCacheDao.getInstance().getHomeData(mDeviceName);
        int num = -1;
        for (int i = 0; i < mHomeData.getSoundList().size(); i++) {
            if (mHomeData.getSoundList().get(i).getType() == 6) {
                num++;
                if (group == num + 1) {
                    DefaultSoundBean bean = DefaultSoundDao.getInstance().findByNameAndIndex(mDeviceName, i);
                    if (bean == null) {
                        LogUtils.logDebug("bean为空!");
                        return;
                    }
                    Gson gson = new Gson();
                    try {
                        SoundEffectBean soundEffectBean = gson.fromJson(bean.getSoundEffectStr(), SoundEffectBean.class);

                        int totalVoices = data[4] & 0xff;
                        for (int j = 0; j < totalVoices; j++) {
                            int paramNo = data[3 * (j + 1) + 2] & 0xff;
                            int paramValue1 = data[3 * (j + 1) + 3] & 0x1f;
                            int paramValue2 = data[3 * (j + 1) + 4] & 0xff;
                            int isEnable = (data[3 * (j + 1) + 3] & 0xe0) >> 5;
                            if (isEnable > 0) {
                                ParamLookup.setParamValue2(soundEffectBean, paramNo, (paramValue1 << 8 | paramValue2));
                            }
                        }

                        if (isEnd) {
                            ParamsModelBean newSoundBean = soundEffectBean.getNewSoundEffectNum();
                            if (null != newSoundBean) {
                                /*
                                 *直科单元传过来的是abcd的index。
                                 * 受影响的是当前的index，如果相同则赋值之前的直科单元，调节单元，否则取出直科单元存入直科单元。
                                 */
                                int paramValue1 = new Integer(newSoundBean.getParamValue()) & 0x0f;
                                if (paramValue1 == i) {
                                    soundEffectBean.setRelatedGroup(1);
                                } else {
                                    bean = DefaultSoundDao.getInstance().findByNameAndIndex(mDeviceName, paramValue1);
                                    SoundEffectBean relevantSoundEffectBean = gson.fromJson(bean.getSoundEffectStr(), SoundEffectBean.class);

                                    if (relevantSoundEffectBean.getType() == 6) {
                                        soundEffectBean.setRelatedGroup(relevantSoundEffectBean.getRelatedGroup());
                                        soundEffectBean.setCategoryId(relevantSoundEffectBean.getCategoryId());
                                        soundEffectBean.setSaveType(relevantSoundEffectBean.getSaveType());
                                        soundEffectBean.setCategoryName(relevantSoundEffectBean.getCategoryName());
                                    } else {
                                        soundEffectBean.setRelatedGroup(1);
                                    }
                                }
                            }
                        }
                        SoundEffectStore.insertOrUpdateDefault(mDeviceName, soundEffectBean, i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                }
            }
        }
    }


    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        playTimerTask = new PlayTimerTask();

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) { //缓冲
                LogUtils.logError("特效fragment OnPreparedListener");
                isStopped = false;
                if (!isDownloading) {
                    mTvPlayBtn.setSelected(true);
                    mPlayProbar.setMax(mediaPlayer.getDuration());
                    mPlayProbar.setProgress(0);
                    mLlPalyBar.setVisibility(View.VISIBLE);
                } else {
                    mLlPalyBar.setVisibility(View.GONE);
                }
                mediaPlayer.start(); //开始播放
                isPlaying = true;
                duration = mediaPlayer.getDuration();
                new Thread(playTimerTask).start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.logError("============Onplayer Error");
                // 播放错误
                resetSpecialState();
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtils.logError("============Onplayer Completion");
                // 播放结束
                LogUtils.logInfo("特效保存********onCompletion*************播放结束**************************");
                onPlaybackFinished();
            }
        });
        volume = (int) SpUtils.get(this, "specialMusicVolume_new", -1);
        if (volume < 0) {
            volume = 100;
        }
        mediaPlayer.setVolume(volume / 100.0f, volume / 100.0f);
    }

    public void setSpecialVolume(int progress) {
        volume = progress;
    }

    public void setPlayerVolume(int volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume / 100.0f, volume / 100.0f);

        }
    }

    public int getSpecialVolume() {
        return volume;
    }


    private void showLoadingTip(String message) {
        LoadingDialog.getInstance(MainActivity.this).showLoadingWithTip(false, message);
        isDownloading = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteControlEvent event) {
        LogUtils.logDebug("MainActivity   遥控器发来了参数 : ");
        try {
            if (null != event.getParamsList()) {
                if (event.getParamsList().size() > 0) {
                    for (ParamsModelBean paramsModelBean : event.getParamsList()) {
                        int index = paramsModelBean.getParamNo();
                        ParamsModelBean modelBean = ParamLookup.findDeviceParam(index);
                        if (null != modelBean) {
                            modelBean.setParamValue(paramsModelBean.getParamValue());
                        }
                        List<TiaoParamBean> paramBeans = TiaoParamDao.getInstance().findAllByDevice(LorretoApplication.getInstance().getProductName());
                        if (null != paramBeans) {
                            for (TiaoParamBean tiaoParamBean : paramBeans) {
                                if (tiaoParamBean.getParamNo() == index) {
                                    tiaoParamBean.setParamValue(paramsModelBean.getParamValue());
                                    TiaoParamDao.getInstance().save(tiaoParamBean);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refershSign(String flag) {
        if (flag.equals(LOGIN_REFRESH_SIGN)) {
            //登录
        }
    }

    private void openWebPage(SenWebInfo info, boolean isLogin) {
        Intent intent = new Intent(this, SenWebActivity.class);
        intent.putExtra("WEB_INFO_KEY", info);
        if (isLogin) {
            if (LorretoApplication.getInstance().isLogin()) {
                startActivity(intent);
            } else {
                openActivity(LoginActivity.class);
            }
        } else {
            startActivity(intent);
        }
    }

    private void checkBlacklistStatus() {
        DeviceInfoBean deviceInfo = PreferenceStore.getBlueDeviceInfo();
        if (deviceInfo == null) {
            return;
        }
        ApiClient.getInstance().getApiService().bindDevice(LorretoApplication.getInstance().getToken(), deviceInfo.getProductLong(), deviceInfo.getDeviceType(), deviceInfo.getFirmwareVersion(), deviceInfo.getDeviceSerial(), LorretoApplication.getInstance().getProductName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<BaseBean<BlackStatusBean>>(this, false) {
            @Override
            public void onSuccess(BaseBean<BlackStatusBean> blackStatusBeanBaseBean) {
                if (!deviceInfo.getDeviceSerial().isEmpty()) {
                    int lockStatus = blackStatusBeanBaseBean.getData().getBlacklistStatus();
                    LogUtils.logDebug("bindDevice success ....deviceInfo.getLockStatus() :" + deviceInfo.getLockStatus() + " lockStatus :" + lockStatus);
                    if (lockStatus <= 0 && (deviceInfo.getLockStatus() == 0 || deviceInfo.getLockStatus() > 10)) {
                        return;
                    } else {
                        if (deviceInfo.getLockStatus() != lockStatus) {

                            int status = lockStatus;
                            if (lockStatus <= 0) { //未锁定  需要清除
                                status = deviceInfo.getLockStatus() + 10;
                            }

                            deviceInfo.setLockStatus(status);
                            PreferenceStore.saveBlueDeviceInfo(deviceInfo);
                            LogUtils.logInfo("bindDevice success ....执行控制命令");
                            resetBle();
                        } else {
                            EventBus.getDefault().post(new IndexFlagHolder(deviceInfo.getLockStatus()));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("bindDevice onError ...." + e.getMessage());
            }
        });
    }

    /**
     * 获取服务器最新版本号
     */
    private void checkUpdate() {
        try {
            final int verCode = DeviceInfoUtils.getVersionCode(this);
            final int systemVersion = DeviceInfoUtils.getSdkVersion();
            LogUtils.logError("检查更新 " + verCode + " " + systemVersion);
            ApiClient.getInstance().getApiService().checkUpdate(String.valueOf(verCode), "1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<BaseBean<UpdateBean>>(MainActivity.this, true) {
                @Override
                public void onSuccess(BaseBean<UpdateBean> response) {
                    final UpdateBean data = response.getData();
                    LogUtils.logError("检查更新 " + response);
                    int supportVer = data.getSupportVer();
                    int currentVer = data.getCurrentVer();
                    String content = data.getContent();
                    String downloadUrl = data.getUrl();
                    if (data.getStatus() == 0) {
                        return;
                    }
                    //Android 系统版本号，更新时判断是否在此区间内，如果在则更新
                    if (data.getSysMinVer() <= systemVersion && data.getSysMaxVer() >= systemVersion) {
                        // 升级版本
                        if (supportVer <= verCode && currentVer > verCode) {
                            try {
                                if (data.getUpgradeType() == 1) {
                                    // 强制更新
                                    final Dialog dialog = new Dialog(MainActivity.this, R.style.update_dialog);
                                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.tip_dialog_attunu3, null, false);
                                    TextView tvTipTitle = (TextView) view.findViewById(R.id.tv_tip_title);
                                    TextView tvTipComfirm = (TextView) view.findViewById(R.id.tv_tip_comfirm);
                                    tvTipTitle.setText(content);
                                    tvTipComfirm.setText("\u5347\u7ea7");
                                    tvTipComfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            final String savePath = AppConfig.APK_DIR + File.separator + "lorreto_" + currentVer + ".apk";
                                            File file = new File(savePath);
                                            if (file.exists()) {
                                                LogUtils.logDebug("检查更新 文件已经存在。。。 :" + savePath);
                                                DeviceInfoUtils.installApk(MainActivity.this, savePath);
                                            } else {
                                                MainActivity.this.downloadApk(downloadUrl, currentVer);
                                            }
                                        }
                                    });
                                    dialog.show();
                                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                    dialog.setCancelable(false);
                                    dialog.getWindow().setContentView(view);
                                    Display d = ((WindowManager) MainActivity.this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
                                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                                    p.width = (int) (d.getWidth() * 0.8);
                                    dialog.getWindow().setAttributes(p);
                                } else if (data.getUpgradeType() == 0) {
                                    if (PreferenceStore.getHulueVersion() == data.getId()) {
                                        long timeDiff = (new Date().getTime() - PreferenceStore.getHulueTime()) / (1000 * 60 * 60 * 24);
                                        if (data.getWarning() == 0) {
                                        } else if (data.getWarning() == 1) {
                                            return;
                                        } else if (data.getWarning() == 2) {
                                            if (timeDiff < 1) {
                                                return;
                                            }
                                        } else if (data.getWarning() == 3) {
                                            if (timeDiff < 7) {
                                                return;
                                            }
                                        }
                                    }
                                    final Dialog dialog = new Dialog(MainActivity.this, R.style.update_dialog);
                                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.tip_dialog_attunu2, null, false);
                                    TextView tvTipTitle = (TextView) view.findViewById(R.id.tv_tip_title);
                                    TextView tvTipCancel = (TextView) view.findViewById(R.id.tv_tip_cancel);
                                    TextView tvTipComfirm = (TextView) view.findViewById(R.id.tv_tip_comfirm);
                                    tvTipTitle.setText(content);
                                    tvTipComfirm.setText("\u5347\u7ea7");
                                    tvTipCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PreferenceStore.saveHulueTime(new Date().getTime());
                                            PreferenceStore.saveHulueVersion(data.getId());
                                            dialog.dismiss();
                                        }
                                    });
                                    tvTipComfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            final String savePath = AppConfig.APK_DIR + File.separator + "lorreto_" + currentVer + ".apk";
                                            File file = new File(savePath);
                                            if (file.exists()) {
                                                LogUtils.logDebug("检查更新 文件已经存在。。。 :" + savePath);
                                                DeviceInfoUtils.installApk(MainActivity.this, savePath);
                                            } else {
                                                MainActivity.this.downloadApk(downloadUrl, currentVer);
                                            }
                                        }
                                    });
                                    dialog.show();
                                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                    dialog.setCancelable(true);
                                    dialog.getWindow().setContentView(view);
                                    Display d = ((WindowManager) MainActivity.this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
                                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                                    p.width = (int) (d.getWidth() * 0.8);
                                    dialog.getWindow().setAttributes(p);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogUtils.logDebug("检查更新 版本。无更新。。 :" + currentVer + " " + verCode);
                        }
                    }
                }


                @Override
                public void onCompleted() {
                    super.onCompleted();
                    LogUtils.logError("检查更新 onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logError("检查更新 onError");
                    super.onError(e);


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //同步自定义参数
    private void syncCustomParam() {
        if (SoundRuleParser.isCustomSyncSupported(LorretoApplication.getInstance().getProductName())) { //同步参数
            LoadingDialog.getInstance(MainActivity.this).showLoadingWithTip(false, "自定义参数同步中");
            String mDeviceName = LorretoApplication.getInstance().getProductName();
            HomeData mHomeData = ProductCacheDao.getInstance().getHomeData(mDeviceName);
            boolean needSync = false;
            int groupIndex = 0;
            for (int i = 0; i < mHomeData.getSoundList().size(); i++) {
                if (mHomeData.getSoundList().get(i).getType() == 6) {
                    needSync = true;
                    groupIndex = i;
                    break;
                }
            }
            if (needSync) {//设备支持调节数据同步
                DefaultSoundDao.getInstance().findByNameAndIndex(mDeviceName, groupIndex);
                writeCommand(0, (byte) 0x10, 2);
            } else {
                dismissLoadingDelayed();
                syncSoundEffect();

            }
        } else {
            syncSoundEffect();
        }
    }

    /**
     * 读取剪贴板中的邀请码并提交
     */
    private void checkInviteCode() {
        if (!LorretoApplication.getInstance().isLogin())
            return;
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                String copyText = ClipboardUtils.getClipboardText();
                if (copyText == null)
                    return;
                String inviteCode = "";
                String[] split = copyText.split("app：");
                if (split.length > 1) {
                    inviteCode = split[1];
                }
                if (inviteCode.equals(""))
                    return;
                ApiClient.getInstance().getApiService().submitInviteCode(LorretoApplication.getInstance().getToken(), inviteCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<BaseBean>(MainActivity.this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        baseBean.isOk();
                        ClipboardUtils.clearClipboard();
                        ToastHelper.showShortToast(MainActivity.this, "被邀请结果：" + baseBean.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ClipboardUtils.clearClipboard();

                    }
                });
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeviceList(DeviceConnectedEvent event) {
        requestDeviceList(1, 20);
    }


    /**
     * 蓝牙连接成功，同步自定义参数
     *
     * @param paramSync 同步数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customParamSync(CustomParamSync paramSync) {


        if (paramSync.isEnabled()) {
            LoadingDialog.getInstance(MainActivity.this).showLoadingWithTip(false, "自定义参数同步中");
            if (paramSync.getRecvData()[4] == 0x00) {
                writeCommand(0, (byte) 0x10, 1);
            } else {
                writeCommand(0, paramSync.getRecvData()[4], 0);
            }
        } else {
            LogUtils.logError("自定义参数====getSendData====:" + ByteUtils.toHexString(paramSync.getSendData()));
            LogUtils.logError("自定义参数====getRecvData====:" + ByteUtils.toHexString(paramSync.getRecvData()));
            String mDeviceName = LorretoApplication.getInstance().getProductName();
            boolean isEnd = paramSync.getRecvData()[62] == 1;
            int flag = paramSync.getSendData()[6];
            int group = paramSync.getSendData()[4];
            int index = (paramSync.getSendData()[1]) | paramSync.getSendData()[2] << 8;
            int type = group >> 4;
            applyCustomParams(mDeviceName, type, paramSync.getRecvData(), isEnd);
            if (index <= 10 && !isEnd) {//下一次
                writeCommand(index + 1, (byte) group, flag);// 更新下一页数据
            } else {
                if (flag != 0) {//请求
                    HomeData mHomeData = ProductCacheDao.getInstance().getHomeData(mDeviceName);
                    int num = -1;
                    boolean needSync = false;
                    for (int i = 0; i < mHomeData.getSoundList().size(); i++) {
                        if (mHomeData.getSoundList().get(i).getType() == 6) {
                            num++;
                            if (num + 1 > type) {//下一组
                                needSync = true;
                                writeCommand(0, (byte) ((num + 1) << 4), flag);// 更新下一页数据
                                break;
                            }
                        }
                    }
                    if (!needSync) {//更新完毕
                        if (flag == 2) {
                            syncSoundEffect();
                        }
                        dismissLoadingDelayed();
                    }
                } else {
                    if (flag == 2) {
                        syncSoundEffect();
                    }
                    dismissLoadingDelayed();
                }
            }
        }

    }

    /**
     * 同步音效参数
     */
    private void syncSoundEffect() {
        //----重发数据下发------
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(250);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCode(1013);
                EventBus.getDefault().post(messageEvent);

                SoundEffectBean savedSoundEffectBean = PreferenceStore.getApplicationSound();

                SoundEffectBean curSoundEffectBean = LorretoApplication.getInstance().getCurrentSoundEffect();

                curSoundEffectBean.getGroupList().get(0).setParamList(savedSoundEffectBean.getGroupList().get(0).getParamList());
                sendSoundEffectParams(curSoundEffectBean, true, false);

            }
        });
    }

    /**
     * 音效调节切换
     *
     * @param event 切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        LogUtils.logDebug("soundChange :" + event.getSoundEffectBean().getSoundName() + " _ " + event.getSoundEffectBean().getId());
        if (event.isNeedSendParam()) {
            if (event.isFlag()) {
                sendSoundEffectParams(event.getSoundEffectBean(), false, true);
            } else {
                sendSoundEffectParams(event.getSoundEffectBean(), false, false);
            }
        } else {
            LogUtils.logError("不下发参数:" + event.toString());
        }
    }

    private void resetSpecialState() {
        isDownloading = false;
        musicTime = 0;
        downloadState = 0;
        dismissLoadingDelayed();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveSpecial(SaveSpecialEvent saveSpecialEvent) {
        if (saveSpecialEvent.getSendData()[4] == 0x01 && saveSpecialEvent.getRecvData()[4] == 0x01 && specialDownloading && musicTime > 0 && downloadState == 0) {
            specialDownloading = false;
            if (saveSpecialEvent.getRecvData()[5] == 0x00) {
                ToastHelper.showLongToast(MainActivity.this, "设备无法支持此选项特效下载");
                resetSpecialState();
            } else if (saveSpecialEvent.getRecvData()[6] == 0x00) {
                ToastHelper.showLongToast(MainActivity.this, "当前特效时长大于可下载特效时长");
                resetSpecialState();
            } else {
                if (saveSpecialEvent.getRecvData()[7] == 0x00 && saveSpecialEvent.getRecvData()[8] == 0x01) {
                    //查询到空闲状态
                    LogUtils.logDebug("特效保存====查询==== " + "查询状态为空闲状态");
                    setBleValue(2, downloadIndex, musicTime);
                } else {
                    ToastHelper.showLongToast(MainActivity.this, "设备状态不对，稍后重试");
                    resetSpecialState();
                }
            }
        } else if (saveSpecialEvent.getSendData()[4] == 0x02 && saveSpecialEvent.getRecvData()[4] == 0x02 && downloadState == 0) {//查询结果
            if (saveSpecialEvent.getRecvData()[5] == 0x00) {
                //无法支持此选项特效下载
                ToastHelper.showLongToast(MainActivity.this, "设备无法支持此选项特效下载");
                resetSpecialState();
            } else if (saveSpecialEvent.getRecvData()[6] == 0x00) {
                ToastHelper.showLongToast(MainActivity.this, "当前特效时长大于可下载特效时长");
                resetSpecialState();
            } else if (saveSpecialEvent.getRecvData()[8] == 0x02) {
                ToastHelper.showLongToast(MainActivity.this, "设备状态不对，稍后重试");
                resetSpecialState();
            } else if (saveSpecialEvent.getRecvData()[7] == 0x01) {
                downloadState = 1;
                LogUtils.logDebug("特效保存====查询==== " + "正在准备下载 可以开始查询");
                setBleValue(1, downloadIndex, musicTime);
            } else {
                ToastHelper.showLongToast(MainActivity.this, "设备状态不对，稍后重试");
            }
        } else if (saveSpecialEvent.getSendData()[4] == 0x01 && saveSpecialEvent.getRecvData()[4] == 0x01 && (saveSpecialEvent.getRecvData()[7] == 0x01 || saveSpecialEvent.getRecvData()[7] == 0x03)) {
            if (saveSpecialEvent.getRecvData()[5] == 0x00) {
                ToastHelper.showLongToast(MainActivity.this, "设备无法支持此选项特效下载");
                resetSpecialState();
            } else if (saveSpecialEvent.getRecvData()[6] == 0x00) {
                ToastHelper.showLongToast(MainActivity.this, "当前特效时长大于可下载特效时长");
                resetSpecialState();
            } else if (saveSpecialEvent.getRecvData()[8] == 0x02) {
                ToastHelper.showLongToast(MainActivity.this, "设备状态不对，稍后重试");
                resetSpecialState();
            } else {
                //特效下载中
                LogUtils.logDebug("特效保存====查询==== musicTimeInt  ：" + musicTime + "isSpecialDownLoad : " + isDownloading + " RecvData()[7] : " + saveSpecialEvent.getRecvData()[7]);
                if (isDownloading) {
                    setBleValue(1, downloadIndex, musicTime);
                }
            }
        } else if (saveSpecialEvent.getSendData()[4] == 0x01 && saveSpecialEvent.getRecvData()[4] == 0x01 && saveSpecialEvent.getRecvData()[7] == 0x02 &&
                downloadState > 0) {//查询结束
            downloadState = 0;

            if (saveSpecialEvent.getRecvData()[5] == 0x00) {
                //无法支持此选项特效下载
                ToastHelper.showLongToast(MainActivity.this, "设备无法支持此选项特效下载");
                resetSpecialState();
            } else if (saveSpecialEvent.getRecvData()[6] == 0x00) {
                ToastHelper.showLongToast(MainActivity.this, "当前特效时长大于可下载特效时长");
                resetSpecialState();
            } else {
                LogUtils.logDebug("特效保存====查询完成==开始下载==:");
                setBleValue(3, downloadIndex, musicTime);

            }
        } else if (saveSpecialEvent.getSendData()[4] == 0x03 && saveSpecialEvent.getRecvData()[4] == 0x03) {
            if (saveSpecialEvent.getRecvData()[8] == 0x02) {
                ToastHelper.showLongToast(MainActivity.this, "设备状态不对，稍后重试");
                resetSpecialState();
            } else if (saveSpecialEvent.getRecvData()[7] == 0x03) {
                LogUtils.logDebug("特效保存====查询完成==开始播放了==:");

                playEffect(pendingEffect);
                if (isDownloading) {
                    setBleValue(1, downloadIndex, musicTime);
                }
            } else {
                ToastHelper.showLongToast(MainActivity.this, "设备未能进入开始下载状态");
                resetSpecialState();
            }
        } else if (saveSpecialEvent.getSendData()[4] == 0x04 && saveSpecialEvent.getRecvData()[4] == 0x04) {
            LogUtils.logDebug("特效保存====下载特效到设备结束=========================:");
            downloadState = 0;
            musicTime = 0;
            ToastHelper.showLongToast(MainActivity.this, "下载成功");
            resetSpecialState();
        } else {
            ToastHelper.showLongToast(MainActivity.this, "下载失败");
            resetSpecialState();
        }
    }

    public void playEffect(SpecialEffectLiveListBean effectBean) {
        MobclickAgent.onEvent(this, "playSound");
        if (effectBean.getName().contains(".")) {
            String soundName = effectBean.getName().split("\\.")[1];
            mTvPlayName.setText(soundName);
        } else {
            mTvPlayName.setText(effectBean.getName());
        }
        for (Map.Entry<String, String> entry : AppConfig.SPECIAL_EFFECT_ASSETS.entrySet()) {
            if (entry.getValue().contains(effectBean.getName())) {
                playAssetFile(entry.getValue());
                return;
            }
        }
        String savePath = AppConfig.SPECIAL_EFFECT_DIR + File.separator + effectBean.getName() + ".mp3";
        File file = new File(savePath);
        if (!file.exists() || file.length() == 0) { // 文件不存在/文件大小为0，就要开始下载
            if (effectBean.getUrl() != null && !effectBean.getUrl().isEmpty()) {
                downloadEffect(effectBean, true, 0);
            } else {
                // 添加Assets文件的本地音效
                playAssetFile(effectBean.getName());
            }
        } else {
            playLocalFile(savePath);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showConnectTipDialog(StringHolder event) {
        if (event.getValue().equals(getClass().getName())) {
            showConnectDialog();
        } else {
            TipDialog.getInstance().setMessage("蓝牙已经被电脑面板连接，请断开电脑面板连接").setConfirmText("确定").setCancelText("取消").setListener(new TipDialog.OnTipClickListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }).show(MainActivity.this);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showConnectStatusDialog(ShowConnectStatusTipDialogEvent event) {
        if (event.getShowType() == 0) {
            if (BluetoothConnectionManager.getInstance() != null) {
                BluetoothConnectionManager.getInstance().setReconnectEnabled(false);
                BluetoothConnectionManager.getInstance().disconnect();
            }
            showLoading();
        } else if (event.getShowType() == 1) {
            TipDialog.getInstance().setMessage("设备电量过低，请尽快给设备进行充电，以免关机影响您的使用。").setConfirmText("马上充电").setCancelText("稍后再充").setListener(new TipDialog.OnTipClickListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }).show(MainActivity.this);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showForbiddenTip(IndexFlagHolder flagHolder) {
        // 根据锁定状态展示提示框
        final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.forbidden_dialog_tip_attunu, null, false);
        TextView tvForbiddenTitle = (TextView) view.findViewById(R.id.tv_forbidden_dialog_message);
        if (flagHolder.getIndex() == 1) {
            tvForbiddenTitle.setText("为了维护市场秩序，保障公司和消费者利益，对从非法渠道销售的设备进行管控工作:(禁用监听和直播)。请和购买渠道联系。");
            dialog.setCancelable(true);
        } else if (flagHolder.getIndex() == 2) {
            tvForbiddenTitle.setText("为了维护市场秩序，保障公司和消费者利益，对从非法渠道销售的设备进行管控工作:(禁用直播)。请和购买渠道联系。");
            dialog.setCancelable(true);
        } else if (flagHolder.getIndex() == 3) {
            tvForbiddenTitle.setText("为了维护市场秩序，保障公司和消费者利益，对从非法渠道销售的设备进行管控工作:(禁用控制面板和 APP)。请和购买渠道联系。");
            dialog.setCancelable(false);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display d = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);
    }

    /***
     * 更新预设值
     * @param event 重置事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetPreinstallAndSoundEffect(ResetPresetEvent event) {
        if (LorretoApplication.getInstance().isPresetInvalid()) {
            PreferenceStore.saveDiyItemClick(0);
            PreferenceStore.saveApplicationSound(null);
            LogUtils.logError("之前的保存音效置空,重新设置对应设备的本地音效和预设");
            LorretoApplication.getInstance().resetPreset();
            EventBus.getDefault().post(new DataUpdateEvent());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTipDialog(ByteArrayHolder event) {
        LogUtils.logError("回应设备向手机发的数据  0x9e");
        writeBytes(event.getData(), 111);
    }

    public void saveEffectToCustom(SpecialEffectLiveListBean effectBean, int index, int time) {
        downloadIndex = 0;
        ArrayList<String> options = new ArrayList<>();
        for (int i = 0; i < index; i++) {
            options.add("保存到特效自定义" + (i + 1));
        }
        DiyOptionDialog.getInstance()
                .setOptions(options)
                .setListener(new ItemSelectListener() {
                    @Override
                    public void onReset() {
                        musicTime = 0;
                    }

                    @Override
                    public void onItemSelected(int position) {
                        try {
                            MainActivity.this.downloadIndex = position;
                            pendingEffect = effectBean;
                            specialDownloading = true;
                            downloadState = 0;
                            setBleValue(1, position, time);
                            showLoadingTip("特效下载准备中");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show(MainActivity.this);
    }

    /**
     * 准备把特效下载到设备：先取时长，没有本地文件时先下载。
     */
    public void prepareEffect(SpecialEffectLiveListBean effectBean, final int index) {
        if (!isStopped) {
            ToastHelper.showShortToast(MainActivity.this, "请等待当前特效播放完成");
        } else {
            musicTime = 0;
            long duration = getEffectDuration(effectBean);
            if (duration > 0) {
                musicTime = (int) Math.ceil(duration / 1000d);
                saveEffectToCustom(effectBean, index, musicTime);
            } else {
                downloadEffect(effectBean, false, index);
            }
        }
    }

    /**
     * 下载特效
     *
     * @param effectBean 特效
     */
    private void downloadEffect(final SpecialEffectLiveListBean effectBean, final boolean isPlay, final int index) {
        final String savePath = AppConfig.SPECIAL_EFFECT_DIR + File.separator + effectBean.getName() + ".mp3";
        DownInfoBean downInfo = new DownInfoBean();
        downInfo.setSavePath(savePath);
        downInfo.setUrl(effectBean.getUrl());
        downInfo.setCall(new DownloadCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("onError:下载出错");
                MainActivity.this.dismissLoadingDelayed();
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.logDebug("onNext");
                if (isPlay) {
                    playLocalFile(savePath);
                } else {
                    prepareEffect(effectBean, index);
                }
            }

            @Override
            public void onComplete() {
                MainActivity.this.dismissLoadingDelayed();
                if ((downInfo.getReadLength()) != downInfo.getContentLength()) {
                    LogUtils.logDebug("文件没下载完成");
                } else {
                    LogUtils.logDebug("文件下载完成");
                }

            }

            @Override
            public void onStart() {
                LogUtils.logDebug("onStart:开始下载");
                MainActivity.this.setLoadingCancelable(true);
            }

            @Override
            public void onStop() {
                LogUtils.logDebug("onStop:下载停止");
                super.onStop();
            }

            @Override
            public void onProgress(long currentLength, long totalLength, boolean isDone) {
            }
        });
        DownloadManager.getInstance().addTask(downInfo, this);
    }

    private long getFileDuration(String fileName) {
        long mediaDuration = 0;
        if (fileName == null || fileName.isEmpty()) return mediaDuration;
        try {
            if (mediaPlayer == null) {
                initMediaPlayer();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop(); //停止播放
            }

            mediaPlayer.reset(); //从播放状态变成空闲状态
            mediaPlayer.setDataSource(fileName); //设置数据源
            mediaPlayer.prepare(); //进入到准备状态
            mediaDuration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            onPlaybackFinished();
        }
        return mediaDuration;
    }

    /**
     * 下载APK
     */
    private void downloadApk(String downloadUrl, final int currentVer) {
        LogUtils.logError("检查更新 下载开始");
        final String savePath = AppConfig.APK_DIR + File.separator + "lorreto_" + currentVer + ".apk";
        LogUtils.logError("检查更新 savaPath " + downloadUrl + savePath);
        DownInfoBean downInfo = new DownInfoBean();
        downInfo.setSavePath(savePath);
        downInfo.setUrl(downloadUrl);
        downInfo.setCall(new DownloadCallback() {
            @Override
            public void onComplete() {
                LogUtils.logError("检查更新 下载完成");
                DeviceInfoUtils.installApk(MainActivity.this, savePath);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("检查更新 onError" + e);
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.logError("检查更新 onNext");
            }

            @Override
            public void onStart() {
                LogUtils.logError("检查更新 onStart");
            }

            @Override
            public void onStop() {
                super.onStop();
            }

            @Override
            public void onProgress(long currentLength, long totalLength, boolean isDone) {
                if (!isDone)
                    LogUtils.logError("检查更新 read " + currentLength);

            }
        });
        DownloadManager.getInstance().addTask(downInfo, this);
    }

}
