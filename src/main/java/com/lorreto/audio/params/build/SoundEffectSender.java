/*
 * Turns sound effects into parameter chunks for the connected product. There are two entry points.
 * buildParams serves "Boba sup4" and returns the chunks. applySoundEffect reads the product name
 * from LorretoApplication, saves DIY effects in a per-product way, builds the list through
 * addDeviceParams and optionally appends stored parameters. It then calls sendToDevice, which
 * splits the list, appends any DIY-only chunk and writes each chunk through BleService on a
 * TaskExecutor thread. Both paths clear the DIY marker on the application's current effect after a
 * DIY save attempt.
 */
package com.lorreto.audio.params.build;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.params.build.wrap.ParamsBuilder;
import com.lorreto.audio.bluetooth.BleService;
import com.lorreto.audio.bluetooth.ListUtils;
import com.lorreto.audio.bluetooth.MessageEvent;
import com.lorreto.audio.bluetooth.TaskExecutor;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 音效发送器实现类
 */
public class SoundEffectSender implements ParamsBuilder {


    /**
     * Same steps as the per-device builders, keyed to "Boba sup4". When isSwitchMode is set, it
     * keeps the stored DIY selection and appends every stored "Boba sup4" parameter.
     */
    @Override
    public ArrayList<ArrayList<ParamsModelBean>> buildParams(SoundEffectBean soundEffectBean,
                                                             boolean isSwitchMode, boolean isDiyUpdate) {

        // 只有在明确需要处理DIY的时候才处理
        if (soundEffectBean.getIsDIYDate() > 0) {
            {
                LogUtils.logDebug("数据格式为自定义音效。。。。。。。。。。。。。。。。。。。。。。。。。。。");
                try {
                    // Both the preference write and the DAO save sit inside the try, so either
                    // failing is only logged.
                    PreferenceStore.saveDiyItemClick(soundEffectBean.getIsDIYDate());
                    DiySoundEffectDao.getInstance().updateSoundEffect("Boba sup4", soundEffectBean.getIsDIYDate(), soundEffectBean);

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
            if (!isSwitchMode) {
                PreferenceStore.saveDiyItemClick(0);
            }
        }

        ArrayList<ParamsModelBean> sendParams = new ArrayList<ParamsModelBean>();
        // The effect number comes first, ahead of group parameters.
        sendParams.add(soundEffectBean.getSounEffectNum());

        // 1----5组，不添加06
        for (int i = 1; i <= 5; i++) {
            for (int j = 0; j < soundEffectBean.getGroupList().get(i).getParamList().size(); j++) {
                // Parameter 6 is filtered out of groups 1 to 5. A group 5 of 6 and 11 contributes
                // only 11.
                if (soundEffectBean.getGroupList().get(i).getParamList().get(j).getParamNo() != 6) {
                    sendParams.add(soundEffectBean.getGroupList().get(i).getParamList().get(j));
                }
            }
        }

        // Stored parameters are copied as number/value pairs and placed after the effect
        // parameters.
        if (isSwitchMode) {
            List<TiaoParamBean> tiaoParamBeans = DatabaseManager.getInstance().selectAllParamListWithDevice("Boba sup4");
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

    /**
     * Appends the effect parameters for one product to sendParams. "Boba Mini Pro" sends every
     * group from index 1 onward and no separate effect number. Every other name starts with the
     * effect number, adds product-specific groups and finishes with group 5.
     */
    private void addDeviceParams(SoundEffectBean soundEffectBean, ArrayList<ParamsModelBean> sendParams, String deviceName) {
        if (deviceName.equals("Boba Mini Pro")) {
            // Mini PRO 特殊处理
            for (int j = 1; j < soundEffectBean.getGroupList().size(); j++) {
                for (int k = 0; k < soundEffectBean.getGroupList().get(j).getParamList().size(); k++) {
                    sendParams.add(soundEffectBean.getGroupList().get(j).getParamList().get(k));
                }
            }
        } else {
            // 其他设备的常规处理
            ParamsModelBean soundEffectNum = soundEffectBean.getSounEffectNum();
            // The effect number's value selects which groups follow.
            int num = soundEffectNum.getParamValue();
            sendParams.add(soundEffectNum);

            switch (deviceName) {
                case "Boba II":
                    // Value 8 sends only group 4; otherwise groups 1 to 4.
                    if (num == 8) {
                        LogUtils.logError("BaseActivity--send:电音");
                        for (ParamsModelBean paramsModelBean : soundEffectBean.getGroupList().get(4).getParamList()) {
                            sendParams.add(paramsModelBean);
                        }
                    } else if (num != 8) {
                        for (int i = 1; i <= 4; i++) {
                            for (int j = 0; j < soundEffectBean.getGroupList().get(i).getParamList().size(); j++) {
                                sendParams.add(soundEffectBean.getGroupList().get(i).getParamList().get(j));
                            }
                        }
                    }
                    break;

                case "Boba sup4":
                    // For "Boba sup4", groups 1 to 4 are sent whatever the effect number.
                    for (int i = 1; i <= 4; i++) {
                        for (int j = 0; j < soundEffectBean.getGroupList().get(i).getParamList().size(); j++) {
                            sendParams.add(soundEffectBean.getGroupList().get(i).getParamList().get(j));
                        }
                    }
                    break;

                case "Modi":
                case "":    // 默认
                    // Value 7 sends group 4, and 6 or below sends groups 1 to 4. Values above 7
                    // add no group here, so 9 yields just the effect number plus group 5.
                    if (num == 7) {
                        LogUtils.logError("BaseActivity--send:电音");
                        for (ParamsModelBean paramsModelBean : soundEffectBean.getGroupList().get(4).getParamList()) {
                            sendParams.add(paramsModelBean);
                        }
                    } else if (num == 6) {
                        for (int i = 1; i <= 4; i++) {
                            for (int j = 0; j < soundEffectBean.getGroupList().get(i).getParamList().size(); j++) {
                                sendParams.add(soundEffectBean.getGroupList().get(i).getParamList().get(j));
                            }
                        }
                    } else if (num < 6) {
                        for (int i = 1; i <= 4; i++) {
                            for (int j = 0; j < soundEffectBean.getGroupList().get(i).getParamList().size(); j++) {
                                sendParams.add(soundEffectBean.getGroupList().get(i).getParamList().get(j));
                            }
                        }
                    }
                    break;
            }

            // 公共参数添加
            for (int j = 0; j < soundEffectBean.getGroupList().get(5).getParamList().size(); j++) {
                if (deviceName == "Modi" || deviceName == "Boba II") {
                    if (soundEffectBean.getGroupList().get(5).getParamList().get(j).getParamNo() != 4) {
                        sendParams.add(soundEffectBean.getGroupList().get(5).getParamList().get(j));
                    }
                } else if (deviceName == "Boba sup4") {
                    if (soundEffectBean.getGroupList().get(5).getParamList().get(j).getParamNo() != 6)
                        sendParams.add(soundEffectBean.getGroupList().get(5).getParamList().get(j));
                } else {
                    sendParams.add(soundEffectBean.getGroupList().get(5).getParamList().get(j));
                }
            }
        }
    }

    /**
     * An empty twParams posts event code 104 with success set and sends nothing, even when bqParams
     * holds DIY params.
     */
    public void sendToDevice(ArrayList<ParamsModelBean> twParams, ArrayList<ParamsModelBean> bqParams, boolean sendAll , String deviceName) {
        LogUtils.logError("jdoe sendAppParamToDev:beanList" + twParams.size());
        // Nothing is queued for an empty list. The event lets listeners treat the send as
        // finished.
        if (twParams.size() == 0) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.success = true;
            messageEvent.setCode(104);
            EventBus.getDefault().post(messageEvent);
            LogUtils.logInfo("sendAppParamToDev:beanList" + messageEvent.success);
            return;
        }

        // twParams is split first. DIY-only parameters, when there are any, become one extra chunk
        // at the end, so a Modi DIY 2 adds a final chunk holding parameter 11 = 2.
        ArrayList<ArrayList<ParamsModelBean>> currentTxCommands = ListUtils.partitionList(twParams, 19);
        if (bqParams != null && bqParams.size() > 0) {
            currentTxCommands.add(bqParams);
        }

        // The chunk count is fixed before the task is queued. The method returns before any chunk
        // is written.
        final int partitionCount = currentTxCommands.size();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Each chunk goes out as one 0x94 parameter list frame (event 104), in the
                // [no, byte << 4, value] layout of the products this sender serves.
                for (int i = 0; i < partitionCount; i++) {
                    ArrayList<ParamsModelBean> chunk = currentTxCommands.get(i);
                    // Chunks go out one after another on the executor thread, each passed with its
                    // own size.
                    BleService.getInstance().sendSceneSettings(0, chunk.size(), true, true, chunk, true);
                }
            }
        });
    }

