/*
 * Drives an equalizer screen with up to fifteen vertical band bars, a curve graph that mirrors
 * them, and a four-column grid of stored presets, all chosen by the product name held in the
 * application object. initData snapshots group 1 of the current sound effect into originalParams,
 * moves those values onto the bars and loads the product's preset list from the database as JSON.
 * Dragging a bar only redraws the curve through onProgressChanged, while releasing it in onSeekEnd
 * maps the bar to a device parameter number, sends it and writes it into the session's group 1.
 * Picking, saving or recovering a preset goes through applyPreset or restorePreset, which update
 * bars, session and device together, and event-bus handlers reload data, relayout the bands or
 * re-snapshot on outside changes. initView must run before initData, because it creates the
 * adapter that initData notifies and fills the curve list that the band setup resizes.
 */
package com.lorreto.audio.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorreto.audio.utils.DensityUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.view.LineGraphicView;
import com.lorreto.audio.view.MyVerticalSeekBarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the bar callback interface so that all fifteen bars, hidden or not, report drags and
 * releases to this one fragment, which tells them apart by view id.
 */
public class Fragment1_2 extends BaseFragment implements MyVerticalSeekBarView.OnSeekBarSlideListener {


    /**
     * Bars 1 to 10 are used for every product; the rest are only acted on for Boba sup4.
     */
    @BindView(R.id.vertical_sb1)
    MyVerticalSeekBarView mVseekbar1;

    @BindView(R.id.vertical_sb2)
    MyVerticalSeekBarView mVseekbar2;

    @BindView(R.id.vertical_sb3)
    MyVerticalSeekBarView mVseekbar3;

    @BindView(R.id.vertical_sb4)
    MyVerticalSeekBarView mVseekbar4;

    @BindView(R.id.vertical_sb5)
    MyVerticalSeekBarView mVseekbar5;

    @BindView(R.id.vertical_sb6)
    MyVerticalSeekBarView mVseekbar6;

    @BindView(R.id.vertical_sb7)
    MyVerticalSeekBarView mVseekbar7;

    @BindView(R.id.vertical_sb8)
    MyVerticalSeekBarView mVseekbar8;

    @BindView(R.id.vertical_sb9)
    MyVerticalSeekBarView mVseekbar9;

    @BindView(R.id.vertical_sb10)
    MyVerticalSeekBarView mVseekbar10;

    /**
     * Bars 11 to 15 are made visible by setupSup4Bands and hidden again by setupModiBands.
     */
    @BindView(R.id.vertical_sb11)
    MyVerticalSeekBarView mVseekbar11;

    @BindView(R.id.vertical_sb12)
    MyVerticalSeekBarView mVseekbar12;

    @BindView(R.id.vertical_sb13)
    MyVerticalSeekBarView mVseekbar13;

    @BindView(R.id.vertical_sb14)
    MyVerticalSeekBarView mVseekbar14;

    @BindView(R.id.vertical_sb15)
    MyVerticalSeekBarView mVseekbar15;
    @BindView(R.id.recy_frag2)
    RecyclerView recyclerView;

    @BindView(R.id.sava_to_preinstall)
    Button mBtnPreinstall;

    /**
     * Redrawn from lineValues after each change; it is handed the whole list, so the list's length
     * decides how many points it draws.
     */
    @BindView(R.id.line_graphic)
    LineGraphicView lineGraphicView;

    @BindView(R.id.NestedScrollView_frag_1_2)
    NestedScrollView nestedScrollView;
    /**
     * Holds the bars; initData sets its width per product so that ten or fifteen bars fit.
     */
    @BindView(R.id.linearHorizontalScroll)
    LinearLayout linearHorizontalScroll;
    /**
     * Curve points: a left anchor, one point per bar, then a right anchor, so 12 entries for ten
     * bars and 17 for fifteen; updateLineFromSeekBar does nothing when the length does not fit the
     * product.
     */
    ArrayList<Double> lineValues;

    /**
     * Holds fresh beans with only paramNo and paramValue copied, so later edits to the session's
     * beans leave it unchanged; recover falls back to it when no preset is checked.
     */
    private List<ParamsModelBean> originalParams=new ArrayList<>();;//用来记录进入页面是 会话中原有的参数 （或者 参数回复按钮恢复到初始的参数）

    /**
     * Database row holding this product's presets under the key "junheng", read in initData; save
     * and recover write the JSON of presetList back into this same object, so it has to have been
     * found first.
     */
    private RevisabilityPreinstallListTab preinstallTab;
    /**
     * Backing list of the preset grid; it is changed in place and followed by notifyDataSetChanged
     * so the grid shows the change.
     */
    PreinstallAdapter presetAdapter;
    List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> presetList = new ArrayList<PresuppositionValueBean.DataBean.AppSoundDtoListBean>();
    /**
     * Index into the product's default preset data used by recover; the entry inside that default
     * list is then read by the same position as the checked preset.
     */
    private final int pagerNum = 1;
    private String tag2 = "Fragment1_2";


