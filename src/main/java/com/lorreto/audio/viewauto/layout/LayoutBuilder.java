/*
 * Turns one group's layout description into Android views under a root LinearLayout and relays
 * user input from them. buildLayout walks the group's parameter lines and creates equal-width rows
 * of controls, a preset selector or an EQ panel, adding each value control to the caller's
 * ParamControl list; every control it creates reports back to this builder as its
 * ProgressListener. Committed values are forwarded to the external listener and compared against
 * the current sound effect to switch the reset buttons' state, which for group type 1 is also
 * persisted. Listeners should be set before input arrives, since callbacks that find no listener
 * are dropped.
 */
package com.lorreto.audio.viewauto.layout;

import android.content.Context;
import android.widget.LinearLayout;

import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.bean.PreParamBean;
import com.lorreto.audio.utils.DensityUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.lorreto.audio.viewauto.CustomAddBtnView;
import com.lorreto.audio.viewauto.CustomEqView;
import com.lorreto.audio.viewauto.CustomKeynoteView;
import com.lorreto.audio.viewauto.CustomMusicScaleView;
import com.lorreto.audio.viewauto.CustomPreView;
import com.lorreto.audio.viewauto.CustomRevsetView;
import com.lorreto.audio.viewauto.CustomRotateSwitchView;
import com.lorreto.audio.viewauto.CustomSeekBarView;
import com.lorreto.audio.viewauto.CustomSwitchView;
import com.lorreto.audio.viewauto.listener.ParamControl;
import com.lorreto.audio.viewauto.listener.ProgressListener;
import com.lorreto.audio.viewauto.listener.SelectionListener;
import com.lorreto.audio.viewauto.listener.ValueListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayoutBuilder implements ProgressListener {
    /**
     * Reset buttons created by addParamView, kept so updateRevsetViews can change all of them at
     * once.
     */
    List<CustomRevsetView> revsetViews = new ArrayList<>();
    private ProgressListener paramListener;
    private SelectionListener preListener;
    private ValueListener recoverListener;
    private CustomPreView preView;
    /**
     * Each ParamArrayBean becomes one child of rootLayout chosen by its line type: 0 or 3 a row of
     * cells, 1 a preset view, 2 an EQ view; other types add nothing. gap sets the left and right
     * margins of rows and of the preset view.
     */
    public void buildLayout(LayoutBean.GroupListBean info, LinearLayout rootLayout, Context context, ArrayList<ParamControl> paramControls, int gap) {
        if (info == null) return;
        // Read by addParamView and updateRevsetViews; building another group on this builder
        // overwrites it.
        groupType = info.getGroupType();
        for (LayoutBean.GroupListBean.ParamArrayBean paramArrayBean : info.getParamArray()) {
            if (paramArrayBean.getLineType() == 0 || paramArrayBean.getLineType() == 3) {
                LinearLayout layout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 17 is Gravity.CENTER.
                layout.setGravity(17);
                layoutParams2.leftMargin = gap;
                layoutParams2.rightMargin = gap;
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setLayoutParams(layoutParams2);
                // The row has lineSize cells of weight 1, so they share the width equally even
                // when a cell stays empty.
                int lineSize = paramArrayBean.getLineSize();
                int paramStartIndex = 0;
                for (int i = 0; i < lineSize; i++) {
                    LinearLayout paramlayout = new LinearLayout(context);
                    LinearLayout.LayoutParams paramlay = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramlay.weight = 1f;
                    paramlayout.setGravity(17);
                    paramlayout.setOrientation(LinearLayout.HORIZONTAL);
                    paramlayout.setLayoutParams(paramlay);
                    //在当前行下寻参数
                    if (paramStartIndex < paramArrayBean.getParamList().size() && paramArrayBean.getParamList().get(paramStartIndex).getLineSort() == i) {
                        addParamView(paramlayout, paramArrayBean.getParamList().get(paramStartIndex), context, paramControls);
                        paramStartIndex++;
                    }
                    layout.addView(paramlayout);
                }
                rootLayout.addView(layout);
            } else if (paramArrayBean.getLineType() == 1) {
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.leftMargin = gap;
                layoutParams2.rightMargin = gap;
                ArrayList<PreParamBean> preParamBeans = new ArrayList<>();
                PreParamBean preParamBean;
                // One preset entry per parameter, named after that parameter.
                for (LayoutBean.GroupListBean.ParamArrayBean.ParamListBean paramListBean : paramArrayBean.getParamList()) {
                    preParamBean = new PreParamBean();
                    preParamBean.setPreName(paramListBean.getParamName());
                    preParamBean.setPreNums(paramListBean.getYusheArray());
                    preParamBeans.add(preParamBean);
                }
                CustomPreView embed = new CustomPreView(context, preParamBeans);
                embed.setLayoutParams(layoutParams2);
                // Kept so callers can reach the preset view through getPreView; a later line of
                // type 1 replaces it.
                setPreView(embed);
                // Selections are relayed to preListener as read at callback time, so it may be set
                // after the layout is built.
                embed.setListener(new SelectionListener() {
                    @Override
                    public void onSelectionChanged(int preNo, List<Integer> params) {
                        if (preListener != null) {
                            preListener.onSelectionChanged(preNo, params);
                        }
                    }
                });
                rootLayout.addView(embed);
            } else if (paramArrayBean.getLineType() == 2) {
                LinearLayout linearLayout = new LinearLayout(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setGravity(17);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(params);
                CustomEqView customEqView = new CustomEqView(context);
                customEqView.setParamList(paramArrayBean.getParamList());
                customEqView.setListener(this);
                // The EQ's vertical seek views join paramControls so the caller can update them
                // like the other controls.
                paramControls.addAll(customEqView.getCustomVerSeekViewList());
                linearLayout.addView(customEqView);
                rootLayout.addView(linearLayout);

            }

        }
    }

    /**
     * Creates the control for one parameter by its paramType and adds it to paramlayout; unknown
     * types leave the cell empty. Value controls report to this builder and go into
     * paramControlsList, while reset buttons (types 5, 7, 11) go only into revsetViews.
     */
    private void addParamView(LinearLayout paramlayout, LayoutBean.GroupListBean.ParamArrayBean.ParamListBean p, Context context, ArrayList<ParamControl> paramControlsList) {
        if (p.getParamType() == 1 ) {
            //滑动条
            CustomSeekBarView bandView = new CustomSeekBarView(context);
            bandView.bindParam(p);
            bandView.setListener(this);
            bandView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            paramControlsList.add(bandView);
            paramlayout.addView(bandView);
        } else if (p.getParamType() == 2) {
            //旋钮
            CustomRotateSwitchView custombutton = new CustomRotateSwitchView(context);
            custombutton.bindParam(p);
            custombutton.setListener(this);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.topMargin = DensityUtils.dp2px(10);
            custombutton.setLayoutParams(layoutparams);
            paramControlsList.add(custombutton);
            paramlayout.addView(custombutton);
        } else if (p.getParamType() == 3) {
            //增加
            CustomAddBtnView addBtnView = new CustomAddBtnView(context);
            addBtnView.bindParam(p);
            addBtnView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addBtnView.setListener(this);
            paramControlsList.add(addBtnView);
            paramlayout.addView(addBtnView);
        } else if (p.getParamType() == 5 || p.getParamType() == 7 || p.getParamType() == 11) {
            //复位
            CustomRevsetView addBtnView = new CustomRevsetView(context);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            addBtnView.setTitle(p.getParamName());
            // A reset click sends 1 to recoverListener for types 5 and 7 and 0 for type 11; the
            // value passed to the click callback is not used.
            addBtnView.setRecoverClickListener(new ValueListener() {
                @Override
                public void onValueChanged(int value) {
                    if(recoverListener != null) {
                        if (p.getParamType() == 5 || p.getParamType() == 7) {
                            recoverListener.onValueChanged(1);
                        } else if (p.getParamType() == 11) {
                            recoverListener.onValueChanged(0);
                        }
                    }
                }
            });
            addBtnView.setLayoutParams(layoutParams2);
            paramlayout.addView(addBtnView);
            revsetViews.add(addBtnView);
            // For group type 1, the new button and all earlier ones take the saved state, which
            // updateRevsetViews then writes back unchanged.
            if(groupType == 1){
                updateRevsetViews(PreferenceStore.isTiaoYinState());
            }
        } else if (p.getParamType() == 4) {
            //开关
            CustomSwitchView customSwitchView = new CustomSwitchView(context);
            customSwitchView.bindParam(p);
            customSwitchView.setListener(this);
            customSwitchView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            paramControlsList.add(customSwitchView);
            paramlayout.addView(customSwitchView);
        } else if (p.getParamType() == 8) {
            //音阶
            CustomMusicScaleView vu = new CustomMusicScaleView(context);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            vu.bindParam(p);
            vu.setListener(this);
            vu.setLayoutParams(layoutParams2);
            paramControlsList.add(vu);
            paramlayout.addView(vu);
        } else if (p.getParamType() == 9) {
            //主音
            CustomKeynoteView book = new CustomKeynoteView(context);
            book.bindParam(p);
            book.setListener(this);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            book.setLayoutParams(layoutparams);
            paramControlsList.add(book);
            paramlayout.addView(book);
        }
    }

    int groupType;
    /**
     * Last committed value per parameter number since the last clearParamValues; it gains one
     * entry for each distinct parameter touched.
     */
    Map<Integer, Integer> paramValues = new HashMap<>();
    @Override
    public void onProgressCommitted(int paramNo, int val) {
        if(paramListener != null){
            paramListener.onProgressCommitted( paramNo,val);
            //所有已改参数与当前音效一致时为 true
            paramValues.put(paramNo,val);
            boolean equals = false;
            for(Integer key:paramValues.keySet()){
                if(ParamLookup.findSoundEffectParam(key).getParamValue()== paramValues.get(key)){
                    equals = true;
                }else{
                    equals = false;
                    break;
                }
            }
            updateRevsetViews(equals);
        }
    }
    public CustomPreView getPreView() {
        return preView;
    }
    public void setPreView(CustomPreView preView) {
        this.preView = preView;
    }

    /**
     * Forgets all recorded edits, so the next commit is compared only on its own parameter.
     */
    public void clearParamValues(){
        paramValues.clear();
    }

    public void setParamListener(ProgressListener progressListener){
         this.paramListener =progressListener;
    }

    public void setPreListener(SelectionListener listener){
        this.preListener = listener;
    }
    public void setRecoverListener(ValueListener recoverListener){
        this.recoverListener = recoverListener;
    }

    /**
     * Sets every reset button to state; for group type 1 the state is saved once per button, so
     * with no buttons nothing is saved.
     */
    public void  updateRevsetViews(boolean state){
        for(int i = 0 ;i<revsetViews.size();i++){
            CustomRevsetView customRevsetView = revsetViews.get(i);
            if (groupType == 1) {
                PreferenceStore.saveTiaoYinState(state);
            }
            customRevsetView.setBack(state);
        }
    }
}
