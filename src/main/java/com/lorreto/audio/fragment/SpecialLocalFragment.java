/*
 * Shows a fixed list of built-in sound effects and lets the user play one, mark it as a favorite,
 * or download it to the connected device. initView must run first, because it creates the
 * specialEffects list and an adapter that displays that same list, and it wires the click and
 * favorite callbacks. initData is called from onVisible and refills the list in place, then marks
 * favorites from ProductCache. Taps go to MainActivity for playback or download, favorite toggles
 * go to the server through updateFavorite, and EventBus events redraw the adapter or clear the
 * current selection.
 */
package com.lorreto.audio.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.adapter.LiveCategoryAdapter;
import com.lorreto.audio.adapter.itemDecoration.GridItemSpaceDecoration;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.SpecialPlayingEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.viewauto.cache.ProductCache;
import com.lorreto.audio.viewauto.listener.EffectListener;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialLocalFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    protected LiveCategoryAdapter adapter;
    private int lastGenreId = 0;
    /**
     * Becomes true once the cached product list has an entry that matches the current product name
     * and has a download value above zero. It is set only in initView and onVisible, and only ever
     * to true. The adapter receives its value once, when it is constructed.
     */
    private boolean canDownloadSpecial;
    private String categoryName;
    /**
     * This is the same instance the adapter was built with, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<SpecialEffectLiveListBean> specialEffects;
    private SpecialEffectLiveListBean selectedEffect;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_special_local;
    }

    /**
     * 切换收藏状态时请求网络
     */
    private void updateFavorite(SpecialEffectLiveListBean effect, boolean addCollection) {
        LogUtils.logError("加载数据");
        // The server flag is 1 to add and 2 to remove, while the local favorite field uses 1 and
        // 0. The request runs on the io scheduler and the callbacks run on the main thread, so
        // both callbacks can touch the adapter directly.
        ApiClient.getInstance()
                .getApiService()
                .collectSpecialEffect(LorretoApplication.getInstance().getToken(), effect.getId(), addCollection ? 1 : 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(activity, true) {
                    @Override
                    public void onSuccess(ResponseBody dataResponse) {
                        LogUtils.logTrace("特效点击 downSpecialToDev :onSuccess " + dataResponse);
                        // The local flag is set to match the request only after the server accepts
                        // it, and then the list is redrawn.
                        effect.setFavorite(addCollection ? 1 : 0);
                        adapter.refreshDownloadFlag();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the flag is set opposite to the request; for example, a
                        // failed add leaves favorite at 0.
                        effect.setFavorite(addCollection ? 0 : 1);
                        adapter.refreshDownloadFlag();
                        LogUtils.logDebug("特效点击 downSpecialToDev :onError " + e);
                    }
                });
    }

    @Override
    protected void initData() {
        LogUtils.logDebug("Local2 initData ----------------");
        try {
            // The list is cleared first, so repeated calls from onVisible rebuild the sixteen
            // entries instead of appending duplicates. This also drops earlier favorite flags,
            // which the loop below restores. specialEffects must already exist, so initView must
            // have run.
            specialEffects.clear();

            // Each entry pairs a file name with an id equal to the name's numeric prefix.
            // Favorites, play-time records and server calls all match on that id.
            specialEffects.add(new SpecialEffectLiveListBean("1.大哄笑.mp3", 1));
            specialEffects.add(new SpecialEffectLiveListBean("2.掌声.mp3", 2));
            specialEffects.add(new SpecialEffectLiveListBean("3.亲嘴.mp3", 3));
            specialEffects.add(new SpecialEffectLiveListBean("4.小哄笑.mp3", 4));
            specialEffects.add(new SpecialEffectLiveListBean("5.打耳光.mp3", 5));
            specialEffects.add(new SpecialEffectLiveListBean("6.感谢.mp3", 6));
            specialEffects.add(new SpecialEffectLiveListBean("7.欢迎大哥.mp3", 7));
            specialEffects.add(new SpecialEffectLiveListBean("8.爱你.mp3", 8));
            specialEffects.add(new SpecialEffectLiveListBean("9.神话情话.mp3", 9));
            specialEffects.add(new SpecialEffectLiveListBean("10.鄙视.mp3", 10));
            specialEffects.add(new SpecialEffectLiveListBean("258.超级玛丽.mp3", 258));
            specialEffects.add(new SpecialEffectLiveListBean("283.点关注.mp3", 283));
            specialEffects.add(new SpecialEffectLiveListBean("208.赌神出场.mp3", 208));
            specialEffects.add(new SpecialEffectLiveListBean("117.曾小贤狂笑.mp3", 117));
            specialEffects.add(new SpecialEffectLiveListBean("262.功夫.mp3", 262));
            specialEffects.add(new SpecialEffectLiveListBean("224.救护车.mp3", 224));

            ArrayList<SpecialEffectLiveListBean> collectedSpecialList = ProductCache.getCollectedSpecialList();

            // Marks each local effect whose id appears in the cached collected list. For example,
            // collected ids 2, 258 and 999 mark the second and eleventh entries, and 999 has no
            // local match so it is ignored. A null cache leaves every entry unmarked.
            if (null != collectedSpecialList) {
                for (SpecialEffectLiveListBean collectItem : collectedSpecialList) {
                    for (SpecialEffectLiveListBean listDatum : specialEffects) {
                        if (collectItem.getId() == listDatum.getId()) {
                            listDatum.setFavorite(1);
                            break;
                        }
                    }
                }
            }
            // Runs one redraw after all flags are set. It sits inside the try, so an exception
            // thrown anywhere above ends in the catch.
            adapter.refreshDownloadFlag();

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logError("assets: listDatas: " + specialEffects.toString());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LogUtils.logDebug("Local2 initView ----------------");
        categoryName = "本地";

        // Created before the adapter, because the adapter and initData both work on this exact
        // instance.
        specialEffects = new ArrayList<>();

        ProductListBean productListBean;
        // The assignment inside the condition reads the cache once. A null cache leaves
        // canDownloadSpecial at false.
        if ((productListBean = ProductCache.getAppList()) != null) {
            for (ProductListBean.AppDeviceListBean productItem : productListBean.getAppDeviceList()) {
                // 大于0 才可以下载
                if (productItem.getName().equals(LorretoApplication.getInstance().getProductName())
                        && productItem.getDownloadSpecialEffect() > 0) {
                    canDownloadSpecial = true;
                    break;
                }
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 5));
        adapter = new LiveCategoryAdapter(R.layout.specil_list_item, specialEffects, getActivity(), canDownloadSpecial, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 特效播放的处理 点击回调
                EventBus.getDefault().post(new SpecialPlayingEvent());
                // The SpecialPlayingEvent above is posted before this entry is marked selected.
                // onSpecialPlaying clears the selection on the main thread, so posting first keeps
                // the new selection from being wiped when the event is delivered there right away.
                SpecialEffectLiveListBean effect = specialEffects.get(position);
                effect.setSelected(true);
                // 刷新
                SpecialLocalFragment.this.adapter.refreshDownloadFlag();
                // 播放请求
                ((MainActivity) activity).playEffect(effect);
                // Records a play-time entry for this id with 2 as the second argument; favoriting
                // passes 4 instead.
                DatabaseManager.getInstance().insterOrUpdatePlayTime(specialEffects.get(position).getId(), 2);
            }
        });
        adapter.setListener(new EffectListener() {
            @Override
            public void onEffectChecked(SpecialEffectLiveListBean effect, boolean checked) {
                LogUtils.logDebug("特效点击 本地 collect : " + effect);
                // Nothing is sent or recorded unless checkLoggedIn returns true. The play-time
                // record with 4 is written only when adding a favorite, not when removing one.
                if (DialogHelper.checkLoggedIn(getActivity())) {
                    updateFavorite(effect, checked);
                    if (checked) {
                        DatabaseManager.getInstance().insterOrUpdatePlayTime(effect.getId(), 4);// 收藏时间
                    }
                }
            }

            @Override
            public void onEffectClicked(SpecialEffectLiveListBean effect) {
                LogUtils.logDebug("特效点击 本地 downSpecialToDev : " + effect);
                // A download needs a Bluetooth connection. Without one, a dialog offers to start
                // scanning and the tap ends here either way.
                if (!BluetoothConnectionManager.getInstance().isConnected()) {
                    TipDialog.getInstance().setMessage(getString(R.string.tips))
                            .setConfirmText("现在连接").setCancelText(getString(R.string.cancel))
                            .setListener(new TipDialog.OnTipClickListener() {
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

                // The product list is read from the cache at tap time, so a product list cached
                // after initView is seen here.
                ProductListBean currentList = ProductCache.getAppList();
                // Without a cached product list, no download dialog is shown.
                if (currentList == null) {
                    return;
                }

                // 检查当前设备是否有下载添加
                for (ProductListBean.AppDeviceListBean productItem : currentList.getAppDeviceList()) {
                    // 大于0 才可以下载
                    if (productItem.getName().equals(LorretoApplication.getInstance().getProductName())
                            && productItem.getDownloadSpecialEffect() > 0) {
                        // Only the first product entry with a matching name and a download value
                        // above zero shows this dialog, and break stops the loop there. If none
                        // matches, the tap does nothing. Confirming passes that entry's download
                        // value to prepareEffect together with the effect.
                        TipDialog.getInstance().setMessage("请先将手机音乐播放暂停，并调整特效音量和手机音量到合适大小。特效自定义下载过程中，请勿退出或进行其他操作。")
                                .setConfirmText("现在下载").setCancelText("稍后再来")
                                .setListener(new TipDialog.OnTipClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        ((MainActivity) getActivity()).prepareEffect(effect, productItem.getDownloadSpecialEffect());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show(getActivity());
                        break;
                    }
                }

            }
        });
    }

    /**
     * fragment中可以使用EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProduct(ProductChangeEvent changeProduct) {
        try {
            // The check is needed because the adapter is null until initView runs.
            if (adapter != null) {
                adapter.refreshDownloadFlag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 特效播放后 清除选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecialPlaying(SpecialPlayingEvent didSelectedEffect) {
        // This fragment's own item clicks also post this event, before they select the tapped
        // entry.
        adapter.clearSelection();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 每次加载检查一下是否能下载
        ProductListBean productItem = ProductCache.getAppList();
        if (productItem != null) {
            for (ProductListBean.AppDeviceListBean deviceListBean : productItem.getAppDeviceList()) {
                // 大于0 才可以下载
                if (deviceListBean.getName().equals(LorretoApplication.getInstance().getProductName())
                        && deviceListBean.getDownloadSpecialEffect() > 0) {
                    canDownloadSpecial = true;
                    break;
                }
            }
        }
        // Rebuilds the list on every visit, so the favorite marks follow whatever collected list
        // is cached at that moment.
        initData();
    }
}
