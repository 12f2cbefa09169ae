/*
 * Shows the signed-in user's collected special effects in a vertical list. It lets the user play
 * one, download one to the connected device, or remove it from the collection. initView reads the
 * cached product list once to decide whether the current product supports effect downloads, then
 * builds the adapter over specialList. loadCollectList refills specialList from the server and
 * stores the result in ProductCache, both from initData and each time the fragment becomes
 * visible. cancelCollect removes an entry on the server, then from the list and the cache.
 */
package com.lorreto.audio.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.adapter.LiveCategoryAdapter;
import com.lorreto.audio.adapter.itemDecoration.GridItemSpaceDecoration;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.SpecialPlayingEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.PermissionUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.viewauto.cache.ProductCache;
import com.lorreto.audio.viewauto.listener.EffectListener;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *     desc   : 云音效-收藏
 */

public class CollectSpecialFragment extends BaseFragment {
    @BindView(R.id.ll_collect_null)
    LinearLayout mLinerNull;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LiveCategoryAdapter adapter;
    /**
     * The adapter is built over this list; every change to it is followed by refreshDownloadFlag
     * so the list on screen matches.
     */
    private ArrayList<SpecialEffectLiveListBean> specialList = new ArrayList<>();
    /**
     * Set in initView only, so a later product change does not update it.
     */
    private boolean hasSpecialEffect;
    private String[] permissions = new String[0];


