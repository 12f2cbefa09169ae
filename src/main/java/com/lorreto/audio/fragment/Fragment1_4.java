/*
 * Drives one group of sound parameters, group index 3 of the current sound effect, with a toggle,
 * two rotary dials and a four-column grid of presets. Each control change goes through sendParam,
 * which makes the activity's Bluetooth call and writes the value back into the application's
 * shared current sound effect, so that object stays in step with what was sent. Choosing a preset,
 * or restoring after confirmation, copies a whole parameter list onto the controls, into that
 * shared group and out as one packet through MainActivity. How parameters are packed and which
 * numbers are sent depend on the product name read from the application. EventBus events for
 * product, data and sound-effect changes reload everything on the main thread.
 */
package com.lorreto.audio.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.DataUpdateEvent;
import com.lorreto.audio.bluetooth.ByteUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.view.CustomGroupViewAttunement2;
import com.lorreto.audio.view.RotarySwitchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment1_4 extends BaseFragment {
    //保存预装和恢复默认操作中所需要的默认参数
    List<ParamsModelBean> defaultParams = new ArrayList<>();
    //声音属性组的下标
    private final int groupIndex = 3;
    private String TAG = Fragment1_4.class.getSimpleName();

    //预装数据集合
    List<PresuppositionValueBean.DataBean.AppSoundDtoListBean>
            presetItems = new ArrayList<>();

    /**
     * These fields are filled by the generated view binding, which fails if any id is missing from
     * the layout.
     */
    @BindView(R.id.recy_frag4)
    RecyclerView      recyclerView;
    @BindView(R.id.toggle_ponticello)
    CustomGroupViewAttunement2 togglePonticello;
    @BindView(R.id.scale_frag_1_4_bsyl)
    RotarySwitchView  mScaleBsyl;
    @BindView(R.id.scale_frag_1_4_bsdj)
    RotarySwitchView  mScaleBsdj;

    /**
     * Packs the switch and the volume into one parameter 27, with bit 7 as the switch and bits 0-6
     * as the volume, stored at index 0 of the group. The second dial is sent as parameter 28 and
     * stored at index 1.
     */
    private void bindBobaSup4Controls() {
        // The dial spans -125..125, and onScaleChanged below shifts it by 125, so the sent value
        // is 0..250, e.g. -125 → 0, 0 → 125, 125 → 250.
        this.mScaleBsdj.setScaleRange(-125, 125);

        this.togglePonticello.setOnToggleCheckListener(new CustomGroupViewAttunement2.OnToggleCheckListener() {
            @Override
            public void onToggle(boolean isChecked) {
                // 最高位为开关，低7位为音量
                int switchBit = isChecked ? 1 : 0;
                // Reads the last stored packed value so the volume bits survive a toggle change.
                // Example: stored 0x45 (69) with the switch turned on gives 0x80 | 0x45 = 0xC5
                // (197); turned off it gives 0x45.
                int currentParamValue = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(0).getParamValue();
                int lowBits = currentParamValue & 0x7F;
                int shiftedSwitch = switchBit << 7;

                int param = shiftedSwitch | lowBits;
                sendParam(27, param, 0);
            }
        });
        this.mScaleBsyl.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int currentValue) {
                // Keeps the stored switch bit and replaces the low 7 bits with the dial value; &
                // binds tighter than |, so this is highBit | (currentValue & 0x7F). Example:
                // stored 0xC5 and dial 30 give 0x80 | 30 = 158.
                int currentParamValue = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(0).getParamValue();
                int highBit = currentParamValue & 0x80;
                int param = highBit | currentValue & 0x7F;
                sendParam(27, param, 0);
            }

            @Override
            public void onAddButtonToggled(boolean z) {
            }
        });
        this.mScaleBsdj.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int currentValue) {
                LogUtils.logError("currentValue:" + currentValue);
                sendParam(28, currentValue + 125, 1);
            }

            @Override
            public void onAddButtonToggled(boolean z) {
            }
        });
    }


    /**
     * [预装参数]
     */
    private void applyPresetGroup(int index) {
        // Builds fresh beans from the chosen preset, each marked as 1 byte, and puts the same
        // objects into defaultParams. A later restore therefore reapplies the most recently chosen
        // preset rather than the values loaded by initData.
        List<ParamsModelBean> preBeanList = new ArrayList<>();
        defaultParams.clear();
        for (SoundParameterListBean bean : presetItems.get(index).getSoundParameterList()) {
            ParamsModelBean beanForParamList = new ParamsModelBean();
            beanForParamList.setParamNo(bean.getParamNo());
            beanForParamList.setParamByte(1);
            beanForParamList.setParamValue(bean.getParamValue());
            preBeanList.add(beanForParamList);
            defaultParams.add(beanForParamList);
        }
        // Order: controls first, then the shared group, then one packet for the whole list.
        // copyParamsToGroup writes by position, so the preset list must not be longer than the
        // group's parameter list.
        setParamsToControls(preBeanList);
        copyParamsToGroup(preBeanList);
        ((MainActivity) getActivity()).sendParamPacketV2( 0, true, true, preBeanList, true);
    }

    /**
     * 布局管理器设置
     * 预装菜单布局的绑定
     */
    PreinstallAdapter preinstallAdapter;

    private void initRecycler() {
        // The adapter holds presetItems itself, so initData can refill that list in place and only
        // notify the adapter.
        preinstallAdapter = new PreinstallAdapter(getActivity(), R.layout.item_main_1, presetItems);
        preinstallAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 1));
        // Four presets per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(preinstallAdapter);
        preinstallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((PreinstallAdapter) adapter).unselectAll();
                presetItems.get(position).setCheck(true);
                PreferenceStore.saveWawaPreItem(position);
                adapter.notifyDataSetChanged();
                applyPresetGroup(position);
            }
        });
    }

    /**
     * ======================bind控件=======================================
     */

    private void bindModiControls() {
        // The dial spans -12..12 and is sent as parameter 17 shifted by 12, so -12 → 0, 0 → 12, 12
        // → 24.
        mScaleBsdj.setScaleRange(-12, 12);

        // The toggle sends parameter 15 as 1 or 0 and stores it at index 0. The first dial sends
        // parameter 16 unchanged at index 1, and the second sends parameter 17 at index 2,
        // matching the three-entry order that setParamsToControls reads.
        this.togglePonticello.setOnToggleCheckListener(new CustomGroupViewAttunement2.OnToggleCheckListener() {
            @Override
            public void onToggle(boolean isChecked) {
                if (isChecked) {
                    sendParam(15, 1, 0);
                } else {
                    sendParam(15, 0, 0);
                }
            }
        });
        this.mScaleBsyl.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int currentValue) {
                sendParam(16, currentValue, 1);
            }

            @Override
            public void onAddButtonToggled(boolean z) {
            }
        });
        this.mScaleBsdj.setOnScaleChangeListener(new RotarySwitchView.OnDialScaleChangeListener() {
            @Override
            public void onScaleChanged(int currentValue) {
                sendParam(17, currentValue + 12, 2);
            }

            @Override
            public void onAddButtonToggled(boolean z) {
            }
        });
    }

    /**
     * 发送单个参数，并同步到当前音效对应组的参数中
     */
    private void sendParam(int paramNo, int paramValue, int paramIndex) {
        ((BaseActivity) getActivity()).setBleMode(paramNo, 1, paramValue);
        // Writes into group 3, the same group as groupIndex, at paramIndex. The index must exist
        // in that group's list, or this throws after setBleMode has already run.
        LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(3).getParamList().get(paramIndex).setParamValue(paramValue);
    }

    /**
     * Asks for confirmation first, and only onConfirm restores. It reads defaultParams when the
     * user confirms, so it uses whatever list the last preset choice, load or sound change left
     * there.
     */
    @OnClick(R.id.tvRecover)
    public void onViewClicked() {
        //  恢复默认
        TipDialog.getInstance().setMessage(getString(R.string.recovey_tip_dialog_msg))
                .setConfirmText(getResources().getString(R.string.confirm))
                .setCancelText(getResources().getString(R.string.cancel))
                .setListener(new TipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() {
                        restorePreset(defaultParams);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getActivity());
    }

    /**
     * 恢复默认参数
     */
    private void restorePreset(List<ParamsModelBean> defaultParams) {
        LogUtils.logError("tester111111111111111");
        // An empty list restores nothing, e.g. when initData found no parameters in the group.
        if (defaultParams.size() == 0) {
            return;
        }
        LogUtils.logError("tester22222222222222");
        // Same order as applying a preset: controls, shared group, an analytics event, then the
        // packet.
        setParamsToControls(defaultParams);
        copyParamsToGroup(defaultParams);
        MobclickAgent.onEvent(activity, "restorePresetPitch");
        ((MainActivity) getActivity()).sendParamPacketV2( 0, true, true, defaultParams, true);
    }

    /**
     * Copies values by position, not by parameter number: entry i of the list overwrites entry i
     * of the shared group.
     */
    private void copyParamsToGroup(List<ParamsModelBean> preBeanList) {
        for (int i = 0; i < preBeanList.size(); i++) {
            //更新当前音效中该组的参数值
            LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(i).setParamValue(preBeanList.get(i).getParamValue());
        }
    }

    /**
     * 进入控制器
     */
    private void bindControlsForSound() {
        // An empty product name is handled like the first named case. A name matching no case
        // binds nothing, leaving any earlier listeners and dial range in place.
        switch (LorretoApplication.getInstance().getProductName()) {
            case "":
            case "Modi":
                this.bindModiControls();
                break;
            case "Boba sup4":
                this.bindBobaSup4Controls();
                break;
            case "Boba II":
                this.bindModiControls();
                break;
        }
    }

    //将参数值设置到控件上
    private void setParamsToControls(List<ParamsModelBean> preBeanList) {

        LogUtils.logError("变声切换音效设置参数值==========" +
                "setParams,preBeanList"
                + preBeanList);
        switch (LorretoApplication.getInstance().getProductName()) {
            case "":
            case "Modi":
                // The first and third cases map three parameters one-to-one to the toggle, the
                // volume dial and the second dial, so the list needs at least three entries.
                togglePonticello.setToggleCheck(preBeanList.get(0));
                mScaleBsyl.setDiaScale(preBeanList.get(1));
                mScaleBsdj.setDiaScale(preBeanList.get(2));
                break;
            case "Boba sup4":
                LogUtils.logError("播吧4转换:" + "preBeanList:" + preBeanList.toString());
                LogUtils.logError("播吧4转换:" + "开关" + ByteUtils.getBit7(preBeanList.get(0).getParamValue()));
                LogUtils.logError("播吧4转换:" + "音量" + ByteUtils.low7Bits(preBeanList.get(0).getParamValue()));
                LogUtils.logError("播吧4转换:" + "变声等级" + preBeanList.get(1).getParamValue());
                // Splits parameter 0 as packed in bindBobaSup4Controls: bit 7 drives the toggle
                // and bits 0-6 the volume dial, e.g. 0xC5 → on and 69. Parameter 1 feeds the
                // second dial. The volume dial gets a newly built bean, so the list entry keeps
                // its packed value.
                togglePonticello.setToggleCheck(ByteUtils.getBit7(preBeanList.get(0).getParamValue()));
                mScaleBsyl.setDiaScale(new ParamsModelBean(preBeanList.get(0).getParamNo(), ByteUtils.low7Bits(preBeanList.get(0).getParamValue())));
                mScaleBsdj.setDiaScale(preBeanList.get(1).getParamValue());
                break;
            case "Boba II":
                togglePonticello.setToggleCheck(preBeanList.get(0));
                mScaleBsyl.setDiaScale(preBeanList.get(1));
                // Differs from the first case only in using setDiaScaleForBoba2 for the second
                // dial.
                mScaleBsdj.setDiaScaleForBoba2(preBeanList.get(2));
                break;
        }
    }

    @Override
    protected void initData() {
        // Snapshots the group's current values into new beans. Later control changes, which write
        // into the shared group's beans, then leave these restore values untouched.
        defaultParams.clear();
        SoundEffectBean.GroupListBean defaultGroupBean = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(3);
        for (int i = 0; i < defaultGroupBean.getParamList().size(); i++) {
            ParamsModelBean bean = new ParamsModelBean();
            bean.setParamNo(defaultGroupBean.getParamList().get(i).getParamNo());
            bean.setParamValue(defaultGroupBean.getParamList().get(i).getParamValue());
            defaultParams.add(bean);
        }
        // The controls are given the shared group's live beans directly.
        setParamsToControls(LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList());
        presetItems.clear();
        // Any failure while loading presets, such as missing data or a name rule pointing past the
        // end of the list, is caught and printed. If the failure comes before addAll, presetItems
        // stays empty, because it was cleared just above.
        try {
            List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> appSoundDtoList = LorretoApplication.getInstance().getPresuppositionValue().getData().get(groupIndex).getAppSoundDtoList();
            if (appSoundDtoList == null) {
                // With no preset list, this returns with presetItems empty and the adapter not
                // notified.
                return;
            }
            int savedPreItem = PreferenceStore.getWawaPreItem();
            // Only an index within 0..size-1 is marked.
            if (savedPreItem >= 0 && savedPreItem < appSoundDtoList.size()) {
                appSoundDtoList.get(savedPreItem).setCheck(true);
            }

            // Every item's check flag is cleared here, so the selection shown comes from the
            // sound-name rules below.
            for (int i = 0; i < appSoundDtoList.size(); i++) {
                appSoundDtoList.get(i).setCheck(false);
            }

            // Two independent rule chains mark a preset by substrings of the current effect's
            // name, using fixed positions 0 to 3. If a name matches in both chains, two items end
            // up checked.
            if (LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName().contains("萝莉音")) {
                appSoundDtoList.get(0).setCheck(true);
            } else if (LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName().contains("魔兽音")) {
                appSoundDtoList.get(1).setCheck(true);
            }
            if (LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName().contains("娃娃音")) {
                appSoundDtoList.get(0).setCheck(true);
            } else if (LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName().contains("男变女")) {
                appSoundDtoList.get(2).setCheck(true);
            } else if (LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName().contains("女变男")) {
                appSoundDtoList.get(3).setCheck(true);
            }
            if (appSoundDtoList != null) {
                // Items are added by reference, so the flags set above are what the adapter draws.
                // preinstallAdapter comes from initRecycler.
                presetItems.addAll(appSoundDtoList);
                preinstallAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(View inflate, Bundle savedInstanceState) {
        // Listeners are bound before the preset grid's adapter is created, and initData needs that
        // adapter to refresh the grid.
        bindControlsForSound();
        initRecycler();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag1_4;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProduct(ProductChangeEvent event) {
        // Rebinding first applies the new product's dial range and listeners. Then initData
        // reloads the values through the new product's mapping.
        bindControlsForSound();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdata(DataUpdateEvent event) {
        // Reloads the restore values, control positions and preset list from the current
        // application state.
        initData();
        LogUtils.logError("=====变声音效更新");
    }

    /**
     * 切换音效的情况
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        LogUtils.logError("=====变声soundChange");
        // Uses group 3 of the event's sound effect, while the preset highlighting further down
        // checks the name of the application's current effect.
        SoundEffectBean.GroupListBean defaultGroupBean = event.getSoundEffectBean().getGroupList().get(3);
        switch (LorretoApplication.getInstance().getProductName()) {

            case "":
            case "Modi":
                int sound = event.getSoundEffectBean().getSounEffectNum().getParamValue();
                LogUtils.logError(TAG + "=====" + (defaultGroupBean != null) + " " + sound + event.getSoundEffectBean().getId());
                // 音效编号为 6 且音效 id 为 0 时重置为第一个预装
                if (defaultGroupBean != null &&
                        sound == 6 && event.getSoundEffectBean().getId() == 0) {
                    // Resets the preset selection only when the grid has items. The restore values
                    // and controls are still taken from the event's group either way.
                    if (presetItems != null && presetItems.size() > 0) {
                        preinstallAdapter.unselectAll();
                        presetItems.get(0).setCheck(true);
                        PreferenceStore.saveWawaPreItem(0);
                        preinstallAdapter.notifyDataSetChanged();
                    }
                    defaultParams.clear();
                    for (int i = 0; i < defaultGroupBean.getParamList().size(); i++) {
                        ParamsModelBean bean = new ParamsModelBean();
                        bean.setParamNo(defaultGroupBean.getParamList().get(i).getParamNo());
                        bean.setParamValue(defaultGroupBean.getParamList().get(i).getParamValue());
                        defaultParams.add(bean);
                    }
                    LogUtils.logError(TAG + "=====" + defaultParams.toString());
                    setParamsToControls(defaultGroupBean.getParamList());
                }
                break;
            case "Boba sup4":
            case "Boba II":
                // Both remaining cases always reload the restore values and controls from the
                // event's group.
                defaultParams.clear();
                for (int i = 0; i < defaultGroupBean.getParamList().size(); i++) {
                    ParamsModelBean bean = new ParamsModelBean();
                    bean.setParamNo(defaultGroupBean.getParamList().get(i).getParamNo());
                    bean.setParamValue(defaultGroupBean.getParamList().get(i).getParamValue());
                    defaultParams.add(bean);
                }
                setParamsToControls(defaultGroupBean.getParamList());
                // All presets are unchecked, but the grid is redrawn only when one of the two name
                // rules checks an item. Those rules use positions 0 and 1, so presetItems must
                // hold at least two entries for them.
                preinstallAdapter.unselectAll();
                if (LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName().contains("萝莉音")) {
                    presetItems.get(0).setCheck(true);
                    preinstallAdapter.notifyDataSetChanged();
                } else if (LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName().contains("魔兽音")) {
                    presetItems.get(1).setCheck(true);
                    preinstallAdapter.notifyDataSetChanged();
                }
                break;
        }
        LogUtils.logError("变声defaultGroupBean:" + defaultParams.toString());
    }

}
