/*
 * Builds the Bluetooth parameter batches for a "Boba II" sound effect, after first saving a DIY
 * effect when the bean carries a DIY number. The DIY step puts parameter 11 into group 5 and sets
 * it to the DIY number. That step runs before the list is assembled, so the updated value is sent
 * too. Parameters are added in a fixed order: the effect number, then the effect groups, then
 * group 5 extras, then the stored device parameters when sendAll is set. The assembled list is
 * handed to ListUtils.partitionList with 19.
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

/**
 * Boba II 设备参数构建器
 */

public class BobaIiParamBuilder implements ParamsBuilder {

    @Override
    public ArrayList<ArrayList<ParamsModelBean>> buildParams(SoundEffectBean soundEffectBean, boolean sendAll,
            boolean isDiyModification) {

        // 只有在明确需要处理DIY的时候才处理
        if (soundEffectBean.getIsDIYDate() > 0) {
            {
                LogUtils.logDebug("数据格式为自定义音效。。。。。。。。。。。。。。。。。。。。。。。。。。。");
                try {
                    PreferenceStore.saveDiyItemClick(soundEffectBean.getIsDIYDate());

                    try {
                        boolean isHaveDiy = false;
                        // Group 5 must hold a parameter 11 to carry the DIY number. If none is
                        // found, a ParamsModelBean(11, 4) is appended to the bean's own list. A
                        // missing group 5 is logged here, but the next loop then throws into the
                        // outer catch and the DAO save is skipped.
                        for (ParamsModelBean modelBean : soundEffectBean.getGroupList().get(5).getParamList()) {
                            if (modelBean.getParamNo() == 11) {
                                isHaveDiy = true;
                            }
                        }
                        if (!isHaveDiy) {
                            LogUtils.logError("添加一个11对象");
                            soundEffectBean.getGroupList().get(5).getParamList().add(new ParamsModelBean(11, 4));
                        }
                    } catch (Exception e) {
                        LogUtils.logError("播吧2云音效添加最后一个11参数错误");
                        e.printStackTrace();
                    }

                    // Every parameter 11 in group 5 takes the DIY number, so DIY slot 2 stores and
                    // sends 11 = 2.
                    for (ParamsModelBean modelBean : soundEffectBean.getGroupList().get(5).getParamList()) {
                        if (modelBean.getParamNo() == 11) {
                            modelBean.setParamValue(soundEffectBean.getIsDIYDate());
                        }
                    }
                    DiySoundEffectDao.getInstance().updateSoundEffect("Boba II", soundEffectBean.getIsDIYDate(), soundEffectBean);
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
                // A full send (sendAll) leaves the stored DIY selection untouched; only a normal
                // send resets it to 0.
                PreferenceStore.saveDiyItemClick(0);
            }
        }

        ArrayList<ParamsModelBean> sendParams = new ArrayList<ParamsModelBean>();

        // The effect number parameter always leads the list.
        sendParams.add(soundEffectBean.getSounEffectNum());

        // Effect value 8 sends only group 4; any other value sends groups 1 to 4 in order.
        if (soundEffectBean.getSounEffectNum().getParamValue() == 8) {  //电音
            LogUtils.logError("BaseActivity--send:电音");
            for (ParamsModelBean paramsModelBean : soundEffectBean.getGroupList().get(4).getParamList()) {
                sendParams.add(paramsModelBean);
            }
        } else if (soundEffectBean.getSounEffectNum().getParamValue() != 8) {
            for (int i = 1; i <= 4; i++) { //1----4组
                for (int j = 0; j < soundEffectBean.getGroupList().get(i).getParamList().size(); j++) {
                    sendParams.add(soundEffectBean.getGroupList().get(i).getParamList().get(j));
                }
            }
        }
        // Group 5 is appended minus parameters 4, 43 and 44. For example, 4, 11 and 43 leave only
        // 11.
        for (int j = 0; j < soundEffectBean.getGroupList().get(5).getParamList().size(); j++) {
            if (soundEffectBean.getGroupList().get(5).getParamList().get(j).getParamNo() != 4 && soundEffectBean.getGroupList().get(5).getParamList().get(j).getParamNo() != 43
                    && soundEffectBean.getGroupList().get(5).getParamList().get(j).getParamNo() != 44) {
                sendParams.add(soundEffectBean.getGroupList().get(5).getParamList().get(j));
            }
        }

        // Stored device parameters are copied into new beans (number and value only) and appended
        // after the effect parameters.
        if (sendAll) {
            List<TiaoParamBean> tiaoParamBeans = DatabaseManager.getInstance().selectAllParamListWithDevice("Boba II");
            LogUtils.logError("sendAll" + tiaoParamBeans.toString());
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
