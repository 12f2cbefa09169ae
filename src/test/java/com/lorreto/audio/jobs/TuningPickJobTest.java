package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * On the tuning tab ("音效调节") the user picks a preset, a DIY slot, and mute; the card, here a
 * "Modi" (the product with the mute row), takes each.
 */
@RunWith(RobolectricTestRunner.class)
public class TuningPickJobTest {

    @Test
    public void pickPresetDiySlotAndMute() throws Exception {
        Activity main = TuningSteps.onTuningTab("Modi", "Modi");
        StandInSoundCard card = AppHost.card();
        TextView title = main.findViewById(R.id.title);

        // Param 4 carries the effect number, 11 the DIY slot, 5 the mute state.
        TuningSteps.tapRow(main, 2);
        TuningSteps.waitForParam(card, 4, 2);
        assertEquals("流行", title.getText().toString());

        TuningSteps.tapRow(main, 9);
        TuningSteps.waitForParam(card, 11, 1);
        assertEquals("自定义1", title.getText().toString());

        TuningSteps.tapRow(main, 8);
        TuningSteps.waitForParam(card, 5, 1);
        // A second tap on the mute row clears it again. The title stays on the DIY slot because
        // mute is not an effect pick.
        TuningSteps.tapRow(main, 8);
        TuningSteps.waitForParam(card, 5, 0);
        assertEquals("自定义1", title.getText().toString());

        // The reverb switch edits the preset; the next pick asks to save it first and sends nothing.
        TuningSteps.tapRow(main, 2);
        TuningSteps.waitForParam(card, 4, 2);
        TuningSteps.page(main, 2);
        TuningSteps.tap(main, R.id.check_frag_1_3_hxkg);
        // Lets the switch's frames go out before the next pick, so the edit is in place when the
        // pick is made.
        AppHost.run(300);
        TuningSteps.tapRow(main, 1);
        Dialog ask = AppHost.shownDialog();
        assertNotNull(ask);
        assertTrue(((TextView) ask.findViewById(R.id.tv_sava_dialog_message)).getText().toString().contains("还未保存"));
        // Param 4 still reads 2 after half a second with the dialog open, which shows the pick
        // sent nothing while it waits.
        AppHost.run(500);
        assertEquals(Integer.valueOf(2), card.getParam(4));
        // Cancel drops the edit, and only the tap after it applies row 1.
        ask.findViewById(R.id.tv_sava_dialog_cancel).performClick();
        TuningSteps.tapRow(main, 1);
        TuningSteps.waitForParam(card, 4, 1);
        assertEquals("专业", title.getText().toString());
    }
}
