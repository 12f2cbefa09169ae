package com.lorreto.audio.jobs;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.preset.data.boba2.SoundEffectFactory;
import com.lorreto.audio.utils.SoundEffectChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules the tuning tab rests on: which product a connected card's Bluetooth name stands for (the tab
 * is built per product), and when an edited effect counts as unsaved (the tab then asks before
 * another effect replaces it).
 */
@RunWith(RobolectricTestRunner.class)
public class TuningRulesTest {

    @Test
    public void bluetoothNamesStandForTheirProduct() {
        LorretoApplication app = LorretoApplication.getInstance();
        // Pairs of {Bluetooth name, expected product}. A name known to no product gives "".
        String[][] names = {{"Boba II Pro", "Boba II"}, {"Boba II Pro_声卡", "Boba II"}, {"Boba Mini Pro_声卡", "Boba Mini Pro"},
                {"Boba sup4", "Boba sup4"}, {"Modi", "Modi"}, {"Unknown Speaker", ""}};
        for (String[] name : names) {
            app.saveLastDevice(name[0]);
            // The Bluetooth name is the failure message, so a failing row names itself.
            assertEquals(name[0], name[1], app.getProductName());
        }
    }

    @Test
    public void anEditedEffectIsUnsavedExceptTheElectroPreset() throws Exception {
        LorretoApplication app = LorretoApplication.getInstance();
        app.saveLastDevice("Boba II Pro");
        // A device with no edited effect counts as matched.
        assertTrue(SoundEffectChecker.isPresetMatched());

        // Only the groups between the first and the last are compared: the mixer (group 0) is not part of an effect.
        app.applySoundEffect(new SoundEffectFactory().buildSoundEffect(2), false);
        // An edit in group 0 (the mixer) leaves the effect matched.
        app.getCurrentSoundEffect().getGroupList().get(0).getParamList().get(0).setParamValue(1);
        assertTrue(SoundEffectChecker.isPresetMatched());
        // An edit in group 2 makes it unsaved.
        app.getCurrentSoundEffect().getGroupList().get(2).getParamList().get(0).setParamValue(0);
        assertFalse(SoundEffectChecker.isPresetMatched());

        // The 电音 preset (effect number 8) is never held back.
        app.applySoundEffect(new SoundEffectFactory().buildSoundEffect(8), false);
        // The same edit on effect 8 still counts as matched.
        app.getCurrentSoundEffect().getGroupList().get(2).getParamList().get(0).setParamValue(1);
        assertTrue(SoundEffectChecker.isPresetMatched());

        // After the user dropped the edit, nothing is held back either.
        app.applySoundEffect(new SoundEffectFactory().buildSoundEffect(2), false);
        app.getCurrentSoundEffect().getGroupList().get(2).getParamList().get(0).setParamValue(0);
        // Clearing the unsaved effect stands for the user dropping the edit.
        app.setUnsavedSoundEffect(null);
        assertTrue(SoundEffectChecker.isPresetMatched());
    }
}
