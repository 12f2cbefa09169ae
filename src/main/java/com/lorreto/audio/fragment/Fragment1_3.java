/*
 * Drives the reverb page for parameter group 2 of the application's current sound effect. It shows
 * that group's values on a toggle, two sliders and two rotary dials, sends each user change to the
 * device as one parameter, and writes the change back into the group. The parameter numbers and
 * group positions each control uses depend on the product name, so setupListeners and
 * applyParamsToViews must agree on the same per-product layout. Presets for the product are read
 * from the database as JSON into presetList. Tapping a preset applies it, the save dialog
 * overwrites one preset with the live values, and the recover button resets the checked preset to
 * its stored default or, if none is checked, reapplies the paramList snapshot taken at the last
 * load.
 */
package com.lorreto.audio.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.adapter.PreinstallAdapter;
import com.lorreto.audio.adapter.itemDecoration.GridItemSpaceDecoration;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bean.SoundParameterListBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.RevisabilityPreinstallListTab;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.DataUpdateEvent;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.DialogUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.view.CustomGroupViewAttunement1_1;
import com.lorreto.audio.view.CustomGroupViewAttunement2;
import com.lorreto.audio.view.RotarySwitchView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 混响fragment
 */

public class Fragment1_3 extends BaseFragment {

    /**
     * Grid adapter over presetList; created in initRecycler, so initData and the event handlers
     * that notify it rely on initRecycler having run first.
     */
    PreinstallAdapter presetAdapter;
    @BindView(R.id.linelayout_boba4)
    LinearLayout linelayoutBoba4;
    @BindView(R.id.slide_frag_1_3_boba)
    CustomGroupViewAttunement1_1 slideFrag13Boba;
    /**
     * Database row loaded in initData for the current product and the "hunxiang" key; its JSON
     * holds the preset list, and the save and recover paths write the whole of presetList back
     * through this same row.
     */
    private RevisabilityPreinstallListTab preinstallTab;
    /**
     * Each entry's check flag marks the selected preset; the recover path looks for the first
     * checked entry to decide what to reset.
     */
    List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> presetList = new ArrayList<>();    //预设列表

