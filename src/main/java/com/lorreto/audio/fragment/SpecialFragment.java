/*
 * Shows the special effects of one live category in a vertical list and lets the user play,
 * favorite or download them. newInstance stores the category id in the arguments. initView reads
 * it back, decides from the cached product list whether the current product supports effect
 * downloads, and builds the adapter over the shared specialEffectList. initData and onVisible
 * fetch the effects from the API and refill that list. Taps play an effect through MainActivity,
 * the favorite toggle goes through updateFavorite and a local cache, and downloads need a
 * Bluetooth connection; EventBus events clear the selection or refresh the rows.
 */
package com.lorreto.audio.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PermissionUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.viewauto.cache.ProductCache;
import com.lorreto.audio.viewauto.listener.EffectListener;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LiveCategoryAdapter liveCategoryAdapter;

    /**
     * Zero until initView copies it from the arguments; every effect-list request uses it.
     */
    private long liveCategoryId;

    /**
     * The same list object is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private ArrayList<SpecialEffectLiveListBean> specialEffectList = new ArrayList<>();
    /**
     * Checked before playing or downloading; when the check fails, these permissions are requested
     * with request code 1.
     */
    private String[] permissions = {};
    /**
     * Only ever set to true, in initView and onVisible; the adapter receives the value it has when
     * initView runs.
     */
    private boolean downloadEnabled;

    
    /**
     * Sends the favorite change to the server. On success it mirrors the change in the item flag
     * and the local collected-effects cache; on failure it restores the flag. The request passes 1
     * when zan is true and 2 otherwise, while the item flag becomes 1 or 0.
     */
    private void updateFavorite(SpecialEffectLiveListBean item, boolean zan) {
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so the
        // item and adapter are updated directly.
        ApiClient.getInstance().getApiService().collectSpecialEffect(LorretoApplication.getInstance().getToken(), item.getId(), zan ? 1 : 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ResponseBody>(activity, true) {
            @Override
            public void onSuccess(ResponseBody emptyResponse) {
                item.setFavorite(zan ? 1 : 0);
                liveCategoryAdapter.refreshDownloadFlag();
                //加入收藏夹本地缓存
                if (zan) {
                    try {
                        ArrayList<SpecialEffectLiveListBean> cache = ProductCache.getCollectedSpecialList();
                        // A missing cache is treated as empty, so the first favorite creates a
                        // one-item list.
                        if (cache == null) {
                            cache = new ArrayList<>();
                        }
                        // The item is appended even if an entry with the same id is already
                        // cached.
                        cache.add(item);
                        ProductCache.saveCollectedSpecialList(cache);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        ArrayList<SpecialEffectLiveListBean> cache = ProductCache.getCollectedSpecialList();
                        if (cache != null) {
                            // Only the first entry with a matching id is removed. Returning right
                            // after the remove stops the for-each loop from continuing over the
                            // list it just changed.
                            for (SpecialEffectLiveListBean beanCache : cache) {
                                if (beanCache.getId() == item.getId()) {
                                    cache.remove(beanCache);
                                    ProductCache.saveCollectedSpecialList(cache);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // Restores the state before the toggle; for example, a failed favorite (zan true)
                // sets the flag back to 0.
                item.setFavorite(zan ? 0 : 1);
            }
        });
    }

    /**
     * Fetches the effects of the given category and replaces the list contents; runs from initData
     * and again each time the fragment becomes visible.
     */
    private void loadSpecialEffects(long liveCategoryId) {
        ApiClient.getInstance().getApiService().getSpecialEffectList(LorretoApplication.getInstance().getToken(), liveCategoryId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<BaseBean<ArrayList<SpecialEffectLiveListBean>>>(activity, false) {
            @Override
            public void onSuccess(BaseBean<ArrayList<SpecialEffectLiveListBean>> bean) {
                // clear and addAll keep the list instance the adapter holds, and
                // refreshDownloadFlag then redraws the rows.
                specialEffectList.clear();
                specialEffectList.addAll(bean.getData());
                liveCategoryAdapter.refreshDownloadFlag();
            }
        });
    }


    /**
     * Puts the id in the argument bundle, which Android restores with the fragment, so initView
     * can read it even after recreation.
     */
    public static SpecialFragment newInstance(long liveCategoryId) {
        LogUtils.logDebug("SpecialFragment -111- setLiveCategoryBean: " + liveCategoryId);
        SpecialFragment fragment = new SpecialFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("liveCategoryId", liveCategoryId);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected void initData() {
        loadSpecialEffects(liveCategoryId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_special_local;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            liveCategoryId = getArguments().getLong("liveCategoryId");
        }
        LogUtils.logDebug("SpecialFragment -222- initView: " + hashCode() + liveCategoryId);

        //当前设备支持下载特效时开启下载
        ProductListBean productListBean = ProductCache.getAppList();
        // Downloads are enabled when a cached device entry has the current product's name and a
        // positive download value. A null cache leaves them disabled.
        if (productListBean != null) {
            for (ProductListBean.AppDeviceListBean bean : productListBean.getAppDeviceList()) {
                if (bean.getName().equals(LorretoApplication.getInstance().getProductName()) && bean.getDownloadSpecialEffect() > 0) {
                    downloadEnabled = true;
                    break;
                }
            }
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 5));

        // downloadEnabled must be settled before this line, because its value is passed to the
        // adapter here.
        liveCategoryAdapter = new LiveCategoryAdapter(R.layout.specil_list_item, specialEffectList, getActivity(), downloadEnabled, true);
        recyclerView.setAdapter(liveCategoryAdapter);

        liveCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PermissionUtils.hasPermissions(getActivity(), permissions)) {

                    // Posted before the tapped item is marked, so subscribers such as
                    // onSpecialPlaying, which are called directly when the post comes from the
                    // main thread, clear the old selection rather than the new one.
                    EventBus.getDefault().post(new SpecialPlayingEvent());

                    SpecialEffectLiveListBean specialEffectLiveListBean = (SpecialEffectLiveListBean)
                            adapter.getData().get(position);

                    specialEffectLiveListBean.setSelected(true);
                    liveCategoryAdapter.refreshDownloadFlag();
                    ((MainActivity) activity).playEffect(specialEffectLiveListBean);
                    // Records the play in the local database under the id found at the same
                    // position in specialEffectList.
                    DatabaseManager.getInstance().insterOrUpdatePlayTime(specialEffectList.get(position).getId(), 2);

                    // The effect still plays at zero effect volume; the toast only tells the user
                    // it is muted.
                    if (((MainActivity) getActivity()).getSpecialVolume() == 0) {
                        ToastHelper.showLongToast(getActivity(), "当前处于静音状态，在右上角开启特效声音");
                    }
                } else {
                    requestPermissions(permissions, 1);
                }
            }
        });

        liveCategoryAdapter.setListener(new EffectListener() {
            @Override
            public void onEffectChecked(SpecialEffectLiveListBean item, boolean zan) {
                // Nothing happens unless DialogHelper confirms a login. A favorite also writes the
                // effect id to the local play table.
                if (DialogHelper.checkLoggedIn(getActivity())) {
                    updateFavorite(item, zan);
                    if (zan) {
                        //用于记录喜欢的音效id
                        DatabaseManager.getInstance().insterOrUpdatePlayTime(item.getId(), 4);
                    }
                }
            }

            @Override
            public void onEffectClicked(SpecialEffectLiveListBean item) {
                if (PermissionUtils.hasPermissions(getActivity(), permissions)) {
                    // Without a Bluetooth connection, the tap only offers a scan through the
                    // dialog and returns.
                    if (!BluetoothConnectionManager.getInstance().isConnected()) {
                        TipDialog.getInstance().setMessage(getString(R.string.tips)).setConfirmText("现在连接")
                                .setCancelText(getString(R.string.cancel)).setListener(new TipDialog.OnTipClickListener() {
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
                    if (currentList == null) {
                        return;
                    }
                    // Only the first matching device entry opens the download dialog, and its
                    // download value is passed to prepareEffect on confirm. If no entry matches,
                    // no dialog is shown.
                    for (ProductListBean.AppDeviceListBean bean : currentList.getAppDeviceList()) {
                        if (bean.getName().equals(LorretoApplication.getInstance().getProductName()) && bean.getDownloadSpecialEffect() > 0) {

                            TipDialog.getInstance().setMessage("请先将手机音乐播放暂停，并调整特效音量和手机音量到合适大小。特效自定义下载过程中，请勿退出或进行其他操作。").setConfirmText("现在下载").setCancelText("稍后再来").setListener(new TipDialog.OnTipClickListener() {
                                @Override
                                public void onConfirm() {
                                    ((MainActivity) getActivity()).prepareEffect(item, bean.getDownloadSpecialEffect());
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).show(getActivity());
                            break;
                        }
                    }
                } else {
                    requestPermissions(permissions, 1);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProduct(ProductChangeEvent event) {
        try {
            if (liveCategoryAdapter != null) {
                liveCategoryAdapter.refreshDownloadFlag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                // On a denial where the system reports that no rationale should be shown, as after
                // the user chose not to be asked again, a permission tip naming storage is shown
                // instead of a new request.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                    DialogHelper.showPermissionTip(getActivity(), "存储");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecialPlaying(SpecialPlayingEvent event) {
        liveCategoryAdapter.clearSelection();
    }


    /**
     * Re-checks download support against the current cache and reloads the list each time the
     * fragment becomes visible; the flag can turn on here but never off.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        ProductListBean productListBean = ProductCache.getAppList();
        if (productListBean != null) {
            for (ProductListBean.AppDeviceListBean bean : productListBean.getAppDeviceList()) {
                if (bean.getName().equals(LorretoApplication.getInstance().getProductName()) && bean.getDownloadSpecialEffect() > 0) {

                    downloadEnabled = true;
                    break;
                }
            }
        }
        loadSpecialEffects(liveCategoryId);
    }
}
