/*
 * Covers a later launch's splash. The first run reaches the main screen, and drainStarted takes
 * the intents started so far, so each later check sees only what the new splash starts. One launch
 * waits through the countdown and taps skip, which leads to MainActivity. Another launch taps the
 * ad, which sends a view intent for the stored link. Waiting 3.5 s afterwards proves that the
 * countdown starts nothing once the ad has closed the splash.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lorreto.audio.jobs.StartupSteps.backend;
import static com.lorreto.audio.jobs.StartupSteps.drainStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On later launches the splash shows the server's ad with a skip countdown; skip opens the
 * main screen, a tap on the ad opens its link instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdJobTest {

    @Test
    public void laterLaunchShowsTheAdCountsDownAndSkipsOrFollowsItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.boot();
        // A first run to the main screen stores the server's ad, which the later launches show.
        AppHost.startToMain();
        drainStarted();

        Activity splash = AppHost.launch();
        TextView skip = splash.findViewById(R.id.tvSkip);
        // The skip label counts down the seconds in brackets, first 2 and then 1.
        assertTrue(AppHost.runUntil(() -> "跳过(2)".contentEquals(skip.getText())));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ivAd).getVisibility());
        // The ad image address sits under the backend's base URL, and both it and the link are
        // kept in shared preferences.
        assertEquals(backend().getBaseUrl() + "files/ad/start.png", SpUtils.get(app, "startPage", ""));
        assertEquals("https://webapp.example/index", SpUtils.get(app, "startPageJumpUrl", ""));
        // The countdown, not the 1.5 s no-ad timer, decides when the ad ends.
        assertTrue(AppHost.runUntil(() -> "跳过(1)".contentEquals(skip.getText())));
        assertFalse(splash.isFinishing());
        skip.performClick();
        // Skipping finishes the splash and starts MainActivity at once.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Next launch: a tap on the ad opens its link and closes the splash; the countdown then opens nothing.
        Activity again = AppHost.launch();
        View ad = again.findViewById(R.id.ivAd);
        assertTrue(AppHost.runUntil(() -> ad.getVisibility() == View.VISIBLE));
        ad.performClick();
        // The ad opens its stored link as an ACTION_VIEW intent.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://webapp.example/index", link.getDataString());
        assertTrue(again.isFinishing());
        // 3.5 s outlasts the countdown, yet no activity is started once the ad has closed the
        // splash.
        AppHost.run(3500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
