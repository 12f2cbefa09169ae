/*
 * Drives the home screen: a four-column grid of sound-effect rows and a tab pager of tuning pages,
 * both shaped by the product name held in LorretoApplication. A few hard-coded names, the empty
 * name among them, use fixed preset lists, fixed pages and fixed row numbers; any other product
 * builds rows from cached HomeData and pages from LayoutLoader. Grid taps, tab taps and
 * RemoteControlEvent messages mostly end in applyBaseEffect or a DIY apply, and
 * SoundEffectChangeEvent handling brings the title, checks, tab and save-as button back in line.
 * The items list, the static selectedIndex and AppConfig.diyIndex are the state these paths share,
 * and initView must build lists and adapters before initData or any event fills them.
 */
package com.lorreto.audio.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.AppConfig;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.activity.SaveEffectActivity;
import com.lorreto.audio.adapter.AttunementAdapter;
import com.lorreto.audio.adapter.MyTablayoutPagerAdapter;
import com.lorreto.audio.adapter.itemDecoration.GridItemSpaceDecoration;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.DiyClound;
import com.lorreto.audio.bean.DiyCloundItem;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.RecycleItemCheckBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao.DaoCallback;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.LocalSoundEffectBean;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba2;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.db.bean.ProductCacheDataBean;
import com.lorreto.audio.event.IndexStateHolder;
import com.lorreto.audio.event.LayoutChangeEvent;
import com.lorreto.audio.event.LoginChangeEvent;
import com.lorreto.audio.event.NameHolder;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.RemoteControlEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.DeviceUtils;
import com.lorreto.audio.bluetooth.MessageEvent;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PermissionUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.SoundEffectChecker;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.view.tab.LinerTabLayoutView;
import com.lorreto.audio.view.tab.TabLayoutItemSelectListener;
import com.lorreto.audio.viewauto.cache.SoundEffectStore;
import com.lorreto.audio.viewauto.cache.SoundRuleParser;
import com.lorreto.audio.viewauto.layout.BitUtils;
import com.lorreto.audio.viewauto.layout.LayoutLoader;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    /**
     * Grid row of the last preset or DIY slot picked by the user or the remote. The tab listener
     * uses it to return from the tab-4 preset when tab 1 or 2 is chosen; -1 means nothing is
     * remembered. Being static, it is shared by every instance of this fragment and outlives any
     * single instance.
     */
    private static int selectedIndex = -1;
    @BindView(R.id.bluetoothIcon)
    AppCompatImageView bluetoothIcon;
    @BindView(R.id.fr1_recycle)
    RecyclerView fr1Recycle;
    @BindView(R.id.frag1_tab)
    LinerTabLayoutView frag1Tab;
    @BindView(R.id.vp_main)
    ViewPager mVpMain;
    /**
     * Save-as button. It is hidden while the tab-4 preset is active (row 7 in the initModiItems
     * list, row 8 in the other hard-coded lists) or while a device-side DIY runs; for
     * layout-driven products it follows SoundRuleParser and the effect's save type.
     */
    @BindView(R.id.save)
    TextView mTvSaveAs;
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Product label, written only by setDeviceName.
     */
    @BindView(R.id.tvCurrentProduct)
    TextView tvCurrentProduct;

    /**
     * pagerAdapter, fragments and tabTitles are created in initView and rebuilt by
     * refreshFragments; a new adapter is built on the two lists, so they must be refilled before
     * it is created.
     */
    private MyTablayoutPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    /**
     * Backing list of the grid. The AttunementAdapter is built on it and the code reads and checks
     * rows through both items and adapter.getData(), so changes show only after
     * notifyDataSetChanged. Order: preset names, then a mute row for some products, then one row
     * per stored DIY record.
     */
    private ArrayList<RecycleItemCheckBean> items = new ArrayList<>();

    private Fragment1_1 fragment1;
    private Fragment1_2 fragment2;
    private Fragment1_3 fragment3;
    private Fragment1_4 fragment4;
    private Fragment1_5 fragment5;
    private String logTag = "Fragment1";
    /**
     * True between onResume or being shown and onPause or being hidden. The remote-control handler
     * reads it to decide whether to update the save-as button and title or only apply the effect.
     */
    private boolean isShowing;
    AttunementAdapter adapter;

    /**
     * Checks only the tapped row, then picks the tab from the row text: a name containing "电音"
     * selects tab 4, one containing "魔兽音" or "萝莉音" selects tab 3. Any other name moves back to tab
     * 0 only when tab 3 or 4 is showing, so picking a plain preset while on tab 1 leaves tab 1 in
     * place. clearAllChecked also clears row 8. Called from clickDef_8_ForBoba.
     */
    private void changItemTabForModi(int position) {
        if (adapter.getData().size() > 0){
            adapter.clearAllChecked();
            adapter.getData().get(position).setCheck(true);
            adapter.notifyDataSetChanged();
        }
           if (items.get(position).getText().contains("电音")){
               setTabPosition(4);
           }else if (items.get(position).getText().contains("魔兽音") || items.get(position).getText().contains("萝莉音") ){
               setTabPosition(3);
           }else if (frag1Tab.getCurrentPosition() == 4 || frag1Tab.getCurrentPosition() == 3){
               setTabPosition(0);
           }
    }

    /**
     * Same text-to-tab mapping and full uncheck as changItemTabForModi, plus a log of the grid
     * data; called from clickDef_8_ForBoba2.
     */
    private void changItemTabForboba2(int position) {
        LogUtils.logError("changItemTabForboba2   parentAdapter.getData:"+adapter.getData().toString());
        if (adapter.getData().size() > 0){
            adapter.clearAllChecked();
            adapter.getData().get(position).setCheck(true);
            adapter.notifyDataSetChanged();
        }
        if (items.get(position).getText().contains("电音")){
           setTabPosition(4);
        } else  if (items.get(position).getText().contains("魔兽音") | items.get(position).getText().contains("萝莉音") ){
            setTabPosition(3);
        }  else if (frag1Tab.getCurrentPosition() == 4 || frag1Tab.getCurrentPosition() == 3){
           setTabPosition(0);
        }
    }

    /**
     * Variant called from clickDef_8_ForModi. clearCheckedSkipEight leaves row 8, the mute row in
     * the initModiItems list, untouched, and only a name containing "娃娃音" selects tab 3.
     */
    private void changItemTabForBoba(int position) {
        if (adapter.getData().size() > 0){
            adapter.clearCheckedSkipEight();
            adapter.getData().get(position).setCheck(true);
            adapter.notifyDataSetChanged();
        }
        if (items.get(position).getText().contains("电音")){
            setTabPosition(4);
        }else if (items.get(position).getText().contains("娃娃音")){
            setTabPosition(3);
        }else if (frag1Tab.getCurrentPosition() == 4 || frag1Tab.getCurrentPosition() == 3){
            setTabPosition(0);
        }
    }

    /**
     * Every tab change made by this class goes through this call.
     */
    private void setTabPosition(int index) {
        frag1Tab.setItemSelect(index);
    }

    /**
     * Hides save-as when the row text contains "电音", moves checks and tab through
     * changItemTabForModi, then applies the preset at the same index and sends it to the device.
     * Used for the initBobaSup4Items list by grid clicks and the tab listener.
     */
    private void clickDef_8_ForBoba(int position) {
        LogUtils.logDebug("clickDef_8ForBoba_position" + position);
        if (items.get(position).getText().contains("电音")) {
            mTvSaveAs.setVisibility(View.INVISIBLE);
        } else {
            mTvSaveAs.setVisibility(View.VISIBLE);
        }
        changItemTabForModi(position);
        applyBaseEffect(position, true);
    }

    /**
     * Same sequence as clickDef_8_ForBoba, but checks move through changItemTabForBoba, so the
     * mute row keeps its state; used for the initModiItems list and as one tab fallback.
     */
    private void clickDef_8_ForModi(int position) {
        if (items.get(position).getText().contains("电音")) {
            mTvSaveAs.setVisibility(View.INVISIBLE);
        } else {
            mTvSaveAs.setVisibility(View.VISIBLE);
        }
        changItemTabForBoba(position);
        applyBaseEffect(position, true);
    }

    /**
     * Same sequence for the initBoba2Items list, with checks moved through changItemTabForboba2.
     */
    private void clickDef_8_ForBoba2(int position) {
        if (items.get(position).getText().contains("电音")) {
            mTvSaveAs.setVisibility(View.INVISIBLE);
        } else {
            mTvSaveAs.setVisibility(View.VISIBLE);
        }
        changItemTabForboba2(position);
        applyBaseEffect(position ,true );
    }

    /**
     * position is the DIY slot number, starting at 1, not a grid row: the row checked is 8 +
     * position, so slot 2 checks row 10. The mute row keeps its check, the view leaves tab 3 or 4,
     * and the slot's stored effect is applied.
     */
    private void playDiysForModi(int position) {
        mTvSaveAs.setVisibility(View.VISIBLE);
        adapter.clearCheckedSkipEight();
        adapter.getData().get(8 + position).setCheck(true);
        adapter.notifyDataSetChanged();
        if (frag1Tab.getCurrentPosition() == 4 || frag1Tab.getCurrentPosition() == 3) {
            setTabPosition(0);
        }
        SoundEffectBean s = DiySoundEffectDao.getInstance().getSoundEffect("Modi", position);
        // With no record stored for the slot, the preset at position - 1 is applied instead, so
        // slot 1 falls back to preset 0.
        if (s == null) {
            applyBaseEffect(position - 1, true);
        } else {
            try {
                // An exception from applying is printed and dropped; the grid already shows the
                // new check.
                LorretoApplication.getInstance().applyDiySoundEffect(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * DIY slot handler for the initBoba2Items list. Unlike playDiysForModi it clears every check,
     * row 8 included, before checking row 8 + position, and it shows save-as after the tab reset.
     * A missing record falls back to preset position - 1.
     */
    private void changeDefForBoba2(int position) {
        adapter.clearAllChecked();
        adapter.getData().get(8 + position).setCheck(true);
        adapter.notifyDataSetChanged();
        SoundEffectBean s = DiySoundEffectDao.getInstance().getSoundEffect("Boba II", position);
        if (frag1Tab.getCurrentPosition() == 4 || frag1Tab.getCurrentPosition() == 3) {
            setTabPosition(0);
        }
        mTvSaveAs.setVisibility(View.VISIBLE);
        if (s == null) {
            applyBaseEffect(position - 1, true);
        } else {
            try {
                LorretoApplication.getInstance().applyDiySoundEffect(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as changeDefForBoba2, but DIY records are read under the key used for the
     * initBobaSup4Items list.
     */
    private void changeDefForBobaSup4(int position) {
        adapter.clearAllChecked();
        adapter.getData().get(8 + position).setCheck(true);
        adapter.notifyDataSetChanged();
        SoundEffectBean s = DiySoundEffectDao.getInstance().getSoundEffect("Boba sup4", position);
        if (frag1Tab.getCurrentPosition() == 4 || frag1Tab.getCurrentPosition() == 3) {
            setTabPosition(0);
        }
        mTvSaveAs.setVisibility(View.VISIBLE);
        if (s == null) {
            applyBaseEffect(position - 1, true);
        } else {
            try {
                LorretoApplication.getInstance().applyDiySoundEffect(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies DIY slot position for the mini product, or preset position - 1 when none is stored.
     * Checks and tabs are left alone because onBobaMiniProItemClick has already checked the tapped
     * row.
     */
    private void clickDiysForBobaMini(int position) {
        SoundEffectBean s = DiySoundEffectDao.getInstance().getSoundEffect("Boba Mini Pro", position);
        LogUtils.logDebug("clickDiysForBobaMini 1: " + s);
        if (s == null) {
            applyBaseEffect(position - 1, true);
        } else {
            try {
                LorretoApplication.getInstance().applyDiySoundEffect(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * DIY slot handler for layout-driven products. A stored effect is applied at once. Otherwise
     * the default sound at index soundNumber becomes a new DIY record with type 5, id 1, the DIY
     * number and the display name, and it is saved through SoundEffectStore without being applied
     * here.
     */
    private void clickDiys(String productName, int soundNumber, String soundName) {
        SoundEffectBean s = DiySoundEffectDao.getInstance().getSoundEffect(productName, soundNumber);
        if (s == null) {

            // soundNumber starts at 1 (see onNewProductItemClick), and the same number is used as
            // the default-sound index.
            DefaultSoundBean soundBean = DefaultSoundDao.getInstance().findByNameAndIndex(productName, soundNumber);
            if (soundBean != null) {
                Gson gson = new Gson();
                try {
                    SoundEffectBean soundEffectBean = gson.fromJson(soundBean.getSoundEffectStr(), SoundEffectBean.class);
                    soundEffectBean.setType(5);
                    soundEffectBean.setId(1);
                    soundEffectBean.setIsDIYDate(soundNumber);
                    soundEffectBean.setSoundName(soundName);
                    int intValue = soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0).getParamValue();
                    // Forces the high four bits to 1 and keeps the low four: 0x03 becomes 0xF3. A
                    // top value of 15 is what initNewProductItems reads as a DIY selection.
                    int paramValue = 0xf0 | (intValue & 0xf);
                    soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0).setParamValue(paramValue);
                    SoundEffectStore.insertOrUpdateDiy(productName, soundEffectBean, soundNumber);

                } catch (Exception e) {
                    // Malformed JSON or an empty group or parameter list ends here, and nothing is
                    // stored.
                    e.printStackTrace();
                }
            } else {
                LogUtils.logDebug("bean为空!");
            }
        } else {
            try {
                LorretoApplication.getInstance().applyDiySoundEffect(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pulls DIY names and parameters for the current genre from the cloud and writes them into the
     * local DIY records. It needs a known genre id and a non-empty token. The request runs on the
     * io scheduler with callbacks on the main thread, so the views may be touched inside them.
     * After a successful batch write the grid is rebuilt so renamed DIY rows show.
     */
    private void syncDiyCloudEffects() {
        int diysEffectIndex = LorretoApplication.getInstance().getGenreId();
        // A negative genre id means no device type is known. Other listeners are
        // notified with this class name instead.
        if (diysEffectIndex < 0) {
            EventBus.getDefault().post(new StringHolder(getClass().getName()));
            return;
        }
        // Without a token nothing is requested; loginChange calls this method again once the user
        // logs in.
        if (LorretoApplication.getInstance().getToken().isEmpty()) {
            return;
        }
        ApiClient.getInstance().getApiService()
                .queryDiyCloud(LorretoApplication.getInstance().getToken(), diysEffectIndex, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<DiyClound>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseBean<DiyClound> info) {

                        // An exist value of 2 ends processing with no local change.
                        if (info.getData().getExist() == 2) {
                            return;
                        }

                        // An absent or empty sort list also stops here; only the first entry's
                        // sortParam is parsed below.
                        if (info.getData().getAppEffectSoundSort() == null || info.getData().getAppEffectSoundSort().size() <= 0) {
                            LogUtils.logTrace("onChangeProduct getEffectSoundSort getAppEffectSoundSort 空。。。。");
                            return;
                        }
                        Gson gson = new Gson();
                        DiyCloundItem bgMusicListInPadBean1 = gson.fromJson(info.getData().getAppEffectSoundSort().get(0).getSortParam(), DiyCloundItem.class);
                        List<DiySoundEffectBean> defaultMusicDataList = DiySoundEffectDao.getInstance().findAllByName(LorretoApplication.getInstance().getProductName());
                        // For each local DIY record of the current product, the first cloud sound
                        // whose diySort equals the record's idType supplies the new name and
                        // effect JSON. Records with no match are written back unchanged.
                        for (int i = 0; i < defaultMusicDataList.size(); i++) {
                            for (DiyCloundItem.SoundBean s : bgMusicListInPadBean1.getSoundBeanArray()) {
                                if (s.getDiySort() == defaultMusicDataList.get(i).getIdType()) {

                                    // When the effect now playing is this DIY slot, its name and
                                    // the title change at once, before the database write.
                                    if (LorretoApplication.getInstance().getCurrentSoundEffect().getIsDIYDate() == (s.getDiySort())) {
                                        LorretoApplication.getInstance().getCurrentSoundEffect().setSoundName(s.getYxmodel().getSoundName());
                                        updateTitle(LorretoApplication.getInstance().getCurrentSoundEffect());
                                    }
                                    defaultMusicDataList.get(i).setDiyName(s.getYxmodel().getSoundName());
                                    // The cloud model is stamped with its DIY number and id 1
                                    // before being serialised, the same fields clickDiys sets on a
                                    // new DIY record.
                                    s.getYxmodel().setIsDIYDate(s.getDiySort());
                                    s.getYxmodel().setId(1);
                                    String jsonString = gson.toJson(s.getYxmodel());
                                    defaultMusicDataList.get(i).setSoundEffectBeanString(jsonString);
                                    break;
                                }
                            }
                        }
                        // updateInTxAsync takes an array, so the list is copied element by
                        // element.
                        DiySoundEffectBean[] banList = new DiySoundEffectBean[defaultMusicDataList.size()];
                        for (int i = 0; i < defaultMusicDataList.size(); i++) {
                            banList[i] = defaultMusicDataList.get(i);
                        }
                        DiySoundEffectDao.getInstance().updateInTxAsync(banList, new DaoCallback() {
                            @Override
                            public void onError() {
                                LogUtils.logDebug("onChangeProduct getEffectSoundSort 失败------------------------------------------");
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.logDebug("onChangeProduct getEffectSoundSort 成功------------------------------------------");
                                // After the write, IndexStateHolder(true) is posted and the rows
                                // are rebuilt from the database with isReInit true.
                                EventBus.getDefault().post(new IndexStateHolder(true));
                                initItemsForProduct(true);
                                LogUtils.logTrace("onChangeProduct getEffectSoundSort 万事大吉呀啊呀   。。。。");
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures are only logged; local DIY records stay as they were.
                        LogUtils.logDebug("getEffectSoundSort  下载失败。。。。。。。"+e.getMessage());
                    }
                });
    }

    // 应用默认模板
    private void applyBaseEffect(int position, boolean sendParam) {
        // Applies preset number position for the current product, and the table it comes from
        // depends on the product name. The analytics event uses a 1-based number, so position 3
        // logs useBaseEffect_4. sendParam goes to applySoundEffect: click and tab paths pass true,
        // the remote paths for the initModiItems list pass true, and the other remote paths pass
        // false. Bad JSON leaves the current effect in place.
        MobclickAgent.onEvent(activity, "useBaseEffect_" + (position + 1));
        String productName = LorretoApplication.getInstance().getProductName();
        switch (productName) {
            // Mini product: the preset comes from DefaultSoundDao by name and index and is applied
            // unchanged.
            case "Boba Mini Pro": {
                DefaultSoundBean soundBean = DefaultSoundDao.getInstance().findByNameAndIndex("Boba Mini Pro", position);
                if (soundBean != null) {
                    Gson gson = new Gson();
                    try {
                        SoundEffectBean item1 = gson.fromJson(soundBean.getSoundEffectStr(), SoundEffectBean.class);
                        LorretoApplication.getInstance().applySoundEffect(item1, sendParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.logDebug("bean为空!");
                }
                break;
            }
            // The empty name shares this branch. The preset comes from the local table by id
            // string, and parameter 2 of group 4 is replaced by the keynote saved in
            // PreferenceStore before applying.
            case "Modi":
            case "": {
                LocalSoundEffectBean soundBean = DatabaseManager.getInstance().selectLocalByID(String.valueOf(position));
                if (soundBean != null) {
                    Gson gson = new Gson();
                    try {
                        SoundEffectBean item1 = gson.fromJson(soundBean.getSoundEffectStr(), SoundEffectBean.class);
                        int paramValue = PreferenceStore.getDianYinKeynote();
                        // Needs at least five groups with three parameters in group 4; a shorter
                        // list throws into the catch and nothing is applied.
                        item1.getGroupList().get(4).getParamList().get(2).setParamValue(paramValue);
                        LorretoApplication.getInstance().applySoundEffect(item1, sendParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.logDebug("bean为空!");
                }
                break;
            }
            // Only a preset whose name contains "电音" is changed: group 4 parameter 0 keeps its
            // high four bits and takes the low four from the saved keynote. A stored 0x52 with
            // keynote 7 gives 0x50 | 0x7 = 0x57.
            case "Boba sup4": {
                LocalSoundEffectBeanForBoba localSoundEffectBeanForBoba =
                        DatabaseManager.getInstance().selectLocalByIDForBoba4(String.valueOf(position));
                if (localSoundEffectBeanForBoba != null) {
                    Gson gson = new Gson();
                    try {
                        SoundEffectBean item3 = gson.fromJson(localSoundEffectBeanForBoba.getSoundEffectStr(), SoundEffectBean.class);
                        if (item3.getSoundName().contains("电音")) {
                            int intValue = item3.getGroupList().get(4).getParamList().get(0).getParamValue();
                            int i = PreferenceStore.getDianYinKeynote();
                            int result = (intValue & 0xf0) | (i & 0xf);
                            item3.getGroupList().get(4).getParamList().get(0).setParamValue(result);
                        }
                        LorretoApplication.getInstance().applySoundEffect(item3, sendParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.logDebug("bean为空!");
                }
                break;
            }

            // Same keynote replacement as the initModiItems branch, reading this product's local
            // table.
            case "Boba II": {
                LocalSoundEffectBeanForBoba2 soundBean = DatabaseManager.getInstance().selectLocalByIDForBoba2(String.valueOf(position));
                LogUtils.logError("bean3:"+soundBean);
                if (soundBean != null) {
                    Gson gson = new Gson();
                    try {
                        SoundEffectBean item2 = gson.fromJson(soundBean.getSoundEffectStr(), SoundEffectBean.class);
                        int paramValue = PreferenceStore.getDianYinKeynote();
                        item2.getGroupList().get(4).getParamList().get(2).setParamValue(paramValue);
                        LorretoApplication.getInstance().applySoundEffect(item2, sendParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.logDebug("bean为空!");
                }
                break;
            }
            // Layout-driven products: the default sound is saved as the base effect before it is
            // applied.
            default: {
                DefaultSoundBean soundBean = DefaultSoundDao.getInstance().findByNameAndIndex(productName, position);
                if (soundBean != null) {
                    Gson gson = new Gson();
                    try {
                        SoundEffectBean item1 = gson.fromJson(soundBean.getSoundEffectStr(), SoundEffectBean.class);
                        PreferenceStore.saveBaseSoundEffect(item1);
                        LorretoApplication.getInstance().applySoundEffect(item1, sendParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no default sound at this index, the product's cached record of type 1
                    // gets its update time set to 0 and is saved; no effect is applied.
                    ProductCacheDataBean d = ProductCacheDao.getInstance().findByDeviceAndCacheType(productName, 1);
                    if (d != null) {
                        d.setUpdateTime(0L);
                        ProductCacheDao.getInstance().update(d);
                    }
                }
                break;
            }
        }

    }

    /**
     * Fills and checks the grid for the initBoba2Items list. With isReInit the rows are rebuilt
     * from the preset names plus one row per stored DIY record; otherwise only checks, tab and
     * save-as are recomputed. With no current effect, preset 0 is applied and row 0 checked. An
     * effect with id 0 or 1 gives the remembered DIY click plus 8 when positive (click 2 gives row
     * 10), else its effect-number value.
     */
    private void initBoba2Items(String ProductNames, boolean isReInit) {

        if (isReInit) {
            items.clear();
            for (int i = 0; i < com.lorreto.audio.preset.data.boba2.SoundEffectFactory.soundNames.length; i++) {
                items.add(new RecycleItemCheckBean(com.lorreto.audio.preset.data.boba2.SoundEffectFactory.soundNames[i], false, 0));
            }
            List<DiySoundEffectBean> bg_music_list = DiySoundEffectDao.getInstance().findAllByName(ProductNames);
            for (DiySoundEffectBean element : bg_music_list) {
                items.add(new RecycleItemCheckBean(element.getDiyName(), false, element.getIdType()));
            }
        }
        // Stays -1 when the effect has another id or no effect number; then no row is checked and
        // tab 0 is shown.
        int parentIndex1 = -1;
        SoundEffectBean currentSoundEffectBean1 = LorretoApplication.getInstance().getCurrentSoundEffect();

        if (currentSoundEffectBean1 == null) {
            applyBaseEffect(0, true);
            parentIndex1 = 0;
        } else {

        if (currentSoundEffectBean1.getId() == 0 || currentSoundEffectBean1.getId() == 1) {
            if (currentSoundEffectBean1.getSounEffectNum() != null) {
                if (PreferenceStore.getDiyItemClick() > 0)
                    parentIndex1 = PreferenceStore.getDiyItemClick() + 8;
                else {
                    parentIndex1 = currentSoundEffectBean1.getSounEffectNum().getParamValue();
                }
            }

        }

        }
        // Row 8 is the tab-4 preset here: save-as hides and selectedIndex keeps its old value. Any
        // other result, including -1, is stored in selectedIndex.
        if (parentIndex1 == 8) {
            mTvSaveAs.setVisibility(View.INVISIBLE);
        } else {
            mTvSaveAs.setVisibility(View.VISIBLE);
            selectedIndex = parentIndex1;
        }

        // Row 8 selects tab 4, rows 5 and 6 select tab 3, anything else tab 0.
        if (parentIndex1 == 8) {
            setTabPosition(4);
        } else if (parentIndex1 == 6 || parentIndex1 == 5) {
            setTabPosition(3);
        } else {
            setTabPosition(0);
        }
        // A row outside the list, such as a DIY slot whose record is gone, leaves every row
        // unchecked.
        if (parentIndex1 >= 0 && parentIndex1 < items.size()) {
            adapter.clearAllChecked();
            items.get(parentIndex1).setCheck(true);
        } else {
            adapter.clearAllChecked();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Same flow as initBoba2Items for the initBobaSup4Items list, with one addition. While
     * AppConfig.diyIndex is positive (a device-side DIY set by the remote handler), no row index
     * is derived: no row is checked, save-as hides, tab 0 shows and selectedIndex is kept.
     */
    private void initBobaSup4Items(String ProductNames, boolean isReInit) {

        if (isReInit) {
            items.clear();
            for (int i = 0; i < com.lorreto.audio.preset.data.boba4.SoundEffectFactory.soundNames.length; i++) {
                items.add(new RecycleItemCheckBean(com.lorreto.audio.preset.data.boba4.SoundEffectFactory.soundNames[i], false, 0));
            }
            List<DiySoundEffectBean> bg_music_list = DiySoundEffectDao.getInstance().findAllByName(ProductNames);
            for (DiySoundEffectBean element : bg_music_list) {
                items.add(new RecycleItemCheckBean(element.getDiyName(), false, element.getIdType()));
            }
        }
        int parentIndex1 = -1;
        SoundEffectBean currentSoundEffectBean1 = LorretoApplication.getInstance().getCurrentSoundEffect();

        if (currentSoundEffectBean1 == null) {
            applyBaseEffect(0, true);
            parentIndex1 = 0;
        } else {

            if (currentSoundEffectBean1.getId() == 0 || currentSoundEffectBean1.getId() == 1) {
                if (AppConfig.diyIndex <= 0){
                    if (currentSoundEffectBean1.getSounEffectNum() != null) {
                        if (PreferenceStore.getDiyItemClick() > 0)
                            parentIndex1 = PreferenceStore.getDiyItemClick() + 8;
                        else {
                            parentIndex1 = currentSoundEffectBean1.getSounEffectNum().getParamValue();
                        }
                    }
                }

            }

        }
        if (parentIndex1 == 8 || AppConfig.diyIndex > 0) {
            mTvSaveAs.setVisibility(View.INVISIBLE);
        } else {
            mTvSaveAs.setVisibility(View.VISIBLE);
            selectedIndex = parentIndex1;
        }

        if (parentIndex1 == 8) {
            setTabPosition(4);
        } else if (parentIndex1 == 6 || parentIndex1 == 5) {
            setTabPosition(3);
        } else {
            setTabPosition(0);
        }
        if (parentIndex1 >= 0 && parentIndex1 < items.size()) {
            adapter.clearAllChecked();
            items.get(parentIndex1).setCheck(true);
        } else {
            adapter.clearAllChecked();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Grid for the mini product. With isReInit the rows are rebuilt from its preset names and DIY
     * records and save-as is hidden. The checked row is the current effect's mini effect number.
     */
    private void initBobaMiniProItems(String ProductNames, boolean isReInit) {
        if (isReInit) {
            mTvSaveAs.setVisibility(View.INVISIBLE);
            items.clear();
            for (int i = 0; i < com.lorreto.audio.voicepreset.SoundEffectPresets.soundNames.length; i++) {
                items.add(new RecycleItemCheckBean(com.lorreto.audio.voicepreset.SoundEffectPresets.soundNames[i], false, 0));
            }

            List<DiySoundEffectBean> bg_music_list = DiySoundEffectDao.getInstance().findAllByName(ProductNames);
            for (DiySoundEffectBean element : bg_music_list) {
                items.add(new RecycleItemCheckBean(element.getDiyName(), false, element.getIdType()));
            }

        }

        int parent_index = -1;
        SoundEffectBean currentSoundEffectBean = LorretoApplication.getInstance().getCurrentSoundEffect();
        // Without a current effect, preset 0 is applied and restored, as in the other product branches.
        if (currentSoundEffectBean == null) {
            applyBaseEffect(0, true);
            parent_index = 0;
        } else {
            parent_index = currentSoundEffectBean.getMiniSounEffectNum();
        }
        adapter.clearAllChecked();

        // Only numbers 0 to 11 check a row and change the tab, so the list must hold at least
        // parent_index + 1 rows. 6 selects tab 1, the rest tab 0; other numbers leave the tab as
        // it is.
        if (parent_index >= 0 && parent_index < 12) {
            items.get(parent_index).setCheck(true);
            if (parent_index == 6) {
                setTabPosition(1);
            } else {
                setTabPosition(0);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Grid for the empty product name and the other name sharing its case. Rows are the preset
     * names, then a mute row whose check mirrors PreferenceStore.isNoSoundState, then DIY rows.
     * The click and remote handlers treat row 8 as the mute row, which holds when there are eight
     * preset names. The row index is derived as in initBoba2Items.
     */
    private void initModiItems(String ProductNames, boolean isReInit) {

        if (isReInit) {
            items.clear();
            for (int i = 0; i < com.lorreto.audio.defaultdata.SoundEffectPresetBuilder.soundEffectNames.length; i++) {
                items.add(new RecycleItemCheckBean(com.lorreto.audio.defaultdata.SoundEffectPresetBuilder.soundEffectNames[i], false,0));
            }
            if (PreferenceStore.isNoSoundState()){
                items.add(new RecycleItemCheckBean("静音", true,0));
            }else items.add(new RecycleItemCheckBean("静音", false,0));

            List<DiySoundEffectBean> bg_music_list = DiySoundEffectDao.getInstance().findAllByName(ProductNames);
            for (DiySoundEffectBean element : bg_music_list) {
                items.add(new RecycleItemCheckBean(element.getDiyName(), false, element.getIdType()));
            }
        }
        int parent_index = -1;
        SoundEffectBean currentSoundEffectBean = LorretoApplication.getInstance().getCurrentSoundEffect();

        if (currentSoundEffectBean == null) {
            applyBaseEffect(0, true);
            parent_index = 0;
        }else {
            if (currentSoundEffectBean.getId() == 0 || currentSoundEffectBean.getId() == 1) {
                if (currentSoundEffectBean.getSounEffectNum() != null) {
                    if (PreferenceStore.getDiyItemClick() > 0)
                        parent_index = PreferenceStore.getDiyItemClick() + 8;
                    else {
                        parent_index = currentSoundEffectBean.getSounEffectNum().getParamValue();
                    }
                }
            }
        }

        // Here row 7 is the tab-4 preset and row 6 selects tab 3, one lower than in the other
        // hard-coded lists.
        if (parent_index == 7) {
            mTvSaveAs.setVisibility(View.INVISIBLE);
        } else {
            mTvSaveAs.setVisibility(View.VISIBLE);
            selectedIndex = parent_index;
        }
        if (parent_index == 7) {
            setTabPosition(4);
        } else if (parent_index == 6) {
            setTabPosition(3);
        } else {
            setTabPosition(0);
        }

        if (parent_index >= 0 && parent_index < items.size()) {
            // clearCheckedSkipEight keeps the mute row's check while the preset check moves.
            adapter.clearCheckedSkipEight();
            items.get(parent_index).setCheck(true);
        } else {
            adapter.clearCheckedSkipEight();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Grid for products without a hard-coded list, driven by cached HomeData. Rows are the
     * sound-list names, then one row per defined slot i with DIY number i + 1, named from the
     * local DIY record when one exists. The check and tab are then derived from the current
     * effect, and save-as follows the product's rules.
     */
    private void initNewProductItems(String productName, boolean isReInit) {
        HomeData homeData = ProductCacheDao.getInstance().getHomeData(productName);

        // Without cached HomeData the rows are kept as they are, even when isReInit is true.
        if (isReInit && homeData != null) {//云端获取的首页列表不为空
            LogUtils.logDebug("initNewProduct 11 : " + homeData.toString());
            items.clear();
            for (int i = 0; i < homeData.getSoundList().size(); i++) {
                items.add(new RecycleItemCheckBean(homeData.getSoundList().get(i).getSoundName(), false, 0));
            }
            for (int i = 0; i < homeData.getDefinedList().size(); i++) {
                DiySoundEffectDao instance = DiySoundEffectDao.getInstance();
                int idType = i + 1;
                DiySoundEffectBean diySoundEffectBean = instance.findByNameAndType(productName, idType);
                if (diySoundEffectBean != null) {
                    String diyName = diySoundEffectBean.getDiyName();
                    items.add(new RecycleItemCheckBean(diyName, false, idType));
                } else {
                    items.add(new RecycleItemCheckBean(homeData.getDefinedList().get(i).getSoundName(), false, idType));
                }
            }
        }

        adapter.clearAllChecked();

        SoundEffectBean current = LorretoApplication.getInstance().getCurrentSoundEffect();
        if (current == null) {
            adapter.notifyDataSetChanged();
            return;
        }

        if (current.getNewSoundEffectNum() != null) {

            // current is null-checked above, so this path only runs when a current effect exists.
            int nowIndex = current.getNewSoundEffectNum().getParamValue();
            // The top four bits choose the kind of selection, as in the remote handler: 15 means a
            // DIY slot, 0 a preset found by name, 1 to 14 the n-th sound entry of type 6.
            int value = BitUtils.getBits(nowIndex, 7, 4);
            if (value >= 15) {
                if (current.getIsDIYDate() > 0) {
                    if (current.getId() == 1 && homeData != null) {//首页列表不为空的时候diy排在音效列表后面
                        // DIY rows follow the sound list, so with 6 sounds DIY slot 2 is row 6 + 2
                        // - 1 = 7. Only an effect with id 1 is marked.
                        int currentIndex = homeData.getSoundList().size() + current.getIsDIYDate() - 1;
                        if (items.size() > currentIndex) {
                            items.get(currentIndex).setCheck(true);
                        }
                    }
                }
            } else if (value == 0) {
                // Every row whose text equals the effect name is checked, so duplicate names check
                // several rows.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getText().equals(current.getSoundName())) {
                        items.get(i).setCheck(true);
                    }
                }
            } else if (homeData != null) {
                // currentIndex counts only sound entries of type 6: with types [1, 6, 3, 6] and
                // value 2, row 3 is checked.
                int currentIndex = 1;
                for (int i = 0; i < homeData.getSoundList().size(); i++) {
                    if (homeData.getSoundList().get(i).getType() == 6) {
                        if (currentIndex == value) {
                            if (items.size() > i) {
                                items.get(i).setCheck(true);
                            }
                            break;
                        }
                        currentIndex++;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();

        // Selects the tab for the first layout group whose type equals the effect's related group
        // and which is not marked isKeyToLive; setTabPosition gets that group's index in the full
        // group list.
        LayoutBean layoutBean = LayoutLoader.loadLayout(productName);
        if (layoutBean != null && layoutBean.getGroupList() != null) {
            for (int i = 0; i < layoutBean.getGroupList().size(); i++) {
                if (layoutBean.getGroupList().get(i).getGroupType() == current.getRelatedGroup()) {
                    boolean isKeyToLive = layoutBean.getGroupList().get(i).isIsKeyToLive();
                    if (!isKeyToLive) {
                        setTabPosition(i);
                        break;
                    }
                }
            }
        }

        // promptSaveOnClose hides save-as outright; otherwise it shows only for save type 1.
        if (SoundRuleParser.promptSaveOnClose(productName)) {
            mTvSaveAs.setVisibility(View.INVISIBLE);
        } else {
            if (current.getSaveType() == 1) {
                mTvSaveAs.setVisibility(View.VISIBLE);
            } else {
                mTvSaveAs.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * tab切换事件监听
     */
    private void setupTabSelectListener() {
        // For the hard-coded names a tab tap can apply a preset. Tab 3 applies the voice-change
        // preset unless one is already checked, tab 4 applies the tab-4 preset unless it is
        // current, and tabs 1 and 2 return to selectedIndex only while the tab-4 preset plays; tab
        // 0 does nothing. For other products, the tapped group's tabIndex is applied as a preset
        // when it is positive and not already checked.
        frag1Tab.setTabLayoutItemSelectListener(new TabLayoutItemSelectListener() {

            @Override
            public void onItemSelect(int position, View view) {
                String productName = LorretoApplication.getInstance().getProductName();
                if ("".equals(productName) ||
                        "Modi".equals(productName) ||
                        "Boba sup4".equals(productName) ||
                        "Boba II".equals(productName) ||
                        "Boba Mini Pro".equals(productName)) {
                    if (position == 3) {
                        switch (productName) {
                            case "":
                            case "Modi":
                                // Voice-change rows differ per list: row 6 for the initModiItems
                                // list; rows 5 to 7 count as checked for the initBobaSup4Items
                                // list, which applies 5; rows 5 and 6 for the initBoba2Items list,
                                // which applies 6.
                                if (adapter.findCheckedIndexSkipEight() != 6) {
                                    clickDef_8_ForModi(6);
                                    selectedIndex = 6;
                                }
                                break;
                            case "Boba sup4":
                                if (adapter.findCheckedIndexSkipEight() != 5
                                        & adapter.findCheckedIndexSkipEight() != 6
                                        & adapter.findCheckedIndexSkipEight() != 7) {
                                    clickDef_8_ForBoba(5);
                                    selectedIndex = 5;
                                }
                                break;
                            case "Boba II":
                                if (adapter.findCheckedIndexSkipEight() != 5
                                        & adapter.findCheckedIndexSkipEight() != 6) {
                                    clickDef_8_ForBoba2(6);
                                    selectedIndex = 6;
                                }
                                break;
                        }
                    } else if (position == 4) {
                        switch (productName) {
                            case "":
                            case "Modi":
                                // Tests the current effect's number as well as the grid, so a
                                // preset set by the remote also counts as applied.
                                if (LorretoApplication.getInstance().getCurrentSoundEffect().getSounEffectNum().getParamValue() != 7) {
                                    if (adapter.findCheckedIndexSkipEight() != 7)
                                        clickDef_8_ForModi(7);
                                }
                                break;
                            case "Boba sup4": {
                                if (LorretoApplication.getInstance().getCurrentSoundEffect().getSounEffectNum().getParamValue() != 8) {
                                    if (adapter.findCheckedIndexSkipEight() != 8) {
                                        clickDef_8_ForBoba(8);
                                    }
                                }
                                break;
                            }
                            case "Boba II":
                                if (LorretoApplication.getInstance().getCurrentSoundEffect().getSounEffectNum().getParamValue() != 8) {
                                    if (adapter.findCheckedIndexSkipEight() != 8) {
                                        LogUtils.logError("=======tab切换音效 ");

                                        clickDef_8_ForBoba2(8);

                                    }
                                }
                                break;
                        }
                    } else if (position == 1 || position == 2) {
                        switch (productName) {
                            case "":
                            case "Modi":
                                if (LorretoApplication.getInstance().getCurrentSoundEffect().getSounEffectNum().getParamValue() == 7) {
                                    LogUtils.logDebug("clickDef_8_position_______________________________________________-soundSelectItem" + selectedIndex);
                                    // selectedIndex picks the return target: 0 to 6 reapply that
                                    // preset, values above 7 are DIY rows (row 10 replays slot 2),
                                    // and -1 applies preset 0; 7 does nothing.
                                    if (selectedIndex == 6) {
                                        clickDef_8_ForModi(selectedIndex);
                                    } else if (selectedIndex < 6 && selectedIndex >= 0) {
                                        clickDef_8_ForModi(selectedIndex);
                                    } else if (selectedIndex > 7) {
                                        playDiysForModi(selectedIndex - 8);
                                    } else if (selectedIndex == -1) {
                                        LogUtils.logDebug("clickDef_8_position_______________________________________________-1");
                                        clickDef_8_ForModi(0);
                                    }
                                }
                                break;
                            case "Boba sup4":
                                break;
                            case "Boba II":
                                if (LorretoApplication.getInstance().getCurrentSoundEffect().getSounEffectNum().getParamValue() == 8) {
                                    LogUtils.logDebug("clickDef_8_position_______________________________________________-soundSelectItem" + selectedIndex);
                                    // Rows 0 to 7 are reapplied, and -1 applies preset 0 through
                                    // clickDef_8_ForModi, which keeps row 8's check. A DIY row
                                    // held in selectedIndex is not replayed.
                                    if (selectedIndex < 8 && selectedIndex >= 0) {
                                        clickDef_8_ForBoba2(selectedIndex);
                                    } else if (selectedIndex == -1) {
                                        clickDef_8_ForModi(0);
                                    }
                                }
                                break;
                        }
                    }
                } else {
                    // Without a layout no preset changes. position indexes the full group list.
                    LayoutBean layoutBean = LayoutLoader.loadLayout(productName);
                    if (layoutBean == null || layoutBean.getGroupList() == null) {
                        return;
                    }
                    LayoutBean.GroupListBean bean = layoutBean.getGroupList().get(position);
                    int tabIndex = bean.getTabIndex();
                    // getFirstCheckedIndex stops the checked preset from being applied twice.
                    int soundItemIndex = adapter.getFirstCheckedIndex();
                    if (tabIndex > 0) {
                        if (soundItemIndex != tabIndex) {
                            applyBaseEffect(tabIndex, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Tab 自动加载
     */
    private void refreshFragments() {
        // Rebuilds the pager for the current product. The mini product gets one page; the other
        // hard-coded names get five new pages with fixed titles; other products get one
        // AutoFragment per layout group not marked isKeyToLive, each given its index in the full
        // group list. A new adapter is created on each call and the tab view is bound to the pager
        // again.
        String productName = LorretoApplication.getInstance().getProductName();
        LogUtils.logDebug("MainFragment onChangeProduct product: " + productName);
        switch (productName) {
            case "Boba Mini Pro":
                tabTitles.clear();
                fragments.clear();
                // removeAllViewsInLayout drops the old pages' views before the new adapter is set.
                mVpMain.removeAllViewsInLayout();//重置数据源ViewPager
                fragment1 = new Fragment1_1();
                fragments.add(fragment1);
                tabTitles.clear();
                tabTitles.add("调音台");
                pagerAdapter = new MyTablayoutPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
                mVpMain.setAdapter(pagerAdapter);
                frag1Tab.setTabWithVP(mVpMain);
                break;
            case "":
            case "Modi":
            case "Boba sup4":
            case "Boba II":
                // 生成5个tab
                if (fragment1 != null) {
                    fragment1 = null;
                }
                fragment1 = new Fragment1_1();
                if (fragment2 != null) {
                    fragment2 = null;
                }
                fragment2 = new Fragment1_2();
                if (fragment3 != null) {
                    fragment3 = null;
                }
                fragment3 = new Fragment1_3();
                if (fragment4 != null) {
                    fragment4 = null;
                }
                fragment4 = new Fragment1_4();
                if (fragment5 != null) {
                    fragment5 = null;
                }
                fragment5 = new Fragment1_5();
                mVpMain.removeAllViewsInLayout();//重置数据源ViewPager
                fragments.clear();
                fragments.add(fragment1);
                fragments.add(fragment2);
                fragments.add(fragment3);
                fragments.add(fragment4);
                fragments.add(fragment5);
                tabTitles.clear();
                tabTitles.add("调音台");
                tabTitles.add("均衡");
                tabTitles.add("混响");
                tabTitles.add("变声");
                tabTitles.add("电音");
                pagerAdapter = new MyTablayoutPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
                mVpMain.setAdapter(pagerAdapter);
                frag1Tab.setTabWithVP(mVpMain);
                break;
            default:
                // For layout-driven products save-as visibility is set here from
                // promptSaveOnClose.
                if (SoundRuleParser.promptSaveOnClose(productName)) {
                    mTvSaveAs.setVisibility(View.INVISIBLE);
                } else {
                    mTvSaveAs.setVisibility(View.VISIBLE);
                }
                LayoutBean autoGroupBeans = LayoutLoader.loadLayout(productName);
                LogUtils.logDebug("MainFragment onChangeProduct autoGroupBeans : " + autoGroupBeans);
                // When no layout is available the lists are not cleared, and the new adapter is
                // built on whatever pages they already hold.
                if (autoGroupBeans != null && autoGroupBeans.getGroupList() != null) {
                    tabTitles.clear();
                    fragments.clear();
                    mVpMain.removeAllViewsInLayout();//重置数据源ViewPager
                    LogUtils.logTrace("MainFragment onChangeProduct fragments: end ");
                    for (int t = 0; t < autoGroupBeans.getGroupList().size(); t++) {
                        LayoutBean.GroupListBean item = autoGroupBeans.getGroupList().get(t);
                        boolean isKeyToLive = item.isIsKeyToLive();
                        if (!isKeyToLive) {
                            tabTitles.add(item.getGroupName());
                            AutoFragment autoFragment = new AutoFragment();
                            autoFragment.setGroupData(item.getGroupName(), t, item);
                            fragments.add(autoFragment);
                        }
                    }
                }
                pagerAdapter = new MyTablayoutPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
                mVpMain.setAdapter(pagerAdapter);
                frag1Tab.setTabWithVP(mVpMain);
                break;
        }
        // Installed again after setTabWithVP on every rebuild.
        setupTabSelectListener();
    }

    private void onBoba2ItemClick(BaseQuickAdapter adapter, int position) {

        // An unsaved edit opens the save prompt and the tap is dropped.
        if (!SoundEffectChecker.isPresetMatched()) {
            showUnsavedDialog();
            return;
        }
        // Rows 0 to 8 are presets; only rows below 8 are remembered, so the tab-4 preset is never
        // a return target. Rows from 9 are DIY slots: row 10 plays slot 2, and selectedIndex holds
        // the grid row.
        if (position < 9) {
            clickDef_8_ForBoba2(position);
            if (position < 8) {
                selectedIndex = position;
            }
        } else {
            changeDefForBoba2(position - 8);
            selectedIndex = position;
        }
    }

    private void onBobaSup4ItemClick(BaseQuickAdapter adapter, int position) {
        LogUtils.logError("=========bobaitem  click");
        if (!SoundEffectChecker.isPresetMatched()) {
            showUnsavedDialog();
            return;
        }
        // Same split for the initBobaSup4Items list, but presets leave selectedIndex alone; only
        // DIY rows set it.
        if (position < 9){
            clickDef_8_ForBoba(position);
        }else {
            changeDefForBobaSup4(position - 8);
            selectedIndex = position;
        }
    }

    /**
     * Mini product tap, with no unsaved-edit prompt. The tapped row is checked here; rows 0 to 8
     * apply that preset, later rows DIY slot position - 8.
     */
    private void onBobaMiniProItemClick(BaseQuickAdapter adapter, int position) {
        if (this.adapter.getData().size() > 0) {
            this.adapter.clearAllChecked();
            this.adapter.getData().get(position).setCheck(true);
            this.adapter.notifyDataSetChanged();
        }
        if (position < 9){
            applyBaseEffect(position, true);
        }else {
            clickDiysForBobaMini(position - 8);
        }
    }

    /**
     * Tap for the initModiItems list. Rows 0 to 7 are presets (row 7, the tab-4 preset, is not
     * remembered), row 8 toggles mute, later rows are DIY slots. The unsaved-edit prompt guards
     * presets and DIY slots but not mute.
     */
    private void onModiItemClick(BaseQuickAdapter adapter, int position) {
        if (position < 8) {
            if (!SoundEffectChecker.isPresetMatched()) {
                showUnsavedDialog();
                return;
            }
            clickDef_8_ForModi(position);
            if (position != 7) {
                selectedIndex = position;
            }
        } else if (position == 8) {
            // Mute toggle: flips the row's check, saves the state and sends it through
            // MainActivity.setBleMode, whose last argument is 1 for on and 0 for off.
            if (((RecycleItemCheckBean) adapter.getData().get(position)).isCheck()) {
                ((RecycleItemCheckBean) adapter.getData().get(position)).setCheck(false);
                PreferenceStore.saveNoSoundState(false);//保存静音状态
                ((MainActivity) getActivity()).setBleMode(5, 1, 0);
            } else {
                ((RecycleItemCheckBean) adapter.getData().get(position)).setCheck(true);
                PreferenceStore.saveNoSoundState(true);//保存静音状态
                ((MainActivity) getActivity()).setBleMode(5, 1, 1);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (!SoundEffectChecker.isPresetMatched()) {
                showUnsavedDialog();
                return;
            }
            playDiysForModi(position - 8);
            selectedIndex = position;
        }
    }

    /**
     * Tap for layout-driven products. The unsaved-edit prompt applies only when showSaveAsTip is
     * true for the product. Tapping the row already checked does nothing. Rows inside the sound
     * list apply that preset; later rows map to DIY numbers starting at 1.
     */
    private void onNewProductItemClick(BaseQuickAdapter adapter, int position, String productName) {
        if (SoundRuleParser.showSaveAsTip(productName)) {
            if (!SoundEffectChecker.isPresetMatched()) {
                showUnsavedDialog();
                return;
            }
        }
        if (this.adapter.getFirstCheckedIndex() != position) {
            if (this.adapter.getData().size() > 0) {
                this.adapter.clearAllChecked();
                this.adapter.getData().get(position).setCheck(true);
                this.adapter.notifyDataSetChanged();
            }
            HomeData homeData = ProductCacheDao.getInstance().getHomeData(productName);
            // Without cached HomeData the row is checked but no effect is applied.
            if (homeData == null) {
                return;
            }
            if (homeData.getSoundList().size() > position) {
                applyBaseEffect(position, true);
            } else if (homeData.getDefinedList() != null) {
                // With 6 sounds, row 7 gives DIY number 7 - 6 + 1 = 2, and its name comes from
                // defined slot 1.
                int index = position - homeData.getSoundList().size() + 1;//点击自定义音效diySort是从1开始
                clickDiys(productName,index,
                        homeData.getDefinedList().get(position - homeData.getSoundList().size()).getSoundName());
            }
        }
    }

    /**
     * Dispatches on the product name; isReInit true rebuilds the rows, false only recomputes
     * checks, tab and save-as.
     */
    private void initItemsForProduct(boolean isReInit) {
        String productName = LorretoApplication.getInstance().getProductName();
        switch (productName) {
            case "Boba Mini Pro":
                initBobaMiniProItems(productName, isReInit);
                break;
            case "":
            case "Modi":
                initModiItems(productName,isReInit);
                break;
            case "Boba sup4":
                initBobaSup4Items(productName,isReInit);
                break;
            case "Boba II":
                initBoba2Items(productName,isReInit);
                break;
            default:
                LogUtils.logDebug("initNewProduct : " + productName);
                initNewProductItems(productName,isReInit);
                break;
        }
    }

    /**
     * Enables or disables taps on each tab. The tab view's first child must be the LinearLayout
     * holding the tabs. Turned off while the device runs its own DIY effect and turned on again by
     * soundChange.
     */
    private void setTabLayoutClickable(boolean clickable) {
        LogUtils.logError("setTabLayoutClickable...........................................clickable:"+clickable);

        LinearLayout tabLayout = (LinearLayout) frag1Tab.getChildAt(0);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tabView = tabLayout.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(clickable);
            }
        }
    }

    /**
     * The device DIY label wins while AppConfig.diyIndex is positive for the name handled by
     * initBobaSup4Items; otherwise the effect name is shown. Rows are then rechecked without being
     * rebuilt.
     */
    private void updateTitle(SoundEffectBean soundEffect) {

        LogUtils.logError("event_changItemTab  id:" + soundEffect.getId());
        if (LorretoApplication.getInstance().getProductName().equals("Boba sup4")
                && AppConfig.diyIndex > 0) {
            title.setText(AppConfig.getDiyTitle());
        }else {
            title.setText(soundEffect.getSoundName());
        }

        initItemsForProduct(false);
    }

    private void showConnectDialog() {
        // Offers Bluetooth scanning; cancel does nothing.
        TipDialog.getInstance().setMessage(getString(R.string.tips))
                .setConfirmText("现在连接")
                .setCancelText(getString(R.string.cancel))
                .setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        openBluetoothScan();
                    }
                }).show(getActivity());
    }

    //弹框提示有未保存的音效
    private void showUnsavedDialog() {
        // Shown in place of a new effect while SoundEffectChecker reports an unmatched edit.
        // Cancel discards the unsaved effect, but the tapped effect is still not applied and needs
        // another tap. Confirm opens the save screen after the login check.
        TipDialog.getInstance()
                .setMessage("您使用的音效还未保存，直接使用其他音效将导致调好的音效丢失，是否进行保存？")
                .setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onCancel() {
                        LorretoApplication.getInstance().setUnsavedSoundEffect(null);
                    }

                    @Override
                    public void onConfirm() {
                        if (DialogHelper.checkLoggedIn(getActivity())) {
                            startActivityClass(SaveEffectActivity.class);
                        }
                    }
                })
                .show(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changLayoutEvent(LayoutChangeEvent layoutChangeEvent) {
        // Layout changes rebuild only the pager; rows stay as they are.
        refreshFragments();

    }

    @Override
    protected void initData() {
        // Order matters: rows are built first, updateTitle then rechecks them, and the cloud sync
        // last may rebuild them with new DIY names.
        initItemsForProduct(true);
        updateTitle(LorretoApplication.getInstance().getCurrentSoundEffect());
        syncDiyCloudEffects();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginChange(LoginChangeEvent loginChangeEvent) {
        // Only a login starts a new cloud sync; a logout changes nothing here.
        if (LorretoApplication.getInstance().isLogin()) {
            syncDiyCloudEffects();
        }
    }

    @Override
    protected void initView(View rootView, Bundle mSavedInstanceState) {

        // Runs before initData, so lists and adapters exist before rows or pages are loaded.
        setStatusBarPlaceholder(mTvStatusBar);
        setForceLoad(true);
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        pagerAdapter = new MyTablayoutPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // Keeps four pages on each side alive, enough for all five pages of the hard-coded
        // layouts.
        mVpMain.setOffscreenPageLimit(4);
        mVpMain.setAdapter(pagerAdapter);
        // Placeholder title, replaced by updateTitle in initData.
        title.setText("聊天");

        adapter = new AttunementAdapter(R.layout.item_main_1, items);

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        fr1Recycle.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 1));
        fr1Recycle.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        fr1Recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When no device is connected the connect dialog opens, yet the tap is still
                // handled below.
                if (!(BluetoothConnectionManager.getInstance().isConnected())) {
                    showConnectDialog();
                }
                String productName = LorretoApplication.getInstance().getProductName();
                switch (productName){
                    case "Boba Mini Pro":
                        onBobaMiniProItemClick(adapter, position);
                        break;
                    case "":
                    case "Modi":
                        onModiItemClick(adapter, position);
                        break;
                    case "Boba sup4":
                        onBobaSup4ItemClick(adapter, position);
                        break;
                    case "Boba II":
                        onBoba2ItemClick(adapter, position);
                        break;
                    default: onNewProductItemClick(adapter, position, productName);
                        break;
                }
            }
        });

        refreshFragments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProduct(ProductChangeEvent productChangeEvent) {//切换产品
        // Product switch: pages first, then rows for the new product, then the cloud DIY sync.
        refreshFragments();
        initItemsForProduct(true);
        syncDiyCloudEffects();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only codes 109, 502 and 1013 are handled, and each rereads the connection state instead
        // of relying on the event.
        int code = event.getCode();
        switch (code) {
            case 109:
            case 502:
            case 1013:
                if (BluetoothConnectionManager.getInstance().isConnected()) {
                    bluetoothIcon.setSelected(true);
                    if (adapter != null) {
                        // On connect the rows are rebuilt and shown at full opacity.
                        initItemsForProduct(true);
                        adapter.setFullAlpha(true);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    bluetoothIcon.setSelected(false);
                    if (adapter != null) {
                        adapter.setFullAlpha(false);
                        adapter.notifyDataSetChanged();
                    }
                    // On disconnect the rows are dimmed and the current effect is saved.
                    PreferenceStore.saveApplicationSound(LorretoApplication.getInstance().getCurrentSoundEffect());
                    MobclickAgent.onEvent(activity, "disconnectBluetooth");
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same icon and opacity refresh as the message handler, without rebuilding rows; it also
        // keeps isShowing in step with visibility.
        if (hidden) {
            isShowing = false;
            LogUtils.logTrace("Fragment1_onHide_______________________________________");
        } else {
            LogUtils.logTrace("Fragment1_onShow_______________________________________");
            isShowing = true;
            if (BluetoothConnectionManager.getInstance().isConnected()) {
                bluetoothIcon.setSelected(true);
                if (adapter != null) {
                    adapter.setFullAlpha(true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                bluetoothIcon.setSelected(false);
                if (adapter != null) {
                    adapter.setFullAlpha(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden from the remote handler's point of view until onResume or being shown again.
        isShowing = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            if (grantResults.length > 0) {
                // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; only the
                // first result decides.
                if (grantResults[0] == 0) {
                    openBluetoothScan();
                } else if (grantResults[0] == -1) {
                    PermissionUtils.buildDeniedDialog(getActivity()).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

    @OnClick({R.id.bluetoothIcon, R.id.save})
    public void onViewClicked(View view) {
        // Save needs a login first, then a connected device.
        switch (view.getId()) {
            case R.id.save:
                if (DialogHelper.checkLoggedIn(getActivity())) {
                    if (!(BluetoothConnectionManager.getInstance().isConnected())) {
                        showConnectDialog();
                    } else {
                        startActivityClass(SaveEffectActivity.class);
                    }
                }
                break;
            case R.id.bluetoothIcon:
                openBluetoothScan();
                break;
        }
    }

    //切换设备类型
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeviceName(NameHolder nameHolder) {
        // One device name is shown with a longer label; every other name is shown as given.
        if (tvCurrentProduct != null) {
            if (nameHolder.getName().equals("Boba II")) {
                tvCurrentProduct.setText("Boba II Pro");
            } else {
                tvCurrentProduct.setText(nameHolder.getName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        LogUtils.logDebug("setTabLayoutClickable...........................................isNeedSendParam");
        // A change that is sent to the device turns taps on the tabs back on and clears device DIY
        // mode in AppConfig.diyIndex.
        if (event.isNeedSendParam()) {
            setTabLayoutClickable(true);
            AppConfig.diyIndex = 0;
        }
        try {
            // Effects without an effect number are ignored. A positive DIY set rebuilds the rows;
            // otherwise only the title and checks refresh. Exceptions are printed and dropped.
            if (event.getSoundEffectBean().getSounEffectNum() != null) {
                if (event.getDiySet() > 0) {
                    if (LorretoApplication.getInstance().getProductName().equals("Boba sup4")
                            && AppConfig.diyIndex > 0) {
                        title.setText(AppConfig.getDiyTitle());
                    }else {
                        title.setText(event.getSoundEffectBean().getSoundName());
                    }
                    initItemsForProduct(true);
                } else {
                    updateTitle(event.getSoundEffectBean());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteControlEvent event) {
        LogUtils.logDebug(logTag + "=====遥控器发来了参数............................" + event.toString());
        String productName = LorretoApplication.getInstance().getProductName();
        // Layout-driven products decode the parameter that matches the current effect's last
        // group; the hard-coded names read fixed event fields, and only when isSoundNum is set.
        if (DeviceUtils.containsDeviceName(productName)) {
            LogUtils.logDebug(logTag + "=====遥控器发来了参数............................");
            if (event.getParamsList() != null && event.getParamsList().size() > 0) {
                for (ParamsModelBean paramItem : event.getParamsList()) {
                    SoundEffectBean soundEffectBean = LorretoApplication.getInstance().getCurrentSoundEffect();
                    List<SoundEffectBean.GroupListBean> groupList = soundEffectBean.getGroupList();

                    // Only the last group's parameters are compared by number; each match splits
                    // the incoming value into high and low four bits.
                    List<ParamsModelBean> paramList = groupList.get(groupList.size() - 1).getParamList();
                    for (ParamsModelBean item : paramList) {
                        if (item.getParamNo() == paramItem.getParamNo()) {
                            int type = paramItem.getParamValue();
                            int diyValue = BitUtils.getBits(type, 7, 4);//高4位
                            int bianHaoValue = BitUtils.getBits(type, 3, 0);//低4位
                            LogUtils.logDebug(logTag + "=====遥控器发来了参数............................diyValue ： " + diyValue + " bianHaoValue :" + bianHaoValue);
                            // High 0 applies the preset numbered by the low bits (0x02 gives
                            // preset 2); 1 to 14 applies the n-th sound entry of type 6 (0x20
                            // gives the second); 15 is ignored.
                            if (diyValue == 0) {
                                applyBaseEffect(bianHaoValue, false);
                            } else if (diyValue >= 1 && diyValue <= 14) {
                                HomeData homeData = ProductCacheDao.getInstance().getHomeData(productName);
                                int currentIndex = 1;
                                for (int i = 0; homeData != null && i < homeData.getSoundList().size(); i++) {
                                    if (homeData.getSoundList().get(i).getType() == 6) {
                                        if (currentIndex == diyValue) {
                                            applyBaseEffect(i, false);
                                            break;
                                        }
                                        currentIndex++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (event.isSoundNum()) {
                switch (productName) {
                    case "Boba Mini Pro": {
                        int soundIndex = event.getParam4();
                        // A negative index is ignored.
                        if (soundIndex >= 0) {
                            applyBaseEffect(soundIndex, false);
                        }
                        break;
                    }
                    case "":
                    case "Modi": {
                        // A mute value takes precedence over effect changes: 0 unchecks row 8 and
                        // sends off, any positive value checks it and sends on.
                        if (event.getParam5() >= 0) {
                            LogUtils.logError("遥控器改音效:静音");
                            if (event.getParam5() == 0) {
                                adapter.getData().get(8).setCheck(false);
                                ((MainActivity)getActivity()).setBleMode(5,1,0);
                            } else {
                                adapter.getData().get(8).setCheck(true);
                                ((MainActivity)getActivity()).setBleMode(5,1,1);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (event.getParam11() > 0) {
                            LogUtils.logError("遥控器改音效:自定义");
                            // The DIY slot is remembered as its grid row: slot 3 gives row 11.
                            selectedIndex = event.getParam11() + 8;
                            if (isShowing) {
                                playDiysForModi(event.getParam11());
                            } else {
                                LogUtils.logDebug(logTag + "=====遥控器发来了参数.............界面隐藏.......diy........");

                                // Hidden: same steps as playDiysForModi, except that save-as and
                                // the tab are left alone and records are read under the current
                                // product name.
                                int soundIndex = event.getParam11();
                                adapter.clearCheckedSkipEight();
                                adapter.getData().get(8 + soundIndex).setCheck(true);
                                adapter.notifyDataSetChanged();
                                SoundEffectBean s = DiySoundEffectDao.getInstance().getSoundEffect(productName, soundIndex);
                                if (s == null) {
                                    applyBaseEffect(soundIndex - 1, true);
                                } else {
                                    try {
                                        LorretoApplication.getInstance().applyDiySoundEffect(s);
                                        LogUtils.logError("Fragment_savaDiy...." + s.getSoundName());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (event.getParam11() == 0 && event.getParam4() >= 0) {
                            LogUtils.logError("遥控器改音效:基本音效");
                            // Preset 7, the tab-4 preset, is applied but not remembered.
                            if (event.getParam4() != 7) {
                                selectedIndex = event.getParam4();
                            }
                            LogUtils.logDebug(logTag + "=====遥控器发来了参数............................参数值 ： " + event.getParam4());
                            if (isShowing) {
                                int soundIndex = event.getParam4();
                                if (soundIndex == 7) {
                                    mTvSaveAs.setVisibility(View.INVISIBLE);
                                } else {
                                    mTvSaveAs.setVisibility(View.VISIBLE);
                                }
                                applyBaseEffect(soundIndex, true);
                            } else {
                                LogUtils.logDebug(logTag + "=====遥控器发来了参数.............界面隐藏.......8种音效........");
                                applyBaseEffect(event.getParam4(), true);
                            }
                        }
                        break;
                    }
                    case "Boba sup4": {
                        // While AppConfig.paramBlocked is set, remote effect changes for this
                        // product are dropped.
                        if (AppConfig.paramBlocked){
                            LogUtils.logError("应答调节参数====遥控器====被驳回了。。。。。。。");
                            return;
                        }
                        LogUtils.logDebug(logTag + "=====遥控器发来了参数.............界面隐藏.......8种音效........ProductNames.PRODUCT_BOBA_IV" + event.getBoba4_6());
                        // A value equal to the current effect number is ignored; values above 8
                        // select a device-side DIY.
                        if (event.getBoba4_6() >= 0 && event.getBoba4_6() != LorretoApplication.getInstance().getCurrentSoundEffect().getSounEffectNum().getParamValue()) {
                            if (event.getBoba4_6() > 8) {
                                setTabLayoutClickable(false);
                                if (isShowing) {
                                    mTvSaveAs.setVisibility(View.INVISIBLE);
                                    if (adapter.getData().size() > 0) {
                                        adapter.clearAllChecked();

                                        adapter.notifyDataSetChanged();
                                    }
                                    setTabPosition(0);
                                    // The low seven bits choose the DIY label and
                                    // AppConfig.diyIndex: 9, 10 and 11 give 1, 2 and 3, any other
                                    // value gives 3. For example 0x8A & 0x7f = 10 gives diyIndex
                                    // 2.
                                    if ((event.getBoba4_6() & 0x7f) == 9) {
                                        AppConfig.diyIndex = 1;
                                        title.setText("设备自定义1");
                                    } else if ((event.getBoba4_6() & 0x7f) == 10) {
                                        AppConfig.diyIndex = 2;
                                        title.setText("设备自定义2");
                                    } else if ((event.getBoba4_6() & 0x7f) == 11) {
                                        AppConfig.diyIndex = 3;
                                        title.setText("设备自定义3");
                                    }else {
                                        AppConfig.diyIndex = 3;
                                        title.setText("设备自定义3");
                                    }

                                } else {
                                    LogUtils.logDebug(logTag + "=====遥控器发来了参数.....自定义........界面隐藏.......8种音效........");
                                    if ((event.getBoba4_6() & 0x7f) == 9) {
                                        AppConfig.diyIndex = 1;
                                    } else if ((event.getBoba4_6() & 0x7f) == 10) {
                                        AppConfig.diyIndex = 2;
                                    } else if ((event.getBoba4_6() & 0x7f) == 11) {
                                        AppConfig.diyIndex = 3;
                                    }else {
                                        AppConfig.diyIndex = 3;
                                    }
                                }
                                // The current effect is applied again locally without sending
                                // parameters; with diyIndex positive, updateTitle and
                                // initBobaSup4Items keep showing the device DIY state.
                                SoundEffectBean soundEffectBean = LorretoApplication.getInstance().getCurrentSoundEffect();
                                LorretoApplication.getInstance().applySoundEffect(soundEffectBean, false);

                            } else {
                                int soundIndex = event.getBoba4_6();
                                // Presets up to 8 are remembered and applied without sending; 8
                                // hides save-as.
                                selectedIndex = soundIndex;
                                if (isShowing) {
                                    if (soundIndex == 8) {
                                        mTvSaveAs.setVisibility(View.INVISIBLE);
                                    } else {
                                        mTvSaveAs.setVisibility(View.VISIBLE);
                                    }
                                    applyBaseEffect(soundIndex, false);
                                } else {
                                    LogUtils.logDebug(logTag + "=====遥控器发来了参数.............界面隐藏.......8种音效........");
                                    applyBaseEffect(event.getBoba4_6(), false);
                                }

                            }
                        }
                        break;
                    }
                    case "Boba II": {
                        if (AppConfig.paramBlocked){
                            LogUtils.logError("应答调节参数====遥控器====被驳回了。。。。。。。");
                            return;
                        }
                        // The preset from param4 is applied without sending, and the remembered
                        // DIY click is reset to 0 so initBoba2Items derives the row from the
                        // effect number again.
                        if (event.getParam4() >= 0 && event.isSoundNum()) {
                            LogUtils.logError("遥控器改音效:基本音效");
                            selectedIndex = event.getParam4();
                            PreferenceStore.saveDiyItemClick(0);
                            LogUtils.logDebug(logTag + "=====遥控器发来了参数............................参数值 ： " + event.getParam4());
                            if (isShowing) {
                                int soundIndex = event.getParam4();
                                if (soundIndex == 8) {
                                    mTvSaveAs.setVisibility(View.INVISIBLE);
                                } else {
                                    mTvSaveAs.setVisibility(View.VISIBLE);
                                }
                                applyBaseEffect(soundIndex, false);
                            } else {
                                LogUtils.logDebug(logTag + "=====遥控器发来了参数.............界面隐藏.......8种音效........");
                                applyBaseEffect(event.getParam4(), false);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

}
