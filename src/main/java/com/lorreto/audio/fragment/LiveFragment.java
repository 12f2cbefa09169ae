/*
 * Drives a screen that lists the user's saved custom sound effects in a four-column grid, with a
 * banner slideshow, a tabbed pager of effect categories and a popup that sets playback volume.
 * Saved effects come from a local store, are decoded with Gson, and are reloaded whenever EventBus
 * events report an effect, product or custom-effect change. Categories and banners are fetched
 * with RxJava on an I/O thread and applied on the main thread, and onVisible retries each fetch
 * while its list is still empty. Clicking a grid entry marks it checked and hands a clone of it to
 * the application object to apply, prompting for a Bluetooth connection when none exists.
 */
package com.lorreto.audio.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.AppConfig;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.activity.ReplaceEffectActivity;
import com.lorreto.audio.adapter.Frag5Adapter1;
import com.lorreto.audio.adapter.MyTablayoutPagerAdapter;
import com.lorreto.audio.adapter.itemDecoration.GridItemSpaceDecoration;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.BannerBean;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.LiveCategoryBean;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.bean.CustomSoundEffect;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.IndexStateHolder;
import com.lorreto.audio.event.NameHolder;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.SoundEffectIndexHolder;
import com.lorreto.audio.event.SpecialPlayingEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.MessageEvent;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PopupLocationUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.view.SlideShowView;
import com.lorreto.audio.view.tab.LinerTabLayoutView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment {
    /**
     * The message code that popupHandler treats as a request to close the volume popup; it is
     * scheduled 2000 ms after the popup opens and 800 ms after a drag on the slider ends.
     */
    public static final int DISMISS_POPUP_MESSAGE = 101;
    @BindView(R.id.bluetoothIcon)
    AppCompatImageView bluetoothIcon;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.tab_f5)
    LinerTabLayoutView tabLayout;
    @BindView(R.id.vp_f5)
    ViewPager mViewPager;
    @BindView(R.id.title)
    TextView title;
    /**
     * Backing list for soundEffectAdapter: the adapter receives this same object in initView, so
     * loadSoundEffects clears and refills it in place and the list is never replaced.
     */
    private ArrayList<SoundEffectBean> soundEffectList;
    private Frag5Adapter1 soundEffectAdapter;
    /**
     * Pages and titles for tabPagerAdapter, kept in step by index; both category callbacks clear
     * and rebuild them together, with the collected-effects page always at index 0.
     */
    private ArrayList<Fragment> pageFragments;
    private ArrayList<String> pageTitles;
    private MyTablayoutPagerAdapter tabPagerAdapter;
    ArrayList<BannerBean> bannerList;
    /**
     * Categories from the last successful fetch; onVisible treats an empty list as not loaded yet
     * and fetches again, and the error path leaves it unchanged.
     */
    private ArrayList<LiveCategoryBean> liveCategories;
    @BindView(R.id.tvCurrentProduct)
    TextView tvCurrentProduct;
    @BindView(R.id.player)
    TextView tvPlayer;
    @BindView(R.id.vp_banner)
    SlideShowView slideShowView;
    //播放音量弹窗
    private PopupWindow volumePopup;

    @BindView(R.id.ll_f2_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_replace)
    TextView mTvReplace;
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;

    /**
     * Uses the looper of the thread that creates the fragment and closes the volume popup only
     * while it is still showing, so a message that arrives after the user has already closed it
     * does nothing.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISMISS_POPUP_MESSAGE) {
                if (volumePopup != null && volumePopup.isShowing())
                    volumePopup.dismiss();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag5_custom;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setStatusBarPlaceholder(mTvStatusBar);
        soundEffectList = new ArrayList<>();
        soundEffectAdapter = new Frag5Adapter1(soundEffectList);
        pageFragments = new ArrayList<>();
        pageTitles = new ArrayList<>();
        liveCategories = new ArrayList<>();
        bannerList = new ArrayList<>();

        recycler1.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 1));
        // Four columns, with one-unit spacing from the decoration added above.
        recycler1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recycler1.setAdapter(soundEffectAdapter);
        soundEffectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the entry that is already checked does nothing, so the same effect is
                // not sent again and no analytics event is logged.
                if (position == soundEffectAdapter.getCheckedPosition()) {
                    //已经选中了。不做多余动作
                    return;
                }
                MobclickAgent.onEvent(activity, "userEffectOnHomePage");
                // Only one entry stays checked: all marks are cleared before the chosen one is
                // set, and then the grid redraws.
                soundEffectAdapter.clearChecks();
                soundEffectList.get(position).setCheck(true);
                soundEffectAdapter.notifyDataSetChanged();
                try {
                    // The clone is passed on, not the list entry. If cloning throws
                    // CloneNotSupportedException, only a stack trace is printed and no effect is
                    // applied.
                    SoundEffectBean soundEffectBean = (SoundEffectBean) soundEffectList.get(position).clone();
                    if (soundEffectBean != null) {
                        applySoundEffect(soundEffectBean);
                    } else {
                        ToastHelper.showLongToast(getActivity(), "音效有误");
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

            }
        });
        // The child fragment manager is used because the tab pages live inside this fragment.
        FragmentManager fm = getChildFragmentManager();
        tabPagerAdapter = new MyTablayoutPagerAdapter(fm, pageFragments, pageTitles);
        // Keeps up to five pages on each side of the current one alive, so switching among
        // category tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(tabPagerAdapter);
    }

    /**
     * 获取特效列表
     */
    private synchronized void loadCategories() {
        // The lock covers only starting the request; the callbacks below run later on the main
        // thread through observeOn.
        ApiClient.getInstance()
                .getApiService()
                .getSpecialEffectCategory(LorretoApplication.getInstance().getProductId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<ArrayList<LiveCategoryBean>>>(activity, false) {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<LiveCategoryBean>> bean) {
                        {
                            liveCategories.clear();
                            liveCategories.addAll(bean.getData());
                            // Rebuilds the pages from scratch: the collection page first, then one
                            // SpecialFragment per category keyed by the category id, with titles
                            // added in the same order.
                            pageFragments.clear();
                            pageTitles.clear();
                            CollectSpecialFragment collectSpecialFragment = new CollectSpecialFragment();
                            pageFragments.add(collectSpecialFragment);
                            pageTitles.add("收藏特效");
                            for (int i = 0; i < liveCategories.size(); i++) {
                                LogUtils.logTrace("特效列表 getSpecialEffectCategory ：" + liveCategories.get(i));
                                pageFragments.add(SpecialFragment.newInstance(liveCategories.get(i).getId()));
                                pageTitles.add(liveCategories.get(i).getCategoryName());
                            }
                            tabPagerAdapter.notifyDataSetChanged();
                            tabLayout.setTabWithVP(mViewPager);
                            // With the collection page plus at least two categories, the pager
                            // opens on index 1, the first category. For example, one collection
                            // page plus one category gives a count of 2, so the pager stays on the
                            // collection page.
                            if (tabPagerAdapter.getCount() > 2)
                                mViewPager.setCurrentItem(1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the pager still gets the collection page alone, so one tab is
                        // always shown; because liveCategories is left as it was, onVisible
                        // retries while it is empty.
                        pageFragments.clear();
                        pageTitles.clear();
                        CollectSpecialFragment collectSpecialFragment = new CollectSpecialFragment();
                        pageFragments.add(collectSpecialFragment);
                        pageTitles.add("收藏特效");
                        tabPagerAdapter.notifyDataSetChanged();
                        tabLayout.setTabWithVP(mViewPager);

                    }
                });
    }

    /**
     * 获取banner
     */
    private synchronized void loadBanners() {

        ApiClient.getInstance()
                .getApiService()
                .getBanner(LorretoApplication.getInstance().getProductId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<ArrayList<BannerBean>>>(activity, false) {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<BannerBean>> bean) {
                        LogUtils.logDebug("getbanner : " + bean.getData());
                        // Null or empty data hides the slideshow, and bannerList keeps its old
                        // contents in that case.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            slideShowView.setVisibility(View.VISIBLE);
                            bannerList.clear();
                            bannerList.addAll(bean.getData());
                            if (bannerList.size() > 1) {
                                // For looping, the last banner is copied to the front and the
                                // original first banner (now at index 1) is copied to the end, so
                                // [A, B, C] becomes [C, A, B, C, A]; a single banner is shown as
                                // it is.
                                bannerList.add(0, bannerList.get(bannerList.size() - 1));
                                // 因为要显示无限循环的,最后在加上一个第一张，而头一张和尾部一张是同一个东西
                                bannerList.add(bannerList.get(1));
                                slideShowView.showBanners(getContext(), bannerList);
                            } else {
                                slideShowView.showBanners(getContext(), bannerList);
                            }
                        } else slideShowView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logDebug("getbanner onError: " + t);
                        // A failed request hides the slideshow and leaves bannerList as it was, so
                        // an empty list is fetched again on the next onVisible.
                        slideShowView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void initData() {
        // A volume of 0 marks the player label as selected; onVisible and the volume slider apply
        // the same rule.
        if (((MainActivity) activity).getSpecialVolume() == 0) {
            tvPlayer.setSelected(true);
        } else {
            tvPlayer.setSelected(false);
        }
        // Shows the current effect name, loads saved effects from the local store, and only then
        // starts both network requests.
        updateTitle(LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName());
        reloadSoundEffects();
        LogUtils.logDebug("特效列表 initData................................................... ：" + liveCategories.size());
        loadCategories();
        loadBanners();
    }


    /**
     * 应用特效
     *
     * @param soundEffectBean
     */
    private void applySoundEffect(SoundEffectBean soundEffectBean) {
        // The title changes before the connection check, so it shows the chosen effect even when
        // no device is connected.
        updateTitle(soundEffectBean.getSoundName());
        // The dialog does not end the method: the effect is still passed to the application below
        // whether or not the user connects.
        if (!BluetoothConnectionManager.getInstance().isConnected()) {
            // 当点击应用时，如果蓝牙断开，则提示是否重新连接
            TipDialog.getInstance().setMessage(getString(R.string.tips)).setConfirmText("现在连接").setCancelText(getString(R.string.cancel)).setListener(new TipDialog.OnTipClickListener() {

                @Override
                public void onConfirm() {
                    openBluetoothScan();
                }

                @Override
                public void onCancel() {

                }
            }).show(getActivity());
        }
        // Only effects with a positive id go through the product-specific parameter check.
        if (soundEffectBean.getId() > 0) {
            String name = LorretoApplication.getInstance().getProductName();
            // For the product name in the case label, parameter 11 with value 4 is appended to the
            // group at index 5 when that group lacks it. A missing group or list throws, and the
            // exception is logged and skipped. The case has no break and falls into default, which
            // does nothing.
            switch (name) {
            case "Boba II":
                //播吧2的云音效没有11号参数时补上
            {
                // secTime is a flag that becomes 1 if any parameter in group 5 already has number
                // 11.
                int secTime = 0;
                try {
                    List<ParamsModelBean> list1 = soundEffectBean.getGroupList().get(5).getParamList();
                    for (ParamsModelBean temp : list1) {
                        if (temp.getParamNo() == 11)
                            secTime = 1;
                    }
                    if (secTime == 0)
                        soundEffectBean.getGroupList().get(5).getParamList().add(new ParamsModelBean(11, 4));
                } catch (Exception e) {
                    LogUtils.logError("播吧2云音效添加最后一个11参数错误");
                    e.printStackTrace();
                }
            }
            default:
                break;
            }
        }

        // The possibly patched bean is handed to the application object, and this fragment keeps
        // no reference to it.
        LorretoApplication.getInstance().applySoundEffect(soundEffectBean);
    }

    private void updateTitle(String soundName) {
        // On "Boba sup4", a positive AppConfig.diyIndex replaces the effect name with the
        // indexed title.
        if (LorretoApplication.getInstance().getProductName().equals("Boba sup4") && AppConfig.diyIndex > 0) {
            title.setText(AppConfig.getDiyTitle());
        } else {
            title.setText(soundName);
        }
    }


    private void loadSoundEffects(final String name) {
        soundEffectList.clear();
        // Decodes each stored JSON string with a new Gson, in the order findByName returns the
        // records; onSaveCustomEffectSuccessEvent relies on that order matching soundEffectList by
        // index.
        List<CustomSoundEffect> customSoundEffectList = CustomSoundEffectDao2.getInstance().findByName(name);
        for (CustomSoundEffect customSoundEffect : customSoundEffectList) {
            SoundEffectBean soundEffectBean = new Gson().fromJson(customSoundEffect.getSoundEffectBeanString(), SoundEffectBean.class);
            soundEffectList.add(soundEffectBean);
        }
        // After the refill, the adapter is given the application's current effect through
        // checkSound.
        soundEffectAdapter.checkSound(LorretoApplication.getInstance().getCurrentSoundEffect());
    }


    /**
     * 修改特效
     *
     * @param soundEffectIndexHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplaceCustomSoundEffect(SoundEffectIndexHolder soundEffectIndexHolder) {
        // Only index 1 reloads the list, while the analytics event is logged for every index.
        if (soundEffectIndexHolder.getIndex() == 1)
            reloadSoundEffects();
        MobclickAgent.onEvent(activity, "editUserEffectOnHomePage");
    }

    private void reloadSoundEffects() {
        loadSoundEffects(LorretoApplication.getInstance().getProductName());
    }


    /**
     * 自定义音效保存成功回调
     *
     * @param state
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCustomEffectSuccessEvent(IndexStateHolder state) {
        // Entries with a positive DIY value are updated when that value equals the event index, or
        // all of them are when the event is enabled. For example, entries with values 0, 2 and 3
        // and an event of index 2 that is not enabled update only the entry with 2.
        for (int indexEffect = 0; indexEffect < soundEffectList.size(); indexEffect++) {
            if (soundEffectList.get(indexEffect).getIsDIYDate() > 0 &&
                    (soundEffectList.get(indexEffect).getIsDIYDate() == state.getIndex() || state.isEnabled())) {
                String productName = LorretoApplication.getInstance().getProductName();
                // Reads the stored record at the same index as soundEffectList, which lines up
                // because both come from findByName for the same product name; the store is
                // queried again on each matching pass.
                CustomSoundEffect customSoundEffect = CustomSoundEffectDao2.getInstance().findByName(productName).get(indexEffect);
                DiySoundEffectBean diySoundEffectBean = DiySoundEffectDao.getInstance().findByNameAndType(productName, soundEffectList.get(indexEffect).getIsDIYDate());
                // Without a matching DIY record, the custom record is still written back
                // unchanged.
                if (diySoundEffectBean != null) {
                    customSoundEffect.setSoundEffectBeanString(diySoundEffectBean.getSoundEffectBeanString());
                }
                CustomSoundEffectDao2.getInstance().update(customSoundEffect);
            }
        }
        // Reloads so the grid reflects the JSON just written.
        reloadSoundEffects();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(final SoundEffectChangeEvent soundEffectChangeEvent) {
        // The title follows the effect in the event, and the grid is reloaded so its checked entry
        // follows too.
        updateTitle(soundEffectChangeEvent.getSoundEffectBean().getSoundName());
        reloadSoundEffects();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProductEvent(ProductChangeEvent changeProductEvent) {
        // Reloads using the new product name, because saved effects are looked up by product name.
        reloadSoundEffects();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecialPlaying(SpecialPlayingEvent playEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeviceName(NameHolder nameHolder) {
        // tvCurrentProduct becomes null once the view binding is cleared, and events can still
        // arrive after that.
        if (tvCurrentProduct != null) {
            // One device name is shown with a longer display label; any other name appears as
            // received.
            if (nameHolder.getName().equals("Boba II")) {
                tvCurrentProduct.setText("Boba II Pro");
            } else {
                tvCurrentProduct.setText(nameHolder.getName());
            }
        }

    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (((MainActivity) activity).getSpecialVolume() == 0) {
            tvPlayer.setSelected(true);
        } else {
            tvPlayer.setSelected(false);
        }

        updateTitle(LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName());
        // Connection state sets the replace label colour, the Bluetooth icon and the adapter's
        // setDimmed flag (false when disconnected, true when connected), then passes the current
        // effect to checkSound.
        if (!BluetoothConnectionManager.getInstance().isConnected()) {
            mTvReplace.setTextColor(getResources().getColor(R.color.replace_no_connect));
            bluetoothIcon.setSelected(false);
            if (soundEffectAdapter != null) {
                soundEffectAdapter.setDimmed(false);
                soundEffectAdapter.notifyDataSetChanged();
                soundEffectAdapter.checkSound(LorretoApplication.getInstance().getCurrentSoundEffect());
            }
        } else {
            bluetoothIcon.setSelected(true);
            mTvReplace.setTextColor(getResources().getColor(R.color.colorAccent));
            if (soundEffectAdapter != null) {
                soundEffectAdapter.setDimmed(true);
                soundEffectAdapter.checkSound(LorretoApplication.getInstance().getCurrentSoundEffect());
            }
        }
        LogUtils.logDebug("特效列表 categoryDatas ：" + liveCategories.size());
        // Retries any fetch that has not produced data yet; once a fetch succeeds with data, its
        // list is non-empty and no further request is made here.
        if (liveCategories.size() == 0) {
            loadCategories();
        }
        if (bannerList != null && bannerList.size() == 0)
            loadBanners();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The three listed codes refresh the same connection-dependent views as onVisible; all
        // other codes are ignored.
        switch (event.getCode()) {
        case 109:
        case 502:
        case 1013:
            if (!BluetoothConnectionManager.getInstance().isConnected()) {
                mTvReplace.setTextColor(getResources().getColor(R.color.replace_no_connect));
                bluetoothIcon.setSelected(false);
                if (soundEffectAdapter != null) {
                    soundEffectAdapter.setDimmed(false);
                    soundEffectAdapter.notifyDataSetChanged();
                }
                // On disconnect, the current effect is also stored through PreferenceStore.
                PreferenceStore.saveApplicationSound(LorretoApplication.getInstance().getCurrentSoundEffect());
            } else {
                bluetoothIcon.setSelected(true);
                mTvReplace.setTextColor(getResources().getColor(R.color.colorAccent));
                if (soundEffectAdapter != null) {
                    soundEffectAdapter.setDimmed(true);
                    soundEffectAdapter.notifyDataSetChanged();
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

    }

    @OnClick({R.id.bluetoothIcon, R.id.player, R.id.tv_replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.bluetoothIcon:
            openBluetoothScan();
            break;
        case R.id.player:
            showVolumePopup(mLlTop);
            break;
        // Replacing first requires a logged-in user and then a connection; without a connection it
        // shows the connect prompt and returns before starting the activity.
        case R.id.tv_replace:
            if (DialogHelper.checkLoggedIn(getActivity())) {
                if (!BluetoothConnectionManager.getInstance().isConnected()) {
                    // 当点击应用时，如果蓝牙断开，则提示是否重新连接
                    TipDialog.getInstance().setMessage(getString(R.string.tips)).setConfirmText("现在连接").setCancelText(getString(R.string.cancel)).setListener(new TipDialog.OnTipClickListener() {

                        @Override
                        public void onConfirm() {
                            openBluetoothScan();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getActivity());
                    return;
                }
                startActivityClass(ReplaceEffectActivity.class);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the slideshow only while the view is still bound; any exception during release
        // is printed and ignored.
        try {
            if (slideShowView != null)
                slideShowView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 调节播放音量
     */
    private void showVolumePopup(View view) {
        // Each call inflates a new popup and assigns it to volumePopup, so popupHandler always
        // acts on the latest one.
        View volumeContentView = getActivity().getLayoutInflater().inflate(R.layout.layout_play_popup, null);
        SeekBar seekBar = (AppCompatSeekBar) volumeContentView.findViewById(R.id.seek_play);
        TextView current = volumeContentView.findViewById(R.id.tv_current);
        TextView tv_totle = volumeContentView.findViewById(R.id.tv_totle);
        seekBar.setMax(100);
        tv_totle.setText("/100");
        // Progress is set before the listener is attached, so this initial value does not reach
        // onProgressChanged.
        seekBar.setProgress(((MainActivity) activity).getSpecialVolume());
        current.setText("" + ((MainActivity) activity).getSpecialVolume());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made by the user count; each step updates the label, the player
                // volume and the selected state of the player label right away.
                if (fromUser) {
                    current.setText("" + progress);
                    ((MainActivity) activity).setPlayerVolume(progress);
                    if (progress == 0)
                        tvPlayer.setSelected(true);
                    else tvPlayer.setSelected(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the thumb cancels any pending dismissal, so the popup stays open while
                // dragging.
                popupHandler.removeMessages(DISMISS_POPUP_MESSAGE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // The value is saved and stored in the activity only when the drag ends, and
                    // the popup then closes 800 ms later unless another drag starts.
                    SpUtils.put(activity, "specialMusicVolume_new", seekBar.getProgress());
                    ((MainActivity) activity).setSpecialVolume(seekBar.getProgress());
                    popupHandler.sendEmptyMessageDelayed(DISMISS_POPUP_MESSAGE, 800);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        volumePopup = new PopupWindow(volumeContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        volumePopup.setBackgroundDrawable(new BitmapDrawable());
        volumePopup.setOutsideTouchable(true);
        volumePopup.setFocusable(true);
        // The position is computed from the anchor view and the popup content; index 0 is x and
        // index 1 is y, both measured from the top-left because of the START and TOP gravity.
        int locationArray[] = PopupLocationUtils.calculatePopupLocation(view, volumeContentView);
        volumePopup.showAtLocation(volumeContentView, Gravity.START | Gravity.TOP, locationArray[0], locationArray[1]);
        // Closes the popup after 2 seconds if the user never touches the slider.
        popupHandler.sendEmptyMessageDelayed(DISMISS_POPUP_MESSAGE, 2000);
    }
}
