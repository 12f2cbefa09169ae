/*
 * Seeds one device type's sound data in four steps. Each factory preset is stored as a default
 * sound row. DIY slots 1 to 3 are built from presets 0 to 2 with one parameter changed. Nine
 * default parameter pairs are inserted. Presets 0 to 7 are stored again as custom sound-effect
 * rows. Unlike the other loaders, it writes no preferences or preinstall lists and builds presets
 * through the static SoundEffectPresets.buildSoundEffect.
 */
package com.lorreto.audio.preset;

import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.db.bean.CustomSoundEffect;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.voicepreset.SoundEffectPresets;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BobaMiniProPresetInit {

    public static void initPresets() {
        Gson gson = new Gson();
        //默认音效
        for (int x = 0; x < SoundEffectPresets.soundNames.length; x++) {
            // Each preset is stored as JSON together with its position x and the device string.
            SoundEffectBean soundEffectBean = SoundEffectPresets.buildSoundEffect(x);
            String soundEffectBeanString = gson.toJson(soundEffectBean);
            DefaultSoundBean defaultSound = new DefaultSoundBean(null,
                    "Boba Mini Pro",
                    x,
                    true,
                    soundEffectBeanString);
            DefaultSoundDao.getInstance().insert(defaultSound);
        }

        //自定义音效
        for (int x = 0; x < 3; x++) {
            // A fresh bean is built for each slot, so changing it leaves the default rows above
            // untouched.
            SoundEffectBean soundEffectBean = SoundEffectPresets.buildSoundEffect(x);
            // Picks the first parameter of the last group in the preset.
            ParamsModelBean paramsModelBean = soundEffectBean.getGroupList()
                    .get(soundEffectBean.getGroupList().size() - 1)
                    .getParamList().get(0);
            // The slot values differ by one: x = 0 gives 9, x = 1 gives 10 and x = 2 gives 11.
            paramsModelBean.setParamValue(9+x);
            soundEffectBean.setSoundName("自定义"+(x+1));
            soundEffectBean.setIsDIYDate(x+1);
            String soundEffectBeanString = gson.toJson(soundEffectBean);
            DiySoundEffectBean diyBean = new DiySoundEffectBean(null,
                    x+1,
                    soundEffectBean.getSoundName(),
                    "Boba Mini Pro",
                    soundEffectBeanString);
            DiySoundEffectDao.getInstance().insert(diyBean);
        }

        //默认调节参数
        int[] a = new int[]{0, 1, 2, 3, 6, 7, 8, 19, 20};
        // Pairs of number and value by position are (0,6), (1,6), (2,6), (3,6), (6,87), (7,1),
        // (8,0), (19,0), (20,0); both arrays must stay the same length.
        int[] b = new int[]{6, 6, 6, 6, 87, 1, 0, 0, 0};
        List<TiaoParamBean> defaultParamList = new ArrayList<>();
        for (int i = 0; i < a.length; i++) {
            TiaoParamBean bean = new TiaoParamBean(null, a[i], b[i], "Boba Mini Pro");
            defaultParamList.add(bean);
        }
        DatabaseManager.getInstance().insertParamList(defaultParamList);

        //本地音效
        for (int x = 0; x < 8; x++) {
            SoundEffectPresets soundEffectFactory = new SoundEffectPresets();
            // The count is fixed at eight rather than taken from soundNames; each row holds only
            // the device string and the preset JSON.
            SoundEffectBean soundEffectBean = SoundEffectPresets.buildSoundEffect(x);
            String soundEffectBeanString = gson.toJson(soundEffectBean);
            CustomSoundEffect customSoundEffect = new CustomSoundEffect("Boba Mini Pro", soundEffectBeanString);
            CustomSoundEffectDao2.getInstance().insert(customSoundEffect);
        }
    }
}
