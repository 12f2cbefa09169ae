/*
 * Replaces the bound phone number from the profile screen. The number's row opens the change
 * screen, which leads to an unbind screen that wants the code sent to the bound number, typed one
 * digit per box. Once the code passes, a bind screen takes a new number and its own code, and its
 * success screen closes back to the profile. At the end both the profile row and the server's
 * username show the new number; between unbinding and binding the username reads empty.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.BindPhoneActivity;
import com.lorreto.audio.activity.mine.BindSuccessActivity;
import com.lorreto.audio.activity.mine.ChangeBindPhoneActivity;
import com.lorreto.audio.activity.mine.UnBindForCodeActivity;
import com.lorreto.audio.view.CountDownTimerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorreto.audio.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The phone number on the profile: the bound one is unbound by a code sent to it, then a
 * new one is bound by its own code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPhoneJobTest {

    /**
     * The six one-character boxes of the unbind screen in reading order; digit i of the code goes
     * into BOXES[i].
     */
    private static final int[] BOXES = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6};

    @Test
    public void changePhone() throws Exception {
        AppHost.boot();
        String token = loginByApi("13800000036");
        Activity edit = openProfile(startLoggedIn(token));
        assertEquals("13800000036", tip(edit, R.id.phoneNumber));

        tap(edit, R.id.phoneNumber);
        ChangeBindPhoneActivity change = open(edit, ChangeBindPhoneActivity.class);
        assertEquals("+86 13800000036", text(change, R.id.tvCurrentPhone));
        tap(change, R.id.btnChangePhone);
        UnBindForCodeActivity unbind = open(change, UnBindForCodeActivity.class);
        assertEquals("解除绑定手机号", text(unbind, R.id.title));
        tap(unbind, R.id.tvTimer);
        waitForToast("验证码已发送");
        assertFalse(unbind.findViewById(R.id.tvTimer).isEnabled());

        String code = code("13800000036");
        // Only five digits are typed, so the confirm tap must be refused with the correct-code
        // toast; for a code 123456 the boxes hold 1 to 5 and the sixth is still empty.
        for (int i = 0; i < 5; i++) type(unbind, BOXES[i], code.substring(i, i + 1));
        tap(unbind, R.id.btnChangePhone);
        assertTrue(toasted("请输入正确的验证码"));
        // substring(5) supplies the last digit, filling all six boxes so the next tap passes and
        // opens the bind screen.
        type(unbind, BOXES[5], code.substring(5));
        tap(unbind, R.id.btnChangePhone);
        BindPhoneActivity bind = open(unbind, BindPhoneActivity.class);
        // After unbinding, the server's profile has an empty username for this account.
        assertEquals("", profile(token).getUsername());

        type(bind, R.id.editPhone, "13900000036");
        tap(bind, R.id.tvResend);
        CountDownTimerTextView timer = bind.findViewById(R.id.tvTimer);
        // Waiting on isReceivingCode lets the code request for the new number start before the
        // timer is read, and its text then begins at 60s.
        waitFor(timer::isReceivingCode);
        assertEquals("60s", timer.getText().toString());
        type(bind, R.id.editCode, code("13900000036"));
        tap(bind, R.id.btncomfirm);
        BindSuccessActivity done = open(bind, BindSuccessActivity.class);
        assertEquals("绑定成功", text(done, R.id.tvTipTitle));
        tap(done, R.id.comfirm);
        assertTrue(done.isFinishing());

        // The profile screen opened at the start shows the new number without being reopened, and
        // the server's profile agrees.
        assertEquals("13900000036", tip(edit, R.id.phoneNumber));
        assertEquals("13900000036", profile(token).getUsername());
    }
}
