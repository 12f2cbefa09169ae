/*
 * Seeds one device type with its factory data. Each sound effect from the boba2 SoundEffectFactory
 * is stored as JSON as a local effect, and the first three also become DIY slots 1 to 3. Nine
 * default pairs of parameter number and value follow. Then the preset value from
 * DefaultValueFactory is saved to preferences, and two of its data entries are stored as
 * preinstall lists for two pages. Every row uses the same device string that the dao2 lookups
 * filter on.
 */
package com.lorreto.audio.preset;

import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.LocalSoundEffectBeanForBoba2;
import com.lorreto.audio.db.RevisabilityPreinstallListTab;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.preset.data.boba2.DefaultValueFactory;
import com.lorreto.audio.preset.data.boba2.SoundEffectFactory;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PreferenceStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Boba2PresetInit {

    public static void initPresets() {
        LogUtils.logError("================init boba2 本地音效");
        LogUtils.logDebug("\u672c\u5730\u53c2\u6570\u7b2c\u4e00\u6b21\u8c03\u7528\uff0c\u5176\u4ed6\u65f6\u5019\u8c03\u7528\u5c31\u662f\u6709\u95ee\u9898\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002ClassNotFoundException\u3002");
        Gson gson = new Gson();
        DatabaseManager databaseManager = DatabaseManager.getInstance();

        //本地音效
        for (int i = 0; i < SoundEffectFactory.soundNames.length; i++) {
            // Effect i is built and stored as a local effect with index i, so local rows follow
            // factory positions 0 to soundNames.length - 1.
            SoundEffectBean soundEffectBean = new SoundEffectFactory().buildSoundEffect(i);
            String soundEffectBeanString = gson.toJson(soundEffectBean);
            // The local copy is serialised before the renaming below, so it keeps the factory name
            // even though the same bean object is then changed for the DIY slot.
            databaseManager.insertLocalForBoba2(new LocalSoundEffectBeanForBoba2(Long.valueOf(i), true, soundEffectBeanString));
            // Positions 0, 1 and 2 each also become DIY slot i + 1: the slot number is set on the
            // bean, the JSON is rebuilt so that it carries the new name, and the row is inserted
            // for this device. Positions from 3 on get only a local row.
            if (i == 0) {
                soundEffectBean.setSoundName("自定义1");
                soundEffectBean.setIsDIYDate(1);
                soundEffectBeanString = gson.toJson(soundEffectBean);
                DiySoundEffectBean diySoundEffectBean = new DiySoundEffectBean(null, 1, soundEffectBean.getSoundName(), "Boba II", soundEffectBeanString);
                DiySoundEffectDao.getInstance().insert(diySoundEffectBean);
            } else if (i == 1) {
                soundEffectBean.setSoundName("自定义2");
                soundEffectBean.setIsDIYDate(2);
                soundEffectBeanString = gson.toJson(soundEffectBean);
                DiySoundEffectBean diySoundEffectBean2 = new DiySoundEffectBean(null, 2, soundEffectBean.getSoundName(), "Boba II", soundEffectBeanString);
                DiySoundEffectDao.getInstance().insert(diySoundEffectBean2);
            } else if (i == 2) {
                soundEffectBean.setSoundName("自定义3");
                soundEffectBean.setIsDIYDate(3);
                soundEffectBeanString = gson.toJson(soundEffectBean);
                DiySoundEffectBean diySoundEffectBean3 = new DiySoundEffectBean(null, 3, soundEffectBean.getSoundName(), "Boba II", soundEffectBeanString);
                DiySoundEffectDao.getInstance().insert(diySoundEffectBean3);
            }
        }

        //默认调节参数
        int[] a = new int[]{0, 1, 2, 3, 6, 9, 10, 43, 44};
        // Parameter numbers pair with the values at the same position: (0,6), (1,6), (2,7), (3,6),
        // (6,0), (9,70), (10,1), (43,0), (44,0). The two arrays must keep the same length because
        // the loop runs over a.length.
        int[] b = new int[]{6, 6, 7, 6, 0, 70, 1, 0, 0};
        List<TiaoParamBean> defaultParamList = new ArrayList<>();
        for (int i = 0; i < a.length; i++) {
            TiaoParamBean bean = new TiaoParamBean();
            bean.setId(null);
            bean.setDevice("Boba II");
            bean.setParamNo(a[i]);
            bean.setParamValue(b[i]);
            defaultParamList.add(bean);
        }
        // The nine rows go to the database in a single list call.
        databaseManager.insertParamList(defaultParamList);

        //预装
        DefaultValueFactory defaultValueFactory = new DefaultValueFactory();
        // createPresuppositionValue is called separately for the preferences, the log and each
        // list below, so they all agree only if the factory returns the same data on every call.
        PreferenceStore.savePreinstallBoba2(defaultValueFactory.createPresuppositionValue());
        LogUtils.logError("boba2预设值列表splash"+defaultValueFactory.createPresuppositionValue().toString());
        RevisabilityPreinstallListTab revisabilityPreinstallListTab = new RevisabilityPreinstallListTab();
        revisabilityPreinstallListTab.setDeviceType("Boba II");
        revisabilityPreinstallListTab.setPagerNum("junheng");
        // Entry 1 of getData supplies the list saved under page key "junheng" and entry 2 the list
        // saved under "hunxiang", each as the JSON of its getAppSoundDtoList.
        revisabilityPreinstallListTab.setPreinstallList(gson.toJson(defaultValueFactory.createPresuppositionValue().getData().get(1).getAppSoundDtoList()));
        DatabaseManager.getInstance().insertOrUpdatePreinstall(revisabilityPreinstallListTab);

        RevisabilityPreinstallListTab revisabilityPreinstallListTab1 = new RevisabilityPreinstallListTab();
        revisabilityPreinstallListTab1.setDeviceType("Boba II");
        revisabilityPreinstallListTab1.setPagerNum("hunxiang");
        revisabilityPreinstallListTab1.setPreinstallList(gson.toJson(defaultValueFactory.createPresuppositionValue().getData().get(2).getAppSoundDtoList()));
        DatabaseManager.getInstance().insertOrUpdatePreinstall(revisabilityPreinstallListTab1);
    }
}
