/*
 * Seeds the Boba sup4 presets through Boba4PresetInit and reads them back from three stores: the
 * local effect rows from DatabaseManager, the custom-effect row from DiySoundEffectDao, and the
 * preinstall lists from PreferenceStore. Each is compared with what the boba4 factories build. The
 * test then selects Boba sup4 as the last device and has SoundEffectSender turn the stored singing
 * effect into chunks, checking the chunk size limit and the order and values of the joined
 * parameter list.
 */
package com.lorreto.audio.preset;

import com.google.gson.Gson;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bean.SoundParameterListBean;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.params.build.SoundEffectSender;
import com.lorreto.audio.preset.data.boba4.DefaultValueFactory4;
import com.lorreto.audio.preset.data.boba4.SoundEffectFactory;
import com.lorreto.audio.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The "Boba sup4" presets built by the joined boba4 factories reach the database and preferences,
 * and SoundEffectSender builds its parameter list for the device from them.
 */
@RunWith(RobolectricTestRunner.class)
public class Boba4PresetTest {

    @Test
    public void seededPresetsGiveTheSenderItsValues() {
        // Must run first, because every read below depends on the rows and preferences it writes.
        Boba4PresetInit.initPresets();

        // Local effects: one row per name, each holding the factory's effect.
        SoundEffectBean singing = new Gson().fromJson(
                DatabaseManager.getInstance().selectLocalByIDForBoba4("1").getSoundEffectStr(), SoundEffectBean.class);
        // Compared as Gson JSON strings, so every field of the effect must survive the database
        // round trip, not only its groups.
        assertEquals(new Gson().toJson(new SoundEffectFactory().createSoundEffect(1)), new Gson().toJson(singing));
        // The row for the last name index, soundNames.length - 1, must also exist, so the seeding
        // has to cover the whole name list.
        assertNotNull(DatabaseManager.getInstance().selectLocalByIDForBoba4(String.valueOf(SoundEffectFactory.soundNames.length - 1)));
        assertEquals("自定义1", DiySoundEffectDao.getInstance().findByNameAndType("Boba sup4", 1).getDiyName());

        // Preinstall lists come from DefaultValueFactory4.
        PresuppositionValueBean preinstall = PreferenceStore.getPreinstallBoba4();
        assertNotNull(preinstall);
        // get(3) is the fourth entry of the preinstall data, and its list must be as long as the
        // one the factory builds.
        List<PresuppositionValueBean.DataBean.AppSoundDtoListBean> voiceChanger = preinstall.getData().get(3).getAppSoundDtoList();
        assertEquals(new DefaultValueFactory4().buildPresuppositionValue().getData().get(3).getAppSoundDtoList().size(), voiceChanger.size());
        assertEquals("魔兽音", voiceChanger.get(1).getSoundName());
        Map<Integer, Integer> monster = new LinkedHashMap<>();
        // Keyed by paramNo, so if a paramNo repeats, its last value wins.
        for (SoundParameterListBean p : voiceChanger.get(1).getSoundParameterList()) {
            monster.put(p.getParamNo(), p.getParamValue());
        }
        assertEquals(Integer.valueOf(228), monster.get(27));
        assertEquals(Integer.valueOf(71), monster.get(28));

        // The sender's list for the device: the effect number first, groups 1 to 5 without
        // param 6, then the stored default parameters.
        LorretoApplication.getInstance().saveLastDevice("Boba sup4");
        // The device is saved just above so that the sender builds its list for Boba sup4.
        ArrayList<ArrayList<ParamsModelBean>> chunks = new SoundEffectSender().buildParams(singing, true, false);
        List<ParamsModelBean> sent = new ArrayList<>();
        for (ArrayList<ParamsModelBean> chunk : chunks) {
            // No chunk may hold more than 19 parameters. The chunks are then joined in order to
            // check the flat list.
            assertFalse(chunk.size() > 19);
            sent.addAll(chunk);
        }
        // The first entry is param 6 carrying the effect number, which is 1 for the singing effect
        // read above.
        assertEquals(6, sent.get(0).getParamNo());
        assertEquals(1, sent.get(0).getParamValue());
        Map<Integer, Integer> values = new LinkedHashMap<>();
        // Skips the first entry and the last six, which are the stored defaults, leaving the group
        // parameters. Param 6 must not appear again among them.
        for (ParamsModelBean p : sent.subList(1, sent.size() - 6)) {
            assertFalse(p.getParamNo() == 6);
            values.put(p.getParamNo(), p.getParamValue());
        }
        assertEquals(Integer.valueOf(95), values.get(10));
        assertEquals(Integer.valueOf(201), values.get(30));
        assertEquals(Integer.valueOf(17), values.get(35));
        assertEquals(Integer.valueOf(0), values.get(29));
        Map<Integer, Integer> defaults = new LinkedHashMap<>();
        // The last six entries are the stored defaults; four of their paramNos are checked.
        for (ParamsModelBean p : sent.subList(sent.size() - 6, sent.size())) {
            defaults.put(p.getParamNo(), p.getParamValue());
        }
        assertEquals(Integer.valueOf(6), defaults.get(0));
        assertEquals(Integer.valueOf(100), defaults.get(2));
        assertEquals(Integer.valueOf(65), defaults.get(4));
        assertEquals(Integer.valueOf(25), defaults.get(5));
    }
}
