/*
 * Follows a first launch from the splash screen to the main screen. About 300 ms after the start,
 * the consent dialog must show "agree" and "exit"; agreeing moves to MainActivity, closes the
 * splash and seeds the local tables. The seed is checked as 8 custom and 3 DIY presets for each of
 * three products, local rows per product, default sounds and a current effect. The test then
 * deletes one custom preset and launches again. The full seed must come back with no extra rows.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.MainActivity;
import com.lorreto.audio.dao2.CustomSoundEffectDao2;
import com.lorreto.audio.dao2.DefaultSoundDao;
import com.lorreto.audio.dao2.DiySoundEffectDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.utils.InstallationIdHelper;
import com.lorreto.audio.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lorreto.audio.jobs.StartupSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * First launch: the privacy consent, the local data seeded for each product, then the main
 * screen (started as AppStart starts it); a later launch that finds the seed incomplete.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchJobTest {

    @Test
    public void consentSeedsLocalDataAndOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.boot();
        Activity splash = AppHost.launch();
        // 300 ms gives the splash time to put up the consent dialog before shownDialog reads it.
        AppHost.run(300);
        Dialog consent = AppHost.shownDialog();
        assertEquals("同意", text(consent.findViewById(R.id.tv_sava_dialog_confirg)));
        assertEquals("退出应用", text(consent.findViewById(R.id.tv_sava_dialog_cancel)));
        consent.findViewById(R.id.tv_sava_dialog_confirg).performClick();

        assertTrue(AppHost.follow(splash, MainActivity.class) instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertEquals(false, SpUtils.get(app, "firstLogin", true));
        // The stored deviceId is the installation id read as base 16, so an id of "ff" would be
        // stored as 255; an id that is not hex makes parseLong throw and fails the test.
        assertEquals(Long.parseLong(InstallationIdHelper.getInstallationId(app), 16), SpUtils.get(app, "deviceId", 0L));
        for (String product : new String[]{"Modi", "Boba sup4", "Boba II"}) {
            assertEquals(8, CustomSoundEffectDao2.getInstance().findByName(product).size());
            assertEquals(3, DiySoundEffectDao.getInstance().findAllByName(product).size());
        }
        // Each product has its own lookup, keyed by a string id, so each seed table is checked
        // separately.
        assertNotNull(DatabaseManager.getInstance().selectLocalByID("0"));
        assertNotNull(DatabaseManager.getInstance().selectLocalByIDForBoba2("7"));
        assertNotNull(DatabaseManager.getInstance().selectLocalByIDForBoba4("0"));
        assertFalse(DefaultSoundDao.getInstance().findAllByName("Boba Mini Pro").isEmpty());
        assertNotNull(LorretoApplication.getInstance().getCurrentSoundEffect());

        // A later launch finds a custom preset missing and seeds all of them again.
        CustomSoundEffectDao2.getInstance().delete(CustomSoundEffectDao2.getInstance().findByName("Modi").get(0));
        AppHost.launch();
        // 24 is 3 products × 8 presets; getting exactly 24 and not 31 shows the seed replaced the
        // existing rows instead of adding to them.
        assertEquals(24, CustomSoundEffectDao2.getInstance().loadAll().size());
        assertEquals(8, CustomSoundEffectDao2.getInstance().findByName("Modi").size());
    }
}
