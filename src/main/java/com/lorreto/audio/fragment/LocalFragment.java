/*
 * Shows the sound effects saved locally for the current genre in a swipe-menu list and offers
 * per-item actions: apply, upload to the server, add as a custom effect, write into a device
 * custom slot, and delete. A background task reads the records from the local database into
 * localSoundList. The adapter shares that list, so it is cleared and refilled in place rather than
 * replaced. Uploading is a chain of three server calls, uploadSoundParams then saveSoundToServer
 * then markSoundUploaded, each started from the previous one's success callback. The host
 * activity's loading indicator is dismissed on each failure and at the end. Event-bus subscribers
 * only refresh the adapter or show a toast; none of them reloads from the database.
 */
package com.lorreto.audio.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.MySoundEffectAdapter3;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bean.SoundStringBean;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.SavaLocalSoundEffectDb;
import com.lorreto.audio.db.bean.CustomSoundEffect;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.event.RefreshLocalStatusEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.DeviceUtils;
import com.lorreto.audio.bluetooth.MessageEvent;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.DiyOptionDialog;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PopupLocationUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.utils.WrapContentLinearLayoutManager;
import com.lorreto.audio.viewauto.listener.ItemSelectListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class LocalFragment extends BaseFragment {


    @BindView(R.id.swipeMenuRecyclerView)
    SwipeMenuRecyclerView swipeMenuRecyclerView;

    /**
     * Backing list handed to the adapter in initView. Loads and deletes mutate this same instance,
     * so the adapter sees the changes without receiving a new list.
     */
    private List<SavaLocalSoundEffectDb> localSoundList = new ArrayList<>();
    /**
     * Created in initView and null before it; refreshAdapter checks for null, so it does nothing
     * until the view is set up.
     */
    private MySoundEffectAdapter3 adapter;
    /**
     * Empty-state view, shown when a load returns no records and hidden otherwise.
     */
    @BindView(R.id.ll_local_null)
    LinearLayout mLlLocalNull;

    @Override
    protected int getLayoutId() {
        return R.layout.fragnment3_3;
    }
    /**
     * 替换DIY自定义音效
     */
    private void replaceDeviceCustomSound(final SavaLocalSoundEffectDb db, final String deviceName) {
        // Nothing is written unless a Bluetooth connection is live; without one, the dialog's
        // confirm button only starts a scan and the method stops here.
        if (!BluetoothConnectionManager.getInstance().isConnected()) {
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
            return;
        }

        // Devices unknown to DeviceUtils are ignored silently, with no dialog.
        if (!DeviceUtils.containsDeviceName(deviceName)) {
            return;
        }
        TipDialog.getInstance()
                .setMessage("添加到设备的自定义选项中，将替换设备的自定义。")
                .setConfirmText(getResources().getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() {
                        // Dialog labels are the names of the cached sound list entries of type 6,
                        // in list order. If there is no cached data, the dialog opens with no
                        // options.
                        final ArrayList<String> options = new ArrayList<>();
                        HomeData data = ProductCacheDao.getInstance().getHomeData(deviceName);
                        if (data != null && data.getSoundList() != null) {
                            for (HomeData.SoundListBean soundBean : data.getSoundList()) {
                                if (soundBean.getType() == 6) {
                                    options.add(soundBean.getSoundName());
                                }
                            }
                        }
                        DiyOptionDialog.getInstance()
                                .setOptions(options)
                                .setListener(new ItemSelectListener() {
                                    @Override
                                    public void onItemSelected(int position) {
                                        Gson gson = new Gson();
                                        //备份设置传入进来的SoundEffectBean，防止数据污染
                                        SoundEffectBean soundEffectBean = gson.fromJson(db.getSoundEffectBeanString(), SoundEffectBean.class);
                                        List<SoundEffectBean.GroupListBean> groupList = soundEffectBean.getGroupList();
                                        // Same validity check as addCustomSound: the first group
                                        // must have parameters and the effect number must be set.
                                        if (groupList.get(0).getParamList().size() > 0 && soundEffectBean.getSounEffectNum() != null) {
                                            HomeData homeData = ProductCacheDao.getInstance().getHomeData(deviceName);
                                            if (homeData != null) {
                                                // The selected position is matched against type-6
                                                // entries counted from 1. For types [1, 6, 2, 6] and
                                                // position 2, index reaches 2 at i = 3, so list
                                                // entry 3 is used. A position that matches no entry
                                                // leaves both tables and the device untouched.
                                                int index = 1;
                                                for (int i = 0; i < homeData.getSoundList().size(); i++) {
                                                    if (homeData.getSoundList().get(i).getType() == 6) {
                                                        if (position == index) {

                                                            try {
                                                                HomeData.SoundListBean soundListBean = homeData.getSoundList().get(i);
                                                                soundEffectBean.setSoundName(soundListBean.getSoundName());
                                                                // Id 0 and type 6 mark the copy as a device custom
                                                                // slot. The loop below relies on id 0 to find the
                                                                // matching custom records.
                                                                soundEffectBean.setId(0);
                                                                soundEffectBean.setIsDIYDate(0);
                                                                soundEffectBean.setType(6);


                                                                // Example: last-group parameter 0x25 and position 3
                                                                // give 0x25 & 0x0F = 0x05, then 0x05 | (3 << 4) =
                                                                // 0x35.
                                                                int soundIndex = position;

                                                                // 高4位存放自定义位置，低4位保留原值
                                                                int colorIndex = soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0).getParamValue() & 0x0F;
                                                                colorIndex = colorIndex | (soundIndex << 4);
                                                                soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0).setParamValue(colorIndex);


                                                                // The default record is looked up by the sound list
                                                                // index i, not by the dialog position. A missing
                                                                // record throws, the catch below handles it, and
                                                                // nothing is applied.
                                                                DefaultSoundBean spd = DefaultSoundDao.getInstance().findByNameAndIndex(deviceName, i);

                                                                String soundEffectString = gson.toJson(soundEffectBean);
                                                                spd.setSoundEffectStr(soundEffectString);
                                                                DefaultSoundDao.getInstance().save(spd);
                                                                LogUtils.logDebug("音效id  soundEffectBean 设备自定义：" + soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0));
                                                                // Every custom record of this device that has id 0
                                                                // and the slot's name gets the same JSON, so both
                                                                // tables end up holding one definition for the slot.
                                                                List<CustomSoundEffect> spd2 = CustomSoundEffectDao2.getInstance().findByName(deviceName);

                                                                for (int bb = 0; bb < spd2.size(); bb++) {
                                                                    Gson gson2 = new Gson();
                                                                    SoundEffectBean soundEffectBean1 = gson2.fromJson(spd2.get(bb).getSoundEffectBeanString(), SoundEffectBean.class);
                                                                    int id = soundEffectBean1.getId();
                                                                    if (id == 0 && soundEffectBean1.getSoundName().equals(soundListBean.getSoundName())) {
                                                                        spd2.get(bb).setSoundEffectBeanString(soundEffectString);
                                                                        CustomSoundEffectDao2.getInstance().save(spd2.get(bb));

                                                                    }
                                                                }

                                                                // Saved into the device's slot and applied only after
                                                                // both tables are written; the loop returns at the
                                                                // first matching slot.
                                                                ((BaseActivity) getActivity()).setSoundEffect(position, soundEffectBean);
                                                                LorretoApplication.getInstance().applySoundEffect(soundEffectBean);
                                                                return;
                                                            } catch (Exception e) {
                                                                // Any failure in the steps above only prints a stack
                                                                // trace and ends the selection; writes already saved
                                                                // are kept.
                                                                e.printStackTrace();
                                                                return;
                                                            }
                                                        }
                                                        index++;
                                                    }
                                                }
                                            }
                                        } else {
                                            // Reached when the first group has no parameters or
                                            // the effect number is null.
                                            ToastCompat.showMessageToast("数据有误，设置自定义失败");
                                        }

                                    }

                                    @Override
                                    public void onReset() {

                                    }
                                })
                                .show(getActivity());
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show(getActivity());

    }

    /**
     * Both branches replace the whole list with the full query result. isFirstPage only decides
     * which list indicators are reset and completed.
     */
    private void loadLocalSounds(final boolean isFirstPage) {


        if (isFirstPage) {
            // A refresh re-enables load-more, because the load-more branch turns it off once a
            // query returns nothing.
            swipeMenuRecyclerView.setLoadingMoreEnabled(true);

        }
        AsyncTask<Void, Void, List<SavaLocalSoundEffectDb>> task = new AsyncTask<Void, Void, List<SavaLocalSoundEffectDb>>() {
            @Override
            protected List<SavaLocalSoundEffectDb> doInBackground(Void... voids) {
                // Runs off the main thread and filters by the application's current genreId.
                // onPostExecute then applies the result on the main thread.
                int genreId = LorretoApplication.getInstance().getGenreId();
                List<SavaLocalSoundEffectDb> dbs = DatabaseManager.getInstance().selectGenreIdSaveLocalSound(genreId);
                return dbs;

            }

            @Override
            protected void onPostExecute(List<SavaLocalSoundEffectDb> localSounds) {
                if (localSounds == null || localSounds.size() == 0) {
                mLlLocalNull.setVisibility(View.VISIBLE);

                } else {
                    mLlLocalNull.setVisibility(View.GONE);

                }
                if (isFirstPage) {
                    // The adapter is notified while the list is empty, then the records are added
                    // back and refreshAdapter lets the adapter refresh its current id.
                    localSoundList.clear();
                    adapter.notifyDataSetChanged();
                    localSoundList.addAll(localSounds);
                    refreshAdapter();

                    if (swipeMenuRecyclerView.isRefreshing()) {
                        swipeMenuRecyclerView.refreshComplete();
                    }
                } else {
                    // Load-more is marked complete before the list changes. If the result is
                    // empty, load-more stays disabled until the next refresh.
                    if (swipeMenuRecyclerView.isLoadingMore()) {
                        swipeMenuRecyclerView.loadMoreComplete();

                    }
                    if (localSounds.size() == 0) {
                        swipeMenuRecyclerView.setLoadingMoreEnabled(false);
                    }
                    localSoundList.clear();
                    adapter.notifyDataSetChanged();
                    localSoundList.addAll(localSounds);
                    refreshAdapter();

                }

            }
        };
        task.execute();


    }

    /**
     * First step of the upload chain. It fetches the genre's parameter list so the server's group
     * ids can be written into the local effect before saving.
     */
    private void uploadSoundParams(final SavaLocalSoundEffectDb db) {
        int genreId = LorretoApplication.getInstance().getGenreId();
        // When genreId is -1, a StringHolder carrying the activity's class name is posted, the
        // loading indicator is dismissed, and no request is sent.
        if (genreId == -1) {

            EventBus.getDefault().post(new StringHolder(getActivity().getClass().getName()));

            ((BaseActivity) getActivity()).dismissLoadingDelayed();

            return;
        }
        LogUtils.logDebug("保存genreId:" + genreId);
        // The request is subscribed on the IO scheduler and observed on the main thread, so the
        // callbacks can show dialogs and touch views.
        ApiClient.getInstance().getApiService().getGenreParamList(LorretoApplication.getInstance().getToken(), genreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(getActivity(), false) {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resp = response.string();
                            LogUtils.logError("自定义上传参数列表" + resp);
                            JSONObject object = new JSONObject(resp);
                            JSONArray data = object.getJSONArray("data");
                            if (data.length() > 0) {
                                try {
                                    SavaLocalSoundEffectDb localSound = db;
                                    Gson gson = new Gson();
                                    SoundEffectBean soundEffectBean = gson.fromJson(localSound.getSoundEffectBeanString(), SoundEffectBean.class);
                                    // The i-th server entry's id goes to the i-th group; for ids
                                    // [11, 12], group 0 gets 11 and group 1 gets 12. Extra server
                                    // entries with no matching group throw into the inner catch,
                                    // which dismisses loading.
                                    for (int ii = 0; ii < data.length(); ii++) {
                                        JSONObject dataa = data.getJSONObject(ii);
                                        soundEffectBean.getGroupList().get(ii).setId(dataa.getInt("id"));
                                        LogUtils.logError("参数列表_ID" + dataa.getInt("id"));
                                    }
                                    soundEffectBean.setCategoryId(localSound.getCategpryId());
                                    soundEffectBean.setRemark(localSound.getRemark());
                                    soundEffectBean.setSoundName(localSound.getSoundName());
                                    // The request body wraps a DataBean that carries the category,
                                    // remark, name, stamped group list and save type. It is sent
                                    // as JSON to saveSoundToServer.
                                    SoundStringBean stringBean = new SoundStringBean();
                                    SoundStringBean.DataBean bean = new SoundStringBean.DataBean();
                                    bean.setCategoryId(localSound.getCategpryId());
                                    bean.setRemark(localSound.getRemark());
                                    bean.setSoundName(localSound.getSoundName());
                                    bean.setGroupList(soundEffectBean.getGroupList());
                                    bean.setSaveType(soundEffectBean.getSaveType());
                                    stringBean.setData(bean);
                                    String params = gson.toJson(stringBean);
                                    LogUtils.logDebug("自定义音效保存" + params);
                                    saveSoundToServer(params, localSound.getCategpryId(), localSound.getRemark(), localSound.getSoundName(), db);
                                    // Loading stays visible here; the later steps dismiss it.
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ((BaseActivity) getActivity()).dismissLoadingDelayed();
                                    LogUtils.logDebug("fragment3-3参数列表_ID" + e.getMessage());
                                    return;
                                }
                            } else {
                                // An empty parameter list shows an error overlay and stops the
                                // chain.
                                new SVProgressHUD(getActivity()).showErrorWithStatus("上传失败");
                                ((BaseActivity) getActivity()).dismissLoadingDelayed();
                                return;
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            ((BaseActivity) getActivity()).dismissLoadingDelayed();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((BaseActivity) getActivity()).dismissLoadingDelayed();

                    }
                });


    }
    /**
     * Exceptions from the adapter are swallowed, so a failed refresh leaves the list as it is.
     */
    private void refreshAdapter() {
        try {
            if(localSoundList!=null&&adapter!=null){
                adapter.refreshCurrentId();
            }
        } catch (Exception e) {

        }

    }
    /**
     * Second step. It repeats the genreId check, saves the effect JSON with its category, remark
     * and name, and passes the soundId from the response's data object to markSoundUploaded.
     */
    private void saveSoundToServer(String param, long categoryId, String remark, String soundName, final SavaLocalSoundEffectDb db) {
        int genreId = LorretoApplication.getInstance().getGenreId();
        if (genreId == -1) {

            EventBus.getDefault().post(new StringHolder(getActivity().getClass().getName()));

            ((BaseActivity) getActivity()).dismissLoadingDelayed();

            return;
        }
        ApiClient.getInstance().getApiService().saveCustomSoundEffect(LorretoApplication.getInstance().getToken(), genreId, param, categoryId, remark, soundName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(getActivity(), false) {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resp = response.string();

                            LogUtils.logError("自定义音效保存" + resp);
                            JSONObject object = new JSONObject(resp);
                            JSONObject jsonObject = object.getJSONObject("data");
                            // A response without data.soundId throws here; the catch dismisses
                            // loading and the record stays unmarked.
                            int soundId = jsonObject.getInt("soundId");
                            markSoundUploaded(soundId, db);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((BaseActivity) getActivity()).dismissLoadingDelayed();

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((BaseActivity) getActivity()).dismissLoadingDelayed();

                    }
                });


    }

    /**
     * Builds a popup anchored at the tapped item with four actions: tv1 uploads, tv2 adds as a
     * custom effect, tv3 deletes, and tv4 writes into a device custom slot.
     */
    private void showPopupMenu(View view, final SavaLocalSoundEffectDb db) {
        final View popupView = getActivity().getLayoutInflater().inflate(R.layout.layout_popupwindow_local, null);

        TextView tv1 = popupView.findViewById(R.id.tv1);
        TextView tv2 = popupView.findViewById(R.id.tv2);
        TextView tv3 = popupView.findViewById(R.id.tv3);
        TextView tv4 = popupView.findViewById(R.id.tv4);
        // Read once and captured by the tv4 handler, so a device change while the popup is open
        // does not affect it.
        final String deviceName = LorretoApplication.getInstance().getProductName();
        if (DeviceUtils.containsDeviceName(deviceName)) {
            HomeData homeData = ProductCacheDao.getInstance().getHomeData(deviceName);
            // tv4 starts hidden and is shown only when at least one cached sound has type 6.
            tv4.setVisibility(View.GONE);
            // Without cached home data or a sound list, tv4 and tv2 stay hidden.
            if (homeData != null && homeData.getSoundList() != null) {
                for (HomeData.SoundListBean soundListBean : homeData.getSoundList()) {
                    if (soundListBean.getType() == 6) {
                        tv4.setVisibility(View.VISIBLE);
                    }

                }
            }
            // tv2 is shown only when the cached home data has a non-empty defined list.
            tv2.setVisibility(View.GONE);
            if (homeData != null && homeData.getDefinedList()!=null&&homeData.getDefinedList().size()>0){


                tv2.setVisibility(View.VISIBLE);
            }
        } else {
            // For an unknown device, only tv4 is hidden; tv2 keeps whatever visibility the layout
            // gives it.
            tv4.setVisibility(View.GONE);

        }
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is what lets an outside touch dismiss the popup on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setAnimationStyle(R.style.popAnimation);

        // The returned array holds the x and y screen offsets, used with a top-start gravity.
        int[] position = PopupLocationUtils.calculatePopupLocation(view, popupView);
        popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.START, position[0], position[1]);

        // Each handler dismisses the popup before it starts its action, so dialogs opened by the
        // action are not covered.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Upload goes ahead only if the login check passes; otherwise the helper handles
                // the prompt.
                if (DialogHelper.checkLoggedIn(getActivity())) {
                    uploadToCloud(db);
                }

            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                replaceDeviceCustomSound(db, deviceName);
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                addCustomSound(db);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                deleteSound(db);
            }
        });

    }

    @Override
    protected void initData() {
        // First load; onVisible also reloads each time the fragment becomes visible.
        loadLocalSounds(true);

    }


    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(layoutManager);
        adapter = new MySoundEffectAdapter3(localSoundList, getActivity(), R.layout.item_cloundsoundeffect);
        swipeMenuRecyclerView.setAdapter(adapter);


        swipeMenuRecyclerView.setLoadingMoreEnabled(true);
        swipeMenuRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh and load-more both re-query all records for the genre; there is no
        // paging offset.
        swipeMenuRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                loadLocalSounds(false);
            }

            @Override
            public void onRefresh() {
                LogUtils.logError("onRefresh");
                loadLocalSounds(true);
            }
        });

        adapter.setListener(new MySoundEffectAdapter3.OnSoundEffectActionListener() {
            @Override
            public void onUseClick(int position) {
                // An effect is applied only while connected. Otherwise a StringHolder with the
                // activity's class name is posted, as in the genreId -1 case.
                if (BluetoothConnectionManager.getInstance().isConnected()) {
                    String soundEffectBeanString = localSoundList.get(position).getSoundEffectBeanString();
                    Gson gson = new Gson();
                    SoundEffectBean bean = gson.fromJson(soundEffectBeanString, SoundEffectBean.class);
                    LorretoApplication.getInstance().applySoundEffect(bean);
                    refreshAdapter();
                } else
                    EventBus.getDefault().post(new StringHolder(getActivity().getClass().getName()));


            }

            @Override
            public void onMoreClick(int position, View view) {

                showPopupMenu(view, localSoundList.get(position));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 104: 音效使用结果
        if (event.getCode() == 104) {
            if (!event.success) {
                ToastHelper.showLongToast(getActivity(), "音效使用失败");
            }

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLocalStatusEvent(RefreshLocalStatusEvent event) {
        refreshAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * A record whose sound id matches the effect in use cannot be deleted; a toast is shown and no
     * dialog opens.
     */
    public void deleteSound(final SavaLocalSoundEffectDb db) {
        LogUtils.logDebug("删除。。。333。。。。。");
        if (LorretoApplication.getInstance().getCurrentSoundEffect().getId() == db.getSoundId()) {
            ToastCompat.showMessageToast("音效使用中不可删除");
            return;
        }

        TipDialog.getInstance()
                .setMessage("是否删除当前音效?")
                .setConfirmText(getResources().getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() {

                        // The database row is deleted first, then the same object is removed from
                        // the shared list.
                        DatabaseManager.getInstance().delSaveLocalSound(db);
                        localSoundList.remove(db);

                        refreshAdapter();

                        ToastCompat.showMessageToast("删除成功");
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show(getActivity());
    }

    /**
     * Applies the same parameter and effect-number check as the device-slot path, then hands the
     * effect and current product name to the host activity.
     */
    public void addCustomSound(SavaLocalSoundEffectDb db) {
        LogUtils.logDebug("添加自定义。。222。。。。。。");
        Gson gson = new Gson();
        SoundEffectBean bean = gson.fromJson(db.getSoundEffectBeanString(), SoundEffectBean.class);
        if (bean.getGroupList().get(0).getParamList().size() > 0 && bean.getSounEffectNum() != null) {
            ((BaseActivity) getActivity()).addCustomSoundEffect(bean, LorretoApplication.getInstance().getProductName());
        } else {
            ToastCompat.showMessageToast("数据有误，设置自定义失败");
        }

    }

    /**
     * Makes the loading indicator cancelable and records an analytics event. Records already
     * flagged as sent are refused with an error overlay.
     */
    public void uploadToCloud(SavaLocalSoundEffectDb db) {
        LogUtils.logDebug("上传到云端。111。。。。。。。");
        ((BaseActivity) getActivity()).setLoadingCancelable(true);
        MobclickAgent.onEvent(activity, "uploadEffect");
        if (!db.getIsSendCloud()) {
            uploadSoundParams(db);
        } else {
            ((BaseActivity) getActivity()).dismissLoadingDelayed();
            new SVProgressHUD(getActivity()).showErrorWithStatus("此音效已上传或被其他用户上传");
        }

    }

    /**
     * Final step. On success, the record is flagged as sent, so a later uploadToCloud on it is
     * refused.
     */
    private void markSoundUploaded(int soundId, final SavaLocalSoundEffectDb sound) {
        ApiClient.getInstance().getApiService().uploadSoundEffect(soundId, LorretoApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(getActivity(), false) {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String res = response.string();
                            LogUtils.logError("上传音效" + res);
                            SavaLocalSoundEffectDb localSoundEffectDb = sound;
                            // The flag is set on the object held in localSoundList, so the list
                            // reflects it before any reload.
                            localSoundEffectDb.setIsSendCloud(true);
                            DatabaseManager.getInstance().updataLocalSound(localSoundEffectDb);
                            new SVProgressHUD(getActivity()).showSuccessWithStatus("上传成功");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Loading is dismissed when the stream completes, after onSuccess has run.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BaseActivity) getActivity()).dismissLoadingDelayed();
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        try {
            // The adapter is refreshed only when the changed effect has an effect number; a null
            // event bean is caught here.
            if (event.getSoundEffectBean().getSounEffectNum() !=null){
                refreshAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        loadLocalSounds(true);
    }
}
