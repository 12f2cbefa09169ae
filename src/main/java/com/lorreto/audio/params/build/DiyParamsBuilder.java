/*
 * Turns a sound effect into parameter packets. The first param is the effect number. Next come the
 * group params that the effect number selects, then group 5's params except param number 4. In
 * switch mode the stored "Modi" rows and a mute flag follow. All of these are partitioned by 19.
 * When the bean carries a DIY slot above zero, the slot is saved to preferences and the database
 * first, and a separate one-param packet numbered 11 is appended last. The application's current
 * sound effect has its DIY slot reset to zero afterwards, whether or not saving failed.
 */
package com.lorreto.audio.params.build;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.params.build.wrap.ParamsBuilder;
import com.lorreto.audio.bluetooth.ListUtils;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class DiyParamsBuilder implements ParamsBuilder {
    @Override
    public ArrayList<ArrayList<ParamsModelBean>> buildParams(SoundEffectBean soundEffectBean, boolean isSwitchMode, boolean isDiyUpdate) {
        ArrayList<ParamsModelBean> diyParams = new ArrayList<>();
        // A slot value above zero marks a DIY save; zero or a negative value takes the else
        // branch.
        if (soundEffectBean.getIsDIYDate() > 0) {
            LogUtils.logDebug("\u6570\u636e\u683c\u5f0f\u4e3a\u81ea\u5b9a\u4e49\u97f3\u6548\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
            try {
                PreferenceStore.saveDiyItemClick(soundEffectBean.getIsDIYDate());

                // This packet is built before the database update, so if updateSoundEffect throws,
                // the param numbered 11 is already queued and is still sent at the end.
                ParamsModelBean diyParam = new ParamsModelBean();
                diyParam.setParamNo(11);
                diyParam.setParamValue(soundEffectBean.getIsDIYDate());
                diyParams.add(diyParam);
                //这里更新到数据库
                DiySoundEffectDao.getInstance().updateSoundEffect("Modi", soundEffectBean.getIsDIYDate(), soundEffectBean);

            } catch (Exception ex) {
                LogUtils.logDebug("\u81ea\u5b9a\u4e49\u4fdd\u5b58\u6709\u95ee\u9898\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
                ex.printStackTrace();
            } finally {
                // Runs after success and failure alike, and clears the flag on the application's
                // current sound effect rather than on the soundEffectBean argument.
                LorretoApplication.getInstance().getCurrentSoundEffect().setIsDIYDate(0);
            }
        } else {
            // When isSwitchMode is false and no slot is set, the remembered DIY selection is
            // cleared. When isSwitchMode is true it is kept.
            if (!isSwitchMode) {
                PreferenceStore.saveDiyItemClick(0);
            }
        }

        List<ParamsModelBean> paramsModelBeans = new ArrayList<>();


        // The effect-number param object itself goes first, so it leads the first packet.
        paramsModelBeans.add(soundEffectBean.getSounEffectNum());

        int effectNum = soundEffectBean.getSounEffectNum().getParamValue();
        // Example: effect number 7 adds only group 4's params, while 6 or any number below it adds
        // groups 1 through 4 in order.
        switch (effectNum) {
            case 6:
                List<SoundEffectBean.GroupListBean> groupListBeans6 = soundEffectBean.getGroupList();
                // Groups 1 to 4 are read inclusively and the later loop reads group 5, so
                // groupList needs at least six entries or get throws.
                for (int i = 1; i <= 4; i++) {
                    for (int j = 0; j < groupListBeans6.get(i).getParamList().size(); j++) {
                        paramsModelBeans.add(groupListBeans6.get(i).getParamList().get(j));
                    }
                }
                break;
            case 7:
                LogUtils.logError("BaseActivity--send:电音");
                List<ParamsModelBean> electronicList = soundEffectBean.getGroupList().get(4).getParamList();
                for (ParamsModelBean data : electronicList) {
                    paramsModelBeans.add(data);
                }
                break;
            default:
                // effect numbers above 7 add no group params
                if (effectNum < 6) {
                    List<SoundEffectBean.GroupListBean> groupListBeans = soundEffectBean.getGroupList();
                    for (int i = 1; i <= 4; i++) {
                        for (int j = 0; j < groupListBeans.get(i).getParamList().size(); j++) {
                            paramsModelBeans.add(groupListBeans.get(i).getParamList().get(j));
                        }
                    }
                }
                break;
        }

        // Param number 4 from group 5 is skipped in every mode.
        for (ParamsModelBean vararParamModel : soundEffectBean.getGroupList().get(5).getParamList()) {
            if (vararParamModel.getParamNo() == 4) {
                continue;
            }
            paramsModelBeans.add(vararParamModel);
        }
        if (isSwitchMode) {
            // Each stored row becomes a fresh ParamsModelBean carrying only its number and value,
            // appended after the group params.
            List<TiaoParamBean> sqlBean = DatabaseManager.getInstance().selectAllParamListWithDevice("Modi");
            LogUtils.logError("sendAll" + sqlBean.toString());
            for (int i = 0; i < sqlBean.size(); i++) {
                ParamsModelBean paramsBean = new ParamsModelBean();
                paramsBean.setParamNo(sqlBean.get(i).getParamNo());
                paramsBean.setParamValue(sqlBean.get(i).getParamValue());
                paramsModelBeans.add(paramsBean);
            }

            // Param 5 carries the mute state from preferences as 1 or 0 and is sent only in switch
            // mode.
            ParamsModelBean noSoundParam = new ParamsModelBean();
            noSoundParam.setParamNo(5);
            if (PreferenceStore.isNoSoundState()) {
                noSoundParam.setParamValue(1);
            } else {
                noSoundParam.setParamValue(0);
            }
            paramsModelBeans.add(noSoundParam);
        }


        /*大包变小包操作*/
        ArrayList<ArrayList<ParamsModelBean>> paramsList = ListUtils.partitionList(paramsModelBeans, 19);
        // The DIY packet is added after partitioning, so it stays a separate last packet and never
        // shares a packet with the 19-sized chunks.
        if (diyParams.size() > 0) {
            paramsList.add(diyParams);
        }
        return paramsList;
    }
}
