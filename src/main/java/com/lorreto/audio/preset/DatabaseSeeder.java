/*
 * Rebuilds the stored preset data in one pass: it clears the local sound-effect and preinstall
 * tables and writes one Gson-serialized default effect per preset index. The first three effects
 * are also saved as DIY entries numbered 1 to 3. The parameter table is then rewritten, either
 * from its current rows retagged with device "Modi" or from a fixed nine-entry default when it is
 * empty. Finally, two preinstall lists built by PresetValueBuilder are stored. The steps depend on
 * their order, because the parameter table must be read before it is cleared.
 */
package com.lorreto.audio.preset;

import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.LocalSoundEffectBean;
import com.lorreto.audio.db.RevisabilityPreinstallListTab;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.defaultdata.PresetValueBuilder;
import com.lorreto.audio.defaultdata.SoundEffectPresetBuilder;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 预置数据库初始化
 */
public class DatabaseSeeder {

    public static void seed(){
        LogUtils.logError("================Modi  sounds");
        LogUtils.logDebug("本地参数第一次调用，其他时候调用就是有问题" +
                "\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002ClassNotFoundException\u3002");
        // 删除音效表
        DatabaseManager.getInstance().clearTab("LocalSoundEffectBean");
        // 删除预设值列表
        DatabaseManager.getInstance().clearTab("RevisabilityPreinstallListTab");
        Gson gson = new Gson();

        DatabaseManager mDataManager = DatabaseManager.getInstance();

        List<TiaoParamBean> oldList;
        List<TiaoParamBean> newList;
        TiaoParamBean paramBean;
        //初始化音效默认值
        for (int i = 0; i < SoundEffectPresetBuilder.soundEffectNames.length; i++) {
            // A fresh builder is made for each index, and the loop runs once per entry in
            // soundEffectNames, so every preset index from 0 upward gets exactly one local row.
            SoundEffectBean effectBean = new SoundEffectPresetBuilder().buildSoundEffect(i);
            String localInfo = gson.toJson(effectBean);
            // The loop index becomes the row key, so local row i holds preset i.
            LocalSoundEffectBean localSoundEffectBean1 = new LocalSoundEffectBean((long) i, true, localInfo);
            mDataManager.insertLocal(localSoundEffectBean1);
            // 前三个音效同时作为自定义1-3保存
            if (i == 0){
                effectBean.setSoundName("自定义1");
                effectBean.setIsDIYDate(1);
                String content = gson.toJson(effectBean);
                //添加自定义预设音效数据库
                DiySoundEffectBean diySoundEffectBean = new DiySoundEffectBean(null, 1, effectBean.getSoundName(), "Modi", content);
                DiySoundEffectDao.getInstance().insert(diySoundEffectBean);
            }else if (i == 1){
                effectBean.setSoundName("自定义2");
                effectBean.setIsDIYDate(2);
                String content = gson.toJson(effectBean);
                //添加自定义预设音效数据库
                DiySoundEffectBean diySoundEffectBean = new DiySoundEffectBean(null, 2, effectBean.getSoundName(), "Modi", content);
                DiySoundEffectDao.getInstance().insert(diySoundEffectBean);
            }else if (i == 2){
                effectBean.setSoundName("自定义3");
                effectBean.setIsDIYDate(3);
                String content = gson.toJson(effectBean);
                //添加自定义预设音效数据库
                DiySoundEffectBean diySoundEffectBean = new DiySoundEffectBean(null, 3, effectBean.getSoundName(), "Modi", content);
                DiySoundEffectDao.getInstance().insert(diySoundEffectBean);
            }
        }
        // This read must come before the parameter table is cleared below, or the existing values
        // would be lost.
        oldList = DatabaseManager.getInstance().selectAllParamList();
        newList = new ArrayList<>();
        LogUtils.logError("数据库表更新原来魔笛调音台数据oldList:" + oldList.toString());
        if ( oldList.size() > 0){
            // 复制原有参数并标记为Modi设备
            for (int j = 0; j < oldList.size(); j++) {
                paramBean = new TiaoParamBean();
                // The id is nulled so that no id from the old rows is carried into the rewritten
                // table.
                paramBean.setId(null);
                paramBean.setDevice("Modi");
                paramBean.setParamNo(oldList.get(j).getParamNo());
                paramBean.setParamValue(oldList.get(j).getParamValue());
                newList.add(paramBean);
            }
        }else {
            //初始化第一次魔笛调音台数据
            int[] paramID = {0, 1, 2, 3, 6, 9, 10, 45, 46};
            int[] value = {12, 10, 12, 10, 0, 73, 1, 0, 0};
            for (int j = 0; j < 9; j++) {
                paramBean = new TiaoParamBean();
                paramBean.setId(null);
                paramBean.setDevice("Modi");
                paramBean.setParamNo(paramID[j]);
                paramBean.setParamValue(value[j]);
                newList.add(paramBean);
            }
            LogUtils.logError("Modi调音台参数" + newList.toString());
        }
        // 删除魔笛调音台预设参数表
        DatabaseManager.getInstance().clearTab("TiaoParamBean");
        mDataManager.insertParamList(newList);
        LogUtils.logError("更新魔笛调音台表之后表数据:" + DatabaseManager.getInstance().selectAllParamList());

        //初始化预设
        // 各种预设值。
        PresetValueBuilder presetValueBuilder = new PresetValueBuilder();
        // Each buildPresuppositionValue call builds the presets again. Only this result is saved
        // to preferences, and the later calls just read lists from it.
        PreferenceStore.savePreinstall(presetValueBuilder.buildPresuppositionValue());
        LogUtils.logError("Modi预设值列表splash" + presetValueBuilder.buildPresuppositionValue().toString());
        // Entries 1 and 2 of getData are used, so the built value must hold at least three
        // entries. Entry 1 goes to the "junheng" row and entry 2 to the "hunxiang" row.
        String voicePreset = gson.toJson(presetValueBuilder.buildPresuppositionValue().getData().get(1).getAppSoundDtoList());
        String vocalPreset = gson.toJson(presetValueBuilder.buildPresuppositionValue().getData().get(2).getAppSoundDtoList());
        // 均衡预设值
        RevisabilityPreinstallListTab revisabilityPreinstall = new RevisabilityPreinstallListTab();
        revisabilityPreinstall.setDeviceType("Modi");
        revisabilityPreinstall.setPagerNum("junheng");
        revisabilityPreinstall.setPreinstallList(voicePreset);
        // Both rows are written with insertOrUpdatePreinstall under the same device type and
        // differ only in pager name.
        DatabaseManager.getInstance().insertOrUpdatePreinstall(revisabilityPreinstall);
        // 混响预设值
        RevisabilityPreinstallListTab revisabilityPreinstall2 = new RevisabilityPreinstallListTab();
        revisabilityPreinstall2.setDeviceType("Modi");
        revisabilityPreinstall2.setPagerNum("hunxiang");
        revisabilityPreinstall2.setPreinstallList(vocalPreset);
        DatabaseManager.getInstance().insertOrUpdatePreinstall(revisabilityPreinstall2);
    }

}