    /**
     * Snapshot of group 2 taken in initData and soundChange; it holds new beans carrying only
     * paramNo and paramValue, so later slider changes to the live group do not alter it, and
     * restorePresets falls back to it.
     */
    List<ParamsModelBean> paramList = new ArrayList<>();
    @BindView(R.id.recy_frag3)
    RecyclerView recyclerView;
    @BindView(R.id.tvRecover)
    Button tvRecover;
    @BindView(R.id.sava_to_preinstall)
    Button mBtnPreinstall;
    @BindView(R.id.scale_frag_1_3_hxyl)
    RotarySwitchView mScleHxyl;
    @BindView(R.id.scale_frag_1_3_hxbl)
    RotarySwitchView mScleHxbl;
    @BindView(R.id.slide_frag_1_3_hxsc)
    CustomGroupViewAttunement1_1 mSlideHxsc;
    @BindView(R.id.check_frag_1_3_hxkg)
    CustomGroupViewAttunement2 mCheckHxkg;
    private String logTag = Fragment1_3.class.getSimpleName();
    /**
     * Index of the reverb group inside getGroupList(); every read and write of live values in this
     * page uses this position.
     */
    private final int pagerNum = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.frag1_3;
    }

    /** 初始化UI和控件监听(recylerview) */
    private void initRecycler(){
        presetAdapter = new PreinstallAdapter(getActivity(), R.layout.item_main_1, presetList);
        presetAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        recyclerView.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 1));
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager4);
        recyclerView.setAdapter(presetAdapter);

        //预设选中回调
        presetAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every selection, marks only the tapped entry, redraws the grid, then sends
            // the preset's values to views, group and device.
            PreinstallAdapter mainAdapter = (PreinstallAdapter) adapter;
            mainAdapter.unselectAll();
            presetList.get(position).setCheck(true);
            adapter.notifyDataSetChanged();
            applyPreinstall(position);
        });
    }

    /** 应用预设数据 */
    private void applyPreinstall(int position) {

        // Converts the preset's sound parameters into ParamsModelBean entries in the same order,
        // so position i in the preset must match position i in group 2.
        List<ParamsModelBean> list = new ArrayList<>();
        for (SoundParameterListBean soundParameterListBean : presetList.get(position).getSoundParameterList()) {
            ParamsModelBean paramsModelBean = new ParamsModelBean();
            paramsModelBean.setParamNo(soundParameterListBean.getParamNo());
            // Every entry is marked with a byte size of 1, matching the 1 that sendParamAndUpdate
            // passes to setBleMode for single changes.
            paramsModelBean.setParamByte(1);
            paramsModelBean.setParamValue(soundParameterListBean.getParamValue());
            list.add(paramsModelBean);
        }
        // Views are set first (which also greys out the save button), then the live group is
        // overwritten, and then the whole list is sent to the device in one packet.
        applyParamsToViews(list);
        syncParamsToGroup(list);
        ((MainActivity) getActivity()).sendParamPacketV2(0, true, true, list ,true);
    }

    /** 预设保存按钮状态 */
    @SuppressLint("ResourceAsColor")
    private void setSaveButtonState(boolean enable) {
        // Enabled after any user change made through sendParamAndUpdate and disabled whenever a
        // full list is applied to the views; exceptions, such as an unbound button, are printed
        // and ignored.
        try {
            if (enable) {
                mBtnPreinstall.setTextColor(Color.parseColor("#FFFFFF"));
                mBtnPreinstall.setBackgroundResource(R.drawable.sele_btn);
            } else {
                mBtnPreinstall.setTextColor(Color.parseColor("#999999"));
                mBtnPreinstall.setBackgroundResource(R.drawable.save_preset_disable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Modi layout: hides linelayoutBoba4 and maps the toggle, time slider and two dials to
     * parameter numbers 12, 20, 22 and 23 at group positions 0 to 3.
     */
    private void setupModiListeners() {
        linelayoutBoba4.setVisibility(View.GONE);
        mCheckHxkg.setOnToggleCheckListener(new CustomGroupViewAttunement2.OnToggleCheckListener() {
            @Override
            public void onToggle(boolean isOpen) {
                if (isOpen){
                    // The toggle sends 1 for open and 0 for closed as the whole value of parameter
                    // 12.
                    sendParamAndUpdate(12, 0x01, 0);
                }else {
                    sendParamAndUpdate(12, 0x00, 0);
                }
            }
        });
        mSlideHxsc.setOnSeekBarSlideListener(new CustomGroupViewAttunement1_1.OnSeekBarSlideListener() {
            @Override
            public void onSlide(int progress) {
                // Integer division turns the slider's hundredths into whole units; with a max of
                // 6000, a progress of 2550 sends 25, and any progress from 2500 to 2599 gives the
                // same value.
                int value = progress/100;
                sendParamAndUpdate(20, value, 1);
            }
        });
        mScleHxbl.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int index) {
                sendParamAndUpdate(22, index, 2);
            }

            @Override
            public void onAddButtonToggled(boolean added) {
            }
        });
        mScleHxyl.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int index) {
                sendParamAndUpdate(23, index, 3);
            }

            @Override
            public void onAddButtonToggled(boolean added) {
            }
        });
    }

    /**
     * Boba II uses the Modi mapping and also shows linelayoutBoba4, adding slideFrag13Boba as
     * parameter 38 at group position 4.
     */
    private void setupBobaIIListeners() {
        linelayoutBoba4.setVisibility(View.VISIBLE);
        mCheckHxkg.setOnToggleCheckListener(new CustomGroupViewAttunement2.OnToggleCheckListener() {
            @Override
            public void onToggle(boolean isOpen) {
                if (isOpen){
                    sendParamAndUpdate(12, 0x01, 0);
                }else {
                    sendParamAndUpdate(12, 0x00, 0);
                }
            }
        });
        mSlideHxsc.setOnSeekBarSlideListener(new CustomGroupViewAttunement1_1.OnSeekBarSlideListener() {
            @Override
            public void onSlide(int progress) {
                int value = progress/100;
                sendParamAndUpdate(20, value, 1);
            }
        });
        mScleHxbl.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int index) {
                sendParamAndUpdate(22, index, 2);
            }

            @Override
            public void onAddButtonToggled(boolean added) {
            }
        });
        mScleHxyl.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int index) {
                sendParamAndUpdate(23, index, 3);
            }

            @Override
            public void onAddButtonToggled(boolean added) {
            }
        });
        slideFrag13Boba.setOnSeekBarSlideListener(new CustomGroupViewAttunement1_1.OnSeekBarSlideListener() {
            @Override
            public void onSlide(int progress) {
                // This slider's progress is sent unscaled, unlike mSlideHxsc, and
                // applyParamsToViews sets it back from the stored value directly.
                int value = progress;
                sendParamAndUpdate(38, value, 4);
            }
        });
    }


    /**
     * Boba sup4 packs two controls into group position 0 (parameter 30). The time slider goes to
     * parameter 35 at position 2, the mScleHxbl dial to 32 at position 1, and slideFrag13Boba to
     * 36 at position 3.
     */
    private void setupBobaSup4Listeners() {
        linelayoutBoba4.setVisibility(View.VISIBLE);
        // 参数0: 最高位为混响开关, 低7位为混响音量
        mCheckHxkg.setOnToggleCheckListener(new CustomGroupViewAttunement2.OnToggleCheckListener() {
            @Override
            public void onToggle(boolean isOpen) {
                // The current packed value is read from the live group so the dial's 7 bits
                // survive a toggle change.
                int gainValue = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(2).getParamList().get(0).getParamValue();
                // Keeps the low 7 bits and sets bit 7 from the toggle; for example, 0x25 (37)
                // toggled on becomes 37 | 128 = 165, and toggled off it stays 37.
                gainValue = gainValue & 0x7F | (isOpen ? 1 : 0) << 7;
                sendParamAndUpdate(30, gainValue, 0);
            }
        });
        mSlideHxsc.setOnSeekBarSlideListener(new CustomGroupViewAttunement1_1.OnSeekBarSlideListener() {
            @Override
            public void onSlide(int progress) {
                int value = progress/100;
                // Same hundredths scaling as the Modi slider, but stored at group position 2
                // rather than 1 because sup4 orders its group differently.
                sendParamAndUpdate(35, value, 2);
            }
        });
        mScleHxbl.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int index) {
                sendParamAndUpdate(32, index, 1);
            }

            @Override
            public void onAddButtonToggled(boolean added) {
            }
        });
        mScleHxyl.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int index) {
                int gainValue = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(2).getParamList().get(0).getParamValue();
                // Keeps bit 7 (the toggle) and replaces the low 7 bits with the dial index; for
                // example, 165 with index 50 gives 128 | 50 = 178, and an index of 130 would be
                // cut to 2.
                gainValue = gainValue & 0x80 | index & 0x7F;
                sendParamAndUpdate(30, gainValue, 0);
            }

            @Override
            public void onAddButtonToggled(boolean added) {
            }
        });
        slideFrag13Boba.setOnSeekBarSlideListener(new CustomGroupViewAttunement1_1.OnSeekBarSlideListener() {
            @Override
            public void onSlide(int progress) {
                int value = progress;
                sendParamAndUpdate(36, value, 3);
            }
        });
    }

    /**
     * Picks the listener set by product name; an unmatched name leaves whatever listeners were
     * attached before, so a switch to an unknown product keeps the previous product's mapping.
     */
    private void setupListeners() {
        String currentProductName = LorretoApplication.getInstance().getProductName();
        switch (currentProductName) {
            case "Boba II":
                setupBobaIIListeners();
                break;
            case "Boba sup4":
                setupBobaSup4Listeners();
                break;
            // An empty product name is treated as Modi here, in applyParamsToViews, in initData
            // and in the recover path.
            case "":
            case "Modi":
                setupModiListeners();
                break;
            default:
                break;
        }
    }


    /**恢复预设数据 */
    private void restorePresets(List<ParamsModelBean> list){
        LogUtils.logError("devlog"+"111111111111111");
        // An empty snapshot does nothing, so recover has no effect before initData or soundChange
        // has filled paramList.
        if (list.size() != 0){
            LogUtils.logError("devlog"+"22222222222222");
            applyParamsToViews(list);
            syncParamsToGroup(list);
            // Records the restore as an analytics event before the full list is sent to the
            // device.
            MobclickAgent.onEvent(activity, "restorePresetReverb");
            ((MainActivity) getActivity()).sendParamPacketV2( 0, true, true,list,true);
        }
    }

    /**
     * Writes values by list position into group 2, the same group as pagerNum, so the list must
     * not be longer than the group's parameter list and must share its order.
     */
    private void syncParamsToGroup(List<ParamsModelBean> list) {
        for (int i = 0; i < list.size(); i++) {
            LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(2).getParamList().get(i).setParamValue(list.get(i).getParamValue());
        }
    }


    /**
     * Reads each control's value from a fixed list position that depends on the product, mirroring
     * the positions the listeners write to.
     */
    private void applyParamsToViews(List<ParamsModelBean> list) {
        LogUtils.logError("混响:设置参数值" + list.toString());
        // Applying a whole list counts as an unchanged state, so saving is disabled until the user
        // moves a control.
        setSaveButtonState(false);
        String currentProductName = LorretoApplication.getInstance().getProductName();
        switch (currentProductName) {
            case "":
            case "Modi":
                // Modi expects at least four entries: toggle, time in whole units (scaled by 100
                // for the slider), then the two dials.
                mCheckHxkg.setToggleCheck(list.get(0));
                mSlideHxsc.setSeekbarValue(list.get(1).getParamValue() * 100);
                mScleHxbl.setDiaScale(list.get(2));
                mScleHxyl.setDiaScale(list.get(3));
                break;

            case "Boba sup4":
                // Unpacks the shared position 0: bit 7 drives the toggle and the low 7 bits drive
                // mScleHxyl, as in the sup4 listeners.
                mCheckHxkg.setToggleCheck((list.get(0).getParamValue() & 0x80) >> 7);
                mSlideHxsc.setSeekbarValue(list.get(2).getParamValue() * 100);
                mScleHxbl.setDiaScale(list.get(1));
                mScleHxyl.setDiaScale(list.get(0).getParamValue() & 0x7F);
                slideFrag13Boba.setSeekbarValue(list.get(3));
                break;
            case "Boba II":
                // If the list holds fewer than five entries, the exception is printed and the
                // views set before the failing index keep their new values.
                try {
                    mCheckHxkg.setToggleCheck(list.get(0));
                    mSlideHxsc.setSeekbarValue(list.get(1).getParamValue() * 100);
                    mScleHxbl.setDiaScale(list.get(2));
                    mScleHxyl.setDiaScale(list.get(3));
                    slideFrag13Boba.setSeekbarValue(list.get(4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Enables saving, sends one parameter through the activity, and stores the value at the given
     * group position; index is the position in the group's list, not the parameter number.
     */
    private void sendParamAndUpdate(int paramNo, int value, int index) {
        setSaveButtonState(true);
        ((BaseActivity) getActivity()).setBleMode(paramNo, 1, value);
        LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(pagerNum).getParamList().get(index).setParamValue(value);
    }

    @Override
    protected void initData() {
        // Rebuilds the snapshot from the live group; the copies keep it fixed while the user
        // edits.
        paramList.clear();
        List<SoundEffectBean.GroupListBean> groupList = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList();
        SoundEffectBean.GroupListBean group2Bean = groupList.get(pagerNum);
        List<ParamsModelBean> currentParamList = group2Bean.getParamList();
        for (int i = 0; i < currentParamList.size(); i++) {
            ParamsModelBean paramsModelBean = new ParamsModelBean();
            paramsModelBean.setParamNo(currentParamList.get(i).getParamNo());
            paramsModelBean.setParamValue(currentParamList.get(i).getParamValue());
            paramList.add(paramsModelBean);
        }

        // The views are filled from the live list itself, not from the copy.
        applyParamsToViews(LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(pagerNum).getParamList());

        // Presets are cleared before loading, so a product with no stored row ends with an empty
        // grid.
        presetList.clear();
        String currentProductName = LorretoApplication.getInstance().getProductName();
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> appSoundDtoList = null;
        Gson gson = new Gson();
        switch (currentProductName) {
            case "":
            case "Modi":
                // Each product loads its own row under the "hunxiang" key, and the row is kept in
                // preinstallTab for later writes.
                preinstallTab = DatabaseManager.getInstance().selectPreinstallListObject("Modi", "hunxiang");
                if (preinstallTab != null) {
                    appSoundDtoList = gson.fromJson(preinstallTab.getPreinstallList(), new TypeToken<ArrayList<PresuppositionValueBean.DataBean.AppSoundDtoListBean>>() {
                    }.getType());
                }
                break;
            case "Boba sup4":
                preinstallTab = DatabaseManager.getInstance().selectPreinstallListObject("Boba sup4", "hunxiang");
                if (preinstallTab != null) {
                    appSoundDtoList = gson.fromJson(preinstallTab.getPreinstallList(), new TypeToken<ArrayList<PresuppositionValueBean.DataBean.AppSoundDtoListBean>>() {
                    }.getType());
                }
                break;
            case "Boba II":
                preinstallTab = DatabaseManager.getInstance().selectPreinstallListObject("Boba II", "hunxiang");
                if (preinstallTab != null) {
                    appSoundDtoList = gson.fromJson(preinstallTab.getPreinstallList(), new TypeToken<ArrayList<PresuppositionValueBean.DataBean.AppSoundDtoListBean>>() {
                    }.getType());
                }
                break;
            default:

                break;
        }

        // With no stored row or JSON, the method stops here, leaving presetList empty.
        if (appSoundDtoList == null) return;
        for (PresuppositionValueBean.DataBean.AppSoundDtoListBean appSoundDtoListBean : appSoundDtoList) {
            // Stored presets may carry a saved check flag; clearing it means nothing appears
            // selected right after loading.
            appSoundDtoListBean.setCheck(false);
        }

        if (appSoundDtoList != null) {
            LogUtils.logError("appSoundDtoList:" + appSoundDtoList.toString());
            presetList.addAll(appSoundDtoList);
            presetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The reverb time (0..60) in the hundredths the time listeners and applyParamsToViews use.
        mSlideHxsc.setMaxValue(6000);
        initRecycler();
        setupListeners();
    }

    /**
     * On product change, listeners are replaced first so the new mapping is in place before the
     * views are filled for the new product.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProduct(ProductChangeEvent event) {
        setupListeners();
        initData();
    }


    /**
     * A data-update event only reloads the values and presets; the listener mapping is not
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdata(DataUpdateEvent event) {
        initData();
    }

    @OnClick({R.id.tvRecover, R.id.sava_to_preinstall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRecover:
                // Recover asks for confirmation; all work happens in onConfirm, and cancel does
                // nothing.
                TipDialog.getInstance()
                        .setMessage(getString(R.string.recovey_tip_dialog_msg))
                        .setConfirmText(getResources().getString(R.string.confirm))
                        .setCancelText(getResources().getString(R.string.cancel))
                        .setListener(new TipDialog.OnTipClickListener() {
                            @Override
                            public void onConfirm() {
                                //更新列表,默认声音的数据
                                String currentProductName = LorretoApplication.getInstance().getProductName();
                                switch (currentProductName) {
                                    case "":
                                    case "Modi":

                                        // Only the first checked preset is reset; if none is
                                        // checked, the loop ends and the snapshot in paramList is
                                        // reapplied instead.
                                        for (int i = 0; i < presetList.size(); i++) {
                                            if (presetList.get(i).isCheck()) {
                                                //更改当前item的值
                                                presetList.remove(i);
                                                // The default taken is entry i of group pagerNum in
                                                // the stored Modi defaults, so the default list must
                                                // line up with presetList by position.
                                                presetList.add(i, ((PresuppositionValueBean.DataBean) PreferenceStore.getPreinstallValue().getData().get(pagerNum)).getAppSoundDtoList().get(i));

                                                presetAdapter.unselectAll();
                                                presetList.get(i).setCheck(true);
                                                presetAdapter.notifyDataSetChanged();
                                                //修改preinstallList中的值
                                                Gson gson = new Gson();
                                                // The whole list, including the reset entry and its
                                                // check flag, is written back through the row loaded
                                                // in initData; a checked entry exists only when that
                                                // row was found.
                                                preinstallTab.setPreinstallList(gson.toJson(presetList));
                                                DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);// 修改更新预设列表
                                                /*选中的默认参数为*/
                                                applyPreinstall(i);
                                                // Returning here skips the snapshot restore, since
                                                // the reset preset has just been applied.
                                                return;
                                            }
                                        }
                                        //恢复UI初始值
                                        restorePresets(paramList);

                                        break;
                                    case "Boba sup4":
                                        // Same reset as Modi, but the defaults come from the Boba
                                        // sup4 store.
                                        for (int i = 0; i < presetList.size(); i++) {
                                            if (presetList.get(i).isCheck()) {
                                                //更改当前item的值
                                                presetList.remove(i);
                                                presetList.add(i, ((PresuppositionValueBean.DataBean) PreferenceStore.getPreinstallBoba4().getData().get(pagerNum)).getAppSoundDtoList().get(i));

                                                presetAdapter.unselectAll();
                                                presetList.get(i).setCheck(true);
                                                presetAdapter.notifyDataSetChanged();
                                                //修改preinstallList中的值
                                                Gson gson = new Gson();
                                                preinstallTab.setPreinstallList(gson.toJson(presetList));
                                                DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);// 修改更新预设列表
                                                /*选中的默认参数为*/
                                                applyPreinstall(i);
                                                return;
                                            }
                                        }
                                        //恢复UI初始值
                                        restorePresets(paramList);

                                        break;
                                    case "Boba II":
                                        // Same reset as Modi, but the defaults come from the Boba
                                        // II store.
                                        for (int i = 0; i < presetList.size(); i++) {
                                            if (presetList.get(i).isCheck()) {
                                                //更改当前item的值
                                                presetList.remove(i);
                                                presetList.add(i, ((PresuppositionValueBean.DataBean) PreferenceStore.getPreinstallBoba2().getData().get(pagerNum)).getAppSoundDtoList().get(i));

                                                presetAdapter.unselectAll();
                                                presetList.get(i).setCheck(true);
                                                presetAdapter.notifyDataSetChanged();
                                                //修改preinstallList中的值
                                                Gson gson = new Gson();
                                                preinstallTab.setPreinstallList(gson.toJson(presetList));
                                                DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);// 修改更新预设列表
                                                /*选中的默认参数为*/
                                                applyPreinstall(i);
                                                return;
                                            }
                                        }
                                        //恢复UI初始值
                                        restorePresets(paramList);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getActivity());
                break;
            case R.id.sava_to_preinstall:
                //埋点 混响预设保存
                MobclickAgent.onEvent(activity, "savePresetReverb");
                // The dialog is given presetList so the user can pick which slot to overwrite;
                // onSave receives that slot's position and the new name.
                DialogUtils dialog = new DialogUtils();
                dialog.showSaveSoundDialog(getActivity(), presetList);
                dialog.setSaveListener(new DialogUtils.OnSaveListener() {
                    @Override
                    public void onSave(int itemSelect, String name) {
                        String currentProductName = LorretoApplication.getInstance().getProductName();
                        // Reads the live group, so the saved values include every change made
                        // since the last load.
                        SoundEffectBean.GroupListBean groupListBeanHunX = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(pagerNum);
                        List<ParamsModelBean> paramList;
                        // This local paramList shadows the snapshot field; it is the live list,
                        // and the snapshot is not changed by saving.
                        paramList = groupListBeanHunX.getParamList();
                        LogUtils.logError("当前音效：paramList：" + paramList.toString());
                        switch (currentProductName) {
                            case "":
                            case "Modi":
                            // Boba sup4 shares the Modi save path; only the value copying depends
                            // on matching positions.
                            case "Boba sup4": {
                                presetList.get(itemSelect).setSoundName(name);
                                // Copies values by position for as many entries as the preset has,
                                // so the live group must have at least that many.
                                for (int i = 0; i < presetList.get(itemSelect).getSoundParameterList().size(); i++) {
                                    presetList.get(itemSelect).getSoundParameterList().get(i).setParamValue(paramList.get(i).getParamValue());
                                }

                                presetAdapter.unselectAll();
                                Gson gson = new Gson();
                                // The JSON is written after unselectAll and before setCheck(true),
                                // so the stored list does not carry this new selection.
                                preinstallTab.setPreinstallList(gson.toJson(presetList));
                                DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);// 插入保存预设列表 --> Gson string 类型
                                presetList.get(itemSelect).setCheck(true);
                                presetAdapter.notifyDataSetChanged();
                                break;
                            }
                            // Same save steps as above, with extra logging of the slot and its
                            // stored values.
                            case "Boba II": {
                                presetList.get(itemSelect).setSoundName(name);
                                for (int i = 0; i < presetList.get(itemSelect).getSoundParameterList().size(); i++) {
                                    presetList.get(itemSelect).getSoundParameterList().get(i).setParamValue(paramList.get(i).getParamValue());
                                }

                                LogUtils.logDebug("fragment2_pagerNum:" + pagerNum + " itemSelect:" + itemSelect + " preBeanList.get(itemSelect):" + presetList.get(itemSelect));
                                presetAdapter.unselectAll();
                                Gson gson = new Gson();
                                preinstallTab.setPreinstallList(gson.toJson(presetList));
                                LogUtils.logError("保存预设所有参数：" + presetList.toString());
                                LogUtils.logError("保存当前预设的预设参数：" + presetList.get(itemSelect).toString());
                                DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);// 插入保存预设列表 --> Gson string 类型
                                presetList.get(itemSelect).setCheck(true);
                                presetAdapter.notifyDataSetChanged();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        // Uses the group from the event's sound effect, not from the application, to refresh the
        // snapshot and the views.
        SoundEffectBean.GroupListBean groupListBean = event.getSoundEffectBean().getGroupList().get(pagerNum);
        if (groupListBean != null) {
            // A new sound effect clears any preset selection, so a later recover falls back to the
            // snapshot.
            presetAdapter.unselectAll();
            presetAdapter.notifyDataSetChanged();
            paramList.clear();
            for (int i = 0; i < groupListBean.getParamList().size(); i++) {
                ParamsModelBean paramsModelBean = new ParamsModelBean();
                paramsModelBean.setParamNo(groupListBean.getParamList().get(i).getParamNo());
                paramsModelBean.setParamValue(groupListBean.getParamList().get(i).getParamValue());
                paramList.add(paramsModelBean);
            }
            LogUtils.logError(logTag + "=====" + paramList.toString());
            // Views take the event's live list; the copies made above serve only as the restore
            // snapshot.
            applyParamsToViews(groupListBean.getParamList());
        }
    }
}
