/*
 * Logs an account in through the API, opens its profile from a logged-in main screen and deletes
 * the account through both prompts. It then checks the app's side: the profile screen finished,
 * the toast shown and the user logged out. It also checks the server's side, where the old token
 * reports getLoseEfficacy() of 1. Finally it returns to the 我的 tab, which must hide its
 * profile-editing entry.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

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
 * Deleting the account on the profile screen: two prompts, the server removes the account, the app logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeleteJobTest {

    @Test
    public void deleteAccount() throws Exception {
        AppHost.boot();
        String token = loginByApi("13800000139");
        Activity main = startLoggedIn(token);
        Activity edit = openProfile(main);

        tap(edit, R.id.accountOff);
        // Confirms the first prompt with its confirm button.
        tapInDialog(R.id.tv_sava_dialog_confirg);
        // The second prompt's buttons are swapped: "确定" is on the cancel side.
        assertEquals("确定", ((TextView) inDialog(R.id.tv_sava_dialog_cancel)).getText().toString());
        tapInDialog(R.id.tv_sava_dialog_cancel);
        // The profile screen closes some time after the tap, so the test waits for it instead of
        // checking at once.
        waitFor(edit::isFinishing);
        assertTrue(toasted("注销成功"));
        assertFalse(isLogin());
        assertEquals(1, api().verifyToken(token).toBlocking().single().getData().getLoseEfficacy());

        returnTo(main);
        assertEquals(View.GONE, main.findViewById(R.id.editUserMsg).getVisibility());
        // The 我的 tab shows its logged-out look, as after logging out from the tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvPleaseLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logOff).getVisibility());
    }
}
