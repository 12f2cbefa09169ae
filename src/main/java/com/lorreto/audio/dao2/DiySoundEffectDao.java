/*
 * Keeps user-editable sound effects per device and slot index, each stored as a JSON string that
 * Gson converts to and from SoundEffectBean. The read and update helpers both find their row
 * through findByNameAndType, so a device and index pair is expected to name one row, and
 * updateSoundSort writes a batch of loaded rows back in one transaction.
 */
package com.lorreto.audio.dao2;

import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao.BaseBeanDao;
import com.lorreto.audio.db.bean.DiySoundEffectBean;
import com.lorreto.audio.greendao.DiySoundEffectBeanDao;
import com.lorreto.audio.utils.LogUtils;
import com.google.gson.Gson;

import java.util.List;

public class DiySoundEffectDao extends BaseBeanDao<DiySoundEffectBean, Long> {

    private static DiySoundEffectDao instance = null;

    public static DiySoundEffectDao getInstance() {
        if (instance == null) {
            synchronized (DiySoundEffectDao.class) {
                instance = new DiySoundEffectDao();
            }
        }
        return instance;
    }

    /**
     * Returns null when no row exists for the pair; otherwise it parses a new bean from the stored
     * JSON, so edits to that bean are saved only once passed to updateSoundEffect.
     */
    public SoundEffectBean getSoundEffect(String deviceType, int arrayIndex) {
        DiySoundEffectBean diyBean = findByNameAndType(deviceType, arrayIndex);
        if (diyBean == null) {
            return null;
        }
        return new Gson().fromJson(diyBean.getSoundEffectBeanString(), SoundEffectBean.class);
    }

    /**
     * deviceType is compared with the Device column and arrayIndex with the SoundEffectIndex
     * column; the result is one row or null.
     */
    public DiySoundEffectBean findByNameAndType(String deviceType, int arrayIndex) {
        return dao.queryBuilder()
                .where(dao.queryBuilder()
                        .and(DiySoundEffectBeanDao.Properties.Device.eq(deviceType),
                                DiySoundEffectBeanDao.Properties.SoundEffectIndex.eq(arrayIndex)))
                .unique();
    }

    public List<DiySoundEffectBean> findAllByName(String deviceType) {
        return dao.queryBuilder()
                .where(DiySoundEffectBeanDao.Properties.Device.eq(deviceType))
                .list();
    }

    /**
     * Precondition: the row must already exist. The display name and the full JSON both come from
     * the given bean, so the name column matches the name inside the JSON.
     */
    public void updateSoundEffect(String deviceType, int arrayIndex, SoundEffectBean soundEffectBean){
        DiySoundEffectBean diySoundEffectBean = findByNameAndType(deviceType,arrayIndex);
        diySoundEffectBean.setDiyName(soundEffectBean.getSoundName());
        diySoundEffectBean.setSoundEffectBeanString(new Gson().toJson(soundEffectBean));
        update(diySoundEffectBean);
    }

    public void updateSoundSort(List<DiySoundEffectBean> list) {
        // The list is copied into an array of the same size and passed to updateInTx, so all rows
        // are written in one transaction.
        DiySoundEffectBean[] baeanArray = new DiySoundEffectBean[list.size()];
        for(int i = 0;i<list.size();i++){
            baeanArray[i] = list.get(i);
        }
        dao.updateInTx(baeanArray);
        LogUtils.logDebug("getEffectSoundSort 成功-----------------updateInTx-------------------------");
    }
}
