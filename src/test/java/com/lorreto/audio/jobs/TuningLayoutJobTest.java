package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.viewauto.CustomSeekBarView;
import com.lorreto.audio.viewauto.cache.CacheUpdateUtil;
import com.lorreto.audio.viewauto.layout.ParamLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.StandInSoundCard;

import static com.lorreto.audio.jobs.DeviceSteps.CATALOGUE_CARD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A card the app knows from the backend's catalogue alone gets the tuning pages its layout
 * describes, one tab per group; the controls on them reach the card.
 */
@RunWith(RobolectricTestRunner.class)
public class TuningLayoutJobTest {

    @Test
    public void layoutPagesOfACatalogueCardReachTheCard() throws Exception {
        Activity main = TuningSteps.onTuningTabWithCatalogueCard();
        TabLayout pages = main.findViewById(R.id.frag1_tab);
        // The tab strip's first child holds one view per tab, two groups here.
        assertEquals(2, ((ViewGroup) pages.getChildAt(0)).getChildCount());
        assertEquals("音量", pages.getTabAt(0).getText().toString());
        assertEquals("音效", pages.getTabAt(1).getText().toString());
        StandInSoundCard card = AppHost.card();

        // The home preset: its effect number (param 2) goes to the card; the checked row again sends nothing.
        TuningSteps.tapRow(main, 0);
        // The home preset sends 0 for param 2.
        TuningSteps.waitForParam(card, 2, 0);
        assertEquals("原声", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // Frames are counted after the first tap; tapping the checked row again must add none.
        int frames = card.getFrames().size();
        TuningSteps.tapRow(main, 0);
        AppHost.run(500);
        assertEquals(frames, card.getFrames().size());

        // 音量: its first slider (param 0, 0..100) let go at 80 %; 音效: its slider (param 2, 0..255) at half.
        TuningSteps.drag(slider(main, "音量0"), 0.8f);
        // 80 % of the range 0..100 is 80.
        TuningSteps.waitForParam(card, 0, 80);
        TuningSteps.page(main, 1);
        SeekBar effect = slider(main, "音效2");
        TuningSteps.drag(effect, 0.5f);
        // Half of 255 is 127.5, so the bar may land on 127 or 128. The card must then get whatever
        // the bar shows.
        assertTrue(Math.abs(effect.getProgress() - 127) <= 1);
        TuningSteps.waitForParam(card, 2, effect.getProgress());
        // Then a home preset (自定义, param 2 = 0x10): the 音效 page shows its effect number, and the effect in use keeps it.
        TuningSteps.tapRow(main, 1);
        // The custom preset sends 0x10, which is 16.
        TuningSteps.waitForParam(card, 2, 0x10);
        AppHost.run(500);
        assertEquals(0x10, slider(main, "音效2").getProgress());
        // The layout's lookup of param 2 holds the same value as the slider.
        assertEquals(0x10, ParamLookup.findSoundEffectParam(2).getParamValue());
        // Paging ties no preset the card lacks, so its downloaded data stay current.
        assertFalse(CacheUpdateUtil.needsUpdate(CATALOGUE_CARD));
    }

    /** The seek bar of the layout's slider row with that name. */
    private static SeekBar slider(Activity main, String name) {
        // Searches the whole pager, so a row is found even on a page other than the one shown.
        View row = find(main.findViewById(R.id.vp_main), name);
        // The assertion message names the slider that was not found.
        assertNotNull(name, row);
        return row.findViewById(R.id.seekbar);
    }

    /**
     * Returns the first CustomSeekBarView, in depth-first order, whose top label equals the name;
     * it returns null when none does.
     */
    private static View find(View view, String name) {
        if (view instanceof CustomSeekBarView && name.equals(((TextView) view.findViewById(R.id.tvTopName)).getText().toString())) {
            return view;
        }
        // Only groups are searched further; any other view without a match ends that branch.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
