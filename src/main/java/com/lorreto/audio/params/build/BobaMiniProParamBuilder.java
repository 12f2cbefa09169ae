/*
 * Builds the parameter batches for a "Boba Mini Pro" sound effect, first saving it as a DIY effect
 * when the bean carries a DIY number. The last group is sent first, then the groups between index
 * 1 and the last, and group 0 is never sent. When sendAll is set, the stored device parameters
 * follow. Before that, the first stored parameter 8 is reset to 0 in the database and the change
 * is posted on EventBus, so the batch carries the zeroed value.
 */
package com.lorreto.audio.params.build;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.event.TiaoParamListHolder;
import com.lorreto.audio.params.build.wrap.ParamsBuilder;
import com.lorreto.audio.bluetooth.ListUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Mini PRO
 */

public class BobaMiniProParamBuilder implements ParamsBuilder {

    @Override
    public ArrayList<ArrayList<ParamsModelBean>> buildParams(SoundEffectBean soundEffectBean, boolean sendAll,
            boolean isDiyModification) {

        // 只有在明确需要处理DIY的时候才处理
        if (soundEffectBean.getIsDIYDate() > 0) {
            {
                LogUtils.logDebug("数据格式为自定义音效。。。。。。。。。。。。。。。。。。。。。。。。。。。");
                // This preference write comes before the try, so an exception from it leaves the
                // method without being logged and without the DIY reset in finally.
                PreferenceStore.saveDiyItemClick(soundEffectBean.getIsDIYDate());
                try {
                    DiySoundEffectDao.getInstance().updateSoundEffect("Boba Mini Pro", soundEffectBean.getIsDIYDate(), soundEffectBean);
                } catch (Exception e) {
                    LogUtils.logDebug("自定义保存有问题。。。。。。。。。。。。。。。。。。。。。。。。。。。");
                    e.printStackTrace();
                } finally {
                    // 无论发生什么，最后都要执行这一行
                    LorretoApplication.getInstance().getCurrentSoundEffect().setIsDIYDate(0);
                }
            }
        } else {
            // 如果不需要处理DIY，直接清空相关状态
            if (!sendAll) {
                // Only a normal send resets the stored DIY selection; sendAll keeps it.
                PreferenceStore.saveDiyItemClick(0);
            }
        }

        ArrayList<ParamsModelBean> sendParams = new ArrayList<ParamsModelBean>();

        List<SoundEffectBean.GroupListBean> groupList = soundEffectBean.getGroupList();
        // The last group goes out first. With groups 0 to 6, the order is 6, 1, 2, 3, 4, 5. A list
        // with one group sends only that group, and an empty list makes get(-1) throw.
        for (int k = 0; k < groupList.get(groupList.size() - 1).getParamList().size(); k++) {
            sendParams.add(groupList.get(groupList.size() - 1).getParamList().get(k));
        }
        // Skips group 0 and the last group, which was already added above.
        for (int j = 1; j < groupList.size() - 1; j++) {
            for (int k = 0; k < groupList.get(j).getParamList().size(); k++) {
                sendParams.add(groupList.get(j).getParamList().get(k));
            }
        }

        if (sendAll) {
            List<TiaoParamBean> tiaoParamBeans = DatabaseManager.getInstance().selectAllParamListWithDevice("Boba Mini Pro");
            LogUtils.logError("sendAll 1" + tiaoParamBeans.toString());
            // 将第一个08参数的值清零并保存
            for (int i = 0; i < tiaoParamBeans.size(); i++) {
                // Only the first parameter 8 is changed, because of the break. The same
                // TiaoParamBean is then saved, and the whole list is posted so listeners see the
                // zero.
                if (tiaoParamBeans.get(i).getParamNo() == 8) {
                    tiaoParamBeans.get(i).setParamValue(0);
                    TiaoParamBean tiaoParamBean = tiaoParamBeans.get(i);
                    DatabaseManager.getInstance().updateParam(tiaoParamBean);
                    EventBus.getDefault().post(new TiaoParamListHolder(tiaoParamBeans));
                    break;
                }
            }
            LogUtils.logError("sendAll 2" + tiaoParamBeans.toString());
            // These copies are made after the reset, so parameter 8 is sent with value 0.
            for (int i = 0; i < tiaoParamBeans.size(); i++) {
                ParamsModelBean paramsModelBean = new ParamsModelBean();
                paramsModelBean.setParamNo(tiaoParamBeans.get(i).getParamNo());
                paramsModelBean.setParamValue(tiaoParamBeans.get(i).getParamValue());
                sendParams.add(paramsModelBean);
            }
        }

        ArrayList<ArrayList<ParamsModelBean>> twParams = ListUtils.partitionList(sendParams, 19);

        return twParams;
    }
}
