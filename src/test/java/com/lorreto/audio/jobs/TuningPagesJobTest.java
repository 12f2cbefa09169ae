package com.lorreto.audio.jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.view.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each of the five fixed pages of the tuning tab (调音台, 均衡, 混响, 变声, 电音) sends what the
 * user changes to the card, here the stand-in "Boba II Pro".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TuningPagesJobTest {

    @Test
    public void eachFixedPageReachesTheCard() throws Exception {
        Activity main = TuningSteps.onTuningTab("Boba II");
        StandInSoundCard card = AppHost.card();
        // On connect the card got the Boba II's own first effect, 原声 (its params 0 and 38 at 6 and 3).
        assertEquals("原声", LorretoApplication.getInstance().getCurrentSoundEffect().getSoundName());
        assertEquals(Integer.valueOf(6), card.getParam(0));
        assertEquals(Integer.valueOf(3), card.getParam(38));

        // 调音台: the monitor switch (param 6) flips.
        TuningSteps.page(main, 0);
        flips(main, card, R.id.checkbox2, 6);
        assertEquals("伴奏音量", drawn(TuningSteps.shown(main, R.id.diaScaleView3)).get(0));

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
        // Dragging band 1 to +6 (18): the value shown after the drag reaches the card.
        VerticalSeekBar band = TuningSteps.shown(main, R.id.vertical_sb1).findViewById(R.id.seekbar_vertical);
        int target = band.getProgress() == 18 ? 6 : 18;
        frames = card.getFrames().size();
        dragTo(band, target);
        TuningSteps.waitForSent(card, frames, 25);
        assertEquals(target, band.getProgress());
        assertEquals(Integer.valueOf(target), card.getParam(25));

        // 混响: the reverb switch (param 12) flips.
        TuningSteps.page(main, 2);
        // Its first reverb preset, before any effect of the grid: its five params reach the card.
        RecyclerView reverbPresets = TuningSteps.shown(main, R.id.recy_frag3);
        reverbPresets.findViewHolderForAdapterPosition(0).itemView.performClick();
        TuningSteps.waitForParam(card, 38, 21);
        assertEquals(Integer.valueOf(40), card.getParam(23));
        flips(main, card, R.id.check_frag_1_3_hxkg, 12);
        // The reverb time at half way: 30 of 0..60 (param 20).
        TuningSteps.drag((SeekBar) TuningSteps.shown(main, R.id.slide_frag_1_3_hxsc).findViewById(R.id.seekbar), 0.5f);
        TuningSteps.waitForParam(card, 20, 30);
        // 唱歌 from the grid: the ratio and volume dials show its params 22 and 23 (100, 54) on 0..100,
        // each with its own title.
        // The edits above leave 原声 unsaved: the pick asks first; the user drops them and picks again.
        TuningSteps.tapRow(main, 1);
        AppHost.shownDialog().findViewById(R.id.tv_sava_dialog_cancel).performClick();
        TuningSteps.tapRow(main, 1);
        TuningSteps.waitForParam(card, 23, 54);
        assertEquals(Arrays.asList("混响比例", "100", "0", "100"), drawn(TuningSteps.shown(main, R.id.scale_frag_1_3_hxbl)));
        assertEquals(Arrays.asList("混响音量", "54", "0", "100"), drawn(TuningSteps.shown(main, R.id.scale_frag_1_3_hxyl)));

        // 变声: the voice change switch (param 15) flips.
        TuningSteps.page(main, 3);
        flips(main, card, R.id.toggle_ponticello, 15);
        assertEquals(Arrays.asList("变声音量", String.valueOf(card.getParam(16)), "0", "100"),
                drawn(TuningSteps.shown(main, R.id.scale_frag_1_4_bsyl)));
        // The pitch dial (-12..12) turned fully left, then 130 of its 250 degrees right, stops at
        // the centre: pitch 0, sent as 12 (param 17).
        TuningSteps.settle(card);
        frames = card.getFrames().size();
        turn(TuningSteps.shown(main, R.id.scale_frag_1_4_bsdj), 5, -270, 130);
        TuningSteps.waitForSent(card, frames, 17);
        assertEquals(Integer.valueOf(12), card.getParam(17));
        // Turned back slowly, 20 degrees in half-degree moves: the pitch it then shows, -2, is sent
        // as 10.
        TuningSteps.settle(card);
        frames = card.getFrames().size();
        turn(TuningSteps.shown(main, R.id.scale_frag_1_4_bsdj), 0.5, -20);
        TuningSteps.waitForSent(card, frames, 17);
        assertEquals(Integer.valueOf(10), card.getParam(17));

        // 电音: minor, then major key (param 18: 1 minor, 0 major, as the card reports them).
        TuningSteps.page(main, 4);
        TuningSteps.shown(main, R.id.ditty).performClick();
        TuningSteps.waitForParam(card, 18, 1);
        TuningSteps.shown(main, R.id.major).performClick();
        TuningSteps.waitForParam(card, 18, 0);
        // Another effect, its 电音 switched on (param 14), minor key and the fourth key (param 19),
        // then the page's preset restored: major and the first key again, the switch left on.
        TuningSteps.tapRow(main, 0);
        flips(main, card, R.id.toggle1, 14);
        TuningSteps.shown(main, R.id.ditty).performClick();
        RecyclerView keys = TuningSteps.shown(main, R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> keys.findViewHolderForAdapterPosition(3) != null));
        keys.findViewHolderForAdapterPosition(3).itemView.performClick();
        TuningSteps.waitForParam(card, 19, 3);
        ((View) keys.getParent()).findViewById(R.id.tvRecover).performClick();
        AppHost.shownDialog().findViewById(R.id.tv_sava_dialog_confirg).performClick();
        TuningSteps.waitForParam(card, 19, 0);
        TuningSteps.settle(card);
        assertEquals(Integer.valueOf(0), card.getParam(18));
        assertEquals(Integer.valueOf(1), card.getParam(14));
    }

    /** Drags the thumb of a vertical bar (EQ band) to the progress and lets go, as a finger does. */
    private static void dragTo(VerticalSeekBar bar, int progress) {
        float x = bar.getWidth() / 2f;
        float from = (bar.getMax() - bar.getProgress()) * bar.getHeight() / (float) bar.getMax();
        float to = (bar.getMax() - progress + 0.5f) * bar.getHeight() / bar.getMax();
        TuningSteps.swipe(bar, x, from, to);
    }

    /** A finger put on a dial at radius width/3 below its centre, turned by each sweep (degrees, + clockwise) in moves of step degrees, then lifted. */
    private static void turn(View dial, double step, int... sweeps) {
        int cx = dial.getWidth() / 2, cy = dial.getHeight() / 2, r = dial.getWidth() / 3;
        long t = SystemClock.uptimeMillis();
        double a = 90;
        float x = cx, y = cy + r;
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int sweep : sweeps) {
            for (int i = 0; i < Math.abs(sweep) / step; i++) {
                a += Math.signum(sweep) * step;
                x = cx + r * (float) Math.cos(Math.toRadians(a));
                y = cy + r * (float) Math.sin(Math.toRadians(a));
                dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts the view draws, in order; a dial draws its title, its value and its scale's two ends. */
    private static List<String> drawn(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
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
