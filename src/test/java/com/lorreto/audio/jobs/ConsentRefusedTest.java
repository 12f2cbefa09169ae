/*
 * Boots the app the way AppStart does and refuses the privacy consent. It checks that the splash
 * finishes, that no activity follows, and that nothing is stored, so the dialog shows again on the
 * next launch.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Started as AppStart starts it, the app closes when the privacy consent is refused. In a
 * class of its own: the consent dialog stays away for 500 ms after a refusal, and the clock starts
 * again for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentRefusedTest {

    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.boot();
        Activity splash = AppHost.launch();
        // After 300 ms the consent dialog is shown, and its cancel button refuses.
        AppHost.run(300);
        AppHost.shownDialog().findViewById(R.id.tv_sava_dialog_cancel).performClick();

        assertTrue(splash.isFinishing());
        AppHost.run(1000);
        // No further activity is started after the refusal.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nothing was seeded and the dialog comes back on the next launch.
        assertEquals(true, SpUtils.get(app, "firstLogin", true));
        // No custom effects were seeded for the preset product.
        assertTrue(CustomSoundEffectDao2.getInstance().findByName("Modi").isEmpty());
    }
}
