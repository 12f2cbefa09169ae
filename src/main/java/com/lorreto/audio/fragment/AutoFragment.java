/*
 * Shows one layout group of sound parameter controls, built from a LayoutBean group, and keeps
 * those controls, the shared parameter values reached through ParamLookup and the connected device
 * in step. Controls call back into the fragment when a slider value is committed, a preset is
 * picked, or save/restore is pressed; each path updates the shared ParamsModelBean values and
 * pushes them through the host MainActivity, one parameter at a time or as a batch. Group type 1
 * is handled apart: its values are also persisted per product name through TiaoParamDao and
 * SoundEffectStore and seeded from the paramType 5 defaults, while other groups take values from
 * the sound effect tables. EventBus events for sound effect changes, remote control values and
 * refresh requests repaint the controls on the main thread. setGroupData must run before initView,
 * which builds the controls that later steps index by position.
 */
package com.lorreto.audio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.PreParamBean;
import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.PreinstallTabDao;
import com.lorreto.audio.dao2.TiaoParamDao;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.db.bean.PreinstallTabBean;
import com.lorreto.audio.event.IntHolder;
import com.lorreto.audio.event.RemoteControlEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.utils.DialogUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.utils.ToastHelper;
import com.lorreto.audio.viewauto.cache.SoundEffectStore;
import com.lorreto.audio.viewauto.layout.LayoutBuilder;
import com.lorreto.audio.viewauto.layout.ParamLookup;
import com.lorreto.audio.viewauto.listener.ParamControl;
import com.lorreto.audio.viewauto.listener.ProgressListener;
import com.lorreto.audio.viewauto.listener.SelectionListener;
import com.lorreto.audio.viewauto.listener.ValueListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoFragment extends BaseFragment implements ProgressListener, SelectionListener, ValueListener {

    @BindView(R.id.ll_auto_frag)
    LinearLayout mLlaAuto;
    /**
     * Built anew in initView; it owns the generated child views, the preset view (which may be
     * null) and the listener wiring back to this fragment.
     */
    private LayoutBuilder viewController;
    /**
     * Layout description for this page; it is null until setGroupData or a saved-state restore
     * supplies it, and several handlers read it without a null check.
     */
    private LayoutBean.GroupListBean groupList;
    private int groupIndex;
    private String logTag;
    private Context context;
    /**
     * Controls in the order LayoutBuilder created them; position i here lines up with index i of a
     * preset's yusheArray or preNums list.
     */
    private ArrayList<ParamControl> viewList = new ArrayList<>();
    /**
     * Index of the preset chosen in the preset view, or -1 when none is chosen; the restore dialog
     * uses it to pick between a factory reset and a plain re-push.
     */
    private int preSelectIndex = -1;

    /**
     * Re‑push the parameters of the selected preset onto board.
     */
    private void applyParamValues() {
        // Clears the builder's parameter values before the new ones are applied and sent.
        viewController.clearParamValues();
        // A missing group is handled like any group other than type 1.
        if (groupList == null || groupList.getGroupType() != 1) {
            ArrayList<ParamsModelBean> modelBeanList = new ArrayList<>();
            viewController.updateRevsetViews(true);
            for (int i = 0; i < viewList.size(); i++) {
                // The device-side model is the one that gets sent; the sound effect entry only
                // supplies the value, so a parameter is skipped unless both lookups find it.
                ParamsModelBean model = ParamLookup.findDeviceParam(viewList.get(i).getParmNo());
                //   预设项 存储项
                ParamsModelBean modelBeanKongjian = ParamLookup.findSoundEffectParam(viewList.get(i).getParmNo());
                if (model != null && modelBeanKongjian != null) {
                    model.setParamValue(modelBeanKongjian.getParamValue());
                    viewList.get(i).setCurrentValue(modelBeanKongjian.getParamValue());
                    modelBeanList.add(model);
                }
            }
            sendParamList(modelBeanList);
        } else {
            String deviceNo = LorretoApplication.getInstance().getProductName();
            // Inside each paramArray row, only the first paramType 5 entry is applied, because the
            // break leaves just the inner loop; later rows can still contribute.
            for (int i = 0; i < groupList.getParamArray().size(); i++) {
                for (LayoutBean.GroupListBean.ParamArrayBean.ParamListBean paramListBean : groupList.getParamArray().get(i).getParamList()) {
                    if (paramListBean.getParamType() == 5) {
                        viewController.updateRevsetViews(true);
                        ArrayList<ParamsModelBean> paramList = new ArrayList<>();
                        List<Integer> yusheArray = paramListBean.getYusheArray();
                        // Values map by position: with yusheArray [3, 7], viewList[0] takes 3 and
                        // viewList[1] takes 7, and a batch of two models is sent, so the array
                        // must not be longer than viewList.
                        for (int j = 0; j < yusheArray.size(); j++) {
                            viewList.get(j).setCurrentValue(yusheArray.get(j));
                            paramList.add(new ParamsModelBean(viewList.get(j).getParmNo(), yusheArray.get(j)));
                            ParamsModelBean model = ParamLookup.findDeviceParam(viewList.get(j).getParmNo());
                            if (model != null) {
                                model.setParamValue(yusheArray.get(j));
                            }
                            // Keeps the persisted type 1 values equal to what was just sent, so
                            // initData and applySoundEffect later read them back.
                            SoundEffectStore.updateTiaoParam(deviceNo, viewList.get(j).getParmNo(), yusheArray.get(j));
                        }
                        sendParamList(paramList);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 发送参数到下位机
     */
    private void sendParam(ParamsModelBean modelBean) {
        ((MainActivity) getActivity()).setBleMode(modelBean.getParamNo(), 1, modelBean.getParamValue());
    }

    /**
     * 设置批量参数
     */
    private void sendParamList(List<ParamsModelBean> modelBeanList) {
        //设置批量值
        LogUtils.logDebug(logTag + "Auto Frag   setSoundDate  modelBeanList : " + modelBeanList.size() + " " + modelBeanList.toString());
        // filterSendable receives the list itself, and the list as it stands afterwards is what
        // the second log shows and what is sent.
        ParamLookup.filterSendable(modelBeanList);
        LogUtils.logDebug(logTag + "Auto Frag   setSoundDate  modelBeanList end : " + modelBeanList.size() + " " + modelBeanList.toString());
        ((MainActivity) getActivity()).sendParamPacketV2(0, true, true, modelBeanList, true);
    }

    /**
     * Returns {@code true} when the persisted tuning parameters for the device no longer
     * match the expected parameter list.
     *
     * @param mTiaoList      current tuning parameters from the DB
     * @param mEffectParList parameter controls shown on the page
     * @return true if the persisted parameters are out of date
     */
    private boolean isParamListStale(List<TiaoParamBean> mTiaoList, ArrayList<ParamControl> mEffectParList) {
        // Besides answering, this prunes the database: rows whose parameter number matches no
        // control are deleted.
        try {
            for (ParamControl paramControl : mEffectParList) {
                boolean tiaoAdd = false;
                for (TiaoParamBean tiaoParamBean : mTiaoList) {
                    if (tiaoParamBean.getParamNo() == paramControl.getParmNo()) {
                        tiaoAdd = true;
                    }
                }
                // A control with no stored row means the stored set is stale, and the method
                // returns before any deletion happens.
                if (!tiaoAdd) {
                    return true;
                }
            }
            for (TiaoParamBean tiaoParamBean : mTiaoList) {
                boolean efeAdd = true;
                for (ParamControl paramControl : mEffectParList) {
                    if (paramControl.getParmNo() == tiaoParamBean.getParamNo()) {
                        efeAdd = false;
                    }
                }
                if (efeAdd) {
                    TiaoParamDao.getInstance().delete(tiaoParamBean);
                }
            }
        } catch (Exception e) {
            // An exception during the checks or deletes is only printed; the final count
            // comparison still runs.
            e.printStackTrace();
        }
        // Re-reads the rows after the deletes; for example 6 controls against 5 remaining rows
        // gives true, and equal counts give false.
        return mEffectParList.size() != TiaoParamDao.getInstance().findAllByDevice(LorretoApplication.getInstance().getProductName()).size();
    }

    /**
     * 根据已保存的参数刷新各参数控件的当前值
     */
    private void applySoundEffect(SoundEffectBean soundEffect) {
        LogUtils.logTrace(logTag + "Auto Frag preViewSelectIndex.................. " + preSelectIndex);
        // Restores the highlighted preset, since a rebuilt or refreshed preset view otherwise
        // shows nothing selected.
        if (viewController.getPreView() != null) {
            if (preSelectIndex >= 0)
                viewController.getPreView().setPreViewSelected(preSelectIndex);
        }

        // Non-type-1 groups read values from the sound effect table; controls with no entry keep
        // what they show.
        if (groupList == null || groupList.getGroupType() != 1) {
            for (int i = 0; i < viewList.size(); i++) {
                //   预设项
                ParamsModelBean modelBean = ParamLookup.findSoundEffectParam(viewList.get(i).getParmNo());
                if (modelBean != null) {
                    //设置预设项当前值
                    viewList.get(i).setCurrentValue(modelBean.getParamValue());
                }
            }
        } else {
            // Type 1 values come from the rows stored for the current product; each matching row
            // also updates the device model so a later batch send uses it.
            List<TiaoParamBean> tiaoParamBeanList = TiaoParamDao.getInstance().findAllByDevice(LorretoApplication.getInstance().getProductName());
            for (int i = 0; i < viewList.size(); i++) {
                for (TiaoParamBean tiaoParamBean : tiaoParamBeanList) {
                    if (tiaoParamBean.getParamNo() == viewList.get(i).getParmNo()) {

                        ParamsModelBean model = ParamLookup.findDeviceParam(tiaoParamBean.getParamNo());
                        if (model != null) {
                            model.setParamValue(tiaoParamBean.getParamValue());
                        }
                        viewList.get(i).setCurrentValue(tiaoParamBean.getParamValue());
                    }
                }
            }
        }
    }

    public int dpToPx(float dpValue) {
        // Truncates toward zero, so 10 dp at a density of 3 gives 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Must be called before the view is built; logTag is used as the prefix of every log line from
     * this fragment.
     */
    public void setGroupData(String groupName, int index, LayoutBean.GroupListBean mGroupList) {
        logTag = groupName;
        groupIndex = index;

        // A null group keeps the one already held, such as one restored in onCreate.
        if (mGroupList != null)
            groupList = mGroupList;
    }

    /**
     * 接收预设参数  更新Auto页参数显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAutoViewEvent(IntHolder event) {
        LogUtils.logDebug(logTag + "Auto Frag   UpdateAutoViewEvent : " + event.getValue());
        // Only the page whose group type equals the event value refreshes; groupList must be set
        // by now.
        if (event.getValue() == groupList.getGroupType()) {
            applySoundEffect(LorretoApplication.getInstance().getCurrentSoundEffect());
        }
    }

    @Override
    public void onValueChanged(int lp) {
        try {
            // Value 0 means save the current values into a preset slot; any other value opens the
            // restore confirmation.
            if (lp == 0) {
                // Group types 2 and 3 each record their own analytics event; other types record
                // none.
                if (groupList.getGroupType() == 2) {
                    MobclickAgent.onEvent(activity, "savePresetEQ");
                } else if (groupList.getGroupType() == 3) {
                    MobclickAgent.onEvent(activity, "savePresetReverb");
                }
                List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> appSoundDtoListBeanList = new ArrayList<>();
                if (viewController.getPreView() != null) {
                    List<PreParamBean> preList = viewController.getPreView().getPreList();
                    for (PreParamBean param : preList) {
                        PresuppositionValueBean.DataBean.AppSoundDtoListBean listBean = new PresuppositionValueBean.DataBean.AppSoundDtoListBean();
                        listBean.setSoundName(param.getPreName());
                        appSoundDtoListBeanList.add(listBean);
                    }
                }
                // The save dialog appears only when the preset view lists exactly four presets;
                // otherwise nothing happens.
                if (appSoundDtoListBeanList.size() == 4) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.showSaveSoundDialog(getActivity(), appSoundDtoListBeanList);
                    dialogUtils.setSaveListener(new DialogUtils.OnSaveListener() {
                        @Override
                        public void onSave(int itemSelect, String text) {
                            LogUtils.logDebug(logTag + "Auto Frag CustomPreView .........PreinstallItemClick......... itemSelect: " + itemSelect + " text :" + text);

                            // The stored preset row is keyed by product name, group type as page,
                            // and the chosen slot; with no row the save is skipped.
                            PreinstallTabBean preinstallTabBean = PreinstallTabDao.getInstance().findByDeviceAndPageAndNo(
                                    LorretoApplication.getInstance().getProductName(), groupList.getGroupType(), itemSelect);

                            if (preinstallTabBean != null) {
                                List<Integer> lp = new ArrayList<>();
                                // Stores the current device-side values in control order, skipping
                                // controls with no device model, so the list can be shorter than
                                // viewList.
                                for (ParamControl c : viewList) {
                                    ParamsModelBean model = ParamLookup.findDeviceParam(c.getParmNo());
                                    if (model != null)
                                        lp.add(model.getParamValue());
                                }
                                PreParamBean preParam = new PreParamBean();
                                preParam.setPreName(text);
                                preParam.setPreNums(lp);
                                preinstallTabBean.setPreParamJson(new Gson().toJson(preParam));
                                PreinstallTabDao.getInstance().update(preinstallTabBean);
                                if (viewController.getPreView() != null) {
                                    LogUtils.logTrace(logTag + "Auto Frag CustomPreView ......initPreData...vvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
                                    // Reloads the preset view from the database so the new name
                                    // shows, then selects the saved slot and remembers it.
                                    viewController.getPreView().syncPreData(LorretoApplication.getInstance().getProductName(), groupList.getGroupType());
                                    viewController.getPreView().setPreViewSelected(itemSelect);
                                    preSelectIndex = itemSelect;
                                }
                            }
                            LogUtils.logTrace(logTag + "Auto Frag 预设值: itemSelect :  " + itemSelect + "  text :" + text);
                        }
                    });
                }
            } else {
                // Restore asks for confirmation first; cancelling does nothing.
                TipDialog.getInstance().setMessage(getString(R.string.recovey_tip_dialog_msg)).setConfirmText(getResources().getString(R.string.confirm)).setCancelText(getResources().getString(R.string.cancel)).setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() {
                        // With a preset selected, the slot is reset to the factory values from the
                        // layout; otherwise the current values are only re-sent.
                        if (viewController.getPreView() != null && preSelectIndex >= 0) {
                            try {
                                for (LayoutBean.GroupListBean.ParamArrayBean paramArrayBean : groupList.getParamArray()) {
                                    // Only the first row with lineType 1 is used, because the
                                    // method returns after handling it; its paramList is indexed
                                    // by preSelectIndex.
                                    if (paramArrayBean.getLineType() == 1) {

                                        PreinstallTabBean preinstallTabBean = PreinstallTabDao.getInstance().findByDeviceAndPageAndNo(
                                                LorretoApplication.getInstance().getProductName(), groupList.getGroupType(), preSelectIndex);

                                        PreParamBean paramListNew = new PreParamBean();
                                        paramListNew.setPreName(paramArrayBean.getParamList().get(preSelectIndex).getParamName());
                                        paramListNew.setPreNums(paramArrayBean.getParamList().get(preSelectIndex).getYusheArray());
                                        preinstallTabBean.setPreParamJson(new Gson().toJson(paramListNew));
                                        PreinstallTabDao.getInstance().update(preinstallTabBean);
                                        if (viewController.getPreView() != null) {
                                            LogUtils.logTrace(logTag + "Auto Frag CustomPreView ......initPreData...vvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
                                            viewController.getPreView().syncPreData(LorretoApplication.getInstance().getProductName(), groupList.getGroupType());
                                        }
                                        // Copies the factory values by position into the sound
                                        // effect table, which applyParamValues then reads for
                                        // non-type-1 groups.
                                        for (int i = 0; i < viewList.size(); i++) {
                                            ParamsModelBean paramsModelBean = ParamLookup.findSoundEffectParam(viewList.get(i).getParmNo());
                                            if (paramsModelBean != null)
                                                paramsModelBean.setParamValue(paramArrayBean.getParamList().get(preSelectIndex).getYusheArray().get(i));
                                        }
                                        applyParamValues();
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                ToastHelper.showLongToast(getActivity(), "恢复默认");
                                MobclickAgent.onEvent(activity, "restorePresetReverb");
                                // Re-sends the values the page already holds.
                                applyParamValues();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressCommitted(int sort, int value) {
        LogUtils.logDebug(logTag + "Auto Frag   sort : " + sort + " _ value : " + value);
        try {
            // For type 1 the committed value is persisted before it is sent.
            if (groupList != null && groupList.getGroupType() == 1) {
                SoundEffectStore.updateTiaoParam(LorretoApplication.getInstance().getProductName(), sort, value);
            }
            // Here sort is treated as the parameter number, and only this single parameter is
            // sent.
            ParamsModelBean modelBean = ParamLookup.buildParam(sort, value);
            sendParam(modelBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectionChanged(int selection, List<Integer> preNums) {
        LogUtils.logTrace("Auto Frag  ...preItemClick..position : " + selection + "........preNums : " + preNums);
        try {
            preSelectIndex = selection;
            // preNums must have at least one entry per control, since every position is logged and
            // copied; an exception is only printed, leaving earlier positions updated and nothing
            // sent.
            for (int i = 0; i < viewList.size(); i++) {
                LogUtils.logDebug("Auto Frag  ...preItemClick..viewList : " + viewList.get(i).getParmNo() + "........preNums : " + String.valueOf(preNums.get(i)));
                ParamsModelBean model = ParamLookup.findSoundEffectParam(viewList.get(i).getParmNo());
                if (model != null) {
                    model.setParamValue(preNums.get(i));
                }
            }
            // Sends the updated values to the device as a batch.
            applyParamValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        LogUtils.logTrace(logTag + "Auto Frag 生命周期 : initData..................  hashCode :" + getClass().hashCode());
        // Relies on viewList, which only initView fills.
        if (groupList != null && groupList.getGroupType() == 1) {
            String deviceNo = LorretoApplication.getInstance().getProductName();
            List<TiaoParamBean> mTiaoList = TiaoParamDao.getInstance().findAllByDevice(deviceNo);

            // The stale check runs only when rows exist, and it may delete rows before the
            // defaults are written.
            if (mTiaoList == null || mTiaoList.size() == 0 || isParamListStale(mTiaoList, viewList)) {
                for (int i = 0; i < groupList.getParamArray().size(); i++) {
                    for (LayoutBean.GroupListBean.ParamArrayBean.ParamListBean paramListBean : groupList.getParamArray().get(i).getParamList()) {
                        // Every paramType 5 entry in every row is applied here, so a later entry
                        // overwrites values an earlier one set at the same positions.
                        if (paramListBean.getParamType() == 5) {
                            List<Integer> yusheArray = paramListBean.getYusheArray();
                            LogUtils.logTrace(logTag + "Auto Frag tiaoyintai 11 :  " + yusheArray.toString());
                            for (int j = 0; j < yusheArray.size(); j++) {
                                // Each position has its own try, so a failure at one position does
                                // not stop the others.
                                try {
                                    SoundEffectStore.updateTiaoParam(deviceNo, viewList.get(j).getParmNo(), yusheArray.get(j));
                                    viewList.get(j).setCurrentValue(yusheArray.get(j));
                                    ParamsModelBean modelBean = ParamLookup.findDeviceParam(viewList.get(j).getParmNo());
                                    modelBean.setParamValue(yusheArray.get(j));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

            } else {
                // Stored rows are current, so they are shown rather than the defaults.
                applySoundEffect(LorretoApplication.getInstance().getCurrentSoundEffect());
            }
        } else {
            applySoundEffect(LorretoApplication.getInstance().getCurrentSoundEffect());
        }

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LogUtils.logTrace(logTag + "Auto Frag 生命周期 :initView..................  hashCode :" + getClass().hashCode());
        // The activity doubles as the context used to build the controls.
        context = getActivity();
        // Emptied first so controls from an earlier view are not kept when the view is recreated.
        viewList.clear();
        viewController = new LayoutBuilder();
        // buildLayout fills viewList with the new controls; 10 dp is passed as a pixel size to the
        // builder.
        viewController.buildLayout(groupList, mLlaAuto, context, viewList, dpToPx(10));
        if (viewController.getPreView() != null) {
            LogUtils.logDebug(logTag + "Auto Frag CustomPreView .................. ");
            // Loads the stored presets for this product and group type into the preset view.
            viewController.getPreView().syncPreData(LorretoApplication.getInstance().getProductName(), groupList.getGroupType());
        }

        // Registers this fragment for all three callback kinds: committed values, preset selection
        // and save/restore.
        viewController.setParamListener(this);
        viewController.setPreListener(this);
        viewController.setRecoverListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Serializable aSerializable;

        // Restores the log prefix and group under the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            logTag = savedInstanceState.getString("my");
            aSerializable = savedInstanceState.getSerializable("groupList");
            groupList = (LayoutBean.GroupListBean) aSerializable;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteControlEvent event) {
        LogUtils.logDebug(logTag + "Auto Frag   遥控器发来了参数 : ");
        // Only the control display changes; no device model, stored row or send is touched.
        if (event.getParamsList() != null && event.getParamsList().size() > 0) {
            for (ParamsModelBean paramBean : event.getParamsList()) {
                int parmNo = paramBean.getParamNo();
                for (int j = 0; j < viewList.size(); j++) {
                    // Every control with a matching number is updated, so duplicates all change.
                    if (viewList.get(j).getParmNo() == parmNo) {
                        viewList.get(j).setCurrentValue(paramBean.getParamValue());
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved without a group, so a restore then leaves both fields unset.
        if (groupList != null) {
            outState.putString("my", logTag);
            outState.putSerializable("groupList", groupList);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtils.logTrace(logTag + "Auto Frag 生命周期:onVisible.................. ");

        // Refreshes from the current sound effect each time the page becomes visible, since other
        // pages may have changed shared values.
        applySoundEffect(LorretoApplication.getInstance().getCurrentSoundEffect());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        LogUtils.logDebug(logTag + "Auto Frag   soundChange : " + event.getSoundEffectBean().getSoundName());

        applySoundEffect(event.getSoundEffectBean());

        // Clears the preset selection after a sound change, so a later restore re-sends values
        // rather than resetting a slot.
        if (viewController.getPreView() != null) {
            viewController.getPreView().refreshAdapter();
            preSelectIndex = -1;
        }

    }
}
