/*
 * Checks the live tab on a fixed 360x640 dp xhdpi screen, once the device is connected and three
 * tabs exist: favourites plus the two server categories. It checks the grid's 8 effects, the tab
 * labels, the empty favourites page and the looped banner. Tapping a grid effect should make it
 * the title and push the effect's parameters to AppHost's card; a repeat tap on the current effect
 * must add no 0x94-headed frame. A final tap on the voice-change effect checks that it stays
 * current with its own param 4.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.Frag5Adapter1;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live tab ("一键直播", the first tab) as the app opens on it: the quick-effect grid, the
 * favourites and server category tabs, the banner; a tap on a grid effect makes it current and sends
 * it to the device, a tap on the effect already current sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveHomeJobTest {

    @Test
    public void liveTabShowsGridCategoriesBannerAndAppliesTappedEffect() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        // The first child of tab_f5 is the strip that holds the tab views, so its child count is
        // the number of tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_f5)).getChildAt(0);
        assertTrue(AppHost.runUntil(() -> BluetoothConnectionManager.getInstance().isConnected() && tabs.getChildCount() == 3));
        // The extra second lets the first frames and the banner load settle before any counts are
        // read.
        AppHost.run(1000);

        RecyclerView grid = main.findViewById(R.id.recycler1);
        assertEquals(8, grid.getChildCount());
        assertEquals("唱歌", ((TextView) grid.getChildAt(1).findViewById(R.id.tvItem)).getText().toString());
        assertEquals("收藏特效", text(tabs.getChildAt(0)));
        assertEquals("气氛", text(tabs.getChildAt(1)));
        assertEquals("搞笑", text(tabs.getChildAt(2)));
        // Logged out, the favourites page is empty and no screen is put over the main one.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_collect_null).getVisibility());
        // getNextStartedActivity removes the intent it returns; null here means nothing, such as
        // the login screen, was started on its own.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Two banners, looped as B A B A, showing the first.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.vp_banner)).getChildAt(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.vp_banner).getVisibility());
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals(1, banner.getCurrentItem());
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());

        // The effect is taken from the adapter's data so its parameter values can be compared with
        // the card's; the view only holds its label.
        SoundEffectBean singing = ((Frag5Adapter1) grid.getAdapter()).getData().get(1);
        grid.getChildAt(1).performClick();
        AppHost.run(2000);
        assertEquals("唱歌", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // Group 0 is skipped, since the card's mixer follows the user's stored values and not the
        // effect's.
        for (int group = 1; group < singing.getGroupList().size(); group++) {
            for (ParamsModelBean p : singing.getGroupList().get(group).getParamList()) {
                assertEquals("param " + p.getParamNo(), Integer.valueOf(p.getParamValue()), AppHost.card().getParam(p.getParamNo()));
            }
        }

        // Only frames after this count are inspected, so the check covers just what the repeat tap
        // sent; other frame types may still appear.
        int frames = AppHost.card().getFrames().size();
        grid.getChildAt(1).performClick();
        AppHost.run(1000);
        for (byte[] frame : AppHost.card().getFrames().subList(frames, AppHost.card().getFrames().size())) {
            assertTrue(frame[0] != (byte) 0x94);
        }

        // 魔兽音 (a voice-change effect) stays current and on the card (param 4 = 5, not 萝莉音's 6).
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("魔兽音".equals(((TextView) grid.getChildAt(i).findViewById(R.id.tvItem)).getText().toString())) {
                grid.getChildAt(i).performClick();
            }
        }
        AppHost.run(2000);
        assertEquals("魔兽音", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals(Integer.valueOf(5), AppHost.card().getParam(4));
    }

    /**
     * Returns the text of the first direct TextView child and null if there is none; nested text
     * views are not searched, and a tab that is not a ViewGroup throws ClassCastException.
     */
    private static String text(View tab) {
        for (int i = 0; i < ((ViewGroup) tab).getChildCount(); i++) {
            if (((ViewGroup) tab).getChildAt(i) instanceof TextView) {
                return ((TextView) ((ViewGroup) tab).getChildAt(i)).getText().toString();
            }
        }
        return null;
    }
}
