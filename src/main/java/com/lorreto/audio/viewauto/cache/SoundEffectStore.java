/*
 * Upserts sound effect records into per-device tables through singleton DAOs. Each method looks up
 * a row by its key, updates that row in place when found, and inserts a new one otherwise. Effects
 * are stored as Gson JSON of a SoundEffectBean after setId and setIsDIYDate are stamped: 0 and 0
 * for default slots, 1 and diyType + 1 for DIY types. insertOrUpdateDefault also mirrors slots
 * below 8 into the custom effect list through saveCustomEffect.
 */
package com.lorreto.audio.viewauto.cache;

import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.db.TiaoParamBean;
import com.lorreto.audio.db.bean.CustomSoundEffect;
import com.lorreto.audio.db.bean.DefaultSoundBean;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.db.bean.PreinstallTabBean;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.dao2.PreinstallTabDao;
import com.lorreto.audio.dao2.TiaoParamDao;
import com.lorreto.audio.utils.LogUtils;
import com.google.gson.Gson;

import java.util.List;

public class SoundEffectStore {

    /**
     * Treats the rows returned by findByName as ordered slots: index picks the row to overwrite. A
     * null or empty list, or any index at or past its size, appends a new row instead of filling
     * that exact slot. With 3 rows, index 1 updates the second row, while index 5 inserts a fourth
     * row.
     */
    public static void saveCustomEffect(String deviceName, int index, String soundEffectBeanString) {
        final List<CustomSoundEffect> byName = CustomSoundEffectDao2.getInstance().findByName(deviceName);
        if (byName == null || byName.size() == 0 || byName.size() <= index) {
            final CustomSoundEffect customSoundEffect = new CustomSoundEffect(deviceName, soundEffectBeanString);
            CustomSoundEffectDao2.getInstance().insert(customSoundEffect);
        } else {
            final CustomSoundEffect customSoundEffect = byName.get(index);
            customSoundEffect.setSoundEffectBeanString(soundEffectBeanString);
            CustomSoundEffectDao2.getInstance().update(customSoundEffect);
        }

    }

    public static void insertOrUpdateDefault(String deviceName, SoundEffectBean soundEffectBean, int no) {
        final DefaultSoundBean bean = DefaultSoundDao.getInstance().findByNameAndIndex(deviceName, no);
        if (bean == null) {

            LogUtils.logDebug("insertOrUpdateDefault null : " + bean);

            // The caller's bean is changed before it is serialized: id and isDIYDate are both set
            // to 0, the same values the update branch writes.
            soundEffectBean.setId(0);
            soundEffectBean.setIsDIYDate(0);
            final String s = new Gson().toJson(soundEffectBean);
            final DefaultSoundBean defaultSoundBean = new DefaultSoundBean(null, deviceName, no, true, s);
            DefaultSoundDao.getInstance().insert(defaultSoundBean);
            // 前8个音效需要在自定义音效里也替换一遍
            if (no < 8) {
                saveCustomEffect(deviceName, no, new Gson().toJson(soundEffectBean));
            }
        } else {
            final DefaultSoundBean defaultSoundBean = DefaultSoundDao.getInstance().findByNameAndIndex(deviceName, no);
            LogUtils.logDebug("insertOrUpdateDefault: " + defaultSoundBean.toString());
            soundEffectBean.setId(0);
            soundEffectBean.setIsDIYDate(0);
            // Only the stored JSON string is replaced; the row found by deviceName and no keeps
            // its other fields.
            defaultSoundBean.setSoundEffectStr(new Gson().toJson(soundEffectBean));
            DefaultSoundDao.getInstance().update(defaultSoundBean);
            // 前8个音效需要在自定义音效里也替换一遍
            if (no < 8) {
                saveCustomEffect(deviceName, no, new Gson().toJson(soundEffectBean));
            }

        }
    }

    public static void insertOrUpdateDiy(String deviceName, SoundEffectBean soundEffectBean, int diyType) {
        // The stored type is one above diyType, so diyType 0 is looked up and saved as type 1. The
        // same number is written into the bean through setIsDIYDate.
        final int type = diyType + 1;
        final DiySoundEffectBean diySoundEffectBean = DiySoundEffectDao.getInstance().findByNameAndType(deviceName, type);
        if (diySoundEffectBean == null) {

            LogUtils.logDebug("insertOrUpdateDefault  自定义 null : " + diySoundEffectBean);

            // The DIY path stamps id 1, where the default path stamps 0; the caller's bean is
            // changed in both branches.
            soundEffectBean.setId(1);
            soundEffectBean.setIsDIYDate(type);
            final String s = new Gson().toJson(soundEffectBean);
            final DiySoundEffectBean diySoundEffectBean1 = new DiySoundEffectBean(null, type, soundEffectBean.getSoundName(), deviceName, s);
            LogUtils.logDebug("insertOrUpdateDefault  diySoundEffectBean  : " + diySoundEffectBean1);
            DiySoundEffectDao.getInstance().insert(diySoundEffectBean1);
        } else {
            final DiySoundEffectBean existingBean = DiySoundEffectDao.getInstance().findByNameAndType(deviceName, type);
            LogUtils.logDebug("insertOrUpdateDefault  自定义 : " + existingBean.toString());
            soundEffectBean.setId(1);
            soundEffectBean.setIsDIYDate(type);
            existingBean.setSoundEffectBeanString(new Gson().toJson(soundEffectBean));
            DiySoundEffectDao.getInstance().update(existingBean);
        }
    }

    /**
     * Rows are keyed by device type, group type and sort position. On a match, only the parameter
     * JSON and the update time are copied onto the existing row, so its other fields stay as they
     * were.
     */
    public static void insertOrUpdatePreinstall(PreinstallTabBean newPre) {
        final PreinstallTabBean old = PreinstallTabDao.getInstance().findByDeviceAndPageAndNo(newPre.getDeviceType(), newPre.getGroupType(), newPre.getSort());
        if (old == null) {
            PreinstallTabDao.getInstance().insert(newPre);
        } else {
            old.setPreParamJson(newPre.getPreParamJson());
            old.setUpdateTime(newPre.getUpdateTime());
            PreinstallTabDao.getInstance().update(old);
        }
    }

    /**
     * Keeps one value per pair of name and parameter id: the first call inserts a row, and later
     * calls overwrite its value.
     */
    public static void updateTiaoParam(String name, int id, int value) {
        final TiaoParamBean tiaoParamBean = TiaoParamDao.getInstance().findByDeviceAndParamNo(name, id);
        if (tiaoParamBean == null) {
            final TiaoParamBean paramBean = new TiaoParamBean(null, id, value, name);
            TiaoParamDao.getInstance().insert(paramBean);
        } else {
            tiaoParamBean.setParamValue(value);
            TiaoParamDao.getInstance().update(tiaoParamBean);
        }
    }
}
