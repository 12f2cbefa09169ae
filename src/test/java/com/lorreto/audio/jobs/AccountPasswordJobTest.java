/*
 * Registers a fresh account by phone code with password abc123, opens the profile screen logged in
 * and walks the password-change screen. It checks the screen's hints, a refused attempt where the
 * new password equals the old, and an accepted change that lands on the success screen. Confirming
 * there leads to the login screen with the session cleared and the profile screen finishing. A
 * direct API call with the old password shows the server took the change.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.BindSuccessActivity;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.activity.mine.ModifyPasswordActivity;
import com.lorreto.audio.network.ApiException;
import com.lorreto.audio.view.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorreto.audio.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Changing the password from the profile screen; the app then asks for a new login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordJobTest {

    /**
     * The id found on the screen is the PasswordEditText wrapper, so the text goes into its inner
     * field through getEtPassword(); the cast fails if id names any other view type.
     */
    private static void password(Activity screen, int id, String text) {
        ((PasswordEditText) screen.findViewById(id)).getEtPassword().setText(text);
    }

    @Test
    public void modifyPassword() throws Exception {
        AppHost.boot();
        api().sendPhoneCode("13800000033", 1, "86").toBlocking().single();
        api().phoneRegister("13800000033", code("13800000033"), "abc123", "").toBlocking().single();
        String token = loginByApi("13800000033");
        Activity edit = openProfile(startLoggedIn(token));

        // The row is hidden once the profile arrives (EditUserMessageActivity.refreshUserViews hides
        // it either way); its own click handler opens the screen.
        edit.findViewById(R.id.modifyPassword).performClick();
        ModifyPasswordActivity modify = open(edit, ModifyPasswordActivity.class);
        assertEquals("请输入新密码", String.valueOf(((PasswordEditText) modify.findViewById(R.id.edit2)).getEtPassword().getHint()));
        assertEquals("请再次输入新密码", String.valueOf(((PasswordEditText) modify.findViewById(R.id.edit3)).getEtPassword().getHint()));
        // edit1 holds the current password; with all three boxes at abc123 the new password equals
        // the old, so the screen refuses with the same-password toast and stays open.
        password(modify, R.id.edit1, "abc123");
        password(modify, R.id.edit2, "abc123");
        password(modify, R.id.edit3, "abc123");
        tap(modify, R.id.btnResetPwd);
        assertTrue(toasted("新旧密码不能相同"));

        // Only the two new-password boxes change; edit1 keeps abc123 from the first attempt, so
        // this try differs from the old password and opens the success screen.
        password(modify, R.id.edit2, "xyz789");
        password(modify, R.id.edit3, "xyz789");
        tap(modify, R.id.btnResetPwd);
        BindSuccessActivity done = open(modify, BindSuccessActivity.class);
        assertTrue(toasted("设置成功"));
        assertEquals("密码修改成功，请重新登录", text(done, R.id.tvTipTitle));

        // Confirming the success screen ends the session: the login screen opens, isLogin() turns
        // false and the profile screen opened earlier is finishing.
        tap(done, R.id.comfirm);
        open(done, LoginActivity.class);
        assertFalse(isLogin());
        assertTrue(edit.isFinishing());
        // Trying to change from abc123 again must fail with the server's wrong-original-password
        // message, showing xyz789 replaced it; a normal return reaches fail().
        try {
            api().modifyPassword(token, "abc123", "qwe456").toBlocking().single();
            fail("the old password still holds");
        } catch (ApiException e) {
            assertEquals("原密码错误", e.getMessage());
        }
    }
}
