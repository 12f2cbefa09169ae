/*
 * Checks that the "我的" tab shows the server's nickname, then edits three fields on the profile
 * screen. Nickname and sex are changed through dialogs. The signature is changed on its own
 * screen, whose result is handed back by deliverResult. Going back to the tab shows the new
 * values, and the server's profile confirms nickname, sex and signature.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.widget.EditText;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.SpecialSignActivity;
import com.lorreto.audio.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorreto.audio.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profile: the "我的" tab shows it; nickname, sex and signature are edited on the
 * profile screen and the tab shows them on return.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileJobTest {

    /**
     * The text field inside the dialog now shown, looked up by R.id.edit; the nickname dialog's
     * input is reached this way.
     */
    private static EditText dialogEdit() {
        return (EditText) inDialog(R.id.edit);
    }

    @Test
    public void viewAndEditProfile() throws Exception {
        AppHost.boot();
        String token = loginByApi("13800000034");
        Activity main = startLoggedIn(token);
        assertEquals(profile(token).getNickname(), text(main, R.id.userName));
        Activity edit = openProfile(main);
        assertEquals("13800000034", tip(edit, R.id.phoneNumber));

        tap(edit, R.id.nikcName);
        // One character is under the two-to-sixteen range, so the dialog must refuse with a toast
        // and stay open for the next setText.
        dialogEdit().setText("a");
        tapInDialog(R.id.tvRight);
        assertTrue(toasted("昵称个数为2-16个字符"));
        dialogEdit().setText("小明");
        tapInDialog(R.id.tvRight);
        // The row's tip is polled because it may change only after the tap has returned.
        waitFor(() -> tip(edit, R.id.nikcName).equals("小明"));
        assertTrue(toasted("修改成功"));

        tap(edit, R.id.sex);
        tapInDialog(R.id.rl_sex_woman);
        tapInDialog(R.id.tvRight);
        waitFor(() -> tip(edit, R.id.sex).equals("女"));

        tap(edit, R.id.userSign);
        SpecialSignActivity sign = open(edit, SpecialSignActivity.class);
        type(sign, R.id.edit, "今天也要好好唱");
        tap(sign, R.id.btnCommit);
        waitFor(sign::isFinishing);
        // The signature screen finishes with a result, and deliverResult hands it to the profile
        // screen before the row is read.
        deliverResult(sign, edit);
        assertEquals("今天也要好好唱", tip(edit, R.id.userSign));

        tap(edit, R.id.back);
        returnTo(main);
        waitFor(() -> text(main, R.id.userName).equals("小明"));
        assertEquals("今天也要好好唱", text(main, R.id.userSign));
        UserBean user = profile(token);
        assertEquals("小明", user.getNickname());
        // Choosing the woman option shows 女 on the row and is stored by the server as sex 1.
        assertEquals(1, user.getSex());
        assertEquals("今天也要好好唱", user.getPersonalNote());
    }
}
