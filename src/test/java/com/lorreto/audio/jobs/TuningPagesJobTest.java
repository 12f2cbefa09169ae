package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;

/**
 * Job 13: each of the five fixed pages of the tuning tab (调音台, 均衡, 混响, 变声, 电音) sends what the
 * user changes to the card, here the stand-in "Boba II Pro".
 */
@RunWith(RobolectricTestRunner.class)
public class TuningPagesJobTest {

    @Test
    public void job13_eachFixedPageReachesTheCard() throws Exception {
        Activity main = TuningSteps.onTuningTab("Boba II");
        StandInSoundCard card = AppHost.card();

        // 调音台: the monitor switch (param 6) flips.
        TuningSteps.page(main, 0);
        flips(main, card, R.id.checkbox2, 6);

        // 均衡: the first EQ preset sends the ten bands (params 25..34).
        TuningSteps.page(main, 1);
        TuningSteps.settle(card);
        int frames = card.getFrames().size();
        RecyclerView eqPresets = TuningSteps.shown(main, R.id.recy_frag2);
        eqPresets.findViewHolderForAdapterPosition(0).itemView.performClick();
        TuningSteps.waitForSent(card, frames, 25);
        TuningSteps.waitForSent(card, frames, 34);
        // Saving the bands as a preset needs a name.
        TuningSteps.shown(main, R.id.sava_to_preinstall).performClick();
        AppHost.shownDialog().findViewById(R.id.tv_sava_dialog_confirg).performClick();
        assertEquals("请输入音效名称", ShadowToast.getTextOfLatestToast());
        AppHost.shownDialog().findViewById(R.id.tv_sava_dialog_cancel).performClick();

        // 混响: the reverb switch (param 12) flips.
        TuningSteps.page(main, 2);
        flips(main, card, R.id.check_frag_1_3_hxkg, 12);

        // 变声: the voice change switch (param 15) flips.
        TuningSteps.page(main, 3);
        flips(main, card, R.id.toggle_ponticello, 15);

        // 电音: major, then minor key (param 18; the 电音 preset this tab puts on has it at 0).
        TuningSteps.page(main, 4);
        TuningSteps.shown(main, R.id.major).performClick();
        TuningSteps.waitForParam(card, 18, 1);
        TuningSteps.shown(main, R.id.ditty).performClick();
        TuningSteps.waitForParam(card, 18, 0);
    }

    /** Taps the switch; the card gets the parameter flipped (0 / 1). */
    private static void flips(Activity main, StandInSoundCard card, int switchId, int paramNo) throws InterruptedException {
        TuningSteps.settle(card);
        Integer before = card.getParam(paramNo);
        int frames = card.getFrames().size();
        TuningSteps.tap(main, switchId);
        TuningSteps.waitForSent(card, frames, paramNo);
        assertEquals(before == null || before == 0 ? 1 : 0, card.getParam(paramNo).intValue());
    }
}