    @Override
    protected int getLayoutId() {
        return R.layout.frag1_2;
    }

    /**
     * Seeds twelve points of 12.0, ten bars plus two anchors, and draws them before the product
     * layout possibly extends the curve to 17 points.
     */
    @Override
    protected void initView(View view, Bundle bundle) {
        lineValues = new ArrayList<>();
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineGraphicView.setData(lineValues, 24, 12);
        // Set on the first bar only: each touch stops the nested scroll view from taking over the
        // gesture, and returning false leaves the event for the bar itself.
        mVseekbar1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // refreshBandLayout comes last because it appends to or trims the lineValues list filled
        // above; setupPresetList creates presetAdapter, which initData later notifies.
        bindSeekBarListeners();
        setupPresetList();
        refreshBandLayout();
    }


    /**
     * Rebuilds page state from the session and the database; it also runs again on every
     * DataUpdateEvent, which is why originalParams and presetList are cleared before they are
     * filled.
     */
    @Override
    protected void initData() {
        LogUtils.logError("initdata");
        String product = LorretoApplication.getInstance().getProductName();
        ViewGroup.LayoutParams layoutParams = linearHorizontalScroll.getLayoutParams();
        // The empty name falls through to the Modi case and gets Boba II's 450dp; any other name
        // keeps the width the layout already had.
        switch (product) {
            case "":

            case "Modi":
            case "Boba II":
                layoutParams.width = DensityUtils.dp2px(450);
                break;
            case "Boba sup4":
                layoutParams.width = DensityUtils.dp2px(600);
                break;
        }
        linearHorizontalScroll.setLayoutParams(layoutParams);
        //用来记录进入页面是 会话中原有的参数 （或者 参数回复按钮恢复到初始的参数）
        originalParams.clear();
        // Group 1 of the current sound effect holds this page's band values; get(1) needs at least
        // two groups.
        SoundEffectBean.GroupListBean groupListBean = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(1);
        // New beans are built rather than keeping references, so values later written into the
        // session do not change the snapshot.
        for (int i = 0; i < groupListBean.getParamList().size(); i++) {
            ParamsModelBean paramsModelBean = new ParamsModelBean();
            paramsModelBean.setParamNo(groupListBean.getParamList().get(i).getParamNo());
            paramsModelBean.setParamValue(groupListBean.getParamList().get(i).getParamValue());
            originalParams.add(paramsModelBean);
        }

        // Moves the session values onto the bars, which also greys out the save button.
        setSeekBarValues(LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(1).getParamList());
        // Cleared before the lookup, so a product with no stored row, or a name no case matches,
        // leaves the grid's list empty.
        presetList.clear();
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> appSoundDtoList = null;
        Gson gson = new Gson();
        // Each product reads its own row, with the empty name read as Modi; the stored string is
        // parsed by Gson into a list of preset beans.
        switch (product) {
            case "":
            case "Modi":
                preinstallTab = DatabaseManager.getInstance().selectPreinstallListObject("Modi", "junheng");
                if (preinstallTab != null) {
                    appSoundDtoList = gson.fromJson(preinstallTab.getPreinstallList(), new TypeToken<ArrayList<PresuppositionValueBean.DataBean.AppSoundDtoListBean>>() {
                    }.getType());
                }
                break;
            case "Boba sup4":
                preinstallTab = DatabaseManager.getInstance().selectPreinstallListObject("Boba sup4", "junheng");
                if (preinstallTab != null) {
                    appSoundDtoList = gson.fromJson(preinstallTab.getPreinstallList(), new TypeToken<ArrayList<PresuppositionValueBean.DataBean.AppSoundDtoListBean>>() {
                    }.getType());
                }
                break;
            case "Boba II":
                preinstallTab = DatabaseManager.getInstance().selectPreinstallListObject("Boba II", "junheng");
                if (preinstallTab != null) {
                    appSoundDtoList = gson.fromJson(preinstallTab.getPreinstallList(), new TypeToken<ArrayList<PresuppositionValueBean.DataBean.AppSoundDtoListBean>>() {
                    }.getType());
                }
                break;
        }
        // Null when no case matched, no row was found or the stored JSON parsed to null; returning
        // here also skips the adapter refresh.
        if (appSoundDtoList==null) return;
        // Stored check flags are cleared, so no preset appears selected on entry; a selection is
        // set only by a tap, a save or a recover.
        for (PresuppositionValueBean.DataBean.AppSoundDtoListBean bean : appSoundDtoList) {
            bean.setCheck(false);
        }
        LogUtils.logError("appSoundDtoList:"+appSoundDtoList.toString());
        if (appSoundDtoList!=null){
            presetList.addAll(appSoundDtoList);
            presetAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Called while a bar moves; it only redraws the curve and sends nothing. Bar n goes to curve
     * index n, e.g. vertical_sb4 at progress 18 calls updateLineFromSeekBar(4, 18), which sets
     * lineValues[4] to 18.0.
     */
    @Override
    public void onProgressChanged(int vericalSeekbarSlieProgress, int vertical_seekBarId) {
        LogUtils.logDebug("onProgressChanged:vericalSeekbarSlieProgress:" + vericalSeekbarSlieProgress);

        switch (vertical_seekBarId) {
            case R.id.vertical_sb1:
                LogUtils.logDebug("onProgressChanged:vericalSeekbarSlieProgress:vertical_sb1："+vericalSeekbarSlieProgress);
                updateLineFromSeekBar(1, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb2:
                updateLineFromSeekBar(2, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb3:
                updateLineFromSeekBar(3, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb4:
                updateLineFromSeekBar(4, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb5:
                updateLineFromSeekBar(5, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb6:
                updateLineFromSeekBar(6, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb7:
                updateLineFromSeekBar(7, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb8:
                updateLineFromSeekBar(8, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb9:
                updateLineFromSeekBar(9, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb10:
                updateLineFromSeekBar(10, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb11:
                updateLineFromSeekBar(11, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb12:
                updateLineFromSeekBar(12, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb13:
                updateLineFromSeekBar(13, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb14:
                updateLineFromSeekBar(14, vericalSeekbarSlieProgress);
                break;
            case R.id.vertical_sb15:
                updateLineFromSeekBar(15, vericalSeekbarSlieProgress);
                break;
        }
    }

    /**
     * Called when a bar is released; this is where a value reaches the device and the session. An
     * id with no case for the product does nothing, so bars 11 to 15 have no effect for Modi, the
     * empty name and Boba II.
     */
    @Override
    public void onSeekEnd(int verticalSeekbarSlieProgress, int vertical_seekBarId) {
        LogUtils.logDebug("onProgressChanged:verticalSeekbarSlide:" + verticalSeekbarSlieProgress);
        String product = LorretoApplication.getInstance().getProductName();
        switch (product) {
            case "":

            // Modi and the empty name, like Boba II below, map bars 1 to 10 to parameter numbers
            // 25 to 34 and session positions 0 to 9 with the raw progress as value; e.g. releasing
            // bar 3 at 15 calls setBandValue(27, 15, 2).
            case "Modi":
                switch (vertical_seekBarId) {
                    case R.id.vertical_sb1:
                        setBandValue(25, verticalSeekbarSlieProgress, 0);
                        break;
                    case R.id.vertical_sb2:
                        setBandValue(26, verticalSeekbarSlieProgress, 1);
                        break;
                    case R.id.vertical_sb3:
                        setBandValue(27, verticalSeekbarSlieProgress, 2);
                        break;
                    case R.id.vertical_sb4:
                        setBandValue(28, verticalSeekbarSlieProgress, 3);
                        break;
                    case R.id.vertical_sb5:
                        setBandValue(29, verticalSeekbarSlieProgress, 4);
                        break;
                    case R.id.vertical_sb6:
                        setBandValue(30, verticalSeekbarSlieProgress, 5);
                        break;
                    case R.id.vertical_sb7:
                        setBandValue(31, verticalSeekbarSlieProgress, 6);
                        break;
                    case R.id.vertical_sb8:
                        setBandValue(32, verticalSeekbarSlieProgress, 7);
                        break;
                    case R.id.vertical_sb9:
                        setBandValue(33, verticalSeekbarSlieProgress, 8);
                        break;
                    case R.id.vertical_sb10:
                        setBandValue(34, verticalSeekbarSlieProgress, 9);
                        break;

                }
                break;
            // Boba sup4 maps bars 1 to 15 to parameter numbers 9 to 23 and positions 0 to 14, and
            // the value sent and stored is ten times the progress; e.g. bar 3 at 15 calls
            // setBandValue(11, 150, 2).
            case "Boba sup4":
                switch (vertical_seekBarId) {
                    case R.id.vertical_sb1:
                        setBandValue(9, verticalSeekbarSlieProgress * 10, 0);
                        break;
                    case R.id.vertical_sb2:
                        setBandValue(10, verticalSeekbarSlieProgress * 10, 1);
                        break;
                    case R.id.vertical_sb3:
                        setBandValue(11, verticalSeekbarSlieProgress * 10, 2);
                        break;
                    case R.id.vertical_sb4:
                        setBandValue(12, verticalSeekbarSlieProgress * 10, 3);
                        break;
                    case R.id.vertical_sb5:
                        setBandValue(13, verticalSeekbarSlieProgress * 10, 4);
                        break;
                    case R.id.vertical_sb6:
                        setBandValue(14, verticalSeekbarSlieProgress * 10, 5);
                        break;
                    case R.id.vertical_sb7:
                        setBandValue(15, verticalSeekbarSlieProgress * 10, 6);
                        break;
                    case R.id.vertical_sb8:
                        setBandValue(16, verticalSeekbarSlieProgress * 10, 7);
                        break;
                    case R.id.vertical_sb9:
                        setBandValue(17, verticalSeekbarSlieProgress * 10, 8);
                        break;
                    case R.id.vertical_sb10:
                        setBandValue(18, verticalSeekbarSlieProgress * 10, 9);
                        break;
                    case R.id.vertical_sb11:
                        setBandValue(19, verticalSeekbarSlieProgress * 10, 10);
                        break;
                    case R.id.vertical_sb12:
                        setBandValue(20, verticalSeekbarSlieProgress * 10, 11);
                        break;
                    case R.id.vertical_sb13:
                        setBandValue(21, verticalSeekbarSlieProgress * 10, 12);
                        break;
                    case R.id.vertical_sb14:
                        setBandValue(22, verticalSeekbarSlieProgress * 10, 13);
                        break;
                    case R.id.vertical_sb15:
                        setBandValue(23, verticalSeekbarSlieProgress * 10, 14);
                        break;

                }
                break;
            case "Boba II":
                switch (vertical_seekBarId) {
                    case R.id.vertical_sb1:
                        setBandValue(25, verticalSeekbarSlieProgress, 0);
                        break;
                    case R.id.vertical_sb2:
                        setBandValue(26, verticalSeekbarSlieProgress, 1);
                        break;
                    case R.id.vertical_sb3:
                        setBandValue(27, verticalSeekbarSlieProgress, 2);
                        break;
                    case R.id.vertical_sb4:
                        setBandValue(28, verticalSeekbarSlieProgress, 3);
                        break;
                    case R.id.vertical_sb5:
                        setBandValue(29, verticalSeekbarSlieProgress, 4);
                        break;
                    case R.id.vertical_sb6:
                        setBandValue(30, verticalSeekbarSlieProgress, 5);
                        break;
                    case R.id.vertical_sb7:
                        setBandValue(31, verticalSeekbarSlieProgress, 6);
                        break;
                    case R.id.vertical_sb8:
                        setBandValue(32, verticalSeekbarSlieProgress, 7);
                        break;
                    case R.id.vertical_sb9:
                        setBandValue(33, verticalSeekbarSlieProgress, 8);
                        break;
                    case R.id.vertical_sb10:
                        setBandValue(34, verticalSeekbarSlieProgress, 9);
                        break;
                }
                break;
        }
    }

    /**
     * Handles two buttons: one saves the current band values into a chosen preset slot, the other
     * recovers either the checked preset to its default or the page to originalParams.
     */
    @OnClick({R.id.sava_to_preinstall, R.id.tvRecover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sava_to_preinstall: { //保存预设
                MobclickAgent.onEvent(activity,"savePresetEQ");
                DialogUtils dialogUtils = new DialogUtils();
                // The dialog is given presetList to pick a slot from; the slot index and the new
                // name come back in onSave.
                dialogUtils.showSaveSoundDialog(getActivity(), presetList);
                dialogUtils.setSaveListener(new DialogUtils.OnSaveListener() {
                    @Override
                    public void onSave(int itemSelect, String name) {
                        String product = LorretoApplication.getInstance().getProductName();
                        // Reads the live session values, so what gets saved is whatever the last
                        // bar release or preset apply wrote into group 1.
                        List<ParamsModelBean> paramsModelBeanList = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(1).getParamList();
                        switch (product) {
                            case "":

                            case "Modi":
                                presetList.get(itemSelect).setSoundName(name);
                                // The loop runs over the preset's own parameter count and reads
                                // the session list by the same positions, so that list must be at
                                // least as long; only values are copied, the preset keeps its
                                // parameter numbers.
                                for (int i = 0; i < presetList.get(itemSelect).getSoundParameterList().size(); i++) {
                                    presetList.get(itemSelect).getSoundParameterList().get(i).setParamValue(paramsModelBeanList.get(i).getParamValue());
                                }
                                // The whole list is serialized and written through preinstallTab
                                // before the saved slot is marked checked, so that mark is set
                                // after the stored JSON is produced.
                                presetAdapter.unselectAll();
                                preinstallTab.setPreinstallList(new Gson().toJson(presetList));
                                DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);
                                presetList.get(itemSelect).setCheck(true);
                                presetAdapter.notifyDataSetChanged();
                                break;
                            case "Boba sup4":
                                presetList.get(itemSelect).setSoundName(name);
                                for (int i = 0; i < presetList.get(itemSelect).getSoundParameterList().size(); i++) {
                                    presetList.get(itemSelect).getSoundParameterList().get(i).setParamValue(paramsModelBeanList.get(i).getParamValue());
                                }
                                presetAdapter.unselectAll();
                                preinstallTab.setPreinstallList(new Gson().toJson(presetList));
                                DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);
                                presetList.get(itemSelect).setCheck(true);
                                presetAdapter.notifyDataSetChanged();
                                break;
                            // Same steps as the other two products; the only addition is the debug
                            // log line.
                            case "Boba II":
                                presetList.get(itemSelect).setSoundName(name);

                                for (int i = 0; i < presetList.get(itemSelect).getSoundParameterList().size(); i++) {
                                    presetList.get(itemSelect).getSoundParameterList().get(i).setParamValue(paramsModelBeanList.get(i).getParamValue());
                                }
                                LogUtils.logDebug("fragment2_pagerNum:" + pagerNum + " itemSelect:" + itemSelect + " preBeanList.get(itemSelect):" + presetList.get(itemSelect));
                                presetAdapter.unselectAll();
                                preinstallTab.setPreinstallList(new Gson().toJson(presetList));
                                DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);
                                presetList.get(itemSelect).setCheck(true);
                                presetAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
                break;
            }
            case R.id.tvRecover:
                TipDialog.getInstance().setMessage(getString(R.string.recovey_tip_dialog_msg)).setConfirmText(getResources().getString(R.string.confirm)).setCancelText(getResources().getString(R.string.cancel)).setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() {
                        // The first checked preset is handled: it is replaced in place by the
                        // default entry at the same index, re-marked, persisted and applied to the
                        // device, then the method returns; when no preset is checked the loop ends
                        // and the page reverts to originalParams instead.
                        String product = LorretoApplication.getInstance().getProductName();
                        switch (product) {
                            case "":

                            case "Modi":
                                for (int i = 0; i < presetList.size(); i++) {
                                    if (presetList.get(i).isCheck()) {
                                        presetList.remove(i);
                                        // Removing then adding at i keeps the list's length and
                                        // order; for Modi and the empty name the default comes
                                        // from getPreinstallValue, data entry pagerNum, list item
                                        // i, so a checked preset at position 2 gets default item
                                        // 2.
                                        presetList.add(i, PreferenceStore.getPreinstallValue().getData().get(pagerNum).getAppSoundDtoList().get(i));
                                        presetAdapter.unselectAll();
                                        presetList.get(i).setCheck(true);
                                        presetAdapter.notifyDataSetChanged();
                                        preinstallTab.setPreinstallList(new Gson().toJson(presetList));
                                        DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);
                                        // Pushes the restored preset's values to the bars, the
                                        // session and the device.
                                        applyPreset(i);

                                        return;
                                    }
                                }
                                // Reached only when no preset in the list is checked.
                                restorePreset(originalParams);
                                break;

                            case "Boba sup4":
                                for (int i = 0; i < presetList.size(); i++) {
                                    if (presetList.get(i).isCheck()) {
                                        presetList.remove(i);
                                        // Boba sup4 takes its defaults from getPreinstallBoba4,
                                        // with the same indexing as above.
                                        presetList.add(i, PreferenceStore.getPreinstallBoba4().getData().get(pagerNum).getAppSoundDtoList().get(i));
                                        presetAdapter.unselectAll();
                                        presetList.get(i).setCheck(true);
                                        presetAdapter.notifyDataSetChanged();
                                        preinstallTab.setPreinstallList(new Gson().toJson(presetList));
                                        DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);
                                        applyPreset(i);
                                        return;
                                    }
                                }
                                restorePreset(originalParams);
                                break;
                            case "Boba II":
                                for (int i = 0; i < presetList.size(); i++) {
                                    if (presetList.get(i).isCheck()) {
                                        presetList.remove(i);
                                        // Boba II takes its defaults from getPreinstallBoba2, with
                                        // the same indexing as above.
                                        presetList.add(i, PreferenceStore.getPreinstallBoba2().getData().get(pagerNum).getAppSoundDtoList().get(i));
                                        presetAdapter.unselectAll();
                                        presetList.get(i).setCheck(true);
                                        presetAdapter.notifyDataSetChanged();
                                        preinstallTab.setPreinstallList(new Gson().toJson(presetList));
                                        DatabaseManager.getInstance().insertOrUpdatePreinstall(preinstallTab);
                                        applyPreset(i);

                                        return;
                                    }
                                }
                                restorePreset(originalParams);

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getActivity());
                break;
        }
    }

    /**
     * Reruns initData on the main thread, reloading width, snapshot, bars and presets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdata(DataUpdateEvent updateDataEvent) {
        initData();
    }

    /**
     * Only relabels bars, shows or hides bars 11 to 15 and resizes the curve; width, snapshot and
     * presets keep their values until initData runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProductEvent(ProductChangeEvent changeProductEvent) {
        refreshBandLayout();
    }

    /**
     * Applies a parameter list as the current state: bars first, then session group 1, then an
     * analytics event and a packet to the device. An empty list returns before anything changes.
     */
    private void restorePreset(List<ParamsModelBean> appSoundDto) {
        LogUtils.logError("zhongrc111111111111111");
        if (appSoundDto.size() == 0) {
            return;
        }
        LogUtils.logError("zhongrc22222222222222");
        setSeekBarValues(appSoundDto);
        syncEffectParams(appSoundDto);
        // Only this path logs restorePresetEQ; the packet that follows casts the host to
        // MainActivity, which throws if the fragment sits in another activity.
        MobclickAgent.onEvent(activity, "restorePresetEQ");
        ((MainActivity) getActivity()).sendParamPacketV2(0x00, true, true, appSoundDto, true);
    }
    /**
     * Moves values onto the bars by position and sends nothing. Bars 1 to 10 always take entries 0
     * to 9, so the list needs at least ten entries; bars 11 to 15 are set only for Boba sup4 and
     * only when the list has more than ten entries, otherwise an error is logged and they keep
     * their old values.
     */
    private void setSeekBarValues(List<ParamsModelBean> appSoundDto) {
        // Each programmatic load greys out the save button; setBandValue brings back its active
        // look when the user releases a bar.
        setSaveButtonEnabled(false);
        mVseekbar1.setSeekbarValue(appSoundDto.get(0));
        mVseekbar2.setSeekbarValue(appSoundDto.get(1));
        mVseekbar3.setSeekbarValue(appSoundDto.get(2));
        mVseekbar4.setSeekbarValue(appSoundDto.get(3));
        mVseekbar5.setSeekbarValue(appSoundDto.get(4));
        mVseekbar6.setSeekbarValue(appSoundDto.get(5));
        mVseekbar7.setSeekbarValue(appSoundDto.get(6));
        mVseekbar8.setSeekbarValue(appSoundDto.get(7));
        mVseekbar9.setSeekbarValue(appSoundDto.get(8));
        mVseekbar10.setSeekbarValue(appSoundDto.get(9));
        // sup4的数据是15个条的值
        if (LorretoApplication.getInstance().getProductName().equals("Boba sup4")) {
            if (appSoundDto.size() > 10) {
                // 15个条
                mVseekbar11.setSeekbarValue(appSoundDto.get(10));
                mVseekbar12.setSeekbarValue(appSoundDto.get(11));
                mVseekbar13.setSeekbarValue(appSoundDto.get(12));
                mVseekbar14.setSeekbarValue(appSoundDto.get(13));
                mVseekbar15.setSeekbarValue(appSoundDto.get(14));
            }else {
                LogUtils.logError("均衡-设置参数错误：paramsBeanList没有15个字段");
            }
        }
    }
    /**
     * 根据音效参数 修改图形
     *
     * @param seekbarId
     * @param progress
     */
    private void updateLineFromSeekBar(int seekbarId, int progress) {
        // seekbarId is 1-based and equals the curve index, since index 0 is the left anchor.
        // Moving the first bar sets the left anchor, and moving the last bar of the layout sets
        // the right one, to (progress − 12) / 2 + 12 in integer arithmetic truncated toward zero:
        // progress 20 gives 8 / 2 + 12 = 16.0, progress 5 gives −7 / 2 + 12 = −3 + 12 = 9.0.
        LogUtils.logError("1-2====position"+seekbarId);
        LogUtils.logError("1-2====progress"+progress);
        String product = LorretoApplication.getInstance().getProductName();
        try {
            switch (product) {
                case "Modi":
                case "":
                case "Boba II":
                    // Ten-bar layout: 12 points, with the right anchor at index 11 tied to bar 10;
                    // with any other length, such as a 17-point curve, nothing changes.
                    if (Fragment1_2.this.lineValues.size() == 12 && seekbarId < 12) {
                        LogUtils.logDebug("onProgressChanged:seekbarUpdateLine:" + progress);
                        //修改曲线图

                        //强制把曲线图两端位置的语音 固定
                        if (seekbarId == 1) {
                            lineValues.set(0, Double.valueOf((progress - 12) / 2 + 12));
                        } else if (seekbarId == 10) {
                            lineValues.set(11, Double.valueOf((progress - 12) / 2 + 12));
                        }

                        lineValues.set(seekbarId, Double.valueOf(progress));
                        Fragment1_2.this.lineGraphicView.setData(Fragment1_2.this.lineValues, 24, 12);
                    }
                    break;
                case "Boba sup4":
                    // Fifteen-bar layout: 17 points, with the right anchor at index 16 tied to bar
                    // 15.
                    if (Fragment1_2.this.lineValues.size() == 17) {
                        LogUtils.logDebug("onProgressChanged:seekbarUpdateLine:" + progress);
                        //修改曲线图
                        //强制把曲线图两端位置的语音 固定
                        if (seekbarId == 1) {
                            lineValues.set(0, Double.valueOf((progress - 12) / 2 + 12));
                        } else if (seekbarId == 15) {
                            lineValues.set(16, Double.valueOf((progress - 12) / 2 + 12));
                        }
                        lineValues.set(seekbarId, Double.valueOf(progress));
                        Fragment1_2.this.lineGraphicView.setData(Fragment1_2.this.lineValues, 24, 12);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as an index out of range, is printed and not rethrown, so a drag
            // never stops on it.
            e.printStackTrace();
        }
    }

    /**
     * 把选择的预设音效参数 更新到当前session中
     *  @param paramsModelBeanList //预设音效中的音效参数
     */
    private void syncEffectParams(List<ParamsModelBean> paramsModelBeanList) {
        // Writes values by position into group 1 of the current sound effect, keeping the
        // parameter numbers already there; the input must not be longer than the session list,
        // since positions past its end throw.
        LogUtils.logError("均衡getCurrentSoundEffect:"+LorretoApplication.getInstance().getCurrentSoundEffect());
        //把选择的预设音效参数 更新到当前session中
        for (int i = 0; i < paramsModelBeanList.size(); i++) {
            LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(1).getParamList().get(i).setParamValue(paramsModelBeanList.get(i).getParamValue());
        }
    }

    /**
     * Changes only text colour and background: white on sele_btn for true, grey on
     * save_preset_disable for false. The button's enabled state is never set here, so clicks reach
     * onViewClicked either way.
     */
    @SuppressLint("ResourceAsColor")
    private void setSaveButtonEnabled(boolean isEnable) {
        if (isEnable) {
            mBtnPreinstall.setTextColor(Color.parseColor("#FFFFFF"));
            mBtnPreinstall.setBackgroundResource(R.drawable.sele_btn);
        } else {
            mBtnPreinstall.setTextColor(Color.parseColor("#999999"));
            mBtnPreinstall.setBackgroundResource(R.drawable.save_preset_disable);
        }
    }

    /**
     * 根据不同的型号 ：设置均衡页面 视图
     */
    private void refreshBandLayout() {
        // The empty name, Modi and Boba II get the ten-bar layout, Boba sup4 the fifteen-bar one;
        // any other name leaves labels, visibility and curve as they were.
        String product = LorretoApplication.getInstance().getProductName();
        switch (product) {
            case "":

            case "Modi":
                setupModiBands();
                break;
            case "Boba sup4":
                setupSup4Bands();
                break;
            case "Boba II":
                setupModiBands();
                break;
        }
    }

    /**
     * 设置boba sup4 的均衡页面视图
     */
    private void setupSup4Bands() {
        // Labels fifteen bars, appends five curve points and shows bars 11 to 15. The append
        // happens every time, so the curve has the 17 points updateLineFromSeekBar expects only
        // when it starts from 12.
        mVseekbar1.setTvButtomText("80");
        mVseekbar2.setTvButtomText("130");
        mVseekbar3.setTvButtomText("300");
        mVseekbar4.setTvButtomText("550");
        mVseekbar5.setTvButtomText("1K");
        mVseekbar6.setTvButtomText("2.2K");
        mVseekbar7.setTvButtomText("5k");
        mVseekbar8.setTvButtomText("6k");
        mVseekbar9.setTvButtomText("7k");
        mVseekbar10.setTvButtomText("8K");
        mVseekbar11.setTvButtomText("10k");
        mVseekbar12.setTvButtomText("12k");
        mVseekbar13.setTvButtomText("14k");
        mVseekbar14.setTvButtomText("16k");
        mVseekbar15.setTvButtomText("20K");
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineValues.add(12.0);
        lineGraphicView.setData(lineValues, 24, 12);
        mVseekbar11.setVisibility(View.VISIBLE);
        mVseekbar12.setVisibility(View.VISIBLE);
        mVseekbar13.setVisibility(View.VISIBLE);
        mVseekbar14.setVisibility(View.VISIBLE);
        mVseekbar15.setVisibility(View.VISIBLE);
    }


    /**
     * 设置modi的均衡页面视图
     */
    private void setupModiBands() {
        // Labels ten bars and hides bars 11 to 15. With 15 or more points the last five are
        // removed, turning a 17-point curve back into 12 and redrawing; shorter lists are left
        // untouched.
        mVseekbar1.setTvButtomText("31");
        mVseekbar2.setTvButtomText("62");
        mVseekbar3.setTvButtomText("125");
        mVseekbar4.setTvButtomText("250");
        mVseekbar5.setTvButtomText("500");
        mVseekbar6.setTvButtomText("1K");
        mVseekbar7.setTvButtomText("2K");
        mVseekbar8.setTvButtomText("3K");
        mVseekbar9.setTvButtomText("8K");
        mVseekbar10.setTvButtomText("16K");
        if (lineValues.size() >= 15) {
            lineValues.remove(lineValues.size() - 1);
            lineValues.remove(lineValues.size() - 1);
            lineValues.remove(lineValues.size() - 1);
            lineValues.remove(lineValues.size() - 1);
            lineValues.remove(lineValues.size() - 1);
            lineGraphicView.setData(lineValues, 24, 12);
        }

        mVseekbar11.setVisibility(View.GONE);
        mVseekbar12.setVisibility(View.GONE);
        mVseekbar13.setVisibility(View.GONE);
        mVseekbar14.setVisibility(View.GONE);
        mVseekbar15.setVisibility(View.GONE);
    }

    /**
     * Registers all fifteen bars, including the hidden ones, so onSeekEnd's product cases decide
     * which bars take effect.
     */
    private void bindSeekBarListeners() {
        mVseekbar1.setOnSeekBarSlideListener(this);
        mVseekbar2.setOnSeekBarSlideListener(this);
        mVseekbar3.setOnSeekBarSlideListener(this);
        mVseekbar4.setOnSeekBarSlideListener(this);
        mVseekbar5.setOnSeekBarSlideListener(this);
        mVseekbar6.setOnSeekBarSlideListener(this);
        mVseekbar7.setOnSeekBarSlideListener(this);
        mVseekbar8.setOnSeekBarSlideListener(this);
        mVseekbar9.setOnSeekBarSlideListener(this);
        mVseekbar10.setOnSeekBarSlideListener(this);
        mVseekbar11.setOnSeekBarSlideListener(this);
        mVseekbar12.setOnSeekBarSlideListener(this);
        mVseekbar13.setOnSeekBarSlideListener(this);
        mVseekbar14.setOnSeekBarSlideListener(this);
        mVseekbar15.setOnSeekBarSlideListener(this);
    }

    /**
     * The adapter is built over presetList itself, so later in-place edits of that list show after
     * notifyDataSetChanged; this must run before initData, which notifies the adapter.
     */
    private void setupPresetList() {
        presetAdapter = new PreinstallAdapter(getActivity(), R.layout.item_main_1, presetList);
        presetAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 1));
        // Presets are laid out four per row, with spacing added by GridItemSpaceDecoration.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(presetAdapter);
        presetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((PreinstallAdapter) adapter).unselectAll();
                presetList.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                applyPreset(position);
            }
        });
    }

    /**
     * 选择了预设 ： 去发送包
     */
    private void applyPreset(int position) {
        // Turns the preset's parameters into new beans carrying paramNo, value and a paramByte of
        // 1, then updates bars, session and device as restorePreset does, but without an
        // empty-list check or an analytics event.
        List<ParamsModelBean> paramsBeanList = new ArrayList<>();
        for (SoundParameterListBean soundParameterListBean : presetList.get(position).getSoundParameterList()) {
            ParamsModelBean paramsModelBean = new ParamsModelBean();
            paramsModelBean.setParamNo(soundParameterListBean.getParamNo());
            paramsModelBean.setParamByte(1);
            paramsModelBean.setParamValue(soundParameterListBean.getParamValue());
            paramsBeanList.add(paramsModelBean);
        }

        setSeekBarValues(paramsBeanList);
        syncEffectParams(paramsBeanList);
        // 同时刷新页面，以及发送包
        ((MainActivity) getActivity()).sendParamPacketV2(0x00, true, true, paramsBeanList, true);
    }

    /**
     * Runs on each bar release: gives the save button its active look, sends one parameter through
     * BaseActivity.setBleMode with 1 as the middle argument, and stores the same value in session
     * group 1 at ordPosition; for Boba sup4 that stored value is the ×10 number, e.g. 150 for
     * progress 15.
     */
    private void setBandValue(int paramNo, int paramValue, int ordPosition) {
        setSaveButtonEnabled(true);
        ((BaseActivity) getActivity()).setBleMode(paramNo, 1, paramValue);
        LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(1).getParamList().get(ordPosition).setParamValue(paramValue);
    }

    /**
     * On a SoundEffectChangeEvent, clears the preset selection, re-snapshots originalParams from
     * the new effect's group 1 and moves the bars to it, which also greys the save button; it
     * neither writes the session nor sends a packet. get(1) throws on a list with fewer than two
     * groups, and the null check covers a null entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent soundEffectChangeEvent) {
        LogUtils.logError("切换音效事件：均衡");
        SoundEffectBean soundEffectBean = soundEffectChangeEvent.getSoundEffectBean();
        SoundEffectBean.GroupListBean groupListBean = soundEffectBean.getGroupList().get(1);
        if (groupListBean != null) {
            presetAdapter.unselectAll();
            presetAdapter.notifyDataSetChanged();

            originalParams.clear();
            for (int i = 0; i < groupListBean.getParamList().size(); i++) {
                ParamsModelBean paramsModelBean = new ParamsModelBean();
                paramsModelBean.setParamNo(groupListBean.getParamList().get(i).getParamNo());
                paramsModelBean.setParamValue(groupListBean.getParamList().get(i).getParamValue());
                originalParams.add(paramsModelBean);
            }
            LogUtils.logError("均衡:切换音效设置参数值"+groupListBean.toString());
            setSeekBarValues(groupListBean.getParamList());
        }
    }
}
