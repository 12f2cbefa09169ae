/*
 * Runs the favourite flow on a fixed 360x640 dp xhdpi screen. The first heart tap, made while
 * logged out, only queues LoginActivity and leaves favourite at 0. After LiveSteps.logIn, a second
 * tap sets it to 1 and switches the heart to the selected image. The favourites page (tab 0) then
 * lists the effect, and its own heart empties that list. Reopening both tabs reloads from the
 * server, which confirms the removal stuck beyond the on-screen list.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The heart of a live-tab effect asks a logged-out user to log in; logged in, it adds the
 * effect to the user's favourites on the server, the favourites tab lists it, and its heart there
 * takes it off again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavouriteJobTest {

    @Test
    public void heartAddsEffectToFavouritesAndFavouritesTabRemovesIt() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        RecyclerView atmosphere = LiveSteps.effectList(main, 1);
        // Category 1's list must have laid out both rows before row 0 is touched; heart() reads
        // laid-out children, so an empty list would throw.
        assertTrue(AppHost.runUntil(() -> atmosphere.getChildCount() == 2));

        heart(atmosphere, 0).performClick();
        // peekNextStartedActivity leaves the intent queued and compares only the target class
        // name.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        LiveSteps.logIn(main, "13800001818");
        assertTrue(LorretoApplication.getInstance().isLogin());
        // Logging in does not replay the earlier tap, so the effect is still not a favourite.
        assertEquals(0, LiveSteps.effect(atmosphere, 0).getFavorite());

        heart(atmosphere, 0).performClick();
        assertTrue(AppHost.runUntil(() -> LiveSteps.effect(atmosphere, 0).getFavorite() == 1));
        // getCreatedFromResId shows which resource the heart's background came from, which is how
        // the selected state is told apart.
        assertEquals(R.mipmap.favorites_btn_s, shadowOf(heart(atmosphere, 0).getBackground()).getCreatedFromResId());

        LiveSteps.openTab(main, 0);
        RecyclerView favourites = LiveSteps.effectList(main, 0);
        assertTrue(AppHost.runUntil(() -> favourites.getChildCount() == 1));
        assertEquals("掌声", ((TextView) favourites.getChildAt(0).findViewById(R.id.tvItem)).getText().toString());
        // ll_collect_null is the empty-favourites placeholder, hidden while the list has a row.
        assertEquals(View.GONE, main.findViewById(R.id.ll_collect_null).getVisibility());

        heart(favourites, 0).performClick();
        assertTrue(AppHost.runUntil(() -> favourites.getChildCount() == 0));

        // The server no longer holds it: the category and the favourites, as loaded anew.
        LiveSteps.openTab(main, 1);
        assertTrue(AppHost.runUntil(() -> LiveSteps.effect(atmosphere, 0).getFavorite() == 0));
        LiveSteps.openTab(main, 0);
        // A fixed wait is used here instead of runUntil, because a count of 0 is already true
        // before the reload; the second gives a wrongly returned row time to show up.
        AppHost.run(1000);
        assertEquals(0, favourites.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_collect_null).getVisibility());
    }

    /**
     * Position counts laid-out child views, not adapter positions, so it means the n-th row on
     * screen.
     */
    private static View heart(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.bt_heart);
    }
}
