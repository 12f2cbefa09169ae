/*
 * Lists the locally stored downloaded sound effects for the application's current genre id and
 * lets the user apply, edit or delete each one from a popup opened by the item's more button.
 * Loading queries the database in an AsyncTask and replaces the contents of soundEffectList, the
 * same list the adapter was built with. Applying decodes the stored JSON into a SoundEffectBean,
 * writes it into a stored default-sound slot and the matching custom-effect records, then applies
 * it. initData, onVisible and pull-to-refresh reload in refresh mode, while onResume and
 * sound-change events only call refreshAdapter.
 */
package com.lorreto.audio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.cloudSound.SoundEffetDetailActivity;
import com.lorreto.audio.adapter.MySoundEffectAdapter2;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.db.bean.CustomSoundEffect;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.db.bean.SoundEffectJsonBean;
import com.lorreto.audio.dao2.SoundEffectJsonDao;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.ProductCacheDao;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.bluetooth.DeviceUtils;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.DiyOptionDialog;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.PopupLocationUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.viewauto.listener.ItemSelectListener;
import com.google.gson.Gson;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadFragment extends BaseFragment {
    @BindView(R.id.swipeMenuRecyclerView)
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    @BindView(R.id.ll_local_null)
    LinearLayout mLlLocalNull;
    /**
     * Backing list handed to the adapter in initView. Loads and deletions change it in place with
     * clear, addAll and remove rather than reassigning the field, and the item click handler reads
     * items from it by position.
     */
    private ArrayList<SoundEffectJsonBean> soundEffectList = new ArrayList<>();

    MySoundEffectAdapter2 adapter;

    /**
     * Needs a connected Bluetooth link, then takes one of two save paths. Devices recognised by
     * DeviceUtils let the user choose one of the cached type-6 slots, while any other device
     * writes into a fixed slot under a hard-coded device name. Both paths ask for confirmation
     * first and change nothing on cancel.
     */
    private void applyToDevice(final SoundEffectJsonBean soundEffectJsonBean, String deviceName) {
        // Without a connection nothing is saved. The dialog only offers to start a Bluetooth scan,
        // and the method returns whatever the user picks.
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

        // The known-device path shows the same confirmation text as the other path, but then asks
        // which cached slot to overwrite.
        if (DeviceUtils.containsDeviceName(deviceName)) {
            TipDialog.getInstance().setMessage("添加到设备的自定义选项中，将替换设备的自定义。")
                    .setConfirmText(getResources().getString(R.string.confirm)).setCancelText(getString(R.string.cancel))
                    .setListener(new TipDialog.OnTipClickListener() {
                        @Override
                        public void onConfirm() {
                            // Option labels are the names of the cached sound list's type-6
                            // entries, in list order. With no cached HomeData or sound list, the
                            // dialog gets an empty list.
                            ArrayList<String> list = new ArrayList<>();
                            HomeData diyEffectData = ProductCacheDao.getInstance().getHomeData(deviceName);
                            if (diyEffectData != null && diyEffectData.getSoundList() != null) {
                                for (int j = 0; j < diyEffectData.getSoundList().size(); j++) {
                                    if (diyEffectData.getSoundList().get(j).getType() == 6) {
                                        list.add(diyEffectData.getSoundList().get(j).getSoundName());
                                    }
                                }
                            }
                            // Choosing an option runs the save, and onReset does nothing.
                            DiyOptionDialog.getInstance().setOptions(list).setListener(new ItemSelectListener() {
                                @Override
                                public void onItemSelected(int position) {
                                    Gson gson = new Gson();
                                    SoundEffectBean soundEffectBean = gson.fromJson(soundEffectJsonBean.getJson(), SoundEffectBean.class);
                                    // The bean counts as valid only if the first group has at
                                    // least one parameter and sounEffectNum is set; otherwise only
                                    // the failure toast is shown.
                                    if (soundEffectBean.getGroupList().get(0).getParamList().size() > 0 && soundEffectBean.getSounEffectNum() != null) {
                                        //保存在设备上
                                        HomeData homeData = ProductCacheDao.getInstance().getHomeData(deviceName);
                                        // If the device has no cached HomeData, nothing is saved
                                        // and no message is shown.
                                        if (homeData != null) {
                                            // k counts type-6 entries starting from 1, so position
                                            // is matched as a 1-based index among them. For
                                            // example, with sound list types [1, 6, 2, 6] and
                                            // position 2, the match is at j = 3. A position with
                                            // no match saves nothing.
                                            int k = 1;
                                            for (int j = 0; j < homeData.getSoundList().size(); j++) {
                                                if (homeData.getSoundList().get(j).getType() == 6) {
                                                    if (position == k) {
                                                        try {
                                                            HomeData.SoundListBean selectSoundListBean = homeData.getSoundList().get(j);
                                                            soundEffectBean.setSoundName(selectSoundListBean.getSoundName());
                                                            // Id 0 together with the slot's own name is the pair
                                                            // the custom-record loop below matches on, and type
                                                            // 6 marks the bean like the slot entries it
                                                            // replaces.
                                                            soundEffectBean.setId(0);
                                                            soundEffectBean.setIsDIYDate(0);
                                                            soundEffectBean.setType(6);

                                                            // Shift is evaluated before &, and & before |, so
                                                            // this keeps the low four bits of the last group's
                                                            // first parameter and puts position in the bits
                                                            // above them. With position 2 and an old value of
                                                            // 0x35, the result is 0x20 | 0x05 = 0x25.
                                                            soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0).setParamValue(position << 4 | soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0).getParamValue() & 0x0f);

                                                            // The default-sound record is looked up by the raw
                                                            // sound-list index j, not by k, so the j-th stored
                                                            // slot of this device receives the JSON.
                                                            DefaultSoundBean defaultSoundBean = DefaultSoundDao.getInstance().findByNameAndIndex(deviceName, j);
                                                            String soundJson1 = gson.toJson(soundEffectBean);
                                                            defaultSoundBean.setSoundEffectStr(soundJson1);
                                                            DefaultSoundDao.getInstance().update(defaultSoundBean);
                                                            LogUtils.logDebug("音效id  soundEffectBean 设备自定义：" + soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0));

                                                            // Custom-effect records of the same device that hold
                                                            // an id-0 bean with the slot's name get the same
                                                            // JSON, which keeps them in step with the
                                                            // default-sound slot.
                                                            List<CustomSoundEffect> list2 = CustomSoundEffectDao2.getInstance().findByName(deviceName);
                                                            for (int i = 0; i < list2.size(); i++) {
                                                                SoundEffectBean bean =
                                                                        new Gson().fromJson(list2.get(i).getSoundEffectBeanString(), SoundEffectBean.class);
                                                                if (bean.getId() == 0 && bean.getSoundName().equals(selectSoundListBean.getSoundName())) {
                                                                    list2.get(i).setSoundEffectBeanString(soundJson1);
                                                                    CustomSoundEffectDao2.getInstance().update(list2.get(i));
                                                                }
                                                            }

                                                            // Saved into the device's slot, then applied.
                                                            ((BaseActivity) getActivity()).setSoundEffect(position, soundEffectBean);
                                                            LorretoApplication.getInstance().applySoundEffect(soundEffectBean);
                                                        } catch (Exception e) {
                                                            // Any exception in the save steps is printed and
                                                            // swallowed. Steps already done stay done, and the
                                                            // loop still ends at the break.
                                                            e.printStackTrace();
                                                        }
                                                        // Only the first matching slot is written.
                                                        break;

                                                    }
                                                    k++;
                                                }
                                            }
                                        }
                                    } else {
                                        ToastCompat.showMessageToast("数据有误，设置自定义失败");
                                    }
                                }

                                @Override
                                public void onReset() {

                                }
                            }).show(getActivity());

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getActivity());
        } else {
            // Devices not known to DeviceUtils get no slot choice, and the confirm handler always
            // targets one fixed slot.
            TipDialog.getInstance().setMessage("添加到设备的自定义选项中，将替换设备的自定义。")
                    .setConfirmText(getResources().getString(R.string.confirm)).setCancelText(getString(R.string.cancel))
                    .setListener(new TipDialog.OnTipClickListener() {
                        @Override
                        public void onConfirm() {
                            SoundEffectBean soundEffectBean = new Gson().fromJson(soundEffectJsonBean.getJson(), SoundEffectBean.class);
                            // This path also demands exactly seven groups before it rewrites the
                            // first two parameters of the last group.
                            if (soundEffectBean.getGroupList().get(0).getParamList().size() > 0 && soundEffectBean.getSounEffectNum() != null && soundEffectBean.getGroupList().size() == 7) {
                                // The last group's first parameter becomes 5 and its second
                                // becomes 0. The name is fixed so that the stored bean matches the
                                // record filter below.
                                soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(0).setParamValue(5);
                                soundEffectBean.getGroupList().get(soundEffectBean.getGroupList().size() - 1).getParamList().get(1).setParamValue(0);
                                soundEffectBean.setSoundName("自定义");
                                soundEffectBean.setId(0);
                                soundEffectBean.setIsDIYDate(0);
                                // The target is always slot index 5 of the hard-coded device name,
                                // whatever product is connected. That name is also the only one
                                // outside DeviceUtils for which the popup shows the apply option.
                                DefaultSoundBean defaultSoundBean = DefaultSoundDao.getInstance().findByNameAndIndex("Boba Mini Pro", 5);
                                String soundJson = new Gson().toJson(soundEffectBean);
                                defaultSoundBean.setSoundEffectStr(soundJson);
                                DefaultSoundDao.getInstance().update(defaultSoundBean);

                                // Same record sync as the other path, keyed on id 0 and the fixed
                                // name.
                                List<CustomSoundEffect> list = CustomSoundEffectDao2.getInstance().findByName("Boba Mini Pro");
                                for (int i = 0; i < list.size(); i++) {
                                    SoundEffectBean bean =
                                            new Gson().fromJson(list.get(i).getSoundEffectBeanString(), SoundEffectBean.class);
                                    if (bean.getId() == 0 && bean.getSoundName().equals("自定义")) {
                                        list.get(i).setSoundEffectBeanString(soundJson);
                                        CustomSoundEffectDao2.getInstance().update(list.get(i));
                                    }
                                }

                                LorretoApplication.getInstance().applySoundEffect(soundEffectBean);

                            } else {
                                ToastCompat.showMessageToast("数据有误，设置自定义失败");
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getActivity());
        }

    }

    // 编辑
    private void editEffect(SoundEffectJsonBean soundEffectJsonBean, String deviceName) {
        // A null bean is ignored. Otherwise the decoded effect and the device name go to the host
        // activity, which has to be a BaseActivity or the cast throws.
        if (soundEffectJsonBean != null) {
            SoundEffectBean soundEffectBean = new Gson().fromJson(soundEffectJsonBean.getJson(), SoundEffectBean.class);
            if (soundEffectBean.getGroupList().get(0).getParamList().size() > 0 && soundEffectBean.getSounEffectNum() != null) {
                ((BaseActivity) getActivity()).addCustomSoundEffect(soundEffectBean, deviceName);
            } else {
                ToastCompat.showMessageToast("数据有误，设置自定义失败");
            }
        }
    }

    private void deleteDownloaded(SoundEffectJsonBean soundEffectJsonBean) {
        // Refuses to delete the effect whose id equals the application's current sound effect id.
        // The comparison is on ids only.
        if (LorretoApplication.getInstance().getCurrentSoundEffect().getId() == (soundEffectJsonBean.getId())) {
            ToastCompat.showMessageToast("音效使用中不可删除");
            return;
        }
        try {
            TipDialog.getInstance().setMessage("是否删除下载音效?").setConfirmText(getResources().getString(R.string.confirm))
                    .setCancelText(getString(R.string.cancel)).setListener(new TipDialog.OnTipClickListener() {
                @Override
                public void onConfirm() {
                    // On confirm, the row is removed from the database first, then from the
                    // in-memory list by equals, and then the adapter is refreshed.
                    SoundEffectJsonDao.getInstance().delete(soundEffectJsonBean);
                    soundEffectList.remove((soundEffectJsonBean));
                    refreshAdapter();
                    ToastCompat.showMessageToast("删除成功");
                }

                @Override
                public void onCancel() {

                }
            }).show(getActivity());
        } catch (Exception e) {
            // An exception while building or showing the dialog is logged, and no deletion
            // happens.
            e.printStackTrace();
            LogUtils.logDebug("删除数据中内容错误。。。。。。");
        }
    }

    /**
     * type selects the mode: true is a refresh that always replaces the list, and false is a
     * load-more pass.
     */
    private void loadLocalEffects(boolean type) {
        int id = LorretoApplication.getInstance().getGenreId();
        // A genre id of -1 loads nothing. Instead an event carrying the activity's class name is
        // posted, and the list stays as it is.
        if (id == -1) {
            EventBus.getDefault().post(new StringHolder(getActivity().getClass().getName()));
            return;

        }
        // Refresh re-enables load-more, which undoes the disable applied when a load-more pass
        // found nothing.
        if (type) {
            swipeMenuRecyclerView.setLoadingMoreEnabled(true);
        }
        new AsyncTask<Void, Void, List<SoundEffectJsonBean>>() {
            @Override
            protected List<SoundEffectJsonBean> doInBackground(Void... voids) {
                // Runs off the main thread and passes the genre id to the query in its string
                // form.
                return SoundEffectJsonDao.getInstance().searchByName(String.valueOf(id));
            }

            @SuppressLint("StaticFieldLeak")
            @Override
            protected void onPostExecute(List<SoundEffectJsonBean> soundEffectJsonBeans) {
                // In both modes the empty-state view follows the size of this query result alone.
                if (soundEffectJsonBeans.size() == 0) {
                    mLlLocalNull.setVisibility(View.VISIBLE);
                } else {
                    mLlLocalNull.setVisibility(View.GONE);
                }
                for (int i = 0; i < soundEffectJsonBeans.size(); i++) {
                    LogUtils.logError("取本地 Beans  :" + soundEffectJsonBeans.get(i).getSoundName() + " _ " + soundEffectJsonBeans.get(i).getGenreId() + " _ " + soundEffectJsonBeans.get(i).getId() + " _ " + soundEffectJsonBeans.get(i).getJson());
                }
                // Refresh mode replaces the list with the result even when it is empty, then ends
                // the pull-to-refresh indicator if it is showing.
                if (type) {
                    soundEffectList.clear();
                    soundEffectList.addAll(soundEffectJsonBeans);
                    refreshAdapter();

                    if (swipeMenuRecyclerView.isRefreshing()) {
                        swipeMenuRecyclerView.refreshComplete();
                    }
                } else {
                    // Load-more mode stops the footer indicator, then replaces the whole list with
                    // the same query result rather than appending. An empty result keeps the
                    // current items, shows a toast and turns load-more off until the next refresh.
                    if (swipeMenuRecyclerView.isLoadingMore()) {
                        swipeMenuRecyclerView.loadMoreComplete();
                    }
                    if (soundEffectJsonBeans.size() > 0) {
                        soundEffectList.clear();
                        soundEffectList.addAll(soundEffectJsonBeans);
                        refreshAdapter();
                    } else {
                        ToastCompat.showMessageToast("没有更多数据");
                        swipeMenuRecyclerView.setLoadingMoreEnabled(false);
                    }
                }
            }
        }.execute();
    }


    /**
     * Builds a new popup for one item each time the more button is pressed. Which options show
     * depends on the current product name, and the delete option's visibility is never changed
     * here.
     */
    private void showPopupMenu(View view, SoundEffectJsonBean soundEffectJsonBean) {
        // 创建弹窗视图
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.layout_popupwindow_download, null);
        TextView tv1 = popupView.findViewById(R.id.tv1);
        TextView tv2 = popupView.findViewById(R.id.tv2);
        TextView tv3 = popupView.findViewById(R.id.tv3);
        // The name read here is what the option handlers use, even if the product changes while
        // the popup is open.
        String deviceName = LorretoApplication.getInstance().getProductName();
        // Devices known to DeviceUtils show the apply option only if their cached data holds a
        // type-6 entry. They show the edit option only if the defined list is non-empty. With
        // no cached data both options are hidden.
        if (DeviceUtils.containsDeviceName(deviceName)) {     //设备自定义
            HomeData diyEffectData = ProductCacheDao.getInstance().getHomeData(deviceName);
            tv1.setVisibility(View.GONE);
            for (int j = 0; diyEffectData != null && diyEffectData.getSoundList() != null && j < diyEffectData.getSoundList().size(); j++) {
                if (diyEffectData.getSoundList().get(j).getType() == 6) {
                    tv1.setVisibility(View.VISIBLE);
                }
            }
            tv2.setVisibility(View.GONE);
            if (diyEffectData != null && diyEffectData.getDefinedList() != null && diyEffectData.getDefinedList().size() > 0) {
                tv2.setVisibility(View.VISIBLE);
            }
        } else { //app自定义
            // Outside DeviceUtils, only the hard-coded product name gets the apply option, and tv2
            // keeps its layout visibility in this branch.
            if (deviceName.equals("Boba Mini Pro")) {
                tv1.setVisibility(View.VISIBLE);
            } else { //其他无视
                tv1.setVisibility(View.GONE);
            }
        }
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable combined with outside touch and focus lets a tap outside the
        // popup, or the back key, close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popAnimation); // 设置动画

        // The coordinates come from the anchor and the popup view, and showAtLocation places them
        // from the window's top-start corner.
        int[] location = PopupLocationUtils.calculatePopupLocation(view, popupView);
        int x = location[0];
        int y = location[1];

        popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.START, x, y);

        // Every option dismisses the popup before starting its action, so any dialog it opens does
        // not appear beneath the popup.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理添加应用操作
                popupWindow.dismiss();
                applyToDevice(soundEffectJsonBean, deviceName);
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到编辑界面
                popupWindow.dismiss();
                editEffect(soundEffectJsonBean, deviceName);
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除下载操作
                popupWindow.dismiss();
                deleteDownloaded(soundEffectJsonBean);
            }
        });
    }


    @Override
    protected void initData() {
        // The first load after the views exist uses refresh mode.
        loadLocalEffects(true);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MySoundEffectAdapter2(soundEffectList, getActivity().getClass().getName(), activity, R.layout.item_cloundsoundeffect);
        swipeMenuRecyclerView.setAdapter(adapter);

        swipeMenuRecyclerView.setLoadingMoreEnabled(true);
        swipeMenuRecyclerView.setPullRefreshEnabled(true);

        swipeMenuRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.logError("onRefresh");
                loadLocalEffects(true);
            }


            @Override
            public void onLoadMore() {
                // The footer indicator is stopped before the load starts, and loadLocalEffects
                // stops it again if it is still showing.
                swipeMenuRecyclerView.loadMoreComplete();
                LogUtils.logError("onLoadMore");
                loadLocalEffects(false);
            }


        });
        swipeMenuRecyclerView.setOnSwipeListener(new SwipeMenuRecyclerView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Opening the detail screen requires the login check to pass. The id and name are
                // read from soundEffectList at the clicked position.
                if (DialogHelper.checkLoggedIn(getActivity())) {
                    Intent intent = new Intent(getActivity(), SoundEffetDetailActivity.class);
                    intent.putExtra("soundId", soundEffectList.get(position).getId());
                    intent.putExtra("name", soundEffectList.get(position).getSoundName());
                    startActivity(intent);
                }
            }
        });

        adapter.setListener(new MySoundEffectAdapter2.OnSoundMoreClickListener() {
            @Override
            public void onMoreClick(SoundEffectJsonBean bean, int position, View view) {
                // The popup is anchored to the view that was pressed, which the adapter passes in.
                showPopupMenu(view, bean);
            }
        });
    }
    /**
     * 强行刷新一下。
     */
    private void refreshAdapter() {
        try {
            // Does nothing until initView has created the adapter. Any exception from the adapter
            // is printed and ignored.
            if (soundEffectList != null && adapter != null) {
                adapter.refreshCurrentId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen only refreshes the adapter and does not reload from the
        // database.
        refreshAdapter();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, the list is reloaded from the database in
        // refresh mode.
        loadLocalEffects(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        try {
            // Runs on the main thread and refreshes only when the changed bean has a
            // sounEffectNum. Any exception, including one from a null bean, is printed and
            // ignored.
            if (event.getSoundEffectBean().getSounEffectNum() != null) {
                refreshAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain both bound view ids, because binding throws when a required
        // view is missing.
        return R.layout.fragnment3_2;
    }

}
