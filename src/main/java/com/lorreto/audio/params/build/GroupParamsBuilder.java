/*
 * Collects the sound effect's group params into one list, then filters it and partitions it by 19
 * for sending. In switch mode it first walks the product's layout and resets each param flagged
 * for re-default through ParamLookup, then queues group 0. The output order is group 0 (switch
 * mode only), then the last group, then the middle groups. Every resulting packet is logged param
 * by param.
 */
package com.lorreto.audio.params.build;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.LayoutBean;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.TiaoParamDao;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.event.IntHolder;
import com.lorreto.audio.params.build.wrap.ParamsBuilder;
import com.lorreto.audio.bluetooth.ListUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.viewauto.layout.LayoutLoader;
import com.lorreto.audio.viewauto.layout.ParamLookup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds packets from the group layout: the last group always, group 0 only when isSwitchMode is
 * true, and the middle groups only when forced or flagged.
 */
public class GroupParamsBuilder implements ParamsBuilder {
    @Override
    public ArrayList<ArrayList<ParamsModelBean>> buildParams(SoundEffectBean soundEffectBean, boolean isSwitchMode, boolean isDiyUpdate) {
        ArrayList<ParamsModelBean> paramsModelBeans = new ArrayList<>();
        List<SoundEffectBean.GroupListBean> groupListBeans = soundEffectBean.getGroupList();
        ArrayList<ArrayList<ParamsModelBean>> paramsList;

        // When isSwitchMode is true, every layout param marked for re-default has its device value
        // reset to the layout default, and an update event is posted for each.
        if (isSwitchMode) {
            // The layout is looked up by the application's product name, so it follows whichever
            // product is current at call time.
            LayoutBean layoutBean = LayoutLoader.loadLayout(LorretoApplication.getInstance().getProductName());
            List<LayoutBean.GroupListBean> groupList = layoutBean.getGroupList();
            for (LayoutBean.GroupListBean priEntity : groupList) {
                List<LayoutBean.GroupListBean.ParamArrayBean> paramArray = priEntity.getParamArray();
                for (LayoutBean.GroupListBean.ParamArrayBean data : paramArray) {
                    List<LayoutBean.GroupListBean.ParamArrayBean.ParamListBean> paramLists = data.getParamList();
                    for (LayoutBean.GroupListBean.ParamArrayBean.ParamListBean paramList : paramLists) {
                        // Only params whose re-default flag equals exactly 1 are reset; other
                        // values are left alone.
                        if (paramList.getIsReDeFault() == 1) {
                            List<TiaoParamBean> list = TiaoParamDao.getInstance().findAllByDevice(LorretoApplication.getInstance().getProductName());
                            if ((list != null)) {
                                Iterator<TiaoParamBean> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    TiaoParamBean myPar = iterator.next();
                                    if (myPar.getParamNo() == paramList.getParamNo()) {
                                        break;
                                    }
                                }
                            }

                            ParamsModelBean p = ParamLookup.findDeviceParam(paramList.getParamNo());
                            if (p != null) {
                                // The returned device param is changed in place, so later reads of
                                // that object see the layout default.
                                p.setParamValue(paramList.getDefaultValue());
                                EventBus.getDefault().post(new IntHolder(1));
                            }
                        }
                    }
                }
            }


            //重置的时候
            for (int i = 0; i < groupListBeans.get(0).getParamList().size(); i++) {
                paramsModelBeans.add(groupListBeans.get(0).getParamList().get(i));
            }
        }

        // The last group is always sent, and its first param drives the middle-group check below;
        // an empty last group makes that check throw.
        for (int i = 0; i < groupListBeans.get(groupListBeans.size() - 1).getParamList().size(); i++) {
            paramsModelBeans.add(groupListBeans.get(groupListBeans.size() - 1).getParamList().get(i));
        }

        // middle groups are sent when the high nibble of the last group's first value is 0x0f, or when forced
        if (groupListBeans.get(groupListBeans.size() - 1).getParamList().get(0).getParamValue() >> 4 == 0x0f || isSwitchMode || isDiyUpdate) {
            // Middle groups run from index 1 up to, but not including, the last group, so with two
            // or fewer groups nothing is added.
            for (int i = 1; i < groupListBeans.size() - 1; i++) {
                for (int j = 0; j < groupListBeans.get(i).getParamList().size(); j++) {
                    paramsModelBeans.add(groupListBeans.get(i).getParamList().get(j));
                }
            }
        }

        // Its return value is unused, so it can only take effect by changing the list passed in,
        // and it runs before partitioning.
        ParamLookup.filterSendable(paramsModelBeans);
        paramsList = ListUtils.partitionList(paramsModelBeans, 19);
        // Logging only; the packets are returned unchanged.
        for (ArrayList<ParamsModelBean> paramsModelBeans1 : paramsList) {
            LogUtils.logTrace("paramsModelBean **************************************************************** ");
            for (ParamsModelBean paramsModelBean : paramsModelBeans1) {
                LogUtils.logDebug("paramsModelBean : " + paramsModelBean.toString());
            }
        }


        return paramsList;
    }
}