    @Override
    protected int getLayoutId() {
        return R.layout.frag_special_local;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // True when any cached device whose name equals the current product name has a
        // downloadSpecialEffect value above zero; a null cache leaves it false.
        ProductListBean productList = ProductCache.getAppList();
        if (productList != null) {
            List<ProductListBean.AppDeviceListBean> deviceList = productList.getAppDeviceList();
            for (ProductListBean.AppDeviceListBean device : deviceList) {
                if (device.getName().equals(LorretoApplication.getInstance().getProductName())
                        && device.getDownloadSpecialEffect() > 0) {
                    hasSpecialEffect = true;
                    break;
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 5));
        adapter = new LiveCategoryAdapter(R.layout.specil_list_item, specialList, getActivity(), hasSpecialEffect, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PermissionUtils.hasPermissions(getActivity(), permissions)) {
                    // Posted before the tapped item is marked selected. EventBus delivers a
                    // MAIN-mode event at once when posted from the main thread, so
                    // onSpecialPlaying clears the old selection first and the new one survives.
                    EventBus.getDefault().post(new SpecialPlayingEvent());
                    SpecialEffectLiveListBean itemT = (SpecialEffectLiveListBean) adapter.getData().get(position);
                    itemT.setSelected(true);
                    CollectSpecialFragment.this.adapter.refreshDownloadFlag();
                    ((MainActivity) activity).playEffect(itemT);
                    // Records a play entry for the tapped effect with type 2; the checked handler
                    // below uses type 4.
                    DatabaseManager.getInstance().insterOrUpdatePlayTime(specialList.get(position).getId(), 2);

                    // A special volume of zero shows a long toast telling the user the effect
                    // sound is muted.
                    if (((MainActivity) getActivity()).getSpecialVolume() == 0) {
                        ToastHelper.showLongToast(getActivity(), "当前处于静音状态，在右上角开启特效声音");
                    }
                } else {
                    // Request code 1 is the one onRequestPermissionsResult checks for.
                    requestPermissions(permissions, 1);
                }
            }
        });


        adapter.setListener(new EffectListener() {
            @Override
            public void onEffectChecked(SpecialEffectLiveListBean effect, boolean isChecked) {
                if (DialogHelper.checkLoggedIn(getActivity())) {
                    cancelCollect(effect);
                    if (isChecked) {
                        DatabaseManager.getInstance().insterOrUpdatePlayTime(effect.getId(), 4);
                    }
                }
            }

            @Override
            public void onEffectClicked(SpecialEffectLiveListBean effect) {
                if (PermissionUtils.hasPermissions(getActivity(), permissions)) {
                    if (BluetoothConnectionManager.getInstance().isConnected()) {
                        // The product list is read from the cache at tap time. If no device
                        // matches, or the list is null, the tap does nothing.
                        ProductListBean currentList = ProductCache.getAppList();
                        if (currentList != null) {
                            // Only the first matching device opens a dialog; the break below stops
                            // the loop so at most one dialog is shown.
                            for (ProductListBean.AppDeviceListBean device : currentList.getAppDeviceList()) {
                                if (device.getName().equals(LorretoApplication.getInstance().getProductName()) && device.getDownloadSpecialEffect() > 0) {
                                    TipDialog.getInstance()
                                            .setMessage("请先将手机音乐播放暂停，并调整特效音量和手机音量到合适大小。特效自定义下载过程中，请勿退出或进行其他操作。")
                                            .setConfirmText("现在下载")
                                            .setCancelText("稍后再来")
                                            .setListener(new TipDialog.OnTipClickListener() {
                                                @Override
                                                public void onConfirm() {
                                                    ((MainActivity) getActivity()).prepareEffect(effect, device.getDownloadSpecialEffect());
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            })
                                            .show(getActivity());
                                    break;
                                }
                            }
                        }
                    } else {
                        // When not connected, the dialog offers to open the Bluetooth scan instead
                        // of downloading.
                        TipDialog.getInstance()
                                .setMessage(getString(R.string.tips))
                                .setConfirmText("现在连接")
                                .setCancelText(getString(R.string.cancel))
                                .setListener(new TipDialog.OnTipClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        openBluetoothScan();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .show(getActivity());
                    }
                } else {
                    requestPermissions(permissions, 1);
                }
            }
        });

    }


    @Override
    protected void initData() {
        // The argument -3 is passed unchanged to getSpecialEffectList as the user-info id;
        // onVisible uses the same value.
        loadCollectList(-3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial where no rationale should be shown, which
        // Android reports after the user declines permanently, leads to a tip dialog, since the
        // system prompt will no longer appear.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                    DialogHelper.showPermissionTip(getActivity(), "存储");
                }
            }
        }
    }


    /**
     * Sends the collect request with flag 2 for the given effect. The network call runs on an IO
     * thread and the result is handled on the main thread. The ProgressSubscriber is built with
     * true here and false in loadCollectList.
     */
    private void cancelCollect(final SpecialEffectLiveListBean effect) {
        ApiClient.getInstance().getApiService()
                .collectSpecialEffect(LorretoApplication.getInstance().getToken(), effect.getId(),2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(activity, true){

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // Removes by object equality from specialList, but by matching id from the
                        // cached list below.
                        specialList.remove(effect);
                        adapter.refreshDownloadFlag();
                        try {
                            ArrayList<SpecialEffectLiveListBean> collectedSpecialList = ProductCache.getCollectedSpecialList();
                            if (collectedSpecialList != null) {
                                for (SpecialEffectLiveListBean bean : collectedSpecialList) {
                                    if (bean.getId() == effect.getId()) {
                                        // The loop breaks right after removing, because continuing
                                        // to iterate an ArrayList after a removal would throw
                                        // ConcurrentModificationException.
                                        collectedSpecialList.remove(bean);
                                        ProductCache.saveCollectedSpecialList(collectedSpecialList);
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable handleException) {
                        super.onError(handleException);
                        ToastHelper.showLongToast(getActivity(), "取消收藏失败");
                    }
                });
    }

    private void loadCollectList(long uploadUserInfoId) {
        ApiClient.getInstance().getApiService()
                .getSpecialEffectList(LorretoApplication.getInstance().getToken(),uploadUserInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<ArrayList<SpecialEffectLiveListBean>>>(getActivity(), false) {

                    @Override
                    public void onSuccess(BaseBean<ArrayList<SpecialEffectLiveListBean>> specialEffectLiveListBeanBaseBean) {
                        // The response is cached before any checks, so a null or empty result also
                        // replaces the cached collection.
                        ProductCache.saveCollectedSpecialList(specialEffectLiveListBeanBaseBean.getData());
                        // A non-empty result replaces the list and hides the empty view. An empty
                        // or null result clears the list and shows the empty view.
                        if (specialEffectLiveListBeanBaseBean.getData() != null) {
                            if (specialEffectLiveListBeanBaseBean.getData().size() > 0) {
                                // The binding class nulls mLinerNull on unbind, so a response
                                // arriving after that skips the view.
                                if (mLinerNull != null) {
                                    mLinerNull.setVisibility(View.GONE);
                                }

                                specialList.clear();
                                specialList.addAll(specialEffectLiveListBeanBaseBean.getData());
                                adapter.refreshDownloadFlag();
                            } else {
                                specialList.clear();
                                adapter.refreshDownloadFlag();
                                if (mLinerNull != null) {
                                    mLinerNull.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            specialList.clear();
                            adapter.refreshDownloadFlag();
                            if (mLinerNull != null) {
                                mLinerNull.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable handleException) {
                        super.onError(handleException);
                        // On failure the cache and list are cleared only while the view is still
                        // bound; otherwise nothing changes.
                        if (mLinerNull != null) {
                            ProductCache.saveCollectedSpecialList(null);
                            specialList.clear();
                            adapter.refreshDownloadFlag();
                            mLinerNull.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }


    /**
     * A product switch can change download support, so the adapter recomputes its download flags;
     * any exception is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProduct(ProductChangeEvent iProductChange) {
        try {
            if (adapter != null) {
                adapter.refreshDownloadFlag();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecialPlaying(SpecialPlayingEvent iSpecialEffectPlaying) {
        adapter.clearSelection();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads each time the fragment becomes visible, so removals made elsewhere show without
        // reopening the screen.
        loadCollectList(-3);
    }

}
