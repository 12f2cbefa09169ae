/*
 * Binds an e-mail address to an account from its profile screen and then unbinds it, checking both
 * the screens and the server's profile along the way. A malformed address is tried first. Then a
 * code is requested, the countdown is checked, and the code from AccountSteps.code is entered.
 * Unbinding goes through the change screen to a code screen where the code is typed one character
 * per box, after which the bind screen opens.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.view.View;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.BindEmailActivity;
import com.lorreto.audio.activity.mine.BindSuccessActivity;
import com.lorreto.audio.activity.mine.ChangeBindEmailActivity;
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
 * The e-mail address on the profile: bound by a code sent to it, then unbound by another.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountEmailJobTest {

    /**
     * The unbind screen's six one-character boxes in reading order; box i gets the i-th character
     * of the code.
     */
    private static final int[] BOXES = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6};

    @Test
    public void bindAndUnbindEmail() throws Exception {
        AppHost.boot();
        String token = loginByApi("13800000037");
        Activity edit = openProfile(startLoggedIn(token));
        assertEquals("未绑定", tip(edit, R.id.email));

        tap(edit, R.id.email);
        BindEmailActivity bind = open(edit, BindEmailActivity.class);
        type(bind, R.id.edit1, "xiaoming@example");
        type(bind, R.id.editCode, "123456");
        tap(bind, R.id.btncomfirm);
        // The address has nothing after the @ part but a bare name; the toast does not say which
        // of the two fields it objects to.
        assertTrue(toasted("邮箱或者验证码格式不正确"));

        type(bind, R.id.edit1, "xiaoming@example.com");
        CountDownTimerTextView timer = bind.findViewById(R.id.tvTimer);
        // The countdown stays hidden until a code is asked for.
        assertEquals(View.GONE, timer.getVisibility());
        tap(bind, R.id.tvResend);
        waitFor(timer::isReceivingCode);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // The countdown starts at 60s and is disabled while running.
        assertEquals("60s", timer.getText().toString());
        assertFalse(timer.isEnabled());
        type(bind, R.id.editCode, code("xiaoming@example.com"));
        tap(bind, R.id.btncomfirm);
        BindSuccessActivity done = open(bind, BindSuccessActivity.class);
        assertEquals("绑定成功", text(done, R.id.tvTipTitle));
        tap(done, R.id.comfirm);
        // Back on the profile screen, the email row shows the bound address.
        assertEquals("xiaoming@example.com", tip(edit, R.id.email));
        assertEquals("xiaoming@example.com", profile(token).getEmail());

        tap(edit, R.id.email);
        ChangeBindEmailActivity change = open(edit, ChangeBindEmailActivity.class);
        assertEquals("xiaoming@example.com", text(change, R.id.tvCurrentPhone));
        tap(change, R.id.btnChangePhone);
        UnBindForCodeActivity unbind = open(change, UnBindForCodeActivity.class);
        assertEquals("解除绑定邮箱", text(unbind, R.id.title));
        tap(unbind, R.id.tvTimer);
        waitForToast("验证码已发送");
        String code = code("xiaoming@example.com");
        for (int i = 0; i < 6; i++) type(unbind, BOXES[i], code.substring(i, i + 1));
        tap(unbind, R.id.btnChangePhone);
        open(unbind, BindEmailActivity.class);
        // After unbinding, the server's profile no longer holds the address.
        assertEquals("", profile(token).getEmail());
    }
}
