/*
 * Seeds one device type with its factory presets in the same sequence as Boba2PresetInit, using
 * its own factories and device string. It stores local effects from the boba4 SoundEffectFactory,
 * copies the first three effects into DIY slots 1 to 3, inserts six default parameter pairs, and
 * builds preinstall lists from DefaultValueFactory4. It saves the preset value to preferences but,
 * unlike the Boba2 loader, does not log it.
 */
package com.lorreto.audio.preset;

import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba;
import com.lorreto.audio.db.RevisabilityPreinstallListTab;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.preset.data.boba4.DefaultValueFactory4;
import com.lorreto.audio.preset.data.boba4.SoundEffectFactory;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Boba4PresetInit {

    public static void initPresets() {
        LogUtils.logError("setSoundEffectAndPreinstall================inint Boba4  sounds ");
        LogUtils.logDebug("\u672c\u5730\u53c2\u6570\u7b2c\u4e00\u6b21\u8c03\u7528\uff0c\u5176\u4ed6\u65f6\u5019\u8c03\u7528\u5c31\u662f\u6709\u95ee\u9898\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002ClassNotFoundException\u3002");
        Gson gson = new Gson();
        DatabaseManager databaseManager = DatabaseManager.getInstance();

        // 本地音效
        LogUtils.logError("setSoundEffectAndPreinstall================SOUND_LIST_BOBA : " + SoundEffectFactory.soundNames.length);
        for (int i = 0; i < SoundEffectFactory.soundNames.length; i++) {
            // createSoundEffect builds effect i. Its JSON is stored as a local effect with index i
            // before any renaming, so local rows keep the factory names.
            SoundEffectBean soundEffectBean = new SoundEffectFactory().createSoundEffect(i);
            String soundEffectBeanString = gson.toJson(soundEffectBean);
            databaseManager.insertLocalForBoba4(new LocalSoundEffectBeanForBoba(Long.valueOf(i), true, soundEffectBeanString));

            // Assigned only in the three branches below; from position 3 on it stays unset because
            // those effects get no DIY slot.
            DiySoundEffectBean diySoundEffectBean;
            // Positions 0 to 2 become DIY slot i + 1: the name and slot number are set on the
            // bean, then the JSON is rebuilt so that the stored text matches the row's name.
            if (i == 0) {
                soundEffectBean.setSoundName("自定义1");
                soundEffectBean.setIsDIYDate(1);
                soundEffectBeanString = gson.toJson(soundEffectBean);
                diySoundEffectBean = new DiySoundEffectBean(null, 1, soundEffectBean.getSoundName(), "Boba sup4", soundEffectBeanString);
                DiySoundEffectDao.getInstance().insert(diySoundEffectBean);
            } else if (i == 1) {
                soundEffectBean.setSoundName("自定义2");
                soundEffectBean.setIsDIYDate(2);
                soundEffectBeanString = gson.toJson(soundEffectBean);
                diySoundEffectBean = new DiySoundEffectBean(null, 2, soundEffectBean.getSoundName(), "Boba sup4", soundEffectBeanString);
                DiySoundEffectDao.getInstance().insert(diySoundEffectBean);
            } else if (i == 2) {
                soundEffectBean.setSoundName("自定义3");
                soundEffectBean.setIsDIYDate(3);
                soundEffectBeanString = gson.toJson(soundEffectBean);
                diySoundEffectBean = new DiySoundEffectBean(null, 3, soundEffectBean.getSoundName(), "Boba sup4", soundEffectBeanString);
                DiySoundEffectDao.getInstance().insert(diySoundEffectBean);
            }
        }

        int[] a = new int[]{0, 1, 2, 3, 4, 5};
        // Pairs of parameter number and value by position are (0,6), (1,6), (2,100), (3,100),
        // (4,65), (5,25). Arrays a and b must stay equal in length because the loop walks
        // a.length.
        int[] b = new int[]{6, 6, 100, 100, 65, 25};
        List<TiaoParamBean> defaultParamList = new ArrayList<>();
        for (int i = 0; i < a.length; i++) {
            TiaoParamBean bean = new TiaoParamBean();
            bean.setId(null);
            bean.setDevice("Boba sup4");
            bean.setParamNo(a[i]);
            bean.setParamValue(b[i]);
            defaultParamList.add(bean);
        }
        // All six rows are inserted in one list call.
        databaseManager.insertParamList(defaultParamList);

        DefaultValueFactory4 defaultValueFactory = new DefaultValueFactory4();
        // buildPresuppositionValue is called once for the preferences and once for each list, so
        // the three agree only if the factory returns the same data each time.
        PreferenceStore.savePreinstallBoba4(defaultValueFactory.buildPresuppositionValue());
        RevisabilityPreinstallListTab revisabilityPreinstallListTab = new RevisabilityPreinstallListTab();
        revisabilityPreinstallListTab.setDeviceType("Boba sup4");
        revisabilityPreinstallListTab.setPagerNum("junheng");
        // Entry 1 of getData becomes the "junheng" page list and entry 2 becomes the "hunxiang"
        // list, each stored as the JSON of its getAppSoundDtoList.
        revisabilityPreinstallListTab.setPreinstallList(gson.toJson(defaultValueFactory.buildPresuppositionValue().getData().get(1).getAppSoundDtoList()));
        DatabaseManager.getInstance().insertOrUpdatePreinstall(revisabilityPreinstallListTab);

        RevisabilityPreinstallListTab revisabilityPreinstallListTab1 = new RevisabilityPreinstallListTab();
        revisabilityPreinstallListTab1.setDeviceType("Boba sup4");
        revisabilityPreinstallListTab1.setPagerNum("hunxiang");
        revisabilityPreinstallListTab1.setPreinstallList(gson.toJson(defaultValueFactory.buildPresuppositionValue().getData().get(2).getAppSoundDtoList()));
        DatabaseManager.getInstance().insertOrUpdatePreinstall(revisabilityPreinstallListTab1);
    }
}