    // 播放音效的核心逻辑
    public void applySoundEffect(SoundEffectBean soundEffectBean, boolean sendAll) {
        LogUtils.logError("BaseActivity_setCurrentSoundEffect_top_common_on....");

        // The product name drives all three switches below. A name matching no case saves no DIY
        // data, adds no stored parameters and gets only the generic effect parameters.
        String deviceName = LorretoApplication.getInstance().getProductName();

        // 只有在明确需要处理DIY的时候才处理
        ArrayList<ParamsModelBean> sendDiyParams = new ArrayList<ParamsModelBean>();
        // A positive DIY number means this effect is saved into that DIY slot before sending.
        if (soundEffectBean.getIsDIYDate() > 0) {
            LogUtils.logDebug("自定义保存成功了。。。。。。。。。。。。。。。。。。。。。。。。。。。");
            try {
                switch (deviceName) {
                    case "Boba sup4":
                        PreferenceStore.saveDiyItemClick(soundEffectBean.getIsDIYDate());
                        DiySoundEffectDao.getInstance().updateSoundEffect("Boba sup4", soundEffectBean.getIsDIYDate(), soundEffectBean);
                        break;
                    case "Modi":
                    case "":    // 默认
                        // For Modi and the label sharing its case, the DIY number is not put into
                        // the effect. It travels as a separate parameter 11 in sendDiyParams, sent
                        // as its own final chunk, and the effect is saved under "Modi".
                        PreferenceStore.saveDiyItemClick(soundEffectBean.getIsDIYDate());
                        ParamsModelBean paramsModelBean = null;
                        paramsModelBean = new ParamsModelBean();
                        paramsModelBean.setParamNo(11);
                        paramsModelBean.setParamValue(soundEffectBean.getIsDIYDate());
                        sendDiyParams.add(paramsModelBean);
                        DiySoundEffectDao.getInstance().updateSoundEffect("Modi", soundEffectBean.getIsDIYDate(), soundEffectBean);
                        break;
                    case "Boba II":
                        PreferenceStore.saveDiyItemClick(soundEffectBean.getIsDIYDate());
                        ParamsModelBean paramsModelBean1 = null;
                        paramsModelBean1 = new ParamsModelBean();
                        paramsModelBean1.setParamNo(11);
                        paramsModelBean1.setParamValue(soundEffectBean.getIsDIYDate());
                        try {
                            boolean isHaveDiy = false;
                            // Boba II keeps the DIY number inside group 5 as parameter 11. If it
                            // is missing, a ParamsModelBean(11, 4) is added to the bean first.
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
                        LogUtils.logError("currentSoundEffect:" + soundEffectBean.toString());
                        // Only DIY slots 1, 2 and 3 are written to parameter 11 and saved. Slot 4,
                        // for example, is only logged, although the preference was already saved
                        // above.
                        if (soundEffectBean.getIsDIYDate() == 1) {
                            LogUtils.logError("保存自定义1音效和11编号值");
                            for (ParamsModelBean modelBean : soundEffectBean.getGroupList().get(5).getParamList()) {
                                if (modelBean.getParamNo() == 11) {
                                    modelBean.setParamValue(1);
                                }
                            }
                            DiySoundEffectDao.getInstance().updateSoundEffect("Boba II", soundEffectBean.getIsDIYDate(), soundEffectBean);
                        } else if (soundEffectBean.getIsDIYDate() == 2) {
                            LogUtils.logError("保存自定义2和11编号值");
                            for (ParamsModelBean modelBean : soundEffectBean.getGroupList().get(5).getParamList()) {
                                if (modelBean.getParamNo() == 11) {
                                    modelBean.setParamValue(2);
                                }
                            }
                            DiySoundEffectDao.getInstance().updateSoundEffect("Boba II", soundEffectBean.getIsDIYDate(), soundEffectBean);
                        } else if (soundEffectBean.getIsDIYDate() == 3) {
                            LogUtils.logError("保存自定义3和11编号值");
                            for (ParamsModelBean modelBean : soundEffectBean.getGroupList().get(5).getParamList()) {
                                if (modelBean.getParamNo() == 11) {
                                    modelBean.setParamValue(3);
                                }
                            }
                            DiySoundEffectDao.getInstance().updateSoundEffect("Boba II", soundEffectBean.getIsDIYDate(), soundEffectBean);
                        }else {
                            LogUtils.logError("保存自定义无");
                        }
                        break;
                }
            } catch (Exception e) {
                LogUtils.logDebug("自定义保存有问题。。。。。。。。。。。。。。。。。。。。。。。。。。。");
                e.printStackTrace();
            } finally {
                // 无论发生什么，最后都要执行这一行
                LorretoApplication.getInstance().getCurrentSoundEffect().setIsDIYDate(0);
            }
        } else {
            // 如果不需要处理DIY，直接清空相关状态
            if (!sendAll) {
                // A full send keeps the stored DIY selection; a plain send resets it to 0.
                PreferenceStore.saveDiyItemClick(0);
            }
        }

        ArrayList<ParamsModelBean> twParams = new ArrayList<ParamsModelBean>();
        // A full send appends the stored parameters for the product after the effect parameters.
        // Products matching no case keep the empty list and append nothing.
        if (sendAll) {
            // 根据设备类型添加对应的参数
            addDeviceParams(soundEffectBean, twParams, deviceName);

            List<TiaoParamBean> tiaoParamBeans = new ArrayList<>();
            switch (deviceName) {
                case "Boba sup4":
                    tiaoParamBeans = DatabaseManager.getInstance().selectAllParamListWithDevice("Boba sup4");
                    break;
                case "Modi":
                case "":
                    // The label sharing Modi's case reads Modi's stored parameters.
                    tiaoParamBeans = DatabaseManager.getInstance().selectAllParamListWithDevice("Modi");
                    break;
                case "Boba II":
                    tiaoParamBeans = DatabaseManager.getInstance().selectAllParamListWithDevice("Boba II");
                    break;
            }

            LogUtils.logError("sendAll" + tiaoParamBeans.toString());
            for (int i = 0; i < tiaoParamBeans.size(); i++) {
                ParamsModelBean paramsModelBean = new ParamsModelBean();
                paramsModelBean.setParamNo(tiaoParamBeans.get(i).getParamNo());
                paramsModelBean.setParamValue(tiaoParamBeans.get(i).getParamValue());
                twParams.add(paramsModelBean);
            }

            // Modi 特殊处理
            if ("Modi".equals(deviceName)) {
                ParamsModelBean modiModiBean = new ParamsModelBean();
                modiModiBean.setParamNo(5);
                modiModiBean.setParamValue(PreferenceStore.isNoSoundState() ? 1 : 0);
                twParams.add(modiModiBean);
            }
        } else {
            addDeviceParams(soundEffectBean, twParams, deviceName);
        }

        // 统一发送参数
        sendToDevice(twParams, sendDiyParams, sendAll, deviceName);
    }
}
