/*
 * Covers playing a special effect from the live tab. A tap on the first effect of category 1
 * fetches its clip into the special-effect directory, shows the play bar with its name, and stores
 * one play record. The bar hides again when the clip ends. The player button's popup then holds a
 * volume slider, which is dragged to 0. A tap on the second effect must then bring the muted toast
 * and leave the player button selected.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.ObjListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on a special effect of a live-tab category fetches its clip from the server and
 * plays it on the phone with a play bar, counting the play; with the effect volume turned down to 0
 * the app says the effects are muted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpecialPlayJobTest {

    @Test
    public void tappedEffectClipIsFetchedAndPlayed() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        RecyclerView atmosphere = LiveSteps.effectList(main, 1);
        // Waits until category 1 shows both of its effects before tapping.
        assertTrue(AppHost.runUntil(() -> atmosphere.getChildCount() == 2));

        atmosphere.getChildAt(0).performClick();
        View bar = main.findViewById(R.id.ll_play_bar);
        assertTrue(AppHost.runUntil(() -> bar.getVisibility() == View.VISIBLE));
        assertEquals("掌声", ((TextView) main.findViewById(R.id.play_name)).getText().toString());
        // The fetched clip is saved under the effect's name in the special-effect directory and is
        // not empty.
        assertTrue(new File(AppConfig.SPECIAL_EFFECT_DIR, "掌声.mp3").length() > 0);
        // Exactly one play has been counted, with type 2 and the tapped effect's id.
        List<ObjListBean> plays = DatabaseManager.getInstance().selectPalyTimes();
        assertEquals(1, plays.size());
        assertEquals(2, plays.get(0).getType());
        assertEquals(LiveSteps.effect(atmosphere, 0).getId(), plays.get(0).getId());
        // The clip lasts 2 s.
        assertTrue(AppHost.runUntil(() -> bar.getVisibility() == View.GONE));

        // The effect volume slid down to 0, then a tap: the clip plays muted and the app says so.
        main.findViewById(R.id.player).performClick();
        // The player button opens a popup; the latest popup window is the one holding the volume
        // slider.
        AppHost.run(300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SeekBar volume = popup.getContentView().findViewById(R.id.seek_play);
        long t = SystemClock.uptimeMillis();
        // The slider is pressed at its centre, moved to x = 0 and released there, which drags it
        // to its lowest value of 0.
        volume.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, volume.getWidth() / 2f, volume.getHeight() / 2f, 0));
        volume.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 0, volume.getHeight() / 2f, 0));
        volume.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, volume.getHeight() / 2f, 0));
        assertEquals(0, volume.getProgress());
        // Gives the volume change a second to apply before the next effect is tapped.
        AppHost.run(1000);
        atmosphere.getChildAt(1).performClick();
        AppHost.run(300);
        assertEquals("当前处于静音状态，在右上角开启特效声音", ShadowToast.getTextOfLatestToast());
        // After the muted tap, the player button is left selected.
        assertTrue(main.findViewById(R.id.player).isSelected());
    }
}
