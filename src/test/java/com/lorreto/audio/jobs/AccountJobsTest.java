/*
 * Runs the account jobs of a logged-out user against the backend, each test booting AppHost first.
 * The jobs are SMS login from the main screen, registration and password reset from their own
 * screens, and the API client on its own. Every job uses its own phone number and reads the code
 * sent to it through AccountSteps.code. Each then checks both the screen, through toasts and
 * fields, and the server, through the profile or a further API call.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.CountrysActivity;
import com.lorreto.audio.activity.mine.ForgetPasswordActivity;
import com.lorreto.audio.activity.mine.ForgetPassword_GetCodeActivity;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.activity.mine.RegisterActivity;
import com.lorreto.audio.activity.mine.Register_GetCodeActivity;
import com.lorreto.audio.bean.NewUserBean;
import com.lorreto.audio.bean.UserBean;
import com.lorreto.audio.network.ApiException;
import com.lorreto.audio.view.CountDownTimerTextView;
import com.lorreto.audio.view.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lorreto.audio.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Account jobs of a user not logged in, against the backend replacement: log in by SMS code from
 * the app's start (29), register (31) and reset a forgotten password (32) on their own screens, and
 * the app's API client on its own. One test a class goes through the first launch (its data
 * seeding leaves singletons behind in the JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        LoginActivity login = loginScreen(main);

        // Chooses a country by searching its name and clicking the first row, then passes the
        // country screen's result back to login with deliverResult.
        tap(login, R.id.ll_country_code);
        CountrysActivity countrys = open(login, CountrysActivity.class);
        ((EditText) countrys.findViewById(R.id.et_searchview)).setText("日本");
        ListView list = countrys.findViewById(R.id.name_listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        deliverResult(countrys, login);
        // The code is shown with a plus sign; the profile stores it without one, as checked below.
        assertEquals("+81", text(login, R.id.tv_country_code));

        type(login, R.id.editPhone, "9012345678");
        tap(login, R.id.btnGetCode);
        waitForToast("验证码发送成功");
        // Once the code is sent, the button turns into its countdown.
        assertEquals("重新获取60", text(login, R.id.btnGetCode));

        // A wrong code: the server refuses it and the screen clears the code field.
        String code = code("9012345678");
        // Whichever of 000000 and 111111 differs from the real code is typed, so the wrong code
        // can never be right by chance.
        type(login, R.id.editCode, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.cb_login);
        tap(login, R.id.btnLogin);
        // The screen clears the code field on refusal; waiting for that is how the test knows the
        // answer has arrived.
        waitFor(() -> text(login, R.id.editCode).isEmpty());
        assertFalse(isLogin());

        type(login, R.id.editCode, code);
        tap(login, R.id.btnLogin);
        waitFor(login::isFinishing);
        assertTrue(isLogin());
        String token = LorretoApplication.getInstance().getToken();
        assertEquals("81", profile(token).getAreaCode());

        returnTo(main);
        // The name appears only once the profile has loaded, so the test waits for it before
        // comparing it with the server's nickname.
        waitFor(() -> !text(main, R.id.userName).isEmpty());
        assertEquals(profile(token).getNickname(), text(main, R.id.userName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logOff).getVisibility());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        AppHost.boot();
        // Nothing in the app opens the register screens (no entry to start from); started here as the app would.
        Register_GetCodeActivity getCode = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), Register_GetCodeActivity.class));
        type(getCode, R.id.edit, "13800000031");
        tap(getCode, R.id.btnGetCode);
        RegisterActivity register = open(getCode, RegisterActivity.class);
        // The toast is checked only after the register screen has opened.
        assertTrue(toasted("验证码已经发送"));

        CountDownTimerTextView timer = register.findViewById(R.id.tvTimer);
        assertEquals("60s", timer.getText().toString());
        assertFalse(timer.isEnabled());
        // Waiting for 59s shows the countdown actually ticks, rather than just starting at 60s.
        waitFor(() -> timer.getText().toString().equals("59s"));

        type(register, R.id.editCode, code("13800000031"));
        ((PasswordEditText) register.findViewById(R.id.editPassword)).getEtPassword().setText("abc123");
        ((PasswordEditText) register.findViewById(R.id.editPassword2)).getEtPassword().setText("abc124");
        tap(register, R.id.btncomfirm);
        assertTrue(toasted("两次密码输入不一致"));

        ((PasswordEditText) register.findViewById(R.id.editPassword2)).getEtPassword().setText("abc123");
        tap(register, R.id.btncomfirm);
        waitFor(register::isFinishing);
        // The expected toast text begins with a space, exactly as the app shows it.
        assertTrue(toasted(" 手机注册成功"));

        UserBean user = profile(loginByApi("13800000031"));
        assertEquals("13800000031", user.getUsername());
        // Registering with a password leaves getIsHasPwd() at 1 on the server.
        assertEquals(1, user.getIsHasPwd());
    }

    @Test
    public void forgetPasswordByPhone() throws Exception {
        AppHost.boot();
        api().sendPhoneCode("13800000032", 1, "86").toBlocking().single();
        // The account is created through the API beforehand, with abc123 as its password, so the
        // reset has an account to work on.
        api().phoneRegister("13800000032", code("13800000032"), "abc123", "").toBlocking().single();
        // Nothing in the app opens the forget-password screens (no entry to start from); started here as the app would.
        ForgetPassword_GetCodeActivity getCode = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ForgetPassword_GetCodeActivity.class));
        type(getCode, R.id.edit, "13800000032");
        tap(getCode, R.id.btnGetCode);
        ForgetPasswordActivity reset = open(getCode, ForgetPasswordActivity.class);
        assertTrue(toasted("验证码已经发送"));
        assertFalse(reset.findViewById(R.id.tvTimer).isEnabled());

        type(reset, R.id.editCode, code("13800000032"));
        ((PasswordEditText) reset.findViewById(R.id.editPassword)).getEtPassword().setText("abc");
        tap(reset, R.id.btnResetPwd);
        // abc has three characters, fewer than the six the message asks for.
        assertTrue(toasted("密码不能少于6位，由数字和字母大小写组成"));

        ((PasswordEditText) reset.findViewById(R.id.editPassword)).getEtPassword().setText("new456");
        ((PasswordEditText) reset.findViewById(R.id.editPassword2)).getEtPassword().setText("new456");
        tap(reset, R.id.btnResetPwd);
        waitFor(reset::isFinishing);
        assertTrue(toasted(" 密码已经重置"));

        // The server takes the new password as the current one.
        String token = loginByApi("13800000032");
        assertEquals(2000000, api().modifyPassword(token, "new456", "abc789").toBlocking().single().getStatus());
    }

    /** The app's own client logs in, reads the profile back, and gets the server's error for a wrong code. */
    @Test
    public void apiClientLogsInReadsTheProfileAndRefusesAWrongCode() throws Exception {
        AppHost.boot();
        assertEquals(2000000, api().sendPhoneCode("13800000015", 2, "86").toBlocking().single().getStatus());
        String code = code("13800000015");
        try {
            // The wrong code must raise ApiException carrying the server's message; reaching fail
            // means it logged in.
            api().phoneLogin("13800000015", code.equals("000000") ? "111111" : "000000", "test", "86").toBlocking().single();
            fail("a wrong code logs in");
        } catch (ApiException e) {
            assertEquals("验证码错误", e.getMessage());
        }
        // The real code logs in, and the token is taken from the reply's data.
        String token = api().phoneLogin("13800000015", code, "test", "86").toBlocking().single().getData().getToken();
        UserBean user = profile(token);
        assertEquals("13800000015", user.getUsername());
        NewUserBean summary = api().getNewUserInfo(token).toBlocking().single().getData();
        // The summary from getNewUserInfo must agree with the full profile on id and nickname.
        assertEquals(user.getId(), summary.getId());
        assertEquals(user.getNickname(), summary.getNickname());
    }
}
