package com.lorreto.audio.jobs;

import android.app.Activity;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;

/**
 * The fixed pages of a "Boba sup4" pack a switch and a level into one parameter: a switch flips its
 * bit (7, or 6 for the 电音 key mode) and leaves the other bits as the card has them.
 */
@RunWith(RobolectricTestRunner.class)
public class TuningSup4PagesTest {

    @Test
    public void switchesFlipTheirBitOnly() throws Exception {
        Activity main = TuningSteps.onTuningTab("Boba sup4", "Boba sup4");
        StandInSoundCard card = AppHost.card();
        TuningSteps.tapRow(main, 2);
        TuningSteps.waitForParam(card, 6, 2);

        // 调音台: monitor, bit 7 of param 1 (its low bits: the mic dial).
        TuningSteps.page(main, 0);
        flipsBit(main, card, R.id.checkbox2, R.id.checkbox2, 1, 7);
        // 混响: the switch, bit 7 of param 30 (its low bits: the reverb volume).
        TuningSteps.page(main, 2);
        flipsBit(main, card, R.id.check_frag_1_3_hxkg, R.id.check_frag_1_3_hxkg, 30, 7);
        // 变声: the switch, bit 7 of param 27 (its low bits: the volume).
        TuningSteps.page(main, 3);
        flipsBit(main, card, R.id.toggle_ponticello, R.id.toggle_ponticello, 27, 7);
        // 电音: minor then major, bit 6 of param 29 (bit 7 the switch, the low bits the key).
        TuningSteps.page(main, 4);
        flipsBit(main, card, R.id.ditty, R.id.major, 29, 6);
        // The remote sets minor and key 5 (the switch as it is); major tapped then clears bit 6 of
        // that byte alone.
        int remote = card.getParam(29) & 0x80 | 0x45;
        card.turnRemote(29, remote);
        TuningSteps.settle(card);
        int frames = card.getFrames().size();
        TuningSteps.tap(main, R.id.major);
        TuningSteps.waitForSent(card, frames, 29);
        assertEquals(remote & 0xbf, card.getParam(29).intValue());
    }

    /** Taps the first control, then the second: the two values the card gets differ in the bit alone. */
    private static void flipsBit(Activity main, StandInSoundCard card, int first, int second, int paramNo, int bit)
            throws InterruptedException {
        TuningSteps.settle(card);
        int frames = card.getFrames().size();
        TuningSteps.tap(main, first);
        TuningSteps.waitForSent(card, frames, paramNo);
        int once = card.getParam(paramNo);
        frames = card.getFrames().size();
        TuningSteps.tap(main, second);
        TuningSteps.waitForSent(card, frames, paramNo);
        assertEquals("param " + paramNo, once ^ (1 << bit), card.getParam(paramNo).intValue());
    }
}
