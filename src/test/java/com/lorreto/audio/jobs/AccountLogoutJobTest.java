/*
 * Runs a logout through the "我的" tab's logOff button against the backend. A login by API yields a
 * token, and the main screen starts already logged in. A cancelled confirmation leaves the session
 * in place. A confirmed one switches the tab to its logged-out views, and polling the server then
 * shows the token marked as no longer valid.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorreto.audio.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Logging out on the "我的" tab: the tab turns to its logged-out look and the server drops the session.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutJobTest {

    @Test
    public void logOut() throws Exception {
        AppHost.boot();
        String token = loginByApi("13800000039");
        Activity main = startLoggedIn(token);

        tap(main, R.id.logOff);
        tapInDialog(R.id.tv_sava_dialog_cancel);
        assertTrue(isLogin());

        // The prompt stays away for half a second after a cancel.
        long later = SystemClock.elapsedRealtime() + 600;
        // Waiting until 600 ms of elapsedRealtime have passed gets beyond the half-second pause
        // with 100 ms to spare, so the next logOff tap can open the dialog again.
        waitFor(() -> SystemClock.elapsedRealtime() > later);
        tap(main, R.id.logOff);
        tapInDialog(R.id.tv_sava_dialog_confirg);
        assertFalse(isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvPleaseLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logOff).getVisibility());
        // The server is polled rather than checked once, because the session may be dropped after
        // the tab has already switched; verifyToken reports getLoseEfficacy() == 1 once it is.
        waitFor(() -> api().verifyToken(token).toBlocking().single().getData().getLoseEfficacy() == 1);
    }
}
