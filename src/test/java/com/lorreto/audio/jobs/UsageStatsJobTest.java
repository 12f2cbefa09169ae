/*
 * Follows two app launches through the stats upload, using StartupSteps for tabs, login and the
 * backend's counters. Before each launch the test taps main-screen tabs, stores a play-time row
 * and takes a snapshot of the backend's stats, which grew then compares against. Logged out, the
 * launch sends the page view and fills in the guest uuid from the reply, while the play-time row
 * stays in place. Logged in, the page views and play times go out, and the local play times and
 * the stored page views are emptied.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.utils.DateUtils;
import com.lorreto.audio.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.lorreto.audio.jobs.StartupSteps.backend;
import static com.lorreto.audio.jobs.StartupSteps.grew;
import static com.lorreto.audio.jobs.StartupSteps.logIn;
import static com.lorreto.audio.jobs.StartupSteps.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Later launches send the page views counted on the main screen and the play times the
 * database holds; the play times only with a login.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageStatsJobTest {

    @Test
    public void laterLaunchesUploadPageViewsAndLoggedInPlayTimes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.boot();
        Activity main = AppHost.startToMain();
        tapTab(main, 2);
        DatabaseManager.getInstance().insterOrUpdatePlayTime(5, 2);
        // Clears the stored guest uuid, so the test can see the launch fill it in.
        SpUtils.put(app, "no_login_user_uuid", "");
        Map<String, Integer> before = backend().stats();

        // Logged out: the page views go, with the guest uuid the server hands back; the play times wait.
        AppHost.launch();
        // Tab 2, tapped before this launch, must show up as page 1104.
        assertTrue(AppHost.runUntil(() -> grew(before, "page 1104", 1)));
        assertTrue(AppHost.runUntil(() -> !"".equals(SpUtils.get(app, "no_login_user_uuid", ""))));
        assertEquals(1, DatabaseManager.getInstance().selectPalyTimes().size());
        // The play-time row is still in the database, and use type 2 is checked with a growth of
        // 0.
        assertTrue(grew(before, "use type 2", 0));

        logIn("13800000017");
        // The stored login date must lie within the last minute.
        assertTrue(System.currentTimeMillis() - DateUtils.parseDate((String) SpUtils.get(app, "user_login_data", "")).getTime() < 60000);
        tapTab(main, 1);
        tapTab(main, 3);
        // The same play-time call as before; after this launch use type 2 must grow by 2.
        DatabaseManager.getInstance().insterOrUpdatePlayTime(5, 2);
        Map<String, Integer> later = backend().stats();
        AppHost.launch();
        assertTrue(AppHost.runUntil(() -> grew(later, "page 1103", 1) && grew(later, "page 1105", 1)
                && grew(later, "use type 2", 2)));
        // Once uploaded, the play times are removed from the database and the stored page views
        // are emptied.
        assertTrue(AppHost.runUntil(() -> DatabaseManager.getInstance().selectPalyTimes().isEmpty()));
        assertEquals("", SpUtils.get(app, "page_view_info", ""));
    }
}
