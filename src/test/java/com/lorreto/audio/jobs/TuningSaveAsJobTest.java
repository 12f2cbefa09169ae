/*
 * Walks one save-as from the grid, through the login screen, into the save screen and back to the
 * grid. The first tap on save opens login; only the second tap, after the login, opens the save
 * screen. The test checks that an empty name is refused. A named save must then toast success,
 * close the screen, send a frame whose first two bytes are 0x96 and 1, and leave the effect number
 * unchanged. Last, grid row 9 must show the new name and apply it.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.SaveEffectActivity;
import com.lorreto.audio.activity.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The user saves the effect in use ("另存为") into the card's slot 自定义1, with a category and
 * a name; the card gets the slot written (0x96 frames). The save asks for a login first.
 */
@RunWith(RobolectricTestRunner.class)
public class TuningSaveAsJobTest {

    @Test
    public void saveAsIntoTheCardsFirstSlot() throws Exception {
        Activity main = TuningSteps.onTuningTab("Boba II");
        StandInSoundCard card = AppHost.card();
        TuningSteps.tapRow(main, 2);
        // The test starts from effect 2, which param 4 must still hold after the save.
        TuningSteps.waitForParam(card, 4, 2);

        main.findViewById(R.id.save).performClick();
        TuningSteps.logIn(AppHost.follow(main, LoginActivity.class), "13800000015");
        main.findViewById(R.id.save).performClick();
        Activity save = AppHost.follow(main, SaveEffectActivity.class);
        assertTrue(save instanceof SaveEffectActivity);
        // Gives the save screen a second of run time before its controls are used.
        AppHost.run(1000);

        ((RadioButton) save.findViewById(R.id.rb_save_diy1)).setChecked(true);
        TuningSteps.pickCategory(save, 0);
        assertEquals("唱歌", ((TextView) save.findViewById(R.id.tv_frg6_sava_category)).getText().toString());

        // No name yet: refused.
        save.findViewById(R.id.save).performClick();
        assertEquals("音效名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(save.isFinishing());

        // Frames are counted before the named save, so the scan below only looks at frames the
        // save causes.
        int framesBefore = card.getFrames().size();
        ((TextView) save.findViewById(R.id.edit_name_frg6)).setText("我的迷幻");
        save.findViewById(R.id.save).performClick();
        assertTrue(AppHost.runUntil(() -> "设备自定义保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppHost.runUntil(save::isFinishing));
        boolean slotWritten = false;
        for (byte[] frame : card.getFrames().subList(framesBefore, card.getFrames().size())) {
            // Masking with 0xFF reads the first byte unsigned, because 0x96 is negative as a Java
            // byte; the second byte must be 1.
            slotWritten |= (frame[0] & 0xFF) == 0x96 && frame[1] == 1;
        }
        assertTrue(slotWritten);
        assertEquals(Integer.valueOf(2), card.getParam(4));

        // Back on the grid, its slot 自定义1 (row 9) is the saved effect: its name, and a tap applies
        // it as slot 1 (param 11 = 1).
        TuningSteps.tapRow(main, 0);
        // Moving to effect 0 first means the later wait on param 4 = 2 proves that the slot tap
        // sent it.
        TuningSteps.waitForParam(card, 4, 0);
        RecyclerView grid = main.findViewById(R.id.fr1_recycle);
        assertEquals("我的迷幻", ((TextView) grid.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.tvItem)).getText().toString());
        TuningSteps.tapRow(main, 9);
        TuningSteps.waitForParam(card, 4, 2);
        TuningSteps.waitForParam(card, 11, 1);
    }
}
