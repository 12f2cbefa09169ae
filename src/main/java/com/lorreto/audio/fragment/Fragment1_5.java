package com.lorreto.audio.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.adapter.ElecticSoundAdapter;
import com.lorreto.audio.adapter.itemDecoration.GridItemSpaceDecoration;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.RecycleItemCheckBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.event.ProductChangeEvent;
import com.lorreto.audio.event.RemoteControlEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.bluetooth.TaskExecutor;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.utils.TipDialog;
import com.lorreto.audio.view.CustomGroupViewAttunement2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电音
 */
public class Fragment1_5 extends BaseFragment {

    @BindView(R.id.toggle1)
    CustomGroupViewAttunement2 toggle1;
    ElecticSoundAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.major)
    TextView major;
    @BindView(R.id.ditty)
    TextView ditty;
    ArrayList<RecycleItemCheckBean> checkBeanList;
    List<ParamsModelBean> paramBeanList = new ArrayList<>();

    private String logTag = "Fragment1_5";
    /**
     * Index into the shared SoundEffectBean group list; every read and write of this fragment's
     * parameters goes through this slot.
     */
    private final int groupIndex = 4;//电音控制的
    @Override
    protected int getLayoutId() {
        return R.layout.frag1_5;
    }

    /**
     * Resets the electric-sound parameters to their preset, refreshes the controls, mirrors the
     * values into the shared bean and sends the whole list to the device.
     */
    private void restorePreset(List<ParamsModelBean> preBeanList) {
        LogUtils.logError("zhongrc111111111111111:preBeanList" + preBeanList.toString());

        switch (LorretoApplication.getInstance().getProductName()) {
            case "Modi":
            // "Modi" and the empty product name fall through to the "Boba II" branch and share its
            // handling.
            case "":

            case "Boba II":
                preBeanList.get(1).setParamValue(0);
                preBeanList.get(2).setParamValue(0);
                PreferenceStore.saveDianYinKeynote(0);//记录当前的键序
                break;
            case "Boba Mini Pro"://开关 、风格、效果序列
                // The size check guards the get(2) call; a shorter list leaves the values
                // unchanged but the list is still sent.
                if (preBeanList.size() >= 3) {
                    preBeanList.get(1).setParamValue(0);//Major/Ditty:0:Major,1:Ditty
                    preBeanList.get(2).setParamValue(0);
                }
                break;
            case "Boba sup4":
                // On "Boba sup4" one packed byte holds everything: 128 sets bit 7 (on), clears bit
                // 6 (Major) and sets the low four bits (key) to 0.
                preBeanList.get(0).setParamValue(128);
                //record
                PreferenceStore.saveDianYinKeynote(0);

                break;

        }
        // Controls are refreshed before the copy and send, so the UI shows the preset even if the
        // send fails.
        updateControls(preBeanList);
        copyParamsToGroup(preBeanList);
        MobclickAgent.onEvent(activity, "restorePresetElectric");
        ((MainActivity) getActivity()).sendParamPacketV2(0, true,
                true, preBeanList, true);
    }

    /**
     * Copies values by position into the shared group; preBeanList must not be longer than the
     * group's parameter list, or get(i) throws.
     */
    private void copyParamsToGroup(List<ParamsModelBean> preBeanList) {
        for (int i = 0; i < preBeanList.size(); i++) {
            LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(i).
                    setParamValue(preBeanList.get(i).getParamValue());
        }
    }


    /**
     * Pushes parameter values onto the toggle, the Major/Ditty buttons and the key grid; a null or
     * empty list changes nothing.
     */
    private void updateControls(List<ParamsModelBean> preBeanList) {
        if (preBeanList == null || preBeanList.size() == 0) {
            return;
        }
        // Index into the twelve-key list; it must stay within 0..11, or the get below throws.
        int majorOrDitty = 0;

        switch (LorretoApplication.getInstance().getProductName()) {
            case "Modi":
            case "":

            case "Boba II":

                toggle1.setToggleCheck(preBeanList.get(0));
                if (preBeanList.get(1).getParamValue() == 0) {//Major/Ditty:0:Major,1:Ditty
                    major.setSelected(true);
                    ditty.setSelected(false);
                } else {
                    major.setSelected(false);
                    ditty.setSelected(true);
                }
                // This branch takes the selected key from preferences rather than from the
                // parameter list.
                majorOrDitty = PreferenceStore.getDianYinKeynote();
                break;


            case "Boba Mini Pro"://开关 、风格、效果序列

                toggle1.setToggleCheck(preBeanList.get(0));
                if (preBeanList.get(1).getParamValue() == 0) {//Major/Ditty:0:Major,1:Ditty
                    major.setSelected(true);
                    ditty.setSelected(false);
                } else {
                    major.setSelected(false);
                    ditty.setSelected(true);
                }
                // "Boba Mini Pro" keeps the key index in parameter 2.
                majorOrDitty = preBeanList.get(2).getParamValue();
                break;

            case "Boba sup4":

                // Bit 7 of the packed byte is the on/off state, e.g. 0xC3 >> 7 = 1.
                toggle1.setToggleCheck(preBeanList.get(0).getParamValue() >> 7);
                // Bit 6 chooses Major (0) or Ditty (1), e.g. (0xC3 & 0x40) >> 6 = 1.
                if (((preBeanList.get(0).getParamValue() & 0x40) >> 6) == 0) {//Major/Ditty:0:Major,1:Ditty
                    major.setSelected(true);
                    ditty.setSelected(false);
                } else {
                    major.setSelected(false);
                    ditty.setSelected(true);
                }
                majorOrDitty = PreferenceStore.getDianYinKeynote();

                break;
            // An unknown product leaves majorOrDitty at 0, so the first key "C" becomes selected.
            default:
                break;

        }


        // Only one key is checked at a time: clear all, check one, then redraw the grid.
        adapter.uncheckAll();
        checkBeanList.get(majorOrDitty).setCheck(true);//effectNum
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void initData() {

        // The null check below guards only the copy; updateControls still dereferences
        // groupListBean, so a null group throws there.
        SoundEffectBean.GroupListBean groupListBean = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex);
        if (groupListBean != null) {

            paramBeanList.clear();
            paramBeanList.addAll(groupListBean.getParamList());
        }
        // The control values come straight from the shared group, and paramBeanList is a separate
        // list holding the same bean objects.
        updateControls(groupListBean.getParamList());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Twelve keys in chromatic order, C through B; each position is the key index sent to the
        // device.
        checkBeanList = new ArrayList<>();
        checkBeanList.add(new RecycleItemCheckBean("C", true));
        checkBeanList.add(new RecycleItemCheckBean("Db"));
        checkBeanList.add(new RecycleItemCheckBean("D"));
        checkBeanList.add(new RecycleItemCheckBean("Eb"));
        checkBeanList.add(new RecycleItemCheckBean("E"));
        checkBeanList.add(new RecycleItemCheckBean("F"));
        checkBeanList.add(new RecycleItemCheckBean("Gb"));
        checkBeanList.add(new RecycleItemCheckBean("G"));
        checkBeanList.add(new RecycleItemCheckBean("Ab"));
        checkBeanList.add(new RecycleItemCheckBean("A"));
        checkBeanList.add(new RecycleItemCheckBean("Bb"));
        checkBeanList.add(new RecycleItemCheckBean("B"));
        adapter = new ElecticSoundAdapter(R.layout.item_main_1, checkBeanList);
        // Four columns give three rows for the twelve keys.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.addItemDecoration(new GridItemSpaceDecoration(getActivity(), 1));
        recyclerView.setAdapter(adapter);
        major.setSelected(true);
        ditty.setSelected(false);

        setupListeners();

        clearState();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeProduct(ProductChangeEvent event) {
        // A product change reloads the controls, because every branch here depends on the product
        // name.
        clearState();
        initData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteControlEvent event) {
        // A negative value in an event field means "no change", so each field is checked before it
        // is used.
        int paramValue18 = event.getParam18();
        int paramValue19 = event.getParam19();

        switch (LorretoApplication.getInstance().getProductName()) {
            case "Modi":
            case "":

                if (paramValue18 < 0 && paramValue19 < 0) {
                    return;
                }
                if (paramValue18 >= 0) {
                    if (paramValue18 == 0) {
                        major.setSelected(true);
                        ditty.setSelected(false);

                    } else {
                        major.setSelected(false);
                        ditty.setSelected(true);
                    }
                }
                if (paramValue19 >= 0) {
                    adapter.uncheckAll();
                    // paramValue19 is used as a key index directly; a value above 11 throws.
                    checkBeanList.get(paramValue19).setCheck(true);
                    adapter.notifyDataSetChanged();
                }
                break;
            case "Boba II":
                if (paramValue18 < 0 && paramValue19 < 0) {
                    return;
                }
                if (paramValue18 >= 0) {
                    if (paramValue18 == 0) {
                        major.setSelected(true);
                        ditty.setSelected(false);

                    } else {
                        major.setSelected(false);
                        ditty.setSelected(true);
                    }
                }
                if (paramValue19 >= 0) {
                    adapter.uncheckAll();
                    checkBeanList.get(paramValue19).setCheck(true);
                    adapter.notifyDataSetChanged();
                }
                break;
            case "Boba Mini Pro":

                if (event.getParam10() >= 0) {
                    toggle1.setToggleCheck(event.getParam10());
                    // Remote changes are written into the shared bean so that later sends carry
                    // the current state.
                    LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(0).setParamValue(event.getParam10());
                }

                if (event.getParam15() >= 0) {
                    LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(2).setParamValue(event.getParam15());

                    adapter.uncheckAll();
                    checkBeanList.get(event.getParam15()).setCheck(true);
                    adapter.notifyDataSetChanged();
                }
                break;
            case "Boba sup4":
                if (event.getBoba4_29() < 0) {
                    return;
                }
                // The UI is refreshed only when the packed byte differs from the stored value; the
                // stored value then takes the new byte, so later sends carry it.
                if (event.getBoba4_29() != LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(0).getParamValue()) {
                    int bobaSup4_29ParamValue = event.getBoba4_29();
                    LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(0).setParamValue(bobaSup4_29ParamValue);
                    if (((bobaSup4_29ParamValue & 0x40) >> 6) == 0) {
                        major.setSelected(true);
                        ditty.setSelected(false);

                    } else {
                        major.setSelected(false);
                        ditty.setSelected(true);

                    }
                    // Low four bits hold the key, e.g. 0x45 & 0xF = 5 (F); values 12 to 15 would
                    // overflow the twelve-key list.
                    int effectNum = bobaSup4_29ParamValue & 0xF;//低4位：效果序列

//                    保存到本地
                    PreferenceStore.saveDianYinKeynote(effectNum);

                    adapter.uncheckAll();
                    checkBeanList.get(effectNum).setCheck(true);//effectNum
                    adapter.notifyDataSetChanged();
                }

                break;
            default:
                break;

        }
    }


    @OnClick({R.id.major, R.id.ditty, R.id.toggle1, R.id.tvRecover})
    public void onViewClicked(View view) {
        String deviceName = LorretoApplication.getInstance().getProductName();
        switch (view.getId()) {
            // For the older products, Major and Ditty are set through their own command with a 0
            // (Major) or 1 (Ditty) value.
            case R.id.major:

                major.setSelected(true);
                ditty.setSelected(false);

                switch (deviceName){
                    case "Modi":
                    case "":

                    case "Boba II":
                        sendElectricParam(18, 0, 1);
                        break;

                    case "Boba Mini Pro":
                        sendElectricParam(14, 0, 1);
                        break;

                    case "Boba sup4":
                        // Clears bit 6 (Major) and keeps the other bits, e.g. 0xC3 & 0xbf = 0x83.
                        int new29Param = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().
                                get(groupIndex).getParamList().get(0).getParamValue() & 0xbf | 0x00;//  //major:0,
                        sendElectricParam(29, new29Param, 0);
                        break;
                }
              break;
            case R.id.ditty:
                major.setSelected(false);
                ditty.setSelected(true);

                switch (deviceName){

                    case "Modi":
                    case "":

                    case "Boba II":
                        sendElectricParam(18, 1, 1);

                        break;
                    case "Boba Mini Pro":
                        sendElectricParam(14, 1, 1);
                        break;
                    case "Boba sup4":
                        int new29Param = LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().
                                get(groupIndex).getParamList().get(0).getParamValue() & 0xbf | 0x40;
                        sendElectricParam(29, new29Param, 0);
                        break;
                }
                break;
            case R.id.tvRecover://恢复预设 电音

                // Restoring takes effect only after the user confirms in the dialog.
                TipDialog.getInstance()
                        .setMessage(getString(R.string.recovey_tip_dialog_msg))
                        .setConfirmText(getResources().getString(R.string.confirm))
                        .setCancelText(getResources().getString(R.string.cancel))
                        .setListener(new TipDialog.OnTipClickListener() {
                            @Override
                            public void onConfirm() {
                                // The current effect's group, read now, so a restore writes
                                // straight into the shared data of the effect in use.
                                restorePreset(LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList());
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show(getActivity());
                break;
        }
    }

    /**
     * Sends one command with one value, then stores that value at paramIndex in the shared group
     * so local state matches what was sent.
     */
    private void sendElectricParam(int cmd, int param0, int paramIndex) {
        LogUtils.logError("电音发送参数"); // 设置指令
        ((BaseActivity) getActivity()).setBleMode(cmd, 1, param0);
        LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(paramIndex).setParamValue(param0);//修改本地数据
    }

    private void setupListeners() {
        toggle1.setOnToggleCheckListener(new CustomGroupViewAttunement2.OnToggleCheckListener() {
            @Override
            public void onToggle(boolean check) {

                switch (LorretoApplication.getInstance().getProductName()){

                    case "Modi":
                    case "":

                    case "Boba II":
                        sendElectricParam(14, check ? 1 : 0, 0);
                        break;

                    case "Boba Mini Pro":
                        sendElectricParam(10, check ? 1 : 0, 0);//cmd==10
                        break;

                    case "Boba sup4":
                        // Replaces bit 7 and keeps bits 0 to 6, e.g. on with 0x43 gives 0x80 |
                        // 0x43 = 0xC3; << binds tighter than |, and & tighter than |.
                        int new29Param = (check ? 1 : 0) << 7 | LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(0).getParamValue() & 127;
                        sendElectricParam(29, new29Param, 0);
                        break;
                }
            }
        });

        //点击键序项
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ((ElecticSoundAdapter) baseQuickAdapter).uncheckAll();
                checkBeanList.get(i).setCheck(true);
                baseQuickAdapter.notifyDataSetChanged();
                switch (LorretoApplication.getInstance().getProductName()){

                    case "Modi":
                    case "":

                    case "Boba II":
                        sendElectricParam(19, i, 2);//Electric effects
                        PreferenceStore.saveDianYinKeynote(i);//记录当前的键序

                        break;

                    case "Boba Mini Pro":
                        sendElectricParam(15, i, 2);//Electric effects//cmd==15  index==2
                        break;

                    case "Boba sup4":
                        // Replaces the low four bits with the key and keeps the upper four, e.g.
                        // key 5 with 0xC3 gives 0xC5.
                        int new29Param = (i & 15) | (0xf0 & LorretoApplication.getInstance().getCurrentSoundEffect().getGroupList().get(groupIndex).getParamList().get(0).getParamValue());
                        sendElectricParam(29, new29Param, 0);
                        PreferenceStore.saveDianYinKeynote(i);//记录当前的键序
                        break;
                        default:
                            break;
                }

            }
        });
    }

    private void clearState() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        SoundEffectBean soundEffectBean = event.getSoundEffectBean();
        SoundEffectBean.GroupListBean groupListBean = soundEffectBean.getGroupList().get(groupIndex);
        // The sound-effect number decides whether "Modi" resends this group.
        int soundEffect = soundEffectBean.getSounEffectNum().getParamValue();
        LogUtils.logError(logTag + "=====电音:音效序号" + soundEffect+ "--------groupListBean:" + groupListBean.toString());

        updateControls(groupListBean.getParamList());

        switch (LorretoApplication.getInstance().getProductName()){
            case "Modi":
            case "":
                LogUtils.logError(logTag + "=====电音:音效序号" + soundEffect+"ProductNames.PRODUCT_MODI");
                // For "Modi" with effect 7, the electric-sound parameters are resent off the main
                // thread after 200 ms; getActivity() may already be null by then.
                if (soundEffect == 7) {
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(200);
                            LogUtils.logError(logTag+"=====电音:音效序号"+ "modi SystemClock.sleep(200)");
                            ((MainActivity) Fragment1_5.this.getActivity()).sendParamPacketV2(0, true, true, groupListBean.getParamList(), true);
                        }
                    });
                }

                break;
            case "Boba II":
                break;
            case "Boba Mini Pro":
                break;
            case "Boba sup4":
                break;


            default:
                break;

        }
    }
}
