/*
 * Runs the day's sign-in from a cold start. The first touch on the floating button, made while
 * logged out, leads to LoginActivity, where PageSteps.login signs in with the number. The second
 * touch shows the sign dialog. The test then checks the dialog's text and width, the floating
 * button's hiding, the balance held by the backend, and that closing leaves no sign dialog.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorreto.audio.jobs.PageSteps.data;
import static com.lorreto.audio.jobs.PageSteps.open;
import static com.lorreto.audio.jobs.PageSteps.otherUser;
import static com.lorreto.audio.jobs.PageSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start: the main screen's sign-in button (first logged out: the login
 * screen), then the day's sign-in with its points on the backend and the dialog that tells of them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Test
    public void signingInGivesTheDaysPoints() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        View button = main.findViewById(R.id.float_points);
        // While logged out the touch opens the login screen; open returns that activity, and the
        // login is completed there.
        PageSteps.touch(button, main.findViewById(R.id.btn_bg));
        PageSteps.login(main, open(main, LoginActivity.class), "13800000042");

        PageSteps.touch(button, main.findViewById(R.id.btn_bg));
        assertTrue(AppHost.runUntil(() -> PageSteps.shownDialog(main, "sign") != null));
        Dialog dialog = PageSteps.shownDialog(main, "sign");
        assertEquals("恭喜你获得10积分,积分可在商城兑礼品哦~", text(dialog.getWindow().getDecorView(), R.id.sign_title));
        // The dialog is 280 dp wide, converted with the screen density and rounded. For example,
        // it is 280 px at density 1.0 and 560 px at density 2.0.
        assertEquals(Math.round(280 * main.getResources().getDisplayMetrics().density), dialog.getWindow().getDecorView().getWidth());
        // Once the day's sign-in is done, the floating button is hidden.
        assertEquals(View.GONE, button.getVisibility());
        // The backend's record for this number, reached through otherUser, holds the same 10
        // points the dialog announced.
        assertEquals(10, data("api/newUser/getPersonInfo.json", "token", otherUser("13800000042"))
                .getAsJsonObject().get("pointsBalance").getAsInt());

        dialog.findViewById(R.id.close).performClick();
        // Waits for the dismissal to finish before checking that no sign dialog remains.
        AppHost.run(300);
        assertNull(PageSteps.shownDialog(main, "sign"));
    }
}
